/*
 * Carries customer-service contact strings, one public field per channel, plus a message.
 */
package com.quasalor.ugphone.api.response;

/**
 * 客服的url集合
 */
public class CustomerServiceUrlRes {
    public String youtube;
    public String discord;
    public String line;
    public String facebook;
    public String message;

}
