// Stand-in for the app's backend server, web part: the site pages the web screens open (plain HTML that calls the JsAndroid bridge), the rewarded-ad record of the ad pages, the promotion offers of the diamond centre with their awards, and the splash and device ads.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The site pages (any GET outside {@code api/}, {@code ops/}, {@code openapi/} and
 * {@code captcha/} whose name is a {@code *.html} file or has no extension, such as
 * {@code toc-page/...} and a promotion's {@code campaign/<name>}) are answered with one plain page
 * per path: its title is the path, its script asks the bridge for the language and the login and
 * defines the callbacks the app evaluates (ad results, volume, third-party login, keyboard).
 * {@link #route} answers the API paths of the ads, offers and ad pages and returns null for the
 * others. An offer's award can be claimed once a test's {@link #completeOffer} completed it; an ad
 * is offered once a test's {@link #offerAd} put one up, and its picture (a GET of its ad_file) is
 * generated in the colours of its cloud game, as are the pictures of the notices and promotions
 * ({@code notice/<id>.png}, {@code campaign/<name>.png}).
 */
public final class WebRoutes {
    /** The callbacks the app calls on a page with evaluateJavascript; each one writes its argument. */
    private static final String[] CALLBACKS = {"loadAdsCallback", "showAdsCallback", "loadInterstitialAdCallback",
            "showInterstitialAdCallback", "callStreamVolume", "androidThirdLoginCallback", "showKeyBoard",
            "closeKeyBoard", "backShowInterstitialAd", "shareJouHubImageResult", "saveJoyHubImageResult"};
    static final int REWARDS_PER_DAY = 10;

    /** The promotion offers: id, app name, points. */
    static final String[][] OFFERS = {{"offer-1", "Star Puzzle", "50"}, {"offer-2", "Word Quest", "80"},
            {"offer-3", "Cloud Notes", "120"}, {"offer-4", "Pixel Run", "30"}};
    /** An offer's button status: to download, ready to claim, done. */
    static final int DOWNLOAD = 1, CLAIM = 3, DONE = 4;

    private final BackendStub stub;
    /** account client id -> the key its rewarded ads carry */
    private final Map<Long, String> authKeys = new ConcurrentHashMap<>();
    /** account client id -> offer id -> its status, once completed */
    private final Map<Long, Map<String, Integer>> offers = new ConcurrentHashMap<>();
    /** account client id -> the days of its rewarded-ad records */
    private final Map<Long, List<LocalDate>> adRecords = new ConcurrentHashMap<>();
    /** ad type (1 splash, 2 device list) -> the ad offered */
    private final Map<Integer, JsonObject> ads = new ConcurrentHashMap<>();

    WebRoutes(BackendStub stub) {
        this.stub = stub;
    }

    /** Test hook: the account signed in with this access token completed the offer; its award can now be claimed. */
    public void completeOffer(String accessToken, String offerId) {
        offers.computeIfAbsent(stub.tokens.get(accessToken).clientId, k -> new ConcurrentHashMap<>()).putIfAbsent(offerId, CLAIM);
    }

    /** Test hook: an image ad of this type (1 splash, 2 device list) for the cloud game gameId, shown for 5 s, skippable after 3. */
    public void offerAd(int adType, int gameId) {
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_id", "ad-" + adType + "-" + gameId);
        ad.addProperty("ad_type", adType);
        ad.addProperty("ad_file", stub.siteUrl() + "ad/" + gameId + ".png");
        ad.addProperty("ad_file_mime_type", 3);
        ad.addProperty("ad_asso_type", 2);
        ad.addProperty("ad_asso_game_id", gameId);
        ad.addProperty("game_id", gameId);
        ad.addProperty("page_id", "page-" + adType);
        ad.addProperty("page_url", stub.siteUrl() + "game/" + gameId + "/index.html");
        ad.addProperty("game_url", stub.siteUrl() + "game/" + gameId + "/index.html");
        ad.addProperty("package_name", "");
        ad.addProperty("channel_id", 0);
        ad.addProperty("once_duration", 5);
        ad.addProperty("least_duration", 3);
        ads.put(adType, ad);
    }

    /** Answers a GET of a site page with its HTML, or of an offered ad's, a notice's or a promotion's picture with it; false for every other request. */
    boolean servePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean page = !path.matches("(api|ops|openapi|captcha)/.*") && (path.endsWith(".html") || !name.contains("."));
        Integer shade = path.matches("(notice|campaign)/[^/]+\\.png") ? name.hashCode() : null;
        for (JsonObject offered : ads.values()) if (offered.get("ad_file").getAsString().equals(stub.siteUrl() + path)) shade = offered.get("game_id").getAsInt();
        if (!"GET".equals(ex.getRequestMethod()) || !page && shade == null) {
            return false;
        }
        byte[] out = shade != null ? picture(shade) : page(path).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", shade != null ? "image/png" : "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    /** A picture: a portrait PNG shaded in the colours of an ad's cloud game, or of a number from a notice's or promotion's name. */
    private static byte[] picture(int shade) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(shade * 0.17f % 1, 0.6f, 0.95f),
                0, 640, Color.getHSBColor((shade * 0.17f + 0.3f) % 1, 0.8f, 0.6f)));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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
            case "apiv1/info/advertisementRecord": return advertisementRecord(r, a);
            case "apiv1/info/promotionList": return BackendStub.ok(promotionList(r, a));
            case "apiv1/info/getPromotionAward": return promotionAward(r, a);
            case "apiv1/info/adInfo": return BackendStub.ok(ad(r.num("ad_type", 0)));
            default: return null;
        }
    }

    /** The offered ad of this type (with a new request id), or one without a file: no ad. */
    private JsonObject ad(int adType) {
        JsonObject offered = ads.get(adType);
        JsonObject ad = offered == null ? new JsonObject() : offered.deepCopy();
        ad.addProperty("ad_type", adType);
        if (offered != null) ad.addProperty("ad_request_id", UUID.randomUUID().toString());
        return ad;
    }

    /**
     * The rewarded-ad state of the account: the key its ads carry and how many records it has kept
     * today of the ones it may; a POST keeps one more record while any are left.
     */
    private JsonObject advertisementRecord(BackendStub.Req r, BackendStub.Account a) {
        List<LocalDate> records = adRecords.computeIfAbsent(a.clientId, k -> new ArrayList<>());
        int today;
        synchronized (records) {
            today = (int) records.stream().filter(LocalDate.now()::equals).count();
            if ("POST".equals(r.method)) {
                if (today >= REWARDS_PER_DAY) return BackendStub.envelope(BackendStub.BAD_REQUEST, "No more ads today", null);
                records.add(LocalDate.now());
                today++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("auth_key", authKeys.computeIfAbsent(a.clientId, k -> UUID.randomUUID().toString()));
        o.addProperty("now", today);
        o.addProperty("total", REWARDS_PER_DAY);
        o.addProperty("available", REWARDS_PER_DAY - today);
        o.addProperty("str", "Watch an ad to earn points");
        o.addProperty("empty_str", "No more ads today");
        o.addProperty("advertisement_type", 1);
        o.addProperty("img", "");
        o.addProperty("points", "10");
        o.addProperty("success_tips", "Points earned");
        return BackendStub.ok(o);
    }

    /** One page of the offers (page and limit from the request), each in the account's status. */
    private JsonObject promotionList(BackendStub.Req r, BackendStub.Account a) {
        int limit = Math.max(r.num("limit", OFFERS.length), 0);
        int from = Math.max(r.num("page", 1) - 1, 0) * limit;
        Map<String, Integer> status = offers.getOrDefault(a.clientId, Map.of());
        JsonArray list = new JsonArray();
        for (int i = from; i < OFFERS.length && i < from + limit; i++) {
            String[] offer = OFFERS[i];
            JsonObject item = new JsonObject();
            item.addProperty("offer_id", offer[0]);
            item.addProperty("offer_name", offer[1]);
            item.addProperty("app_name", offer[1]);
            item.addProperty("package_name", "com.example." + offer[1].toLowerCase().replace(" ", ""));
            item.addProperty("tracking_link", "https://play.example/store/apps/details?id=" + offer[0]);
            item.addProperty("button_status", status.getOrDefault(offer[0], DOWNLOAD));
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

    /** Claims the award of an offer the account completed: its diamonds go to the account, and it is then done. */
    private JsonObject promotionAward(BackendStub.Req r, BackendStub.Account a) {
        String id = r.str("offer_id");
        Map<String, Integer> status = offers.getOrDefault(a.clientId, new ConcurrentHashMap<>());
        for (String[] offer : OFFERS) {
            if (offer[0].equals(id) && status.replace(id, CLAIM, DONE)) {
                synchronized (a) {
                    a.points += Integer.parseInt(offer[2]);
                }
                return BackendStub.ok(null);
            }
        }
        return BackendStub.envelope(BackendStub.BAD_REQUEST, "The award of this offer cannot be claimed", null);
    }
}
