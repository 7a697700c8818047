package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** The Play Billing channel under Robolectric: no store, so nothing is ever paid unless a test says so. */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {

    private final List<Integer> codes = new ArrayList<>();
    private final List<List<? extends CopyPurchase>> paid = new ArrayList<>();

    private void init() {
        GoogleBillingImpl.INSTANCE.endConnection();
        GoogleBillingImpl.INSTANCE.init(RuntimeEnvironment.getApplication(), (code, msg, list) -> {
            codes.add(code);
            paid.add(list);
            return Unit.INSTANCE;
        });
    }

    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"p1\",\"purchaseToken\":\"t1\","
                + "\"obfuscatedProfileId\":\"O1\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "sig");
    }

    @Test
    public void theStoreAnswersUnavailableAndNoPurchaseSheetOpens() {
        init();
        int[] setup = {-99};
        GoogleBillingImpl.INSTANCE.startConnection((code, msg) -> { setup[0] = code; return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, setup[0]);
        assertFalse(GoogleBillingImpl.INSTANCE.isConnected());
        assertFalse(GooglePayAuthImpl.INSTANCE.isGoogleServiceAvailable(RuntimeEnvironment.getApplication()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] launch = {-99};
        GoogleBillingImpl.INSTANCE.launchBillingFlow(activity, "u1", "O1", "p1", (code, msg) -> { launch[0] = code; return Unit.INSTANCE; });
        assertEquals(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, launch[0]);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void onlyPaidPurchasesArePassedOnAndACancelCarriesNone() throws Exception {
        init();
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(purchase(4)))); // 4: pending, not paid yet
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(purchase(0)))); // 0: purchased

        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, (int) codes.get(0));
        assertNull(paid.get(0));
        assertTrue(paid.get(1).isEmpty());
        assertEquals(1, paid.get(2).size());
        CopyPurchase copy = paid.get(2).get(0);
        assertEquals("GPA.1", copy.getGpOrderId());
        assertEquals("t1", copy.getPurchaseToken());
        assertTrue(copy.getOriginalJson().contains("\"obfuscatedProfileId\":\"O1\""));
    }
}
