package com.quasalor.ugphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.VisitorLoginRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.LiveEvent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * What the tests against the backend stand-in share: one stand-in a test class, the screens a test opens
 * (closed after it), waits that let the main looper run, and sessions saved as sign-in saves them.
 */
public abstract class StandInTest {
    protected static BackendStub stub;

    /**
     * The port of the first class's stand-in, which the later classes take again: the app's paged
     * lists (OrderRepository and the like) keep the service they made first, for the process.
     */
    private static int port;

    @BeforeClass
    public static void startStandIn() throws Exception {
        try {
            stub = new BackendStub().start(port);
        } catch (BindException taken) {
            stub = new BackendStub().start(0);
        }
        port = URI.create(stub.apiUrl()).getPort();
        stub.useForApp();
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
    }

    protected final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen; given an intent that names a screen, it must be this one. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        if (intent != null && intent.getComponent() != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> screen = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The screens a test opened close after it, so the app-wide events of the next reach only its own. */
    @After
    public void closeScreens() {
        // A one-shot event left for the next screen (a closed cashier's cashierClosedEvent) is taken here, not by the next test's screens.
        shadowOf(Looper.getMainLooper()).idle();
        Activity first = screens.isEmpty() ? null : screens.get(0).get();
        if (first instanceof LifecycleOwner && !first.isDestroyed()) LiveEvent.INSTANCE.getCashierClosedEvent().observe((LifecycleOwner) first, x -> { });
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The stored language outlives the test (the key-value store is kept per process): a language a test picked is not the next one's.
        UserManager.getInstance().setLang("en");
    }

    /** The screen that this one started, once it has, opened as Android would open it. */
    protected <A extends Activity> A started(Activity from, Class<A> type) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            if (next.get() == null) next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return open(type, next.get());
    }

    /** A new main screen switched to its me tab, once the tab lists its entries. */
    protected MainActivity meTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.me_rb).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") instanceof MeFragment
                && main.findViewById(R.id.rv) != null && ((RecyclerView) main.findViewById(R.id.rv)).getChildCount() > 0);
        return main;
    }

    /** Lets the main looper run, its clock keeping pace with real time, until done; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The value the supplier gives once the main looper has run far enough, or null after ten seconds. */
    public static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = what.get();
            if (value != null) return value;
            Thread.sleep(10);
        }
        return null;
    }

    public static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitUntil(() -> box.get() != null);
        return box.get();
    }

    /** A visitor session, saved as the splash screen saves it. */
    protected static void saveVisitorSession() throws InterruptedException {
        VisitorLoginRes data = await(new LoginViewModel().visitorLogin()).getData();
        UserManager.getInstance().setVisitorLoginId(data.getLogin_id());
        UserManager.getInstance().setLoginId(data.getLogin_id());
        UserManager.getInstance().setAccessToken(data.getAccess_token());
        UserManager.getInstance().setAccessKey(data.getAccess_key());
        UserManager.getInstance().setAccessSecret(data.getAccess_secret());
    }

    private static int phones = 7000000;

    /** A new signed-up account, its session saved as sign-in saves it. */
    protected static LoginResponse signUp() throws InterruptedException {
        String phone = String.valueOf(phones++);
        LoginViewModel login = new LoginViewModel();
        await(login.sendRegisterCode(phone, "1", "register", "k"));
        LoginResponse session = await(login.register(phone, "1", stub.lastCode("1" + phone), "secret1", "secret1", "")).getData();
        UserManager.getInstance().setVisitorLoginId(session.getLogin_id());
        saveSession(session);
        return session;
    }

    /** An account's session, saved as sign-in saves it. */
    protected static void saveSession(LoginResponse session) {
        UserManager.getInstance().setLoginId(session.getLogin_id());
        UserManager.getInstance().setAccessToken(session.getAccess_token());
        UserManager.getInstance().setAccessKey(session.getAccess_key());
        UserManager.getInstance().setAccessSecret(session.getAccess_secret());
    }

    /** A new signed-up account (not a visitor) with its free trial device, which this returns. */
    protected static DeviceItem accountWithADevice() throws InterruptedException {
        signUp();
        DeviceViewModel devices = new DeviceViewModel();
        await(devices.postNewPackage());
        return await(devices.getDeviceList(1)).getData().getList().get(0);
    }

    protected static boolean hasText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Whether the image view shows a picture decoded from its file: a bitmap whose middle is opaque (what is no picture leaves a blank one). */
    protected static boolean showsPicture(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) == 255;
    }

    /** The row of a list that shows this text, scrolled to as the user would. */
    protected static View row(RecyclerView list, CharSequence text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A tap, however soon after the last one (the app ignores a second tap within its fast-click time). */
    protected static void click(View v) {
        FastClickUtil.lastClickTime = 0;
        v.performClick();
    }

    /**
     * A finger's tap on the view where it is drawn: down and up at its middle, sent to its window, so
     * whatever the window draws at that point takes it, as on a phone.
     */
    protected static void tap(View v) {
        FastClickUtil.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not drawn: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the app's tip toast (TipsToast) once it has been shown. */
    protected static String lastTip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString();
    }
}
