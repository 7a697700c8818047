/*
 * Collects one session's network delay, packet loss, receive-frame delay, reconnect, frame-rate
 * and jank statistics in public fields that TrackingUtils updates directly. For delay and loss, a
 * threshold decides which samples feed the sum, count, maximum and average. Bucket counters sort
 * samples into fixed ranges whose upper bounds are inclusive. toString is the read side: it writes
 * a fixed set of these values to a JSON string and derives two stutter ratios from the jank sums
 * and renderFpsSum.
 */
package com.baidu.armvm.tracking;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据
 *
 */
public class StatisticalInfo {

	/**
	 * 网络延迟时间阈值
	 */
	public int networkDelayThreshold = 100;
	/**
	 * 网络延迟时间记录数量
	 */
	public long networkDelayNum = 0;
	/**
	 * 网络延迟最大值
	 */
	public int networkDelayMaxValue = 0;
	/**
	 * 网络延迟平均值
	 */
	public int networkDelayAverageValue = 0;
	/**
	 * 网络延迟求和
	 */
	public long networkDelaySum=0;

	/**
	 * 网络延迟数量统计
	 */
	public long networkDelayTotalCount=0;
	/**
	 * Network delay buckets get every non-negative delay, whatever networkDelayThreshold says, and
	 * networkDelayTotalCount counts those same samples. Each upper bound is inclusive, so a delay
	 * of 30 lands in 30Low and 31 lands in 30to50.
	 */
	public long networkDelay30LowCount=0;
	public long networkDelay30to50Count=0;
	public long networkDelay50to70Count=0;
	public long networkDelay70to100Count=0;
	public long networkDelay100to150Count=0;
	public long networkDelay150to200Count=0;
	public long networkDelay200to300Count=0;
	public long networkDelay300HighCount=0;

	/**
	 * PlaybackFps数量统计
	 */
	public long playbackfpsTotalCount=0;
	/**
	 * Playback fps buckets use the same inclusive upper bounds, and a reported 0 fps is counted in
	 * 5Low. For example, 60 goes to 30to60 and 61 goes to 60High.
	 */
	public long playbackfps5LowCount=0;
	public long playbackfps5to10Count=0;
	public long playbackfps10to15Count=0;
	public long playbackfps15to20Count=0;
	public long playbackfps20to25Count=0;
	public long playbackfps25to30Count=0;
	public long playbackfps30to60Count=0;
	public long playbackfps60HighCount=0;

	/**
	 * RenderFps统计
	 */
	public long renderFpsSum=0;
	/**
	 * Render fps buckets follow the same inclusive upper bounds as the playback fps buckets.
	 */
	public long renderFpsTotalCount=0;
	public long renderFps5LowCount=0;
	public long renderFps5to10Count=0;
	public long renderFps10to15Count=0;
	public long renderFps15to20Count=0;
	public long renderFps20to25Count=0;
	public long renderFps25to30Count=0;
	public long renderFps30to60Count=0;
	public long renderFps60HighCount=0;

	/**
	 * jank统计
	 */
	public long jankSum=0;
	public long jank5LowCount=0;
	public long jank5to10Count=0;
	public long jank10to15Count=0;
	public long jank15to20Count=0;
	public long jank20to30Count=0;
	public long jank30HighCount=0;

	/**
	 * bigjank统计
	 */
	public long bigJankSum=0;
	public long bigJank5LowCount=0;
	public long bigJank5to10Count=0;
	public long bigJank10to15Count=0;
	public long bigJank15to20Count=0;
	public long bigJank20to30Count=0;
	public long bigJank30HighCount=0;


	/**
	 * 丢包率阈值
	 */
	public float packetLossThreshold = 0.001f;
	/**
	 * 丢包率记录数量
	 */
	public int packetLossCount = 0;
	/**
	 * 丢包率最大值
	 */
	public float packetLossMaxValue = 0;
	/**
	 * 丢包率平均值
	 */
	public float packetLossAverageValue = 0;
	/**
	 * 丢包率求和
	 */
	public float packetLossSum = 0;
	/**
	 * 接收帧延迟阈值
	 */
	public int receiveFrameDelayThreshold = 100;
	/**
	 * 接收帧延迟数量
	 */
	public long receiveFrameDelayNum = 0;
	/**
	 * 接收帧延迟最大值
	 */
	public int receiveFrameDelayMaxValue = 0;
	/**
	 * 接收帧延迟平均值
	 */
	public int receiveFrameDelayAverageValue = 0;
	/**
	 * 接收帧延迟求和
	 */
	public long receiveFrameDelaySum=0;

	/**
	 * 码率分辨率变化信息	Start
	 */
	public StringBuilder qualityChangeInfo = null;

