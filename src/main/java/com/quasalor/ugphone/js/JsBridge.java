/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface; quit closes
 * the dialog fragment that hosts the page.
 */
package com.quasalor.ugphone.js;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatDialogFragment;

public class JsBridge {

    public AppCompatDialogFragment host;

    public JsBridge(AppCompatDialogFragment fragment) {
        host=fragment;
    }

    @JavascriptInterface
    public void recharge(){

    }

    @JavascriptInterface
    public void quit(){
        // Dismisses even after the host's state was saved, so a call arriving late from the page
        // does not throw.
        host.dismissAllowingStateLoss();
    }
}
