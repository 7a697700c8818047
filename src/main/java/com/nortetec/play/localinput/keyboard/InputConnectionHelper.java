/*
 * Bridges an input method to a ConnectionListener. Text from setComposingText or commitText is
 * held in composingText. sendText passes it to the listener's commitText on commit, on
 * finishComposingText, and before each key-down is forwarded. Deleting a single character before
 * the cursor becomes a DEL key code. With no listener set, pending text stays held until one is
 * attached.
 */
package com.nortetec.play.localinput.keyboard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import com.baidu.armvm.log.BLog;
import com.nortetec.play.localinput.DeviceInputEditText;

public class InputConnectionHelper extends BaseInputConnection {

    private static final String TAG = "InputConnection";
    /**
     * Text waiting to be sent; null or empty means nothing is pending.
     */
    private String composingText = null;
    private ConnectionListener mConnectionListener;

    public InputConnectionHelper(DeviceInputEditText targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        super.commitText(text, newCursorPosition);
        // Overwrites any pending composing text, so only the committed text is sent, not both.
        composingText = text.toString();
        BLog.debug(TAG, "newCursorPosition: text:" + composingText + " newCursorPosition" + newCursorPosition);
        sendText();

        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        BLog.debug(TAG, "deleteSurroundingText beforeLength=" + beforeLength + " afterLength=" + afterLength);
        // Only a one-character backspace is forwarded; other lengths still return true but are
        // dropped, and super is not called, so the view's own buffer is untouched.
        if (beforeLength == 1 && afterLength == 0) {
            if (mConnectionListener != null) {
                mConnectionListener.sendKeyEvent(KeyEvent.KEYCODE_DEL);
            }
        }
        return true;
    }

    @Override
    public boolean finishComposingText() {
        super.finishComposingText();
        BLog.debug(TAG, "finishComposingText:" + composingText);
        sendText();
        // Returns false even though the pending text has already been sent.
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        super.sendKeyEvent(event);
        BLog.debug(TAG, "sendKeyEvent:action " + event.getAction() + " event code " + event.getKeyCode());
        // Key-up events reach super but not the listener; pending text is flushed first so it
        // arrives before the key code.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            sendText();
            if (mConnectionListener != null) {
                mConnectionListener.sendKeyEvent(event.getKeyCode());
            }
        }
        return true;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        super.setComposingText(text, newCursorPosition);
        BLog.debug(TAG, "setComposingText:" + text.toString() + "  newCursorPosition:" + newCursorPosition);
        // Not sent yet; each call replaces the previous composing text.
        composingText = text.toString();
        return true;
    }

    private void sendText() {
        if (!TextUtils.isEmpty(composingText)) {
            if (mConnectionListener != null) {
                mConnectionListener.commitText(composingText, 1);
                // Cleared only after a listener has received it, so text survives until a listener
                // exists.
                composingText = null;
            }
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.mConnectionListener = connectionListener;
    }

    public ConnectionListener getConnectionListener() {
        return mConnectionListener;
    }

    public void removeConnectionListener() {
        mConnectionListener = null;
    }
}
