package com.quasalor.ugphone.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.quasalor.ugphone.activity.network.OnTraceListener;
import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.ui.bean.NetworkInfoModel;
import com.quasalor.ugphone.ui.bean.NodeModel;
import com.quasalor.ugphone.ui.bean.PingResult;
import com.quasalor.ugphone.ui.bean.ReportParam;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Network check of the nodes the server lists (CheckNetworkActivity): a ping run per node (time of
 * a reachability probe, PING_COUNT times) and a route check per node. Runs on the caller's thread;
 * stopAll() makes a running check end early.
 */
public class PingUtil {

    /** Probes per node. */
    public static final int PING_COUNT = 3;
    /** Time allowed for one probe, ms. */
    public static final int TIMEOUT_MS = 2000;
    /** Times value reported when the check was stopped before it ended. */
    public static final String TIMES_STOPPED = "99999";

    /**
     * Volatile so that stopAll called from another thread is seen by a running loop.
     */
    private static volatile boolean stopped = false;

    private PingUtil() {
    }

    /** Makes the check in progress end at its next probe. */
    public static void stopAll() {
        stopped = true;
    }

    /**
     * Pings every node. A node counts as connected when at least one probe answered; the run is
     * checked when any node is connected. The result lines and average times follow the node
     * order.
     */
    public static PingResult pingNodes(List<NodeRes.NodeListRes> nodes) {
        // Cleared at the start, so a stopAll made before this call has no effect here. Only this
        // method clears the flag; traceNodesWithTraceRoute reads it as it was left.
        stopped = false;
        List<NodeModel> nodeModels = new ArrayList<>();
        List<String> resList = new ArrayList<>();
        List<Double> avgTimes = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        boolean anyConnected = false;
        if (nodes != null) {
            for (NodeRes.NodeListRes node : nodes) {
                String host = hostOf(node.getDomain());
                int received = 0;
                double total = 0;
                StringBuilder lines = new StringBuilder();
                lines.append("PING ").append(host).append('\n');
                // A stop ends only the probes. Later nodes are still listed, with no probes and as
                // not connected.
                for (int i = 0; i < PING_COUNT && !stopped; i++) {
                    double ms = probe(host, portOf(node.getDomain()));
                    if (ms >= 0) {
                        received++;
                        total += ms;
                        lines.append(String.format(Locale.US, "seq=%d time=%.3f ms%n", i + 1, ms));
                    } else {
                        lines.append(String.format(Locale.US, "seq=%d timeout%n", i + 1));
                    }
                }
                // Always reports PING_COUNT as transmitted, even when a stop sent fewer.
                lines.append(String.format(Locale.US, "%d packets transmitted, %d received", PING_COUNT, received));
                boolean connected = received > 0;
                anyConnected |= connected;
                // -1 marks a node that never answered; connectedTimes turns it into TIMEOUT_MS.
                double avg = connected ? total / received : -1;
                nodeModels.add(new NodeModel(connected, node.getNetworkName(), node.getSerial()));
                resList.add(lines.toString());
                avgTimes.add(avg);
                all.append(lines).append('\n');
            }
        }
        return new PingResult(anyConnected, nodeModels, all.toString(), resList, connectedTimes(avgTimes));
    }

    /**
     * Checks the route to every node and reports it once to the listener. Without raw sockets only
     * the last hop (the node itself) can be measured, so each route is that one hop.
     */
    public static void traceNodesWithTraceRoute(List<NodeRes.NodeListRes> nodes, OnTraceListener listener) {
        List<ReportParam.ResultReport> reports = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        boolean connected = false;
        int count = 0;
        if (nodes != null) {
            for (NodeRes.NodeListRes node : nodes) {
                // Unlike pingNodes, a stop here ends the node loop, so count holds the nodes done.
                if (stopped) {
                    break;
                }
                String host = hostOf(node.getDomain());
                StringBuilder trace = new StringBuilder();
                String address = host;
                try {
                    // If the name does not resolve, the host name stands in the trace line.
                    address = InetAddress.getByName(host).getHostAddress();
                } catch (IOException ignored) {
                    // the name does not resolve; the hop is reported as lost
                }
                double ms = probe(host, portOf(node.getDomain()));
                if (ms >= 0) {
                    connected = true;
                    trace.append(String.format(Locale.US, "1  %s (%s)  %.3f ms", host, address, ms));
                } else {
                    trace.append("1  * * *");
                }
                ReportParam.ResultReport report = new ReportParam.ResultReport();
                report.setNodeId(node.getNodeId());
                report.setTracertResult(trace.toString());
                reports.add(report);
                all.append(trace).append('\n');
                count++;
            }
        }
        // A stopped run reports TIMES_STOPPED instead of the number of nodes checked.
        String times = stopped ? TIMES_STOPPED : String.valueOf(count);
        if (listener != null) {
            listener.onTraceResult(new NetworkInfoModel(times, connected, all.toString(), reports));
        }
    }

