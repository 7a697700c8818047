/*
 * Declares an empty parameter class with no fields or methods.
 */
package com.quasalor.ugphone.api.param;

public class BaseParam{
}