	/**
	 * Returns the live builder, which stays null until recordResolution first runs. After that it
	 * holds entries such as "1280 x 720, 4000, 30" joined by " -> ".
	 */
	public StringBuilder getQualityChangeInfo() {
		return qualityChangeInfo;
	}

	/**
	 * 码率分辨率变化信息	End
	 */

	/**
	 * 查询重连次数	Start
	 */
	public int reconnectNum = 0;
	/**
	 * reconnectMinNum starts at 8, so recordReconnect's Math.min replaces it only with a smaller
	 * count. toString reports a remaining 8 as 0.
	 */
	public int reconnectMaxNum = 0;
	public int reconnectMinNum = 8;
	public int reconnectAverageNum = 0;
	public long reconnectNumSum = 0;

	public int getReconnectMaxNum() {
		return reconnectMaxNum;
	}

	public int getReconnectMinNum() {
		return reconnectMinNum;
	}

	public int getReconnectAverageNum() {
		return reconnectAverageNum;
	}

	/**
	 * 查询重连次数	End
	 */
	/**
	 * 查询重连时间	Start
	 */
	public long reconnectMaxTime = 0;
	/**
	 * reconnectMinTime starts at 0, and recordReconnect overwrites it outright on the first
	 * reconnect. Both history builders stay null until then and afterwards read like "2->5->1".
	 */
	public long reconnectMinTime = 0;
	public int reconnectAverageTime = 0;
	public StringBuilder reconnectHistoryNum = null;
	public StringBuilder reconnectHistoryTime = null;
	public long reconnectTimeSum = 0;

	public long getReconnectMaxTime() {
		return reconnectMaxTime;
	}

	public long getReconnectMinTime() {
		return reconnectMinTime;
	}

	public int getReconnectAverageTime() {
		return reconnectAverageTime;
	}

	public StringBuilder getReconnectHistoryNum() {
		return reconnectHistoryNum;
	}

	public StringBuilder getReconnectHistoryTime() {
		return reconnectHistoryTime;
	}
	/**
	 * 查询重连时间	End
	 */

	public long getNetworkDelayNum() {
		return networkDelayNum;
	}

	public float getPacketLossMaxValue() {
		return packetLossMaxValue;
	}

	public int getPacketLossCount() {
		return packetLossCount;
	}

	public int getReceiveFrameDelayMaxValue() {
		return receiveFrameDelayMaxValue;
	}

	public long getReceiveFrameDelayNum() {
		return receiveFrameDelayNum;
	}

	public int getReconnectNum() {
		return reconnectNum;
	}

	public int getNetworkDelayMaxValue() {
		return networkDelayMaxValue;
	}

	public float getPacketLossAverageValue() {
		return packetLossAverageValue;
	}

	public int getReceiveFrameDelayAverageValue() {
		return receiveFrameDelayAverageValue;
	}

	public int getNetworkDelayAverageValue() {
		return networkDelayAverageValue;
	}

	/**
	 * Zero or negative thresholds are ignored and the previous value, 100 by default, stays in
	 * force. The threshold only gates the sum, count, maximum and average, not the buckets.
	 */
	public void setNetworkDelayThreshold(int networkDelayThreshold) {
		if(networkDelayThreshold > 0) {
			this.networkDelayThreshold = networkDelayThreshold;
		}
	}

	/**
	 * Any value at or below 0.0001 is ignored, leaving the previous threshold, 0.001 by default.
	 */
	public void setPacketLossThreshold(float packetLossThreshold) {
		if(packetLossThreshold > 0.0001f) {
			this.packetLossThreshold = packetLossThreshold;
		}
	}

	/**
	 * Non-positive values are ignored; the default is 100.
	 */
	public void setReceiveFrameDelayThreshold(int receiveFrameDelayThreshold) {
		if(receiveFrameDelayThreshold > 0) {
			this.receiveFrameDelayThreshold = receiveFrameDelayThreshold;
		}
	}

