/*
 * Collects device, network and location attributes into static fields and packs them into a
 * DMDevice.Device protobuf message. init stores the context and fills the cheap identifiers at
 * once. It then submits a background task on the SDK IO executor that probes device type, MAC, SIM
 * operator and IPv6, and finally starts an asynchronous IP lookup request. That request's callback
 * fills ip, country, region, city and geo, falling back to plain-text IP echo services, the system
 * locale, a configured Location and the Geocoder when fields are missing or the request fails.
 * getDeviceInfo reads whatever the static fields hold at call time, so values set by the
 * background task or the callback stay empty until those finish.
 */
package com.bririvan.global.sdk.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.system.Os;
import android.system.StructStat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bririvan.global.sdk.common.core.PlatformSdk;
import com.bririvan.global.sdk.common.proto.DMDevice;
import com.bririvan.global.sdk.net.HttpClient;
import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.tools.ContextInitializer;
import com.bririvan.global.sdk.tools.Md5Util;
import com.bririvan.global.sdk.n.ScreenUtils;
import com.bririvan.global.sdk.n.SdkLogger;
import com.bririvan.global.sdk.http.HttpCall;
import com.bririvan.global.sdk.http.HttpCallback;
import com.bririvan.global.sdk.http.HttpRequest;
import com.bririvan.global.sdk.http.HttpResponse;
import com.bririvan.global.sdk.http.HttpResponseBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Almost all state is static and shared by every instance, including any created with the public
 * default constructor; only networkType is per instance.
 */
public class DeviceUtils {

    /**
     * android id
     */
    public static String androidId = "";

    /**
     * md5加密后的android id
     */
    public static String androidIdMd5 = "";

    /**
     * 运营商 0 未知 1 移动 2 联通 3 电信
     */
    public static int operator = 0;

    /**
     * 设备型号
     */
    public static String model = "";

    /**
     * 设备品牌
     */
    public static String brand = "";

    /**
     * 获取到的设备所处的环境 0 未知 1 wifi, 2 2g 3 3g 4 4g 5 5g
     */
    public int networkType = 0;

    /**
     * 设备类型
     */
    public static int deviceType = 0;

    /**
     * Public IP as reported by the lookup service or the echo-service fallbacks; stays "" until
     * the asynchronous lookup completes.
     */
    public static String ip = "";
    /**
     * Written by the IP lookup callback through setGeo, or directly by refreshLegacyInfo;
     * getDeviceInfo copies it only when it is non-null.
     */
    public static DMDevice.Device.Geo geo;

    /**
     * Built as "Android " plus the release string, e.g. "Android 13".
     */
    public static String osVersion = "";

    /**
     * 系统启动标识
     */
    public static String bootMark = "";

    /**
     * 系统启动更新标识
     */
    public static String updateMark = "";

    /**
     * 主板mac
     */
    public static String mac = "";

    /**
     * Set by init and used by every probe that needs a system service, the Geocoder or the user
     * agent; getDeviceInfo re-runs init when it is still null.
     */
    public static Context appContext;

    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 0;

    /**
     * ip v6
     */
    public static String ipv6 = "";

    /**
     * 谷歌广告标识符
     */
    public static String gaid = "";

    /**
     * 所处国家和城市
     */
    public static double longitude = 0;
    /**
     * Zero and NaN both count as "no coordinate" here, because the checks use Math.abs(x) > 0,
     * which is false for 0 and for NaN.
     */
    public static double latitude = 0;
    /**
     * Filled only when the lookup returns both a country code and a region, as country code, a
     * dash, then region, e.g. "US" and "California" give "US-California".
     */
    public static String region = "";
    /**
     * Taken from the lookup response or, when that is empty and coordinates exist, from the
     * Geocoder locality.
     */
    public static String city = "";
    /**
     * Three-letter ISO country code derived from a two-letter one by setIsoCountry.
     */
    public static String isoCountry = "";

