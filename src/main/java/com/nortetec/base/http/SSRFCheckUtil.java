/*
 * Decides whether a URL may be fetched: its scheme must be http or https, its port must be in an
 * allowed set (80 and 443 at first, with the scheme's default used when no port is given), and its
 * host must equal an allowlist entry exactly. The port and host sets are static and shared across
 * the process, and addCustomHost and addCustomPort widen them for every later check. checkValidUrl
 * runs the three checks in that order and logs the first one that fails. Each check parses the URL
 * itself and treats a parse failure as a refusal.
 */
package com.nortetec.base.http;

import android.text.TextUtils;
import android.util.Log;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SSRFCheckUtil {
    private static final Set<String> WHITELIST = new HashSet<>();
    private static final Set<Integer> COMMON_PORTS = new HashSet<>(Arrays.asList(80, 443));
    private static final List<String> ALLOW_PROTOCOLS = Arrays.asList("http", "https");
    private static final String TAG = SSRFCheckUtil.class.getSimpleName();

    static {
        WHITELIST.add("host-a1.service-a.example");
        WHITELIST.add("host-a2.service-a.example");
        WHITELIST.add("host-a3.service-a.example");
        WHITELIST.add("host-a4.service-a.example");
        WHITELIST.add("host-a5.service-a.example");
        WHITELIST.add("host-b1.service-b.example");
        WHITELIST.add("host-c1.service-c.example");
        WHITELIST.add("host-c2.service-c.example");
        WHITELIST.add("host-a6.service-a.example");
    }

    public static void addCustomHost(String host) {
        WHITELIST.add(host);
    }

    public static void addCustomPort(int port) {
        COMMON_PORTS.add(port);
    }

    private static boolean checkPort(String urlStr) {
        try {
            URL url = new URL(urlStr);
            int port = url.getPort();
            if (port == -1) {
                String protocol = new URL(urlStr).getProtocol();
                if (TextUtils.equals("http", protocol)) {
                    port = 80;
                } else if (TextUtils.equals("https", protocol)) {
                    port = 443;
                }
            }
            if (COMMON_PORTS.contains(port)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean checkProtocol(String urlStr) {
        try {
            URL url = new URL(urlStr);
            String protocol = url.getProtocol();
            if (ALLOW_PROTOCOLS.contains(protocol)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean checkValidUrl(String urlStr) {
        if (!checkProtocol(urlStr)) {
            Log.e(TAG, "checkValidUrl: " + urlStr + " not in http or https");
            return false;
        }

        if (!checkPort(urlStr)) {
            Log.e(TAG, "checkValidUrl: " + urlStr + " not in whitelist port");
            return false;
        }

        if(!checkWhitelist(urlStr)) {
            Log.e(TAG, "checkValidUrl: " + urlStr + " not in whitelist");
            return false;
        }
        return true;
    }

    /**
     * Compares the host as an exact string, so a subdomain of an allowlisted host does not match.
     * Backslashes and # are first turned into slashes, so a host containing either can never equal
     * an allowlist entry.
     */
    private static boolean checkWhitelist(String urlStr) {
        try {
            URL url = new URL(urlStr);
            String host = url.getHost();
            if (!TextUtils.isEmpty(host)) {
                String hostName = host.replaceAll("[\\\\#]", "/");
                for (String whiteHost : WHITELIST) {
                    if (TextUtils.equals(hostName, whiteHost)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
