// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceIdentifier): the device's Android ID and advertising ID (OAID).
package com.github.gzuliyujiang.oaid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * {@link #register} looks up the advertising ID once, off the main thread, through Google Play
 * services (the only ID provider on the devices this app targets); {@link #getOAID} gives it, or ""
 * while it is unknown or no provider answered.
 */
public final class DeviceIdentifier {

    private static volatile String oaid;
    private static volatile boolean registered;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        final Context context = application.getApplicationContext();
        Thread thread = new Thread(() -> {
            try {
                // Only Google Play services is asked, while the real library also reads phone
                // makers' own OAID providers.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null && info.getId() != null) {
                    oaid = info.getId();
                }
            } catch (Throwable e) {
                // No Play services or no ID: the ID stays unknown.
            }
        }, "DeviceIdentifier");
        thread.setDaemon(true);
        thread.start();
    }

    /** The advertising ID, or "" when it is not known. */
    public static String getOAID(Context context) {
        String id = oaid;
        return id == null ? "" : id;
    }

    /** Settings.Secure.ANDROID_ID, or "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
