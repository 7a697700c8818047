package com.nortetec.base.bean;

/**
 * Holds the control endpoint and protocol type chosen for playback. The fields are
 * package-private, so classes in com.nortetec.base.bean can bypass the setters.
 */
public class SelectPlayInfo {
    String controlIp;
    int controlPort;
    String protocolType;

    /**
     * No argument is validated. A null IP or protocol type is stored as given.
     */
    public SelectPlayInfo(String controlIp, int controlPort, String protocolType) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.protocolType = protocolType;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}
