/*
 * Builds an instance description from a JSON service response and picks a streaming mode for it.
 * parse checks for code 0 and takes the first successList entry, or logs the first errorList entry
 * and stops. It then copies the identity fields and fills the control lists, remote endpoints and
 * rules, either from a nested connData object or directly from the entry. The helper parsers turn
 * each JSON array into ControlBean, RemoteBean or AndroidRuleBean objects and tolerate missing
 * keys. Once everything is filled, parseWebRtcMode walks streamModeList in order and returns the
 * first mode whose first endpoint has a non-empty address and a positive port, falling back to
 * tcp. JSON errors make parse return null instead of throwing.
 */
package com.nortetec.base.bean;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstanceInfoBean {

    private static final String TAG = "InstanceInfoBean";

    private String instanceCode;
    private String appPackageName;
    /**
     * This is the default order parseWebRtcMode tries when the response has no usable
     * streamModeList. Mode "3" (gateway) is only tried if the server lists it.
     */
    private String[] streamModeList = {"1", "2", "4"};
    private String sessionId;
    /**
     * Set only by parse, to one of p2p, tcpP2P, gw or tcp.
     */
    private String webRtcMode;
    /**
     * Starts as an empty list and is replaced wholesale, not merged, when parse finds a
     * controlList array.
     */
    private List<ControlBean> tcpControlList = new ArrayList<>();
    private List<ControlBean> webRtcControlList = new ArrayList<>();
    /**
     * Starts empty, but parse sets it to null when remoteList is an empty array or yields no
     * entries, because parseRemoteInfo returns null in those cases.
     */
    private List<RemoteBean> remoteList = new ArrayList<>();
    /**
     * Stays null unless androidRuleList has at least one element.
     */
    private AndroidRuleBean androidRuleBean;

    /**
     * Returns a filled bean only for a response with code 0 and a data object. It returns null for
     * unparsable text, a nonzero or missing code, missing data, any errorList response, or a JSON
     * type mismatch in a field that is read outside the inner try blocks.
     */
    public static InstanceInfoBean parse(String instanceDataString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(instanceDataString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A malformed string is only printed by the catch above; this check turns it into a null
        // result.
        if (jsonObject == null) {
            return null;
        }

        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                if (code == 0 && jsonObject.has("data")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    // Only the first success entry is used; later entries are ignored.
                    JSONArray successArr = dataObj.has("successList")
                            ? dataObj.getJSONArray("successList") : null;
                    if (successArr != null && successArr.length() > 0) {
                        dataObj = successArr.getJSONObject(0);
                    } else if (dataObj.has("errorList")) {
                        JSONArray errorArr = dataObj.getJSONArray("errorList");
                        if (errorArr != null && errorArr.length() > 0) {
                            JSONObject errorObj = errorArr.getJSONObject(0);

                            String errorInfo = null;
                            if (errorObj.has("errorMsg")) {
                                String errorMsg = errorObj.getString("errorMsg");
                                errorInfo = "only errorList errorMsg: " + errorMsg;
                            }
                            if (errorObj.has("errorCode")) {
                                String errorCode = errorObj.getString("errorCode");
                                errorInfo += "， errorCode: " + errorCode;

                            }
                            if (!TextUtils.isEmpty(errorInfo)) {
                                Log.e(TAG, errorInfo);
                            }
                        }
                        return null;
                    }

                    InstanceInfoBean instanceInfoBean = new InstanceInfoBean();
                    // padCode is read after instanceCode, so when both keys exist, padCode wins.
                    if (dataObj.has("instanceCode")) {
                        instanceInfoBean.setInstanceCode(dataObj.getString("instanceCode"));
                    }
                    if (dataObj.has("padCode")) {
                        instanceInfoBean.setInstanceCode(dataObj.getString("padCode"));
                    }
                    if (dataObj.has("sessionId")) {
                        instanceInfoBean.setSessionId(dataObj.getString("sessionId"));
                    }
                    if (dataObj.has("appPackageName")) {
                        instanceInfoBean.setAppPackageName(dataObj.getString("appPackageName"));
                    }

                    // A malformed or empty streamModeList keeps the default {"1","2","4"}. The
                    // error is swallowed here so the rest of the entry is still parsed. If one
                    // element fails midway, none of the array is applied.
                    if (dataObj.has("streamModeList")) {
                        try {
                            JSONArray streamModeArr = dataObj.getJSONArray("streamModeList");
                            if (streamModeArr != null && streamModeArr.length() > 0) {
                                String[] arr = new String[streamModeArr.length()];
                                for (int i = 0; i < streamModeArr.length(); i++) {
                                    arr[i] = streamModeArr.getString(i);
                                }
                                instanceInfoBean.setStreamModeList(arr);
                            }
                        } catch (JSONException e) {
                            //忽略
                        }
                    }

                    // Endpoint data may sit inside a connData object or directly on the entry.
                    // When connData exists, same-named top-level keys are not read at all.
                    if (dataObj.has("connData")) {
                        JSONObject connDataObj = dataObj.getJSONObject("connData");
                        if (connDataObj != null) {
                            if (connDataObj.has("controlList")) {
                                JSONArray controlListArr = connDataObj
                                        .getJSONArray("controlList");
                                List<ControlBean> controlBeanList = parseControlList(
                                        controlListArr);
                                instanceInfoBean.setTcpControlList(controlBeanList);
                            }
                            if (connDataObj.has("webRtcControlList")) {
                                JSONArray webRtcControlListArr = connDataObj
                                        .getJSONArray("webRtcControlList");
                                List<ControlBean> webRtcControlList = parseControlList(
                                        webRtcControlListArr);
                                instanceInfoBean.setWebRtcControlList(webRtcControlList);
                            }
                            if (connDataObj.has("remoteList")) {
                                JSONArray remoteArr = connDataObj.getJSONArray("remoteList");
                                List<RemoteBean> remoteInfoList = parseRemoteInfo(remoteArr);
                                instanceInfoBean.setRemoteList(remoteInfoList);
                            }
                            // An empty rule array makes parseAndroidRuleInfo return null, so the
                            // bean keeps no rule object.
                            if (connDataObj.has("androidRuleList")) {
                                JSONArray ruleArr = connDataObj.getJSONArray("androidRuleList");
                                AndroidRuleBean instanceRuleBean = parseAndroidRuleInfo(ruleArr);
                                instanceInfoBean.setAndroidRuleBean(instanceRuleBean);
                            }
                        }
                    } else {
                        if (dataObj.has("controlList")) {
                            JSONArray controlListArr = dataObj.getJSONArray("controlList");
                            List<ControlBean> controlBeanList = parseControlList(controlListArr);
                            instanceInfoBean.setTcpControlList(controlBeanList);
                        }
                        if (dataObj.has("webRtcControlList")) {
                            JSONArray webRtcControlListArr = dataObj
                                    .getJSONArray("webRtcControlList");
                            List<ControlBean> webRtcControlList = parseControlList(
                                    webRtcControlListArr);
                            instanceInfoBean.setWebRtcControlList(webRtcControlList);
                        }
                        if (dataObj.has("remoteList")) {
                            JSONArray remoteArr = dataObj.getJSONArray("remoteList");
                            List<RemoteBean> remoteInfoList = parseRemoteInfo(remoteArr);
                            instanceInfoBean.setRemoteList(remoteInfoList);
                        }
                        if (dataObj.has("androidRuleList")) {
                            JSONArray ruleArr = dataObj.getJSONArray("androidRuleList");
                            AndroidRuleBean instanceRuleBean = parseAndroidRuleInfo(ruleArr);
                            instanceInfoBean.setAndroidRuleBean(instanceRuleBean);
                        }
                    }

                    // Mode selection must run after every list is filled, because it reads
                    // streamModeList, remoteList and both control lists from the bean.
                    String webRtcMode = parseWebRtcMode(instanceInfoBean);
                    if (!"none".equals(webRtcMode)) {
                        // The chosen mode is stored on the bean before it is returned, so callers
                        // read it through getWebRtcMode.
                        instanceInfoBean.setWebRtcMode(webRtcMode);
                        return instanceInfoBean;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for a nonzero or missing code, missing data, or a caught JSON error.
        return null;
    }

    /**
     * Serializes the array back to text and hands it to AndroidRuleBean, which parses it again
     * into its map. An empty array yields null. The caller only passes arrays obtained through
     * getJSONArray, so the array is never null here.
     */
    private static AndroidRuleBean parseAndroidRuleInfo(JSONArray ruleArr) {
        AndroidRuleBean androidRuleBean = null;
        if (ruleArr.length() > 0) {
            androidRuleBean = new AndroidRuleBean();
            String ruleInfo = ruleArr.toString();
            androidRuleBean.setRuleInfo(ruleInfo);
        }
        return androidRuleBean;
    }

    /**
     * Builds one ControlBean from a control object. Any JSON type error, for example a non-numeric
     * port or a non-object element, discards the whole entry by returning null, and
     * parseControlList then skips it.
     */
    private static ControlBean parseControlInfo(JSONObject controlInfoObj) {
        ControlBean controlInfoBean = new ControlBean();
        try {
            if (controlInfoObj.has("controlCode")) {
                String controlCode = controlInfoObj
                        .getString("controlCode");
                controlInfoBean.setControlCode(controlCode);
            }

            // Only one of the two endpoint arrays is used, and they are never merged. When both
            // are present, the plain list is dropped entirely.
            JSONArray controlInfoArr = null;
            if (controlInfoObj.has("controlInfoList")) {
                controlInfoArr = controlInfoObj
                        .getJSONArray("controlInfoList");
            }
            //如果支持双通道，则使用webRtc通道
            if (controlInfoObj.has("webRtcControlInfoList")) {
                controlInfoArr = controlInfoObj
                        .getJSONArray("webRtcControlInfoList");
            }
            if (controlInfoArr != null) {
                // Each array element becomes one ControlInfoBean even when it has none of the
                // keys. Such an entry keeps null strings and port 0, so mode selection rejects it.
                for (int i = 0; i < controlInfoArr.length(); i++) {
                    ControlInfoBean controlInfo = new ControlInfoBean();
                    if (controlInfoArr.getJSONObject(i).has("controlIp")) {
                        controlInfo.setControlIp(
                                controlInfoArr.getJSONObject(i)
                                        .getString("controlIp"));
                    }

                    if (controlInfoArr.getJSONObject(i).has("cmccLine")) {
                        controlInfo.setCmccLine(
                                controlInfoArr.getJSONObject(i)
                                        .getString("cmccLine"));
                    }
                    if (controlInfoArr.getJSONObject(i).has("cuLine")) {
                        controlInfo.setCuLine(
                                controlInfoArr.getJSONObject(i)
                                        .getString("cuLine"));
                    }
                    if (controlInfoArr.getJSONObject(i).has("ctLine")) {
                        controlInfo.setCtLine(
                                controlInfoArr.getJSONObject(i)
                                        .getString("ctLine"));
                    }

                    if (controlInfoArr.getJSONObject(i).has("controlPort")) {
                        controlInfo.setControlPort(
                                controlInfoArr.getJSONObject(i)
                                        .getInt("controlPort"));
                    }

                    if (controlInfoArr.getJSONObject(i).has("traceServer")) {
                        controlInfo.setTraceServer(
                                controlInfoArr.getJSONObject(i)
                                        .getString("traceServer"));
                    }

                    // Appends through the getter into the list ControlBean created up front; no
                    // new list is set.
                    controlInfoBean.getControlInfoList().add(controlInfo);
                }
            }

            // A gateway is attached even when it lacks an ip or a port. Gateway mode later
            // requires both a non-empty ip and a port above 0.
            if (controlInfoObj.has("gateway")) {
                GatewayBean gatewayBean = new GatewayBean();
                JSONObject gatewayParamsObj = controlInfoObj
                        .getJSONObject("gateway");
                if (gatewayParamsObj.has("gatewayIp")) {
                    gatewayBean.setGatewayIp(
                            gatewayParamsObj.getString("gatewayIp"));
                }

                if (gatewayParamsObj.has("gatewayPort")) {
                    gatewayBean.setGatewayPort(
                            gatewayParamsObj.getInt("gatewayPort"));
                }
                controlInfoBean.setGateway(gatewayBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return controlInfoBean;
    }

    /**
     * Always returns a list, which is empty for a null or empty array. Elements that are not
     * objects, or that parseControlInfo rejects, are skipped while the rest are kept, so one bad
     * entry does not drop its neighbours.
     */
    private static List<ControlBean> parseControlList(JSONArray controlArr) {
        List<ControlBean> controlList = new ArrayList<>();
        if (controlArr != null && controlArr.length() > 0) {
            for (int i = 0; i < controlArr.length(); i++) {
                try {
                    JSONObject contolBeanObj = controlArr.getJSONObject(i);
                    ControlBean controlBean = parseControlInfo(contolBeanObj);
                    if (controlBean != null) {
                        controlList.add(controlBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return controlList;
    }

    /**
     * Unlike parseControlList, this returns null rather than an empty list when nothing is parsed.
     * Each object yields one RemoteBean with an ip, three line strings and a port for each of ws,
     * udp, tcp and quic. Missing keys are left unset, so a missing port stays 0.
     */
    private static List<RemoteBean> parseRemoteInfo(JSONArray remoteArr) {
        List<RemoteBean> remoteList = null;
        if (remoteArr != null && remoteArr.length() > 0) {
            for (int i = 0; i < remoteArr.length(); i++) {
                try {
                    JSONObject remoteObj = remoteArr.getJSONObject(i);
                    if (remoteObj != null) {
                        RemoteBean remoteInfoBean = new RemoteBean();
                        if (remoteObj.has("remoteWsIp")) {
                            remoteInfoBean.setRemoteWsIp(
                                    remoteObj.getString("remoteWsIp"));
                        }
                        if (remoteObj.has("remoteWsCmccLine")) {
                            remoteInfoBean.setRemoteWsCmccLine(
                                    remoteObj.getString("remoteWsCmccLine"));
                        }
                        if (remoteObj.has("remoteWsCuLine")) {
                            remoteInfoBean.setRemoteWsCuLine(
                                    remoteObj.getString("remoteWsCuLine"));
                        }
                        if (remoteObj.has("remoteWsCtLine")) {
                            remoteInfoBean.setRemoteWsCtLine(
                                    remoteObj.getString("remoteWsCtLine"));
                        }
                        if (remoteObj.has("remoteWsPort")) {
                            remoteInfoBean.setRemoteWsPort(
                                    remoteObj.getInt("remoteWsPort"));
                        }

                        if (remoteObj.has("remoteUdpIp")) {
                            remoteInfoBean.setRemoteUdpIp(
                                    remoteObj.getString("remoteUdpIp"));
                        }
                        if (remoteObj.has("remoteUdpCmccLine")) {
                            remoteInfoBean.setRemoteUdpCmccLine(
                                    remoteObj.getString("remoteUdpCmccLine"));
                        }
                        if (remoteObj.has("remoteUdpCuLine")) {
                            remoteInfoBean.setRemoteUdpCuLine(
                                    remoteObj.getString("remoteUdpCuLine"));
                        }
                        if (remoteObj.has("remoteUdpCtLine")) {
                            remoteInfoBean.setRemoteUdpCtLine(
                                    remoteObj.getString("remoteUdpCtLine"));
                        }
                        if (remoteObj.has("remoteUdpPort")) {
                            remoteInfoBean.setRemoteUdpPort(
                                    remoteObj.getInt("remoteUdpPort"));
                        }

                        if (remoteObj.has("remoteTcpIp")) {
                            remoteInfoBean.setRemoteTcpIp(
                                    remoteObj.getString("remoteTcpIp"));
                        }
                        if (remoteObj.has("remoteTcpCmccLine")) {
                            remoteInfoBean.setRemoteTcpCmccLine(
                                    remoteObj.getString("remoteTcpCmccLine"));
                        }
                        if (remoteObj.has("remoteTcpCuLine")) {
                            remoteInfoBean.setRemoteTcpCuLine(
                                    remoteObj.getString("remoteTcpCuLine"));
                        }
                        if (remoteObj.has("remoteTcpCtLine")) {
                            remoteInfoBean.setRemoteTcpCtLine(
                                    remoteObj.getString("remoteTcpCtLine"));
                        }
                        if (remoteObj.has("remoteTcpPort")) {
                            remoteInfoBean.setRemoteTcpPort(
                                    remoteObj.getInt("remoteTcpPort"));
                        }

                        if (remoteObj.has("remoteQuicIp")) {
                            remoteInfoBean.setRemoteQuicIp(
                                    remoteObj.getString("remoteQuicIp"));
                        }
                        if (remoteObj.has("remoteQuicCmccLine")) {
                            remoteInfoBean.setRemoteQuicCmccLine(
                                    remoteObj.getString("remoteQuicCmccLine"));
                        }
                        if (remoteObj.has("remoteQuicCuLine")) {
                            remoteInfoBean.setRemoteQuicCuLine(
                                    remoteObj.getString("remoteQuicCuLine"));
                        }
                        if (remoteObj.has("remoteQuicCtLine")) {
                            remoteInfoBean.setRemoteQuicCtLine(
                                    remoteObj.getString("remoteQuicCtLine"));
                        }
                        if (remoteObj.has("remoteQuicPort")) {
                            remoteInfoBean.setRemoteQuicPort(
                                    remoteObj.getInt("remoteQuicPort"));
                        }

                        // The list is created only when the first entry succeeds, which is why the
                        // result can be null.
                        if (remoteList == null) {
                            remoteList = new ArrayList<>();
                        }
                        remoteList.add(remoteInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return remoteList;
    }

    /**
     * 设备支持的流模式 1：P2P WebRTC 模式，
     * 2：直连（TCP）模式 3：中继（Gateway）模式 4：内网（TCP）模式。默认是1,2,4,均支持。
     * 按列表顺序取第一个可用的模式，均不可用时返回 tcp
     */
    private static String parseWebRtcMode(InstanceInfoBean instanceInfoBean) {
        // This default is also returned when the list is empty or holds only unknown codes. In
        // that case tcp is chosen even though no tcp control endpoint was checked.
        String webRtcMode = "tcp";

        if (instanceInfoBean != null) {
            String[] streamModeList = instanceInfoBean.streamModeList;
            if (streamModeList != null && streamModeList.length > 0) {
                // Order matters. With the default {"1","2","4"} and a first remote entry that has
                // both ws and udp endpoints, p2p is returned before any tcp endpoint is looked at.
                for (String streamMode : streamModeList) {
                    if (TextUtils.isEmpty(streamMode)) {
                        //忽略
                        continue;
                    }
                    // Unknown codes such as "5" match no case and are passed over.
                    switch (streamMode) {
                        case "1"://P2P WebRTC模式
                            // Only the first remote entry is examined. For example, wsPort 8080
                            // with udpPort 0 fails the check, and the loop moves on to the next
                            // listed mode.
                            List<RemoteBean> remoteList = instanceInfoBean.remoteList;
                            if (remoteList != null && remoteList.size() > 0) {
                                RemoteBean remoteBean = instanceInfoBean.remoteList.get(0);
                                if (remoteBean == null) {
                                    // This break only leaves the switch, so the loop continues
                                    // with the next mode rather than ending the search.
                                    break;
                                }

                                String wsIp = remoteBean.getRemoteWsIp();
                                int wsPort = remoteBean.getRemoteWsPort();
                                String udpIp = remoteBean.getRemoteUdpIp();
                                int udpPort = remoteBean.getRemoteUdpPort();
                                if (!TextUtils.isEmpty(wsIp) && wsPort > 0 &&
                                        !TextUtils.isEmpty(udpIp) && udpPort > 0) {
                                    webRtcMode = "p2p";
                                    return webRtcMode;
                                }
                            }
                            break;
                        case "2": //直连（TCP）模式
                            List<RemoteBean> remoteTcpList = instanceInfoBean.remoteList;
                            if (remoteTcpList != null && remoteTcpList.size() > 0) {
                                RemoteBean remoteBean = instanceInfoBean.remoteList.get(0);
                                if (remoteBean == null) {
                                    break;
                                }

                                // Direct mode needs only the tcp address and port of the first
                                // remote entry, independent of its ws or udp fields.
                                String tcpIp = remoteBean.getRemoteTcpIp();
                                int tcpPort = remoteBean.getRemoteTcpPort();
                                if (!TextUtils.isEmpty(tcpIp) && tcpPort > 0) {
                                    webRtcMode = "tcpP2P";
                                    return webRtcMode;
                                }
                            }
                            break;
                        case "3": //中继（Gateway）模式
                            // Gateway mode reads webRtcControlList, not tcpControlList. It needs a
                            // usable first endpoint in the first control entry and also a gateway
                            // with a non-empty ip and a positive port.
                            List<ControlBean> gatewayControlList = instanceInfoBean.webRtcControlList;
                            if (gatewayControlList != null && gatewayControlList.size() > 0) {
                                ControlBean controlBean = instanceInfoBean.webRtcControlList.get(0);
                                if (controlBean == null) {
                                    break;
                                }

                                List<ControlInfoBean> controlInfoList = controlBean
                                        .getControlInfoList();
                                if (controlInfoList != null && controlInfoList.size() > 0) {
                                    ControlInfoBean controlInfoBean = controlBean
                                            .getControlInfoList().get(0);
                                    String controlIp = controlInfoBean.getControlIp();
                                    int controlPort = controlInfoBean.getControlPort();
                                    if (!TextUtils.isEmpty(controlIp) && controlPort > 0) {
                                        GatewayBean gatewayBean = controlBean.getGateway();
                                        if (gatewayBean != null) {
                                            String gatewayIp = gatewayBean.getGatewayIp();
                                            int gatewayPort = gatewayBean.getGatewayPort();
                                            if (!TextUtils.isEmpty(gatewayIp) && gatewayPort > 0) {
                                                webRtcMode = "gw";
                                                return webRtcMode;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "4": //内网（TCP）模式
                            // Mode 4 checks the first tcpControlList entry. On success it returns
                            // the same tcp value as the fallback, except that the loop stops
                            // there.
                            List<ControlBean> tcpControlList = instanceInfoBean.tcpControlList;
                            if (tcpControlList != null && tcpControlList.size() > 0) {
                                ControlBean controlBean = instanceInfoBean.tcpControlList.get(0);
                                if (controlBean == null) {
                                    break;
                                }

                                List<ControlInfoBean> controlInfoList = controlBean
                                        .getControlInfoList();
                                if (controlInfoList != null && controlInfoList.size() > 0) {
                                    ControlInfoBean controlInfoBean = controlBean
                                            .getControlInfoList().get(0);

                                    String tcpControlIp = controlInfoBean.getControlIp();
                                    int tcpControlPort = controlInfoBean.getControlPort();
                                    if (!TextUtils.isEmpty(tcpControlIp) && tcpControlPort > 0) {
                                        webRtcMode = "tcp";
                                        return webRtcMode;
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
        return webRtcMode;
    }

    /**
     * Null unless androidRuleList had at least one element.
     */
    public AndroidRuleBean getAndroidRuleBean() {
        return androidRuleBean;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    /**
     * Can return null after parse when remoteList had no usable entries.
     */
    public List<RemoteBean> getRemoteList() {
        return remoteList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String[] getStreamModeList() {
        return streamModeList;
    }

    public List<ControlBean> getTcpControlList() {
        return tcpControlList;
    }

    public List<ControlBean> getWebRtcControlList() {
        return webRtcControlList;
    }

    public String getWebRtcMode() {
        return webRtcMode;
    }

    public void setAndroidRuleBean(AndroidRuleBean androidRuleBean) {
        this.androidRuleBean = androidRuleBean;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public void setRemoteList(List<RemoteBean> remoteList) {
        this.remoteList = remoteList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Replaces the order parseWebRtcMode uses. Setting it after parse does not recompute
     * webRtcMode, because the mode is chosen only inside parse.
     */
    public void setStreamModeList(String[] streamModeList) {
        this.streamModeList = streamModeList;
    }

    public void setTcpControlList(List<ControlBean> tcpControlList) {
        this.tcpControlList = tcpControlList;
    }

    public void setWebRtcControlList(List<ControlBean> webRtcControlList) {
        this.webRtcControlList = webRtcControlList;
    }

    public void setWebRtcMode(String webRtcMode) {
        this.webRtcMode = webRtcMode;
    }

    private static String forTest(String s) {
        return s;
    }

}
