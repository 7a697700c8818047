package com.quasalor.ugphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Reports the screen going on and off to one callback. It is registered at run time by the screen
 * that owns it (register / unregister), so it has no manifest entry.
 */
public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Both methods run on the main thread, from onReceive.
     */
    public interface ScreenCallback {
        void onScreenOn();

        void onScreenOff();
    }

    private ScreenCallback callback;
    private boolean registered = false;

    public void setCallback(ScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that come before setCallback, or after unregister has cleared the callback,
        // are dropped.
        if (intent == null || callback == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            callback.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            callback.onScreenOff();
        }
    }

    public void register(Context context) {
        // The flag keeps one registration per instance, so a second register call is a no-op.
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // System broadcasts reach a not-exported receiver too.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Set only after registerReceiver has returned without throwing.
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) {
            return;
        }
        // Cleared before unregistering, so even when the call throws, register can run again
        // afterwards.
        registered = false;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // already unregistered by the system
        }
        // A later register delivers nothing until setCallback is called again.
        callback = null;
    }
}
