/*
 * Carries one control entry read from JSON: its code, its endpoint list and an optional gateway.
 * The list starts empty so the parser can append to it through the getter instead of setting a new
 * list.
 */
package com.nortetec.base.bean;

import java.util.ArrayList;
import java.util.List;

public class ControlBean {

    private String controlCode;
    private List<ControlInfoBean> controlInfoList = new ArrayList<>();
    private GatewayBean gateway;

    public String getControlCode() {
        return controlCode;
    }

    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    public GatewayBean getGateway() {
        return gateway;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }

    public void setGateway(GatewayBean gateway) {
        this.gateway = gateway;
    }
}
