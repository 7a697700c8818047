// Stand-in for the app's backend server, network part: the nodes the network check probes and the report it sends back.
package com.quasalor.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network check's endpoints, on the accounts of {@link BackendStub}: networkDetection lists one
 * node per network region of the stand-in, each at this server's own address (so a probe reaches
 * it), with the client's address; networkDetectionReport keeps the report an account sent last.
 * {@link #route} returns null for paths it does not serve.
 */
public final class NetworkRoutes {
    private final BackendStub stub;
    /** login id -> the network report sent last */
    private final Map<String, JsonObject> reports = new ConcurrentHashMap<>();

    NetworkRoutes(BackendStub stub) {
        this.stub = stub;
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/info/networkDetection":
                String host = InetAddress.getLoopbackAddress().getHostAddress();
                JsonArray nodes = new JsonArray();
                int serial = 0;
                for (String[] n : PurchaseRoutes.NETWORKS) {
                    JsonObject node = new JsonObject();
                    node.addProperty("node_id", n[0]);
                    node.addProperty("domain", host + ":" + stub.port());
                    node.addProperty("country_code", "XX");
                    node.addProperty("network_name", n[1]);
                    node.addProperty("serial", String.valueOf(++serial));
                    nodes.add(node);
                }
                JsonObject o = new JsonObject();
                o.addProperty("client_ip", host);
                o.add("domain", nodes);
                return BackendStub.ok(o);
            case "apiv1/info/networkDetectionReport":
                reports.put(a.loginId, r.body);
                return BackendStub.ok(null);
            default:
                return null;
        }
    }

    /** The network report the account with this login id sent last, or null. */
    public JsonObject report(String loginId) {
        return reports.get(loginId);
    }
}
