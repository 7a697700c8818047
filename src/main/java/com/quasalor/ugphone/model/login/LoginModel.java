/*
 * Declares an empty login model class with no fields or methods.
 */
package com.quasalor.ugphone.model.login;

public class LoginModel {
}
