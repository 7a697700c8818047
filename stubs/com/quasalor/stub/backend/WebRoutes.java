// Stand-in for the app's backend server, web part: the site pages the web screens open (plain HTML that calls the JsAndroid bridge), the rewarded-ad record of the ad pages, and the promotion offers of the diamond centre with their awards.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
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

    /** The promotion offers: id, app name, points, the button status before the award is claimed (1 download, 2 activate, 3 claim, 4 done). */
    static final String[][] OFFERS = {{"offer-1", "Star Puzzle", "50", "1"}, {"offer-2", "Word Quest", "80", "2"},
            {"offer-3", "Cloud Notes", "120", "3"}, {"offer-4", "Pixel Run", "30", "4"}};

    /** account client id -> the key its rewarded ads carry */
    private final Map<Long, String> authKeys = new ConcurrentHashMap<>();
    /** account client id -> the offers whose award it has claimed */
    private final Map<Long, Set<String>> claimed = new ConcurrentHashMap<>();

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
            case "apiv1/info/promotionList": return BackendStub.ok(promotionList(r, a));
            case "apiv1/info/getPromotionAward": return promotionAward(r, a);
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

    /** One page of the offers (page and limit from the request), with the account's claimed awards done. */
    private JsonObject promotionList(BackendStub.Req r, BackendStub.Account a) {
        int limit = Math.max(r.num("limit", OFFERS.length), 0);
        int from = Math.max(r.num("page", 1) - 1, 0) * limit;
        Set<String> done = claimed.getOrDefault(a.clientId, Set.of());
        JsonArray list = new JsonArray();
        for (int i = from; i < OFFERS.length && i < from + limit; i++) {
            String[] offer = OFFERS[i];
            JsonObject item = new JsonObject();
            item.addProperty("offer_id", offer[0]);
            item.addProperty("offer_name", offer[1]);
            item.addProperty("app_name", offer[1]);
            item.addProperty("package_name", "com.example." + offer[1].toLowerCase().replace(" ", ""));
            item.addProperty("tracking_link", "https://play.example/store/apps/details?id=" + offer[0]);
            item.addProperty("button_status", done.contains(offer[0]) ? 4 : Integer.parseInt(offer[3]));
            item.addProperty("points", Integer.parseInt(offer[2]));
            item.addProperty("point_desc", "diamonds");
            item.addProperty("err_str", "This offer is not available");
            item.addProperty("icon_url", "");
            item.addProperty("is_reward", 1);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Claims the award of an offer that is ready to claim (status 3): its diamonds go to the account, and it is then done. */
    private JsonObject promotionAward(BackendStub.Req r, BackendStub.Account a) {
        String id = r.str("offer_id");
        Set<String> done = claimed.computeIfAbsent(a.clientId, k -> ConcurrentHashMap.newKeySet());
        for (String[] offer : OFFERS) {
            if (offer[0].equals(id) && "3".equals(offer[3]) && done.add(id)) {
                synchronized (a) {
                    a.points += Integer.parseInt(offer[2]);
                }
                return BackendStub.ok(null);
            }
        }
        return BackendStub.envelope(BackendStub.BAD_REQUEST, "The award of this offer cannot be claimed", null);
    }
}
