/*
 * Checks that an answer for an expired session makes the app drop the session and open the login
 * screen. The check is driven through ForgetPassActivity, which calls the backend as it opens,
 * against the stub inherited from StandInTest.
 */
package com.quasalor.ugphone.api;

import static com.quasalor.ugphone.activity.login.SignInTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.base.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's answer handling (LiveDataCallAdapter) against the backend stand-in, from a screen that calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest extends StandInTest {
    @Test
    public void timedOutSessionIsClearedAndTheLoginScreenOpens() throws Exception {
        // A login id plus a token the stub does not accept make up the session the screen sends.
        UserManager.getInstance().setLoginId("user_0");
        UserManager.getInstance().setAccessToken("expired-token");
        // The change-password screen asks for its texts with the session as it opens: the answer is 500506.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class).putExtra("type", ForgetPassActivity.UPDATE_PASS);
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class, intent).setup().get();
        // The launch is read first, then the looper is idled so main-thread work still queued can
        // run before the token is checked.
        Intent next = nextStarted(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The token left after clearing is an empty string, not null.
        assertEquals("", UserManager.getInstance().getAccessToken());
    }
}
