/*
 * Builds Purchase objects from JSON with a chosen purchaseState and feeds them to
 * GoogleBillingImpl.onPurchasesUpdated, collecting each list the init callback receives in paid.
 * The first update carries a pending purchase and the second a purchased one. So paid[0] must be
 * empty, and paid[1] must hold one CopyPurchase whose fields come from that JSON.
 */
package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** The Play Billing channel: of the purchases the store reports, only the paid ones are passed on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {

    private final List<List<? extends CopyPurchase>> paid = new ArrayList<>();

    private void init() {
        // endConnection comes first so that init on the singleton starts over with this test's
        // callback.
        GoogleBillingImpl.INSTANCE.endConnection();
        GoogleBillingImpl.INSTANCE.init(RuntimeEnvironment.getApplication(), (code, msg, list) -> {
            // One entry is added per callback, even for an empty list, which lets the test tell
            // the pending update's call apart.
            paid.add(list);
            return Unit.INSTANCE;
        });
    }

    private static Purchase purchase(int state) throws Exception {
        // Only purchaseState varies; the other fields are fixed so the copied order id, token and
        // JSON can be checked.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"p1\",\"purchaseToken\":\"t1\","
                + "\"obfuscatedProfileId\":\"O1\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "sig");
    }

    @Test
    public void onlyPaidPurchasesArePassedOn() throws Exception {
        init();
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(purchase(4)))); // 4: pending, not paid yet
        GoogleBillingImpl.INSTANCE.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>(Collections.singletonList(purchase(0)))); // 0: purchased

        assertTrue(paid.get(0).isEmpty());
        assertEquals(1, paid.get(1).size());
        CopyPurchase copy = paid.get(1).get(0);
        assertEquals("GPA.1", copy.getGpOrderId());
        assertEquals("t1", copy.getPurchaseToken());
        // The original JSON is passed on whole, including the profile field.
        assertTrue(copy.getOriginalJson().contains("\"obfuscatedProfileId\":\"O1\""));
    }
}
