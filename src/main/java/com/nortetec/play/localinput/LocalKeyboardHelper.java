/*
 * Connects the soft keyboard to a KeyboardInputCallback. The constructor builds an
 * InputConnectionHelper on the given view and registers itself as its listener. showLocalKeyboard
 * installs that helper on the view, then focuses the view and asks for the keyboard. Committed
 * text and the delete and enter keys are then forwarded to the callback.
 */
package com.nortetec.play.localinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nortetec.play.localinput.keyboard.ConnectionListener;
import com.nortetec.play.localinput.keyboard.InputConnectionHelper;

public class LocalKeyboardHelper implements ConnectionListener {

    private DeviceInputEditText etCustomInput;
    private KeyboardInputCallback keyboardInputCallback;
    private InputConnectionHelper inputHelper;

    public LocalKeyboardHelper(DeviceInputEditText etCustomInput, KeyboardInputCallback keyboardInputCallback) {
        this.etCustomInput = etCustomInput;
        this.keyboardInputCallback = keyboardInputCallback;
        inputHelper = new InputConnectionHelper(etCustomInput, false);
        inputHelper.setConnectionListener(this);
    }

    @Override
    public void commitText(CharSequence text, int newCursorPosition) {
        // text.toString() is called without a null check, so a null text from the helper would
        // throw here.
        if (keyboardInputCallback != null) {
            keyboardInputCallback.commitText(text.toString());
        }
    }

    public void hideSoftInput(View targetV) {
        // Hiding uses the view's window token, so targetV must be attached to a window for the
        // call to take effect.
        InputMethodManager imm = (InputMethodManager) targetV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(targetV.getWindowToken(), 0);
        }
    }

    @Override
    public void sendKeyEvent(int keyCode) {
        // Only delete and enter reach the callback; every other key code is dropped here.
        if (keyCode != KeyEvent.KEYCODE_DEL && keyCode != KeyEvent.KEYCODE_ENTER) {
            return;
        }
        if (keyboardInputCallback != null) {
            keyboardInputCallback.sendKeyEvent(keyCode);
        }
    }

    public void showLocalKeyboard() {
        // The helper must be installed before focusing, because the input method asks the view for
        // its connection when it binds.
        etCustomInput.setConnectionHelper(inputHelper);
        etCustomInput.requestFocus();
        showSoftInput(etCustomInput);
    }

    // 显示键盘
    public void showSoftInput(View targetV) {
        InputMethodManager imm = (InputMethodManager) targetV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            targetV.setFocusable(true);
            targetV.setFocusableInTouchMode(true);
            targetV.requestFocus();
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example
            // through hideSoftInput.
            imm.showSoftInput(targetV, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Receives text committed by the keyboard, plus only the delete and enter key codes.
     */
    public interface KeyboardInputCallback {
        void commitText(String text);

        void sendKeyEvent(int keyCode);
    }

}
