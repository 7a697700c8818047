/*
 * Holds one control endpoint filled field by field from JSON: an address, the strings cmccLine,
 * cuLine and ctLine, a port and a trace server string. A port missing from the JSON stays 0, which
 * mode selection treats as unusable because it requires a port above 0.
 */
package com.nortetec.base.bean;

public class ControlInfoBean {

    private String controlIp;
    private String cmccLine;
    private String cuLine;
    private String ctLine;
    private int controlPort;
    private String traceServer;

    public String getCmccLine() {
        return cmccLine;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getCtLine() {
        return ctLine;
    }

    public String getCuLine() {
        return cuLine;
    }

    public String getTraceServer() {
        return traceServer;
    }

    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }

    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    public void setTraceServer(String traceServer) {
        this.traceServer = traceServer;
    }
}
