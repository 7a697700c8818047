package com.nortetec.play.localinput.keyboard;

/**
 * Receives what the local soft keyboard produced: committed text and the few key codes (Enter,
 * Delete) it sends as keys.
 */
public interface ConnectionListener {
    void commitText(CharSequence text, int newCursorPosition);

    /**
     * Only for keys that carry no text. Typed characters come through commitText.
     */
    void sendKeyEvent(int keyCode);
}
