/*
 * Collects video quality records from WebRTC capture, decode, play and render callbacks and either
 * writes them to a local log file or batches them for periodic HTTP upload. setReportInfo must run
 * before start so that instant mode finds its URL, token, filename and gap. start installs the
 * callback, which routes every record through appendData. In file mode appendData prefixes each
 * line with a time and queues it for a background writer thread; in instant mode it parses the
 * record as JSON into a list guarded by DATA_LOCK, which a handler thread drains into a request
 * every reportGap seconds. destroy stops collection and tears down the thread, writer and handler.
 */
package com.nortetec.play;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.WebrtcCoreCallback;
import com.baidu.armvm.util.HandlerUtils;
import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.uplog.StatisticsHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全链路视频质量检测工具类
 *
 *
 */
public class FullLinkVideoQualityUtil {
    private static final String TAG = "FullLinkVideoQuality";

    private static final int HANDLER_REPORT_VIDEO_QUALITY = 10;

    /**
     * Guards evaData between callback threads that add records and the handler thread that drains
     * them.
     */
    private static final Object DATA_LOCK = new Object();
    private static SimpleDateFormat dateFormat;
    /**
     * Read by the callbacks and by the writer loop; start sets it true, while destroy or a failed
     * file open sets it false.
     */
    public volatile static boolean sAllowCollectEvaData = false;
    private static List<JSONObject> evaData = null;
    /**
     * Interval in seconds; it is multiplied by 1000 for the handler delay, so a gap of 1 schedules
     * reports 1000 ms apart.
     */
    public static int reportGap = 1;
    private static boolean instantReport = false;
    private static String reportUrl;
    private static String reportToken;
    private static String reportFilename;
    private static String reportPadCode;
    private static HandlerThread mHandlerThread;
    private static ManagerHandler mManagerHandler;

    // log
    public static String evaDataLogFile;
    /**
     * Hands formatted lines from callback threads to the single writer thread.
     */
    private static final BlockingQueue<String> LOG_QUEUE = new LinkedBlockingQueue<>();
    private static final Object WRITER_LOCK = new Object();
    private static Thread logThread;
    private static BufferedWriter writer;

    static {
        // The prefix holds month, day and time to the millisecond, without a year.
        dateFormat = new SimpleDateFormat("MM dd HH:mm:ss.SSS", Locale.getDefault());
    }

