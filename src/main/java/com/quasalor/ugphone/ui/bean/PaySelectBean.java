/*
 * Public-field record of a payment choice: icon, support key, method and channel, all strings.
 */
package com.quasalor.ugphone.ui.bean;

public class PaySelectBean {
    public String icon;
    public String support_key;
    public String method;
    public String pay_channel;
}
