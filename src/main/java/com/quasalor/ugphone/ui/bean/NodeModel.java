/*
 * Mutable record of one network node's connection result: success flag, area name and serial, each
 * with a getter and setter.
 */
package com.quasalor.ugphone.ui.bean;

public class NodeModel {
	/**
	 * 是否连接成功
	 */
	private boolean isConnected;
	/**
	 *网络节点地区
	 */
	private String networkArea;
	/**
	 * 序列号
	 */
	private String serial;

	/**
	 * Every field comes only from here or from the setters; none has a default beyond Java's.
	 */
	public NodeModel(boolean isConnected, String networkArea, String serial) {
		this.isConnected = isConnected;
		this.networkArea = networkArea;
		this.serial= serial;
	}

	public String getNetworkArea() {
		return networkArea;
	}

	public String getSerial() {
		return serial;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean connected) {
		isConnected = connected;
	}

	public void setNetworkArea(String networkArea) {
		this.networkArea = networkArea;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