    public static void appendData(String data) {
        // Records are dropped while collection is off or when the text is null or empty.
        if (!sAllowCollectEvaData || TextUtils.isEmpty(data)) {
            return;
        }

        // File mode queues the raw text and never parses it as JSON.
        if (!instantReport) {
            String log = dateFormat.format(new Date()) + " " + data;
            if (!LOG_QUEUE.offer(log)) {
                Log.w(TAG, "Log queue is full, dropping log: " + log);
            }
            return;
        }
        JSONObject dataObj = null;
        try {
            dataObj = new JSONObject(data);
            // downRate is divided by 1024.0 and stored as a string with at most three decimals;
            // for example 2048 becomes "2" and 1500 becomes "1.465".
            if (dataObj.has("downRate")) {
                DecimalFormat decimalFormat = new DecimalFormat("#.###");
                String downRate = decimalFormat.format(dataObj.getInt("downRate") / 1024.0);
                dataObj.put("downRate", downRate);
            }
            dataObj.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing fails, dataObj stays null and the record is skipped; if a later step throws,
        // the parsed object is still kept, but without the timestamp.
        if (dataObj == null) {
            return;
        }
        synchronized (DATA_LOCK) {
            // The list is created lazily because reportEvaData sets it to null after each drain.
            if (evaData == null) {
                evaData = new ArrayList<>();
            }
            evaData.add(dataObj);
        }
    }

    private static void createEvaDataFile() {
        String path = StatisticsHelper.getFilePath();
        // A trailing slash is stripped before the directory is built.
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        File dir = new File(path);
        boolean exists = true;
        if (!dir.exists()) {
            exists = dir.mkdirs();
        }
        // If the directory cannot be created, no file is opened and no writer thread starts.
        if (exists) {
            File file = new File(dir, "/evaData.log");
            evaDataLogFile = file.getAbsolutePath();
            StatisticsHelper.setEvaDataLogPath(evaDataLogFile);
            try {
                // append is false, so each start truncates the previous log.
                writer = new BufferedWriter(new FileWriter(file, false));
            } catch (Exception e) {
                SWLog.e(TAG, "create evaData log file failed");
                // Turning collection off makes appendData drop later records, since nothing would
                // write them.
                sAllowCollectEvaData = false;
                return;
            }

            logThread = new Thread(() -> {
                // The loop keeps draining while collection is on or lines remain; take blocks
                // until a line arrives, so after destroy the thread leaves through the interrupt.
                while (sAllowCollectEvaData || !LOG_QUEUE.isEmpty()) {
                    try {
                        String log = LOG_QUEUE.take();
                        synchronized (WRITER_LOCK) {
                            // The writer was opened successfully before this thread started.
                            writer.write(log);
                            writer.newLine();
                            // Flushing after every line keeps the file current with each record.
                            writer.flush();
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before leaving the loop.
                        Thread.currentThread().interrupt();
                        Log.v(TAG, "Log thread interrupt", e);
                        break;
                    } catch (IOException e) {
                        Log.e(TAG, "Log write error", e);
                    }
                }
            }, "EvaLoggerThread");
            logThread.start();
        }
    }

    public static void destroy() {
        // The flag is cleared first so the callbacks stop adding records before teardown begins.
        sAllowCollectEvaData = false;
        WebrtcCoreCallback.onVideoEvaDataCallback = null;
        evaData = null;
        if (logThread != null) {
            // Wakes the writer thread out of its blocking take.
            logThread.interrupt();
        }
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Close writer error", e);
        }
        if (mManagerHandler != null) {
            // Removing pending messages breaks the self-rescheduling report chain.
            mManagerHandler.removeCallbacksAndMessages(null);
            mManagerHandler = null;
        }
        if (mHandlerThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    public static void reportEvaData() {
        // Without collected data or a URL there is nothing to send.
        if (evaData == null || TextUtils.isEmpty(reportUrl)) {
            BLog.debug(TAG, "start evaData:" + evaData + " reportUrl:" + reportUrl);
            return;
        }
        List<JSONObject> copy;
        // Copying and nulling under the lock swaps the batch out, so records arriving during the
        // upload go into a fresh list.
        synchronized (DATA_LOCK) {
            copy = new ArrayList<>(evaData);
            evaData = null;
        }
        // An empty batch sends no request.
        if (copy.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("padCode", reportPadCode);
        params.put("evaData", copy);
        params.put("fileName", reportFilename);
        params.put("dataTime", String.valueOf(System.currentTimeMillis()));
        JSONObject json = new JSONObject(params);

        HashMap<String, String> headers = new HashMap<>();
        // The stored token is sent unchanged as the Authorization header value.
        headers.put("Authorization", reportToken);

        BLog.debug(TAG, "reportEvaData: " + json);
        // The response is only logged; a failed upload does not put the batch back.
        HttpUtils.request(headers,
                reportUrl,
                json.toString(),
                3000,
                (responseCode, contents) -> BLog.d(TAG, "onResponseCallback responseCode: " + responseCode + ", contents: " + contents));
    }

    public static class ManagerHandler extends Handler {
        public ManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each report schedules the next, so uploads repeat every reportGap seconds until the
            // pending messages are removed.
            if (msg.what == HANDLER_REPORT_VIDEO_QUALITY) {
                reportEvaData();
                HandlerUtils.sendEmptyMessageDelayed(mManagerHandler, HANDLER_REPORT_VIDEO_QUALITY, reportGap * 1000L);
            }
        }
    }

    /**
     * Must run before start for instant mode, because start checks these values before it enables
     * collection.
     */
    public static void setReportInfo(String url, String token, int gap, String filename) {
        reportUrl = url;
        reportToken = token;
        reportGap = gap;
        reportFilename = filename;
    }

    public static void start(String padCode, boolean report, boolean instant) {
        // The token is logged only as a mask, never its value.
        BLog.debug(TAG, "start report:" + report + " padCode:" + padCode + " reportToken:" + (reportToken != null ? "***" : null) + " reportFilename:" + reportFilename + " reportGap:" + reportGap);
        if (!report || TextUtils.isEmpty(padCode)) {
            return;
        }
        // Instant mode needs a URL, a token, a filename and a positive gap; if any is missing,
        // start returns without enabling collection.
        if (instant && (TextUtils.isEmpty(reportUrl) || TextUtils.isEmpty(reportToken) || TextUtils.isEmpty(reportFilename) || reportGap <= 0)) {
            return;
        }
        instantReport = instant;
        reportPadCode = padCode;
        // Clears records left from an earlier run before collection is enabled.
        evaData = null;
        sAllowCollectEvaData = true;
        // Each start replaces any callback installed by a previous start.
        WebrtcCoreCallback.onVideoEvaDataCallback = new WebrtcCoreCallback.OnVideoEvaDataCallback() {
            @Override
            public void onVideoCaptureInfo(String info) {
                appendData(info);
            }

            @Override
            public void onVideoDecodeInfo(String info) {
                appendData(info);
            }

            @Override
            public void onVideoPlayInfo(String info) {
                appendData(info);
            }

            @Override
            public void onVideoRenderInfo(String info) {
                appendData(info);
            }
        };
        if (instant) {
            mHandlerThread = new HandlerThread("WebrtcVideoQuality");
            mHandlerThread.start();
            mManagerHandler = new ManagerHandler(mHandlerThread.getLooper());
            // The first upload happens one full gap after start, not immediately.
            HandlerUtils.sendEmptyMessageDelayed(mManagerHandler, HANDLER_REPORT_VIDEO_QUALITY, reportGap * 1000L);
        } else {
            createEvaDataFile();
        }
    }
}
