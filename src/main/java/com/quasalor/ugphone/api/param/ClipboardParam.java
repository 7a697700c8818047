/*
 * Plain holder for three strings (an action type, a service id and a text value) set and read
 * through accessors; with only the default constructor, every field starts null.
 */
package com.quasalor.ugphone.api.param;

public class ClipboardParam {
    private String action_type;
    private String service_id;
    private String str;
    public String getAction_type() {
        return action_type;
    }
    public String getService_id() {
        return service_id;
    }

    public String getStr() {
        return str;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
