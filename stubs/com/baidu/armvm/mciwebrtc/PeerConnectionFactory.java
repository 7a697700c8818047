// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the peer connection factory (its native part is the libjingle_peerconnection_mci_so stand-in).
package com.baidu.armvm.mciwebrtc;

import android.content.Context;

/**
 * Makes peer connections. initialize() must have run once in the process, after the
 * jingle_peerconnection_mci_so library was loaded.
 */
public class PeerConnectionFactory {

    private static volatile boolean sInitialized = false;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Options {
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
        public int networkIgnoreMask;
    }

    public static class Builder {
        private Options options;
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;
        private BuiltinAudioEncoderFactoryFactory audioEncoderFactoryFactory;
        private BuiltinAudioDecoderFactoryFactory audioDecoderFactoryFactory;

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            this.videoEncoderFactory = factory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            this.videoDecoderFactory = factory;
            return this;
        }

        public Builder setAudioEncoderFactoryFactory(BuiltinAudioEncoderFactoryFactory factory) {
            this.audioEncoderFactoryFactory = factory;
            return this;
        }

        public Builder setAudioDecoderFactoryFactory(BuiltinAudioDecoderFactoryFactory factory) {
            this.audioDecoderFactoryFactory = factory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!sInitialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a "
                        + "PeerConnectionFactory.");
            }
            // Only the options and the decoder factory reach the new factory; the video encoder
            // and audio factories set on this builder are dropped, whereas WebRTC passes them all
            // to the native factory it creates.
            return new PeerConnectionFactory(options != null ? options : new Options(), videoDecoderFactory);
        }
    }

    private final Options options;
    final DefaultVideoDecoderFactory videoDecoderFactory;
    private volatile boolean disposed = false;

    private PeerConnectionFactory(Options options, DefaultVideoDecoderFactory videoDecoderFactory) {
        this.options = options;
        this.videoDecoderFactory = videoDecoderFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The options are ignored here, unlike WebRTC, which stores their application context during
     * initialize.
     */
    public static void initialize(InitializationOptions options) {
        if (sInitialized) {
            return;
        }
        if (nativeInitializeAndroidGlobals() != 0) {
            throw new IllegalStateException("WebRTC library did not initialize");
        }
        sInitialized = true;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               PeerConnection.Observer observer) {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed");
        }
        return new PeerConnection(this, configuration, observer);
    }

    public void dispose() {
        // Only sets the flag; WebRTC's dispose also frees the native factory.
        disposed = true;
    }

    private static native int nativeInitializeAndroidGlobals();
}
