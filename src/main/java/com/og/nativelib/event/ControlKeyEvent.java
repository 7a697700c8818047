/*
 * Serializes a key press into a fixed 14-byte big-endian message: the type byte, the action as one
 * byte, and then the key code, repeat count and meta state as ints.
 */
package com.og.nativelib.event;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public class ControlKeyEvent extends ControlEvent {
    private static final String TAG = "ControlKeyEvent";

    private final int type;
    private final int action;
    private final int keyCode;
    private final int repeat;
    private final int metaState;

    /**
     * Counts the bytes after the type byte: one action byte plus three 4-byte ints.
     */
    public final static int PAYLOAD_LENGTH = 13;

    public ControlKeyEvent(int action, int keyCode, int repeat, int metaState) {
        this.type = TYPE_KEYCODE;
        this.action = action;
        this.repeat = repeat;
        this.keyCode = keyCode;
        this.metaState = metaState;
    }

    @Override
    public byte[] toBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(1 + 1 + 4 + 4 + 4);

        buffer.put((byte) type);
        // Only the low 8 bits of the action are kept.
        buffer.put((byte) action);
        buffer.putInt(keyCode);
        buffer.putInt(repeat);
        buffer.putInt(metaState);

        return buffer.array();
    }

    @NonNull
    @Override
    public String toString() {
        return "KeyCodeControlEvent{" +
                "action=" + action +
                ", keycode=" + keyCode +
                ", metaState=" + metaState +
                '}';
    }
}
