/*
 * Declares an empty final class with no members or behaviour.
 */
package com.quasalor.ugphone.activity;

public final class ActivityPlaceholder {

}
