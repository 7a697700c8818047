package com.baidu.armvm.audioplay;

/**
 * Listener slot of AAudioPlay (setCallBack); the player reports nothing through it yet.
 */
public interface IAudioPlayCallBack {
}
