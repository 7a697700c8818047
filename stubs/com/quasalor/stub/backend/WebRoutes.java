// Stand-in for the app's backend server, web part: the site pages the web screens open (plain HTML that calls the JsAndroid bridge) and the rewarded-ad record of the ad pages.
package com.quasalor.stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The site pages ({@code toc-page/...}, {@code toc-portal/...}, {@code ugphone/...}, any
 * {@code *.html}) are answered with one plain page per path: its title is the path, its script
 * asks the bridge for the language and the login and defines the callbacks the app evaluates
 * (ad results, volume, third-party login, keyboard). {@link #route} answers the API paths of the
 * ad pages and returns null for the others.
 */
final class WebRoutes {
    /** The callbacks the app calls on a page with evaluateJavascript; each one writes its argument. */
    private static final String[] CALLBACKS = {"loadAdsCallback", "showAdsCallback", "loadInterstitialAdCallback",
            "showInterstitialAdCallback", "callStreamVolume", "androidThirdLoginCallback", "showKeyBoard",
            "closeKeyBoard", "backShowInterstitialAd", "shareJouHubImageResult", "saveJoyHubImageResult"};
    static final int REWARDS_PER_DAY = 10;

    /** account client id -> the key its rewarded ads carry */
    private final Map<Long, String> authKeys = new ConcurrentHashMap<>();

    /** Answers a GET of a site page with its HTML; false for every other request. */
    boolean servePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        boolean page = path.startsWith("toc-page/") || path.startsWith("toc-portal/") || path.startsWith("ugphone/")
                || path.endsWith(".html");
        if (!"GET".equals(ex.getRequestMethod()) || !page || path.startsWith("api/")) {
            return false;
        }
        byte[] out = page(path).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    static String page(String path) {
        StringBuilder js = new StringBuilder();
        for (String name : CALLBACKS) {
            js.append("function ").append(name).append("(v){show('").append(name).append("', v);}\n");
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>\n<body>\n"
                + "<h1>" + path + "</h1>\n<p id=\"lang\"></p>\n<p id=\"result\"></p>\n"
                + "<button onclick=\"JsAndroid.loadAds('')\">loadAds</button>\n"
                + "<button onclick=\"JsAndroid.showAds('')\">showAds</button>\n"
                + "<button onclick=\"JsAndroid.closeView()\">closeView</button>\n"
                + "<script>\nfunction show(name, v){document.getElementById('result').textContent = name + '(' + v + ')';}\n"
                + js
                + "if (window.JsAndroid) {document.getElementById('lang').textContent = JsAndroid.getLanguageCode();}\n"
                + "</script>\n</body></html>\n";
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/info/advertisementRecord": return BackendStub.ok(advertisementRecord(a));
            default: return null;
        }
    }

    /** The rewarded-ad state of the account: the key its ads carry and how many it may still watch today. */
    private JsonObject advertisementRecord(BackendStub.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("auth_key", authKeys.computeIfAbsent(a.clientId, k -> UUID.randomUUID().toString()));
        o.addProperty("now", 0);
        o.addProperty("total", REWARDS_PER_DAY);
        o.addProperty("available", REWARDS_PER_DAY);
        o.addProperty("str", "Watch an ad to earn points");
        o.addProperty("empty_str", "No more ads today");
        o.addProperty("advertisement_type", 1);
        o.addProperty("img", "");
        o.addProperty("points", "10");
        o.addProperty("success_tips", "Points earned");
        return o;
    }
}