    /**
     * The context must be set before the background task runs, because getDeviceType,
     * getMacAddress2 and getOperator all read appContext.
     */
    public void init(Context context) {
        try {
            appContext = context;
            //获取谷歌广告标识符
            gaid = ActivityChecker.getGaid(context);

            //获取androidId
            androidId = ActivityChecker.getAndroidId(appContext);
            // The MD5 is computed only for a non-empty id, so androidIdMd5 keeps its previous
            // value (initially "") otherwise.
            if (!TextUtils.isEmpty(androidId)) {
                //md5 加密 androidId
                androidIdMd5 = Md5Util.md5(androidId);
            }

            brand = ScreenUtils.getBrand();
            model = ScreenUtils.getModel();
            osVersion = "Android " + Build.VERSION.RELEASE;
            // 获取屏幕宽度
            screenWidth = ScreenUtils.getScreenWidth(context);
            // 获取屏幕高度
            screenHeight = ScreenUtils.getScreenHeight(context);
            // 获取启动标识
            bootMark = readBootId();
            // 获取系统更新标识
            updateMark = getSystemUpdateMark();

            // Runs before the background task is submitted, so ContextInitializer is set up by the
            // time any of the background probes start.
            ContextInitializer.getInstance().init(context);

            // Work here runs off the calling thread, so init returns before deviceType, mac,
            // operator, ipv6 and the location fields are filled; any call to setOperator or
            // setDeviceType made before this task finishes is overwritten by it.
            PlatformSdk.getIoExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    // Any failure in one probe skips the later ones, including the IP lookup,
                    // since they share this single try.
                    try {
                        // 获取设备类型
                        deviceType = getDeviceType();
                        // 获取mac地址
                        mac = getMacAddress2();
                        // 获取运营商
                        operator = getOperator();
                        // 获取ipV6地址
                        ipv6 = getIpv6Address();

                        // 先由ip 所处国家 城市 经纬度 这一块只在初始化的时候获取一次就可以了
                        requestIpInfo();
                    } catch (Throwable throwable) {
                        SdkLogger.error("DeviceUtils 初始化子线程获取设备信息异常: " + throwable);
                    }
                }
            });
        } catch (Exception e) {
            // Only failures in the synchronous part land here; failures inside the submitted task
            // are caught by its own handler.
            SdkLogger.error("DeviceUtils 初始化异常 : " + e);
        }
    }


    /**
     * 请求ip2city接口获取ip 地理位置相关信息
     */
    private void requestIpInfo() {

        // The default User-Agent header is removed and replaced with the device's own user agent
        // string.
        HttpRequest httpRequest =
                new HttpRequest.HttpRequestBuilder()
                        .url("https://ip2city.example/json")
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", ScreenUtils.getUserAgent(appContext))
                        .get()
                        .build();

        // enqueue is asynchronous, so the callback may run after init and after early
        // getDeviceInfo calls.
        HttpClient.getInstance()
                .newCall(httpRequest)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {
                        try {
                            // A null or unsuccessful response, or an empty body, falls through
                            // without any fallback; only exceptions and onFailure trigger
                            // refreshLegacyInfo.
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    HttpResponseBody result = response.body();
                                    if (result != null) {
                                        String json = ActivityChecker.readAsString(result.content());

                                        SdkLogger.info("请求Acme ip信息成功 : " + json);

                                        // optString yields "" and optDouble yields NaN for absent
                                        // keys.
                                        JSONObject jsonObj = new JSONObject(json);
                                        // When the lookup gives no IP, fetchIpFromCheckIp makes a
                                        // blocking request on this callback thread.
                                        ip = jsonObj.optString("ip");
                                        if (TextUtils.isEmpty(ip)) {
                                            fetchIpFromCheckIp();
                                        }
                                        // An empty country code falls back to the system locale
                                        // country; otherwise it is converted to the three-letter
                                        // form.
                                        String countryCode = jsonObj.optString("country_code");
                                        if (TextUtils.isEmpty(countryCode)) {
                                            loadCountry();
                                        } else {
                                            String regionInfo = jsonObj.optString("region");
                                            if (!TextUtils.isEmpty(regionInfo)) {
                                                region = countryCode + "-" + regionInfo;
                                            }
                                            setCountryCode(countryCode);
                                        }

                                        city = jsonObj.optString("city");
                                        // Absent lon or lat yield NaN, which fails the test below
                                        // and routes to buildGeo; e.g. lon -73.9 and lat 40.7 pass
                                        // and are used as given.
                                        longitude = jsonObj.optDouble("lon");
                                        latitude = jsonObj.optDouble("lat");
                                        DMDevice.Device.Geo tempGeo;
                                        // Nonzero lon and lat, western and southern ones
                                        // included, are kept as given. A zero or absent (NaN)
                                        // value falls back to buildGeo.
                                        if (Math.abs(longitude) > 0 && Math.abs(latitude) > 0) {
                                            // The Geocoder reads the longitude and latitude
                                            // statics just assigned above, so these assignments
                                            // must come first.
                                            if (TextUtils.isEmpty(city)) {
                                                resolveCity();
                                            }
                                            DMDevice.Device.Geo.Builder builder = DMDevice.Device.Geo.newBuilder();
                                            builder.setLon(longitude);
                                            builder.setLat(latitude);
                                            tempGeo = builder.build();
                                        } else {
                                            // buildGeo may replace the zero or NaN coordinates
                                            // with a configured Location before building the
                                            // message.
                                            tempGeo = buildGeo();
                                        }
                                        setGeo(tempGeo);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            SdkLogger.error("请求Acme ip信息成功,但解析异常 : " + e);
                            // A parse or processing error still fills the missing fields through
                            // the fallback path.
                            refreshLegacyInfo();
                        }
                    }

                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        // Network or IO failure of the lookup request goes straight to the
                        // fallback path.
                        refreshLegacyInfo();
                    }
                });
    }

    /**
     * 使用系统语言 地区参数作为国家和城市
     */
    public static void loadCountry() {
        /**
         * 系统语言环境 相关参数
         */
        Locale systemLocale = Locale.getDefault();
        // Uses the country of the default locale, e.g. "US" from en_US; an empty country leaves
        // isoCountry unchanged.
        if (systemLocale != null) {
            String country= systemLocale.getCountry();
            SdkLogger.info("DeviceUtils 获取的两位国家代码 : " + country);
            setIsoCountry(country);
        }
    }

    public static void setIsoCountry(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Converts a two-letter code to three letters, e.g. "US" to "USA"; an unknown code
            // makes getISO3Country throw MissingResourceException, which propagates to the caller.
            isoCountry = new Locale("", countryCode).getISO3Country();
            SdkLogger.info("DeviceUtils 获取的三位国家代码 : " + isoCountry);
        }
    }

    /**
     * Same effect as setIsoCountry; only the three-letter code is stored.
     */
    public static void setCountryCode(String countryCode) {
        setIsoCountry(countryCode);
    }

    /**
     *  旧版本获取所处国家和城市 ip
     */
    private void refreshLegacyInfo() {
        // Fills only what is still missing, so values already obtained from the lookup are kept.
        try {
            // 获取经纬度
            if (geo == null || TextUtils.isEmpty(city)) {
                // geo is rebuilt whenever city is empty, even when a geo already exists.
                geo = buildGeo();
            }
            if (TextUtils.isEmpty(ip)) {
                fetchIpFromCheckIp();
            }
            if (TextUtils.isEmpty(isoCountry)) {
                loadCountry();
            }
        } catch (Throwable throwable) {
            SdkLogger.error("DeviceUtils 旧版本获取ip信息异常: " + throwable);
        }
    }

    /**
     * read online
     */
    private void fetchIpFromCheckIp() {
        // Blocking network read on the calling thread; the result goes straight into the static ip
        // field.
        URL url;
        BufferedReader buf = null;
        try {
            url = new URL("https://checkip.amazonaws.com");
            buf = new BufferedReader(
                    new InputStreamReader(
                            url.openStream()));

            // Only the first line of the response is taken as the address.
            ip = buf.readLine();
            if (TextUtils.isEmpty(ip)) {
                ip = fetchIpFromIpify();
            }
        } catch (Exception e) {
            // Any error, including a failed connection, switches to the second echo service.
            ip = fetchIpFromIpify();
        } finally {
            // Logged in finally, so the final ip is reported on both the success and the fallback
            // paths.
            SdkLogger.debug("请求到的ip地址: " + ip);
            if (null != buf) {
                try {
                    buf.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private String fetchIpFromIpify() {
        URL url;
        // On any exception the initial "" is returned.
        String result = "";
        BufferedReader buf = null;
        try {
            url = new URL("https://api.ipify.org");
            buf = new BufferedReader(
                    new InputStreamReader(
                            url.openStream()));

            result = buf.readLine();
            SdkLogger.debug("请求链路二得到的ip地址: " + result);
        } catch (Exception e) {
            return result;
        } finally {
            if (null != buf) {
                try {
                    buf.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * 获取ipv6地址
     */
    private String getIpv6Address() {
        // Returns the first non-loopback, non-link-local IPv6 address found, or "" when none
        // exists or enumeration fails.
        String result = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String tempAddress = addr.getHostAddress();
                        // More than one piece after splitting on ':' means the text contains a
                        // colon, which here marks an IPv6 address; IPv4 text splits into a single
                        // piece.
                        String[] tempArr = tempAddress.split(":");
                        if (tempArr.length > 1) {
                            // 去除掉本地ip 即局域网ip
                            if (!tempAddress.startsWith("fe80:")) {
                                SdkLogger.debug("获取到的ipv6地址: " + tempAddress);
                                if (!"::1".equals(tempAddress)) {
                                    result = tempAddress;
                                }
                                // Returns at the first qualifying address, so interface and
                                // address enumeration order decides which one wins.
                                return result;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 获取当前Ipr地址
     *
     * @return InetAddress 当前Ipr地址
     */
    private InetAddress getLocalInetAddress() {
        // Finds the first non-loopback IPv4 address, identified by having no ':' in its text;
        // returns null when none exists or enumeration fails.
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface
                    .getNetworkInterfaces();
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi
                        .nextElement();
                Enumeration<InetAddress> enumerationAddress = networkInterface
                        .getInetAddresses();
                while (enumerationAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumerationAddress
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress.getHostAddress().indexOf(":") == -1) {
                        ip = inetAddress;
                        // break only leaves the address loop; the check below ends the interface
                        // loop once an address was found.
                        break;
                    } else {
                        // Reset so an earlier non-matching address of this interface cannot stop
                        // the outer loop.
                        ip = null;
                    }
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            ip = null;
        }

        return ip;
    }

    /**
     * 如果已有经纬度则直接使用 没有则使用用户传入的定位信息
     */
    private DMDevice.Device.Geo buildGeo() {
        // Returns a Geo with coordinates when any source provides non-zero ones, otherwise an
        // empty Geo; also writes the chosen coordinates back to the statics.
        DMDevice.Device.Geo.Builder geo = DMDevice.Device.Geo.newBuilder();
        try {
            // 如果经纬度无效
            if (!(Math.abs(longitude) > 0) || !(Math.abs(latitude) > 0)) {
                Location location = PlatformSdk.getConfigManager().getLocation();
                if (location != null) {
                    SdkLogger.error("根据用户手动传入的定位信息来获取经纬度");
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    SdkLogger.error("用户传入的定位信息为空,无法获取经纬度");
                }
            }
            // 如果不为0
            if (Math.abs(longitude) > 0 && Math.abs(latitude) > 0) {
                geo.setLon(longitude);
                geo.setLat(latitude);
                if (TextUtils.isEmpty(city)) {
                    // Looks up the city only when it is still missing, using the coordinates just
                    // confirmed.
                    resolveCityFromLocation();
                }
            }
        } catch (Exception e) {
            SdkLogger.error("获取定位异常 :" + e);
        }

        return geo.build();
    }

    /**
     * Same as resolveCityFromLocation.
     */
    public static void resolveCity() {
        resolveCityFromLocation();
    }

    /**
     * 根据经纬度获取城市地址信息
     */
    public static void resolveCityFromLocation() {
        // Performs a blocking reverse geocode from the static latitude and longitude; needs
        // appContext set.
        try {
            // Locale.US makes the returned locality use English names.
            Geocoder geocoder = new Geocoder(appContext, Locale.US);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // An empty or null result leaves city unchanged; only the first match is used.
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
                SdkLogger.info("根据经纬度获取到的city = " + city);
            }
        } catch (Throwable throwable) {
            SdkLogger.error("根据经纬度获取city信息异常 : " + throwable);
        }
    }

    /**
     * 获取设备信息
     *
     * @return DMDevice.Device
     */
    public DMDevice.Device getDeviceInfo() {
        // Any exception while filling is logged and the builder is still built, so a partly filled
        // message can be returned.
        DMDevice.Device.Builder builder = DMDevice.Device.newBuilder();
        try {

            // Re-running init here only refills the synchronous fields before this build;
            // background fields and location stay unset for this call.
            if (appContext == null) {
                Context newContext = PlatformSdk.getConfigManager().getContext();
                SdkLogger.error("getDeviceInfo()->Context为空,已重新获取: " + (newContext == null));
                if (newContext != null) {
                    SdkLogger.error("getDeviceInfo()->Context重新获取后不为空,开始重新初始化");
                    init(newContext);
                }
            }


            // 设备ip
            builder.setIp(ip);
            // android id
            builder.setAndroidId(androidId);
            // android id md5
            builder.setAndroidIdMd5(androidIdMd5);
            // 设备类型
            builder.setDeviceType(deviceType);
            // 设备品牌
            builder.setBrand(brand);
            // 设备型号
            builder.setModel(model);
            // 设备操作系统类型
            builder.setOs(1);
            // 操作系统版本
            builder.setOsv(osVersion);
            // 设备所处环境
            builder.setNetwork(getNetworkType());
            // 运营商
            builder.setOperator(operator);
            // 屏幕宽度
            builder.setWidth(screenWidth);
            // 屏幕高度
            builder.setHeight(screenHeight);
            // 位置经纬度
            if (geo != null) {
                // Guarded because a protobuf builder rejects a null message.
                builder.setGeo(geo);
            }
            // 系统启动标识符
            builder.setBootMark(bootMark);
            // 系统更新标识符
            builder.setUpdateMark(updateMark);
            // 主板mac
            builder.setMac(mac);
            // ipv6
            builder.setIpv6(ipv6);
            // 谷歌广告标识符
            builder.setGaid(gaid);
            // 浏览器标识符
            builder.setUserAgent(ScreenUtils.getUserAgent(appContext));
            // 设备当前方向
            builder.setOrientation(ActivityChecker.isPortrait(appContext) ? 1 : 2);
        } catch (Exception e) {
            SdkLogger.error("获取的设备信息异常 : " + e);
        }
        // Network type and orientation are read live each call; all other values come from the
        // cached statics.
        return builder.build();
    }

    /**
     * 获取系统更新标识
     *
     * @return mark
     */
    private String getSystemUpdateMark() {
        // Returns the access time of /data/data as seconds.fraction text, or "" on failure.
        String result = "";
        try {
            // On API 27 and later the nanosecond field is used, e.g. seconds 1234 and nanos 567
            // give "1234.567".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                StructStat stat = Os.stat("/data/data");
                /**
                 * from android 8.1 on, it could get the update mark from the
                 * field of st_atim.
                 */
                result = stat.st_atim.tv_sec + "." + stat.st_atim.tv_nsec;
            } else {
                // Older versions expose only whole seconds, so ".0" is appended to keep the same
                // format.
                StructStat stat = Os.stat("/data/data");
                /**
                 * when device OS less than android 8.1, it could only get the update mark from
                 * the field of st_atime.
                 */
                result = stat.st_atime + ".0";
            }
        } catch (Exception e) {
            SdkLogger.error("获取系统启动更新标识异常 : " + e);
        }
        return result;
    }

    /**
     * Reads the kernel boot id; returns "" when the file is missing.
     */
    private String readBootId() {
        String ai = "";
        try {
            //	/proc/sys/kernel/random/boot_id
            File buildPropReader = new File("/proc/sys/kernel/random/boot_id");
            if (buildPropReader.exists()) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(buildPropReader);
                    BufferedReader rb = new BufferedReader(new InputStreamReader(is));
                    ai = rb.readLine();
                    // A line shorter than 36 characters makes substring throw; the empty catch
                    // then leaves the trimmed line as the result.
                    ai = ai.trim();
                    // 36 is the length of the textual UUID form: 32 hex digits plus 4 dashes.
                    ai = ai.substring(0, 36);
                } catch (Exception e) {
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.error("获取系统启动标识异常 : " + e);
        }
        return ai;
    }

    /**
     * Picks a source by API level; the sources are not chained, so an empty result from the chosen
     * one leaves "".
     */
    private String getMacAddress2() {
        String mac = "";
        try {
            String macSerial = "";
            // API 24 and later read the hardware address of the interface holding the first IPv4
            // address.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                macSerial = readInterfaceMac();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                macSerial = readWlanMac();
            } else {
                // Below API 23 the Wi-Fi connection info is used; any exception, e.g. a null
                // service, returns "".
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macSerial = wifiInfo.getMacAddress();
            }
            if (!TextUtils.isEmpty(macSerial)) {
                mac = macSerial;
            }
        } catch (Exception e) {
        }
        return mac;
    }

    private String readWlanMac() {
        String str = "";
        String macSerial = "";
        try {
            // Runs cat in a separate process and takes the first line of its output.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
        }
        // Falls back to the eth0 address file only when wlan0 gave nothing.
        if (TextUtils.isEmpty(macSerial)) {
            try {
                String url = "/sys/class/net/eth0/address";
                String result = readFileContent(url);
                macSerial = result;
                if (!TextUtils.isEmpty(result) && result != "") {
                    // 17 characters is six hex pairs plus five colons; longer text, e.g. with a
                    // trailing newline, is uppercased and cut to that length, while shorter text
                    // is kept as read.
                    if (result.length() > 17) {
                        macSerial = result.toUpperCase().substring(0, 17);
                    }
                }
            } catch (Exception e) {
           }
        }
        return macSerial;
    }

    /**
     * A null address from getLocalInetAddress, or an interface without a hardware address, throws
     * and is caught, returning "".
     */
    private String readInterfaceMac() {
        String mac = "";
        try {
            InetAddress localInetAddress = getLocalInetAddress();
            NetworkInterface network = NetworkInterface.getByInetAddress(localInetAddress);
            byte[] bytes = network.getHardwareAddress();
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                if (i != 0) {
                    builder.append(':');
                }
                // Masking with 0xFF turns a negative byte into 0 to 255, e.g. byte -1 becomes
                // "ff".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Single hex digits get a leading zero, e.g. 0x0A becomes "0a", so each byte is
                // two characters.
                builder.append(s.length() == 1 ? 0 + s : s);
            }
            // Example: bytes 00 1A 2B 3C 4D 5E give "00:1A:2B:3C:4D:5E".
            mac = builder.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * The reader is closed only when reading succeeds; exceptions propagate to the caller.
     */
    private String readFileContent(String path) throws Exception {
        FileReader fl = new FileReader(path);
        String ret = readAll(fl);
        fl.close();
        return ret;
    }

    private String readAll(Reader fw) throws Exception {
        StringBuilder builder = new StringBuilder();
        int charread = -1;
        int bufferLen = 4096;
        char[] buf = new char[bufferLen];
        // Reads in 4096-character chunks until read returns -1 at end of stream.
        while ((charread = fw.read(buf)) >= 0) {
            builder.append(buf, 0, charread);
        }
        return builder.toString();
    }

    /**
     * 获取设备所处的网络环境
     *
     * @return netType
     */
    private int getNetworkType() {
        // Returns 1 for Wi-Fi and 2 to 5 for mobile generations; anything else falls back to the
        // networkType field.
        try {
            if (appContext != null) {
                ConnectivityManager mConnectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivity != null) {
                    NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                    // No active or available network, or a type other than Wi-Fi or mobile, e.g.
                    // Ethernet, falls through to the default.
                    if (info != null && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        }
                        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            return getNetworkGeneration(info);
                        }
                    }
                }
            } else {
                SdkLogger.error("mContext对象为空,无法获取设备所处的网络环境");
            }
        } catch (Exception e) {
            SdkLogger.error("获取设备所处的网络环境异常 : " + e);
        }
        return networkType;
    }

    /**
     * Maps the mobile subtype to a generation number; unlisted subtypes return the networkType
     * field.
     */
    private int getNetworkGeneration(NetworkInfo info) {
        int netType = 0;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE: // 4G
            // IWLAN is grouped with LTE and reported as 4.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE_CA
                netType = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_HSPA: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3G (联通3G WCDMA内部转为HSDPA 电信3G CDMA网络转为EVDO)
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 3G TD_SCDMA非公网运营商
                netType = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:// 2G (移动和联通 2G GPRS) (电信的 2G是CDMA网络取值为4)
            case TelephonyManager.NETWORK_TYPE_EDGE:// 2G (移动和联通 2G EDGE) (电信的 2G是CDMA网络取值为7)
            case TelephonyManager.NETWORK_TYPE_CDMA:// 2G CDMA
            case TelephonyManager.NETWORK_TYPE_1xRTT:// 2G CDMA 1xRTT
            case TelephonyManager.NETWORK_TYPE_IDEN:// 2G IDEN
            case TelephonyManager.NETWORK_TYPE_GSM: // 2G GSM
                netType = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_NR: // 5g
                netType = 5;
                break;
            default:
                netType = networkType;
                break;
        }
        return netType;
    }


    /**
     * 设置运营商
     *
     * @param operator
     * @return operator
     */
    public static int setOperator(int operator) {
        // Returns the assigned value; the background task in init later overwrites it with the
        // SIM-based result.
        return DeviceUtils.operator = operator;
    }


    /**
     * 设置设备类型
     *
     * @param deviceType
     * @return deviceType
     */
    public static int setDeviceType(int deviceType) {
        // Returns the assigned value; the background task in init later overwrites it with the
        // detected type.
        return DeviceUtils.deviceType = deviceType;
    }


    /**
     * 运营商
     *
     * @return operator
     */
    private int getOperator() {
        // Without a context the operator is reported as 0 (unknown).
        if (appContext == null) {
            SdkLogger.error("mContext对象为空,无法获取设备运营商");
            return 0;
        }
        int operatorCode = 0;
        String providersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            // providersName starts as the raw numeric code so the log shows it when no prefix
            // matches.
            String iNumeric = telephonyManager.getSimOperator();
            providersName = iNumeric;
            if (!TextUtils.isEmpty(iNumeric)) {
                // Matches on prefixes of the SIM operator numeric code; the groups share no
                // prefix, so at most one of them applies.
                if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002") || iNumeric.startsWith("46004") || iNumeric.startsWith("46007")) {
                    providersName = "中国移动";
                    operatorCode = 1;
                }
                if (iNumeric.startsWith("46001") || iNumeric.startsWith("46006") || iNumeric.startsWith("46009")) {
                    providersName = "中国联通";
                    operatorCode = 2;
                }
                if (iNumeric.startsWith("46003") || iNumeric.startsWith("46005") || iNumeric.startsWith("46011")) {
                    providersName = "中国电信";
                    operatorCode = 3;
                }
                // This prefix changes only the logged name; operatorCode stays 0.
                if (iNumeric.startsWith("46015")) {
                    providersName = "中国广电";
                }

            }
        }
        SdkLogger.debug("获取的运营商: " + providersName + " ,operator = " + operatorCode);
        return operatorCode;
    }

    /**
     * 获取设备类型
     *
     * @return int 0, 1, 3 对应的设备类型, 2 未找到
     */
    private int getDeviceType() {
        // The checks run in this order, so a device matching several categories gets the first,
        // e.g. tablet before phone; 2 means none matched.
        if (ScreenUtils.isTablet(appContext)) {
            return 0;
        } else if (ScreenUtils.isPhone(appContext)) {
            return 1;
        } else if (ScreenUtils.isTv(appContext)) {
            return 3;
        }
        return 2;
    }

    /**
     * Returns the single shared instance held by InstanceHolder.
     */
    public static DeviceUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is initialized, which JVM class
     * initialization makes thread-safe.
     */
    public static class InstanceHolder {
        public static final DeviceUtils INSTANCE = new DeviceUtils();

        public static DeviceUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the geo it stored, which may be null.
     */
    public static DMDevice.Device.Geo setGeo(DMDevice.Device.Geo geo) {
        return DeviceUtils.geo = geo;
    }

}
