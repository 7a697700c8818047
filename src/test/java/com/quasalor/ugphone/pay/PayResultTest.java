/*
 * Covers the order pay-result, wait-for-payment and wallet-paid renewal screens against the test
 * backend, each test starting from a newly signed-up account. Orders are placed directly through
 * BayViewModel and WalletViewModel, or screens are launched through their launch helpers. The test
 * then opens the screen and reads its views, idling the main looper until lists and texts are
 * filled. LiveEvent is a shared singleton, so the status and tip values asserted are whatever the
 * screens posted during the test.
 */
package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.PayResultActivity;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.order.OrderActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.result.BayResultActivity;
import com.quasalor.ugphone.activity.waitpay.WaitPayCompletedActivity;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.WalletViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.LiveEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** An order's pay result (progress, on to the result or waiting) and a renewal paid from the wallet, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest extends StandInTest {
    /**
     * 86,400,000 ms. The 24L keeps the arithmetic in long, so 30 * DAY = 2,592,000,000 does not
     * overflow int's limit of 2,147,483,647.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** A signed-up account, saved as the sign-in screen saves it. */
    @Before
    public void signedUp() throws InterruptedException {
        // Skipped once the SDK is initialized in this process, so the provider is not set up a
        // second time.
        if (!FacebookSdk.isInitialized()) {
            // What Android does at start with the provider the manifest declares (the result screen binds accounts).
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.quasalor.ugphone.FacebookInitProvider");
        }
        signUp();
    }

    /** The order progress screen with its steps shown. */
    private static RecyclerView progress(PayResultActivity result) throws InterruptedException {
        // Waits for three laid-out step rows, because callers read the rows at indexes 1 and 2.
        RecyclerView steps = result.findViewById(R.id.rv_process);
        waitUntil(() -> steps.getChildCount() == 3);
        return steps;
    }

    @Test
    public void aPaidOrderFromTheOrderListShowsItsProgressAndGoesOnToTheResult() throws Exception {
        // Credits the new account's wallet with 1, enough for the one-day wallet payment below.
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 1);
        // The price query returns the amount id that the wallet payment then pays.
        String amountId = await(new BayViewModel().postQueryDiamondBayPrice("C1", null, 1, 1L, "day", "N1", null, null)).getData().getAmount_id();
        // execute() runs the call synchronously on the test thread, so the order exists before the
        // screens are opened.
        String orderId = new BayViewModel().postWalletPay(amountId, "wallet").execute().body().getData().getOrder_id();
        MainActivity main = meTab();
        // The Me tab's row is found by its text, the me_order string.
        click(row(main.findViewById(R.id.rv), main.getString(R.string.me_order)).findViewById(R.id.ll_item_me));
        OrderActivity orders = started(main, OrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() > 0);
        // The order list row is found by the order id just created.
        click(row(rows, orderId));

        PayResultActivity result = started(orders, PayResultActivity.class);
        RecyclerView steps = progress(result);
        assertEquals("Payment successful", text(result, R.id.app_title));
        assertTrue(text(result, R.id.tv_order_id).contains(orderId));
        // A paid order shows its second step as "Paid", its third as ready, and no refresh link.
        assertEquals("Paid", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_pay_status_title)).getText().toString());
        assertEquals("Your cloud phone is ready", ((TextView) steps.getChildAt(2).findViewById(R.id.tv_pay_status_desc)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.tv_refresh_order).getVisibility());
        assertEquals(Boolean.TRUE, LiveEvent.INSTANCE.getStatusLiveData().getValue());

        click(result.findViewById(R.id.tv_go));
        BayResultActivity done = started(result, BayResultActivity.class);
        assertEquals(done.getString(R.string.bay_success), text(done, R.id.tv_result_hint));
        // The result screen finishes itself once it has started the purchase result.
        assertTrue(result.isFinishing());
    }

    @Test
    public void anUnpaidOrderWaitsForItsPayment() throws Exception {
        // A google_play order paid this way is left waiting for the store, so the result shows it
        // as unpaid.
        String orderId = await(new WalletViewModel().postFreeTestPay("A7", "google_play", null)).getData().getOrder_id();
        // The order list's row for it opens the result as a purchase (service type 1).
        PayResultActivity.Companion.launch(RuntimeEnvironment.getApplication(), orderId, "A7", 1, PayResultActivity.FROM_ORDER_LIST);
        // The launch went through the application context, so the intent is taken from the
        // application's shadow and opened by the test.
        PayResultActivity result = open(PayResultActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView steps = progress(result);
        assertEquals("Waiting for payment", text(result, R.id.app_title));
        // An unpaid order has no description on its second step, no go-on button, and offers both
        // paying again and a refresh.
        assertEquals("", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_pay_status_desc)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.tv_go).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_pay_again).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_refresh_order).getVisibility());
    }

    @Test
    public void anOrderPaidOnItsChannelsPageWaitsUntilTheUserLeaves() throws Exception {
        String orderId = await(new WalletViewModel().postFreeTestPay("A1", "card", null)).getData().getOrder_id();
        String page = stub.siteUrl() + "pay?order=" + orderId;
        // As the wallet and instant-recharge pages open it for a channel with its own pay page.
        AtomicReference<Intent> toWait = new AtomicReference<>();
        // Overrides startActivity to record the intent instead of starting it, so the test opens
        // the screen itself with open().
        WaitPayCompletedActivity.launch(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                toWait.set(intent);
            }
        }, orderId, 1, "card", page, false);
        WaitPayCompletedActivity waiting = open(WaitPayCompletedActivity.class, toWait.get());
        // Opening the waiting screen at once starts a view of the channel's page, with the page
        // URL as its data.
        assertEquals(page, shadowOf(waiting).getNextStartedActivity().getDataString());
        assertTrue(text(waiting, R.id.tv_order_code).contains(orderId));

        // Even with a pay status already posted, the back key is consumed (onKeyDown returns true)
        // and neither starts a screen nor finishes this one. Only the back-home button closes it.
        LiveEvent.INSTANCE.getStatusLiveData().setValue(true);
        assertTrue(waiting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(waiting).getNextStartedActivity());
        assertTrue(!waiting.isFinishing());
        click(waiting.findViewById(R.id.btn_back_home));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void anOrderTheServerDoesNotKnowOffersOnlyARefresh() throws Exception {
        // The backend has no order with this id and answers "no such order", which the tip toast
        // shows.
        PayResultActivity.Companion.launchWithDefaults(RuntimeEnvironment.getApplication(), "O-unknown", "", 1);
        PayResultActivity result = open(PayResultActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitUntil(() -> "no such order".equals(TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString()));
        // No progress rows, no go-on or look buttons, only the refresh on the left.
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.rv_process)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_refresh_order_left).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_go).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_look).getVisibility());
    }

    @Test
    public void aRenewalPaidFromTheWalletExtendsTheRenewedDevice() throws Exception {
        // Gives the account its trial device, the one the renewal extends.
        await(new DeviceViewModel().postNewPackage());
        // Credits 20: the 30-day period at 15.00 leaves 5.00, as asserted at the end.
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 20);
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = open(MainActivity.class, null);
        // The renew link exists only once the device card is shown, so both null and visibility
        // are checked.
        waitUntil(() -> main.findViewById(R.id.tv_recharge) != null && main.findViewById(R.id.tv_recharge).isShown());
        click(main.findViewById(R.id.tv_recharge));
        RenewalActivity renewal = started(main, RenewalActivity.class);
        RecyclerView periods = renewal.findViewById(R.id.rv);
        // Three periods are listed and the first, at 0.50, is picked by default. The third is
        // priced 15.00.
        waitUntil(() -> periods.getChildCount() == 3 && text(renewal, R.id.tv_price).contains("0.50"));
        click(periods.getChildAt(2).findViewById(R.id.ll_item_bay));
        waitUntil(() -> text(renewal, R.id.tv_price).contains("15.00"));
        // Paid once from the wallet: automatic renewal (a store subscription) is switched off, and
        // the periods are listed again as one-off ones, the first priced.
        click(renewal.findViewById(R.id.tv_agree_subscribe));
        BaseQuickAdapter<?, ?> listed = (BaseQuickAdapter<?, ?>) periods.getAdapter();
        // The adapter's data is read to see the list rebuilt with is_sub 0. Until then the old
        // subscription items may still be shown.
        waitUntil(() -> ((BayTimeItem) listed.getData().get(0)).getIs_sub() == 0 && text(renewal, R.id.tv_price).contains("0.50"));
        // The third period is picked again, because rebuilding the list dropped the earlier
        // choice.
        click(periods.getChildAt(2).findViewById(R.id.ll_item_bay));
        waitUntil(() -> text(renewal, R.id.tv_price).contains("15.00"));
        click(renewal.findViewById(R.id.btn_sure));
        CashierActivity cashier = started(renewal, CashierActivity.class);
        // The wallet covers all 15.00, so the amount left to pay reads $0.00.
        waitUntil(() -> !text(cashier, R.id.tv_pay_method).isEmpty() && text(cashier, R.id.tv_paid_desc).equals("$0.00"));

        click(cashier.findViewById(R.id.fl_btn_pay));
        waitUntil(cashier::isFinishing);
        assertEquals("Renewal successful", LiveEvent.INSTANCE.getTipTextEvent().getValue());
        List<DeviceItem> devices = await(new DeviceViewModel().getDeviceList()).getData().getList();
        // The same trial device, now with its two hours and the 30 days bought.
        assertEquals(1, devices.size());
        // Longer than 30 days only if the bought period was added to the trial's remaining time,
        // not started from zero.
        assertTrue(devices.get(0).getTtl() > 30 * DAY);
        // 20 − 15 = 5. The 1e-9 tolerance absorbs floating-point rounding.
        assertEquals(5.0, stub.purchase.balance(UserManager.getInstance().getAccessToken()), 1e-9);
    }
}
