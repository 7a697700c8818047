/*
 * Holds one public code string, assigned directly, and nothing else.
 */
package com.quasalor.ugphone.api.param;

/**
 * 兑换设备
 */
public class ExchangeDeviceParam {
    public String code;
}
