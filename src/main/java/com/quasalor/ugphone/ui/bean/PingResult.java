/*
 * Carries the outcome of a ping check: a checked flag, the node list that was probed, a result
 * text, the result as separate strings, and average times as Doubles. Both constructors store the
 * given lists by reference rather than copying them, and the setters replace them the same way.
 * Callers read the values back through the getters or overwrite them through the setters.
 */
package com.quasalor.ugphone.ui.bean;

import java.util.List;

public class PingResult {
    private boolean isChecked;
    private List<NodeModel> nodeModelList;
    private String resString;
    private List<String> resList;
    private List<Double> pingAvgTime;

    public PingResult(boolean isChecked, List<NodeModel> nodeModelList, String resString, List<String> resList, List<Double> pingAvgTime) {
        this.isChecked = isChecked;
        this.nodeModelList = nodeModelList;
        this.resString = resString;
        this.resList = resList;
        this.pingAvgTime = pingAvgTime;
    }

    public List<NodeModel> getNodeModelList() {
        return nodeModelList;
    }

    public List<Double> getPingAvgTime() {
        return pingAvgTime;
    }

    public List<String> getResList() {
        return resList;
    }

    public String getResString() {
        return resString;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNodeModelList(List<NodeModel> nodeModelList) {
        this.nodeModelList = nodeModelList;
    }

    public void setPingAvgTime(List<Double> pingAvgTime) {
        this.pingAvgTime = pingAvgTime;
    }

    public void setResList(List<String> resList) {
        this.resList = resList;
    }

    public void setResString(String resString) {
        this.resString = resString;
    }

    /**
     * This shorter constructor never assigns pingAvgTime, so it stays null. Callers that build a
     * result this way must not read getPingAvgTime() without a null check.
     */
    public PingResult(boolean isChecked, List<NodeModel> nodeModelList, String resString, List<String> resList) {
        this.isChecked = isChecked;
        this.nodeModelList = nodeModelList;
        this.resString = resString;
        this.resList = resList;
    }
}
