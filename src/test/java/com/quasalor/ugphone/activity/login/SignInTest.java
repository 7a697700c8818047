/*
 * Robolectric tests of the splash, login, forgotten-password, binding and invitation screens, each
 * opened from the intent or the tap the app itself uses, against the stub server. Every test
 * starts signed out, because signedOut blanks the session fields in UserManager. Accounts are
 * built through LoginViewModel calls in signUp and signedIn, and verification codes and puzzle
 * offsets are read back from stub. Static helpers type text, tap rows, slide the block puzzle and
 * follow started activities, so one test can walk from screen to screen. Tips are read through
 * TipsToast, and clearTip runs before any action whose message must be told apart from an older
 * one.
 */
package com.quasalor.ugphone.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.quasalor.captcha.Captcha;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.AuthorizationActivity;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.InvitationCodeActivity;
import com.quasalor.ugphone.activity.ResetEmailPassActivity;
import com.quasalor.ugphone.activity.ResetPhonePassActivity;
import com.quasalor.ugphone.activity.bind.BindPhoneActivity;
import com.quasalor.ugphone.activity.bind.BindThreeAccountActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.activity.splash.SplashActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.api.param.BindEmailParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.service.BindEmailService;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.provider.DBHelper;
import com.quasalor.ugphone.ui.widget.DragImageView;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CaptchaDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.time.Duration;

