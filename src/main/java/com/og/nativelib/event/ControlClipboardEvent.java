/*
 * Serializes a set-clipboard request into a big-endian message: the type byte, two zeroed ints, a
 * paste flag byte, the UTF-8 byte length and then the text bytes.
 */
package com.og.nativelib.event;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ControlClipboardEvent extends ControlEvent {
    private final String text;
    private final int getPaste;
    private final int type;

    public final static int PAYLOAD_LENGTH = 14;   // not counting the string length

    public ControlClipboardEvent(String text, boolean getPaste) {
        this.type = TYPE_SET_CLIPBOARD;
        this.text = text;
        this.getPaste = getPaste ? 1 : 0;
    }

    @Override
    public byte[] toBuffer() {
        byte[] textBuffer = text.getBytes(StandardCharsets.UTF_8);

        // ByteBuffer.allocate zero-fills and reserves one byte more than the 14 header bytes plus
        // text written below, so the last array byte stays zero; for "hi" the array is 17 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(1 + textBuffer.length + 1 + 4 + 4 + 1 + 4);
        buffer.put((byte) type);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.put((byte) getPaste);
        buffer.putInt(textBuffer.length);
        buffer.put(textBuffer);

        return buffer.array();
    }

    @Override
    @NonNull
    public String toString() {
        return "";
    }
}
