// Stand-in for the app's backend server, login part: Google, Facebook and VK sign-ins, third-party accounts bound to an account, the e-mail binding, giving up an account deletion, and each account's sign-in history.
package com.quasalor.stub.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login endpoints beyond sign-in, on the accounts of {@link BackendStub}. Google, Facebook and
 * VK sign in with a token that a test registered ({@link #register}); the token is the third-party
 * account's id, and its first sign-in makes a new account bound to it. bindThirdPartyAccount
 * binds a Google (credential) or Facebook (access token) account to the signed-in account; actionTpa
 * checks ("check", which verifies the req_id: its reset needs no SMS code) or binds ("bind") one for
 * the account of a password reset's req_id; bindEmail
 * gives the signed-in account an e-mail address (the code sent to it) under which it signs in;
 * giveUpCancel withdraws the deletion an account asked for and signs it in. {@link #route} returns
 * null for paths it does not serve and for the signed-in ones without a session.
 */
final class LoginRoutes {
    static final int SIGNING_OUT = 400471;

    private final BackendStub stub;
    /** cancel id -> account whose deletion is pending */
    private final Map<String, BackendStub.Account> deletions = new ConcurrentHashMap<>();
    /** "type:token" of each registered third-party sign-in */
    private final Set<String> registered = ConcurrentHashMap.newKeySet();
    /** account -> the VK account bound to it */
    private final Map<BackendStub.Account, String> vk = new ConcurrentHashMap<>();
    /** account -> {time of the sign-in before the latest, time of the latest} */
    private final Map<BackendStub.Account, String[]> signIns = new ConcurrentHashMap<>();

    LoginRoutes(BackendStub stub) {
        this.stub = stub;
    }

    JsonObject route(BackendStub.Req r, BackendStub.Account a) {
        switch (r.path) {
            case "apiv1/login/actionTpa": return actionTpa(r);
            case "apiv1/login/giveUpCancel": return giveUpCancel(r);
            case "apiv1/login/googleLogin": return thirdPartyLogin("google", r.str("credential"));
            case "apiv1/login/facebookLogin": return thirdPartyLogin("facebook", r.str("access_token"));
            case "apiv1/login/vkLogin": return thirdPartyLogin("vk", r.str("token"));
            default: break;
        }
        if (a == null) return null;
        switch (r.path) {
            case "apiv1/user/bindThirdPartyAccount": return bind(a, r.str("account_type"), r.str("credential"), r.str("access_token"));
            case "apiv1/user/bindEmail": return "GET".equals(r.method) ? BackendStub.ok(emailTexts(a)) : bindEmail(r, a);
            default: return null;
        }
    }

    /** The third-party id a request names: Google sends the id token as credential, Facebook its access token. */
    private static String thirdPartyId(String type, String credential, String accessToken) {
        return "google".equals(type) ? credential : "facebook".equals(type) ? accessToken : null;
    }

    private JsonObject bind(BackendStub.Account a, String type, String credential, String accessToken) {
        String id = thirdPartyId(type, credential, accessToken);
        if (id == null || id.isEmpty()) return BackendStub.envelope(BackendStub.BAD_REQUEST, "unknown account type", null);
        if (!registered.contains(type + ":" + id)) return BackendStub.envelope(BackendStub.F_AUTH, "this " + type + " sign-in is not valid", null);
        if (stub.accountOf(type + ":" + id) != null && stub.accountOf(type + ":" + id) != a) {
            return BackendStub.envelope(BackendStub.PHONE_ERROR, "this " + type + " account is bound to another account", null);
        }
        bound(a, type, id);
        return BackendStub.ok(null);
    }

    /** Binds the third-party account id to a, which then signs in with it. */
    private void bound(BackendStub.Account a, String type, String id) {
        if ("google".equals(type)) a.google = id;
        else if ("facebook".equals(type)) a.facebook = id;
        else vk.put(a, id);
        stub.addKey(a, type + ":" + id);
    }

    /** A registered token signs in its account; the first sign-in makes the account. */
    private JsonObject thirdPartyLogin(String type, String token) {
        if (token == null || !registered.contains(type + ":" + token)) {
            return BackendStub.envelope(BackendStub.F_AUTH, "this " + type + " sign-in is not valid", null);
        }
        BackendStub.Account a = stub.accountOf(type + ":" + token);
        if (a == null) {
            a = stub.newAccount(type + ":" + token, false);
            bound(a, type, token);
        }
        JsonObject pending = deletionPending(a);
        return pending != null ? pending : stub.signIn(a);
    }

    /** A Google, Facebook or VK account that signs in with this token. */
    void register(String type, String token) {
        registered.add(type + ":" + token);
    }

    /** Records a sign-in of a; true for its first. */
    boolean firstLogin(BackendStub.Account a) {
        String[] times = signIns.computeIfAbsent(a, k -> new String[2]);
        boolean first = times[1] == null;
        times[0] = times[1];
        times[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return first;
    }

    /** The time of the sign-in before a's latest, or "" when the latest was its first. */
    String lastLogin(BackendStub.Account a) {
        String[] times = signIns.get(a);
        return times == null || times[0] == null ? "" : times[0];
    }

    /** Whether a Google, Facebook or VK account is bound to a. */
    boolean thirdPartyBound(BackendStub.Account a) {
        return a.google != null || a.facebook != null || vk.containsKey(a);
    }

    private JsonObject actionTpa(BackendStub.Req r) {
        BackendStub.Account a = stub.resetAccount(r.str("req_id"));
        if (a == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "the reset request is not valid", null);
        String type = r.str("account_type");
        if ("bind".equals(r.str("action_type"))) return bind(a, type, r.str("credential"), r.str("access_token"));
        String id = thirdPartyId(type, r.str("credential"), r.str("access_token"));
        String bound = "google".equals(type) ? a.google : "facebook".equals(type) ? a.facebook : null;
        if (bound == null || !bound.equals(id)) {
            return BackendStub.envelope(BackendStub.F_AUTH, "this " + type + " account is not the one bound to the account", null);
        }
        stub.verifyReset(r.str("req_id"));
        return BackendStub.ok(null);
    }

    private JsonObject bindEmail(BackendStub.Req r, BackendStub.Account a) {
        String email = r.str("email");
        if (email == null || !email.contains("@")) return BackendStub.envelope(BackendStub.BAD_REQUEST, "e-mail address is not valid", null);
        if (stub.accountOf(email) != null && stub.accountOf(email) != a) return BackendStub.envelope(BackendStub.PHONE_ERROR, "this e-mail address is already bound", null);
        if (!stub.takeCode(email, r.str("code"))) return BackendStub.envelope(BackendStub.AUTH_CODE_ERROR, "wrong verification code", null);
        stub.addKey(a, email);
        a.email = email;
        return BackendStub.ok(null);
    }

    private static JsonObject emailTexts(BackendStub.Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("bind_email", "Bind e-mail");
        d.addProperty("bind_new_email", "Bind a new e-mail");
        d.addProperty("email_error", "Please enter a valid e-mail address");
        d.addProperty("bound_email", a.email);
        d.addProperty("verify_code", "Verification code");
        d.addProperty("click_send_code", "Send code");
        d.addProperty("resend_code", "Resend");
        d.addProperty("email_placeholder", "E-mail address");
        d.addProperty("email_code_placeholder", "Code from the e-mail");
        d.addProperty("input_complete_email", "Please enter the whole e-mail address");
        d.addProperty("confirm_bind", "Bind");
        d.addProperty("change_bind_email", "Change e-mail");
        d.addProperty("change_bind_email_ask", "Bind another e-mail address?");
        d.addProperty("confirm", "Confirm");
        return d;
    }

    /** The login answer of an account whose deletion is pending: the app offers to give the deletion up. */
    JsonObject deletionPending(BackendStub.Account a) {
        String cancelId = null;
        for (Map.Entry<String, BackendStub.Account> e : deletions.entrySet()) {
            if (e.getValue() == a) cancelId = e.getKey();
        }
        if (cancelId == null) return null;
        JsonObject d = new JsonObject();
        d.addProperty("cancel_id", cancelId);
        d.addProperty("canceling_str", "This account is being deleted. Keep it?");
        d.addProperty("cancel_btn", "Keep my account");
        d.addProperty("other_login_btn", "Use another account");
        return BackendStub.envelope(SIGNING_OUT, "this account is being deleted", d);
    }

    private JsonObject giveUpCancel(BackendStub.Req r) {
        String cancelId = r.str("cancel_id");
        BackendStub.Account a = cancelId == null ? null : deletions.remove(cancelId);
        if (a == null) return BackendStub.envelope(BackendStub.BAD_REQUEST, "no deletion to give up", null);
        return stub.signIn(a);
    }

    /** Marks the account as asked to be deleted. */
    void requestDeletion(BackendStub.Account a) {
        deletions.put(StubCrypto.randomHex(8), a);
    }
}
