/*
 * Pairs a non-null behavior_type with a non-null position, and both are required.
 */
package com.quasalor.ugphone.api.param

data class TrackLoginParam(
    val behavior_type: String,

    /**
     * 入口位置
     *
     */
    val position: String
)
