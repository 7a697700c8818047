/*
 * Holds video streaming statistics for one session. Setters receive raw counters, and several of
 * them turn cumulative totals into per-sample deltas against the previous value. toString
 * serializes selected metrics to a JSON string. Call order matters within each sample.
 * setTotalBitRate must run before setLastPacketReceivedTimestamp, which copies the latest delta
 * into bitRate. setTotalVideoPacketsReceived zeroes the loss delta, so setTotalVideoPacketsLost
 * must follow it for getPacketLost to see losses.
 */
package com.nortetec.play.webrtc.bean;

import android.util.Log;

import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceBean {

    private static final String TAG = "PerformanceBean";
    private int jankNum = 0;
    private int bigJankNum = 0;

    public int getBigJankNum() {
        return bigJankNum;
    }

    public void setBigJankNum(int bigJankNum) {
        this.bigJankNum = bigJankNum;
    }

    public int getJankNum() {
        return jankNum;
    }

    public void setJankNum(int jankNum) {
        this.jankNum = jankNum;
    }

    private int fps;
    private int bitRate;
    private int rtt;
    private int decodeTime;
    private int renderFps = 0;
    private long totalBitRate;
    private long uPRate;
    private long lastPacketReceivedTimestamp;
    private long totalFramesDropped;
    private long totalFramesReceived;
    private long totalVideoPacketsReceived;
    private long totalVideoPacketsLost;
    private long totalAudioPacketsReceived;
    /**
     * Difference between the two most recent totals passed to setTotalBitRate; keeps its previous
     * value while the stored total is not positive.
     */
    private long bitRateGap;
    private long fpsGap;
    private long totalVideoPacketsReceivedGap;
    private long lastFrameTimestamp = 0;
    private long totalVideoPacketsLostGap;

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitRate() {
        // A negative value is clamped to zero and written back, so later reads also see 0.
        if (this.bitRate < 0) {
            this.bitRate = 0;
        }
        return this.bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        // Logs half the round-trip time, the same one-way delay that toString reports as
        // delayTime.
        if (AndroidVideoDecoder.sAllowPrintEvaLog) {
            Log.d(TAG, "evaData delayTime = " + rtt / 2);
        }
        this.rtt = rtt;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public long getTotalBitRate() {
        return totalBitRate;
    }

    public void setTotalBitRate(long totalBitRate) {
        // While the stored total is still 0, the call only records a baseline; totals 1000 then
        // 1500 give a gap of 500.
        if (this.totalBitRate > 0) {
            bitRateGap = totalBitRate - this.totalBitRate;
        }
        this.totalBitRate = totalBitRate;
    }

    public long getUpRate() {
        return uPRate;
    }

    public void setuPRate(long uPRate) {
        this.uPRate = uPRate;
    }

    public long getLastPacketReceivedTimestamp() {
        return lastPacketReceivedTimestamp;
    }

    /**
     * The timestamp is not used; the down rate is taken from the total bit rate delta.
     */
    public void setLastPacketReceivedTimestamp(long lastPacketReceivedTimestamp) {
        // Reuses the gap from the last setTotalBitRate call, and the cast to int drops high bits
        // of a very large gap.
        this.bitRate = (int) bitRateGap;
    }

    public long getTotalFramesDropped() {
        return totalFramesDropped;
    }

    public void setTotalFramesDropped(long totalFramesDropped) {
        this.totalFramesDropped = totalFramesDropped;
    }

    public long getTotalFramesReceived() {
        return totalFramesReceived;
    }

    public void setTotalFramesReceived(long totalFramesReceived) {
        if (this.totalFramesReceived > 0) {
            fpsGap = totalFramesReceived - this.totalFramesReceived;
        }
        this.totalFramesReceived = totalFramesReceived;
    }

    public long getTotalVideoPacketsReceived() {
        return totalVideoPacketsReceived;
    }

    public void setTotalVideoPacketsReceived(long totalVideoPacketsReceived) {
        // There is no baseline check here, so the first call's gap equals the whole total. The
        // loss delta is cleared so a sample without a loss update counts zero lost packets.
        totalVideoPacketsReceivedGap = totalVideoPacketsReceived - this.totalVideoPacketsReceived;
        totalVideoPacketsLostGap = 0;
        this.totalVideoPacketsReceived = totalVideoPacketsReceived;
    }

    public long getTotalVideoPacketsLost() {
        return totalVideoPacketsLost;
    }

    public void setTotalVideoPacketsLost(long totalVideoPacketsLost) {
        // Delta against the previous cumulative loss count, e.g. going from 10 to 13 gives 3.
        totalVideoPacketsLostGap = totalVideoPacketsLost - this.totalVideoPacketsLost;
        this.totalVideoPacketsLost = totalVideoPacketsLost;
    }

    public long getTotalAudioPacketsReceived() {
        return totalAudioPacketsReceived;
    }

    public void setTotalAudioPacketsReceived(long totalAudioPacketsReceived) {
        this.totalAudioPacketsReceived = totalAudioPacketsReceived;
    }

    public int getRenderFps() {
        return this.renderFps;
    }

    public void setRenderFps(int renderFps) {
        this.renderFps = renderFps;
    }

    public long getLastFrameTimestamp() {
        return lastFrameTimestamp;
    }

    public void setLastFrameTimestamp(long lastFrameTimestamp) {
        this.lastFrameTimestamp = lastFrameTimestamp;
    }

    /**
     * 包丢失
     */
    public String getPacketLost() {
        float packetLost = 0;
        // The guard avoids dividing by zero when nothing was received or lost since the last
        // sample, which yields "0.00". With a received gap of 97 and a lost gap of 3, the result
        // is 3 / 100 * 100 = "3.00".
        if ((totalVideoPacketsReceivedGap + totalVideoPacketsLostGap) != 0) {
            packetLost = (float) totalVideoPacketsLostGap / (totalVideoPacketsReceivedGap + totalVideoPacketsLostGap) * 100;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(packetLost);
        return p;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            // Negative fields are left out of the JSON; upRate, packetsLost and the jank values
            // are always written.
            if (bitRate >= 0) {
                object.put("downRate", getBitRate());
            }
            object.put("upRate", uPRate);
            if (fps >= 0) {
                object.put("videoFps", fps);
            }
            if (rtt >= 0) {
                // Reports half the round-trip time, using integer division, so an rtt of 45 gives
                // 22.
                object.put("delayTime", rtt / 2);
            }
            if (decodeTime >= 0) {
                object.put("decodeTime", decodeTime);
            }
            object.put("packetsLost", getPacketLost());
            object.put("jank", jankNum);
            object.put("bigJank", bigJankNum);
            object.put("renderFps", renderFps);
        } catch (JSONException e) {
            // On failure the partly filled object is still serialized and returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Only jank counters and render fps are cleared; cumulative totals and gaps stay, so the next
     * deltas are still taken against the previous samples.
     */
    public void reset() {
        jankNum = 0;
        bigJankNum = 0;
        renderFps = 0;
    }
}
