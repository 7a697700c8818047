/*
 * Turns a JSON session response for a remote device into one object that holds the connection
 * endpoints, stream settings and video quality tiers for a play session. parse decides between two
 * formats. A payload with a "code" key goes whole to parseSaasData, which reads it through
 * InstanceInfoBean. Any other payload is read by hand, and defaults fill in for keys that are
 * absent. Both paths report success by setting resultCode to 0. After parsing,
 * checkControlInfoIsValid tells whether the endpoints that a given connect mode needs are present.
 * The nested VideoLevel holds one quality tier, and WebrtcRemoteList holds one set of per-protocol
 * remote addresses.
 */
package com.nortetec.base;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.bean.AndroidRuleBean;
import com.nortetec.base.bean.InstanceInfoBean;
import com.nortetec.base.bean.RemoteBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.util.CommonUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without a modifier are package-private, so other classes in com.nortetec.base can read
 * and write them directly, not only through the getters and setters.
 */
public final class SWPlayInfo {

    /**
     * Log tag shared by the Log.d call and the SWLog call in parse.
     */
    public static final String TAG = "SWPlayInfo";

    /**
     * 实例编码
     */
    String padCode;
    /**
     * SaaS字段，用来区分不同的网络线路
     */
    String cmccLine;
    /**
     * cuLine and ctLine, like cmccLine, are filled only by parseSaasData, from the first TCP
     * control info entry; the plain JSON path leaves all three null.
     */
    String cuLine;
    String ctLine;
    /**
     * 连接服务器IP
     */
    String controlIp;
    /**
     * 服务器端口
     */
    int controlPort;
    /**
     * 会话ID
     */
    String sessionId;
    /**
     * 对应SaaS会话的UserId
     */
    int userId;
    /**
     * 视频质量
     */
    int videoQuality;
    /**
     * Starts at 10000 in the constructor; parse sets it to 0 whenever a "gameTrialTime" key
     * exists, whatever that key's value is.
     */
    long playOnLineTime;
    /**
     * 最大帧率
     */
    int maxFPS;
    /**
     * 最小帧率
     */
    int minFPS;
    /**
     * 视频码率
     */
    int bitrate;
    /**
     * 分辨率等级
     */
    int resolutionLevel;
    /**
     * 编码格式
     */
    int encodeType;
    /**
     * 关键帧间隔
     */
    int gop;
    /**
     * 是否播放音频
     */
    int playAudio;
    /**
     * 当前游戏下载地址
     */
    String gameDownloadUrl;
    /**
     * trace 服务器地址
     */
    String traceServer;
    /**
     * 结果码
     */
    int resultCode;
    /**
     * 解析异常信息
     */
    String errorInfo;
    /**
     * 屏幕宽
     */
    int width;
    /**
     * 屏幕高
     */
    int height;
    /**
     * 画质参数
     * 参数顺序为（从0到2 分别为：高清，标清，流畅）
     */
    VideoLevel[] videoLevels;
    /**
     * webrtc 控制服务器IP
     */
    String webRtcControlIp;
    /**
     * webrtc 控制服务器端口
     */
    int webRtcControlPort;
    /**
     * webrtc trace 服务器地址
     */
    String webRtcTraceServer;
    /**
     * webrtc 网关IP
     */
    String webRtcGatewayIp;
    /**
     * webrtc 网关端口
     */
    int webRtcGatewayPort;
    /**
     * A mutable public set seeded with the single entry "default"; nothing in this class adds to
     * it, and toString prints it.
     */
    public Set<String> supportLines = new HashSet<>(Arrays.asList("default"));
    /**
     * Starts empty; nothing in this class assigns it, and toString prints it.
     */
    public String currentLine = "";
    /**
     * 内容分发模式
     */
    private String[] streamModeList = new String[]{"1", "2", "4", "5", "6"};

    /**
     * 连接流程策略
     */
    private String controlTactics;

    /**
     * Copied from the "webRtcMode" key or from InstanceInfoBean.getWebRtcMode(); it stays null
     * when neither source sets it.
     */
    String webrtcMode;
    /**
     * webrtc 连接服务器详情列表
     */
    WebrtcRemoteList[] webrtcRemoteLists;

    /**
     * Filled only by parseSaasData, which keeps the same reference the InstanceInfoBean returned;
     * when it is non-null, toString appends its rule info.
     */
    public AndroidRuleBean androidRuleBean = null;
    /**
     * Set only on the SaaS path, from the instance's app package name.
     */
    private String packageName;


    /**
     * These defaults last only where a parser leaves a field alone. parse overwrites several
     * stream settings with its own fallbacks, such as maxFPS 30, bitrate 4096, encodeType 2 and
     * gop 45. parseSaasData sets no stream settings, so a SaaS result keeps these values, such as
     * maxFPS 20 and bitrate 1024.
     */
    public SWPlayInfo() {
        padCode = "";
        controlIp = "";
        controlPort = 0;
        sessionId = "";
        userId = 0;
        videoQuality = 1;
        playOnLineTime = 10000;
        maxFPS = 20;
        minFPS = 15;
        bitrate = 1024;
        resolutionLevel = 0;
        encodeType = 1;
        gop = 150;
        playAudio = 1;
        gameDownloadUrl = "";
        traceServer = "";
        // -1 means not yet parsed successfully; each parser sets 0 once it has accepted the
        // payload.
        resultCode = -1;
        errorInfo = "";
        width = 720;
        height = 1280;
        // Stays null until parse builds quality tiers; parseSaasData never builds them.
        videoLevels = null;

        webRtcControlIp = "";
        webRtcControlPort = 0;
        webRtcTraceServer = "";
        webRtcGatewayIp = "";
        webRtcGatewayPort = 0;
    }

