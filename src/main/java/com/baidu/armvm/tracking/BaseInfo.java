/*
 * Collects the playback figures of one session, serialized to JSON in toString: connect results
 * and times, first-frame timing, start and current bitrate, fps and resolution, play duration and
 * data usage. Many setters are write-once. Numeric ones accept a value only while the current one
 * is 0 or less, result codes only while still -1, and strings only while null or empty, so the
 * first real value of a session sticks. Derived values depend on call order. setStartPlayTime must
 * come before setFirstFrameReceiveTime and setStopPlayTime, and setBaseTime before the stop time;
 * otherwise firstFrameTime stays 0 and playTime misses the baseTime offset. reset reopens the
 * per-session fields for the next play.
 */
package com.baidu.armvm.tracking;

import android.text.TextUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo implements IStatisticalInfo {
    public static final String TAG = "BaseInfo";
    /**
     * Has no setter, so every report carries this value.
     */
    public String sdkType = "Android";
    public String sdkVersion;
    public String cloudPhoneType = "android";
    public String padCode;
    public String packageName;
    public String sessionId;
    public String resolution;
    public String sdkDecodeType;
    /**
     * Built once from the device's Build values; reset keeps it.
     */
    public ClientOsInfo clientOsInfo = new ClientOsInfo();
    public String soVersion;
    public String outputFormat;
    public String surfaceResolution;
    public String streamingProtocol;
    public String logFile;
    /**
     * The default equals IStatisticalInfo.VIDEO_STREAMING_TYPE.
     */
    public String videoStreamingType = "VideoStreaming";
    public String dataUsageMode = "Stream";
    public int startBitrate;
    public int bitrate;
    public int startFps;
    public int fps;
    public long firstFrameTime;
    public long tcpConnectTime;
    public long signalConnectTime;
    public long webrtcLinkConnectTime;
    public long firstFrameReceiveTime;
    /**
     * -1 until the start of play is stamped; firstFrameTime and playTime are derived only while it
     * is positive.
     */
    public long startPlayTime = -1;
    public long stopPlayTime;
    public long playTime;
    public long cloudEncodeType;
    /**
     * Subtracted from playTime in setPlayTime when the duration is larger than it.
     */
    public long baseTime;
    /**
     * Raw count; toString divides it by 1,048,576 and prints at most two decimals.
     */
    public long dataUsage;
    public String startResolution;
    /**
     * -1 means no result yet; each result setter accepts a value only while its field is still -1.
     */
    public int tcpLinkConnectResult = -1;
    public int signalLinkConnectResult = -1;
    public int webrtcLinkConnectResult = -1;
    /**
     * Null unless set; toString leaves it out when null.
     */
    public DecodeChangeInfo decodeChangeInfo;


    /**
     * Reopens the per-session timings, results and current stream figures for a new play. Fields
     * not listed here keep their values, such as startBitrate, startFps, startResolution,
     * cloudEncodeType, streamingProtocol, surfaceResolution, sdkDecodeType and sessionId. Their
     * write-once setters therefore still ignore new input after reset.
     */
    public void reset() {
        // Restores the -1 sentinel rather than 0; setStartPlayTime accepts either.
        startPlayTime = -1;
        tcpLinkConnectResult = -1;
        tcpConnectTime = 0;
        signalLinkConnectResult = -1;
        signalConnectTime = 0;
        webrtcLinkConnectResult = -1;
        webrtcLinkConnectTime = 0;
        firstFrameTime = 0;
        firstFrameReceiveTime = 0;
        bitrate = 0;
        fps = 0;
        resolution = null;
        outputFormat = null;
        decodeChangeInfo = null;

        stopPlayTime = 0;
        playTime = 0;
        baseTime = 0;
        dataUsage = 0;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getSignalConnectTime() {
        return signalConnectTime;
    }

    public void setSignalConnectTime(long signalConnectTime) {
        // Write-once: the first positive time sticks, while a 0 or negative value can still be
        // replaced later.
        if (this.signalConnectTime <= 0) {
            this.signalConnectTime = signalConnectTime;
        }
    }

    public ClientOsInfo getClientOsInfo() {
        return clientOsInfo;
    }

    public int getSignalLinkConnectResult() {
        return signalLinkConnectResult;
    }

    public void setSignalLinkConnectResult(int signalLinkConnectResult) {
        // Only the first value other than -1 is kept; passing -1 leaves the slot open.
        if (this.signalLinkConnectResult == -1) {
            this.signalLinkConnectResult = signalLinkConnectResult;
        }
    }


    public long getCloudEncodeType() {
        return cloudEncodeType;
    }

    public void setCloudEncodeType(long cloudEncodeType) {
        // Same rule as the connect times: the first positive value wins.
        if (this.cloudEncodeType <= 0) {
            this.cloudEncodeType = cloudEncodeType;
        }
    }

    public String getSoVersion() {
        return soVersion;
    }

    public void setSoVersion(String soVersion) {
        this.soVersion = soVersion;
    }

    public String getCloudPhoneType() {
        return cloudPhoneType;
    }

    public void setCloudPhoneType(String cloudPhoneType) {
        this.cloudPhoneType = cloudPhoneType;
    }

    public int getStartBitrate() {
        return startBitrate;
    }

    public void setStartBitrate(int startBitrate) {
        // The first positive start bitrate sticks; later rate changes go to bitrate, which has no
        // guard.
        if (this.startBitrate <= 0) {
            this.startBitrate = startBitrate;
        }
    }


    public long getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(long dataUsage) {
        // Overwrites rather than adds, so the stored value is whatever was passed last.
        this.dataUsage = dataUsage;
    }

    public int getStartFps() {
        return startFps;
    }

    public void setStartFps(int startFps) {
        // The first positive start fps sticks; fps itself is updated freely.
        if (this.startFps <= 0) {
            this.startFps = startFps;
        }
    }


    public DecodeChangeInfo getDecodeChangeInfo() {
        return decodeChangeInfo;
    }

    public void setDecodeChangeInfo(DecodeChangeInfo decodeChangeInfo) {
        this.decodeChangeInfo = decodeChangeInfo;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        // Accepts a value while the field is -1 or 0, so the first positive start time wins until
        // reset.
        if (this.startPlayTime <= 0) {
            this.startPlayTime = startPlayTime;
        }

    }

    public long getFirstFrameReceiveTime() {
        return firstFrameReceiveTime;
    }

    public void setFirstFrameReceiveTime(long firstFrameReceiveTime) {
        // Only the first positive receive time is kept, and firstFrameTime is derived once, at
        // that moment.
        if (this.firstFrameReceiveTime <= 0) {
            this.firstFrameReceiveTime = firstFrameReceiveTime;
            // With startPlayTime 1000 and a receive time of 1500, firstFrameTime becomes 500; if
            // the start was never stamped (-1), firstFrameTime stays 0.
            if (startPlayTime > 0) {
                firstFrameTime = firstFrameReceiveTime - startPlayTime;
            }
        }

    }

    public String getStartResolution() {
        return startResolution;
    }

    public void setStartResolution(String startResolution) {
        // The first non-empty resolution sticks; null or empty input keeps the slot open.
        if (TextUtils.isEmpty(this.startResolution)) {
            this.startResolution = startResolution;
        }

    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }


    public long getStopPlayTime() {
        return stopPlayTime;
    }

    public void setStopPlayTime(long stopPlayTime) {
        // Accepts when no stop time is stored yet or when the new value is 0 or less, so a second
        // positive stop time is ignored but a non-positive one overwrites the stored value.
        if (this.stopPlayTime <= 0 || stopPlayTime <= 0) {
            this.stopPlayTime = stopPlayTime;
            // Example: start 1000 and stop 61000 call setPlayTime(60000); with baseTime 5000,
            // playTime ends at 55000.
            if (startPlayTime > 0) {
                setPlayTime(stopPlayTime - startPlayTime);
            }
        }

    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getStreamingProtocol() {
        return streamingProtocol;
    }

    public void setStreamingProtocol(String streamingProtocol) {
        // The first non-empty protocol sticks.
        if (TextUtils.isEmpty(this.streamingProtocol)) {
            this.streamingProtocol = streamingProtocol;
        }
    }

    public long getBaseTime() {
        return baseTime;
    }

    /**
     * Stored with no guard; it must be set before setPlayTime runs for it to be subtracted.
     */
    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public String getSurfaceResolution() {
        return surfaceResolution;
    }

    public void setSurfaceResolution(String surfaceResolution) {
        // The first non-empty surface resolution sticks.
        if (TextUtils.isEmpty(this.surfaceResolution)) {
            this.surfaceResolution = surfaceResolution;
        }
    }

    public String getLogFile() {
        return logFile;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public long getTcpConnectTime() {
        return tcpConnectTime;
    }

    public void setTcpConnectTime(long tcpConnectTime) {
        // The first positive TCP connect time sticks.
        if (this.tcpConnectTime <= 0) {
            this.tcpConnectTime = tcpConnectTime;
        }
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(String outputFormat) {
        // The first non-empty output format sticks; reset clears it so the next play can record
        // its own.
        if (TextUtils.isEmpty(this.outputFormat)) {
            this.outputFormat = outputFormat;
        }

    }

    public int getTcpLinkConnectResult() {
        return tcpLinkConnectResult;

    }

    public void setTcpLinkConnectResult(int tcpLinkConnectResult) {
        // The first value other than -1 sticks.
        if (this.tcpLinkConnectResult == -1) {
            this.tcpLinkConnectResult = tcpLinkConnectResult;
        }

    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVideoStreamingType() {
        return videoStreamingType;
    }

    public void setVideoStreamingType(String videoStreamingType) {
        this.videoStreamingType = videoStreamingType;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }


    public int getWebrtcLinkConnectResult() {
        return webrtcLinkConnectResult;
    }

    public void setWebrtcLinkConnectResult(int webrtcLinkConnectResult) {
        // The first value other than -1 sticks.
        if (this.webrtcLinkConnectResult == -1) {
            this.webrtcLinkConnectResult = webrtcLinkConnectResult;
        }
    }

    public long getWebrtcLinkConnectTime() {
        return webrtcLinkConnectTime;
    }

    public void setWebrtcLinkConnectTime(long webrtcLinkConnectTime) {
        // The first positive link connect time sticks.
        if (this.webrtcLinkConnectTime <= 0) {
            this.webrtcLinkConnectTime = webrtcLinkConnectTime;
        }
    }


    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        // Accepts when no positive play time is stored or when the new value is 0 or less.
        if (this.playTime <= 0 || playTime <= 0) {
            // baseTime is removed only when the duration exceeds it: 60000 with baseTime 2000
            // stores 58000, while 1500 with baseTime 2000 is stored unchanged as 1500.
            if (playTime > 0 && playTime > baseTime) {
                this.playTime = playTime - baseTime;
            } else {
                this.playTime = playTime;
            }
        }

    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        // Unguarded, unlike startResolution, so it follows the latest resolution.
        this.resolution = resolution;
    }

    public String getSdkDecodeType() {
        return sdkDecodeType;
    }

    public void setSdkDecodeType(String sdkDecodeType) {
        // The first non-empty decode type sticks, and reset does not clear it.
        if (TextUtils.isEmpty(this.sdkDecodeType)) {
            this.sdkDecodeType = sdkDecodeType;
        }
    }

    public String getSdkType() {
        return sdkType;
    }


    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        // Builds a flat JSON object. With org.json a null value removes the key, so unset strings
        // such as logFile or outputFormat are absent rather than null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkType", getSdkType());
            jsonObject.put("sdkVersion", getSdkVersion());
            jsonObject.put("soVersion", getSoVersion());
            jsonObject.put("cloudPhoneType", getCloudPhoneType());
            jsonObject.put("sessionId", getSessionId());
            // Parses the client info's JSON string back into an object so it nests as an object
            // instead of an escaped string.
            jsonObject.put("clientOsInfo", new JSONObject(getClientOsInfo().toString()));
            jsonObject.put("packageName", getPackageName());
            jsonObject.put("padCode", getPadCode());
            jsonObject.put("logFile", getLogFile());

            jsonObject.put("startPlayTime", getStartPlayTime());
            jsonObject.put("tcpLinkConnectResult", getTcpLinkConnectResult());
            jsonObject.put("tcpConnectTime", getTcpConnectTime());
            jsonObject.put("signalLinkConnectResult", getSignalLinkConnectResult());
            jsonObject.put("signalConnectTime", getSignalConnectTime());
            jsonObject.put("webrtcLinkConnectResult", getWebrtcLinkConnectResult());
            jsonObject.put("webrtcLinkConnectTime", getWebrtcLinkConnectTime());
            jsonObject.put("firstFrameTime", getFirstFrameTime());
            jsonObject.put("firstFrameReceiveTime", getFirstFrameReceiveTime());
            jsonObject.put("cloudEncodeType", getCloudEncodeType());
            jsonObject.put("sdkDecodeType", getSdkDecodeType());
            jsonObject.put("startBitrate", getStartBitrate());
            jsonObject.put("startFps", getStartFps());
            jsonObject.put("startResolution", getStartResolution());
            jsonObject.put("bitrate", getBitrate());
            jsonObject.put("fps", getFps());
            jsonObject.put("resolution", getResolution());
            jsonObject.put("videoStreamingType", getVideoStreamingType());
            jsonObject.put("streamingProtocol", getStreamingProtocol());
            jsonObject.put("outputFormat", getOutputFormat());

            if (decodeChangeInfo != null) {
                jsonObject.put("decodeChangeInfo", new JSONObject(getDecodeChangeInfo().toString()));
            }
            jsonObject.put("surfaceResolution", getSurfaceResolution());
            jsonObject.put("stopPlayTime", getStopPlayTime());
            jsonObject.put("playTime", getPlayTime());
            jsonObject.put("dataUsageMode", dataUsageMode);
            // Example: 3,670,016 divides to 3.5 and prints "3.5", while 0 prints "0";
            // DecimalFormat rounds half-even and uses the default locale's decimal separator.
            double tempData = dataUsage / (1024.0 * 1024);
            String dataStr = new DecimalFormat("#.##").format(tempData);
            jsonObject.put("dataUsage", dataStr);
        } catch (JSONException e) {
            // On a JSONException the keys added so far are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