	@Override
	public String toString() {
		// If put throws, the exception is printed and the keys written so far are still returned
		// as the JSON string.
		JSONObject json = new JSONObject();
		try {
			json.put("netWorkDelayNum", this.getNetworkDelayNum());
			json.put("netWorkDelayMaxValue", this.getNetworkDelayMaxValue());
			json.put("netWorkDelayAverageValue", this.getNetworkDelayAverageValue());
			json.put("packetLossRateNum", this.getPacketLossCount());
			json.put("packetLossRateMaxValue", this.getPacketLossMaxValue());
			json.put("packetLossAverageValue", this.getPacketLossAverageValue());
			json.put("receiveFrameDelayNum", this.getReceiveFrameDelayNum());
			json.put("receiveFrameDelayMaxValue", this.getReceiveFrameDelayMaxValue());
			json.put("receiveFrameDelayAverageValue", this.getReceiveFrameDelayAverageValue());
			json.put("qualityChangeInfo", this.getQualityChangeInfo());
			json.put("reconnectNum", this.getReconnectNum());
			json.put("reconnectMaxNum", this.getReconnectMaxNum());
			//reconnectMinNum在未重连的时候为8，防止输出为8重置为0
			json.put("reconnectMinNum", this.getReconnectMinNum() == 8 ? 0 : this.getReconnectMinNum());
			json.put("reconnectAverageNum", this.getReconnectAverageNum());
			json.put("reconnectMaxTime", this.getReconnectMaxTime());
			json.put("reconnectMinTime", this.getReconnectMinTime());
			// The average reconnect time goes under the key reconnectMinAverageTime, and readers
			// of this JSON must use that name.
			json.put("reconnectMinAverageTime", this.getReconnectAverageTime());
			// The history keys appear only after at least one reconnect has been recorded, because
			// the builders are null before then.
			if(reconnectHistoryNum!=null){
				json.put("reconnectHistoryNum", this.getReconnectHistoryNum().toString());
			}
			if(reconnectHistoryTime!=null){
				json.put("reconnectHistoryTime", this.getReconnectHistoryTime().toString());
			}
			json.put("networkDelayTotalCount", this.networkDelayTotalCount);
			json.put("networkDelay30LowCount", this.networkDelay30LowCount);
			json.put("networkDelay30to50Count", this.networkDelay30to50Count);
			json.put("networkDelay50to70Count", this.networkDelay50to70Count);
			json.put("networkDelay70to100Count", this.networkDelay70to100Count);
			json.put("networkDelay100to150Count", this.networkDelay100to150Count);
			json.put("networkDelay150to200Count", this.networkDelay150to200Count);
			json.put("networkDelay200to300Count", this.networkDelay200to300Count);
			json.put("networkDelay300HighCount", this.networkDelay300HighCount);

			json.put("playbackfpsTotalCount", this.playbackfpsTotalCount);
			json.put("playbackfps5LowCount", this.playbackfps5LowCount);
			json.put("playbackfps5to10Count", this.playbackfps5to10Count);
			json.put("playbackfps10to15Count", this.playbackfps10to15Count);
			json.put("playbackfps15to20Count", this.playbackfps15to20Count);
			json.put("playbackfps20to25Count", this.playbackfps20to25Count);
			json.put("playbackfps25to30Count", this.playbackfps25to30Count);
			json.put("playbackfps30to60Count", this.playbackfps30to60Count);
			json.put("playbackfps60HighCount", this.playbackfps60HighCount);

			json.put("renderFpsTotalCount", this.renderFpsTotalCount);
			json.put("renderFps5LowCount", this.renderFps5LowCount);
			json.put("renderFps5to10Count", this.renderFps5to10Count);
			json.put("renderFps10to15Count", this.renderFps10to15Count);
			json.put("renderFps15to20Count", this.renderFps15to20Count);
			json.put("renderFps20to25Count", this.renderFps20to25Count);
			json.put("renderFps25to30Count", this.renderFps25to30Count);
			json.put("renderFps30to60Count", this.renderFps30to60Count);
			json.put("renderFps60HighCount", this.renderFps60HighCount);

			json.put("jankTotalCount", this.jankSum);
			json.put("jank5LowCount", this.jank5LowCount);
			json.put("jank5to10Count", this.jank5to10Count);
			json.put("jank10to15Count", this.jank10to15Count);
			json.put("jank15to20Count", this.jank15to20Count);
			json.put("jank20to30Count", this.jank20to30Count);
			json.put("jank30HighCount", this.jank30HighCount);

			json.put("bigJankTotalCount", this.bigJankSum);
			json.put("bigJank5LowCount", this.bigJank5LowCount);
			json.put("bigJank5to10Count", this.bigJank5to10Count);
			json.put("bigJank10to15Count", this.bigJank10to15Count);
			json.put("bigJank15to20Count", this.bigJank15to20Count);
			json.put("bigJank20to30Count", this.bigJank20to30Count);
			json.put("bigJank30HighCount", this.bigJank30HighCount);

			// Stutter is the jank sum divided by the render fps sum, written as a string with at
			// most three decimals. For example, jankSum 15 and renderFpsSum 600 give "0.025". With
			// no render fps recorded the division is skipped and the number 0 is written instead
			// of a string.
			if(this.renderFpsSum > 0){
				NumberFormat decimalFormat = new DecimalFormat("#.###");
				json.put("stutter", decimalFormat.format((double)this.jankSum /this.renderFpsSum));
				json.put("bigStutter", decimalFormat.format((double)this.bigJankSum / this.renderFpsSum));
			}else{
				json.put("stutter", 0);
				json.put("bigStutter", 0);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
