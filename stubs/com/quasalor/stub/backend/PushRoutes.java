// Stand-in for the app's backend server, push part: the Firebase token an account binds for its notifications.
package com.quasalor.stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push endpoints, on the accounts of {@link BackendStub}: bindFcmToken keeps the token the
 * app sends as the account's Firebase token. {@link #route} returns null for paths it does not
 * serve.
 */
public final class PushRoutes {
    /** login id -> the Firebase token bound last */
    private final Map<String, String> fcmTokens = new ConcurrentHashMap<>();

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        if ("apiv1/user/bindFcmToken".equals(r.path)) {
            String token = r.str("token");
            if (token != null) fcmTokens.put(a.loginId, token);
            return BackendStub.ok(null);
        }
        return null;
    }

    /** The Firebase token the account with this login id bound last, or null. */
    public String fcmToken(String loginId) {
        return fcmTokens.get(loginId);
    }
}
