/*
 * Keeps a timeline of one connection for network diagnostics and, on request, posts it as JSON to
 * a trace server. setConnectedTime marks a successful connect and clears the reconnect history.
 * addReconnectErrorCode appends, for each failed attempt, a time-stamped code and the current
 * network type to two index-aligned lists. setDisconnectErrorCode records the final code. check
 * then posts only for one specific disconnect code and only when a trace server is set, turning a
 * failed post into a different result code.
 */
package com.nortetec.play;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.state.PlayState;
import com.nortetec.base.uplog.NetWorkState;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SWNetworkCheck {

    private final static String TAG = "SWNetworkCheck";

    private PlayState playState;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private String padCode = "";
    private String token = "";
    private String userId = "";
    private String controlUrl = "";
    private String connectedTime = "";
    private String connectedNetworkType = "";
    /**
     * Parallel lists: entry i of both comes from the same addReconnectErrorCode call;
     * copy-on-write lists let appends and the report loop run on different threads.
     */
    private CopyOnWriteArrayList<String> reconnectErrorCodeList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> reconnectNetworkTypeList = new CopyOnWriteArrayList<>();
    /**
     * Stays 0 until setDisconnectErrorCode is called; check returns it unchanged in most cases.
     */
    private int disconnectErrorCode = 0;
    private String disconnectTime = "";
    private String disconnectNetworkType = "";
    private String traceServer = "";

    public SWNetworkCheck(PlayState playState) {
        this.playState = playState;
    }

    /**
     * Returns the recorded disconnect code, except that for code 262254 with a trace server set, a
     * failed post returns 10008. For example, code 262254 with a 500 response gives 10008, while
     * any other code returns unchanged with no request. Network I/O runs on the calling thread,
     * which Android refuses on the main thread.
     */
    public int check() {

        int result = disconnectErrorCode;

        if (disconnectErrorCode == 262254) {
            if (!TextUtils.isEmpty(traceServer)) {
                if (!requestTraceServer()) {
                    result = 10008;
                }
            }
        }

        return result;
    }

    /**
     * Returns true only for HTTP 200. Other statuses have their error body logged. Any exception,
     * such as a bad URL or a 3 s connect or 4 s read timeout, is logged and returns false. The
     * connection is closed in every case.
     */
    private boolean requestTraceServer() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(traceServer);
            conn = (HttpURLConnection) url.openConnection();    //打开连接
            conn.setRequestMethod("POST");  //post请求方式
            conn.setConnectTimeout(3000);   //连接超时时间
            conn.setReadTimeout(4000);  //读取超时时间
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            DataOutputStream os = new DataOutputStream(conn.getOutputStream()); //使用数据输出流包装
            // The body is the JSON text from getMessage, sent with a form content type.
            os.writeBytes(getMessage());
            os.flush(); //刷新缓冲区
            os.close(); //关闭数据输出流
            StringBuilder sb = new StringBuilder();
            String result_err = "";
            Log.d("result", "result_code=code:" + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                SWLog.i(TAG, "net test success");
                return true;
            } else {
                StringBuilder sb_err = new StringBuilder();
                BufferedReader input_err = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                String output_err = null;

                while ((output_err = input_err.readLine()) != null) {
                    sb_err.append(output_err);
                }
                input_err.close();
                result_err = sb_err.toString();
                Log.d("result_err", "result_err=" + result_err);
            }
            Log.d("result", "result=" + sb.toString());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.i(TAG, "traceServer:" + traceServer);
            SWLog.i(TAG, e.getMessage());
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }

        return false;
    }

    /**
     * Builds the report. Reconnect entries are numbered from 1, so two failures give
     * reconnectErrorCode_1 and reconnectErrorCode_2 with matching reconnectNetworkType keys.
     * Returns null if a JSON put fails.
     */
    private String getMessage() {

        String currentTime = dateFormat.format(new Date());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("optype", "NetworkCheck");
            jsonObject.put("padcode", padCode);
            jsonObject.put("token", token);
            jsonObject.put("userid", userId);
            jsonObject.put("controlAddr", controlUrl);
            jsonObject.put("connectedTime", connectedTime);
            jsonObject.put("connectedNetworkType", connectedNetworkType);
            for (int i=0; i < reconnectErrorCodeList.size(); i++) {
                String reconnectErrorCode = "reconnectErrorCode_" + (i + 1);
                String reconnectNetworkType = "reconnectNetworkType_" + (i + 1);
                jsonObject.put(reconnectErrorCode, reconnectErrorCodeList.get(i));
                jsonObject.put(reconnectNetworkType, reconnectNetworkTypeList.get(i));
            }
            // The value is the time-stamped "time,code" string built by setDisconnectErrorCode,
            // not the bare code.
            jsonObject.put("disconnectErrorCode", disconnectTime);
            jsonObject.put("disconnectNetworkType", disconnectNetworkType);
            jsonObject.put("reportTime", currentTime);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void release() {
        playState = null;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setControlUrl(String controlUrl) {
        this.controlUrl = controlUrl;
    }

    /**
     * Starts a new connection record; the reconnect history from before this connect is cleared.
     */
    public void setConnectedTime() {
        connectedTime = dateFormat.format(new Date());
        connectedNetworkType = NetWorkState.getCurrentNetworkType();
        if (!reconnectErrorCodeList.isEmpty()) {
            reconnectErrorCodeList.clear();
        }
        if (!reconnectNetworkTypeList.isEmpty()) {
            reconnectNetworkTypeList.clear();
        }
    }

    /**
     * Each entry reads as the formatted time, a comma, then codeResponse, e.g. "yyyy-MM-dd
     * HH:mm:ss.SSS,code".
     */
    public void addReconnectErrorCode(int codeRequest, int codeResponse) {
        String time = dateFormat.format(new Date());
        String errorCode = time + "," + codeResponse;
        reconnectErrorCodeList.add(errorCode);
        reconnectNetworkTypeList.add(NetWorkState.getCurrentNetworkType());
    }

    /**
     * Stores both the bare code, which check compares, and a time-stamped copy for the report.
     */
    public void setDisconnectErrorCode(int disconnectErrorCode) {
        String time = dateFormat.format(new Date());
        this.disconnectErrorCode = disconnectErrorCode;
        this.disconnectTime = time + "," + disconnectErrorCode;
        disconnectNetworkType = NetWorkState.getCurrentNetworkType();
    }

    public void setTraceServer(String traceServer) {
        this.traceServer = traceServer;
    }

    public PlayState getPlayState() {
        return playState;
    }
}