    /**
     * Probes one address PING_COUNT times (the play screen's loss and delay display). Returns the
     * packet loss in percent as first (e.g. "33%") and the average time of the answered probes in
     * ms as second ("" when none answered); null for an empty address.
     */
    public static android.util.Pair<String, String> pingPacketLossAndLatency(String address) {
        String host = hostOf(address);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        int port = portOf(address);
        int received = 0;
        double total = 0;
        // Ignores stopAll. Each unanswered probe can take up to TIMEOUT_MS plus the name lookup.
        for (int i = 0; i < PING_COUNT; i++) {
            double ms = probe(host, port);
            if (ms >= 0) {
                received++;
                total += ms;
            }
        }
        // Integer percent, cut down: 1 of 3 lost gives 33, 2 lost gives 66.
        int loss = (PING_COUNT - received) * 100 / PING_COUNT;
        // One decimal: 12.345 ms gives "12.3".
        String latency = received > 0 ? String.format(Locale.US, "%.1f", total / received) : "";
        return new android.util.Pair<>(loss + "%", latency);
    }

    /**
     * The average time of each node, in node order; a node that never answered counts as the probe
     * timeout. Empty when no node answered, so no delay is shown.
     */
    private static List<Double> connectedTimes(List<Double> avgTimes) {
        List<Double> list = new ArrayList<>();
        boolean any = false;
        for (Double time : avgTimes) {
            any |= time >= 0;
            // {12.0, -1} gives {12.0, 2000.0}.
            list.add(time >= 0 ? time : (double) TIMEOUT_MS);
        }
        return any ? list : new ArrayList<>();
    }

    /**
     * One probe: a TCP connection when the node names a port, else a reachability check of the
     * address. Returns the time in ms, or -1 when there was no answer.
     */
    static double probe(String host, int port) {
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        // The timed span includes the name lookup, which happens in InetSocketAddress or
        // getByName.
        long start = System.nanoTime();
        try {
            // Port 0 counts as no port, as does -1.
            if (port > 0) {
                try (Socket socket = new Socket()) {
                    // The socket closes right after connecting, so only the handshake is timed.
                    socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                }
            } else if (!InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        return (System.nanoTime() - start) / 1_000_000.0;
    }

    /** Host part of a node domain given as "host", "host:port" or a URL. */
    static String hostOf(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        if (domain.contains("://")) {
            String host = Uri.parse(domain).getHost();
            return host == null ? "" : host;
        }
        int slash = domain.indexOf('/');
        String hostPort = slash >= 0 ? domain.substring(0, slash) : domain;
        int colon = hostPort.lastIndexOf(':');
        // "a.b:8080/x" gives "a.b". "fe80::1" has more than one colon and is kept whole. ":80"
        // starts with the colon and is also kept whole.
        return colon > 0 && hostPort.indexOf(':') == colon ? hostPort.substring(0, colon) : hostPort;
    }

    /** Port of a node domain, or -1 when it names none. */
    static int portOf(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return -1;
        }
        if (domain.contains("://")) {
            return Uri.parse(domain).getPort();
        }
        int slash = domain.indexOf('/');
        String hostPort = slash >= 0 ? domain.substring(0, slash) : domain;
        int colon = hostPort.lastIndexOf(':');
        if (colon > 0 && hostPort.indexOf(':') == colon) {
            try {
                // A port that is not a number gives -1: "host:abc" is probed by reachability.
                return Integer.parseInt(hostPort.substring(colon + 1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
