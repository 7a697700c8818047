/*
 * Checks that the answer deserializer turns encrypted answers into plain typed ones. Each test
 * wraps a ciphertext string as the data field of an answer with code 2001 or 2002. It parses that
 * answer with a Gson that has the deserializer registered, then reads the code and the typed
 * fields back. A ciphertext that fails to decrypt must raise a JsonParseException.
 */
package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.VisitorLoginRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Answers with code 2001 (AES-256-CBC) and 2002 (AES-256-GCM) come out as code 200 with typed data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecryptJsonDeserializerTest {
    /**
     * Registered on the raw class, the deserializer also handles the parameterized BaseResponse
     * type below.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(BaseResponse.class, new DecryptJsonDeserializer()).create();
    /**
     * The type token keeps the VisitorLoginRes argument, so data is built as that class.
     */
    private final Type type = new TypeToken<BaseResponse<VisitorLoginRes>>() {}.getType();

    private static String answer(int code, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "success");
        o.addProperty("data", data);
        return o.toString();
    }

    /**
     * The 12-byte IV is left zero-filled and written in front of the ciphertext with its 128-bit
     * tag, and the whole is Base64-encoded; code 2002 answers are read in this layout.
     */
    private static String gcm(String text) throws Exception {
        byte[] iv = new byte[12];
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Constant.A1.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[12 + ct.length];
        System.arraycopy(ct, 0, all, 12, ct.length);
        return Base64.getEncoder().encodeToString(all);
    }

    @Test
    public void cbcAndGcmAnswersAreDecryptedIntoTheDataType() throws Exception {
        String json = "{\"login_id\":\"user_7\",\"access_token\":\"t7\"}";
        BaseResponse<VisitorLoginRes> cbc = gson.fromJson(answer(2001, AESDecryption.encryptCbc(json, Constant.A1)), type);
        assertEquals(200, (int) cbc.getCode());
        assertEquals("user_7", cbc.getData().getLogin_id());
        BaseResponse<VisitorLoginRes> viaGcm = gson.fromJson(answer(2002, gcm(json)), type);
        assertEquals(200, (int) viaGcm.getCode());
        assertEquals("t7", viaGcm.getData().getAccess_token());
    }

    @Test
    public void anAnswerThatDoesNotDecryptIsRejected() throws Exception {
        // Twelve zero bytes encode as sixteen 'A' characters, so the replacement always changes
        // the IV and the GCM tag check fails.
        String tampered = gcm("{}").replace('A', 'B');
        assertThrows(JsonParseException.class, () -> gson.fromJson(answer(2002, tampered), type));
    }
}
