// Stands in for info.mqtt.android.service.MqttAndroidClient (Android MQTT client service), over the served paho mqttv3 client.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

import java.io.File;

/**
 * One client connection to a broker. As on Android, the app's callbacks and listeners run on the
 * main thread, and failures are reported to the listener instead of being thrown.
 */
public class MqttAndroidClient {
    private static final String TAG = "MqttAndroidClient";

    private final MqttAsyncClient client;
    private final Handler mainHandler;
    private volatile MqttCallback callback;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.mainHandler = new Handler(context.getMainLooper());
        // In-flight QoS 1/2 messages are kept in the app's files, so a session that is not clean
        // survives a reconnect.
        File dir = new File(context.getFilesDir(), "mqtt");
        try {
            // The paho client runs inside this process and no Android Service is used, whereas the
            // library binds to its own MqttService, which owns the connection.
            this.client = new MqttAsyncClient(serverURI, clientId,
                    new MqttDefaultFilePersistence(dir.getAbsolutePath()));
        } catch (MqttException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                MqttCallback cb = callback;
                if (cb != null) mainHandler.post(() -> cb.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                MqttCallback cb = callback;
                if (cb == null) return;
                mainHandler.post(() -> {
                    try {
                        cb.messageArrived(topic, message);
                    } catch (Exception e) {
                        Log.w(TAG, "messageArrived failed", e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                MqttCallback cb = callback;
                if (cb != null) mainHandler.post(() -> cb.deliveryComplete(token));
            }
        });
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        try {
            return client.connect(options, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public IMqttToken subscribe(String topic, int qos) {
        return subscribe(topic, qos, null, null);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) {
        try {
            return client.subscribe(topic, qos, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public IMqttToken unsubscribe(String topic) {
        try {
            return client.unsubscribe(topic);
        } catch (MqttException e) {
            Log.w(TAG, "unsubscribe failed", e);
            return null;
        }
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) {
        try {
            return client.publish(topic, message);
        } catch (MqttException e) {
            Log.w(TAG, "publish failed", e);
            return null;
        }
    }

    public IMqttToken disconnect() {
        try {
            return client.disconnect();
        } catch (MqttException e) {
            Log.w(TAG, "disconnect failed", e);
            return null;
        }
    }

    private IMqttActionListener onMain(IMqttActionListener listener) {
        if (listener == null) return null;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                mainHandler.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                mainHandler.post(() -> listener.onFailure(token, exception));
            }
        };
    }

    private void fail(IMqttActionListener listener, MqttException e) {
        Log.w(TAG, "request failed", e);
        if (listener != null) mainHandler.post(() -> listener.onFailure(null, e));
    }
}
