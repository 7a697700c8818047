/*
 * Logs the user out locally: it blanks the access token, login id and access key held in
 * UserManager, then disconnects MQTT through MQTTHelper.
 */
package com.quasalor.ugphone.utils;

import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 其他
 * </pre>
 */
public final class OtherObject {

    private OtherObject() {
    }

    @NotNull
    public static final OtherObject INSTANCE = new OtherObject();

    /**
     * 清除登录凭证
     */
    public final void clearUserSession() {
        UserManager.getInstance().setAccessToken("");
        UserManager.getInstance().setLoginId("");
        UserManager.getInstance().setAccessKey("");
        MQTTHelper.INSTANCE.disconnect();
    }
}
