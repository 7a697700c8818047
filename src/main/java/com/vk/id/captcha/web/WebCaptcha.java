/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.vk.id.captcha.web;

public final class WebCaptcha {
}
