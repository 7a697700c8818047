// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the peer connection: a receive-only peer that answers the remote offer, "connects" once candidates are known and plays the offered video as generated pictures.
package com.baidu.armvm.mciwebrtc;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Signalling follows the usual order: setRemoteDescription(offer), createAnswer,
 * setLocalDescription(answer). Then a host candidate is gathered, and once a remote candidate is
 * known (in the offer or added) the connection reports CONNECTED and adds the offered stream. The
 * video track gets pictures of the size the offer announces (a=imageattr ... send [x=W,y=H]) at
 * its frame rate (a=framerate), through the factory's decoder. Observer calls come on one
 * signalling thread.
 */
public class PeerConnection {

    public enum SignalingState {STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED}

    public enum IceConnectionState {NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED}

    public enum IceGatheringState {NEW, GATHERING, COMPLETE}

    public enum PeerConnectionState {NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED}

    public enum TcpCandidatePolicy {ENABLED, DISABLED}

    public enum SdpSemantics {PLAN_B, UNIFIED_PLAN}

    public static class IceServer {
        public final List<String> urls;

        public IceServer(List<String> urls) {
            this.urls = urls;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public boolean enableCpuOveruseDetection = true;
        public boolean suspendBelowMinBitrate = false;
        public boolean audioJitterBufferFastAccelerate = false;
        public int audioJitterBufferMaxPackets = 50;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onConnectionChange(PeerConnectionState newState);
    }

    /** One m= section of the offer. */
    private static class Media {
        String kind;
        String mid;
        String port;
        String protocol;
        final List<String> payloadTypes = new ArrayList<>();
        final List<String> rtpmaps = new ArrayList<>();
        String codec;
        long ssrc;
        int width = 720;
        int height = 1280;
        int frameRate = 30;
    }

