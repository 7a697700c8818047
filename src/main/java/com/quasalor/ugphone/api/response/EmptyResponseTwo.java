/*
 * Like EmptyResponseOne, an empty final class with no fields or methods that cannot be subclassed.
 */
package com.quasalor.ugphone.api.response;

public final class EmptyResponseTwo {
}
