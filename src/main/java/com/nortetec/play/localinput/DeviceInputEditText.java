/*
 * A non-editing View that reports itself as a text editor, so the soft keyboard can attach to it.
 * When an InputConnectionHelper has been injected with setConnectionHelper, the IME talks to that
 * helper rather than the View's default connection.
 */
package com.nortetec.play.localinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.nortetec.play.localinput.keyboard.InputConnectionHelper;

public class DeviceInputEditText extends View {
    private InputConnectionHelper connectionHelper;

    public DeviceInputEditText(Context context) {
        super(context);
    }

    public DeviceInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // No extract UI keeps the IME from opening its own full-screen edit box, and plain text
        // input type asks for a standard keyboard.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        // Until a helper is set, the plain View default is used.
        if (connectionHelper != null) return connectionHelper;
        return super.onCreateInputConnection(outAttrs);
    }

    public void setConnectionHelper(InputConnectionHelper connectionHelper) {
        this.connectionHelper = connectionHelper;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
