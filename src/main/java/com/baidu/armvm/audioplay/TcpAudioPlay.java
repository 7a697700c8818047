package com.baidu.armvm.audioplay;

/**
 * PCM output of the TCP stream's decoded audio (AAudioPlay on a streaming AudioTrack).
 */
public class TcpAudioPlay extends AAudioPlay {
}
