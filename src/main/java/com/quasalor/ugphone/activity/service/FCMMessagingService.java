/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens MainActivity. onMessageReceived copies notice_id, notice_type and the fields tied to that
 * type from the data payload into an intent, picks a title and body, and passes everything to
 * showNotification. showNotification derives a numeric id from the intent's notice_id extra, wraps
 * the intent in a PendingIntent, creates the channel on Android O and later, and posts the
 * notification. onNewToken keeps the refreshed registration token in LocalDataSource, while the
 * other overrides only delegate to the superclass.
 */
package com.quasalor.ugphone.activity.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {
    @SuppressLint("UnspecifiedImmutableFlag")
    public final void showNotification(Context context, String title, String body, Intent intent) {
        // Zero is the id when the extra is missing or empty, so every such push shares request
        // code 0, tag "0" and id 0, and each one replaces the one before.
        int notice_id = 0;
        String id_str = intent.getStringExtra("notice_id");
        if (id_str != null && !id_str.isEmpty()) {
            // Integer.valueOf needs a decimal integer string, so a value like "42" gives id 42,
            // and any other text throws NumberFormatException out of this method.
            notice_id = Integer.valueOf(intent.getStringExtra("notice_id"));
        }

        PendingIntent contentIntent;

        // From Android S a PendingIntent must declare its mutability, so this branch adds
        // FLAG_IMMUTABLE; older versions use FLAG_ONE_SHOT instead. In both cases
        // FLAG_UPDATE_CURRENT refreshes the extras of a pending intent with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this,
                    notice_id,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this,
                    notice_id,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel id comes from a localized string resource, so the builder and the channel
        // created below must read the same resource to match.
        String CHANNEL_ID = getString(R.string.received_new_message);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setTicker(title)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; creating one with an id that is already registered
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        LogUtil.debug("FCM", "notice_id ==" + notice_id);
        // The tag is the decimal text of the id, so notice_id 42 posts under tag "42" and id 42,
        // and a later push with the same notice_id replaces it.
        notificationManager.notify("" + notice_id, notice_id, notificationBuilder.build());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        LogUtil.debug("FCMMessagingService", "onMessageReceived:" + message);

        Map<String, String> data = message.getData();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and removes the
        // activities above it, rather than adding a new copy on top.
        Intent intent = new Intent(App.instance, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            String notice_id = data.get("notice_id");
            String notice_type = data.get("notice_type");

            // Both keys default to an empty string so the extras are never null and the equals
            // checks below cannot throw; an empty type matches no branch.
            if (notice_id == null) {
                notice_id = "";
            }
            if (notice_type == null) {
                notice_type = "";
            }

            intent.putExtra("notice_id", notice_id);
            intent.putExtra("notice_type", notice_type);

            // Only the fields of the matching type are copied. The maintenance and low-version
            // types carry no extra fields, and unknown types get only notice_id and notice_type.
            if (notice_type.equals(Constant.NOTICE_TYPE_DEVICE_LIST)) {
                String device_list = data.get("device_list");
                intent.putExtra("device_list", device_list);
            } else if (notice_type.equals(Constant.NOTICE_TYPE_SERVICE)) {
                String service_ids = data.get("service_ids");
                intent.putExtra("service_ids", service_ids);
            } else if (notice_type.equals(Constant.NOTICE_TYPE_MAINTENANCE)) {
                // no extra data for this type
            } else if (notice_type.equals(Constant.NOTICE_TYPE_NETWORK)) {
                String config_id = data.get("config_id");
                String network_id = data.get("network_id");
                intent.putExtra("config_id", config_id);
                intent.putExtra("network_id", network_id);
            } else if (notice_type.equals(Constant.NOTICE_TYPE_REDIRECT)) {
                String redirect_url = data.get("redirect_url");
                intent.putExtra("redirect_url", redirect_url);
            } else if (notice_type.equals(Constant.NOTICE_TYPE_VERSION_LOW)) {
                // no extra data for this type
            }
        }

        // Prefer the notification payload, fall back to the data payload
        if (message.getNotification() != null && message.getNotification().getBody() != null) {
            showNotification(getApplicationContext(),
                    message.getNotification().getTitle(),
                    message.getNotification().getBody(),
                    intent);
        } else {
            // The data payload's title and body are used when there is no notification block or it
            // has no body; either may be null here.
            showNotification(getApplicationContext(),
                    message.getData().get("title"),
                    message.getData().get("body"),
                    intent);
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        // The super call runs before the token is saved below.
        LogUtil.debug("FCMMessagingService", "Refreshed token: " + token);
        super.onNewToken(token);
        // Store the FCM registration token locally
        LocalDataSource.getInstance().setFcmToken(token);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }
}
