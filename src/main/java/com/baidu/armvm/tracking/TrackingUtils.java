/*
 * Static helpers fold SDK reports into a SdkTrackingData, creating its StatisticalInfo, BaseInfo,
 * DecodeChangeInfo or ErrorCodeInfo on first use. recordStatistics takes a JSON report and updates
 * network delay, fps, data usage and jank statistics. parseResolution checks a JSON resolution
 * message and passes it to recordResolution, which updates both the quality-change chain and
 * BaseInfo. startDecodeChange has to run before finishDecodeChange, because the finish step
 * measures from the start time the first one stored. recordErrorCode stamps a stop time on
 * BaseInfo; stopSession later adds that pause to the base time and drops the error info.
 */
package com.baidu.armvm.tracking;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingUtils {

    /**
     * The report is parsed again for each metric. A key that is absent leaves its value at -1 and
     * that metric is skipped, and a malformed string fails every parse, so nothing is recorded.
     * With a null sdkTrackingData the parsing still happens, but nothing is stored.
     */
    public static void recordStatistics(SdkTrackingData sdkTrackingData, String info) {
        if (!TextUtils.isEmpty(info)) {
            /**
             * 网络延时统计
             */
            int delatTime = -1;
            try {
                JSONObject obj = new JSONObject(info);
                // delayTime takes priority over rtt. A report with only rtt uses half of it with
                // integer division, so rtt 91 gives 45.
                if (obj.has("delayTime")) {
                    int delayTime = obj.getInt("delayTime");
                    delatTime = delayTime;
                } else if (obj.has("rtt")) {
                    int rtt = obj.getInt("rtt");
                    delatTime = rtt / 2;
                }
            } catch (JSONException e) {
                delatTime = -1;
                e.printStackTrace();
            }
            if (delatTime >= 0 && sdkTrackingData != null) {
                StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
                if (statisticalInfo == null) {
                    statisticalInfo = new StatisticalInfo();
                    sdkTrackingData.setStatisticalInfo(statisticalInfo);
                }
                // The threshold is inclusive, so with the default of 100 a delay of 100 feeds the
                // sum and average and 99 does not. The average truncates: samples of 100 and 151
                // average to 125.
                if (statisticalInfo.networkDelayThreshold <= delatTime) {
                    statisticalInfo.networkDelaySum += delatTime;
                    statisticalInfo.networkDelayNum++;
                    statisticalInfo.networkDelayMaxValue = Math.max(delatTime, statisticalInfo.networkDelayMaxValue);
                    if (statisticalInfo.networkDelayNum > 0) {
                        statisticalInfo.networkDelayAverageValue = (int) (statisticalInfo.networkDelaySum / statisticalInfo.networkDelayNum);
                    }
                }
                // This count and the buckets below take every non-negative delay, including those
                // under the threshold. For example, 45 goes to 30to50 and 300 goes to 200to300.
                statisticalInfo.networkDelayTotalCount++;
                if (delatTime <= 30) {
                    statisticalInfo.networkDelay30LowCount++;
                } else if (delatTime <= 50) {
                    statisticalInfo.networkDelay30to50Count++;
                } else if (delatTime <= 70) {
                    statisticalInfo.networkDelay50to70Count++;
                } else if (delatTime <= 100) {
                    statisticalInfo.networkDelay70to100Count++;
                } else if (delatTime <= 150) {
                    statisticalInfo.networkDelay100to150Count++;
                } else if (delatTime <= 200) {
                    statisticalInfo.networkDelay150to200Count++;
                } else if (delatTime <= 300) {
                    statisticalInfo.networkDelay200to300Count++;
                } else {
                    statisticalInfo.networkDelay300HighCount++;
                }
            }

            /**
             * 体验帧率统计
             */
            int videoFps = -1;
            try {
                JSONObject obj = new JSONObject(info);
                if (obj.has("videoFps")) {
                    videoFps = obj.getInt("videoFps");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike jank, a videoFps of 0 is counted here, in the 5Low bucket.
            if (videoFps >= 0 && sdkTrackingData != null) {
                StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
                if (statisticalInfo == null) {
                    statisticalInfo = new StatisticalInfo();
                    sdkTrackingData.setStatisticalInfo(statisticalInfo);
                }
                statisticalInfo.playbackfpsTotalCount++;
                if (videoFps <= 5) {
                    statisticalInfo.playbackfps5LowCount++;
                } else if (videoFps <= 10) {
                    statisticalInfo.playbackfps5to10Count++;
                } else if (videoFps <= 15) {
                    statisticalInfo.playbackfps10to15Count++;
                } else if (videoFps <= 20) {
                    statisticalInfo.playbackfps15to20Count++;
                } else if (videoFps <= 25) {
                    statisticalInfo.playbackfps20to25Count++;
                } else if (videoFps <= 30) {
                    statisticalInfo.playbackfps25to30Count++;
                } else if (videoFps <= 60) {
                    statisticalInfo.playbackfps30to60Count++;
                } else {
                    statisticalInfo.playbackfps60HighCount++;
                }
            }

            /**
             * 下行流量
             */
            int downRate = -1;
            try {
                JSONObject obj = new JSONObject(info);
                if (obj.has("downRate")) {
                    downRate = obj.getInt("downRate");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each report's downRate is added to the running data usage in BaseInfo. A BaseInfo is
            // created first if the session has none.
            if (downRate >= 0 && sdkTrackingData != null) {
                if (sdkTrackingData.getBaseInfo() == null) {
                    sdkTrackingData.setBaseInfo(new BaseInfo());
                }
                BaseInfo baseInfo = sdkTrackingData.getBaseInfo();
                baseInfo.setDataUsage(baseInfo.getDataUsage() + downRate);
            }

            /**
             * 渲染帧率
             */
            int renderFps = -1;
            try {
                JSONObject obj = new JSONObject(info);
                if (obj.has("renderFps")) {
                    renderFps = obj.getInt("renderFps");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (renderFps >= 0 && sdkTrackingData != null) {
                StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
                if (statisticalInfo == null) {
                    statisticalInfo = new StatisticalInfo();
                    sdkTrackingData.setStatisticalInfo(statisticalInfo);
                }
                // The sum feeds the stutter ratios in StatisticalInfo.toString, and the buckets
                // below use the playback fps bounds.
                statisticalInfo.renderFpsSum += renderFps;
                statisticalInfo.renderFpsTotalCount++;
                if (renderFps <= 5) {
                    statisticalInfo.renderFps5LowCount++;
                } else if (renderFps <= 10) {
                    statisticalInfo.renderFps5to10Count++;
                } else if (renderFps <= 15) {
                    statisticalInfo.renderFps10to15Count++;
                } else if (renderFps <= 20) {
                    statisticalInfo.renderFps15to20Count++;
                } else if (renderFps <= 25) {
                    statisticalInfo.renderFps20to25Count++;
                } else if (renderFps <= 30) {
                    statisticalInfo.renderFps25to30Count++;
                } else if (renderFps <= 60) {
                    statisticalInfo.renderFps30to60Count++;
                } else {
                    statisticalInfo.renderFps60HighCount++;
                }
            }

            /**
             * 卡顿统计
             */
            int jank = -1;
            try {
                JSONObject obj = new JSONObject(info);
                if (obj.has("jank")) {
                    jank = obj.getInt("jank");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only positive jank values count, so reports with jank 0 touch neither the sum nor
            // any bucket. The value is added to jankSum, while its bucket grows by one.
            if (jank > 0 && sdkTrackingData != null) {
                StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
                if (statisticalInfo == null) {
                    statisticalInfo = new StatisticalInfo();
                    sdkTrackingData.setStatisticalInfo(statisticalInfo);
                }
                statisticalInfo.jankSum += jank;
                if (jank <= 5) {
                    statisticalInfo.jank5LowCount++;
                } else if (jank <= 10) {
                    statisticalInfo.jank5to10Count++;
                } else if (jank <= 15) {
                    statisticalInfo.jank10to15Count++;
                } else if (jank <= 20) {
                    statisticalInfo.jank15to20Count++;
                } else if (jank <= 30) {
                    statisticalInfo.jank20to30Count++;
                } else {
                    statisticalInfo.jank30HighCount++;
                }
            }

            /**
             * 严重卡顿统计
             */
            int bigJank = -1;
            try {
                JSONObject obj = new JSONObject(info);
                if (obj.has("bigJank")) {
                    bigJank = obj.getInt("bigJank");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Severe jank follows the same rule: positive values only, each value added to
            // bigJankSum and one added to its bucket.
            if (bigJank > 0 && sdkTrackingData != null) {
                StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
                if (statisticalInfo == null) {
                    statisticalInfo = new StatisticalInfo();
                    sdkTrackingData.setStatisticalInfo(statisticalInfo);
                }
                statisticalInfo.bigJankSum += bigJank;
                if (bigJank <= 5) {
                    statisticalInfo.bigJank5LowCount++;
                } else if (bigJank <= 10) {
                    statisticalInfo.bigJank5to10Count++;
                } else if (bigJank <= 15) {
                    statisticalInfo.bigJank10to15Count++;
                } else if (bigJank <= 20) {
                    statisticalInfo.bigJank15to20Count++;
                } else if (bigJank <= 30) {
                    statisticalInfo.bigJank20to30Count++;
                } else {
                    statisticalInfo.bigJank30HighCount++;
                }
            }
        }
    }

    /**
     * Does nothing unless startDecodeChange has already created DecodeChangeInfo. A success is
     * stored as 0 and a failure as -1. The duration is the wall-clock milliseconds since the
     * stored start, so a start at 1000 and an end at 1350 give 350.
     */
    public static void finishDecodeChange(BaseInfo baseInfo, boolean result) {
        if (baseInfo == null) {
            return;
        }
        DecodeChangeInfo decodeChangeInfo = baseInfo.getDecodeChangeInfo();
        if (decodeChangeInfo == null) {
            return;
        }
        decodeChangeInfo.setChangResult(result ? 0 : -1);
        long time = System.currentTimeMillis();
        decodeChangeInfo.setChangeEndTime(time);
        decodeChangeInfo.setChangeTime(time - decodeChangeInfo.getChangeStartTime());
    }

    /**
     * Records the start time and types of a decoder switch and extends a text chain of switches.
     * The first call writes "a -> b". Later calls append only the target, so "b" to "c" makes "a
     * -> b -> c" and the origin of later calls never appears in the chain.
     */
    public static void startDecodeChange(String originType, String targetType, BaseInfo baseInfo) {
        if (baseInfo == null) {
            return;
        }
        DecodeChangeInfo decodeChangeInfo = baseInfo.getDecodeChangeInfo();
        if (decodeChangeInfo == null) {
            decodeChangeInfo = new DecodeChangeInfo();
            baseInfo.setDecodeChangeInfo(decodeChangeInfo);
        }
        decodeChangeInfo.setChangeStartTime(System.currentTimeMillis());
        decodeChangeInfo.setOriginalType(originType);
        decodeChangeInfo.setTargetType(targetType);
        String historicalInfo = decodeChangeInfo.getHistoricalInfo();
        if (TextUtils.isEmpty(historicalInfo)) {
            historicalInfo = originType + " -> " + targetType;
        } else {
            historicalInfo += " -> " + targetType;
        }
        decodeChangeInfo.setHistoricalInfo(historicalInfo);
    }

    /**
     * Stores the error time and code, and stamps BaseInfo's stop time, which stopSession uses
     * later. Codes are sorted by the leading digits of their decimal text, so 262001 counts as an
     * SDK error and 500 as a server error. A negative code starts with "-" and so always counts as
     * a server error.
     */
    public static void recordErrorCode(SdkTrackingData sdkTrackingData, int errCode) {
        if (sdkTrackingData == null) {
            return;
        }
        ErrorCodeInfo errorCodeInfo = sdkTrackingData.getErrorCodeInfo();
        if (errorCodeInfo == null) {
            errorCodeInfo = new ErrorCodeInfo();
            sdkTrackingData.setErrorCodeInfo(errorCodeInfo);
        }
        BaseInfo baseInfo = sdkTrackingData.getBaseInfo();
        if (baseInfo != null) {
            baseInfo.setStopPlayTime(System.currentTimeMillis());
        }
        errorCodeInfo.errTime = System.currentTimeMillis();
        errorCodeInfo.errorCode = errCode;
        String errCodeStr = String.valueOf(errCode);
        if (errCodeStr.startsWith("262")
                || errCodeStr.startsWith("100")
                || errCodeStr.startsWith("131")
                || errCodeStr.startsWith("262")
                || errCodeStr.startsWith("655")) {
            errorCodeInfo.sdkErrCode = true;
            errorCodeInfo.serverErrCode = false;
        } else {
            errorCodeInfo.sdkErrCode = false;
            errorCodeInfo.serverErrCode = true;
        }
    }

    /**
     * When recordErrorCode has left a stop time, the time elapsed since then is added to the base
     * time. For example, base 2000, stopped at 10000 and now 13000 give 5000. Stop and play times
     * are then reset to 0, so a second call adds nothing, and the error info is always cleared
     * when sdkTrackingData is given.
     */
    public static void stopSession(SdkTrackingData sdkTrackingData, BaseInfo baseInfo) {
        if(baseInfo != null) {
            long stopTime = baseInfo.getStopPlayTime();
            if(stopTime > 0) {
                long costTime = baseInfo.getBaseTime() + (System.currentTimeMillis() - stopTime );
                baseInfo.setBaseTime(costTime);
                baseInfo.setStopPlayTime(0);
                baseInfo.setPlayTime(0);
            }
        }
        if(sdkTrackingData != null) {
            sdkTrackingData.setErrorCodeInfo(null);
        }
    }

    /**
     * Only losses at or above the threshold, inclusive and 0.001 by default, are summed, counted,
     * logged and folded into the maximum. The average is float division of the running sum by that
     * count. Packet loss has no buckets.
     */
    public static void recordPacketLoss(SdkTrackingData sdkTrackingData, float packetLoss) {
        if (sdkTrackingData != null) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                sdkTrackingData.setStatisticalInfo(statisticalInfo);
            }
            if (statisticalInfo.packetLossThreshold <= packetLoss) {
                SWLog.debugDefaultTag("handlerPackageLoss packetLoss: " + packetLoss);
                statisticalInfo.packetLossSum += packetLoss;
                statisticalInfo.packetLossCount++;
                statisticalInfo.packetLossMaxValue = Math.max(packetLoss, statisticalInfo.packetLossMaxValue);
                if (statisticalInfo.packetLossCount > 0) {
                    statisticalInfo.packetLossAverageValue = statisticalInfo.packetLossSum / statisticalInfo.packetLossCount;
                }
            }
        }
    }

    /**
     * Works like the threshold part of network delay: an inclusive threshold, 100 by default, then
     * sum, count, maximum and a truncated integer average, with no buckets.
     */
    public static void recordReceiveFrameDelay(SdkTrackingData sdkTrackingData, int receiveFrameDelay) {
        if (sdkTrackingData != null) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                sdkTrackingData.setStatisticalInfo(statisticalInfo);
            }
            if (statisticalInfo.receiveFrameDelayThreshold <= receiveFrameDelay) {
                statisticalInfo.receiveFrameDelaySum += receiveFrameDelay;
                statisticalInfo.receiveFrameDelayNum++;
                statisticalInfo.receiveFrameDelayMaxValue = Math.max(receiveFrameDelay, statisticalInfo.receiveFrameDelayMaxValue);
                if (statisticalInfo.receiveFrameDelayNum > 0) {
                    statisticalInfo.receiveFrameDelayAverageValue = (int) (statisticalInfo.receiveFrameDelaySum / statisticalInfo.receiveFrameDelayNum);
                }
            }
        }
    }

    /**
     * Each call records one reconnect, with its times value and its duration. Values of 2 and then
     * 5 give a count of 2, a sum of 7, an average of 3, a maximum of 5, a minimum of 2 and a
     * history of "2->5". The time average uses the same integer division.
     */
    public static void recordReconnect(SdkTrackingData sdkTrackingData, int times, long reconnectTime) {
        if (sdkTrackingData != null) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                sdkTrackingData.setStatisticalInfo(statisticalInfo);
            }
            statisticalInfo.reconnectNumSum += times;
            statisticalInfo.reconnectNum++;
            statisticalInfo.reconnectMaxNum = Math.max(times, statisticalInfo.reconnectMaxNum);
            // The minimum starts at 8, so a times value of 9 leaves it at 8.
            statisticalInfo.reconnectMinNum = Math.min(times, statisticalInfo.reconnectMinNum);
            if (statisticalInfo.reconnectNum > 0) {
                statisticalInfo.reconnectAverageNum = (int) (statisticalInfo.reconnectNumSum / statisticalInfo.reconnectNum);
            }
            if (statisticalInfo.reconnectHistoryNum == null) {
                statisticalInfo.reconnectHistoryNum = new StringBuilder();
                statisticalInfo.reconnectHistoryNum.append(times);
            } else {
                statisticalInfo.reconnectHistoryNum.append("->").append(times);
            }
            statisticalInfo.reconnectTimeSum += reconnectTime;
            statisticalInfo.reconnectMaxTime = Math.max(reconnectTime, statisticalInfo.reconnectMaxTime);
            // 首次重连时直接取本次时间，否则最小值始终为初始值0
            statisticalInfo.reconnectMinTime = statisticalInfo.reconnectNum == 1 ? reconnectTime : Math.min(reconnectTime, statisticalInfo.reconnectMinTime);
            if (statisticalInfo.reconnectNum > 0) {
                statisticalInfo.reconnectAverageTime = (int) (statisticalInfo.reconnectTimeSum / statisticalInfo.reconnectNum);
            }
            if (statisticalInfo.reconnectHistoryTime == null) {
                statisticalInfo.reconnectHistoryTime = new StringBuilder();
                statisticalInfo.reconnectHistoryTime.append(reconnectTime);
            } else {
                statisticalInfo.reconnectHistoryTime.append("->").append(reconnectTime);
            }
        }
    }

    /**
     * 记录分辨率、码率与帧率的变化
     */
    public static void recordResolution(SdkTrackingData sdkTrackingData, int videowidth, int videoheight, int bitrate, int videofps) {
        if (sdkTrackingData != null) {
            StatisticalInfo statisticalInfo = sdkTrackingData.getStatisticalInfo();
            if (statisticalInfo == null) {
                statisticalInfo = new StatisticalInfo();
                sdkTrackingData.setStatisticalInfo(statisticalInfo);
            }
            // infoIsStart marks the first entry so that no " -> " separator goes before it. After
            // that, a new entry is added only while the uploaded flag is set, and the flag is then
            // cleared. So between uploads, only the first resolution change reaches the chain.
            boolean infoIsStart = false;
            if (statisticalInfo.qualityChangeInfo == null) {
                statisticalInfo.qualityChangeInfo = new StringBuilder();
                infoIsStart = true;
            }
            if (sdkTrackingData.uploaded || infoIsStart) {
                sdkTrackingData.uploaded = false;
                if (!infoIsStart) {
                    statisticalInfo.qualityChangeInfo.append(" -> ");
                }
                statisticalInfo.qualityChangeInfo.append(videowidth).append(" x ").append(videoheight).append(", ").append(bitrate).append(", ").append(videofps);
            }
            // BaseInfo always gets the latest resolution, fps and bitrate, even when the chain was
            // left unchanged.
            if (sdkTrackingData.getBaseInfo() == null) {
                sdkTrackingData.setBaseInfo(new BaseInfo());
            }
            sdkTrackingData.getBaseInfo().setResolution(videowidth + "x" + videoheight);
            sdkTrackingData.getBaseInfo().setFps(videofps);
            sdkTrackingData.getBaseInfo().setBitrate(bitrate);
        }
    }

    /**
     * A key that is present with a value of zero or less stops parsing at once. A key that is
     * absent leaves -1, so all four keys must be present and positive to record anything. The
     * sample message above returns at its bitrate of 0. A parse failure also leaves some value at
     * -1, so it records nothing.
     */
    public static void parseResolution(SdkTrackingData sdkTrackingData, String message) {
        if (sdkTrackingData != null && !TextUtils.isEmpty(message)) {
            int width = -1;
            int height = -1;
            int bitrate = -1;
            int fps = -1;
            try {
                //{"width":240,"height":320,"fps":30,"bitrate":0}
                JSONObject obj = new JSONObject(message);
                if (obj.has("width")) {
                    int w = obj.getInt("width");
                    if (w > 0) {
                        width = w;
                    } else {
                        return;
                    }
                }
                if (obj.has("height")) {
                    int h = obj.getInt("height");
                    if (h > 0) {
                        height = h;
                    } else {
                        return;
                    }
                }
                if (obj.has("bitrate")) {
                    int b = obj.getInt("bitrate");
                    if (b > 0) {
                        bitrate = b;
                    } else {
                        return;
                    }
                }
                if (obj.has("fps")) {
                    int f = obj.getInt("fps");
                    if (f > 0) {
                        fps = f;
                    } else {
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (width > 0 && height > 0 && bitrate > 0 && fps > 0) {
                recordResolution(sdkTrackingData, width, height, bitrate, fps);
            }
        }
    }

    /**
     * Attaches the control address and port to the session's error info, creating that info if
     * needed. stopSession later discards it together with the error code.
     */
    public static void recordErrorMessage(SdkTrackingData sdkTrackingData, String controlIp, int port) {
        if (sdkTrackingData == null) {
            return;
        }
        ErrorCodeInfo errorCodeInfo = sdkTrackingData.getErrorCodeInfo();
        if (errorCodeInfo == null) {
            errorCodeInfo = new ErrorCodeInfo();
            sdkTrackingData.setErrorCodeInfo(errorCodeInfo);
        }
        errorCodeInfo.setControlIp(controlIp);
        errorCodeInfo.setPort(port);
    }
}