    /**
     * Matches the exact text, ignoring case, so "480 x 864" gives 2. An empty or null string, and
     * any text not listed, fall back to 3, the same as "368 X 656".
     */
    private static int getResolutionLevelType(String resolutionStr) {
        if (TextUtils.isEmpty(resolutionStr)) {
            return 3;
        }
        if ("720 X 1280".equalsIgnoreCase(resolutionStr)) {
            return 1;
        } else if ("480 X 864".equalsIgnoreCase(resolutionStr)) {
            return 2;
        } else if ("368 X 656".equalsIgnoreCase(resolutionStr)) {
            return 3;
        } else if ("288 X 512".equalsIgnoreCase(resolutionStr)) {
            return 4;
        }
        return 3;
    }

    /**
     * Returns null when the JSON is malformed, when padCode is missing or empty, or when no TCP
     * control endpoint is found. An exception thrown later inside the main block instead gives an
     * object with resultCode -1 and errorInfo set, keeping whatever fields were set before the
     * failure.
     */
    public static SWPlayInfo parse(String info) {

        JSONObject o = null;
        try {
            // A JSONException here is caught and leaves o null, so the method returns null rather
            // than throwing.
            o = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (o == null) {
            return null;
        }
        //兼容SaaS
        if (o.has("code")) {
            // Any top-level "code" key sends the original string to the SaaS parser, and none of
            // the parsing below runs for that payload.
            return parseSaasData(info);
        }
        SWPlayInfo swPlayInfo = new SWPlayInfo();
        // Marked successful early; the final catch turns this back to -1 if any required key fails
        // to parse.
        swPlayInfo.setResultCode(0);

        String padCode = null;
        try {
            // getString throws when the key is absent; the catch leaves padCode null, and the
            // emptiness check below then rejects the payload with null.
            padCode = o.getString("padCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(padCode)) {
            return null;
        }

        swPlayInfo.setPadCode(padCode);

        if (o.has("resolutionRatio")) {
            try {
                String str = o.getString("resolutionRatio");
                if (!TextUtils.isEmpty(str)) {
                    // The separator is exactly space, capital X, space. "720 X 1280" splits into
                    // 720 and 1280, while "720x1280" gives one part and leaves the constructor's
                    // 720 by 1280 in place.
                    String regionStr = " X ";
                    String[] wh = str.split(regionStr);
                    if (wh != null && wh.length == 2) {
                        swPlayInfo.setWidth(Integer.valueOf(wh[0]));
                        swPlayInfo.setHeight(Integer.valueOf(wh[1]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            JSONObject resultO;
            // The connection data may sit inside a "resultInfo" object or directly at the top
            // level; every key in this block is read from whichever object is chosen here.
            if (o.has("resultInfo")) {
                resultO =  o.getJSONObject("resultInfo");
            } else {
                resultO = o;
            }

            // sessionId is required; when it is missing, the exception goes to the outer catch,
            // and the result is an object with resultCode -1, not null.
            swPlayInfo.setSessionId(resultO.getString("sessionId"));

            if (resultO.has("userId")) {
                swPlayInfo.setUserId(resultO.getInt("userId"));
            } else {
                // An absent userId is recorded as -1, which differs from the constructor's 0.
                swPlayInfo.setUserId(-1);
            }

            // controlList is required. Only the first element, and the first entry of that
            // element's controlInfoList, supply controlIp, controlPort and the optional
            // traceServer.
            JSONArray controlList = resultO.getJSONArray("controlList");
            if (controlList != null && controlList.length() > 0) {
                JSONArray infoList = controlList.getJSONObject(0).getJSONArray("controlInfoList");
                if (infoList != null && infoList.length() > 0) {
                    JSONObject o1 = infoList.getJSONObject(0);
                    swPlayInfo.setControlIp(o1.getString("controlIp"));
                    swPlayInfo.setControlPort(o1.getInt("controlPort"));
                    if (o1.has("traceServer")) {
                        swPlayInfo.setTraceServer(o1.getString("traceServer"));
                    }
                }
            }

            // The WebRTC list is optional, but once it is present and non-empty, its first element
            // must hold a "gateway" object, and any info entry must hold controlIp and
            // controlPort; a missing key ends in the outer catch.
            if (resultO.has("webRtcControlList")) {
                JSONArray control2List = resultO.getJSONArray("webRtcControlList");
                if (control2List != null && control2List.length() > 0) {
                    JSONArray info2List = control2List.getJSONObject(0).getJSONArray("webRtcControlInfoList");
                    if (info2List != null && info2List.length() > 0) {
                        JSONObject o2 = info2List.getJSONObject(0);
                        swPlayInfo.setWebRtcControlIp(o2.getString("controlIp"));
                        swPlayInfo.setWebRtcControlPort(o2.getInt("controlPort"));
                        if (o2.has("traceServer")) {
                            swPlayInfo.setWebRtcTraceServer(o2.getString("traceServer"));
                        }
                    }

                    JSONObject gatewayObject = control2List.getJSONObject(0).getJSONObject("gateway");
                    if (gatewayObject != null) {
                        swPlayInfo.setWebRtcGatewayIp(gatewayObject.getString("gatewayIp"));
                        swPlayInfo.setWebRtcGatewayPort(gatewayObject.getInt("gatewayPort"));
                    }
                }
            }

            if (resultO.has("controlTactics")) {
                swPlayInfo.setControlTactics(resultO.getString("controlTactics"));
            }

            if (resultO.has("merchantInfo")) {
                JSONObject merchantInfoObj = resultO.getJSONObject("merchantInfo");
                if (merchantInfoObj != null && merchantInfoObj.has("appkey")) {
                    // The app key goes into LogBean's static state as soon as it is read, so it
                    // stays set even if a later step fails and this parse returns null or an error
                    // object.
                    LogBean.setAppKey(merchantInfoObj.getString("appkey"));
                }
            }

            if (resultO.has("webRtcMode")) {
                swPlayInfo.setWebrtcMode(resultO.getString("webRtcMode"));
            }

            // 解析 remoteList
            if(resultO.has("remoteList")){
                // Each remote entry is filled key by key, and every key is optional. Absent IPs
                // stay null and absent ports stay 0, and the QUIC fields are never read on this
                // path. checkIsComplete then computes isComplete from what was filled.
                JSONArray remoteArray = resultO.getJSONArray("remoteList");
                if (remoteArray != null && remoteArray.length() > 0) {
                    int count = remoteArray.length();
                    WebrtcRemoteList[] lists = new WebrtcRemoteList[count];
                    for (int i=0;i<count;i++){
                        WebrtcRemoteList l = new WebrtcRemoteList();
                        JSONObject remoteObj = remoteArray.getJSONObject(i);
                        if(remoteObj != null){
                            if(remoteObj.has("remoteWsIp")){
                                l.remoteWsIp = remoteObj.getString("remoteWsIp");
                            }
                            if(remoteObj.has("remoteUdpIp")){
                                l.remoteUdpIp = remoteObj.getString("remoteUdpIp");
                            }
                            if(remoteObj.has("remoteTcpIp")){
                                l.remoteTcpIp = remoteObj.getString("remoteTcpIp");
                            }
                            if(remoteObj.has("remoteTcpPort")){
                                l.remoteTcpPort = remoteObj.getInt("remoteTcpPort");
                            }
                            if(remoteObj.has("remoteWsPort")){
                                l.remoteWsPort = remoteObj.getInt("remoteWsPort");
                            }
                            if(remoteObj.has("remoteUdpPort")){
                                l.remoteUdpPort = remoteObj.getInt("remoteUdpPort");
                            }
                            l.checkIsComplete();
                        }
                        lists[i] = l;
                    }
                    swPlayInfo.setWebrtcRemoteLists(lists);
                }
            }


            // This check runs only after every endpoint list has been read. A payload whose
            // control entry has controlPort 0, or an empty controlIp, returns null even though its
            // remote list parsed. An exception earlier in the block still yields an error object
            // instead.
            if (TextUtils.isEmpty(swPlayInfo.getControlIp()) || swPlayInfo.getControlPort() <= 0) {
                return null;
            }

            if (o.has("gameVideoQuality")) {
                // From here on, keys are read from the top-level object o, not from resultO, even
                // when the payload wraps its connection data in "resultInfo".
                swPlayInfo.setVideoQuality(o.getInt("gameVideoQuality"));
            }

            if (o.has("gameTrialTime")) {
                swPlayInfo.setPlayOnLineTime(0);
            }

            if (o.has("gameDownloadUrl")) {
                swPlayInfo.setGameDownloadUrl(o.getString("gameDownloadUrl"));
            }

            if (o.has("maxFPS")) {
                swPlayInfo.setMaxFPS(o.getInt("maxFPS"));
            } else {
                // These fallbacks differ from the constructor's defaults: maxFPS 30 instead of 20,
                // and below, bitrate 4096 instead of 1024.
                swPlayInfo.setMaxFPS(30);
            }

            if (o.has("minFPS")) {
                swPlayInfo.setMinFPS(o.getInt("minFPS"));
            } else {
                swPlayInfo.setMinFPS(15);
            }
            if (o.has("bitrate")) {
                swPlayInfo.setBitrate(o.getInt("bitrate"));
            } else {
                swPlayInfo.setBitrate(4096);
            }
            if (o.has("resolutionRatio")) {
                // Maps the resolution text to a level, for example "720 X 1280" to 1 and unknown
                // text to 3.
                int type = SWPlayInfo.getResolutionLevelType(
                        o.getString("resolutionRatio"));
                swPlayInfo.setResolutionLevel(type);
            } else {
                swPlayInfo.setResolutionLevel(0);
            }

            // Whatever the branch above chose, resolutionLevel ends up equal to videoQuality. With
            // gameVideoQuality 2 it becomes 2; with no gameVideoQuality key it becomes the
            // constructor's 1.
            swPlayInfo.setResolutionLevel(swPlayInfo.getVideoQuality());
            Log.d(TAG, "info.resolutionLevel : " + swPlayInfo.getResolutionLevel());

            if (o.has("encodeType")) {
                swPlayInfo.setEncodeType(o.getInt("encodeType"));
            } else {
                // An absent encodeType falls back to 2 here, while the constructor uses 1.
                swPlayInfo.setEncodeType(2);
            }

            if (o.has("GOP")) {
                int gop = o.getInt("GOP");
                swPlayInfo.setGop(gop);
            } else {
                // An absent "GOP" key falls back to 45, while the constructor uses 150. The key is
                // uppercase, unlike the field.
                swPlayInfo.setGop(45);
            }

            if (o.has("isAudio")) {
                swPlayInfo.setPlayAudio(o.getInt("isAudio"));
            } else {
                swPlayInfo.setPlayAudio(1);
            }

            // When CommonUtils disallows default levels, no tiers are built and videoLevels stays
            // null, even if appConfigList is present.
            if (!CommonUtils.isAllowDefaultVideoLevels()) {
                return swPlayInfo;
            }

            if (!o.has("appConfigList")) {
                // Without appConfigList, three tiers are built that share this object's codec,
                // size, fps and gop and differ only in level and bitrate. Index 0 gets level 0,
                // bitrate 4096 and quality 1; index 1 gets 1, 2048 and 2; index 2 gets 2, 1024 and
                // 3. This matches the high, standard, smooth order in the field comment.
                for(int i=0; i<3; i++) {
                    VideoLevel videoLevel = new VideoLevel();
                    videoLevel.setEncodeType(swPlayInfo.getEncodeType());
                    videoLevel.setWidth(swPlayInfo.getWidth());
                    videoLevel.setHeight(swPlayInfo.getHeight());
                    videoLevel.setMaxFps(swPlayInfo.getMaxFPS());
                    videoLevel.setMinFps(swPlayInfo.getMinFPS());
                    videoLevel.setGop(swPlayInfo.getGop());

                    switch (i) {
                        case 0:
                            videoLevel.setResolutionLevel(0);
                            videoLevel.setBitrate(4096);
                            videoLevel.setVideoQuality(1);
                            break;
                        case 1:
                            videoLevel.setResolutionLevel(1);
                            videoLevel.setBitrate(2048);
                            videoLevel.setVideoQuality(2);
                            break;
                        case 2:
                            videoLevel.setResolutionLevel(2);
                            videoLevel.setBitrate(1024);
                            videoLevel.setVideoQuality(3);
                            break;
                        default:
                            break;
                    }

                    // The array is allocated on the first pass of the loop and reused on the next
                    // two passes.
                    if (swPlayInfo.videoLevels == null) {
                        swPlayInfo.videoLevels = new VideoLevel[3];
                    }
                    swPlayInfo.videoLevels[i] = videoLevel;
                }
                return swPlayInfo;
            }

            JSONArray ary = o.getJSONArray("appConfigList");
            // An empty appConfigList leaves videoLevels null. Otherwise the array has one slot per
            // entry, but entries are placed by their "level" name, not by their position.
            if (ary.length() > 0) {
                int len = ary.length();

                swPlayInfo.videoLevels = new VideoLevel[len];
                for (int i=0; i<swPlayInfo.videoLevels.length; i++) {
                    swPlayInfo.videoLevels[0] = null;
                }
                for (int i = 0; i < len; i++) {
                    JSONObject obj = ary.getJSONObject(i);
                    VideoLevel vl = new VideoLevel();

                    // Every entry must carry all seven numeric keys and "level"; a single missing
                    // key sends the whole parse to the outer catch with resultCode -1.
                    vl.setEncodeType(obj.getInt("encodeType"));
                    vl.setWidth(obj.getInt("width"));
                    vl.setHeight(obj.getInt("height"));
                    vl.setMaxFps(obj.getInt("maxFPS"));
                    vl.setMinFps(obj.getInt("minFPS"));
                    vl.setBitrate(obj.getInt("bitrate"));
                    vl.setGop(obj.getInt("GOP"));

                    String level = obj.getString("level");
                    // Level names are trimmed but compared with case: " high " matches, "High"
                    // does not. An unmatched entry is dropped, and its slot stays null.
                    if ("high".equals(level.trim())) {
                        vl.setResolutionLevel(0);
                        vl.setVideoQuality(1);
                        swPlayInfo.videoLevels[0] = vl;
                    } else if ("medium".equals(level.trim())) {
                        vl.setResolutionLevel(1);
                        vl.setVideoQuality(2);
                        swPlayInfo.videoLevels[1] = vl;
                    } else if ("low".equals(level.trim())) {
                        vl.setResolutionLevel(2);
                        vl.setVideoQuality(3);
                        swPlayInfo.videoLevels[2] = vl;
                    }
                }
            }
        } catch (Exception e) {
            // Catches every exception from the main block. It logs the exception through SWLog,
            // marks the result failed and stores the exception text, then falls through to return
            // the partially filled object.
            SWLog.i(TAG, e);
            swPlayInfo.setResultCode(-1);
            swPlayInfo.setErrorInfo(e.toString());
        }
        return swPlayInfo;
    }

    /**
     * 解析saas 返回数据
     */
    private static SWPlayInfo parseSaasData(String data) {
        // InstanceInfoBean.parse does the JSON reading; when it returns null, this method returns
        // null too.
        InstanceInfoBean instance = InstanceInfoBean.parse(data);
        SWPlayInfo swPlayInfo = null;
        if (instance != null) {
            swPlayInfo = new SWPlayInfo();
            swPlayInfo.setPadCode(instance.getInstanceCode());
            swPlayInfo.setSessionId(instance.getSessionId());
            swPlayInfo.setPackageName(instance.getAppPackageName());
            // Only the first TCP control entry and the first info inside it are used, and both
            // lists must be non-empty. Unlike parse, this path still returns an object marked
            // successful when they are empty.
            if (!instance.getTcpControlList().isEmpty()
                    && !instance.getTcpControlList().get(0).getControlInfoList().isEmpty()) {
                swPlayInfo.setControlIp(instance.getTcpControlList().get(0).getControlInfoList().get(0)
                        .getControlIp());
                swPlayInfo.setCmccLine(instance.getTcpControlList().get(0).getControlInfoList().get(0)
                        .getCmccLine());
                swPlayInfo.setCuLine(instance.getTcpControlList().get(0).getControlInfoList().get(0)
                        .getCuLine());
                swPlayInfo.setCtLine(instance.getTcpControlList().get(0).getControlInfoList().get(0)
                        .getCtLine());
                swPlayInfo.setControlPort(instance.getTcpControlList().get(0).getControlInfoList()
                        .get(0).getControlPort());
            }
            // The WebRTC control info and the gateway are each copied only when present, from the
            // first WebRTC control entry.
            if (!instance.getWebRtcControlList().isEmpty()) {
                if (!instance.getWebRtcControlList().get(0).getControlInfoList().isEmpty()) {
                    swPlayInfo.setWebRtcControlIp(instance.getWebRtcControlList().get(0).getControlInfoList()
                            .get(0).getControlIp());
                    swPlayInfo.setWebRtcControlPort(instance.getWebRtcControlList().get(0).getControlInfoList()
                            .get(0).getControlPort());
                }
                if (instance.getWebRtcControlList().get(0).getGateway() != null) {
                    swPlayInfo.setWebRtcGatewayIp(instance.getWebRtcControlList().get(0).getGateway()
                            .getGatewayIp());
                    swPlayInfo.setWebRtcGatewayPort(instance.getWebRtcControlList().get(0).getGateway()
                            .getGatewayPort());
                }
            }


            // Copied unconditionally, so whatever value the instance holds, including null,
            // replaces the current value.
            swPlayInfo.setWebrtcMode(instance.getWebRtcMode());

            // 处理 remoteList 解析
            int size = 0;
            // A null remote list counts as size 0, and then webrtcRemoteLists is left untouched.
            if(instance.getRemoteList() != null){
                size = instance.getRemoteList().size();
            }

            if(size > 0){
                WebrtcRemoteList[] lists = new WebrtcRemoteList[size];
                for (int i=0;i<size;i++){
                     RemoteBean remoteBean = instance.getRemoteList().get(i);
                     // A null RemoteBean leaves its slot in the array null. Each non-null one is
                     // copied field by field, including the per-line variants and the QUIC
                     // address, and then gets its isComplete computed.
                     if(remoteBean != null){
                         WebrtcRemoteList l = new WebrtcRemoteList();
                         l.remoteWsIp = remoteBean.getRemoteWsIp();
                         l.remoteWsCmccLine = remoteBean.getRemoteWsCmccLine();
                         l.remoteWsCuLine = remoteBean.getRemoteWsCuLine();
                         l.remoteWsCtLine = remoteBean.getRemoteWsCtLine();
                         l.remoteWsPort = remoteBean.getRemoteWsPort();
                         l.remoteUdpIp = remoteBean.getRemoteUdpIp();
                         l.remoteUdpCmccLine = remoteBean.getRemoteUdpCmccLine();
                         l.remoteUdpCuLine = remoteBean.getRemoteUdpCuLine();
                         l.remoteUdpCtLine = remoteBean.getRemoteUdpCtLine();
                         l.remoteUdpPort = remoteBean.getRemoteUdpPort();
                         l.remoteTcpIp = remoteBean.getRemoteTcpIp();
                         l.remoteTcpCmccLine = remoteBean.getRemoteTcpCmccLine();
                         l.remoteTcpCtLine = remoteBean.getRemoteTcpCtLine();
                         l.remoteTcpCuLine = remoteBean.getRemoteTcpCuLine();
                         l.remoteTcpPort = remoteBean.getRemoteTcpPort();

                         l.remoteQuicIp = remoteBean.getRemoteQuicIp();
                         l.remoteQuicCmccLine = remoteBean.getRemoteQuicCmccLine();
                         l.remoteQuicCtLine = remoteBean.getRemoteQuicCtLine();
                         l.remoteQuicCuLine = remoteBean.getRemoteQuicCuLine();
                         l.remoteQuicPort = remoteBean.getRemoteQuicPort();
                         l.checkIsComplete();
                         lists[i] = l;
                     }
                }
                swPlayInfo.setWebrtcRemoteLists(lists);
            }


            // 端规则处理
            swPlayInfo.androidRuleBean = instance.getAndroidRuleBean();

            // Replaces the default stream mode list {"1","2","4","5","6"} with whatever array the
            // instance returns.
            swPlayInfo.setStreamModeList(instance.getStreamModeList());

            swPlayInfo.setResultCode(0);
        }
        return swPlayInfo;
    }

    /**
     * Only the first remote entry is checked for tcpP2P, p2p, quic-p2p and webrtc-quic. For
     * example, "p2p" needs both a WebSocket IP and port and a UDP IP and port, while "webrtc-quic"
     * needs QUIC and UDP. "gw" checks the gateway and WebRTC control fields, and "tcp" checks the
     * TCP control fields. A null or unknown mode returns false.
     */
    public boolean checkControlInfoIsValid(String connectMode) {
       boolean isValid = false;
       if( "tcpP2P".equals(connectMode) || "p2p".equals(connectMode) || "quic-p2p".equals(connectMode) || "webrtc-quic".equals(connectMode)) {
           if (this.webrtcRemoteLists != null && this.webrtcRemoteLists.length > 0) {
               WebrtcRemoteList item = this.webrtcRemoteLists[0];
               if (item != null) {
                   if ("tcpP2P".equals(connectMode)) {
                       isValid = !TextUtils.isEmpty(item.remoteTcpIp) && item.remoteTcpPort > 0;
                   } else if ("p2p".equals(connectMode)) {
                       isValid = !TextUtils.isEmpty(item.remoteWsIp) && item.remoteWsPort > 0 && !TextUtils.isEmpty(item.remoteUdpIp) && item.remoteUdpPort > 0;
                   } else if ("quic-p2p".equals(connectMode)) {
                       isValid = !TextUtils.isEmpty(item.remoteQuicIp) && item.remoteQuicPort > 0;
                   } else if ("webrtc-quic".equals(connectMode)) {
                       isValid = !TextUtils.isEmpty(item.remoteQuicIp) && item.remoteQuicPort > 0
                               && !TextUtils.isEmpty(item.remoteUdpIp) && item.remoteUdpPort > 0;
                   }
               }
           }
       }else if("gw".equals(connectMode)){
           // All four must be present: a non-empty gateway IP, a positive gateway port, a
           // non-empty WebRTC control IP and a positive WebRTC control port.
           isValid = !TextUtils.isEmpty(this.webRtcGatewayIp) && (this.webRtcGatewayPort > 0) && !TextUtils.isEmpty(this.webRtcControlIp) && this.webRtcControlPort > 0;
       } else if("tcp".equals(connectMode)){
           // Uses only the TCP control endpoint that parse requires and that the SaaS path copies
           // from its first control info.
           isValid = !TextUtils.isEmpty(this.controlIp) && this.controlPort > 0;
       }
       return isValid;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getCmccLine() {
        return cmccLine;
    }

    public void setCmccLine(String cmccLine) {
        this.cmccLine = cmccLine;
    }

    public String getControlIp() {
        return controlIp;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public String getControlTactics() {
        return controlTactics;
    }

    public void setControlTactics(String controlTactics) {
        this.controlTactics = controlTactics;
    }

    public String getCtLine() {
        return ctLine;
    }

    public void setCtLine(String ctLine) {
        this.ctLine = ctLine;
    }

    public String getCuLine() {
        return cuLine;
    }

    public void setCuLine(String cuLine) {
        this.cuLine = cuLine;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaxFPS() {
        return maxFPS;
    }

    public void setMaxFPS(int maxFPS) {
        this.maxFPS = maxFPS;
    }

    public int getMinFPS() {
        return minFPS;
    }

    public void setMinFPS(int minFPS) {
        this.minFPS = minFPS;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public int getPlayAudio() {
        return playAudio;
    }

    public void setPlayAudio(int playAudio) {
        this.playAudio = playAudio;
    }

    public long getPlayOnLineTime() {
        return playOnLineTime;
    }

    public void setPlayOnLineTime(long playOnLineTime) {
        this.playOnLineTime = playOnLineTime;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    /**
     * 0 after a successful parse; -1 when no parser accepted the data or the main parse block
     * threw.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getStreamModeList() {
        return streamModeList;
    }

    public void setStreamModeList(String[] streamModeList) {
        this.streamModeList = streamModeList;
    }

    public String getTraceServer() {
        return traceServer;
    }

    public void setTraceServer(String traceServer) {
        this.traceServer = traceServer;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * May return null when no tiers were built. After appConfigList parsing, some slots can also
     * be null.
     */
    public VideoLevel[] getVideoLevels() {
        return videoLevels;
    }

    public void setVideoLevels(VideoLevel[] videoLevels) {
        this.videoLevels = videoLevels;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getWebRtcControlIp() {
        return webRtcControlIp;
    }

    public void setWebRtcControlIp(String webRtcControlIp) {
        this.webRtcControlIp = webRtcControlIp;
    }

    public int getWebRtcControlPort() {
        return webRtcControlPort;
    }

    public void setWebRtcControlPort(int webRtcControlPort) {
        this.webRtcControlPort = webRtcControlPort;
    }

    public String getWebRtcGatewayIp() {
        return webRtcGatewayIp;
    }

    public void setWebRtcGatewayIp(String webRtcGatewayIp) {
        this.webRtcGatewayIp = webRtcGatewayIp;
    }

    public int getWebRtcGatewayPort() {
        return webRtcGatewayPort;
    }

    public void setWebRtcGatewayPort(int webRtcGatewayPort) {
        this.webRtcGatewayPort = webRtcGatewayPort;
    }

    public String getWebRtcTraceServer() {
        return webRtcTraceServer;
    }

    public void setWebRtcTraceServer(String webRtcTraceServer) {
        this.webRtcTraceServer = webRtcTraceServer;
    }

    public String getWebrtcMode() {
        return webrtcMode;
    }

    public void setWebrtcMode(String webrtcMode) {
        this.webrtcMode = webrtcMode;
    }

    /**
     * Null unless a non-empty remote list was parsed; any slot whose source bean was null stays
     * null.
     */
    public WebrtcRemoteList[] getWebrtcRemoteLists() {
        return webrtcRemoteLists;
    }

    public void setWebrtcRemoteLists(WebrtcRemoteList[] webrtcRemoteLists) {
        this.webrtcRemoteLists = webrtcRemoteLists;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAndroidRuleBean(AndroidRuleBean androidRuleBean) {
        this.androidRuleBean = androidRuleBean;
    }

    /**
     * The rule info, when present, is appended after the closing brace of the object text.
     */
    @Override
    public String toString() {
        return "SWPlayInfo{" +
                "padCode='" + padCode + '\'' +
                ", controlIp='" + controlIp + '\'' +
                ", cmccLine='" + cmccLine + '\'' +
                ", cuLine='" + cuLine + '\'' +
                ", ctLine='" + ctLine + '\'' +
                ", controlPort=" + controlPort + '\'' +
                ", userId=" + userId + '\'' +
                ", videoQuality=" + videoQuality + '\'' +
                ", playOnLineTime=" + playOnLineTime + '\'' +
                ", maxFPS=" + maxFPS + '\'' +
                ", minFPS=" + minFPS + '\'' +
                ", bitrate=" + bitrate + '\'' +
                ", resolutionLevel=" + resolutionLevel + '\'' +
                ", encodeType=" + encodeType + '\'' +
                ", gop=" + gop + '\'' +
                ", playAudio=" + playAudio + '\'' +
                ", gameDownloadUrl='" + gameDownloadUrl + '\'' +
                ", traceServer='" + traceServer + '\'' +
                ", resultCode=" + resultCode +
                ", errorInfo='" + errorInfo + '\'' +
                ", width=" + width + '\'' +
                ", height=" + height + '\'' +
                ", videoLevels=" + Arrays.toString(videoLevels) + '\'' +
                ", webRtcControlIp='" + webRtcControlIp + '\'' +
                ", webRtcControlPort=" + webRtcControlPort +
                ", webRtcTraceServer='" + webRtcTraceServer + '\'' +
                ", webRtcGatewayIp='" + webRtcGatewayIp + '\'' +
                ", webRtcGatewayPort=" + webRtcGatewayPort +
                ", webrtcMode='" + webrtcMode + '\'' +
                ", streamModeList=" + Arrays.toString(streamModeList) +
                ", webrtcRemoteLists=" + Arrays.toString(webrtcRemoteLists) +
                ", controlTactics='" + controlTactics + '\'' +
                ", packageName='" + packageName + '\'' +
                ", currentLine='" + currentLine + '\'' +
                ", supportLines='" + supportLines + '\'' +
                '}' + (androidRuleBean != null ? ", androidRuleLists=" + androidRuleBean.getRuleInfo() : "");
    }

    /**
     * One quality tier. parse fills it with setters and then sets resolutionLevel and videoQuality
     * from the tier's position or its level name.
     */
    public static class VideoLevel {
        /**
         * 编码格式
         */
        public int encodeType;
        /**
         * 屏幕宽
         */
        public int width;
        /**
         * 屏幕高
         */
        public int height;
        /**
         * 最大帧率
         */
        public int maxFps;
        /**
         * 最小帧率
         */
        public int minFps;
        /**
         * 视频码率
         */
        public int bitrate;
        /**
         * 关键帧间隔
         */
        public int gop;
        /**
         * 分辨率
         */
        public int resolutionLevel;
        /**
         * 视频质量
         */
        public int videoQuality;


        /**
         * The delay bounds are set only by the eleven-argument constructor or by the setters;
         * neither parser touches them, so they stay 0.
         */
        public int maxDelay = 0;
        public int minDelay = 0;

        /**
         * The no-argument constructor starts with encodeType 2, a 720 by 1280 size, 30 and 15 fps,
         * bitrate 2048 and gop 150. parse then overwrites every field it cares about.
         */
        public VideoLevel() {
            encodeType = 2;
            width = 720;
            height = 1280;

            maxFps = 30;
            minFps = 15;

            bitrate = 2048;
            gop = 150;

            resolutionLevel = 0;
            videoQuality = 0;
        }

        /**
         * Fixes resolutionLevel at 0 and leaves both delays at 0.
         */
        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int videoQuality) {
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = 0;
            this.videoQuality = videoQuality;
        }

        /**
         * Sets every field, including the two delay bounds.
         */
        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int resolutionLevel, int videoQuality, int maxDelay, int minDelay) {
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.maxDelay = maxDelay;
            this.minDelay = minDelay;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getEncodeType() {
            return encodeType;
        }

        public void setEncodeType(int encodeType) {
            this.encodeType = encodeType;
        }

        public int getGop() {
            return gop;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getMaxDelay() {
            return maxDelay;
        }

        public void setMaxDelay(int maxDelay) {
            this.maxDelay = maxDelay;
        }

        public int getMaxFps() {
            return maxFps;
        }

        public void setMaxFps(int maxFps) {
            this.maxFps = maxFps;
        }

        public int getMinDelay() {
            return minDelay;
        }

        public void setMinDelay(int minDelay) {
            this.minDelay = minDelay;
        }

        public int getMinFps() {
            return minFps;
        }

        public void setMinFps(int minFps) {
            this.minFps = minFps;
        }

        public int getResolutionLevel() {
            return resolutionLevel;
        }

        public void setResolutionLevel(int resolutionLevel) {
            this.resolutionLevel = resolutionLevel;
        }

        public int getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Compares eight fields but not minFps, maxDelay or minDelay. Two levels that differ only
         * in minFps, 15 against 20, therefore compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof VideoLevel) {
                VideoLevel vl = (VideoLevel) o;
                if (vl.width == this.width
                        && vl.height == this.height
                        && vl.maxFps == this.maxFps
                        && vl.bitrate == this.bitrate
                        && vl.gop == this.gop
                        && vl.videoQuality == this.videoQuality
                        && vl.resolutionLevel == this.resolutionLevel
                        && vl.encodeType == this.encodeType) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Delegates to Object's identity-based hash.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

        /**
         * Formats with the device's default locale, which governs how the %d numbers are written.
         */
        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "encodetype: %d, width: %d, height: %d, maxfps: %d, minfps: %d, bitrate: %d, gop: %d, resolutionLevel: %d, videoQuality: %d, maxDelay: %d, minDelay: %d",
                    encodeType, width, height, maxFps, minFps, bitrate, gop, resolutionLevel, videoQuality, maxDelay, minDelay);
        }
    }


    /**
     * One remote endpoint set, with an IP and port for each of the WebSocket, UDP, TCP and QUIC
     * protocols. Each IP has CMCC, CU and CT line variants, which only the SaaS parser fills.
     */
    public static class WebrtcRemoteList {

        public String remoteWsIp;
        public String remoteWsCmccLine;
        public String remoteWsCuLine;
        public String remoteWsCtLine;

        public String remoteUdpIp;
        public String remoteUdpCmccLine;
        public String remoteUdpCuLine;
        public String remoteUdpCtLine;

        public String remoteTcpIp;
        public String remoteTcpCmccLine;
        public String remoteTcpCuLine;
        public String remoteTcpCtLine;

        public int remoteWsPort = 0;
        public int remoteUdpPort = 0;
        public int remoteTcpPort = 0;


        /**
         * Holds false until checkIsComplete runs; both parsers call it after filling an entry.
         */
        public boolean isComplete;

        public int remoteQuicPort = 0;
        public String remoteQuicIp;
        public String remoteQuicCmccLine;
        public String remoteQuicCuLine;
        public String remoteQuicCtLine;

        /**
         * True when the WebSocket IP, UDP IP, WebSocket port and TCP port are all set, or when the
         * TCP IP and UDP port are set. QUIC fields play no part. For example, a TCP IP with UDP
         * port 0 and no WebSocket IP gives false.
         */
        public void checkIsComplete() {

            boolean isP2PMode = !TextUtils.isEmpty(remoteWsIp)
                    && !TextUtils.isEmpty(remoteUdpIp)
                    && remoteWsPort > 0
                    && remoteTcpPort > 0;

            boolean isGWMode = !TextUtils.isEmpty(remoteTcpIp) && remoteUdpPort > 0;

            this.isComplete = isP2PMode || isGWMode;
        }

        /**
         * Prints every address and line field; the ports are listed after the QUIC group.
         */
        @Override
        public String toString() {
            return "WebrtcRemoteList{" +
                    "remoteWsIp='" + remoteWsIp + '\'' +
                    ", remoteWsCmccLine='" + remoteWsCmccLine + '\'' +
                    ", remoteWsCuLine='" + remoteWsCuLine + '\'' +
                    ", remoteWsCtLine='" + remoteWsCtLine + '\'' +
                    ", remoteUdpIp='" + remoteUdpIp + '\'' +
                    ", remoteUdpCmccLine='" + remoteUdpCmccLine + '\'' +
                    ", remoteUdpCuLine='" + remoteUdpCuLine + '\'' +
                    ", remoteUdpCtLine='" + remoteUdpCtLine + '\'' +
                    ", remoteTcpIp='" + remoteTcpIp + '\'' +
                    ", remoteTcpCmccLine='" + remoteTcpCmccLine + '\'' +
                    ", remoteTcpCuLine='" + remoteTcpCuLine + '\'' +
                    ", remoteTcpCtLine='" + remoteTcpCtLine + '\''+
                    ", remoteTcpPort=" + remoteTcpPort + '\''+

                    ", remoteQuicIp='" + remoteQuicIp + '\'' +
                    ", remoteQuicCmccLine='" + remoteQuicCmccLine + '\'' +
                    ", remoteQuicCuLine='" + remoteQuicCuLine + '\'' +
                    ", remoteQuicCtLine='" + remoteQuicCtLine + '\'' +
                    ", remoteQuicPort=" + remoteQuicPort + '\''+

                    ", remoteWsPort=" + remoteWsPort + '\''+
                    ", remoteUdpPort=" + remoteUdpPort + '\''+
                    '}';
        }
    }
}
