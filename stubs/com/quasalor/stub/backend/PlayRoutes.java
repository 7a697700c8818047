// Stand-in for the app's backend server, play part: how each device streams (the SDK engine, the BgsSdk engine with its own connect host, or one of the two self-flow streamers) and the connect answers each of those paths asks for; the device actions around a stream and the sizes it is shown in.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The play screen's connect paths, on the devices of {@link BackendStub}. A device streams through
 * the SDK engine until {@link #streamBy} says otherwise: node type 9 is the BgsSdk engine, which
 * connects on its own host (the device's api_host, this server) with the server token of its
 * device_apply answer; self flow 1 is one of the self-flow streamers, version 1 (an offer answered
 * by create link, after the room and ICE servers) or version 2 (a sender address and key from
 * r_sender). Version 1 signals through its room on this server: room/o2a takes the streamer's
 * candidates, room/o_recv waits for the device's (its relay candidate on the TURN server of
 * get_dynamic_ice) and room/close closes the room. A device_apply, an answered create link or an
 * r_sender binds the device's stream until a device_unbind, close_flow, reboot or reset ends it
 * (and closes its rooms); the device list gives a bound device the status "flowing", the others
 * "idle". A reset also sets the device's language, clipboard and size back to a new device's. A
 * set_resolution keeps the device's size, which resolutionConfig marks; hangup_device and
 * auto_reboot keep a standby or restart time, which the device list counts down. Answers are
 * computed from the requests; {@link #route} returns null for what it does not serve.
 */
public final class PlayRoutes {
    static final int CONNECT_REFUSED = 330401, NO_OFFER = 700720, DEVICE_UN_FLOWING = 700711;

    private final BackendStub stub;
    /** service id -> {node_type, self_flow, self_flow_version} */
    private final Map<String, int[]> streams = new ConcurrentHashMap<>();
    /** server token of a device_apply answer -> that answer */
    private final Map<String, JsonObject> applied = new ConcurrentHashMap<>();
    private final AtomicLong rooms = new AtomicLong(880000);
    /** service ids of the devices whose stream is bound (a device_apply not yet ended) */
    private final Set<String> flowing = ConcurrentHashMap.newKeySet();
    /** service id -> {width, height} a set_resolution chose */
    private final Map<String, int[]> sizes = new ConcurrentHashMap<>();
    /** service id + action (hangup_device, auto_reboot) -> when that standby or restart time ends, epoch ms */
    private final Map<String, Long> timers = new ConcurrentHashMap<>();
    /** room id -> the open signalling room of a version 1 session */
    private final Map<Long, Room> openRooms = new ConcurrentHashMap<>();
    /** How long a room/o_recv waits for a candidate (the streamer's own timeout is 60 s). */
    static final long POLL_MS = 30_000;

    /** A version 1 session's room: the device's candidates the streamer has not received yet. */
    static final class Room {
        final String serviceId;
        final List<String> candidates = new ArrayList<>();
        boolean closed;

        Room(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    PlayRoutes(BackendStub stub) {
        this.stub = stub;
    }

    /**
     * How the device with this service id streams from now on: its node type (9: BgsSdk), self
     * flow (0: the SDK engine, 1: self flow) and self-flow version (1 or 2).
     */
    public void streamBy(String serviceId, int nodeType, int selfFlow, int selfFlowVersion) {
        streams.put(serviceId, new int[]{nodeType, selfFlow, selfFlowVersion});
    }

    /** The status the device list gives a device that has time left: "flowing" while its stream is bound, else "idle". */
    String status(String serviceId) {
        return flowing.contains(serviceId) ? "flowing" : "idle";
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) throws Exception {
        if ("sdk/instance/cloud-phone-connect".equals(r.path)) return connect(r);
        if (r.path.startsWith("room/")) return room(r);
        boolean sizeList = "apiv1/device/resolutionConfig".equals(r.path);
        if (a == null || !sizeList && !"apiv1/device/actionDevice".equals(r.path)) return null;
        BackendStub.Device d = null;
        for (BackendStub.Device each : a.devices) {
            if (each.serviceId.equals(r.str("service_id"))) d = each;
        }
        if (sizeList) return d == null ? BackendStub.envelope(700702, "device does not exist", null) : BackendStub.ok(obj("list", resolutions(d.serviceId)));
        // Unknown and expired devices get the device answers of BackendStub.
        if (d == null || d.expireAt < System.currentTimeMillis()) return null;
        String action = String.valueOf(r.str("action_type"));
        switch (action) {
            case "get_room_id":
                JsonObject room = new JsonObject();
                long roomId = rooms.incrementAndGet();
                Room open = new Room(d.serviceId);
                open.candidates.add(candidate("candidate:2 1 udp 41885439 " + host() + " " + stub.port() + " typ relay raddr "
                        + host() + " rport " + stub.port()));
                openRooms.put(roomId, open);
                room.addProperty("room_id", roomId);
                // The signalling server the streamer posts its room/... requests to: this one.
                room.addProperty("url", "http://" + host() + ":" + stub.port());
                return BackendStub.ok(room);
            case "get_dynamic_ice":
                JsonObject server = new JsonObject();
                server.addProperty("username", d.deviceId);
                server.addProperty("password", StubCrypto.randomHex(8));
                JsonArray urls = new JsonArray();
                urls.add("turn:" + host() + ":" + stub.port());
                server.add("urls", urls);
                JsonArray ice = new JsonArray();
                ice.add(server);
                JsonObject o = new JsonObject();
                o.add("ice", ice);
                return BackendStub.ok(o);
            case "create_link_not_trickle":
                // An answered offer starts the device's stream.
                JsonObject link = createLink(r);
                if (link.get("code").getAsInt() == BackendStub.OK) flowing.add(d.serviceId);
                return link;
            case "r_sender":
                flowing.add(d.serviceId);
                JsonObject sender = new JsonObject();
                sender.addProperty("addr", host() + ":" + stub.port());
                sender.addProperty("key_hex", StubCrypto.randomHex(16));
                sender.addProperty("use_h265", r.num("use_h265", 0) == 1);
                return BackendStub.ok(sender);
            case "device_apply":
                // The connect information is BackendStub's; from now on the stream is bound.
                flowing.add(d.serviceId);
                return null;
            case "device_unbind":
            case "close_flow":
                if (!flowing.remove(d.serviceId)) return BackendStub.envelope(DEVICE_UN_FLOWING, "The device is not streaming", null);
                closeRooms(d.serviceId);
                return BackendStub.ok(done(d, action));
            case "reset":
                // A factory reset: the device's settings go back to a new device's, then it restarts.
                d.language = new BackendStub.Device().language;
                d.clipboard = null;
                sizes.remove(d.serviceId);
            case "reboot":
                // The device restarts: its stream ends.
                flowing.remove(d.serviceId);
                closeRooms(d.serviceId);
                return BackendStub.ok(done(d, action));
            case "hangup_device":
            case "auto_reboot":
                // Standby or a timed restart: switch 1 sets it period_time units (hour or minute) from now, else it is off.
                long period = r.num("period_time", 0) * ("hour".equals(r.str("unit")) ? 3_600_000L : 60_000L);
                if (r.num("switch", 0) == 1 && period > 0) timers.put(d.serviceId + action, System.currentTimeMillis() + period);
                else timers.remove(d.serviceId + action);
                return BackendStub.ok(done(d, action));
            case "show_process":
                return BackendStub.ok(done(d, action));
            case "set_resolution":
                int width = r.num("width", 0), height = r.num("height", 0);
                if (index(width, height) < 0) return BackendStub.envelope(BackendStub.BAD_REQUEST, "This resolution is not offered", null);
                sizes.put(d.serviceId, new int[]{width, height});
                return BackendStub.ok(done(d, action));
            default:
                return null;
        }
    }

    /** The answer to a device action that was carried out: the device and the action. */
    private static JsonObject done(BackendStub.Device d, String action) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", d.deviceId);
        o.addProperty("uuid", d.uuid);
        o.addProperty("action_type", action);
        return o;
    }

    /** The sizes a device can be shown in: name, width, height. */
    private static final Object[][] SIZES = {{"HD", 720, 1280}, {"Full HD", 1080, 1920}};

    private static int index(int width, int height) {
        for (int i = 0; i < SIZES.length; i++) if ((int) SIZES[i][1] == width && (int) SIZES[i][2] == height) return i;
        return -1;
    }

    /** The sizes, the one the device's last set_resolution chose (else the first) marked. */
    private JsonArray resolutions(String serviceId) {
        int[] size = sizes.get(serviceId);
        int selected = size == null ? 0 : index(size[0], size[1]);
        JsonArray list = new JsonArray();
        for (int i = 0; i < SIZES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", (String) SIZES[i][0]);
            o.addProperty("width", (int) SIZES[i][1]);
            o.addProperty("height", (int) SIZES[i][2]);
            o.addProperty("desc", SIZES[i][1] + "x" + SIZES[i][2]);
            o.addProperty("is_select", i == selected ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** A candidate of the device, nested as the streamer sends its own to room/o2a. */
    private static String candidate(String line) {
        JsonObject c = new JsonObject();
        c.addProperty("candidate", line);
        c.addProperty("sdpMid", "0");
        c.addProperty("sdpMLineIndex", 0);
        return obj("candidate", c).toString();
    }

    /**
     * A version 1 session's signalling: o2a takes a candidate of the streamer, o_recv answers the
     * device's next candidate once there is one (until the room closes, at most POLL_MS), close
     * closes the room.
     */
    private JsonObject room(BackendStub.Req r) throws InterruptedException {
        Room room = openRooms.get((long) r.num("room_id", 0));
        if (room == null) return BackendStub.envelope(BackendStub.NOT_FOUND, "There is no such room", null);
        switch (r.path) {
            case "room/o2a":
                String data = r.str("data");
                if (data == null || !data.contains("\"candidate\"")) return BackendStub.envelope(BackendStub.BAD_REQUEST, "No candidate", null);
                return BackendStub.ok(null);
            case "room/o_recv":
                synchronized (room) {
                    long until = System.currentTimeMillis() + POLL_MS;
                    while (room.candidates.isEmpty() && !room.closed && System.currentTimeMillis() < until) {
                        room.wait(Math.max(1, until - System.currentTimeMillis()));
                    }
                    if (room.candidates.isEmpty()) return BackendStub.envelope(BackendStub.NOT_FOUND, "No candidate", null);
                    return BackendStub.ok(room.candidates.remove(0));
                }
            case "room/close":
                close(room);
                return BackendStub.ok(null);
            default:
                return null;
        }
    }

    private void close(Room room) {
        synchronized (room) {
            room.closed = true;
            room.notifyAll();
        }
        openRooms.values().remove(room);
    }

    /** The device's stream ended: its rooms close, and their waiting polls end. */
    private void closeRooms(String serviceId) {
        for (Room room : openRooms.values()) if (room.serviceId.equals(serviceId)) close(room);
    }

    private static JsonObject obj(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** The answer to the streamer's offer: the video codec it asked for when offered, one host candidate. */
    private JsonObject createLink(BackendStub.Req r) {
        JsonElement offer = r.body.get("offer");
        String sdp = offer != null && offer.isJsonObject() && offer.getAsJsonObject().has("sdp")
                ? offer.getAsJsonObject().get("sdp").getAsString() : "";
        if (!sdp.contains("m=video")) return BackendStub.envelope(NO_OFFER, "no offer", null);
        String codec = r.num("use_h265", 0) == 1 && sdp.contains(" H265/") ? "H265" : "H264";
        String answer = "v=0\r\no=- " + System.currentTimeMillis() + " 2 IN IP4 " + host() + "\r\ns=-\r\nt=0 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 " + host() + "\r\na=mid:0\r\na=sendonly\r\n"
                + "a=rtpmap:96 " + codec + "/90000\r\n"
                + "a=candidate:1 1 udp 2122260223 " + host() + " " + stub.port() + " typ host\r\n";
        JsonObject o = new JsonObject();
        o.addProperty("type", "answer");
        o.addProperty("sdp", answer);
        return BackendStub.ok(o.toString());
    }

    /**
     * The BgsSdk connect: "p" is the request encrypted with the server token of a device_apply
     * answer; the answer carries that device's session and control address.
     */
    private JsonObject connect(BackendStub.Req r) {
        String token = String.valueOf(r.query.get("serverToken"));
        JsonObject apply = applied.get(token);
        JsonObject request;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(token.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(token.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
            request = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(r.str("p"))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            request = null;
        }
        if (apply == null || request == null || !apply.get("uuid").getAsString().equals(request.get("uuid").getAsString())) {
            return BackendStub.envelope(CONNECT_REFUSED, "serverToken is not valid", null);
        }
        JsonObject info = apply.getAsJsonObject("resultInfo");
        JsonObject data = new JsonObject();
        data.addProperty("padCode", apply.get("padCode").getAsString());
        data.addProperty("sessionId", info.get("sessionId").getAsString());
        data.add("controlList", info.get("controlList"));
        // The connect service answers code 0 on success.
        return BackendStub.envelope(0, "ok", data);
    }

    /**
     * Adds each device's stream kind and connect host to a device list answer, and keeps the
     * server token of a device_apply answer for the connect.
     */
    void decorate(BackendStub.Req r, JsonObject answer) {
        JsonElement data = answer.get("data");
        if (data == null || !data.isJsonObject()) return;
        if ("apiv1/device/actionDevice".equals(r.path) && data.getAsJsonObject().has("serverToken")) {
            applied.put(data.getAsJsonObject().get("serverToken").getAsString(), data.getAsJsonObject());
            return;
        }
        JsonElement list = data.getAsJsonObject().get("list");
        if (!"apiv1/device/deviceList".equals(r.path) || list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject device = e.getAsJsonObject();
            int[] kind = streams.getOrDefault(device.get("service_id").getAsString(), new int[]{0, 0, 0});
            device.addProperty("node_type", kind[0]);
            device.addProperty("self_flow", kind[1]);
            device.addProperty("self_flow_version", kind[2]);
            String serviceId = device.get("service_id").getAsString();
            device.addProperty("hangup_time", Math.max(0, timers.getOrDefault(serviceId + "hangup_device", 0L) - System.currentTimeMillis()));
            device.addProperty("reboot_time_countdown", Math.max(0, timers.getOrDefault(serviceId + "auto_reboot", 0L) - System.currentTimeMillis()));
            device.addProperty("api_host", "http://" + host() + ":" + stub.port());
        }
    }

    private static String host() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