/** Sign-in and account screens against the backend stand-in, each opened where the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInTest {
    @Before
    public void signedOut() {
        // Every session field UserManager keeps is blanked, so no test inherits a signed-in user
        // from another test.
        UserManager.getInstance().setAccessToken("");
        UserManager.getInstance().setLoginId("");
        UserManager.getInstance().setVisitorLoginId("");
        UserManager.getInstance().setAccessKey("");
        // With firstStart false the splash shows its guide pages, which the first-start tests page
        // through. The tests that want the splash to skip them set it to true.
        UserManager.getInstance().setFirstStart(false);
        // The stored area is cleared too, so the login screen picks its default area again;
        // openLogin waits for that default.
        UserManager.getInstance().setAreaObject("");
    }

    static void clearTip() {
        // The main looper runs for 100 ms before the text is blanked, so a tip still queued from
        // an earlier action lands first. Otherwise it could arrive after the clear and be taken
        // for the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
    }

    static String awaitTip() throws InterruptedException {
        // Any non-empty text counts as a tip. A clearTip beforehand is what makes this the answer
        // to the latest action.
        waitUntil(() -> !lastTip().isEmpty());
        return lastTip();
    }

    public static Intent nextStarted(Activity a) throws InterruptedException {
        // peekNextStartedActivity does not remove the intent, so it can be polled. The final
        // getNextStartedActivity removes it, and the next call then sees the following intent.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the screen an intent the app started names, as Android would. */
    @SuppressWarnings("unchecked")
    <A extends Activity> A open(Intent intent) throws Exception {
        assertNotNull(intent);
        // The class is loaded from the intent's component name. The cast is unchecked, so a wrong
        // A fails at the caller's assignment and not here.
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return open(cls, intent);
    }

    <A extends Activity> A openNext(Activity from, Class<A> expected) throws Exception {
        Intent next = nextStarted(from);
        // nextStarted has already waited for an intent. This message names the screen that started
        // nothing, and the next line fails if a different screen was started.
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** A phone account (area code 1, the first of the stand-in's list) made through the app's calls. */
    static void signUp(String phone, String password) throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        // 200 is the success code. The register code is requested for area 1 with the "register"
        // kind.
        assertEquals(200, (int) await(login.sendRegisterCode(phone, "1", "register", "k")).getCode());
        // The stub keeps its codes under the area code followed by the number, so "1" + phone
        // gives the code just sent. The same password is given twice, once for the confirmation
        // field.
        assertEquals(200, (int) await(login.register(phone, "1", stub.lastCode("1" + phone), password, password, "")).getCode());
        // Whatever session register stored is dropped afterwards, so the account exists but the
        // caller starts signed out.
        UserManager.getInstance().setAccessToken("");
        UserManager.getInstance().setLoginId("");
    }

    /** A signed-in phone account whose session is stored as the login screen stores it. */
    static LoginResponse signedIn(String phone, String password) throws InterruptedException {
        signUp(phone, password);
        BaseResponse<LoginResponse> res = await(new LoginViewModel().phoneLogin(phone, password, "1"));
        // Login id, token and key are all taken from a single phone login response, in the same
        // roles the login screen gives them.
        UserManager.getInstance().setLoginId(res.getData().getLogin_id());
        UserManager.getInstance().setAccessToken(res.getData().getAccess_token());
        UserManager.getInstance().setAccessKey(res.getData().getAccess_key());
        return res.getData();
    }

    static boolean canSignIn(String phone, String password) throws InterruptedException {
        // The session is not stored here, so this only reports whether the password is accepted:
        // true means code 200.
        return await(new LoginViewModel().phoneLogin(phone, password, "1")).getCode() == 200;
    }

    LoginActivity openLogin() throws InterruptedException {
        LoginActivity a = open(LoginActivity.class, null);
        TextView area = a.findViewById(R.id.tv_area);
        // The area field shows "United States+1" once the area list has loaded. Typing and tapping
        // only after that keeps the sign-in on area 1, where signUp registered the accounts.
        waitUntil(() -> area.getText().toString().equals("United States+1"));
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tapLogin(LoginActivity a, String account, String password) {
        type(a, R.id.et_account, account);
        type(a, R.id.et_pass, password);
        // btn_register is the button that submits the sign-in; the tests built on tapLogin expect
        // a sign-in to follow.
        a.findViewById(R.id.btn_register).performClick();
    }

    static View visibleChild(View root, int id) {
        // Depth-first search that returns the first view with the id that is itself visible. A
        // hidden match is skipped, but its children are still searched. A ViewPager keeps
        // neighbouring pages built, so a plain findViewById could return another page's btn_start.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visibleChild(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row of a shown list at position. */
    static void tapRow(RecyclerView list, int position, int childId) {
        // The list is measured by hand at 1080 px wide and at most 2000 px tall, then laid out, so
        // RecyclerView binds its rows and the view holder at position exists before it is looked
        // up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Running the tasks the tap queued lets the row's choice take effect before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String puzzleToken(Dialog dialog) throws Exception {
        // token is a private field of BlockPuzzleDialog, read by reflection. It stays null until
        // the puzzle has loaded.
        Field token = BlockPuzzleDialog.class.getDeclaredField("token");
        token.setAccessible(true);
        return (String) token.get(dialog);
    }

    /** Waits for the block puzzle the screen shows and slides its piece to the cut, missed by miss image pixels. */
    static BlockPuzzleDialog slidePuzzle(int miss) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog);
        BlockPuzzleDialog dialog = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no block puzzle", dialog);
        // Until the puzzle has loaded, a null token or a failed read both mean not yet, so the
        // wait keeps polling.
        waitUntil(() -> {
            try {
                return puzzleToken(dialog) != null;
            } catch (Exception e) {
                return false;
            }
        });
        String token = puzzleToken(dialog);
        DragImageView drag = dialog.findViewById(R.id.dragView);
        // For example, a drag view 620 px wide gives a scale of 2, so an offset of 100 with a miss
        // of 2 makes a target of (100 + 2) × 2 = 204 view pixels.
        float scale = drag.getWidth() / 310f;   // as the dialog lays it out; the stand-in's pictures are 310 px wide
        float target = (stub.captchaOffset(token) + miss) * scale;
        // The touch is made 5 px above the bottom edge, inside the slider track.
        float y = drag.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // Down at x = 10, a move 50 ms later and the release at 100 ms, both at 10 + target, so
        // the piece travels exactly target pixels.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + target, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + target, y, 0));
        return dialog;
    }

    // ---------------------------------------------------------------- splash

    @Test
    public void firstStartGoesThroughVisitorLoginToTheMainScreen() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ViewPager pages = splash.findViewById(R.id.rv_splash);
        // The guide jumps to its third page without animation; its start button is there.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // visibleChild is used because the neighbouring pages also hold a btn_start.
        visibleChild(pages, R.id.btn_start).performClick();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A visitor sign-in stores a login id that contains "visitor".
        assertTrue(UserManager.getInstance().getLoginId().contains("visitor"));
    }

    @Test
    public void storedSessionGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        LoginResponse session = signedIn("7200010", "secret10");
        // firstStart true makes the splash skip the guide pages and check the stored session.
        UserManager.getInstance().setFirstStart(true);
        SplashActivity splash = open(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token is kept, not replaced by a visitor session.
        assertEquals(session.getAccess_token(), UserManager.getInstance().getAccessToken());
    }

    @Test
    public void expiredSessionIsClearedAndTheSplashSignsInAsVisitor() throws Exception {
        UserManager.getInstance().setFirstStart(true);
        UserManager.getInstance().setLoginId("user_0");
        // A token the stub never issued, so the check made at start-up fails.
        UserManager.getInstance().setAccessToken("expired-token");
        SplashActivity splash = open(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The session is replaced by a visitor one: the login id starts with "visitor_", and the
        // old token is gone.
        assertTrue(UserManager.getInstance().getLoginId().startsWith("visitor_"));
        assertNotEquals("expired-token", UserManager.getInstance().getAccessToken());
    }

    @Test
    public void anotherAppAsksTheSplashForAuthorizationAndAnUnknownUserIsSentToLogin() throws Exception {
        signedIn("7200011", "secret11");
        UserManager.getInstance().setFirstStart(true);
        // These are the extras another app sends: the authorization flag, its package name and its
        // channel id as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("authorization", true).putExtra("package_name", "com.example.game").putExtra("channel_id", "7");
        SplashActivity splash = open(SplashActivity.class, intent);
        AuthorizationActivity auth = openNext(splash, AuthorizationActivity.class);
        assertEquals("com.example.game", ((TextView) auth.findViewById(R.id.tv_name)).getText().toString());
        // Authorizing from this screen leads to the login screen, not straight back.
        auth.findViewById(R.id.btn_authorization).performClick();
        Intent login = nextStarted(auth);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives all three extras, so the authorization can be completed there.
        assertTrue(login.getBooleanExtra("authorization", false));
        assertEquals("com.example.game", login.getStringExtra("package_name"));
        assertEquals("7", login.getStringExtra("channel_id"));
    }

    @Test
    public void anotherAppAuthorizedBySigningInOnTheLoginScreenIsSavedWithItsPackageAndChannel() throws Exception {
        signUp("7200022", "secret22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("authorization", true).putExtra("package_name", "com.example.game").putExtra("channel_id", "7");
        SplashActivity splash = open(SplashActivity.class, intent);
        // A first start: past the guide pages the asking app is sent to the login screen.
        ViewPager pages = splash.findViewById(R.id.rv_splash);
        // The same paging as the first-start test, since firstStart is still false here.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        visibleChild(pages, R.id.btn_start).performClick();
        LoginActivity login = openNext(splash, LoginActivity.class);
        waitUntil(() -> ((TextView) login.findViewById(R.id.tv_area)).getText().toString().equals("United States+1"));
        tapLogin(login, "7200022", "secret22");
        // Once sign-in completes, the authorizing app is written to the local database. The first
        // saved user is read back, and the wait returns null until a user exists.
        AdUser saved = waitFor(() -> DBHelper.getInstance(login).getAllUsers().stream().findFirst().orElse(null));
        assertNotNull(saved);
        assertEquals("com.example.game", saved.getPackage_name());
        // channel_id arrives as the string "7" and is stored as the integer 7.
        assertEquals(Integer.valueOf(7), saved.getChannel_id());
    }

    // ---------------------------------------------------------------- login screen

    @Test
    public void registeredPhoneSignsInWithItsPasswordAndWithNoAccountBoundIsOfferedToBindOneOrSkip() throws Exception {
        signUp("7200001", "secret1");
        LoginActivity login = openLogin();
        tapLogin(login, "7200001", "secret1");
        // An account with no third-party sign-in bound is sent to the bind screen rather than the
        // main screen, already signed in.
        BindThreeAccountActivity bind = openNext(login, BindThreeAccountActivity.class);
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
        assertEquals(bind.getString(R.string.bind_account), ((TextView) bind.findViewById(R.id.title_tv)).getText().toString());
        // The back arrow is hidden, so the bind screen is left by binding or by skipping.
        assertEquals(View.GONE, bind.findViewById(R.id.title_left_img).getVisibility());
        clearTip();
        bind.findViewById(R.id.btn_bind_google).performClick();
        // Google sign-in cannot run in the test, and the tap ends in this tip instead.
        assertEquals("Google Services Not Available", awaitTip());
        bind.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
    }

    @Test
    public void registeredGoogleFacebookAndVkTokensSignInNewAccountsWhichAreFirstAskedForAnInvitationCode() throws Exception {
        // Each provider's token is registered on the stub as a valid sign-in, so each call below
        // creates a new account.
        stub.thirdPartyToken("google", "google-token-30");
        stub.thirdPartyToken("facebook", "facebook-token-31");
        stub.thirdPartyToken("vk", "vk-token-32");
        LoginActivity login = openLogin();
        // What the app's Google, Facebook and VK callbacks hand the presenter once the user signed in there.
        login.mPresenter.loginWithGoogle("google-token-30", "google-token-30");
        // Each new account is sent to the invitation-code screen, and the "type" extra tells it
        // which provider was used.
        assertEquals(LoginActivity.GOOGLE_LOGIN, openNext(login, InvitationCodeActivity.class).getIntent().getIntExtra("type", 0));
        // The Facebook AccessToken has only its token, app id and user id set; the other fields
        // are null.
        login.mPresenter.facebookLogin("facebook-token-31", "fb-31", new LoginResult(new AccessToken("facebook-token-31", "app",
                "fb-31", null, null, null, null, null, null, null), null, Collections.emptySet(), Collections.emptySet()));
        assertEquals(LoginActivity.FACEBOOK_LOGIN, openNext(login, InvitationCodeActivity.class).getIntent().getIntExtra("type", 0));
        login.mPresenter.loginWithVk(new com.vk.id.AccessToken("vk-token-32", null, 32L, 0L));
        assertEquals(LoginActivity.VK_LOGIN, openNext(login, InvitationCodeActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void anUnregisteredGoogleTokenIsRefusedAndARegisteredOnesSecondSignInGoesToTheMainScreen() throws Exception {
        stub.thirdPartyToken("google", "google-token-33");
        LoginActivity login = openLogin();
        clearTip();
        // A token the stub does not know is refused with the server's message, and no session is
        // stored.
        login.mPresenter.loginWithGoogle("google-token-other", "google-token-other");
        assertEquals("this google sign-in is not valid", awaitTip());
        assertEquals("", UserManager.getInstance().getAccessToken());
        login.mPresenter.loginWithGoogle("google-token-33", "google-token-33");
        // The first accepted sign-in creates the account, which asks for an invitation code.
        openNext(login, InvitationCodeActivity.class);
        // The same token a second time belongs to an existing account and goes straight to the
        // main screen.
        login.mPresenter.loginWithGoogle("google-token-33", "google-token-33");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithTheAppsMessage() throws Exception {
        LoginActivity login = openLogin();
        tapLogin(login, "", "secret1");
        // Empty fields are caught on the screen: the tip is an app string and is read at once,
        // without waiting.
        assertEquals(login.getString(R.string.please_inpter_phone), lastTip());
        tapLogin(login, "7200002", "");
        assertEquals(login.getString(R.string.please_inpter_pass), lastTip());
        // After the queued tasks have run, no screen has started and no token is stored, so
        // nothing was signed in.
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
            // Each round clears the tip, so awaitTip sees this refusal's message rather than the
            // one from the round before.
            clearTip();
            tapLogin(login, "7200003", "wrong" + i);
            assertEquals("wrong account or password", awaitTip());
        }
        tapLogin(login, "7200003", "wrong3");
        // The fourth wrong password brings the captcha, shown as a dialog fragment under the
        // CaptchaDialogFragment tag.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment") != null);
        CaptchaDialogFragment dialog = (CaptchaDialogFragment) login.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment");
        assertNotNull(dialog);
        Captcha captcha = CaptchaDialogFragment.getBinding(dialog).captcha;
        // Inside Captcha, the second child is the slider and the third is the text that reports
        // the result.
        SeekBar slider = (SeekBar) captcha.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // Let go at the start: the gap is never there.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 5, 0));
        assertEquals(login.getString(R.string.verification_error), ((TextView) captcha.getChildAt(2)).getText().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void areaChosenInTheAreaListIsTheOneTheLoginSends() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment areas = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AreaDialog");
        assertNotNull(areas);
        // Row 1 of the area list becomes the area "United Kingdom+44", as the next assertion
        // checks.
        tapRow(areas.requireView().findViewById(R.id.rv), 1, R.id.tv_item_spinner);
        assertEquals("United Kingdom+44", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        // A number registered under +1 is unknown under +44.
        signUp("7200012", "secret12");
        clearTip();
        tapLogin(login, "7200012", "secret12");
        assertEquals("this account is not registered", awaitTip());
    }

    @Test
    public void languageChosenOnTheLoginScreenAndInSettingsShowsTheScreensInIt() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment languages = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LanguageFragment");
        tapRow(languages.requireView().findViewById(R.id.rv), 1, 0);   // 简体中文
        languages.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the choice stores the language code "cn".
        assertEquals("cn", UserManager.getInstance().getLang());
        // The change rebuilds the login screen. The newest controller in screens holds the new
        // instance, which differs from the old one.
        Activity recreated = screens.get(screens.size() - 1).get();
        assertNotEquals(login, recreated);
        // The rebuilt screen's button texts must be the chosen language's strings.
        assertEquals("登录", text(recreated, R.id.btn_register));
        assertEquals("忘记密码", text(recreated, R.id.btn_forget_pass));

        // Signed in, the main screen opens in it (and takes the login screen's signal to be built again in it).
        signUp();
        open(MainActivity.class, null);
        // The main screen's controller is kept, because after the next language change it holds
        // the rebuilt activity.
        ActivityController<?> mainScreen = screens.get(screens.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = (MainActivity) mainScreen.get();
        assertEquals("设备", text(main, R.id.device_rb));
        main.findViewById(R.id.me_rb).performClick();
        waitUntil(() -> main.findViewById(R.id.rv) != null && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() > 0);
        // In the rebuilt screens, rows are found by their labels in the chosen language.
        row(main.findViewById(R.id.rv), "查看更多").findViewById(R.id.ll_item_me).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        waitUntil(() -> rows.getChildCount() > 0);
        click(row(rows, "语言").findViewById(R.id.fl_standby_time));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("LanguageFragment");
        tapRow(choices.requireView().findViewById(R.id.rv), 2, 0);   // 繁體中文
        choices.requireView().findViewById(R.id.tv_confirm).performClick();
        // Confirming in settings rebuilds the main screen too; the wait ends when the controller
        // holds a new activity.
        waitUntil(() -> mainScreen.get() != main);
        Activity again = mainScreen.get();
        // All four tab labels are read in one string, so a single assertion covers them.
        assertEquals("裝置 探索 購買 我的", text(again, R.id.device_rb) + " " + text(again, R.id.find_rb) + " "
                + text(again, R.id.bay_rb) + " " + text(again, R.id.me_rb));
    }

    @Test
    public void googleAndFacebookButtonsWithoutAnAccountSignNobodyIn() throws Exception {
        LoginActivity login = openLogin();
        // The VK button is hidden on this login screen.
        assertEquals(View.GONE, login.findViewById(R.id.btn_register_vk).getVisibility());
        clearTip();
        login.findViewById(R.id.btn_register_google).performClick();
        assertEquals("Google Services Not Available", awaitTip());
        // Facebook's own sign-in screen opens; with no account it never answers, and nothing is signed in.
        login.findViewById(R.id.btn_register_facebook).performClick();
        // The Facebook button starts the SDK's own FacebookActivity. Nothing answers it in the
        // test, so no token is stored.
        assertEquals("com.facebook.FacebookActivity", nextStarted(login).getComponent().getClassName());
        assertEquals("", UserManager.getInstance().getAccessToken());
    }

    // ---------------------------------------------------------------- forgotten password

    /** Login screen, phone mode: the forget link, the puzzle, and the reset screen the app opens. */
    ResetPhonePassActivity forgetPhonePassword(String phone) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_account, phone);
        login.findViewById(R.id.btn_forget_pass).performClick();
        // A miss of 2 px is still accepted, because the reset screen opens next; the 30 px miss in
        // the misplaced-puzzle test is refused.
        slidePuzzle(2);
        return openNext(login, ResetPhonePassActivity.class);
    }

    /** Types a new password twice, moving the focus off the first field as a user does. */
    static void fillNewPassword(Activity setPass, String pass) throws InterruptedException {
        // The password form may arrive later, so the wait ends once its confirmation field exists.
        waitUntil(() -> setPass.findViewById(R.id.et_sure_pass) != null);
        type(setPass, R.id.et_pass, pass);
        // Focus moves from et_pass to et_sure_pass, which is when the first field's value is
        // checked. The invalid-password tests depend on that check.
        setPass.findViewById(R.id.et_pass).requestFocus();
        setPass.findViewById(R.id.et_sure_pass).requestFocus();
        type(setPass, R.id.et_sure_pass, pass);
    }

    static void fillReset(Activity a, String code, String pass, String surePass) {
        type(a, R.id.et_code, code);
        type(a, R.id.et_pass, pass);
        type(a, R.id.et_sure_pass, surePass);
        // Unlike fillNewPassword, focus is not moved, and the form is submitted at once.
        a.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void forgottenPhonePasswordIsResetWithThePuzzleAndAnSmsCode() throws Exception {
        signUp("7200004", "secret4");
        ResetPhonePassActivity reset = forgetPhonePassword("7200004");
        clearTip();
        reset.findViewById(R.id.btn_send_code).performClick();
        // the app has the answer (its tip shows) before the form is filled
        waitUntil(() -> lastTip().equals(reset.getString(R.string.send_code_success)));
        clearTip();
        // The code is looked up under "1" + number, as signUp stores it.
        fillReset(reset, stub.lastCode("17200004"), "newpass4", "newpass4");
        waitUntil(reset::isFinishing);
        assertTrue(reset.isFinishing());
        // The new password signs in, so the reset reached the server.
        assertTrue(canSignIn("7200004", "newpass4"));
    }

    @Test
    public void wrongSmsCodeOrInvalidPasswordChangesNothing() throws Exception {
        signUp("7200005", "secret5");
        ResetPhonePassActivity reset = forgetPhonePassword("7200005");
        clearTip();
        reset.findViewById(R.id.btn_send_code).performClick();
        // the app has the answer (its tip shows) before the form is filled
        waitUntil(() -> lastTip().equals(reset.getString(R.string.send_code_success)));
        clearTip();
        String code = stub.lastCode("17200005");
        // LoginUtils.isValidPassword refuses it before anything is sent: the code stays unused.
        fillReset(reset, code, "1", "1");
        assertEquals(reset.getString(R.string.pass_hint), lastTip());
        // The last code for the number is still the one read above.
        assertEquals(code, stub.lastCode("17200005"));
        // The stand-in's codes have six digits and never start with 0.
        clearTip();
        fillReset(reset, "000000", "newpass5", "newpass5");
        assertEquals("wrong verification code", awaitTip());
        assertFalse(reset.isFinishing());
        // The old password still signs in, so neither refusal changed anything.
        assertTrue(canSignIn("7200005", "secret5"));
    }

    @Test
    public void misplacedPuzzleSlideLoadsANewPuzzleAndOpensNoReset() throws Exception {
        signUp("7200006", "secret6");
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "7200006");
        login.findViewById(R.id.btn_forget_pass).performClick();
        // A miss of 30 px is one that the stub refuses.
        BlockPuzzleDialog dialog = slidePuzzle(30);
        String spent = puzzleToken(dialog);
        // A refused slide makes the dialog load a new puzzle; the wait ends when its token differs
        // from the spent one.
        waitUntil(() -> {
            try {
                return !spent.equals(puzzleToken(dialog));
            } catch (Exception e) {
                return false;
            }
        });
        assertNotEquals(spent, puzzleToken(dialog));
        assertTrue(dialog.isShowing());
        // The dialog stays up, and no reset screen has been started.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** Binds the address to the signed-in account with the code mailed to it, as the e-mail binding does. */
    static void bindEmail(String address) throws InterruptedException {
        // Only the address is given; the other two arguments are left null.
        assertEquals(200, (int) await(new LoginViewModel().sendCode(address, null, null)).getCode());
        BindEmailParam bind = new BindEmailParam(stub.lastCode(address), address);
        // The binding goes straight through the service with the stored session's headers, so a
        // signed-in account is needed first.
        assertEquals(200, (int) await(ServiceFactory.createService(BindEmailService.class).bindEmail(UserManager.getInstance().buildRequestHeaders(), bind)).getCode());
    }

    @Test
    public void forgottenEmailPasswordChecksTheMailedCodeBeforeAskingForTheNewOne() throws Exception {
        // A phone account with a bound address.
        signedIn("7200018", "secret18");
        bindEmail("reset@mail.example");
        // Called directly to drop the session that signedIn stored.
        signedOut();
        LoginActivity login = openLogin();
        // rb_account_login switches to account mode, where the account field takes an e-mail
        // address.
        login.findViewById(R.id.rb_account_login).performClick();
        type(login, R.id.et_account, "reset@mail.example");
        login.findViewById(R.id.btn_forget_pass).performClick();
        ResetEmailPassActivity reset = openNext(login, ResetEmailPassActivity.class);
        assertEquals("reset@mail.example", ((TextView) reset.findViewById(R.id.et_email)).getText().toString());
        reset.findViewById(R.id.btn_send_code).performClick();
        // Here the puzzle comes after tapping send code; the success tip means the mail code has
        // gone out.
        slidePuzzle(1);
        waitUntil(() -> lastTip().equals(reset.getString(R.string.send_code_success)));
        View passwords = reset.findViewById(R.id.ll_pass);
        clearTip();
        type(reset, R.id.et_code, "000000");
        reset.findViewById(R.id.btn_sure).performClick();
        assertEquals("wrong verification code", awaitTip());
        // After a wrong code the password fields stay hidden.
        assertEquals(View.GONE, passwords.getVisibility());
        type(reset, R.id.et_code, stub.lastCode("reset@mail.example"));
        reset.findViewById(R.id.btn_sure).performClick();
        // The mailed code reveals the password fields.
        waitUntil(() -> passwords.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, passwords.getVisibility());
        // fillReset types the code again along with the passwords and submits.
        fillReset(reset, stub.lastCode("reset@mail.example"), "newpass7", "newpass7");
        waitUntil(reset::isFinishing);
        assertTrue(reset.isFinishing());
        // The new password now signs in by e-mail through login().
        assertEquals(200, (int) await(new LoginViewModel().login("reset@mail.example", "newpass7")).getCode());
    }

    @Test
    public void accountBeingDeletedIsKeptFromTheLoginDialogAndSignsIn() throws Exception {
        signUp("7200019", "secret19");
        // The stub marks the account, keyed by area plus number, as being deleted.
        stub.requestDeletion("17200019");
        LoginActivity login = openLogin();
        tapLogin(login, "7200019", "secret19");
        // The wait needs a dialog that has the yes button, which tells the keep dialog apart from
        // other dialogs.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes) != null);
        Dialog keep = ShadowDialog.getLatestDialog();
        assertEquals("This account is being deleted. Keep it?", ((TextView) keep.findViewById(R.id.tv_comm_text_content)).getText().toString());
        // No session is stored until the user answers the dialog.
        assertEquals("", UserManager.getInstance().getAccessToken());
        keep.findViewById(R.id.btn_comm_text_yes).performClick();
        Intent next = nextStarted(login);
        assertEquals(BindThreeAccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
        // Kept: the next sign-in goes straight through.
        assertTrue(canSignIn("7200019", "secret19"));
    }

    @Test
    public void signedInUserChangesThePasswordWithTheOldOne() throws Exception {
        signedIn("7200008", "secret8");
        // The "me" tab and the settings open it as ForgetPassActivity.launch(context, 2, null).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class).putExtra("type", ForgetPassActivity.UPDATE_PASS);
        ForgetPassActivity screen = open(ForgetPassActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong old password is refused by the server, so its tip is awaited.
        type(screen, R.id.et_old_pwd, "wrong8");
        type(screen, R.id.et_new_pwd, "newpass8");
        type(screen, R.id.et_again_new_pwd, "newpass8");
        clearTip();
        screen.findViewById(R.id.tv_confirm_change).performClick();
        waitUntil(() -> lastTip().equals("wrong password"));
        assertEquals("wrong password", lastTip());
        type(screen, R.id.et_old_pwd, "secret8");
        // New passwords that do not match are reported in tv_error_tips, and that text is read at
        // once, with no wait.
        type(screen, R.id.et_again_new_pwd, "newpass9");
        screen.findViewById(R.id.tv_confirm_change).performClick();
        assertEquals(screen.getString(R.string.two_pass_hint), ((TextView) screen.findViewById(R.id.tv_error_tips)).getText().toString());
        type(screen, R.id.et_again_new_pwd, "newpass8");
        screen.findViewById(R.id.tv_confirm_change).performClick();
        // With the old password right and both new ones matching, the screen finishes and the new
        // password works.
        waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(canSignIn("7200008", "newpass8"));
    }

    @Test
    public void forgottenOldPasswordIsResetThroughTheEmailTheMeTabKnows() throws Exception {
        signedIn("7200021", "secret21");
        bindEmail("old@mail.example");
        // Opening the me tab loads the user's info, including the bound address the next steps
        // use.
        meTab();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class).putExtra("type", ForgetPassActivity.UPDATE_PASS);
        ForgetPassActivity screen = open(ForgetPassActivity.class, intent);
        // Once the me tab has the user's answer, "forgot old password" offers the bound address.
        waitUntil(() -> {
            screen.findViewById(R.id.tv_forget_pwd).performClick();
            return text(screen, R.id.et_email).equals("old@mail.example");
        });
        clearTip();
        screen.findViewById(R.id.stv_get_code).performClick();
        waitUntil(() -> lastTip().equals(screen.getString(R.string.send_code_success)));
        type(screen, R.id.et_code, stub.lastCode("old@mail.example"));
        // An accepted code reveals the step for the new password, whose confirm button then
        // becomes visible.
        screen.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> screen.findViewById(R.id.tv_code_confirm).getVisibility() == View.VISIBLE);
        type(screen, R.id.et_code_new_pwd, "newpass21");
        type(screen, R.id.et_code_again_new_pwd, "newpass21");
        screen.findViewById(R.id.tv_code_confirm).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(canSignIn("7200021", "newpass21"));
    }

    // ---------------------------------------------------------------- after a third-party sign-in

    @Test
    public void invitationCodeIsCheckedAndAVkUserGoesOnToTheMainScreen() throws Exception {
        // The inviter's code is "INV" followed by its client id, as typed below.
        LoginResponse inviter = signedIn("7200013", "secret13");
        // The second sign-in becomes the stored session, so the invitation code is entered as this
        // account.
        signedIn("7200014", "secret14");
        // LoginActivity.showPostMeUser opens it after a first VK sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class).putExtra("type", LoginActivity.VK_LOGIN);
        InvitationCodeActivity screen = open(InvitationCodeActivity.class, intent);
        clearTip();
        screen.findViewById(R.id.btn_sure).performClick();
        // An empty code is caught on the screen with the please_input_data tip.
        assertEquals(screen.getString(R.string.please_input_data), lastTip());
        clearTip();
        type(screen, R.id.et_invitationCode, "NOPE");
        screen.findViewById(R.id.btn_sure).performClick();
        // "NOPE" is refused by the server, so its tip is awaited.
        assertEquals("invitation code is not valid", awaitTip());
        type(screen, R.id.et_invitationCode, "INV" + inviter.getClient_id());
        screen.findViewById(R.id.btn_sure).performClick();
        Intent next = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void facebookUserBindsAPhoneWithThePuzzleAnSmsCodeAndAPasswordAndStillSignsInWithFacebook() throws Exception {
        stub.thirdPartyToken("facebook", "facebook-token-15");
        LoginActivity login = openLogin();
        LoginResult facebook = new LoginResult(new AccessToken("facebook-token-15", "app", "fb-15", null, null, null, null, null, null, null),
                null, Collections.emptySet(), Collections.emptySet());
        // The first Facebook sign-in creates the account, and the invitation-code screen is
        // started.
        login.mPresenter.facebookLogin("facebook-token-15", "fb-15", facebook);
        openNext(login, InvitationCodeActivity.class);
        // InvitationCodeActivity and LoginPresenter open it after a third-party sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", LoginActivity.FACEBOOK_LOGIN);
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        waitUntil(() -> ((TextView) bind.findViewById(R.id.tv_area)).getText().toString().endsWith("+1"));
        type(bind, R.id.et_phone, "7200016");
        bind.findViewById(R.id.btn_send_code).performClick();
        // A miss of -2 leaves the piece 2 px short of the cut, and it is still accepted.
        slidePuzzle(-2);
        waitUntil(() -> lastTip().equals(bind.getString(R.string.send_code_success)));
        clearTip();
        type(bind, R.id.et_code, "000000");
        bind.findViewById(R.id.btn_sure).performClick();
        // A wrong code is refused, and no screen is started.
        assertEquals("wrong verification code", awaitTip());
        type(bind, R.id.et_code, stub.lastCode("17200016"));
        bind.findViewById(R.id.btn_sure).performClick();
        ForgetPassActivity setPass = openNext(bind, ForgetPassActivity.class);
        // setPassType 3 is expected on this path; the Google reset test below expects 2.
        assertEquals(3, setPass.getIntent().getIntExtra("setPassType", 0));
        assertEquals("7200016", setPass.getIntent().getStringExtra("phone"));
        // ResetPassFragment: the password is checked when its field loses focus, then bound with the phone.
        fillNewPassword(setPass, "bindpass16");
        setPass.findViewById(R.id.btn_sure).performClick();
        // The binding completes asynchronously, so sign-in is polled until the new password works.
        // An interruption counts as not yet.
        waitUntil(() -> {
            try {
                return canSignIn("7200016", "bindpass16");
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertTrue(canSignIn("7200016", "bindpass16"));
        // The same Facebook sign-in is still the account's, no longer a new one: straight to the main screen.
        login.mPresenter.facebookLogin("facebook-token-15", "fb-15", facebook);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aSecondQuickTapOnBindPhoneWhileTheCheckIsPendingOpensThePasswordStepOnce() throws Exception {
        signedIn("7200024", "secret24");
        // The bind code is requested directly, so the screen needs neither its send button nor the
        // puzzle.
        assertEquals(200, (int) await(new LoginViewModel().sendBindCode("7200025", "1", "bind-phone", "k")).getCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", LoginActivity.FACEBOOK_LOGIN);
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        waitUntil(() -> ((TextView) bind.findViewById(R.id.tv_area)).getText().toString().endsWith("+1"));
        type(bind, R.id.et_phone, "7200025");
        type(bind, R.id.et_code, stub.lastCode("17200025"));
        // Two taps in a row, the second made before the first check can answer.
        bind.findViewById(R.id.btn_sure).performClick();
        bind.findViewById(R.id.btn_sure).performClick();
        // The first answer starts the password step.
        assertEquals(ForgetPassActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        // Half a second and a looper run give a late answer to the second tap time to start
        // another screen; none may appear.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void boundGoogleAccountVerifiesTheForgottenPasswordReset() throws Exception {
        signedIn("7200020", "secret20");
        // The Google id token is registered on the stub, so the binding below is accepted.
        stub.thirdPartyToken("google", "google-id-20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindThreeAccountActivity.class)
                .putExtra("is_forget", BindThreeAccountActivity.BIND_ACCOUNT).putExtra("phone", "7200020");
        BindThreeAccountActivity bind = open(BindThreeAccountActivity.class, intent);
        // What the presenter hands the screen once Google has signed the user in (its id token, twice).
        bind.showVerifyCallBack(1, "google-id-20", "google-id-20");
        // Binding from this screen leads on to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        signedOut();
        // The reset of that account now goes through the bind screen, which shows the bound kind only.
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "7200020");
        login.findViewById(R.id.btn_forget_pass).performClick();
        // A miss of 0 slides the piece exactly onto the cut.
        slidePuzzle(0);
        BindThreeAccountActivity verify = openNext(login, BindThreeAccountActivity.class);
        // Only the kind that is bound, Google, is offered for the check.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.btn_bind_google).getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.btn_bind_facebook).getVisibility());
        clearTip();
        verify.showVerifyCallBack(1, "google-id-other", "google-id-other");
        // A different Google account is refused with the server's message.
        assertEquals("this google account is not the one bound to the account", awaitTip());
        verify.showVerifyCallBack(1, "google-id-20", "google-id-20");
        ForgetPassActivity setPass = openNext(verify, ForgetPassActivity.class);
        // setPassType 2 marks this reset path, compared with 3 for binding a phone.
        assertEquals(2, setPass.getIntent().getIntExtra("setPassType", 0));
        assertEquals("7200020", setPass.getIntent().getStringExtra("phone"));
        // No SMS code on this path: the new password is set at once.
        fillNewPassword(setPass, "newpass20");
        clearTip();
        setPass.findViewById(R.id.btn_sure).performClick();
        // The success tip names the account by area and number.
        assertEquals("The password of +1 7200020 has been reset", awaitTip());
        assertTrue(canSignIn("7200020", "newpass20"));
    }

    @Test
    public void anInvalidPasswordWithAMatchingConfirmationIsNotRegistered() throws Exception {
        LoginViewModel vm = new LoginViewModel();
        assertEquals(200, (int) await(vm.sendRegisterCode("7200023", "1", "register", "k")).getCode());
        String code = stub.lastCode("17200023");
        LoginActivity login = openLogin();
        // What the login screen opens once a code for an unknown number is accepted.
        login.mPresenter.launchForgetPass("7200023", code, "1", "", login);
        ForgetPassActivity setPass = openNext(login, ForgetPassActivity.class);
        // 17 characters: past LoginUtils' limit, which the field reports when it loses focus.
        fillNewPassword(setPass, "toolongpassword17");
        clearTip();
        setPass.findViewById(R.id.btn_sure).performClick();
        // The length check refuses the password with the pass_hint tip.
        assertEquals(setPass.getString(R.string.pass_hint), lastTip());
        // The code read above is still the last one for the number, and the password does not sign
        // in.
        assertEquals(code, stub.lastCode("17200023"));
        assertFalse(canSignIn("7200023", "toolongpassword17"));
    }
}
