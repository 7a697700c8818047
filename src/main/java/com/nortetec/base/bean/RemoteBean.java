/*
 * Plain holder for the remote endpoints used to open connections. It keeps one group of five
 * values for each of TCP, UDP, Ws and QUIC: an Ip, a CuLine, a CtLine, a CmccLine and a port.
 * Every getter returns the field exactly as last set, and every setter stores its argument without
 * any check. Null or empty strings and any int port, including 0 or out-of-range values, pass
 * through unchanged. The groups are independent, so setting one transport never touches another.
 */
package com.nortetec.base.bean;

/**
 * 存储建立连接使用到的IP端口信息
 */
public class RemoteBean {
    /**
     * TCP group; the three Line strings are stored separately from the plain Ip, so a caller may
     * fill any subset of them.
     */
    private String remoteTcpIp;
    private String remoteTcpCuLine;
    private String remoteTcpCtLine;
    private String remoteTcpCmccLine;
    /**
     * Stays 0 until setRemoteTcpPort is called, because int fields start at zero; a 0 read back
     * cannot be told apart from an explicit 0.
     */
    private int remoteTcpPort;
    /**
     * UDP group, with the same shape and defaults as the TCP group.
     */
    private String remoteUdpIp;
    private String remoteUdpCuLine;
    private String remoteUdpCtLine;
    private String remoteUdpCmccLine;
    private int remoteUdpPort;
    /**
     * Ws group, with the same shape and defaults as the TCP and UDP groups.
     */
    private String remoteWsIp;
    private String remoteWsCuLine;
    private String remoteWsCtLine;
    private String remoteWsCmccLine;
    private int remoteWsPort;
    /**
     * Unlike the other groups, the QUIC fields are public, so any code can read or write them
     * directly and bypass the accessors below.
     */
    public String remoteQuicIp;
    public String remoteQuicCuLine;
    public String remoteQuicCtLine;
    public String remoteQuicCmccLine;
    /**
     * The explicit 0 matches the default that every other port gets implicitly, so all four ports
     * start at 0.
     */
    public int remoteQuicPort = 0;

    /**
     * Getters neither copy nor validate; a String returned here is the same reference the setter
     * received.
     */
    public String getRemoteQuicCmccLine() {
        return remoteQuicCmccLine;
    }

    public String getRemoteQuicCtLine() {
        return remoteQuicCtLine;
    }

    public String getRemoteQuicCuLine() {
        return remoteQuicCuLine;
    }

    public String getRemoteQuicIp() {
        return remoteQuicIp;
    }

    public int getRemoteQuicPort() {
        return remoteQuicPort;
    }

    public String getRemoteTcpCmccLine() {
        return remoteTcpCmccLine;
    }

    public String getRemoteTcpCtLine() {
        return remoteTcpCtLine;
    }

    public String getRemoteTcpCuLine() {
        return remoteTcpCuLine;
    }

    public String getRemoteTcpIp() {
        return remoteTcpIp;
    }

    public int getRemoteTcpPort() {
        return remoteTcpPort;
    }

    public String getRemoteUdpCmccLine() {
        return remoteUdpCmccLine;
    }

    public String getRemoteUdpCtLine() {
        return remoteUdpCtLine;
    }

    public String getRemoteUdpCuLine() {
        return remoteUdpCuLine;
    }

    public String getRemoteUdpIp() {
        return remoteUdpIp;
    }

    public int getRemoteUdpPort() {
        return remoteUdpPort;
    }

    public String getRemoteWsCmccLine() {
        return remoteWsCmccLine;
    }

    public String getRemoteWsCtLine() {
        return remoteWsCtLine;
    }

    public String getRemoteWsCuLine() {
        return remoteWsCuLine;
    }

    public String getRemoteWsIp() {
        return remoteWsIp;
    }

    public int getRemoteWsPort() {
        return remoteWsPort;
    }

    /**
     * Setters may be called in any order and any number of times; the last call for a field wins.
     */
    public void setRemoteQuicCmccLine(String remoteQuicCmccLine) {
        this.remoteQuicCmccLine = remoteQuicCmccLine;
    }

    public void setRemoteQuicCtLine(String remoteQuicCtLine) {
        this.remoteQuicCtLine = remoteQuicCtLine;
    }

    public void setRemoteQuicCuLine(String remoteQuicCuLine) {
        this.remoteQuicCuLine = remoteQuicCuLine;
    }

    public void setRemoteQuicIp(String remoteQuicIp) {
        this.remoteQuicIp = remoteQuicIp;
    }

    public void setRemoteQuicPort(int remoteQuicPort) {
        this.remoteQuicPort = remoteQuicPort;
    }

    public void setRemoteTcpCmccLine(String remoteTcpCmccLine) {
        this.remoteTcpCmccLine = remoteTcpCmccLine;
    }

    public void setRemoteTcpCtLine(String remoteTcpCtLine) {
        this.remoteTcpCtLine = remoteTcpCtLine;
    }

    public void setRemoteTcpCuLine(String remoteTcpCuLine) {
        this.remoteTcpCuLine = remoteTcpCuLine;
    }

    public void setRemoteTcpIp(String remoteTcpIp) {
        this.remoteTcpIp = remoteTcpIp;
    }

    public void setRemoteTcpPort(int remoteTcpPort) {
        this.remoteTcpPort = remoteTcpPort;
    }

    public void setRemoteUdpCmccLine(String remoteUdpCmccLine) {
        this.remoteUdpCmccLine = remoteUdpCmccLine;
    }

    public void setRemoteUdpCtLine(String remoteUdpCtLine) {
        this.remoteUdpCtLine = remoteUdpCtLine;
    }

    public void setRemoteUdpCuLine(String remoteUdpCuLine) {
        this.remoteUdpCuLine = remoteUdpCuLine;
    }

    public void setRemoteUdpIp(String remoteUdpIp) {
        this.remoteUdpIp = remoteUdpIp;
    }

    public void setRemoteUdpPort(int remoteUdpPort) {
        this.remoteUdpPort = remoteUdpPort;
    }

    public void setRemoteWsCmccLine(String remoteWsCmccLine) {
        this.remoteWsCmccLine = remoteWsCmccLine;
    }

    public void setRemoteWsCtLine(String remoteWsCtLine) {
        this.remoteWsCtLine = remoteWsCtLine;
    }

    public void setRemoteWsCuLine(String remoteWsCuLine) {
        this.remoteWsCuLine = remoteWsCuLine;
    }

    public void setRemoteWsIp(String remoteWsIp) {
        this.remoteWsIp = remoteWsIp;
    }

    public void setRemoteWsPort(int remoteWsPort) {
        this.remoteWsPort = remoteWsPort;
    }
}
