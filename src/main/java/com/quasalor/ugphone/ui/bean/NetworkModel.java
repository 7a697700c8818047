/*
 * Pairs a connection count, stored as text, with the list of NodeModel results it covers.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.List;

public class NetworkModel {

	/**
	 * 网络连接次数
	 */
	private String networkTimes;

	/**
	 * Stored by reference from the constructor or setter, so later changes to the caller's list
	 * show here too.
	 */
	private List<NodeModel> nodeModelList;

	public NetworkModel(String networkTimes, List<NodeModel> nodeModelList) {
		this.networkTimes = networkTimes;
		this.nodeModelList = nodeModelList;
	}

	public String getNetworkTimes() {
		return networkTimes;
	}

	public List<NodeModel> getNodeModelList() {
		return nodeModelList;
	}

	public void setNetworkTimes(String networkTimes) {
		this.networkTimes = networkTimes;
	}

	public void setNodeModelList(List<NodeModel> nodeModelList) {
		this.nodeModelList = nodeModelList;
	}
}
