// Stand-in for the app's backend server, play part: how each device streams (the SDK engine, the BgsSdk engine with its own connect host, or one of the two self-flow streamers) and the connect answers each of those paths asks for.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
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
 * r_sender). Answers are computed from the requests; {@link #route} returns null for what it does
 * not serve.
 */
public final class PlayRoutes {
    static final int CONNECT_REFUSED = 330401, NO_OFFER = 700720;

    private final BackendStub stub;
    /** service id -> {node_type, self_flow, self_flow_version} */
    private final Map<String, int[]> streams = new ConcurrentHashMap<>();
    /** server token of a device_apply answer -> that answer */
    private final Map<String, JsonObject> applied = new ConcurrentHashMap<>();
    private final AtomicLong rooms = new AtomicLong(880000);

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

    JsonObject route(BackendStub.Req r, BackendStub.Account a) throws Exception {
        if ("sdk/instance/cloud-phone-connect".equals(r.path)) return connect(r);
        if (a == null || !"apiv1/device/actionDevice".equals(r.path)) return null;
        BackendStub.Device d = null;
        for (BackendStub.Device each : a.devices) {
            if (each.serviceId.equals(r.str("service_id"))) d = each;
        }
        // Unknown and expired devices get the device answers of BackendStub.
        if (d == null || d.expireAt < System.currentTimeMillis()) return null;
        String action = String.valueOf(r.str("action_type"));
        switch (action) {
            case "get_room_id":
                JsonObject room = new JsonObject();
                room.addProperty("room_id", rooms.incrementAndGet());
                room.addProperty("url", stub.siteUrl() + "room");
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
                return createLink(r);
            case "r_sender":
                JsonObject sender = new JsonObject();
                sender.addProperty("addr", host() + ":" + stub.port());
                sender.addProperty("key_hex", StubCrypto.randomHex(16));
                sender.addProperty("use_h265", r.num("use_h265", 0) == 1);
                return BackendStub.ok(sender);
            default:
                return null;
        }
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
            device.addProperty("api_host", "http://" + host() + ":" + stub.port());
        }
    }

    private static String host() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
