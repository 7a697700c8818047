/*
 * Serializes one pointer of a touch gesture into a 28-byte big-endian message. MotionEventHelper
 * builds it from the point and screen size it computes, one per pointer.
 */
package com.og.nativelib.event;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * Touch message. Its size is 1 type byte plus 27 payload bytes, 28 in all.
 */
public class ControlTouchEvent extends ControlEvent {
    private static final String TAG = "ControlTouchKeyEvent";

    /**
     * 1 action + 4 zero + 4 pointer id + 4 x + 4 y + 2 width + 2 height + 2 pressure + 4 buttons =
     * 27 bytes.
     */
    public final static int PAYLOAD_LENGTH = 27;
    private final int type;
    private final int action;
    private final long pointerId;
    private final Position position;
    private final short pressure;
    private final int buttons;

    public ControlTouchEvent(final int action, final long pointerId, final Position position,
                             final short pressure, final int buttons) {
        this.type = TYPE_TOUCH;
        this.action = action;
        this.pointerId = pointerId;
        this.position = position;
        this.pressure = pressure;
        this.buttons = buttons;
    }

    @Override
    public byte[] toBuffer() {
        ByteBuffer buffer = ByteBuffer.allocate(1 + PAYLOAD_LENGTH);
        buffer.put((byte) type);
        buffer.put((byte) action);
        buffer.putInt(0);
        // The long id is narrowed to its low 32 bits.
        buffer.putInt((int) pointerId);
        buffer.putInt(position.getPoint().x);
        buffer.putInt(position.getPoint().y);
        // Width and height are narrowed to 16-bit shorts, so sizes above 32767 wrap around.
        buffer.putShort((short) position.getScreenSize().width);
        buffer.putShort((short) position.getScreenSize().height);
        buffer.putShort(pressure);
        buffer.putInt(buttons);

        return buffer.array();
    }

    @Override
    @NonNull
    public String toString() {
        return "TouchControlEvent{" +
                "action=" + action +
                ", pointerId=" + pointerId +
                ", position=" + position +
                ", pressure=" + pressure +
                ", buttons=" + buttons +
                '}';
    }
}
