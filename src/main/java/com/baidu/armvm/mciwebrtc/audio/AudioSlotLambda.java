/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.baidu.armvm.mciwebrtc.audio;

public final class AudioSlotLambda {}
