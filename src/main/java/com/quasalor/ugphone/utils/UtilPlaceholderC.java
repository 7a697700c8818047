/*
 * Declares an empty final class with no fields or methods.
 */
package com.quasalor.ugphone.utils;

public final class UtilPlaceholderC {
}
