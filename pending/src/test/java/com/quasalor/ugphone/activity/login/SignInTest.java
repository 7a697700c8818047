package com.quasalor.ugphone.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.quasalor.captcha.Captcha;
import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.ResetPhonePassActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.splash.SplashActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CaptchaDialogFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Sign-in screens against the backend stand-in: splash, password login, SMS-code reset and their checks. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static BackendStub stub;

    @BeforeClass
    public static void startStandIn() throws Exception {
        stub = new BackendStub().start(0).useForApp();
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
    }

    @Before
    public void signedOut() {
        UserManager.getInstance().setAccessToken("");
        UserManager.getInstance().setLoginKey("");
        UserManager.getInstance().setLoginId("");
        UserManager.getInstance().setFirstStart(false);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitUntil(() -> box.get() != null);
        return box.get();
    }

    /** The text of the app's last tip toast (it is posted 50 ms late). */
    static String lastTip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString();
    }

    static Intent nextStarted(Activity a) throws InterruptedException {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A phone account (area code 1, the first of the stand-in's list) made through the app's calls. */
    static void signUp(String phone, String password) throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        assertEquals(200, (int) await(login.sendRegisterCode(phone, "1", "register", "k")).getCode());
        assertEquals(200, (int) await(login.register(phone, "1", stub.lastCode("1" + phone), password, password, "")).getCode());
        UserManager.getInstance().setAccessToken("");
        UserManager.getInstance().setLoginKey("");
    }

    static LoginActivity openLogin() throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView area = a.findViewById(R.id.tv_area);
        waitUntil(() -> area.getText().toString().equals("United States+1"));
        return a;
    }

    static void tapLogin(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_pass)).setText(password);
        a.findViewById(R.id.btn_register).performClick();
    }

    static View visibleChild(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visibleChild(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void firstStartGoesThroughVisitorLoginToTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pages = splash.findViewById(R.id.rv_splash);
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        visibleChild(pages, R.id.btn_start).performClick();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().getLoginId().contains("visitor"));
    }

    @Test
    public void registeredPhoneSignsInWithItsPasswordAndTheMainScreenOpens() throws Exception {
        signUp("7200001", "secret1");
        LoginActivity login = openLogin();
        tapLogin(login, "7200001", "secret1");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithTheAppsMessage() throws Exception {
        LoginActivity login = openLogin();
        tapLogin(login, "", "secret1");
        assertEquals(login.getString(R.string.please_inpter_phone), lastTip());
        tapLogin(login, "7200002", "");
        assertEquals(login.getString(R.string.please_inpter_pass), lastTip());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", UserManager.getInstance().getAccessToken());
    }

    @Test
    public void repeatedWrongPasswordsBringTheCaptchaAndAMissShowsTheAppsMessage() throws Exception {
        signUp("7200003", "secret3");
        LoginActivity login = openLogin();
        // The first three refusals show the server's message; the fourth brings the captcha.
        for (int i = 0; i < 3; i++) {
            TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
            tapLogin(login, "7200003", "wrong" + i);
            waitUntil(() -> !lastTip().isEmpty());
            assertEquals("wrong account or password", lastTip());
        }
        tapLogin(login, "7200003", "wrong3");
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment") != null);
        CaptchaDialogFragment dialog = (CaptchaDialogFragment) login.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment");
        assertNotNull(dialog);
        Captcha captcha = CaptchaDialogFragment.getBinding(dialog).captcha;
        SeekBar slider = (SeekBar) captcha.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Let go at the start: the gap is never there.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 5, 0));
        assertEquals(login.getString(R.string.verification_error), ((TextView) captcha.getChildAt(2)).getText().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    static ResetPhonePassActivity openReset(String phone) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResetPhonePassActivity.class);
        intent.putExtra("area_code", "1");
        intent.putExtra("phone", phone);
        intent.putExtra("req_id", "r1");
        return Robolectric.buildActivity(ResetPhonePassActivity.class, intent).setup().get();
    }

    static void fillReset(Activity a, String code, String pass, String surePass) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pass)).setText(pass);
        ((EditText) a.findViewById(R.id.et_sure_pass)).setText(surePass);
        a.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void smsCodeSetsTheNewPassword() throws Exception {
        signUp("7200004", "secret4");
        ResetPhonePassActivity reset = openReset("7200004");
        reset.findViewById(R.id.btn_send_code).performClick();
        waitUntil(() -> stub.lastCode("17200004") != null);
        fillReset(reset, stub.lastCode("17200004"), "newpass4", "newpass4");
        waitUntil(() -> stub.lastCode("17200004") == null);
        assertEquals(200, (int) await(new LoginViewModel().phoneLogin("7200004", "newpass4", "1")).getCode());
    }

    @Test
    public void wrongSmsCodeOrInvalidPasswordChangesNothing() throws Exception {
        signUp("7200005", "secret5");
        ResetPhonePassActivity reset = openReset("7200005");
        reset.findViewById(R.id.btn_send_code).performClick();
        waitUntil(() -> stub.lastCode("17200005") != null);
        String code = stub.lastCode("17200005");
        // LoginUtils.isValidPassword refuses it before anything is sent: the code stays unused.
        fillReset(reset, code, "1", "1");
        assertEquals(reset.getString(R.string.pass_hint), lastTip());
        assertEquals(code, stub.lastCode("17200005"));
        // The stand-in's codes have six digits and never start with 0.
        fillReset(reset, "000000", "newpass5", "newpass5");
        waitUntil(() -> lastTip().equals("wrong verification code"));
        assertEquals("wrong verification code", lastTip());
        assertEquals(200, (int) await(new LoginViewModel().phoneLogin("7200005", "secret5", "1")).getCode());
    }
}
