// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a data channel.
package com.baidu.armvm.mciwebrtc;

public class DataChannel {
}
