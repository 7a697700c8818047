// Stand-in for the app's backend server, device management part: device groups, sharing, root switches, VPN routes, app lists, feedback, QR sign-in, redeem codes, cloud game trials, device replacement and device reports.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The endpoints of the device-management screens, on the accounts and devices of
 * {@link BackendStub}: groups are named sets of the account's devices, a share hands devices to
 * other existing accounts, a device's VPN goes through one node of the route list (the card menu
 * offers VPN once a test's {@link #proxySwitch} turned it on). A scan sign-in is one a test opened
 * ({@link #openScanSignIn}), which a confirm or a refuse settles. Answers the same envelope;
 * {@link #route} returns null for paths it does not serve.
 */
final class DeviceManagementRoutes {
    static final int GROUP_NOT_FOUND = 700711, SHARE_REFUSED = 700704, DEVICE_NOT_FOUND = 700702,
            REDEEM_INVALID = 400458;

    private final BackendStub stub;
    private final AtomicLong ids = new AtomicLong(50000);
    /** account client id -> group id -> group name, in creation order */
    private final Map<Long, Map<String, String>> groups = new ConcurrentHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    /** service id -> the node its VPN goes through (absent: off) */
    private final Map<String, String> proxies = new ConcurrentHashMap<>();
    private final Map<String, String> lastProxies = new ConcurrentHashMap<>();
    /** service id -> its root setting (absent: root off, custom apps, none on the list) */
    private final Map<String, Root> roots = new ConcurrentHashMap<>();
    /** redeem code -> its kind ("new_device" or "extend_time"), while it is not used */
    final Map<String, String> redeemCodes = new ConcurrentHashMap<>();
    /** replace amount id -> {service id, new config id, new network id} of a priced replacement */
    private final Map<String, String[]> replacements = new ConcurrentHashMap<>();
    /** Whether the card menu offers VPN (systemInfo's proxy_switch). */
    private volatile boolean proxySwitch;
    /** QR code text -> {area, ip, state} of a scan sign-in; state null while it waits, then "confirmed" or "refused" */
    private final Map<String, String[]> scanSignIns = new ConcurrentHashMap<>();

    static final class Share {
        BackendStub.Device device;
        long owner;
        long friend;
        String createTime;
        String endTime;
        long endAt;   // 0: no end
    }

    static final class Root {
        int on;
        int allApps;
        final List<String> apps = new ArrayList<>();
    }

    DeviceManagementRoutes(BackendStub stub) {
        this.stub = stub;
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/device/deviceGroupOption": return BackendStub.ok(groupOptions(a));
            case "apiv1/device/deviceGroupList": return BackendStub.ok(obj("list", groupList(a)));
            case "apiv1/device/actionDeviceGroup": return actionGroup(r, a);
            case "apiv1/device/deviceGroupDetail": return BackendStub.ok(groupDetail(r, a));
            case "apiv1/device/shareStr": return BackendStub.ok(shareStr());
            case "apiv1/device/shareDevice": return shareDevice(r, a);
            case "apiv1/device/shareHistory": return BackendStub.ok(shareHistory(r, a));
            case "apiv1/device/actionDevice": return "root_switch".equals(r.str("action_type")) ? rootSwitch(r, a) : rename(r, a);
            case "apiv1/proxy/proxyList": return proxyList(r, a);
            case "apiv1/proxy/setProxy": return setProxy(r, a);
            case "apiv1/device/appList": return appList(r, a);
            case "apiv1/user/suggestionFeedback":
                return "GET".equals(r.method) ? BackendStub.ok(obj("list", feedbackKinds())) : feedback(r);
            case "apiv1/user/scanQrCode": return scanQrCode(r);
            case "apiv1/redeem_code/init": return BackendStub.ok(obj("str", redeemTexts()));
            case "apiv1/redeem_code/verifyStep1": return redeemStep1(r);
            case "apiv1/redeem_code/verifyStep2": return BackendStub.ok(obj("exchange_key", "E" + r.str("step_key")));
            case "apiv1/redeem_code/deviceList": return BackendStub.ok(obj("list", ownedDevices(a)));
            case "apiv1/redeem_code/exchange": return redeem(r, a);
            case "apiv1/cloud_game/cloudGameList": return BackendStub.ok(cloudGames());
            case "apiv1/cloud_game/startPlay": return BackendStub.ok(obj("h5_play_url", stub.siteUrl() + "game/" + r.str("game_id") + "/index.html"));
            case "apiv1/replace_device/deviceList": return BackendStub.ok(obj("list", ownedDevices(a)));
            case "apiv1/replace_device/supportConfigList": return supportConfigList(r, a);
            case "apiv1/fee/queryResourcePrice": return "replace".equals(r.str("order_type")) ? replacePrice(r, a) : null;
            case "apiv1/replace_device/newReplace": return replace(r, a);
            case "apiv1/replace_device/oneKeyNewDevice": return oneKeyNewDevice(r, a);
            case "apiv1/device/deviceReport": return deviceReport(r, a);
            case "apiv1/info/eventType": return BackendStub.ok(eventType(r));
            default: return null;
        }
    }

    void proxySwitch(boolean on) {
        proxySwitch = on;
    }

    int proxySwitch() {
        return proxySwitch ? 1 : 0;
    }

    /**
     * Adds each device's VPN state (proxy_info) to a device list answer, whether it may be shared
     * (is_share: a subscription device) and its sharing (share_status 1 while shared out, with the
     * friends' ids and the time left).
     */
    void decorate(JsonObject data) {
        JsonElement list = data == null ? null : data.get("list");
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("service_id")) continue;
            JsonObject device = e.getAsJsonObject();
            String serviceId = device.get("service_id").getAsString();
            String node = proxies.get(serviceId);
            String last = lastProxies.get(serviceId);
            JsonObject info = new JsonObject();
            info.addProperty("link_status", node != null ? 1 : 0);
            info.addProperty("other_link_status", 0);
            info.addProperty("ip_node_id", node);
            info.addProperty("node_name", node == null ? null : nodeName(node));
            info.addProperty("country_name", node == null ? null : countryOf(node));
            if (last != null) {
                JsonObject lastLink = new JsonObject();
                lastLink.addProperty("ip_node_id", last);
                lastLink.addProperty("node_name", nodeName(last));
                info.add("last_link_info", lastLink);
            }
            device.add("proxy_info", info);
            device.addProperty("is_rechange", 1);
            device.addProperty("is_share", device.has("pay_mode") && "subscription".equals(device.get("pay_mode").getAsString()) ? 1 : 0);
            JsonArray friends = new JsonArray();
            long end = 0;
            synchronized (shares) {
                for (Share s : shares) {
                    if (!s.device.serviceId.equals(serviceId)) continue;
                    friends.add(String.valueOf(s.friend));
                    end = Math.max(end, s.endAt);
                }
            }
            device.addProperty("share_status", friends.size() > 0 ? 1 : 0);
            device.add("share_client_ids", friends);
            if (end > 0) device.addProperty("share_time", Math.max(0, end - System.currentTimeMillis()));
        }
    }

    // ------------------------------------------------------------------ groups

    private Map<String, String> groupsOf(BackendStub.Account a) {
        return groups.computeIfAbsent(a.clientId, k -> new LinkedHashMap<>());
    }

    private int count(BackendStub.Account a, String groupId) {
        int n = 0;
        for (BackendStub.Device d : a.devices) if (groupId.equals(d.groupId)) n++;
        return n;
    }

    /** All devices, each group, then the two button labels the group popup reads last. */
    private JsonArray groupOptions(BackendStub.Account a) {
        JsonArray list = new JsonArray();
        list.add(option("All", "all", "", a.devices.size()));
        for (Map.Entry<String, String> g : groupsOf(a).entrySet()) {
            list.add(option(g.getValue(), "group", g.getKey(), count(a, g.getKey())));
        }
        list.add(option("New group", "add", "", null));
        list.add(option("Manage groups", "manager", "", null));
        return list;
    }

    private static JsonObject option(String name, String label, String groupId, Integer count) {
        JsonObject o = new JsonObject();
        o.addProperty("option_name", name);
        o.addProperty("option_label", label);
        o.addProperty("api_uri", "apiv1/device/deviceList");
        JsonObject param = new JsonObject();
        param.addProperty("group_id", groupId);
        param.addProperty("share", 0);
        o.add("param", param);
        o.addProperty("device_count", count);
        return o;
    }

    private JsonArray groupList(BackendStub.Account a) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> g : groupsOf(a).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("group_id", g.getKey());
            o.addProperty("group_name", g.getValue());
            o.addProperty("device_count", count(a, g.getKey()));
            list.add(o);
        }
        return list;
    }

    private JsonObject actionGroup(BackendStub.Req r, BackendStub.Account a) {
        Map<String, String> mine = groupsOf(a);
        String action = r.str("action_type");
        String groupId = r.str("group_id");
        String name = r.str("group_name");
        if ("create".equals(action)) {
            if (name == null || name.trim().isEmpty()) return BackendStub.envelope(BackendStub.BAD_REQUEST, "The group name is required", null);
            if (mine.containsValue(name.trim())) return BackendStub.envelope(BackendStub.BAD_REQUEST, "A group with this name exists", null);
            groupId = "g" + ids.incrementAndGet();
            mine.put(groupId, name.trim());
            assign(r, a, groupId);
            return BackendStub.ok(obj("group_id", groupId));
        }
        if (groupId == null || !mine.containsKey(groupId)) {
            return BackendStub.envelope(GROUP_NOT_FOUND, "The group does not exist", null);
        }
        if ("delete".equals(action)) {
            mine.remove(groupId);
            for (BackendStub.Device d : a.devices) if (groupId.equals(d.groupId)) d.groupId = "";
            return BackendStub.ok(null);
        }
        if ("edit".equals(action)) {
            if (name != null && !name.trim().isEmpty()) mine.put(groupId, name.trim());
            if (r.body.has("service_ids") && r.body.get("service_ids").isJsonArray()) {
                for (BackendStub.Device d : a.devices) if (groupId.equals(d.groupId)) d.groupId = "";
                assign(r, a, groupId);
            }
            return BackendStub.ok(null);
        }
        return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown action " + action, null);
    }

    private void assign(BackendStub.Req r, BackendStub.Account a, String groupId) {
        JsonElement ids = r.body.get("service_ids");
        if (ids == null || !ids.isJsonArray()) return;
        for (JsonElement e : ids.getAsJsonArray()) {
            for (BackendStub.Device d : a.devices) if (d.serviceId.equals(e.getAsString())) d.groupId = groupId;
        }
    }

    /** The account's devices, those of the group marked selected; one page of limit devices. */
    private JsonObject groupDetail(BackendStub.Req r, BackendStub.Account a) {
        String groupId = r.str("group_id");
        int page = Math.max(1, r.num("page", 1));
        int limit = Math.max(1, r.num("limit", 1000));
        Map<String, String> mine = groupsOf(a);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(a.devices.size(), page * limit); i++) {
            BackendStub.Device d = a.devices.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("service_id", d.serviceId);
            o.addProperty("alias_name", d.alias);
            o.addProperty("snapshot", d.snapshot == null ? "" : d.snapshot);
            o.addProperty("network_name", d.networkName);
            o.addProperty("config_name", d.configName);
            o.addProperty("android_version", "10");
            o.addProperty("group_id", d.groupId);
            o.addProperty("group_name", mine.getOrDefault(d.groupId, ""));
            o.addProperty("is_select", groupId != null && !groupId.isEmpty() && groupId.equals(d.groupId) ? 1 : 0);
            list.add(o);
        }
        return obj("list", list);
    }

    // ------------------------------------------------------------------ sharing

    private static JsonObject shareStr() {
        JsonObject o = new JsonObject();
        o.addProperty("title", "Sharing time");
        o.addProperty("content", "Your friend can use the shared cloud phone until the sharing time ends.");
        return o;
    }

    private JsonObject shareDevice(BackendStub.Req r, BackendStub.Account a) {
        String action = r.str("action_type");
        List<BackendStub.Device> devices = new ArrayList<>();
        JsonElement serviceIds = r.body.get("service_ids");
        if (serviceIds != null && serviceIds.isJsonArray()) {
            for (JsonElement e : serviceIds.getAsJsonArray()) {
                BackendStub.Device d = deviceOf(a, e.getAsString());
                if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
                devices.add(d);
            }
        }
        if (devices.isEmpty()) return BackendStub.envelope(BackendStub.BAD_REQUEST, "No device to share", null);
        synchronized (shares) {
            if ("cancel".equals(action) || "return".equals(action)) {
                shares.removeIf(s -> devices.contains(s.device) && (s.owner == a.clientId || s.friend == a.clientId));
                return BackendStub.ok(null);
            }
            List<String> invalid = new ArrayList<>();
            List<Long> friends = new ArrayList<>();
            JsonElement clientIds = r.body.get("client_ids");
            if (clientIds != null && clientIds.isJsonArray()) {
                for (JsonElement e : clientIds.getAsJsonArray()) {
                    String id = e.getAsString();
                    Long friend = parse(id);
                    if (friend == null || friend == a.clientId || stub.accountById(friend) == null) invalid.add(id);
                    else friends.add(friend);
                }
            }
            if (!invalid.isEmpty() || friends.isEmpty()) {
                JsonObject error = new JsonObject();
                JsonArray ids = new JsonArray();
                for (String id : invalid) ids.add(id);
                error.add("invalid_client_id", ids);
                return BackendStub.envelope(SHARE_REFUSED, "These user IDs cannot receive a share", error);
            }
            long period = r.num("period_time", 0);
            for (BackendStub.Device d : devices) {
                for (Long friend : friends) {
                    Share s = new Share();
                    s.device = d;
                    s.owner = a.clientId;
                    s.friend = friend;
                    s.createTime = time(System.currentTimeMillis());
                    s.endAt = period > 0 ? System.currentTimeMillis() + period * 1000 : 0;
                    s.endTime = period > 0 ? time(s.endAt) : "";
                    shares.add(s);
                }
            }
        }
        return BackendStub.ok(null);
    }

    /** "share": what this account shared, newest first; "be_shared": what was shared with it. */
    private JsonObject shareHistory(BackendStub.Req r, BackendStub.Account a) {
        boolean mine = "share".equals(r.str("type"));
        int page = Math.max(1, r.num("page", 1));
        int limit = Math.max(1, r.num("limit", 10));
        List<Share> found = new ArrayList<>();
        synchronized (shares) {
            for (int i = shares.size() - 1; i >= 0; i--) {
                Share s = shares.get(i);
                if (mine ? s.owner == a.clientId : s.friend == a.clientId) found.add(s);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            Share s = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("alias_name", s.device.alias);
            o.addProperty("service_id", s.device.serviceId);
            o.addProperty("device_id", s.device.deviceId);
            o.addProperty("client_id", s.owner);
            o.addProperty("share_client_id", s.friend);
            o.addProperty("status", 1);
            o.addProperty("create_time", s.createTime);
            o.addProperty("end_time", s.endTime);
            JsonObject tran = new JsonObject();
            tran.addProperty("client_id_str", mine ? "Shared with" : "Shared by");
            tran.addProperty("create_time_str", "Start");
            tran.addProperty("end_time_str", "End");
            o.add("tran_str", tran);
            o.addProperty("isMeShare", mine);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", r.str("type"));
        o.addProperty("count", found.size());
        o.add("list", list);
        return o;
    }

    // ------------------------------------------------------------------ VPN

    private static final String[][] ROUTES = {
            {"US", "United States", "us-1", "US line 1", "5"},
            {"US", "United States", "us-2", "US line 2", "0"},
            {"JP", "Japan", "jp-1", "Tokyo line", "3"},
    };

    private static String nodeName(String node) {
        for (String[] route : ROUTES) if (route[2].equals(node)) return route[3];
        return node;
    }

    private static String countryOf(String node) {
        for (String[] route : ROUTES) if (route[2].equals(node)) return route[1];
        return "";
    }

    private JsonObject proxyList(BackendStub.Req r, BackendStub.Account a) {
        String serviceId = r.str("service_id");
        if (deviceOf(a, serviceId) == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        String current = proxies.get(serviceId);
        Map<String, JsonObject> countries = new LinkedHashMap<>();
        for (String[] route : ROUTES) {
            JsonObject country = countries.computeIfAbsent(route[0], k -> {
                JsonObject c = new JsonObject();
                c.addProperty("country_code", route[0]);
                c.addProperty("country_name", route[1]);
                c.add("ip_node_list", new JsonArray());
                return c;
            });
            JsonObject node = new JsonObject();
            int stock = Integer.parseInt(route[4]);
            node.addProperty("ip_node_id", route[2]);
            node.addProperty("node_name", route[3]);
            node.addProperty("inventory", stock);
            node.addProperty("is_select", route[2].equals(current) ? 1 : 0);
            node.addProperty("color", stock > 0 ? 1 : 0);
            country.getAsJsonArray("ip_node_list").add(node);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : countries.values()) list.add(c);
        return BackendStub.ok(obj("list", list));
    }

    /** The rename of a device card (action edit_alias_name); null for the other device actions. */
    private JsonObject rename(BackendStub.Req r, BackendStub.Account a) {
        if (!"edit_alias_name".equals(r.str("action_type"))) return null;
        BackendStub.Device d = deviceOf(a, r.str("service_id"));
        if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        d.alias = r.str("alias_name");
        return BackendStub.ok(null);
    }

    private JsonObject setProxy(BackendStub.Req r, BackendStub.Account a) {
        String serviceId = r.str("service_id");
        if (deviceOf(a, serviceId) == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        if (r.num("switch", 0) == 0) {
            proxies.remove(serviceId);
            return BackendStub.ok(null);
        }
        String node = r.str("ip_node_id");
        for (String[] route : ROUTES) {
            if (route[2].equals(node)) {
                if (Integer.parseInt(route[4]) <= 0) return BackendStub.envelope(BackendStub.BAD_REQUEST, "This route is full", null);
                proxies.put(serviceId, node);
                lastProxies.put(serviceId, node);
                return BackendStub.ok(null);
            }
        }
        return BackendStub.envelope(BackendStub.BAD_REQUEST, "Unknown route", null);
    }

    // ------------------------------------------------------------------ device settings

    /** The device's apps, those on its root list marked is_root, with its root switch and mode. */
    private JsonObject appList(BackendStub.Req r, BackendStub.Account a) {
        if (deviceOf(a, r.str("service_id")) == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        Root root = roots.getOrDefault(r.str("service_id"), new Root());
        JsonArray apps = new JsonArray();
        String[][] known = {{"com.android.chrome", "Chrome"}, {"com.example.game", "Game"}};
        for (String[] app : known) {
            JsonObject o = new JsonObject();
            o.addProperty("pkg_name", app[0]);
            o.addProperty("app_name", app[1]);
            o.addProperty("icon", "");
            o.addProperty("is_root", root.apps.contains(app[0]) ? 1 : 0);
            apps.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("root_status", root.on);
        o.addProperty("all_root", root.allApps);
        o.add("app_list", apps);
        return BackendStub.ok(o);
    }

    /** The root switch of a device (action root_switch): on or off, for all apps or the listed ones. */
    private JsonObject rootSwitch(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Device d = deviceOf(a, r.str("service_id"));
        if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        Root root = new Root();
        root.on = r.num("switch", 0);
        root.allApps = r.num("all_root", 0);
        JsonElement list = r.body.get("app_white_list");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) root.apps.add(e.getAsString());
        if (root.on == 1 && root.allApps == 0 && root.apps.isEmpty()) {
            return BackendStub.envelope(BackendStub.BAD_REQUEST, "Choose the apps that get root", null);
        }
        roots.put(d.serviceId, root);
        JsonObject o = new JsonObject();
        o.addProperty("device_id", d.deviceId);
        o.addProperty("uuid", d.uuid);
        o.addProperty("action_type", "root_switch");
        return BackendStub.ok(o);
    }

    // ------------------------------------------------------------------ me tab

    private static JsonArray feedbackKinds() {
        JsonArray list = new JsonArray();
        String[][] kinds = {{"device", "Cloud phone problem", "0"}, {"pay", "Payment problem", "0"}, {"other", "Other", "1"}};
        for (String[] kind : kinds) {
            JsonObject o = new JsonObject();
            o.addProperty("type", kind[0]);
            o.addProperty("str", kind[1]);
            o.addProperty("need_input", Integer.parseInt(kind[2]));
            list.add(o);
        }
        return list;
    }

    private static JsonObject feedback(BackendStub.Req r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) return BackendStub.envelope(BackendStub.BAD_REQUEST, "The content is required", null);
        return BackendStub.ok(null);
    }

    /** A sign-in from the computer at area and ip, waiting for the QR code (returned) to be scanned. */
    String openScanSignIn(String area, String ip) {
        String code = "ugphone-login:" + StubCrypto.randomHex(8);
        scanSignIns.put(code, new String[]{area, ip, null});
        return code;
    }

    /** How the scan sign-in of this code was settled: "confirmed", "refused", or null while it waits. */
    String scanSignIn(String code) {
        String[] signIn = scanSignIns.get(code);
        return signIn == null ? null : signIn[2];
    }

    /** A scanned code names a waiting sign-in: where it comes from, then the user's confirm or refuse settles it. */
    private JsonObject scanQrCode(BackendStub.Req r) {
        JsonObject str = new JsonObject();
        str.addProperty("scan_title", "Scan to sign in");
        str.addProperty("login_by_scancode", "Sign in on the computer");
        str.addProperty("login_tips", "Only confirm a sign-in you started yourself.");
        str.addProperty("scan_success", "Signed in");
        str.addProperty("confirm", "Sign in");
        str.addProperty("cancel", "Cancel");
        JsonObject o = new JsonObject();
        o.add("str", str);
        if ("POST".equals(r.method)) {
            String secret = r.str("secret_data");
            String[] signIn = secret == null ? null : scanSignIns.get(secret);
            if (signIn == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "This QR code is not a sign-in code", null);
            if (signIn[2] != null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "This sign-in has already been answered", null);
            if (r.num("confirm_login", 0) == 1) signIn[2] = "confirmed";
            else if (r.num("cancel_login", 0) == 1) signIn[2] = "refused";
            o.addProperty("login_area", signIn[0]);
            o.addProperty("client_ip", signIn[1]);
        }
        return BackendStub.ok(o);
    }

    private static JsonObject redeemTexts() {
        JsonObject o = new JsonObject();
        o.addProperty("redeem_code", "Redeem code");
        o.addProperty("input_redeem_code", "Enter the redeem code");
        o.addProperty("new_device", "New cloud phone");
        o.addProperty("extend_time", "More time");
        o.addProperty("redeem_code_cannot_empty", "The redeem code cannot be empty");
        o.addProperty("non_extend_time_device", "No cloud phone can get more time");
        return o;
    }

    /** Only a code that a test issued for this kind and that is not used yet is valid. */
    private JsonObject redeemStep1(BackendStub.Req r) {
        String code = r.str("code");
        String type = r.str("code_type");
        boolean ok = code != null && type != null && type.equals(redeemCodes.get(code));
        if (!ok) return BackendStub.envelope(REDEEM_INVALID, "The redeem code is invalid", null);
        JsonObject o = new JsonObject();
        o.addProperty("captcha", 0);
        o.addProperty("step_key", type + ":" + code);
        return BackendStub.ok(o);
    }

    private static JsonArray ownedDevices(BackendStub.Account a) {
        JsonArray list = new JsonArray();
        for (BackendStub.Device d : a.devices) {
            JsonObject o = new JsonObject();
            o.addProperty("service_id", d.serviceId);
            o.addProperty("device_id", d.deviceId);
            o.addProperty("alias_name", d.alias);
            o.addProperty("config_name", d.configName);
            o.addProperty("network_name", d.networkName);
            o.addProperty("ttl", Math.max(0, d.expireAt - System.currentTimeMillis()));
            list.add(o);
        }
        return list;
    }

    private JsonObject redeem(BackendStub.Req r, BackendStub.Account a) {
        String step = r.str("step_key");
        int colon = step == null ? -1 : step.indexOf(':');
        String code = colon < 0 ? null : step.substring(colon + 1);
        if (code == null || !step.substring(0, colon).equals(redeemCodes.get(code))) {
            return BackendStub.envelope(REDEEM_INVALID, "The redeem code is invalid", null);
        }
        JsonObject str = new JsonObject();
        JsonObject o = new JsonObject();
        if (step.startsWith("extend_time")) {
            BackendStub.Device d = deviceOf(a, r.str("service_id"));
            if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
            redeemCodes.remove(code);
            d.expireAt = Math.max(d.expireAt, System.currentTimeMillis()) + 24L * 3600 * 1000;
            o.addProperty("service_id", d.serviceId);
            str.addProperty("extend_time_success", "One day was added to " + d.alias);
        } else {
            redeemCodes.remove(code);
            BackendStub.Device d = stub.grantDevice(a, "Standard", "Local", "redeem", 7L * 24 * 3600);
            o.addProperty("service_id", d.serviceId);
            str.addProperty("exchange_device_success", "A new cloud phone was added");
        }
        o.addProperty("code_type", step.substring(0, step.indexOf(':')));
        o.add("str", str);
        return BackendStub.ok(o);
    }

    private JsonObject cloudGames() {
        JsonArray list = new JsonArray();
        String[] games = {"Puzzle Quest", "Racing Star"};
        for (int i = 0; i < games.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("game_name", games[i]);
            o.addProperty("cloud_game_id", String.valueOf(100 + i));
            o.addProperty("logo", "");
            o.addProperty("status", 1);
            list.add(o);
        }
        JsonObject str = new JsonObject();
        str.addProperty("title", "Cloud games");
        str.addProperty("start_to_play", "Play");
        JsonObject o = new JsonObject();
        o.add("str", str);
        o.add("list", list);
        return o;
    }

    // ------------------------------------------------------------------ device replacement

    /** config name, config id, Android version, replacement price */
    private static final String[][] CONFIGS = {
            {"Standard", "std-10", "Android 10", "0"},
            {"Standard", "std-12", "Android 12", "0"},
            {"Premium", "pro-12", "Android 12", "1.00"},
    };
    /** network id, network name, in stock (1) or not (0) */
    private static final String[][] NETWORKS = {
            {"net-local", "Local", "1"},
            {"net-tokyo", "Tokyo", "1"},
            {"net-paris", "Paris", "0"},
    };

    static JsonObject replaceTexts() {
        String[][] texts = {
                {"select_device", "Select device"}, {"replace_device", "Replace device"}, {"server_area", "Server room"},
                {"replace_result", "Replacement result"}, {"replace_result_explain", "The new device takes the old one's place"},
                {"remain_usable_time", "Time left"}, {"replace_way", "Replacement"}, {"migrate_data_explain", "Data is not moved"},
                {"replace_reason", "Reason"}, {"replace_reason_notice", "Please choose a reason"}, {"attention", "Attention"},
                {"attention_title", "Replace this device?"}, {"attention_content", "The device's data is erased."},
                {"attention_content2", "The time left moves to the new device."},
                {"attention_alter_content_1", "All data on the old device is erased."}, {"attention_alter_content_2", ""},
                {"replace", "Replace"}, {"confirm", "Confirm"}, {"cancel", "Cancel"}, {"select_system", "System"},
                {"select_server", "Server"}, {"notice_title", "Notice"}, {"inventory_shortage_notice", "No devices left here"},
                {"success", "Replaced"}, {"fail", "Not replaced"}, {"one_key_new_device", "New device in one click"},
                {"high_replace_notice", "A better model costs the difference."},
                {"return_home_refresh_notice", "Go back to the home page to see the new device."},
                {"no_inventory_notice", "No devices left, please try another room."}, {"home_page", "Home"},
                {"replace_rule", "Rules"}, {"free_device_cannot_replace", "A free device cannot be replaced"},
        };
        JsonObject str = new JsonObject();
        for (String[] t : texts) str.addProperty(t[0], t[1]);
        JsonArray reasons = new JsonArray();
        String[][] kinds = {{"slow", "The device is slow"}, {"crash", "Apps crash"}, {"other-123", "Other"}};
        for (String[] kind : kinds) {
            JsonObject o = new JsonObject();
            o.addProperty("id", kind[0]);
            o.addProperty("str", kind[1]);
            reasons.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("replace_way_is_show", 0);
        o.add("replace_reason", reasons);
        o.add("replace_way", new JsonArray());
        o.add("str", str);
        return o;
    }

    private static String[] config(String configId) {
        for (String[] c : CONFIGS) if (c[1].equals(configId)) return c;
        return null;
    }

    private static String[] network(String networkId) {
        for (String[] n : NETWORKS) if (n[0].equals(networkId)) return n;
        return null;
    }

    /** The rooms a model can move to; the device's own room is marked. */
    private static JsonArray networks(String configId, BackendStub.Device d) {
        JsonArray list = new JsonArray();
        if (config(configId) == null) return list;
        for (String[] n : NETWORKS) {
            JsonObject o = new JsonObject();
            o.addProperty("network_id", n[0]);
            o.addProperty("network_name", n[1]);
            JsonObject ping = new JsonObject();
            ping.addProperty("floating_range", 5);
            ping.addProperty("show_ping", 40);
            o.add("ping", ping);
            o.addProperty("is_select", Integer.parseInt(n[2]));
            o.addProperty("device_network", d != null && n[1].equals(d.networkName) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** The models (each with its Android versions and their rooms) a device can be replaced with. */
    private JsonObject supportConfigList(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Device d = deviceOf(a, r.str("service_id"));
        if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        Map<String, JsonArray> versions = new LinkedHashMap<>();
        for (String[] c : CONFIGS) {
            JsonObject v = new JsonObject();
            v.addProperty("config_id", c[1]);
            v.addProperty("name", c[2]);
            v.add("support_network", networks(c[1], d));
            versions.computeIfAbsent(c[0], k -> new JsonArray()).add(v);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : versions.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("config_name", e.getKey());
            o.addProperty("icon", "");
            o.add("android_version", e.getValue());
            list.add(o);
        }
        return BackendStub.ok(obj("list", list));
    }

    /** The price of a replacement (resource_param: the device, its new model and room), kept under its amount id. */
    private JsonObject replacePrice(BackendStub.Req r, BackendStub.Account a) {
        JsonElement param = r.body.get("resource_param");
        JsonObject p = param != null && param.isJsonObject() ? param.getAsJsonObject() : new JsonObject();
        String serviceId = p.has("service_id") ? p.get("service_id").getAsString() : null;
        String configId = p.has("new_config_id") ? p.get("new_config_id").getAsString() : null;
        String networkId = p.has("new_network_id") ? p.get("new_network_id").getAsString() : null;
        if (deviceOf(a, serviceId) == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        String[] c = config(configId);
        String[] n = network(networkId);
        if (c == null || n == null || "0".equals(n[2])) return BackendStub.envelope(BackendStub.BAD_REQUEST, "Please choose a model and a room in stock", null);
        String amountId = "replace-" + ids.incrementAndGet();
        replacements.put(amountId, new String[]{serviceId, configId, networkId});
        String price = "0".equals(c[3]) ? "0.00" : c[3];
        JsonObject o = new JsonObject();
        o.addProperty("amount_id", amountId);
        o.addProperty("total_amount", price);
        o.addProperty("total_amount_discount", price);
        o.addProperty("exchange_rate_price", price);
        return BackendStub.ok(o);
    }

    /** A free replacement priced before (a priced one is carried out once paid, see PurchaseRoutes). */
    private JsonObject replace(BackendStub.Req r, BackendStub.Account a) {
        String[] priced = replacements.get(String.valueOf(r.str("amount_id")));
        BackendStub.Device d = deviceOf(a, r.str("service_id"));
        if (priced == null || d == null || !priced[0].equals(d.serviceId)) {
            return BackendStub.envelope(BackendStub.BAD_REQUEST, "This replacement was not priced for this device", null);
        }
        if (!"0".equals(config(priced[1])[3])) return BackendStub.envelope(BackendStub.BAD_REQUEST, "This replacement is not paid", null);
        replaceWith(d, r.str("amount_id"));
        return BackendStub.ok(null);
    }

    /** The replacement quoted under this amount id: service id, config id, network id, price, model and room names; null for another id. */
    String[] replacement(String amountId) {
        String[] priced = amountId == null ? null : replacements.get(amountId);
        if (priced == null) return null;
        String[] c = config(priced[1]);
        return new String[]{priced[0], priced[1], priced[2], c[3], c[0] + " " + c[2], network(priced[2])[1]};
    }

    /** Carries out a quoted replacement: the device keeps its service and time, on a new machine of the new model and room. */
    void replaceWith(BackendStub.Device d, String amountId) {
        String[] priced = replacements.remove(amountId);
        d.configName = config(priced[1])[0];
        d.networkName = network(priced[2])[1];
        newMachine(d);
    }

    /** The same model in the same room, on a new machine; a reason is required. */
    private JsonObject oneKeyNewDevice(BackendStub.Req r, BackendStub.Account a) {
        BackendStub.Device d = deviceOf(a, r.str("service_id"));
        if (d == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        String reason = r.str("replace_reason");
        if (reason == null || reason.isEmpty()) return BackendStub.envelope(BackendStub.BAD_REQUEST, "Please choose a reason", null);
        newMachine(d);
        return BackendStub.ok(null);
    }

    private void newMachine(BackendStub.Device d) {
        d.deviceId = "DR" + ids.incrementAndGet();
        d.uuid = StubCrypto.randomHex(8);
        d.snapshot = "";
        proxies.remove(d.serviceId);
    }

    // ------------------------------------------------------------------ play screen reports

    private static JsonObject deviceReport(BackendStub.Req r, BackendStub.Account a) {
        if (deviceOf(a, r.str("service_id")) == null) return BackendStub.envelope(DEVICE_NOT_FOUND, "device does not exist", null);
        JsonObject o = new JsonObject();
        o.addProperty("err_str", "");
        o.addProperty("notice", 0);
        return BackendStub.ok(o);
    }

    /** When and how often the play screen reports the event type asked for. */
    private static JsonObject eventType(BackendStub.Req r) {
        JsonObject condition = new JsonObject();
        condition.addProperty("after_flow_start_sec", 10);
        condition.addProperty("report_count", 1);
        condition.addProperty("interval", 60);
        condition.addProperty("periodic_rereport", 1);
        condition.addProperty("periodic_report_interval", 1);
        JsonObject o = new JsonObject();
        o.addProperty("name", "stream");
        o.addProperty("event_type", r.num("event_type", 0));
        o.add("condition", condition);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private static BackendStub.Device deviceOf(BackendStub.Account a, String serviceId) {
        if (serviceId == null) return null;
        for (BackendStub.Device d : a.devices) if (serviceId.equals(d.serviceId)) return d;
        return null;
    }

    private static Long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(name, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(name, (Number) value);
        else o.addProperty(name, value == null ? null : String.valueOf(value));
        return o;
    }
}
