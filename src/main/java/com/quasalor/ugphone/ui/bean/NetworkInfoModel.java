/*
 * Result of one network check: the check count as text, whether the connection succeeded, the
 * trace output, and a list of report entries. The three-argument constructor leaves that list
 * null.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.List;

public class NetworkInfoModel {
	/**
	 * 检测次数
	 */
	private String times;
	/**
	 * 是否连接成功
	 */
	private boolean isConnected;
	/**
	 * 检测结果
	 */
	private String traceRes;
	/**
	 * 检测结果报告
	 */
	private List<ReportParam.ResultReport> resultReport;

	public NetworkInfoModel(String times, boolean isConnected, String traceRes,List<ReportParam.ResultReport> resultReport) {
		this.times = times;
		this.isConnected = isConnected;
		this.traceRes = traceRes;
		this.resultReport = resultReport;
	}

	public List<ReportParam.ResultReport> getResultReport() {
		return resultReport;
	}

	public String getTimes() {
		return times;
	}

	public String getTraceRes() {
		return traceRes;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean connected) {
		isConnected = connected;
	}

	public void setResultReport(List<ReportParam.ResultReport> resultReport) {
		this.resultReport = resultReport;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setTraceRes(String traceRes) {
		this.traceRes = traceRes;
	}

	/**
	 * Leaves resultReport null. Use the four-argument constructor, or setResultReport, when a
	 * report list exists.
	 */
	public NetworkInfoModel(String times, boolean isConnected, String traceRes) {
		this.times = times;
		this.isConnected = isConnected;
		this.traceRes = traceRes;
	}
}
