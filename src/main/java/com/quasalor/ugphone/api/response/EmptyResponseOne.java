/*
 * An empty final class with no fields or methods, so it cannot be subclassed.
 */
package com.quasalor.ugphone.api.response;

public final class EmptyResponseOne {
}
