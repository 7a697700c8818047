/*
 * Adapts an already-built value to the javax.inject Provider interface.
 */
package app.inject

import javax.inject.Provider

data class SimpleProvider<T>(val value: T) : Provider<T> {
    /**
     * Every call returns the same stored reference; nothing is created lazily.
     */
    override fun get() = value
}
