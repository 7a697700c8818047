/*
 * Gathers network check results into the request body of a report. Gson's SerializedName
 * annotations map each field to a snake_case JSON key: net_type and result_report at the top
 * level, and node_id, avg_ms, ping_result and tracert_result for each entry. A caller fills one
 * ResultReport per node and wraps the list together with the network type.
 */
package com.quasalor.ugphone.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportParam {

  //网络类型
  @SerializedName("net_type")
  private int netType;

  //检测结果
  @SerializedName("result_report")
  private List<ResultReport> resultReport;

  public ReportParam(int netType, List<ResultReport> resultReport) {
    this.netType = netType;
    this.resultReport = resultReport;
  }

  public int getNetType() {
    return netType;
  }

  public List<ResultReport> getResultReport() {
    return resultReport;
  }

  public void setNetType(int netType) {
    this.netType = netType;
  }

  public void setResultReport(List<ResultReport> resultReport) {
    this.resultReport = resultReport;
  }

  /**
   * Holds one node's entry in the report. avgMs is a boxed Double, so it can be left null when
   * there is no average; Gson's default serialization drops null fields instead of writing them
   * out.
   */
  public static class ResultReport {
    @SerializedName("node_id")
    private String nodeId;

    //平均耗时ms
    @SerializedName("avg_ms")
    private Double avgMs;

    //节点网络信息
    @SerializedName("ping_result")
    private String pingResult;

    //traceroute路由信息
    @SerializedName("tracert_result")
    private String tracertResult;

    /**
     * The empty constructor lets an entry be created blank and then filled through the setters.
     */
    public ResultReport() {
    }

    public Double getAvgMs() {
      return avgMs;
    }

    public String getNodeId() {
      return nodeId;
    }

    public String getPingResult() {
      return pingResult;
    }

    public String getTracertResult() {
      return tracertResult;
    }

    public void setAvgMs(Double avgMs) {
      this.avgMs = avgMs;
    }

    public void setNodeId(String nodeId) {
      this.nodeId = nodeId;
    }

    public void setPingResult(String pingResult) {
      this.pingResult = pingResult;
    }

    public void setTracertResult(String tracertResult) {
      this.tracertResult = tracertResult;
    }

    public ResultReport(String nodeId, Double avgMs, String pingResult, String tracertResult) {
      this.nodeId = nodeId;
      this.avgMs = avgMs;
      this.pingResult = pingResult;
      this.tracertResult = tracertResult;
    }
  }
}
