// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the built-in audio encoder factory.
package com.baidu.armvm.mciwebrtc;

public class BuiltinAudioEncoderFactoryFactory {
}
