/*
 * A plain holder for a pushed message whose public fields are read and written directly. The boxed
 * Integer and Long fields can be null, so a missing value can be told apart from zero.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.Map;

public class WsBean {

    public String alias_name;
    public String client_id;
    public String device_id;
    public String service_id;
    public String type;
    public String uid;
    public String snapshot;
    public String mqtt_client_id;
    public Integer client_notice_list;
    public Integer wallet_status;
    public Integer pay_status;
    public Integer refresh_device_list;
    public Integer kick_offline;
    public Integer expire_notice; //设备到期提醒
    public Map<String, String> notice_str;  //通知内容
    public Long renew_time_ms;
}
