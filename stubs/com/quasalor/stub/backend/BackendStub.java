// Stand-in for the app's backend server (https://www.main-site.example/api/): a local HTTP server with in-memory accounts, devices, orders and notices.
package com.quasalor.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Answers the endpoints the app calls with the envelope {code, msg, data}. The API lives under
 * {@code /api/}, the site endpoints ({@code ops/...}) at the root. State is kept in memory:
 * a visitor login makes a visitor account and token, register and loginV2 work on accounts with a
 * password, verification codes are made by sendCode and printed, a free trial device is granted
 * once per account, payments make unpaid orders. Requests with an unknown token get 500506, with a
 * token replaced by a newer login of the same account 500507. Encrypted requests (see
 * {@link StubCrypto}) of signed-in users are decrypted, and their answers encrypted: device
 * endpoints with AES-256-GCM (code 2002), the others with AES-256-CBC (code 2001).
 *
 * <p>Settings (system properties): {@code ugphone.stub.port} (main, default 8089),
 * {@code ugphone.mqttPort} (MQTT port handed out at login, default 1883), {@code ugphone.aesKey}
 * (through the app's Constant.A1).
 */
public final class BackendStub {
    static final int OK = 200, F_AUTH = 401, LOGIN_TIME_OUT = 500506, LOGIN_OFF_LINE = 500507,
            UN_REGISTER = 600604, PHONE_ERROR = 400404, AUTH_CODE_ERROR = 400409, INVALID_CODE = 400458,
            NEED_AES_256_CBC = 2001, NEED_AES_256_GCM = 2002, BAD_REQUEST = 400, NOT_FOUND = 404;
    /** Captcha picture sizes (the piece is cut from the background) and the slide tolerance, in image pixels. */
    static final int CAPTCHA_W = 310, CAPTCHA_H = 155, PIECE = 47, SLIDE_TOLERANCE = 5;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private HttpServer server;
    private ExecutorService executor;

    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();      // account key -> account
    final Map<String, Account> tokens = new ConcurrentHashMap<>();        // live access token -> account
    private final Map<String, Integer> deadTokens = new ConcurrentHashMap<>();    // old token -> code to answer
    private final Map<String, String> codes = new ConcurrentHashMap<>();          // phone/email -> verification code
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();      // captcha token -> captcha
    private final Map<String, String> resetRequests = new ConcurrentHashMap<>();  // req_id / auth_key -> account key
    private final Set<String> verifiedResets = ConcurrentHashMap.newKeySet();     // req_ids a bound account verified
    private final List<String> events = new ArrayList<>();
    /** The newest app version published ({version code, 1 if forced}), or null: none above the app's own. */
    private volatile int[] release;
    /** Session token + ignore key of each offered version the user chose to skip. */
    private final Set<String> skippedVersions = ConcurrentHashMap.newKeySet();
    /** The promotion the home pop-up shows, or null for none. */
    private volatile String campaign;
    /** The notices published on the site (ops/activity/available), oldest first. */
    private final List<JsonObject> siteNotices = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The support contacts customer service lists: name, and its page on the site or an address. */
    private static final String[][] CONTACTS = {{"Live chat", "support/chat"}, {"E-mail", "mailto:support@main-site.example"}};
    final DeviceManagementRoutes deviceManagement = new DeviceManagementRoutes(this);
    private final MeRoutes me = new MeRoutes(this);
    private final PlayRoutes play = new PlayRoutes(this);
    public final PushRoutes push = new PushRoutes();
    public final WebRoutes web = new WebRoutes(this);
    public final PurchaseRoutes purchase = new PurchaseRoutes(this);
    private final LoginRoutes logins = new LoginRoutes(this);
    public final NetworkRoutes network = new NetworkRoutes(this);

    static final class Account {
        long clientId;
        String key;
        String loginId;
        boolean visitor;
        String account;
        String areaCode;
        String phone;
        String email;
        String password;
        String token;
        String accessKey;
        String accessSecret;
        String createTime;
        String invitationCode;
        String google, facebook;   // bound third-party ids
        boolean freeDeviceTaken;
        BigDecimal balance = new BigDecimal("0.00");   // money is kept exact, to the cent (scale 2)
        long points;   // diamonds
        final List<Device> devices = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
    }

    static final class Device {
        String serviceId;
        String deviceId;
        String uuid;
        String alias;
        String configName;
        String networkName;
        String payMode;
        long expireAt;
        String snapshot;
        String language = "en";
        String clipboard;
        String groupId = "";
    }

    /** A block-puzzle captcha: the piece was cut at x; verified once the slide matched, used by one reset. */
    static final class Captcha {
        String secretKey;
        int x;
        boolean verified;
    }

    static final class Order {
        String orderId;
        long clientId;
        String payChannel;
        String amountId;
        String resourceType;
        int status;   // 0 waiting for payment
        String orderType = "buy";   // "renew" for a renewal
        BigDecimal amount;
        String createTime;
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on the loopback address; port 0 picks a free port. */
    public synchronized BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Not a fixed number of threads: a version 1 stream's room/o_recv waits for its candidate.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The site root, e.g. http://127.0.0.1:8089/ (the app's ugphone.siteUrl). */
    public String siteUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    /** The API root (the app's ugphone.apiUrl). */
    public String apiUrl() {
        return siteUrl() + "api/";
    }

    /** How the devices stream (the play screen's connect paths). */
    public PlayRoutes play() {
        return play;
    }

    /** Points the app at this server (the settings BaseUrlManager reads). */
    public BackendStub useForApp() {
        System.setProperty("ugphone.apiUrl", apiUrl());
        System.setProperty("ugphone.siteUrl", siteUrl());
        return this;
    }

    /** The last verification code sent to a phone (area code + number) or e-mail address. */
    public String lastCode(String target) {
        return codes.get(target);
    }

    /** Where the piece of a captcha was cut (the x its slide must reach), or null for an unknown token. */
    public Integer captchaOffset(String token) {
        Captcha c = captchas.get(token);
        return c == null ? null : c.x;
    }

    /** Marks the account under key (area code + phone, or e-mail) as asked to be deleted, as its deletion page does. */
    public void requestDeletion(String key) {
        logins.requestDeletion(accounts.get(key));
    }

    /** The device's time runs out now, as its end time passing would end it. */
    public void expire(String serviceId) {
        for (Account a : accounts.values()) for (Device d : a.devices) if (d.serviceId.equals(serviceId)) d.expireAt = System.currentTimeMillis() - 1;
    }

    /** A new device of the signed-in account with this access token, paid as payMode ("subscription", ...) for 30 days; its service id. */
    public String grantDevice(String accessToken, String payMode) {
        return grantDevice(tokens.get(accessToken), "Standard", "Local", payMode, 30L * 24 * 3600).serviceId;
    }

    /** Whether the device card menu offers VPN (systemInfo's proxy_switch). */
    public void proxySwitch(boolean on) {
        deviceManagement.proxySwitch(on);
    }

    /** A Google, Facebook or VK ("google", "facebook", "vk") account that signs in with this token. */
    public void thirdPartyToken(String type, String token) {
        logins.register(type, token);
    }

    /** A sign-in on the computer at area and ip that waits for its QR code, which this returns, to be scanned. */
    public String openScanSignIn(String area, String ip) {
        return deviceManagement.openScanSignIn(area, ip);
    }

    /** How the scan sign-in of this code was settled: "confirmed", "refused", or null while it waits. */
    public String scanSignIn(String code) {
        return deviceManagement.scanSignIn(code);
    }

    /** Publishes a new app version; a forced one cannot be skipped. */
    public void release(int versionCode, boolean forced) {
        release = new int[]{versionCode, forced ? 1 : 0};
    }

    /** Starts a promotion, which the home pop-up (info/activityPop) then offers. */
    public void campaign(String name) {
        campaign = name;
    }

    /**
     * Publishes a notice on the site: type 1 a poster, 2 a line in the main screen's notice bar, 3 a
     * banner, 4 the float window; redirectUrl (or null) is where it leads.
     */
    public void publishNotice(int type, String title, String content, String redirectUrl) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(ids.incrementAndGet()));
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("img", siteUrl() + "notice/" + n.get("id").getAsString() + ".png");
        n.addProperty("redirect_url", redirectUrl);
        n.addProperty("points", 0);
        n.addProperty("countdown_switch", false);
        n.addProperty("today_popup_switch", false);
        n.addProperty("ttl", 0);
        siteNotices.add(n);
    }

    /** Sends the signed-in account with this access token a notice, which its notice list then shows unread. */
    public void sendNotice(String accessToken, String text) {
        addNotice(tokens.get(accessToken), text);
    }

    /** Issues a redeem code of a kind ("new_device" or "extend_time"), which one exchange then uses up. */
    public void issueRedeemCode(String code, String kind) {
        deviceManagement.redeemCodes.put(code, kind);
    }

    /** The language a device is set to, or null for an unknown device. */
    public String deviceLanguage(String serviceId) {
        for (Account a : accounts.values()) for (Device d : a.devices) if (d.serviceId.equals(serviceId)) return d.language;
        return null;
    }

    /** Paths of the reported events, in order. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("ugphone.stub.port", 8089);
        BackendStub stub = new BackendStub().start(port);
        System.out.println("backend stand-in: api " + stub.apiUrl() + " site " + stub.siteUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (web.servePage(ex)) return;
        JsonObject answer;
        try {
            answer = route(ex);
        } catch (Exception e) {
            answer = envelope(BAD_REQUEST, String.valueOf(e.getMessage()), null);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request as the handlers see it. */
    final class Req {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        boolean encrypted;
        String token;
        String versionCode;
        String lang;
        Account account;

        String str(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(name);
        }

        int num(String name, int def) {
            String s = str(name);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private JsonObject route(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        r.path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) r.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String text = read(ex.getRequestBody());
        if (!text.trim().isEmpty()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) r.body = parsed.getAsJsonObject();
        }
        if (r.body.has("secret_pkey") && !r.body.get("secret_pkey").isJsonNull()) {
            String secret = r.body.get("secret_pkey").getAsString();
            String sign = r.body.has("sign") ? r.body.get("sign").getAsString() : "";
            String expected = StubCrypto.md5(secret + r.body.get("timestamp").getAsString() + r.body.get("nonce").getAsString());
            if (!expected.equals(sign)) {
                return envelope(F_AUTH, "bad sign", null);
            }
            r.body = JsonParser.parseString(StubCrypto.decryptCbc(secret, aesKey())).getAsJsonObject();
            r.encrypted = true;
        }
        r.token = ex.getRequestHeaders().getFirst("access-token");
        r.versionCode = deviceInfo(ex.getRequestHeaders().getFirst("android-device-info"), "version-code");
        r.lang = ex.getRequestHeaders().getFirst("lang");
        if (r.token != null) r.account = tokens.get(r.token);

        JsonObject answer = dispatch(r);
        if ("apiv1/device/deviceList".equals(r.path) && answer.get("data").isJsonObject()) {
            deviceManagement.decorate(answer.getAsJsonObject("data"));
        }
        play.decorate(r, answer);
        if (r.encrypted && answer.get("code").getAsInt() == OK && !answer.get("data").isJsonNull()) {
            String data = GSON.toJson(answer.get("data"));
            boolean gcm = r.path.startsWith("apiv1/device/");
            answer.addProperty("code", gcm ? NEED_AES_256_GCM : NEED_AES_256_CBC);
            answer.addProperty("data", gcm ? StubCrypto.encryptGcm(data, aesKey()) : StubCrypto.encryptCbc(data, aesKey()));
        }
        return answer;
    }

    /** One field of the android-device-info header (URL-encoded Base64 of a JSON object), or null. */
    private static String deviceInfo(String header, String name) {
        if (header == null) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getDecoder().decode(URLDecoder.decode(header, "UTF-8")),
                    StandardCharsets.UTF_8)).getAsJsonObject().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String aesKey() {
        return com.quasalor.ugphone.Constant.A1;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toString("UTF-8");
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** One page (the request's page and limit, ten by default) of a list of orders, newest first, with the list's count. */
    static JsonObject orderPage(Req r, List<Order> all, java.util.function.Function<Order, JsonElement> row) {
        all.sort(java.util.Comparator.comparing((Order o) -> o.createTime).thenComparing(o -> o.orderId).reversed());
        int limit = Math.max(1, r.num("limit", 10));
        int from = Math.max(0, (r.num("page", 1) - 1) * limit);
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) list.add(row.apply(all.get(i)));
        JsonObject d = new JsonObject();
        d.addProperty("count", all.size());
        d.add("list", list);
        return d;
    }

    static JsonObject ok(Object data) {
        return envelope(OK, "success", data);
    }

    /** The session check of the endpoints that need a signed-in (or visitor) account. */
    private JsonObject unauthorized(Req r) {
        if (r.account != null) return null;
        Integer dead = r.token == null ? null : deadTokens.get(r.token);
        if (dead != null && dead == LOGIN_OFF_LINE) {
            return envelope(LOGIN_OFF_LINE, "Your account has signed in on another device", null);
        }
        return envelope(LOGIN_TIME_OUT, "Login timed out, please sign in again", null);
    }

    private JsonObject dispatch(Req r) throws Exception {
        switch (r.path) {
            // ---------------------------------------------------------- sign-in (no session)
            case "apiv1/login/visitorLogin": return visitorLogin();
            case "apiv1/login/register": return register(r);
            case "apiv1/login/loginV2": return login(r);
            case "apiv1/login/checkMobilePhone": return checkPhone(r);
            case "apiv1/login/checkEmail": return checkAccount(r);
            case "apiv1/login/sendCodeWithCaptcha":
            case "apiv1/info/sendCode": return sendCode(r);
            case "apiv1/login/checkCode": return checkCodeOnly(r);
            case "apiv1/login/checkInvitationCode": return checkInvitation(r);
            case "apiv1/login/resetPw":
            case "apiv1/login/resetPwWithCode": return resetPassword(r);
            case "apiv1/login/resetPwWithCaptcha": return "POST".equals(r.method) ? startCaptchaReset(r) : finishCaptchaReset(r);
            case "apiv1/login/areaCodeList": return ok(areaCodes());
            case "captcha/verify/index": return captcha();
            case "captcha/verify/verification": return verifyCaptcha(r);
            case "ops/activity/available": return ok(available(r));
            case "apiv1/info/init": return ok(infoInit());
            case "apiv1/info/checkVersion": return "POST".equals(r.method) ? skipVersion(r) : ok(versionCheck(r));
            case "apiv1/login/latestVersion": return ok(latestVersion(r));
            default:
                break;
        }
        JsonObject played = play.route(r, r.account);
        if (played != null) return played;
        JsonObject loginAnswer = logins.route(r, r.account);
        if (loginAnswer != null) return loginAnswer;
        JsonObject denied = unauthorized(r);
        if (denied != null) return denied;
        Account a = r.account;
        JsonObject managed = deviceManagement.route(r, a);
        if (managed != null) return managed;
        JsonObject mine = me.route(r, a);
        if (mine != null) return mine;
        JsonObject pushed = push.route(r, a);
        if (pushed != null) return pushed;
        JsonObject webAnswer = web.route(r, a);
        if (webAnswer != null) return webAnswer;
        JsonObject bought = purchase.route(r, a);
        if (bought != null) return bought;
        JsonObject checked = network.route(r, a);
        if (checked != null) return checked;
        switch (r.path) {
            case "apiv1/login/logout":
                tokens.remove(a.token);
                deadTokens.put(a.token, LOGIN_TIME_OUT);
                return ok(null);
            case "apiv1/user/userInfo": return ok(userInfo(a));
            case "apiv1/user/updateUserPassword": return updateUserPassword(r, a);
            case "apiv1/user/bindPhone": return bindPhone(r, a);
            case "apiv1/user/resetPwCheckCode": return checkOwnCode(r, a);
            case "apiv1/user/resetPw": return "POST".equals(r.method) ? resetOwnPassword(r, a) : ok(resetTexts());
            case "apiv1/user/bindInvitationCode": return bindInvitation(r, a);
            case "apiv1/user/userNotice": return notices(r, a);
            case "apiv1/user/clickNotice":
            case "apiv1/user/showNotice": return readNotice(r, a);
            case "apiv1/user/userNoticeLongLongRedDot": return ok(obj("count", unread(a)));
            case "apiv1/device/deviceList": return ok(deviceList(r, a));
            case "apiv1/device/deviceSnapshot": return ok(snapshots(r, a));
            case "apiv1/device/actionDevice": return actionDevice(r, a);
            case "apiv1/device/existsService": return existsService(r, a);
            case "apiv1/device/deleteDevice": return deleteDevice(r, a);
            case "apiv1/device/setDeviceLanguage": return setLanguage(r, a);
            case "apiv1/fee/newPackage": return "GET".equals(r.method) ? ok(newPackage()) : freeDevice(a);
            case "apiv1/fee/payment": return payment(r, a);
            case "apiv1/fee/confirmGooglePlayResult":
            case "apiv1/fee/confirmGooglePlayResultSub":
            case "apiv1/fee/confirmRustoreInappPurchase":
                return envelope(BAD_REQUEST, "purchase not verified: the store has no record of it", null);
            case "apiv1/order/orderList": return ok(orderList(a));
            case "apiv1/info/configList": return ok(obj("list", configList()));
            case "apiv1/info/activityPop": return ok(obj("list", activityPop(r)));
            case "openapi/notice/articleBanner": return ok(obj("banner_list", new JsonArray()));
            case "apiv1/info/systemInfo": return ok(systemInfo());
            case "apiv1/info/bitrateConfig": return ok(obj("list", bitrates()));
            case "apiv1/login/newCustomerServiceUrl": return ok(customerService());
            case "apiv1/behavior/appBehavior":
            case "apiv1/behavior/durationRecord":
            case "apiv1/behavior/flowVideoType":
            case "apiv1/device/deviceOneHourIdle":
            case "openapi/activity/adRecord":
            case "apiv1/user/userEventReport":
            case "apiv1/info/installPermissionEvent":
                synchronized (this) {
                    events.add(r.path + " " + r.body);
                }
                return ok(null);
            default:
                return envelope(NOT_FOUND, "no such endpoint: " + r.path, null);
        }
    }

    // ------------------------------------------------------------------ accounts

    Account newAccount(String key, boolean visitor) {
        Account a = new Account();
        a.clientId = ids.incrementAndGet();
        a.key = key;
        a.visitor = visitor;
        a.loginId = (visitor ? "visitor_" : "user_") + a.clientId;
        a.createTime = now();
        a.invitationCode = "INV" + a.clientId;
        addNotice(a, "Welcome");
        accounts.put(key, a);
        return a;
    }

    /** An unread notice of the account, the newest of its notice list. */
    private void addNotice(Account a, String text) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", ids.incrementAndGet());
        notice.addProperty("create_time", now());
        notice.addProperty("notice_str", text);
        notice.addProperty("is_read", 0);
        notice.addProperty("point_type", 0);
        a.notices.add(notice);
    }

    /** A new session: a newer login makes the account's previous token answer 500507. */
    private void newSession(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
            deadTokens.put(a.token, LOGIN_OFF_LINE);
        }
        a.token = StubCrypto.randomHex(16);
        a.accessKey = StubCrypto.randomHex(8);
        a.accessSecret = StubCrypto.randomHex(16);
        tokens.put(a.token, a);
    }

    private JsonObject visitorLogin() {
        Account a = newAccount("visitor:" + StubCrypto.randomHex(8), true);
        newSession(a);
        JsonObject d = new JsonObject();
        d.addProperty("login_id", a.loginId);
        d.addProperty("visitor_id", a.clientId);
        d.addProperty("access_token", a.token);
        d.addProperty("access_key", a.accessKey);
        d.addProperty("access_secret", a.accessSecret);
        return ok(d);
    }

    private JsonObject loginAnswer(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("login_id", a.loginId);
        d.addProperty("access_token", a.token);
        d.addProperty("access_key", a.accessKey);
        d.addProperty("access_secret", a.accessSecret);
        d.addProperty("client_id", String.valueOf(a.clientId));
        d.addProperty("first_login", logins.firstLogin(a) ? 1 : 0);
        d.addProperty("lang", "en");
        d.addProperty("third_party_bind", logins.thirdPartyBound(a) ? 1 : 0);
        d.addProperty("public_key", "");
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        d.addProperty("mqtt_url", "tcp://" + host + ":" + Integer.getInteger("ugphone.mqttPort", 1883));
        d.addProperty("mqtt_username", "client_" + a.clientId);
        d.addProperty("mqtt_password", a.accessSecret);
        d.addProperty("mqtt_client_id", "ugphone_" + a.clientId + "_" + StubCrypto.randomHex(4));
        d.addProperty("mqtt_topic", "ugphone/client/" + a.clientId);
        d.addProperty("ws_url", "");
        return ok(d);
    }

    private static String phoneKey(String areaCode, String phone) {
        return (areaCode == null ? "" : areaCode) + phone;
    }

    /** The code sent to target, used once. */
    boolean takeCode(String target, String code) {
        String sent = codes.get(target);
        if (sent != null && sent.equals(code)) {
            codes.remove(target);
            return true;
        }
        return false;
    }

    private JsonObject register(Req r) {
        String phone = r.str("phone");
        if (phone == null || phone.isEmpty()) return envelope(PHONE_ERROR, "phone number is missing", null);
        String key = phoneKey(r.str("area_code"), phone);
        if (accounts.containsKey(key)) return envelope(PHONE_ERROR, "this number is already registered", null);
        String password = r.str("password");
        if (password == null || password.length() < 6) return envelope(BAD_REQUEST, "password too short", null);
        if (!password.equals(r.str("repassword"))) return envelope(BAD_REQUEST, "passwords do not match", null);
        if (!takeCode(key, r.str("code"))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        Account a = newAccount(key, false);
        a.areaCode = r.str("area_code");
        a.phone = phone;
        a.password = password;
        newSession(a);
        return loginAnswer(a);
    }

    private JsonObject login(Req r) {
        String account = r.str("account");
        String key = account != null ? account : phoneKey(r.str("area_code"), r.str("phone"));
        Account a = accounts.get(key);
        String code = r.str("code");
        if (code != null && r.str("password") == null) {
            if (!takeCode(key, code)) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
            if (a == null) {
                // A valid code for an unknown number: the app goes on to set a password.
                codes.put(key, code);
                return envelope(UN_REGISTER, "this number is not registered", null);
            }
        } else {
            if (a == null || a.visitor) return envelope(UN_REGISTER, "this account is not registered", null);
            if (a.password == null || !a.password.equals(r.str("password"))) {
                return envelope(PHONE_ERROR, "wrong account or password", null);
            }
            JsonObject pending = logins.deletionPending(a);
            if (pending != null) return pending;
        }
        newSession(a);
        return loginAnswer(a);
    }

    /** The account a reset request (req_id) was started for, or null. */
    Account resetAccount(String reqId) {
        String key = reqId == null ? null : resetRequests.get(reqId);
        return key == null ? null : accounts.get(key);
    }

    /** A bound account verified the reset request: its password step needs no SMS code. */
    void verifyReset(String reqId) {
        verifiedResets.add(reqId);
    }

    Account accountOf(String key) {
        return accounts.get(key);
    }

    /** A second key (an e-mail address) the account signs in and resets its password under. */
    void addKey(Account a, String key) {
        accounts.put(key, a);
    }

    JsonObject signIn(Account a) {
        newSession(a);
        return loginAnswer(a);
    }

    private JsonObject checkPhone(Req r) {
        String key = phoneKey(r.str("area_code"), r.str("phone"));
        if (!takeCode(key, r.str("code"))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        Account a = accounts.get(key);
        if (a == null) {
            codes.put(key, r.str("code"));
            return envelope(UN_REGISTER, "this number is not registered", null);
        }
        newSession(a);
        return loginAnswer(a);
    }

    private JsonObject checkAccount(Req r) {
        String key = phoneKey(r.str("area_code"), r.str("phone"));
        Account a = accounts.get(key);
        return a == null ? envelope(UN_REGISTER, "this account is not registered", null) : ok(null);
    }

    private JsonObject sendCode(Req r) {
        String target = r.str("email") != null ? r.str("email") : phoneKey(r.str("area_code"), r.str("phone"));
        if (target == null || target.isEmpty() || "null".equals(target)) return envelope(PHONE_ERROR, "phone number is missing", null);
        String code = String.valueOf(StubCrypto.randomCode());
        codes.put(target, code);
        System.out.println("backend stand-in: verification code for " + target + " is " + code);
        return ok(null);
    }

    /** The code check step (phone or e-mail): the code stays valid for the step that uses it; auth_key names the check. */
    private JsonObject checkCodeOnly(Req r) {
        String key = target(r);
        String code = r.str("code");
        if (code == null || !code.equals(codes.get(key))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        String authKey = StubCrypto.randomHex(16);
        resetRequests.put(authKey, key);
        return ok(obj("auth_key", authKey));
    }

    /** The account a request names: its e-mail address, else area code + phone. */
    private static String target(Req r) {
        return r.str("email") != null ? r.str("email") : phoneKey(r.str("area_code"), r.str("phone"));
    }

    private JsonObject checkInvitation(Req r) {
        String code = r.str("invitationCode");
        for (Account a : accounts.values()) {
            if (a.invitationCode.equals(code)) return ok(null);
        }
        return envelope(INVALID_CODE, "invitation code is not valid", null);
    }

    private JsonObject bindInvitation(Req r, Account a) {
        JsonObject check = checkInvitation(r);
        return check.get("code").getAsInt() == OK && a.invitationCode.equals(r.str("invitationCode"))
                ? envelope(INVALID_CODE, "this is your own invitation code", null) : check;
    }

    private JsonObject resetPassword(Req r) {
        String key = target(r);
        Account a = accounts.get(key);
        if (a == null) return envelope(UN_REGISTER, "this account is not registered", null);
        String password = r.str("password");
        if (password == null) {
            // The code check step: the code stays valid for the step that sets the password.
            return r.str("code") != null && r.str("code").equals(codes.get(key)) ? ok(null) : envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        }
        if (!password.equals(r.str("repassword"))) return envelope(BAD_REQUEST, "passwords do not match", null);
        String authKey = r.str("auth_key");
        if (authKey != null && !key.equals(resetRequests.get(authKey))) return envelope(AUTH_CODE_ERROR, "the code check has expired", null);
        if (!takeCode(key, r.str("code"))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        if (authKey != null) resetRequests.remove(authKey);
        a.password = password;
        return ok(null);
    }

    /** Reset step 1: a known phone with a verified, unused captcha (its secret key) gets a req_id for the SMS step. */
    private JsonObject startCaptchaReset(Req r) {
        String key = phoneKey(r.str("area_code"), r.str("phone"));
        Account a = accounts.get(key);
        if (a == null || a.visitor) return envelope(UN_REGISTER, "this account is not registered", null);
        Captcha used = null;
        for (Map.Entry<String, Captcha> e : captchas.entrySet()) {
            if (e.getValue().verified && e.getValue().secretKey.equals(r.str("secret_key"))) {
                used = captchas.remove(e.getKey());
                break;
            }
        }
        if (used == null) return envelope(BAD_REQUEST, "please complete the captcha", null);
        String reqId = StubCrypto.randomHex(12);
        resetRequests.put(reqId, key);
        JsonObject d = new JsonObject();
        d.addProperty("req_id", reqId);
        d.addProperty("is_bind", a.google != null || a.facebook != null ? 1 : 0);
        JsonObject bound = new JsonObject();
        bound.addProperty("google", a.google != null ? 1 : 0);
        bound.addProperty("facebook", a.facebook != null ? 1 : 0);
        d.add("bind_info", bound);
        return ok(d);
    }

    /** Reset step 2: the req_id of step 1, the SMS code sent for it (none once a bound account verified the req_id) and the new password. */
    private JsonObject finishCaptchaReset(Req r) {
        String key = phoneKey(r.str("area_code"), r.str("phone"));
        String reqId = r.str("req_id");
        Account a = accounts.get(key);
        if (a == null || reqId == null || !key.equals(resetRequests.get(reqId))) return envelope(BAD_REQUEST, "the reset request is not valid", null);
        String password = r.str("password");
        if (password == null || password.length() < 6) return envelope(BAD_REQUEST, "password too short", null);
        if (!password.equals(r.str("repassword"))) return envelope(BAD_REQUEST, "passwords do not match", null);
        if (!verifiedResets.contains(reqId) && !takeCode(key, r.str("code"))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        resetRequests.remove(reqId);
        verifiedResets.remove(reqId);
        a.password = password;
        return ok(obj("success_str", "The password of +" + r.str("area_code") + " " + r.str("phone") + " has been reset"));
    }

    /** The signed-in reset: the code sent to the account's e-mail, used up here, gives an auth_key. */
    private JsonObject checkOwnCode(Req r, Account a) {
        if (a.email == null || !takeCode(a.email, r.str("code"))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        String authKey = StubCrypto.randomHex(16);
        resetRequests.put(authKey, a.key);
        return ok(obj("auth_key", authKey));
    }

    /** The signed-in reset: the old password, or the auth_key of a code check, and the new one twice. */
    private JsonObject resetOwnPassword(Req r, Account a) {
        String old = r.str("old_password"), authKey = r.str("auth_key");
        boolean allowed = old != null ? old.equals(a.password) : authKey != null && a.key.equals(resetRequests.get(authKey));
        if (!allowed) return envelope(PHONE_ERROR, old != null ? "wrong password" : "the code check has expired", null);
        String password = r.str("password");
        if (password == null || password.length() < 6) return envelope(BAD_REQUEST, "password too short", null);
        if (!password.equals(r.str("repassword"))) return envelope(BAD_REQUEST, "passwords do not match", null);
        if (authKey != null) resetRequests.remove(authKey);
        a.password = password;
        return ok(null);
    }

    private JsonObject updateUserPassword(Req r, Account a) {
        if ("POST".equals(r.method)) {
            return a.password != null && a.password.equals(r.str("old_password")) ? ok(null) : envelope(PHONE_ERROR, "wrong password", null);
        }
        String password = r.str("password");
        if (password == null || !password.equals(r.str("repassword"))) return envelope(BAD_REQUEST, "passwords do not match", null);
        a.password = password;
        return ok(null);
    }

    private JsonObject bindPhone(Req r, Account a) {
        String key = phoneKey(r.str("area_code"), r.str("phone"));
        String code = r.str("code");
        if (code == null || !code.equals(codes.get(key))) return envelope(AUTH_CODE_ERROR, "wrong verification code", null);
        if (accounts.containsKey(key) && accounts.get(key) != a) return envelope(PHONE_ERROR, "this number is already registered", null);
        // The check step (no password) leaves the code for the set-password step that sends it again.
        if (r.str("password") != null) codes.remove(key);
        // The number replaces the account's old one; its other sign-ins (e-mail, Google, Facebook, VK) stay.
        if (a.phone != null) accounts.remove(phoneKey(a.areaCode, a.phone));
        a.key = key;
        a.areaCode = r.str("area_code");
        a.phone = r.str("phone");
        if (r.str("password") != null) a.password = r.str("password");
        accounts.put(key, a);
        return ok(null);
    }

    private JsonObject userInfo(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(a.clientId));
        d.addProperty("client_id", a.clientId);
        d.addProperty("name", a.visitor ? a.loginId : (a.phone != null ? a.phone : a.account));
        d.addProperty("phone", a.phone);
        d.addProperty("email", a.email);
        d.addProperty("area_code", a.areaCode);
        d.addProperty("create_time", a.createTime);
        d.addProperty("createTime", a.createTime);
        d.addProperty("status", 1);
        d.addProperty("device_count", a.devices.size());
        d.addProperty("free_device_quali", a.freeDeviceTaken ? 0 : 1);
        d.addProperty("freeDeviceQuali", a.freeDeviceTaken ? 0 : 1);
        d.addProperty("invite_user_code", a.invitationCode);
        d.addProperty("invitation_quali", a.visitor ? 0 : 1);
        d.addProperty("last_login", logins.lastLogin(a));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", a.balance);
        wallet.addProperty("balance_str", a.balance.toPlainString());
        wallet.addProperty("points", a.points);
        d.add("wallet", wallet);
        JsonObject noticeStr = new JsonObject();
        noticeStr.addProperty("title2", "Notifications");
        noticeStr.addProperty("content2", "Turn on notifications to hear about your cloud phones.");
        d.add("native_notice_str", noticeStr);
        d.add("sub_type_count", obj("google_sub", 0));
        d.addProperty("agreement_order_show", purchase.agreementOrders(a, false).size());
        d.addProperty("cloud_game_str", "Cloud games");
        return d;
    }

    private int unread(Account a) {
        int n = 0;
        for (JsonObject o : a.notices) if (o.get("is_read").getAsInt() == 0) n++;
        return n;
    }

    private JsonObject notices(Req r, Account a) {
        JsonArray list = new JsonArray();
        boolean latest = "latest".equals(r.str("type"));
        for (int i = a.notices.size() - 1; i >= 0; i--) {
            JsonObject o = a.notices.get(i);
            String id = r.str("notice_id");
            if (id != null && !id.equals(o.get("id").getAsString())) continue;
            list.add(o);
            if (latest) break;
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("list", page(list, r));
        return ok(d);
    }

    /** The page of a list that the request's page (from 1) and limit ask for; the whole list without a limit. */
    private static JsonArray page(JsonArray list, Req r) {
        int limit = r.num("limit", 0);
        if (limit <= 0) return list;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, r.num("page", 1) - 1) * limit; i < list.size() && page.size() < limit; i++) page.add(list.get(i));
        return page;
    }

    private JsonObject readNotice(Req r, Account a) {
        String id = r.str("notice_id");
        for (JsonObject o : a.notices) {
            if (o.get("id").getAsString().equals(id)) {
                o.addProperty("is_read", 1);
                return ok(null);
            }
        }
        // A notice of the site counts its display or click.
        for (JsonObject n : siteNotices) if (n.get("id").getAsString().equals(id)) return ok(null);
        return envelope(NOT_FOUND, "no such notice", null);
    }

    // ------------------------------------------------------------------ devices

    Device grantDevice(Account a, String config, String network, String payMode, long seconds) {
        Device d = new Device();
        d.serviceId = "S" + ids.incrementAndGet();
        d.deviceId = "D" + ids.incrementAndGet();
        d.uuid = StubCrypto.randomHex(8);
        d.alias = "Cloud phone " + (a.devices.size() + 1);
        d.configName = config;
        d.networkName = network;
        d.payMode = payMode;
        d.expireAt = System.currentTimeMillis() + seconds * 1000;
        d.snapshot = "";
        a.devices.add(d);
        return d;
    }

    private JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        long ttl = Math.max(0, d.expireAt - System.currentTimeMillis());
        o.addProperty("service_id", d.serviceId);
        o.addProperty("device_id", d.deviceId);
        o.addProperty("uuid", d.uuid);
        o.addProperty("alias_name", d.alias);
        o.addProperty("config_name", d.configName);
        o.addProperty("network_name", d.networkName);
        o.addProperty("pay_mode", d.payMode);
        o.addProperty("create_time", now());
        o.addProperty("expire_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(d.expireAt)));
        o.addProperty("ttl", ttl);
        o.addProperty("status", ttl > 0 ? 1 : 2);
        o.addProperty("device_status", ttl > 0 ? play.status(d.serviceId) : "expired");
        o.addProperty("snapshot", d.snapshot);
        o.addProperty("android_version", "10");
        o.addProperty("icon", "vip");
        o.addProperty("is_free", "trial".equals(d.payMode) ? 1 : 0);
        return o;
    }

    /** The account with this client id, or null. */
    Account accountById(long clientId) {
        for (Account a : accounts.values()) if (a.clientId == clientId) return a;
        return null;
    }

    private Device find(Account a, String serviceId) {
        for (Device d : a.devices) if (d.serviceId.equals(serviceId)) return d;
        return null;
    }

    private JsonObject deviceList(Req r, Account a) {
        JsonArray list = new JsonArray();
        String serviceId = r.str("service_id"), groupId = r.str("group_id");
        for (Device d : a.devices) {
            if (serviceId != null && !serviceId.isEmpty() && !serviceId.equals(d.serviceId)) continue;
            if (groupId != null && !groupId.isEmpty() && !groupId.equals(d.groupId)) continue;
            list.add(deviceJson(d));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("device_apply", list.size() > 0 ? 1 : 0);
        o.addProperty("count", list.size());
        return o;
    }

    private JsonObject snapshots(Req r, Account a) {
        JsonArray list = new JsonArray();
        JsonElement ids = r.body.get("service_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                Device d = find(a, e.getAsString());
                if (d != null) list.add(deviceJson(d));
            }
        }
        return obj("list", list);
    }

    /** The texts the app shows on its device cards (device_module_trans of info/init). */
    private static JsonObject infoInit() {
        JsonObject device = new JsonObject();
        device.addProperty("delete_device", "Delete device");
        device.addProperty("delete_device_desc", "The device and its data are deleted for good.");
        device.addProperty("confirm", "Confirm");
        device.addProperty("cancel", "Cancel");
        device.addProperty("maintenance_shutdown", "Under maintenance");
        device.addProperty("expected_to_recover", "Expected back in");
        device.addProperty("device_can_not_use", "The device cannot be used now");
        device.addProperty("device_invaild", "The device is no longer valid");
        device.addProperty("expected_failure", "Expected failure");
        JsonObject texts = obj("device_module_trans", device);
        texts.add("meal_list_trans", PurchaseRoutes.mealListTexts());
        texts.add("replace_device_module_trans", DeviceManagementRoutes.replaceTexts());
        return texts;
    }

    private JsonObject actionDevice(Req r, Account a) {
        Device d = find(a, r.str("service_id"));
        if (d == null) return envelope(700702, "device does not exist", null);
        if (d.expireAt < System.currentTimeMillis()) return envelope(700712, "the device has expired", null);
        String action = r.str("action_type");
        if ("clipboard".equals(action) || r.str("str") != null) {
            d.clipboard = r.str("str");
            return ok(null);
        }
        if (!"device_apply".equals(action)) return envelope(BAD_REQUEST, "This action is not available: " + action, null);
        // Connect information for the play screen.
        JsonObject o = new JsonObject();
        o.addProperty("device_apply", 1);
        o.addProperty("device_id", d.deviceId);
        o.addProperty("uuid", d.uuid);
        o.addProperty("serviceToken", StubCrypto.randomHex(16));
        o.addProperty("serverToken", StubCrypto.randomHex(16));
        o.addProperty("padCode", d.deviceId);
        o.addProperty("sessionId", StubCrypto.randomHex(8));
        o.addProperty("userId", (int) a.clientId);
        o.addProperty("resultCode", 0);
        o.addProperty("action_type", action);
        // The session and the control address of the device's stream, which the play screen hands
        // to the streaming engine.
        JsonObject controlInfo = new JsonObject();
        controlInfo.addProperty("controlIp", InetAddress.getLoopbackAddress().getHostName());
        controlInfo.addProperty("controlPort", port());
        JsonArray controlInfoList = new JsonArray();
        controlInfoList.add(controlInfo);
        JsonObject control = new JsonObject();
        control.addProperty("controlCode", d.deviceId);
        control.add("controlInfoList", controlInfoList);
        JsonArray controlList = new JsonArray();
        controlList.add(control);
        JsonObject resultInfo = new JsonObject();
        resultInfo.addProperty("sessionId", o.get("sessionId").getAsString());
        resultInfo.addProperty("userId", (int) a.clientId);
        resultInfo.add("controlList", controlList);
        resultInfo.add("webRtcControlList", new JsonArray());
        JsonObject merchantInfo = new JsonObject();
        merchantInfo.addProperty("appkey", "stand-in");
        resultInfo.add("merchantInfo", merchantInfo);
        o.add("resultInfo", resultInfo);
        return ok(o);
    }

    private JsonObject existsService(Req r, Account a) {
        Device d = find(a, r.str("service_id"));
        if (d == null) return ok(new JsonObject());
        JsonObject info = new JsonObject();
        info.addProperty("service_id", d.serviceId);
        info.addProperty("device_id", d.deviceId);
        info.addProperty("alias_name", d.alias);
        info.addProperty("config_name", d.configName);
        info.addProperty("network_name", d.networkName);
        info.addProperty("pay_mode", d.payMode);
        info.addProperty("icon", "vip");
        return ok(obj("service_info", info));
    }

    private JsonObject deleteDevice(Req r, Account a) {
        Device d = find(a, r.str("service_id"));
        if (d == null) return envelope(700702, "device does not exist", null);
        a.devices.remove(d);
        return ok(null);
    }

    private JsonObject setLanguage(Req r, Account a) {
        if (r.str("service_id") == null) {
            // The app's own language (its lang header) goes to all the account's devices when they follow it.
            if (r.num("change_service_lang", 0) == 1 && r.lang != null) for (Device d : a.devices) d.language = r.lang;
            return ok(null);
        }
        Device d = find(a, r.str("service_id"));
        if (d == null) return envelope(700702, "device does not exist", null);
        if (r.str("language") == null || r.str("language").isEmpty()) return envelope(BAD_REQUEST, "The language is required", null);
        d.language = r.str("language");
        return ok(null);
    }

    private JsonObject freeDevice(Account a) {
        if (a.visitor) return envelope(BAD_REQUEST, "please sign in to get a free device", null);
        if (a.freeDeviceTaken) return envelope(400452, "the free device has already been received", null);
        a.freeDeviceTaken = true;
        Device d = grantDevice(a, "Trial", "Local", "trial", 2 * 3600);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("service_id", d.serviceId);
        o.addProperty("msg", "received");
        return ok(o);
    }

    private JsonObject newPackage() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("promotion_img", "");
        o.addProperty("promotion_url", "");
        return o;
    }

    // ------------------------------------------------------------------ purchase

    private JsonArray configList() {
        JsonArray list = new JsonArray();
        String[][] configs = {{"C1", "Standard", "9.99"}, {"C2", "Plus", "19.99"}};
        int rank = 1;
        for (String[] c : configs) {
            JsonObject o = new JsonObject();
            o.addProperty("config_id", c[0]);
            o.addProperty("configId", c[0]);
            o.addProperty("config_name", c[1]);
            o.addProperty("configName", c[1]);
            o.addProperty("price", c[2]);
            o.addProperty("unit", "month");
            o.addProperty("rank", rank++);
            o.addProperty("inventory", 10);
            o.addProperty("sell_status", 1);
            o.addProperty("behavior_type", 0);
            list.add(o);
        }
        return list;
    }

    /** An order paid outside the wallet, priced from its amount id; it waits for payment. */
    private JsonObject payment(Req r, Account a) {
        if (a.visitor) return envelope(BAD_REQUEST, "please sign in to buy", null);
        BigDecimal amount = purchase.price(r.str("amount_id"));
        if (amount == null) return envelope(BAD_REQUEST, "unknown amount", null);
        return paymentAnswer(newOrder(a, r.str("pay_channel"), r.str("amount_id"), r.str("resource_type"), amount, 0), "");
    }

    /** A new order of this account, stored under a new id; status 0 waits for payment. */
    Order newOrder(Account a, String payChannel, String amountId, String resourceType, BigDecimal amount, int status) {
        Order o = new Order();
        o.orderId = "O" + ids.incrementAndGet();
        o.clientId = a.clientId;
        o.payChannel = payChannel;
        o.amountId = amountId;
        o.resourceType = resourceType;
        o.amount = amount;
        o.status = status;
        o.createTime = now();
        orders.put(o.orderId, o);
        return o;
    }

    /** The answer to a payment: the order, and the page it is paid on (empty where the app pays it itself). */
    static JsonObject paymentAnswer(Order o, String payUrl) {
        JsonObject d = new JsonObject();
        d.addProperty("order_id", o.orderId);
        d.addProperty("product_id", o.amountId);
        d.addProperty("pkg_name", "");
        d.addProperty("pay_url", payUrl);
        return ok(d);
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("order_id", o.orderId);
        j.addProperty("order_status", o.status);
        j.addProperty("order_amount", o.amount);
        j.addProperty("pay_channel", o.payChannel);
        j.addProperty("create_time", o.createTime);
        j.addProperty("order_type", o.resourceType);
        return j;
    }

    private JsonObject orderList(Account a) {
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            if (o.clientId == a.clientId) list.add(orderJson(o));
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", list.size());
        d.add("list", list);
        return d;
    }

    // ------------------------------------------------------------------ misc

    private JsonObject areaCodes() {
        JsonArray list = new JsonArray();
        String[][] areas = {{"1", "United States"}, {"44", "United Kingdom"}, {"852", "Hong Kong"}, {"7", "Russia"}};
        for (String[] a : areas) {
            JsonObject o = new JsonObject();
            o.addProperty("area_code", a[0]);
            o.addProperty("country_name", a[1]);
            list.add(o);
        }
        return obj("list", list);
    }

    /**
     * A new block puzzle: a background with a hole at a random x and the piece cut out of it (a strip
     * of the background's height, clear but for the piece), both PNG in Base64. The secret key is the
     * 16-character AES key the app encrypts its slide point with.
     */
    private JsonObject captcha() throws IOException {
        Captcha c = new Captcha();
        c.secretKey = StubCrypto.randomHex(8);
        c.x = PIECE + RANDOM.nextInt(CAPTCHA_W - 2 * PIECE - 10);
        int y = 10 + RANDOM.nextInt(CAPTCHA_H - PIECE - 20);
        BufferedImage bg = new BufferedImage(CAPTCHA_W, CAPTCHA_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(RANDOM.nextInt(0xffffff)), CAPTCHA_W, CAPTCHA_H, new Color(RANDOM.nextInt(0xffffff))));
        g.fillRect(0, 0, CAPTCHA_W, CAPTCHA_H);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xffffff)));
            g.fillOval(RANDOM.nextInt(CAPTCHA_W), RANDOM.nextInt(CAPTCHA_H), 10 + RANDOM.nextInt(40), 10 + RANDOM.nextInt(40));
        }
        g.dispose();
        BufferedImage piece = new BufferedImage(PIECE, CAPTCHA_H, BufferedImage.TYPE_INT_ARGB);
        for (int dx = 0; dx < PIECE; dx++) {
            for (int dy = 0; dy < PIECE; dy++) {
                int rgb = bg.getRGB(c.x + dx, y + dy);
                piece.setRGB(dx, y + dy, 0xff000000 | rgb);
                bg.setRGB(c.x + dx, y + dy, (rgb >> 2) & 0x3f3f3f);   // the hole: darkened
            }
        }
        String token = StubCrypto.randomHex(8);
        captchas.put(token, c);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("secretKey", c.secretKey);
        o.addProperty("originalImageBase64", png(bg));
        o.addProperty("jigsawImageBase64", png(piece));
        return ok(o);
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** pointJson is AES/ECB(secretKey) of {"x":..,"y":..}; x must be within the tolerance of the cut, else the captcha is spent. */
    private JsonObject verifyCaptcha(Req r) {
        Captcha c = r.str("token") == null ? null : captchas.get(r.str("token"));
        if (c == null || c.verified) return envelope(BAD_REQUEST, "the captcha has expired", null);
        double x;
        try {
            x = JsonParser.parseString(StubCrypto.decryptEcb(r.str("pointJson"), c.secretKey)).getAsJsonObject().get("x").getAsDouble();
        } catch (Exception e) {
            x = -1;
        }
        if (Math.abs(x - c.x) > SLIDE_TOLERANCE) {
            captchas.remove(r.str("token"));
            return envelope(BAD_REQUEST, "the piece is not in place", null);
        }
        c.verified = true;
        return ok(null);
    }

    /** The published notices of the type (or the one notice) asked for, newest first. */
    private JsonObject available(Req r) {
        JsonArray list = new JsonArray();
        for (int i = siteNotices.size() - 1; i >= 0; i--) {
            JsonObject n = siteNotices.get(i);
            if (r.str("type") != null && !r.str("type").equals(n.get("type").getAsString())) continue;
            if (r.str("notice_id") != null && !r.str("notice_id").equals(n.get("id").getAsString())) continue;
            list.add(n);
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("discount_countdown", "Ends in");
        tips.addProperty("no_more_popup_today", "Do not show again today");
        JsonObject o = obj("list", list);
        o.add("tran_str", tips);
        return o;
    }

    /** The version the app (its version-code header) is offered: 1 none, 2 one it may skip, 3 a forced one. */
    private JsonObject versionCheck(Req r) {
        int[] latest = release;
        int own = r.versionCode == null ? 0 : Integer.parseInt(r.versionCode);
        String ignoreKey = latest == null ? null : "version-" + latest[0];
        JsonObject o = new JsonObject();
        if (latest == null || latest[0] <= own || (latest[1] == 0 && skippedVersions.contains(r.token + ignoreKey))) {
            o.addProperty("update_type", 1);
            o.add("update_content", new JsonArray());
            return o;
        }
        o.addProperty("title1", "New version");
        o.addProperty("title2", "Version " + latest[0] + " is available");
        o.addProperty("update_type", latest[1] == 1 ? 3 : 2);
        JsonObject notes = new JsonObject();
        notes.addProperty("version_name", "Version " + latest[0]);
        notes.addProperty("version_code", String.valueOf(latest[0]));
        notes.addProperty("update_content", "Fixes and improvements");
        JsonArray content = new JsonArray();
        content.add(notes);
        o.add("update_content", content);
        o.addProperty("ignore_key", ignoreKey);
        o.addProperty("download_path", siteUrl() + "download/ugphone-" + latest[0] + ".apk");
        return o;
    }

    /** "Not now" on an offered version: this session is not offered it again. */
    private JsonObject skipVersion(Req r) {
        String key = r.str("ignore_key");
        if (key == null || key.isEmpty()) return envelope(BAD_REQUEST, "ignore_key is required", null);
        skippedVersions.add(r.token + key);
        return ok(null);
    }

    /** The newest version record: the published one, else the app's own. */
    private JsonObject latestVersion(Req r) {
        int[] latest = release;
        int code = latest != null ? latest[0] : r.versionCode == null ? 0 : Integer.parseInt(r.versionCode);
        JsonObject o = new JsonObject();
        o.addProperty("type", r.str("type"));
        o.addProperty("force_update", latest == null ? 0 : latest[1]);
        o.addProperty("version_code", code);
        o.addProperty("update_path", siteUrl() + "download/ugphone-" + code + ".apk");
        return o;
    }

    /** The home pop-up and the me tab's invite entry offer the running promotion, if any. */
    private JsonArray activityPop(Req r) {
        JsonArray list = new JsonArray();
        String name = campaign;
        if (name == null || !("home".equals(r.str("type")) || "user".equals(r.str("type")))) return list;
        JsonObject o = new JsonObject();
        o.addProperty("title", name);
        o.addProperty("promotion_img", siteUrl() + "campaign/" + name + ".png");
        o.addProperty("promotion_url", siteUrl() + "campaign/" + name);
        list.add(o);
        return list;
    }

    private JsonObject systemInfo() {
        JsonObject o = new JsonObject();
        JsonObject ping = new JsonObject();
        ping.addProperty("request_times", 3);
        ping.addProperty("reply_time", 1000);
        ping.addProperty("interval", 60);
        o.add("ping_param", ping);
        o.addProperty("proxy_switch", deviceManagement.proxySwitch());
        o.add("bitrate_config", new JsonArray());
        o.add("image_quality", bitrates());
        return o;
    }

    private JsonArray bitrates() {
        JsonArray list = new JsonArray();
        int[][] levels = {{1, 720, 1280, 2048, 30, 1}, {2, 1080, 1920, 4096, 30, 0}};
        for (int[] l : levels) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(l[0]));
            o.addProperty("name", l[1] + "p");
            o.addProperty("width", l[1]);
            o.addProperty("height", l[2]);
            o.addProperty("bitrate", l[3]);
            o.addProperty("fps", l[4]);
            o.addProperty("is_auto", 0);
            o.addProperty("default", l[5]);
            list.add(o);
        }
        return list;
    }

    /** The texts of the signed-in password change (Settings → Change password and its screen). */
    private static JsonObject resetTexts() {
        JsonObject o = new JsonObject();
        String[][] texts = {{"reset_pw", "Change password"}, {"reset_pw_tips", "Change the password you sign in with"},
                {"input_old_pw", "Current password"}, {"new_password", "New password"}, {"re_new_password", "New password again"},
                {"forget_password", "Forgot the password?"}, {"verify_email", "Verify by e-mail"},
                {"verify_code_email", "E-mail code"}, {"get_verify_code", "Get code"}, {"confirm", "Change"},
                {"confirm_modify", "Confirm"}};
        for (String[] t : texts) o.addProperty(t[0], t[1]);
        return o;
    }

    private JsonObject customerService() {
        JsonObject o = new JsonObject();
        JsonArray contacts = new JsonArray();
        for (String[] c : CONTACTS) {
            JsonObject item = new JsonObject();
            item.addProperty("name", c[0]);
            item.addProperty("icon", "");
            item.addProperty("link", c[1].startsWith("mailto:") ? c[1] : siteUrl() + c[1]);
            contacts.add(item);
        }
        o.add("customer_service", contacts);
        o.add("community", new JsonArray());
        o.addProperty("product_tutorial_url", siteUrl() + "about-us");
        JsonObject str = new JsonObject();
        str.addProperty("contact_us", "Contact us");
        str.addProperty("about_us", "About us");
        str.addProperty("user_guide", "User guide");
        o.add("str", str);
        return o;
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
