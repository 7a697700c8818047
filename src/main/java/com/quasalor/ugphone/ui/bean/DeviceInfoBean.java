/*
 * Gson model for a device connection response. It holds top-level device and session identifiers,
 * a server token and URL, a room id, ICE server entries, and a nested resultInfo describing
 * session, merchant, pad and control endpoint lists. Each @SerializedName gives the JSON key, so
 * renaming a Java field does not affect parsing as long as the annotation stays. The nested static
 * classes mirror the JSON nesting level by level.
 */
package com.quasalor.ugphone.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInfoBean {

    @SerializedName("device_id")
    public String device_id;

    @SerializedName("padCode")
    public String padCode;
    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("resultInfo")
    public ResultInfoDTO resultInfo;
    @SerializedName("serverToken")
    public String serverToken;
    @SerializedName("url")
    public String url;
    @SerializedName("uuid")
    public String uuid;
    /**
     * A boxed Long, so it stays null when the key is absent rather than defaulting to 0.
     */
    @SerializedName("room_id")
    public Long room_id;
    @SerializedName("ice")
    public List<IceDTO> ice;

    public static class ResultInfoDTO {

        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("controlTactics")
        public String controlTactics;
        @SerializedName("domain")
        public String domain;
        @SerializedName("userId")
        public int userId;
        @SerializedName("merchantInfo")
        public MerchantInfoDTO merchantInfo;
        /**
         * Declared as List<?>, so Gson parses the elements without a target type, as generic maps,
         * lists, strings or numbers. The same holds for wssList and videoList.
         */
        @SerializedName("tcpSslList")
        public List<?> tcpSslList;
        @SerializedName("webControlList")
        public List<WebControlListDTO> webControlList;
        @SerializedName("webRtcControlList")
        public List<WebRtcControlListDTO> webRtcControlList;
        @SerializedName("wssList")
        public List<?> wssList;
        @SerializedName("videoList")
        public List<?> videoList;
        @SerializedName("padList")
        public List<PadListDTO> padList;
        @SerializedName("controlList")
        public List<ControlListDTO> controlList;

        public static class MerchantInfoDTO {

            @SerializedName("appkey")
            public String appkey;
            @SerializedName("appSecret")
            public String appSecret;
        }

        /**
         * Each entry pairs a control code with its list of IP, port and trace-server endpoints.
         */
        public static class WebControlListDTO {

            @SerializedName("webControlCode")
            public String webControlCode;
            @SerializedName("webControlInfoList")
            public List<WebControlInfoListDTO> webControlInfoList;

            public static class WebControlInfoListDTO {

                @SerializedName("controlIp")
                public String controlIp;
                /**
                 * A primitive int, so a missing port parses as 0. The same holds for every port
                 * field below.
                 */
                @SerializedName("controlPort")
                public int controlPort;
                @SerializedName("traceServer")
                public String traceServer;
            }
        }


        /**
         * Same shape as WebControlListDTO, with an added gateway address for each control code.
         */
        public static class WebRtcControlListDTO {

            @SerializedName("controlCode")
            public String controlCode;
            @SerializedName("gateway")
            public GatewayDTO gateway;
            @SerializedName("webRtcControlInfoList")
            public List<WebRtcControlInfoListDTO> webRtcControlInfoList;

            public static class GatewayDTO {

                @SerializedName("gatewayIp")
                public String gatewayIp;
                @SerializedName("gatewayPort")
                public int gatewayPort;
            }

            public static class WebRtcControlInfoListDTO {

                @SerializedName("controlIp")
                public String controlIp;
                @SerializedName("controlPort")
                public int controlPort;
                @SerializedName("traceServer")
                public String traceServer;
            }
        }

        public static class PadListDTO {

            @SerializedName("padCode")
            public String padCode;
            @SerializedName("padType")
            public String padType;
            @SerializedName("padStatus")
            public String padStatus;
            @SerializedName("videoCode")
            public String videoCode;
            @SerializedName("controlCode")
            public String controlCode;
        }

        /**
         * Same shape as WebControlListDTO, under the controlList key.
         */
        public static class ControlListDTO {

            @SerializedName("controlCode")
            public String controlCode;
            @SerializedName("controlInfoList")
            public List<ControlInfoListDTO> controlInfoList;

            public static class ControlInfoListDTO {

                @SerializedName("controlIp")
                public String controlIp;
                @SerializedName("controlPort")
                public int controlPort;
                @SerializedName("traceServer")
                public String traceServer;
            }
        }
    }

    public static class IceDTO {

        public String username;
        public String password;
        public List<String> urls;

    }
}
