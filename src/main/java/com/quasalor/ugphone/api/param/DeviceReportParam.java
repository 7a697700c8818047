/*
 * Plain data holder for a device report: an integer error code and a service id string, each with
 * a getter and setter.
 */
package com.quasalor.ugphone.api.param;

public class DeviceReportParam {


    private int err_code;
    private String service_id;

    public int getErr_code() {
        return err_code;
    }

    public String getService_id() {
        return service_id;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