    private static final Pattern IMAGE_ATTR = Pattern.compile("send \\[x=(\\d+),y=(\\d+)");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeerConnectionFactory factory;
    private final RTCConfiguration configuration;
    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PeerConnectionSignaling");
        t.setDaemon(true);
        return t;
    });
    private final List<Media> remoteMedia = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private MediaStream stream;
    private VideoTrack videoTrack;
    private VideoDecoder decoder;
    private Thread videoSource;
    private volatile boolean disposed = false;
    private volatile long framesSent = 0;
    private volatile long bytesSent = 0;
    private final long startTimeMs = System.currentTimeMillis();

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
    }

    private void post(Runnable runnable) {
        if (!disposed) {
            signaling.execute(() -> {
                if (!disposed) {
                    runnable.run();
                }
            });
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            if (description == null || description.description == null || description.type != SessionDescription.Type.OFFER) {
                sdpObserver.onSetFailure("only a remote offer can be set");
                return;
            }
            List<Media> media = parse(description.description);
            if (media.isEmpty()) {
                sdpObserver.onSetFailure("SDP has no media section");
                return;
            }
            remoteMedia.clear();
            remoteMedia.addAll(media);
            remoteDescription = description;
            observer.onSignalingChange(SignalingState.HAVE_REMOTE_OFFER);
            sdpObserver.onSetSuccess();
        });
    }

    private List<Media> parse(String sdp) {
        List<Media> media = new ArrayList<>();
        Media current = null;
        for (String raw : sdp.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).split(" ");
                if (parts.length < 4) {
                    current = null;
                    continue;
                }
                current = new Media();
                current.kind = parts[0];
                current.port = parts[1];
                current.protocol = parts[2];
                for (int i = 3; i < parts.length; i++) {
                    current.payloadTypes.add(parts[i]);
                }
                current.mid = String.valueOf(media.size());
                media.add(current);
            } else if (current != null && line.startsWith("a=mid:")) {
                current.mid = line.substring(6);
            } else if (current != null && line.startsWith("a=rtpmap:")) {
                current.rtpmaps.add(line);
                if (current.codec == null) {
                    String[] parts = line.substring(9).split(" ");
                    if (parts.length > 1) {
                        current.codec = parts[1].split("/")[0];
                    }
                }
            } else if (current != null && line.startsWith("a=ssrc:") && current.ssrc == 0) {
                try {
                    current.ssrc = Long.parseLong(line.substring(7).split(" ")[0]);
                } catch (NumberFormatException ignore) {
                }
            } else if (current != null && line.startsWith("a=imageattr:")) {
                Matcher matcher = IMAGE_ATTR.matcher(line);
                if (matcher.find()) {
                    current.width = Integer.parseInt(matcher.group(1));
                    current.height = Integer.parseInt(matcher.group(2));
                }
            } else if (current != null && line.startsWith("a=framerate:")) {
                try {
                    current.frameRate = Math.max(1, (int) Double.parseDouble(line.substring(12)));
                } catch (NumberFormatException ignore) {
                }
            } else if (current != null && line.startsWith("a=candidate:")) {
                remoteCandidates.add(new IceCandidate(current.mid, media.size() - 1, line.substring(2)));
            }
        }
        return media;
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (remoteDescription == null) {
                sdpObserver.onCreateFailure("CreateAnswer called without remote offer");
                return;
            }
            boolean receiveAudio = constraints == null || !"false".equals(constraints.find("OfferToReceiveAudio"));
            boolean receiveVideo = constraints == null || !"false".equals(constraints.find("OfferToReceiveVideo"));
            String ufrag = randomToken(4);
            String pwd = randomToken(24);
            StringBuilder sdp = new StringBuilder();
            sdp.append("v=0\r\n");
            sdp.append("o=- ").append(Math.abs(RANDOM.nextLong())).append(" 2 IN IP4 127.0.0.1\r\n");
            sdp.append("s=-\r\n");
            sdp.append("t=0 0\r\n");
            StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
            for (Media m : remoteMedia) {
                bundle.append(' ').append(m.mid);
            }
            sdp.append(bundle).append("\r\n");
            for (Media m : remoteMedia) {
                boolean receive = "video".equals(m.kind) ? receiveVideo : !"audio".equals(m.kind) || receiveAudio;
                sdp.append("m=").append(m.kind).append(' ').append(m.port).append(' ').append(m.protocol);
                for (String pt : m.payloadTypes) {
                    sdp.append(' ').append(pt);
                }
                sdp.append("\r\n");
                sdp.append("c=IN IP4 0.0.0.0\r\n");
                sdp.append("a=ice-ufrag:").append(ufrag).append("\r\n");
                sdp.append("a=ice-pwd:").append(pwd).append("\r\n");
                sdp.append("a=mid:").append(m.mid).append("\r\n");
                sdp.append(receive ? "a=recvonly\r\n" : "a=inactive\r\n");
                sdp.append("a=rtcp-mux\r\n");
                for (String rtpmap : m.rtpmaps) {
                    sdp.append(rtpmap).append("\r\n");
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
        });
    }

    private static String randomToken(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            if (description == null || description.type != SessionDescription.Type.ANSWER || remoteDescription == null) {
                sdpObserver.onSetFailure("local answer without remote offer");
                return;
            }
            localDescription = description;
            observer.onSignalingChange(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectIfReady();
        });
    }

    private void gatherCandidates() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        String address = InetAddress.getLoopbackAddress().getHostAddress();
        int port = 40000 + RANDOM.nextInt(20000);
        Media first = remoteMedia.get(0);
        String candidate = "candidate:1 1 udp 2122260223 " + address + " " + port + " typ host generation 0";
        observer.onIceCandidate(new IceCandidate(first.mid, 0, candidate));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null) {
            return false;
        }
        post(() -> {
            remoteCandidates.add(candidate);
            connectIfReady();
        });
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        if (candidates == null) {
            return false;
        }
        post(() -> {
            for (IceCandidate candidate : candidates) {
                remoteCandidates.removeIf(c -> c.sdp != null && c.sdp.equals(candidate.sdp));
            }
        });
        return true;
    }

    private void connectIfReady() {
        if (localDescription == null || remoteCandidates.isEmpty() || iceState != IceConnectionState.NEW) {
            return;
        }
        iceState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        iceState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        stream = new MediaStream("remote");
        List<RtpReceiver> receivers = new ArrayList<>();
        for (Media m : remoteMedia) {
            if ("video".equals(m.kind) && videoTrack == null) {
                videoTrack = new VideoTrack("video" + m.mid);
                stream.videoTracks.add(videoTrack);
                receivers.add(new RtpReceiver(videoTrack));
                startVideo(m);
            } else if ("audio".equals(m.kind) && stream.audioTracks.isEmpty()) {
                AudioTrack audio = new AudioTrack("audio" + m.mid);
                stream.audioTracks.add(audio);
                receivers.add(new RtpReceiver(audio));
            }
        }
        observer.onAddStream(stream);
        for (RtpReceiver receiver : receivers) {
            observer.onAddTrack(receiver, new MediaStream[]{stream});
        }
    }

    private void startVideo(final Media media) {
        DefaultVideoDecoderFactory decoderFactory = factory.videoDecoderFactory;
        decoder = decoderFactory != null ? decoderFactory.createDecoder(media.codec) : null;
        final VideoDecoder videoDecoder = decoder;
        videoSource = new Thread(() -> {
            long interval = 1000L / media.frameRate;
            int ySize = media.width * media.height;
            int chromaSize = ((media.width + 1) / 2) * ((media.height + 1) / 2);
            byte[] picture = new byte[ySize + 2 * chromaSize];
            while (!disposed) {
                long frame = framesSent;
                // A moving brightness ramp, so consecutive pictures differ.
                java.util.Arrays.fill(picture, 0, ySize, (byte) (16 + frame % 220));
                java.util.Arrays.fill(picture, ySize, picture.length, (byte) 128);
                if (videoDecoder != null) {
                    VideoFrame decoded = videoDecoder.decode(picture, media.width, media.height, 0,
                            System.nanoTime());
                    if (decoded != null) {
                        videoTrack.deliver(decoded);
                    }
                }
                framesSent = frame + 1;
                bytesSent += picture.length;
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "PeerConnectionVideo");
        videoSource.setDaemon(true);
        videoSource.start();
    }

    /**
     * One inbound-rtp entry per received video, from the pictures delivered so far.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        post(() -> {
            Map<String, RTCStats> stats = new HashMap<>();
            long nowUs = System.currentTimeMillis() * 1000L;
            for (Media m : remoteMedia) {
                if (!"video".equals(m.kind) || videoTrack == null) {
                    continue;
                }
                long frames = framesSent;
                double seconds = Math.max(0.001, (System.currentTimeMillis() - startTimeMs) / 1000.0);
                Map<String, Object> members = new HashMap<>();
                members.put("ssrc", m.ssrc);
                members.put("kind", "video");
                members.put("mediaType", "video");
                members.put("codecId", "RTCCodec_" + m.mid + "_" + m.codec);
                members.put("packetsReceived", frames);
                members.put("packetsLost", 0L);
                members.put("framesReceived", frames);
                members.put("framesDecoded", frames);
                members.put("framesDropped", 0L);
                members.put("frameWidth", m.width);
                members.put("frameHeight", m.height);
                members.put("framesPerSecond", Math.min(m.frameRate, frames / seconds));
                members.put("bytesReceived", bytesSent);
                members.put("lastPacketReceivedTimestamp", (double) System.currentTimeMillis());
                if (decoder != null) {
                    members.put("decoderImplementation", decoder.getImplementationName());
                }
                String id = "RTCInboundRTPVideoStream_" + m.ssrc;
                stats.put(id, new RTCStats(nowUs, "inbound-rtp", id, members));
            }
            callback.onStatsDelivered(new RTCStatsReport(nowUs, stats));
        });
    }

    public void dispose() {
        disposed = true;
        if (videoSource != null) {
            videoSource.interrupt();
            videoSource = null;
        }
        signaling.shutdownNow();
    }
}
