package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.ui.bean.NetworkInfoModel;
import com.quasalor.ugphone.ui.bean.PingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** The network check probes the nodes the server lists; here two nodes on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PingUtilTest {

    @Test
    public void nodeThatAnswersIsConnectedAndOneThatRefusesIsNot() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int closedPort;
        // Bound then closed at once, so the port was free and nothing listens there: a connect is
        // refused.
        try (ServerSocket gone = new ServerSocket(0, 1, loopback)) {
            closedPort = gone.getLocalPort();
        }
        // Never accepted from; the backlog of 5 lets a connect complete anyway.
        try (ServerSocket open = new ServerSocket(0, 5, loopback)) {
            String host = loopback.getHostAddress();
            // One node is given as host:port, the other as a URL with scheme and path; both forms
            // are probed.
            NodeRes res = GsonTools.fromJson2("{\"client_ip\":\"" + host + "\",\"domain\":["
                    + "{\"node_id\":\"n1\",\"domain\":\"" + host + ":" + open.getLocalPort() + "\",\"network_name\":\"Here\",\"serial\":\"1\"},"
                    + "{\"node_id\":\"n2\",\"domain\":\"http://" + host + ":" + closedPort + "/x\",\"network_name\":\"Gone\",\"serial\":\"2\"}]}",
                    NodeRes.class);

            PingResult ping = PingUtil.pingNodes(res.getDomain());
            assertTrue(ping.isChecked());
            assertTrue(ping.getNodeModelList().get(0).isConnected());
            assertFalse(ping.getNodeModelList().get(1).isConnected());
            assertEquals("Gone", ping.getNodeModelList().get(1).getNetworkArea());
            // One time per node; the silent node counts as the probe timeout.
            assertEquals(2, ping.getPingAvgTime().size());
            assertEquals(PingUtil.TIMEOUT_MS, ping.getPingAvgTime().get(1), 0.0);

            AtomicReference<NetworkInfoModel> trace = new AtomicReference<>();
            PingUtil.traceNodesWithTraceRoute(res.getDomain(), trace::set);
            // Counts as connected with only one of the two nodes answering.
            assertTrue(trace.get().isConnected());
            assertEquals("2", trace.get().getTimes());
            // Report entries follow the order of the nodes.
            assertEquals("n2", trace.get().getResultReport().get(1).getNodeId());
        }
    }

    @Test
    public void stoppedCheckReportsTheStopMarker() {
        // Called before the trace, so the trace ends with the stop marker.
        PingUtil.stopAll();
        AtomicReference<NetworkInfoModel> trace = new AtomicReference<>();
        // Fields left out here, such as client_ip and network_name, are allowed.
        NodeRes res = GsonTools.fromJson2("{\"domain\":[{\"node_id\":\"n1\",\"domain\":\"127.0.0.1:1\"}]}", NodeRes.class);
        PingUtil.traceNodesWithTraceRoute(res.getDomain(), trace::set);
        assertEquals(PingUtil.TIMES_STOPPED, trace.get().getTimes());
        assertFalse(trace.get().isConnected());
    }
}
