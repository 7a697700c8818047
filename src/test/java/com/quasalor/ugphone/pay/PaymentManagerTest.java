/*
 * Feeds Google Play billing results straight into GoogleBillingImpl.onPurchasesUpdated, where the
 * billing library would deliver them. It then checks what follows: a cancel sends nothing to the
 * server, and a paid purchase is sent for confirmation and kept in local storage under
 * "NO_CONFIRM_ORDER" while the server refuses it. Each test gets a fresh screen, registered with
 * AppManager and used to initialize PaymentManager. The confirm-answered flag is set by a
 * LiveEvent observer bound to that screen.
 */
package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LocalDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Google Play purchases through PaymentManager against the backend stand-in: a cancel grants
 * nothing, and a paid purchase stays stored until the server confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest extends StandInTest {
    /**
     * JUnit creates a new test instance per test, so this starts false in every test.
     */
    private final boolean[] confirmAnswered = {false};

    private ActivityController<AppCompatActivity> screen;

    @Before
    public void openTheApp() {
        // Empties the stored unconfirmed purchases, so an entry left by an earlier test cannot
        // satisfy the contains check.
        LocalDataSource.getInstance().getStore().encode("NO_CONFIRM_ORDER", "");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        // As the app's own screens (BaseActivity) register themselves.
        AppManager.getInstance().addActivity(activity);
        // Payment is initialized on the registered screen before any billing result is fed in.
        PaymentManager.INSTANCE.initPayment(activity);
        // Posted whenever the server has answered a purchase confirmation; the observer goes with
        // the screen, so one test's observer does not take the next test's event.
        LiveEvent.INSTANCE.getConfirmAnsweredEvent().observe(activity, b -> confirmAnswered[0] = true);
    }

    @After
    public void closeTheApp() {
        // Removed from the activity stack before being destroyed, so AppManager is not left
        // holding a destroyed screen. Destroying it also removes the observer bound to it.
        AppManager.activityStack.remove(screen.get());
        screen.destroy();
    }

    private void idleUntilConfirmAnswered() throws InterruptedException {
        // Up to 500 passes of about 10 ms, roughly 5 s. The extra idle after the loop runs any
        // task posted with the answer.
        for (int i = 0; i < 500 && !confirmAnswered[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored() {
        // Returns "" when nothing is stored, which is what the cancel test expects.
        return LocalDataSource.getInstance().getStore().decodeString("NO_CONFIRM_ORDER", "");
    }

    @Test
    public void theStoreIsUnavailableSoNoOrderStarts() {
        // Under Robolectric there is no Play Store to connect to, so PaymentManager is not ready
        // and no order can start.
        assertFalse(PaymentManager.INSTANCE.isReady());
    }

    @Test
    public void aCancelledGooglePurchaseGrantsNothing() throws Exception {
        // A cancel arrives with a null purchase list.
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        // A fixed 20 passes of about 10 ms give a wrong confirmation time to show up before the
        // test asserts that none came.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(confirmAnswered[0]);
        assertEquals("", stored());
    }

    @Test
    public void aPaidPurchaseStaysStoredWhileTheServerRefusesIt() throws Exception {
        // The purchase is built from the billing library's JSON form with a signature. Its orderId
        // "GPA.7" is what the stored entry is checked for.
        Purchase paid = new Purchase("{\"orderId\":\"GPA.7\",\"productId\":\"A30\",\"purchaseToken\":\"tok7\","
                + "\"obfuscatedProfileId\":\"O7\",\"purchaseState\":0,\"acknowledged\":false}", "sig");
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(paid)));
        idleUntilConfirmAnswered();
        // The stand-in's store has no record of the purchase, so the server refuses it: nothing is
        // granted and the purchase is kept for a later confirmation.
        assertTrue(confirmAnswered[0]);
        // The refused purchase is still stored by its order id, ready for a later confirmation.
        assertTrue(stored().contains("GPA.7"));
    }
}
