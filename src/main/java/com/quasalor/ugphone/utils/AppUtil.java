/*
 * Static helpers that read device, network and package details and open system screens, store
 * pages or chat apps. Device-info values share the static cache map: cacheDeviceInfo fills it in
 * one pass only while it is empty, and each per-key getter reads its key first, then loads the
 * value and stores it when the entry is null or empty. Some identifiers are also persisted through
 * LocalDataSource, so a value loaded once is reused on later runs. Several helpers read
 * App.instance or App.currentActivity, so those must be set before the helpers are called.
 */
package com.quasalor.ugphone.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.base.sp.UserAppConfigShareprefence;
import com.quasalor.ugphone.base.sp.UserAppSharedPreferencesConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AppUtil {
    /**
     * Public and not final. It is the log tag for LogUtil.debug calls and the value returned by
     * getTag.
     */
    public static String TAG=AppUtil.class.getSimpleName();
    /**
     * Keys into cache. cacheDeviceInfo writes all ten, and each getter or getCached* wrapper reads
     * one.
     */
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MAC = "mac";
    public static final String KEY_ANDROID_ID = "android_id";
    public static final String KEY_LOCAL_IP_ADDRESS = "local_ip_address";
    public static final String KEY_IS_DEVICE_ROOTED = "is_device_rooted";
    public static final String KEY_SIM_OPERATOR = "sim_operator";
    public static final String KEY_IMSI_CODE = "imsi_code";
    public static final String KEY_IP_ADDRESS = "ip_address";
    public static final String KEY_CLIENT_ID = "client_id";
    public static final String KEY_ADJUST_ID = "adjust_id";
    /**
     * Stripped from the version name by getVersionNumber.
     */
    public static final String DOT = ".";
    // In-memory cache of device info values, keyed by the KEY_* constants
    public static HashMap<String, String> cache = new HashMap<>();


    /**
     * Deletes every dot from versionName and parses the remaining digits, so "1.2.3" becomes 123.
     * A name with any non-digit left after removing dots throws NumberFormatException.
     */
    public static int getVersionNumber(Context context){
        return Integer.parseInt(getVersionName(context).replace(DOT, ""));
    }

    /**
     * Below API 24 it reads the wlan0 sysfs file. From 24 on it scans network interfaces for
     * wlan0. Any exception, or a null or empty result, gives "".
     */
    public static String getDeviceMacAddress(Context context)  {
        String macStr = "";
        try {
            macStr = Build.VERSION.SDK_INT < 24 ? readWlanMacAddress() : getHardwareMacAddress();
        } catch (Exception exception) {
        }
        return !TextUtils.isEmpty(macStr) ? macStr : "";
    }
    /**
     * Returns an ACTION_VIEW intent for an APK file. On API 26+ without install permission, it
     * opens the unknown-sources screen on App.currentActivity and returns a bare Intent with no
     * action or data, which callers must not treat as an install intent.
     */
    public static Intent buildInstallIntent(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                AppUtil.openUnknownSourcesSettings(App.currentActivity);
                return new Intent();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24 the APK is shared as a content URI. The authority is packageName plus
        // ".fileprovider" and must match the provider declared in the manifest.
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read that URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            try {
                LogUtil.printConsole(context.getApplicationContext().getPackageName());
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                // If FileProvider rejects the file, for example because it is outside the
                // configured paths, a plain file Uri is used.
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        return intent;
    }
    /**
     * A null activity counts as dead, so callers can use this as a single guard before touching
     * the UI.
     */
    public static boolean isActivityDead(Activity activity) {
        return activity==null||activity.isFinishing() || activity.isDestroyed();
    }
    /**
     * Prefers the OAID. When it is empty or contains the zero-UUID pattern, it joins the Settings
     * Android ID (if not empty) with the persisted random UUID, for example "abc" + "u-1" gives
     * "abcu-1". With no Android ID, the UUID alone is returned.
     */
    public static String buildDeviceId() {
        String oaid = DeviceIdentifier.getOAID(App.instance);
        if (TextUtils.isEmpty(oaid) || oaid.contains("00000000-0000-0000-0000-000000000000")) {
            StringBuffer stringBuffer = new StringBuffer();
            String androidId = DeviceIdentifier.getAndroidID(App.instance);
            String uuid = AppUtil.getOrCreateRandomId();
            if (!TextUtils.isEmpty(androidId)) {
                stringBuffer.append(androidId);
            }
            stringBuffer.append(uuid);
            return stringBuffer.toString();
        }
        return oaid;
    }
    /**
     * Current STREAM_MUSIC volume. It returns 3 when the audio service is missing or any call
     * throws.
     */
    public static int getMusicVolume(Context context) {
        int miusicvolum = 3;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                miusicvolum = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            return miusicvolum;
        } catch (Exception e) {
            return 3;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * Captures the printed stack trace. A positive length keeps at most that many characters, so
     * length 100 on a 40-character trace keeps all 40. A length of zero or less keeps the whole
     * trace.
     */
    public static String getStackTraceString(Throwable e, int length) {
        String trace;
        if (e != null) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(outputStream);
                e.printStackTrace(printStream);
                trace = outputStream.toString();
                if (length > 0) {
                    trace = trace.substring(0, length > trace.length() ? trace.length() : length);
                }
                outputStream.close();
                printStream.close();
            } catch (Exception exception) {
                // If printing or truncating fails, only the throwable's toString is returned.
                trace = e.toString();
            }
        } else {
            trace = null;
        }
        // A null throwable yields "" rather than null.
        return trace == null ? "" : trace;
    }

    /**
     * Any exception, such as a SecurityException without phone-state permission, leaves imei
     * empty. An empty result or the fifteen-zero string falls back to the Settings Android ID, and
     * "" is returned if both are empty.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceImei(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception exception) {
        }
        if (TextUtils.isEmpty(imei) || imei.equals("000000000000000")) {
            imei = getAndroidIdFromSettings(context);
        }
        return !TextUtils.isEmpty(imei) ? imei : "";
    }

    public static String getAndroidIdFromSettings(Context context) {
        String ANDROID_ID = "";
        try {
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return ANDROID_ID;
    }

    /**
     * Reads the persisted Android ID first. On a miss it queries Settings through
     * App.currentActivity and persists the result. Because empty counts as a miss, an empty value
     * is queried again on the next call.
     */
    public static String getStoredAndroidId() {
        String androidId = LocalDataSource.getInstance().getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = getAndroidIdFromSettings(App.currentActivity);
            LocalDataSource.getInstance().setAndroidId(androidId);
        }
        return androidId;
    }

    /**
     * Instance method, so it needs an AppUtil object. The current process name is used as the
     * package name. A secondary process named like "pkg:remote" fails the lookup and returns "".
     */
    public String getRunningAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(getCurrentProcessName(context), 0);
            return info.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getRunningAppLabel. It returns null when the process name is not an installed
     * package.
     */
    public Drawable getRunningAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(getCurrentProcessName(context), 0);
            return info.loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null context gives null. Any Throwable from the label lookup is logged and also gives null.
     */
    public static String getAppName(Context context) {
        if (context == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            LogUtil.debug(TAG,"获取应用名称错误" + e.getMessage());
        }
        return null;
    }

    /**
     * Cache-first Android ID. On a miss with a null context it returns "_" without caching.
     * Otherwise it loads through getStoredAndroidId and caches even an empty result, which is then
     * loaded again next time.
     */
    public static String getAndroidId(Context context) {
        String androidId = cache != null ? cache.get(KEY_ANDROID_ID) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(androidId)) {
            if (context == null) {
                return "_";
            }

            androidId = getStoredAndroidId();
            if (cache != null) {
                cache.put(KEY_ANDROID_ID, androidId);
            }
            return androidId;
        }

        return androidId;
    }

    /**
     * Cache-first IMEI with the same miss rules as getAndroidId. Values come from getStoredImei,
     * so a value persisted earlier is preferred over a fresh device read.
     */
    public static String getImei(Context context) {
        String imei = cache != null ? cache.get(KEY_IMEI) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(imei)) {
            if (context == null) {
                return "_";
            }

            imei = getStoredImei();
            if (cache != null) {
                cache.put(KEY_IMEI, imei);
            }
            return imei;
        }

        return imei;
    }

    /**
     * Persisted IMEI first. On a miss it reads from App.instance through getDeviceImei, whose
     * Android ID fallback means the stored value may be an Android ID, and persists it.
     */
    public static String getStoredImei() {
        String imei = LocalDataSource.getInstance().getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = getDeviceImei(App.instance);
            LocalDataSource.getInstance().setImei(imei);
        }
        return imei;
    }

    /**
     * Needs a connected active network. On mobile it returns the first non-loopback IPv4 address
     * found on any interface, not only the mobile one. On Wi-Fi it converts WifiInfo's integer
     * address. No connection, other network types or no IPv4 match give null.
     */
    public static String getIpAddress2(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()))
        {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try
                {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface nif = en.nextElement();
                        Enumeration<InetAddress> inet = nif.getInetAddresses();
                        while (inet.hasMoreElements()) {
                            InetAddress ip = inet.nextElement();
                            if ((!ip.isLoopbackAddress()) && ((ip instanceof Inet4Address))) {
                                return ip.getHostAddress();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }}
            else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                try {
                    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipAddress = wifiInfo.getIpAddress();
                    return intToIp(ipAddress);
                } catch (Exception e) {
                    return ";";
                }
            }
        }
        return null;
    }

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "."
                + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * Maps IntenetUtil.getNetworkState codes 1 to 5 to fixed labels.
     */
    public static String getNetworkType(Context context) {
        String netType;
        int netCode = IntenetUtil.getNetworkState(context);
        switch (netCode) {
            case 1:
                netType = "WIFI";
                break;
            case 2:
                netType = "2G";
                break;
            case 3:
                netType = "3G";
                break;
            case 4:
                netType = "4G";
                break;
            case 5:
                netType = "5G";
                break;
            // Codes 0 and 6 report the raw subtype number as text, for example subtype 13 gives
            // "13". A zero subtype, or any unlisted code, gives the fixed fallback label.
            case 0:
            case 6:
                int netI = IntenetUtil.getNetworkSubtype(context);
                if (netI != 0) {
                    netType = String.valueOf(netI);
                } else {
                    netType = "无";
                }
                break;
            default:
                netType = "无";
                break;
        }
        return netType;
    }
    /**
     * In Facebook mode both URLs must be non-null, and messengerUrl is chosen only when the
     * com.facebook.orca package is installed. Otherwise the watsApp URL is used. A missing
     * required URL makes the call return without opening anything.
     */
    public static void openCustomerService(Context context, String messengerUrl, String facebookUrl, boolean isUseFacebookService, String watsApp) {
        String url = null;
        if (isUseFacebookService) {
            if (messengerUrl == null || facebookUrl == null) {
                return;
            }

            if (isPackageInstalled(App.instance, "com.facebook.orca")) {
                url = messengerUrl;
            } else {
                url = facebookUrl;
            }
        } else {
            if (watsApp == null) {
                return;
            }
            url = watsApp;
        }
        // URLs with the hard-coded chat prefix open in the in-app WebViewActivity, and that launch
        // is not guarded. Every other URL goes to ACTION_VIEW, and a failed launch is ignored.
        if (url.contains("https://chat.ssrchat.com/")) {
            Intent intent= WebViewActivity.newIntent(context, url, "customer_service");
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception exception) {
            }
        }


    }

    public static void openApp( Context context,String pkgName) {
        try {
            Intent resolveIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(resolveIntent);
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
            } catch (ActivityNotFoundException anfe) {
            }
        }
    }

    public static void openMarket(Context context) {
        String pkgName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    /**
     * Checks only the type of the active network, not whether it is connected. No connectivity
     * service gives false.
     */
    public static boolean isMobileDataConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
            return false;
        }
    }
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    /**
     * NameNotFoundException means not installed and yields false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (pkgName != null) {
            pkgName.isEmpty();
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info == null ? false : true;
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
    /**
     * Opens Wi-Fi settings only when Wi-Fi is reported available. Otherwise, or if that launch
     * fails, it opens general settings through the unguarded openSystemSettings.
     */
    public static void openWifiSettings(Context context) {
        if (isWifiAvailable(context)) {
            try {
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                openSystemSettings(context);
            }
        } else {
            openSystemSettings(context);
        }
    }
    /**
     * An empty channel gives false. Otherwise it is true only when the channel contains none of
     * the nine markers, for example "app_hw" gives false and "app_xyz" gives true. Matching is by
     * substring, so "_mi" also matches "_mix".
     */
    public static boolean isFilteredChannel(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else {
            return !channel.contains("_hw")
                    && !channel.contains("_oppo")
                    && !channel.contains("_vivo")
                    && !channel.contains("_mi")
                    && !channel.contains("_qq")
                    && !channel.contains("_other")
                    && !channel.contains("_official")
                    && !channel.contains("_update")
                    && !channel.contains("_at");
        }
    }
    /**
     * True when the channel name contains "_ks" anywhere. An empty or missing channel gives false.
     */
    public static boolean isKsChannel(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else {
            return channel.contains("_ks");
        }
    }
    /**
     * Same test as isFilteredChannel with two extra markers, eleven in all. Every channel this
     * accepts is also accepted by isFilteredChannel, but not the reverse.
     */
    public static boolean isPureChannel(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else {
            return !channel.contains("_hw")
                    && !channel.contains("_oppo")
                    && !channel.contains("_vivo")
                    && !channel.contains("_mi")
                    && !channel.contains("_qq")
                    && !channel.contains("_other")
                    && !channel.contains("_official")
                    && !channel.contains("_update")
                    && !channel.contains("_at")
                    && !channel.contains("_douyin")
                    && !channel.contains("_baidu");
        }
    }
    /**
     * Null context or a failed package lookup gives null, which makes getVersionNumber throw.
     */
    public static String getVersionName(Context context) {
        if (context == null) return null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns 0 for a null context or a failed lookup.
     */
    public static int getVersionCode(Context context) {
        if (context == null) return 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the IMEI only when PermissionUtil reports phone-state permission. It uses getImei on
     * API 26+ and getDeviceId below. Unlike getDeviceImei, it has no Android ID fallback, so any
     * failure gives "".
     */
    public static String readImei(Context activity) {
        String imei = "";
        if (PermissionUtil.hasPhoneStatePermission(activity)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (SecurityException securityException) {
                System.out.println("");
            } catch (Exception exception) {
                System.out.println("");
            }
        }

        return !TextUtils.isEmpty(imei) ? imei : "";


    }

    /**
     * Reads a string from this app's manifest meta-data. A missing key or a non-string value
     * yields null from Bundle.getString. "" comes only when the app info lookup fails or there is
     * no meta-data bundle.
     */
    public static String getMetaData(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (applicationInfo != null) {
            if (applicationInfo.metaData != null) {
                return applicationInfo.metaData.getString(name);
            }
        }

        return "";
    }

    /**
     * The channel read here drives isFilteredChannel, isKsChannel and isPureChannel.
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }



    /**
     * The GDPR flag defaults to true and the CCPA flag to false. A GDPR flag of false always
     * blocks ads. GDPR true with CCPA false allows them. When both are true, ads are allowed only
     * outside DateUtil's restricted period.
     */
    public static boolean isAdAllowed() {
        boolean isAllowed = false;
        boolean isAllowedGDPR = UserAppConfigShareprefence.getBoolean(UserAppSharedPreferencesConfig.KEY_GDPR_ALLOWED, true);
        if (isAllowedGDPR) {
            boolean isAllowedCCPA = UserAppConfigShareprefence.getBoolean(UserAppSharedPreferencesConfig.KEY_CCPA_ALLOWED, false);
            if (isAllowedCCPA) {
                isAllowed = !DateUtil.isInRestrictedPeriod();
            } else {
                isAllowed = true;
            }
        }
        return isAllowed;
    }


    /**
     * Any failure, including a missing service, gives false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager am = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            return am.isEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists enabled accessibility service components only when the ACCESSIBILITY_ENABLED setting
     * is 1. The colon-separated setting "a/.S1:b/.S2" yields ["a/.S1", "b/.S2"]. A missing setting
     * yields an empty list.
     */
    public static List<String> getAccessibilityServices(Context  mContext) {
        List<String> list = new ArrayList<String>();
        try {
            int accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

            System.out.println("isAccessibilitySettingsOn" + accessibilityEnabled);
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(
                        mContext.getApplicationContext().getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    while (mStringColonSplitter.hasNext()) {
                        String components = mStringColonSplitter.next();
                        list.add(components);
                        LogUtil.printConsole( components);
                    }

                }

            }
        } catch (Settings.SettingNotFoundException e) {
        }
        return list;
    }

    /**
     * Fills the cache in one pass only while it is empty, so once any single getter has stored a
     * key this does nothing. All ten values are read before any is stored. Android ID here comes
     * straight from Settings, without the persistence getStoredAndroidId uses.
     */
    public static void cacheDeviceInfo(Context context) {
        if (cache != null && cache.size() == 0) {

            String imei = getDeviceImei(context);
            String simOperatorName = getSimOperatorName(context);
            String androidId = getAndroidIdFromSettings(context);
            String mac = getMacAddress2(context);
            String imsiCode = getNetworkOperatorCode(context);
            String localIpAddress = getLocalIpAddress();
            String rootStatus = String.valueOf(RootUtil.isDeviceRooted());
            String ipAddress = getIpAddress2(context);
            String exId = getStoredDeviceId();
            String adjustId = getStoredAdjustId();

            cache.put(KEY_IMEI, imei);
            cache.put(KEY_SIM_OPERATOR, simOperatorName);
            cache.put(KEY_ANDROID_ID, androidId);
            cache.put(KEY_MAC, mac);
            cache.put(KEY_IMSI_CODE, imsiCode);
            cache.put(KEY_LOCAL_IP_ADDRESS, localIpAddress);
            cache.put(KEY_IS_DEVICE_ROOTED, rootStatus);
            cache.put(KEY_IP_ADDRESS, ipAddress);
            cache.put(KEY_CLIENT_ID, exId);
            cache.put(KEY_ADJUST_ID, adjustId);
        }
    }

    /**
     * Returns the first non-loopback address of any family, so it may be IPv6, unlike the
     * IPv4-only mobile branch of getIpAddress2. It returns null on failure or when nothing
     * matches.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface
                    .getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface ni = nis.nextElement();
                for (Enumeration<InetAddress> ias = ni.getInetAddresses(); ias
                        .hasMoreElements(); ) {
                    InetAddress ia = ias.nextElement();
                    if (!ia.isLoopbackAddress()) {
                        return ia.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.debug(TAG,"获取ip失败" + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the MAC from WifiManager. A null MAC or any exception gives "_".
     */
    public static String getMacAddress(Context context) {
        try {
            String macAddress = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
            return macAddress != null ? macAddress : "_";
        } catch (Exception e) {
            e.printStackTrace();
            return "_";
        }
    }

    /**
     * Ignores the context and delegates to the interface scan.
     */
    public static String getMacAddress2(Context context) {
        return AppUtil.getWlan0MacAddress();
    }

    /**
     * Formats each interface's hardware address but returns only the one named wlan0, compared
     * without case. It returns "" when there is no wlan0 or a scan fails.
     */
    public static String getWlan0MacAddress() {
        String str = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] buf = networkInterface.getHardwareAddress();
                if (buf == null || buf.length == 0) {
                    continue;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : buf) {
                    // %02X on a Byte prints it unsigned, so bytes 0x02 and (byte)0xAB become
                    // "02:AB:". The trailing colon is removed below.
                    stringBuilder.append(String.format("%02X:", b));
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                String wlan_mac = stringBuilder.toString();
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    return wlan_mac;
                }
            }
            return str;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return str;
    }

    /**
     * Returns the first line of wlan0's sysfs address file. The preset default is kept when the
     * file cannot be read.
     */
    public static String readWlanMacAddress() {
        String wlanMacAddress = "02:00:00:00:00:00";
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            wlanMacAddress = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wlanMacAddress;
    }

    /**
     * Same scan as getWlan0MacAddress, but the name match is case-sensitive, it returns null
     * rather than "" when nothing matches, and it catches only SocketException.
     */
    public static String getHardwareMacAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes != null && macBytes.length != 0) {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String wlanMacAddress = res1.toString();
                    if (ni.getName().equals("wlan0")) {
                        return wlanMacAddress;
                    }
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    /**
     * Uses the registered network's operator name. A null context gives "_", and an empty name or
     * any failure gives "unknow".
     */
    public static String getSimOperatorName(Context context) {
        if (context == null) {
            return "_";
        }
        String providersName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            providersName = networkOperatorName;
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(providersName) ? "unknow" : providersName;
    }
    /**
     * This is the network operator code from getNetworkOperator, which is MCC plus MNC, not the
     * subscriber IMSI. It is URL-encoded, or "unknow" when empty.
     */
    public static String getNetworkOperatorCode(Context context) {
        // A null context gives "_". Digit-only operator codes pass through the URL encoding
        // unchanged.
        if (context == null) {
            return "_";
        }
        String operatorCode = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operatorCode = telephonyManager.getNetworkOperator();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(operatorCode)) {
            operatorCode = "unknow";
        } else {
            try {
                operatorCode = URLEncoder.encode("" + operatorCode, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return operatorCode;
    }
    /**
     * Guarded version of openSystemSettings. A failed launch is only printed.
     */
    public static void openSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unguarded. A failed launch throws to the caller, as in the fallbacks of openWifiSettings.
     */
    public static void openSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The package URI selects
     * this app's details page.
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }
    /**
     * On API 26+ it opens this app's install-sources page, and below that the security settings.
     * The result comes back to the Activity's onActivityResult with request code 110, so it needs
     * a live Activity.
     */
    public static void openUnknownSourcesSettings(Activity context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_SECURITY_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivityForResult(intent, 110);
    }
    /**
     * Uses the app notification settings page on API 26+. Older versions open the app details
     * page, and if that throws, general settings.
     */
    public static void openNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            context.startActivity(intent);
        } else {
            try {
                openAppSettings(context);
            } catch (Exception e) {
                e.printStackTrace();
                openSettings(context);
            }

        }
    }
    /**
     * The number is inserted into the chat URI without encoding. If no app handles the URI, a
     * toast is shown instead.
     */
    public static void openQqChat(Context context, String qqnum) {
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqnum + "&version=1");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "跳转QQ失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * True only when the Wi-Fi NetworkInfo exists and reports available. A null context, a null
     * info object or any exception gives false.
     */
    public static boolean isWifiAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            } catch (Exception e) {
                return false;
            }

        }
        return false;

    }
    /**
     * getSSID returns the name wrapped in double quotes, which are stripped, so "\"Home\"" becomes
     * "Home". Names that are not quoted, or are only two characters long, give "".
     */
    public static String getWifiSsid(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                String ssid = wi.getSSID();
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    return ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return "";
    }
    /**
     * 获取当前进程名称
     */
    public static  String getCurrentProcessName(Context context){
        // Matches this process's pid among the running processes. No match gives "".
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Like getCurrentProcessName, but a null process list, a null name or any exception gives null
     * instead of "".
     */
    public static String getProcessName(Context cxt) {
        try {
            ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    if (processInfo.processName != null) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception localException) {
        }
        return null;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The platform's default WebView user agent. Any exception gives "".
     */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null guard in front of cacheDeviceInfo, so a null context only logs.
     */
    public static void initPhoneInfo(Context context) {
        if (context == null) {
            LogUtil.debug(TAG,"can not get phone data because context is null.");
            return;
        }
        AppUtil.cacheDeviceInfo(context);
    }

    /**
     * Creates a random UUID once and persists it. Later calls return the same value for as long as
     * LocalDataSource keeps it.
     */
    public static String getOrCreateRandomId() {
        String id = LocalDataSource.getInstance().getUuid();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            LocalDataSource.getInstance().setUuid(id);
        }
        return id;
    }

    /**
     * Cache-first lookup of one device-info value, as getAndroidId does: an empty entry counts as
     * missing and is loaded again.
     */
    private static String cachedValue(String key, java.util.function.Supplier<String> load) {
        // Creates the map on demand. Unlike the hand-written getters, it has no null-context
        // guard, so the loader receives whatever context the wrapper was given.
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        String value = cache.get(key);
        if (TextUtils.isEmpty(value)) {
            value = load.get();
            // Even an empty or null result is stored, and because empty counts as missing it is
            // loaded again on the next call.
            cache.put(key, value);
        }
        return value;
    }

    public static String getCachedMacAddress(Context context) {
        return cachedValue(KEY_MAC, () -> getMacAddress2(context));
    }

    public static String getCachedRootStatus() {
        return cachedValue(KEY_IS_DEVICE_ROOTED, () -> String.valueOf(RootUtil.isDeviceRooted()));
    }

    public static String getCachedImsi(Context context) {
        return cachedValue(KEY_IMSI_CODE, () -> getNetworkOperatorCode(context));
    }

    public static String getCachedSimOperator(Context context) {
        return cachedValue(KEY_SIM_OPERATOR, () -> getSimOperatorName(context));
    }

    public static String getCachedIpAddress(Context context) {
        return cachedValue(KEY_IP_ADDRESS, () -> getIpAddress2(context));
    }

    /**
     * Ignores the context. The value comes from LocalDataSource only.
     */
    public static String getCachedAdjustId(Context context) {
        return cachedValue(KEY_ADJUST_ID, AppUtil::getStoredAdjustId);
    }

    /**
     * Ignores the context. On a miss, getStoredDeviceId may build and persist a new ID.
     */
    public static String getCachedClientId(Context context) {
        return cachedValue(KEY_CLIENT_ID, AppUtil::getStoredDeviceId);
    }

    /** Whether the device is on mobile data ("gprs" of the device-info header). */
    public static String getGprsState() {
        // Always checks App.instance, and returns the string "true" or "false".
        return String.valueOf(isMobileDataConnected(App.instance));
    }

    /**
     * Persisted client ID first. On a miss it builds one with buildDeviceId and persists it, so
     * later OAID changes do not alter a stored ID.
     */
    public static String getStoredDeviceId() {
        String deviceId = LocalDataSource.getInstance().getClientId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = buildDeviceId();
            LocalDataSource.getInstance().setClientId(deviceId);
        }
        return deviceId;
    }

    /**
     * An empty stored value is replaced by "" and "" is returned. A non-empty result comes only
     * from a value LocalDataSource already holds.
     */
    public static String getStoredAdjustId() {
        String adjustId = LocalDataSource.getInstance().getAdjustId();
        if (TextUtils.isEmpty(adjustId)) {
            adjustId = "";
            LocalDataSource.getInstance().setAdjustId(adjustId);
        }
        return adjustId;
    }

    /**
     * Needs no context. A null result is stored too, and since null counts as missing it is looked
     * up again next time.
     */
    public static String getLocalIp() {
        String ipAddress = cache != null ? cache.get(KEY_LOCAL_IP_ADDRESS) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = getLocalIpAddress();
            if (cache != null) {
                cache.put(KEY_LOCAL_IP_ADDRESS, ipAddress);
            }
            return ipAddress;
        }

        return ipAddress;
    }

    /**
     * Cache-first MAC. A null context on a miss gives "_" and caches nothing.
     */
    public static String getMac(Context context) {
        String mac = cache != null ? cache.get(KEY_MAC) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(mac)) {
            if (context == null) {
                return "_";
            }

            mac = getMacAddress2(context);
            if (cache != null) {
                cache.put(KEY_MAC, mac);
            }
            return mac;
        }

        return mac;
    }

    /**
     * Cache-first network operator code from getNetworkOperatorCode, not a subscriber IMSI. A null
     * context on a miss gives "_".
     */
    public static String getImsi(Context context) {
        String imsi = cache != null ? cache.get(KEY_IMSI_CODE) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(imsi)) {
            if (context == null) {
                return "_";
            }

            imsi = getNetworkOperatorCode(context);
            if (cache != null) {
                cache.put(KEY_IMSI_CODE, imsi);
            }
            return imsi;
        }

        return imsi;
    }

    /**
     * A null context on a miss gives "", not the "_" used by most sibling getters.
     */
    public static String getSimOperator(Context context) {
        String simOperator = cache != null ? cache.get(KEY_SIM_OPERATOR) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(simOperator)) {
            if (context == null) {
                return "";
            }

            simOperator = getSimOperatorName(context);
            if (cache != null) {
                cache.put(KEY_SIM_OPERATOR, simOperator);
            }
            return simOperator;
        }

        return simOperator;
    }

    /**
     * Cached as the string "true" or "false". It needs no context.
     */
    public static String getRootStatus() {
        String rootStatus = cache != null ? cache.get(KEY_IS_DEVICE_ROOTED) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(rootStatus)) {
            rootStatus = String.valueOf(RootUtil.isDeviceRooted());
            if (cache != null) {
                cache.put(KEY_IS_DEVICE_ROOTED, rootStatus);
            }
            return rootStatus;
        }

        return rootStatus;
    }

    /**
     * Cache-first address from getIpAddress2. A null result is stored but reloaded on the next
     * call.
     */
    public static String getIpAddress(Context context) {
        String ipAddress = cache != null ? cache.get(KEY_IP_ADDRESS) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(ipAddress)) {
            if (context == null) {
                return "_";
            }

            ipAddress = getIpAddress2(context);
            if (cache != null) {
                cache.put(KEY_IP_ADDRESS, ipAddress);
            }
            return ipAddress;
        }

        return ipAddress;
    }

    /**
     * Cache-first client ID backed by getStoredDeviceId. A null context on a miss gives "_".
     */
    public static String getClientId(Context context) {
        String clientId = cache != null ? cache.get(KEY_CLIENT_ID) : null;
        if (cache == null) {
            cache = new HashMap<>(16);
        }
        if (TextUtils.isEmpty(clientId)) {
            if (context == null) {
                return "_";
            }

            clientId = getStoredDeviceId();
            if (cache != null) {
                cache.put(KEY_CLIENT_ID, clientId);
            }
            return clientId;
        }

        return clientId;
    }

    /**
     * A null context on a miss gives "". A loaded value is cached even when empty.
     */
    public static String getAdjustId(Context context) {
        String adjustId = cache != null ? cache.get(KEY_ADJUST_ID) : null;
        if (cache == null) {
            cache = new HashMap<>();
        }
        if (TextUtils.isEmpty(adjustId)) {
            if (context == null) {
                return "";
            }

            adjustId = getStoredAdjustId();
            if (cache != null) {
                cache.put(KEY_ADJUST_ID, adjustId);
            }
            return adjustId;
        }

        return adjustId;
    }
    /**
     * Runs on a new thread because the advertising ID lookup blocks and may not run on the main
     * thread. Every failure path stores "" in GaidObject. Callers that read GaidObject right after
     * this returns may still see the earlier value.
     */
    public static void requestGaid() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                AdvertisingIdClient.Info adInfo = null;
                try {
                    // Uses App.currentActivity as the context, so it needs a current activity at
                    // the time the thread runs.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.currentActivity);
                } catch (IOException e) {
                    LogUtil.debug(getTag(), "getGAID:::IOException" + e.getMessage());
                } catch (GooglePlayServicesNotAvailableException e) {
                    LogUtil.debug(getTag(), "getGAID:::GooglePlayServicesNotAvailableException");
                } catch (Exception e) {
                    LogUtil.debug(getTag(), "getGAID:::Exception" + e.toString());
                }
                String gaid = "";
                if (adInfo != null) {
                    gaid = adInfo.getId();
                    LogUtil.debug(getTag(), "getGAID:::gaid" + gaid);
                }
                GaidObject.instance.setGaid(gaid);
            }
        }.start();

    }
}
