package com.quasalor.ugphone.api.response;

/**
 * Has no fields, so any JSON body maps to an empty object; it serves only as a type marker.
 */
public class PingSettingRes {
}
