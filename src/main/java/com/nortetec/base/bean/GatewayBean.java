package com.nortetec.base.bean;

/**
 * Gateway address of a WebRTC control entry ("gateway" object of the connect info).
 */
public class GatewayBean {

    private String gatewayIp;
    /**
     * The port is 0 until it is set.
     */
    private int gatewayPort;

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public int getGatewayPort() {
        return gatewayPort;
    }

    public void setGatewayPort(int gatewayPort) {
        this.gatewayPort = gatewayPort;
    }
}
