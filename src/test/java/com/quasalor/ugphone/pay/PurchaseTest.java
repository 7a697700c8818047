/*
 * Tests the purchase flows as a newly signed-up user against the test backend: buying packages on
 * the main screen's buy tab and paying from the wallet, an empty wallet, paying an agreement order
 * again, cancelling unpaid orders, booking a sold-out region, a game recharge link, and the
 * three-day window for confirming store purchases again. Most tests reach the cashier through
 * cashierFromTheBuyTab. The backend's wallet balance is read directly to check what was charged.
 */
package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.agreement.AgOrderDescActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.PayRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.WalletViewModel;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

/** The purchase jobs against the backend stand-in, as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StandInTest {
    /**
     * The new account's access token, used to credit and read its wallet on the backend.
     */
    private String token;

    /** A newly registered account's session, saved as the sign-in screen saves it. */
    @Before
    public void signedIn() throws Exception {
        // The last region picked is kept for the process; each test starts as a fresh run.
        Constant.selectedNetworkName = "";
        token = signUp().getAccess_token();
    }

    /** The main screen's buy tab, a model's tab (0 the first), its first package's Buy button, and the cashier it opens. */
    private CashierActivity cashierFromTheBuyTab(MainActivity main, int model) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.bay_rb));
        RecyclerView models = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_vip);
            return rv != null && rv.isShown() && rv.getAdapter() != null && rv.getAdapter().getItemCount() > model ? rv : null;
        });
        // RecyclerView only has view holders for laid-out positions. Without the scroll,
        // findViewHolderForAdapterPosition could return null for a model off screen.
        models.scrollToPosition(model);
        shadowOf(Looper.getMainLooper()).idle();
        click(models.findViewHolderForAdapterPosition(model).itemView.findViewById(R.id.ll_item_vip_rv));
        View buy = waitFor(() -> {
            // Pages for several models can be attached to the fragment tagged "2" at once.
            // Matching the "position" argument, and requiring the button to be shown and enabled,
            // picks the right page's button.
            for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments()) {
                View v = page.getArguments().getInt("position") == model && page.getView() != null ? page.getView().findViewById(R.id.btn_bay) : null;
                if (v != null && v.isShown() && v.isEnabled()) return v;
            }
            return null;
        });
        assertNotNull("the buy tab shows a package with its price", buy);
        click(buy);
        CashierActivity cashier = started(main, CashierActivity.class);
        // The amount (with the wallet balance) and the pay methods come from the stand-in.
        assertNotNull(waitFor(() -> text(cashier, R.id.tv_balance_desc).isEmpty()
                || text(cashier, R.id.tv_pay_method).isEmpty() ? null : cashier));
        return cashier;
    }

    @Test
    public void twoModelsBoughtOnTheBuyTabAndPaidFromTheWalletAreTheDevicesGiven() throws Exception {
        // Credits 1.20, enough for two packages at 0.50 each.
        stub.purchase.credit(token, 1.2);
        MainActivity main = open(MainActivity.class, null);
        CashierActivity cashier = cashierFromTheBuyTab(main, 0);
        assertEquals("$0.50", text(cashier, R.id.tv_amount_pay));
        // A balance above the price covers all of it.
        assertEquals("-$0.50", text(cashier, R.id.tv_wallet_deduction));
        assertEquals("$0.00", text(cashier, R.id.tv_paid_desc));
        assertEquals("Wallet", text(cashier, R.id.tv_pay_method));

        click(cashier.findViewById(R.id.fl_btn_pay));
        // The order's progress says the device is allocated: the cashier closes with that tip.
        waitUntil(cashier::isFinishing);
        assertEquals("Your cloud phone is ready", LiveEvent.INSTANCE.getTipTextEvent().getValue());
        // The second model is bought the same way, by going back to the buy tab.
        CashierActivity second = cashierFromTheBuyTab(main, 1);
        click(second.findViewById(R.id.fl_btn_pay));
        waitUntil(second::isFinishing);
        // What is left, exactly: 1.20 less two 0.50s.
        assertEquals("(Wallet balance 0.2)", text(cashierFromTheBuyTab(main, 0), R.id.tv_balance_desc));

        assertEquals(0.2, stub.purchase.balance(token), 1e-9);
        List<DeviceItem> devices = await(new DeviceViewModel().getDeviceList(1)).getData().getList();
        // The two devices come back in the order bought: model 0 as Standard, model 1 as Plus.
        assertEquals("Standard", devices.get(0).getConfig_name());
        assertEquals("Plus", devices.get(1).getConfig_name());
    }

    @Test
    public void anEmptyWalletOffersARechargeAndPaysNothing() throws Exception {
        // No credit was given, so the wallet deducts nothing and the whole 0.50 is left to pay.
        CashierActivity cashier = cashierFromTheBuyTab(open(MainActivity.class, null), 0);
        assertEquals("$0.00", text(cashier, R.id.tv_wallet_deduction));
        assertEquals("$0.50", text(cashier, R.id.tv_paid_desc));

        click(cashier.findViewById(R.id.fl_btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommTextDialog && dialog.isShowing());
        // With nothing to pay from, the pay button opens a text dialog whose no button offers a
        // recharge.
        assertEquals(cashier.getString(R.string.go_recharge), ((CommTextDialog) dialog).noButton.getText().toString());
        // Gives any request that may have gone out time to reach the backend before the balance is
        // checked.
        Thread.sleep(200);
        assertEquals(0.0, stub.purchase.balance(token), 1e-9);
    }

    @Test
    public void aWaitingAgreementOrderShowsItsAmountsAndIsPaidAgainOnItsWebPage() throws Exception {
        LiveData<BaseResponse<PayRes>> placed = new BayViewModel().postTestPay("A7", "web", null);
        // The no-op observer keeps the LiveData observed while waitFor polls its value for the
        // order id.
        placed.observeForever(x -> { });
        String orderNum = waitFor(() -> placed.getValue() == null ? null : placed.getValue().getData().getOrder_id());
        // The bundle the agreement order list's row hands on.
        Bundle row = new Bundle();
        row.putString("orderNum", orderNum);
        row.putInt("orderStatus", AgOrderDescActivity.STATUS_WAIT_PAY);
        row.putString("payUrl", stub.siteUrl() + "pay?order=" + orderNum);
        AgOrderDescActivity desc = open(AgOrderDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgOrderDescActivity.class).putExtras(row));
        assertNotNull(waitFor(() -> text(desc, R.id.tv_order_state).isEmpty() ? null : desc));
        assertEquals("Waiting for payment", text(desc, R.id.tv_order_state));
        // Priced from its amount id: seven days.
        assertEquals("$3.50", text(desc, R.id.tv_total_price));
        assertEquals(1, ((RecyclerView) desc.findViewById(R.id.rv_change_reason)).getAdapter().getItemCount());

        click(desc.findViewById(R.id.btn_repay));
        Intent page = waitFor(() -> shadowOf(desc).getNextStartedActivity());
        // toUri(0) writes the intent's data and extras. The payUrl passed in has "order=", not
        // "order_id=", so the repay page is not that URL unchanged.
        assertTrue(page.toUri(0).contains("order_id=" + orderNum));
    }

    @Test
    public void theCancelConfirmationListsTheUnpaidOrdersPickedWithTheirNames() throws Exception {
        // Two orders left waiting for the store's payment.
        await(new WalletViewModel().postFreeTestPay("A7/C1/N1", "google_play", null));
        await(new WalletViewModel().postFreeTestPay("A30/C2/N1", "google_play", null));
        CashierActivity cashier = cashierFromTheBuyTab(open(MainActivity.class, null), 0);
        waitUntil(() -> cashier.findViewById(R.id.tv_unfinished_orders).isShown());
        click(cashier.findViewById(R.id.tv_unfinished_orders));
        // Each dialog in the cancel flow opens the next in its own child fragment manager, so
        // every lookup goes through the previous dialog's manager.
        DialogFragment unfinished = waitFor(() -> (DialogFragment) cashier.getSupportFragmentManager().findFragmentByTag("UnFinishedOrdersDialog"));
        // Both unpaid orders are listed.
        waitUntil(() -> ((RecyclerView) unfinished.requireView().findViewById(R.id.rv)).getChildCount() == 2);
        assertEquals(cashier.getString(R.string.select_cancel_orders), ((TextView) unfinished.requireView().findViewById(R.id.btn_cancel_order)).getText().toString());
        click(unfinished.requireView().findViewById(R.id.btn_cancel_order));
        DialogFragment select = waitFor(() -> (DialogFragment) unfinished.getChildFragmentManager().findFragmentByTag("CancelOrdersSelectDialog"));
        RecyclerView choices = waitFor(() -> {
            // getView() is checked first because requireView() throws until the dialog's view
            // exists.
            RecyclerView rv = select.getView() == null ? null : select.requireView().findViewById(R.id.rv);
            return rv != null && rv.getChildCount() == 2 ? rv : null;
        });
        // Only one of the two orders is picked, found by its displayed name.
        click(row(choices, "Plus 30 days"));
        click(select.requireView().findViewById(R.id.btn_next));
        DialogFragment sure = waitFor(() -> (DialogFragment) select.getChildFragmentManager().findFragmentByTag("SureCancelOrdersDialog"));
        RecyclerView confirmed = waitFor(() -> {
            RecyclerView rv = sure.getView() == null ? null : sure.requireView().findViewById(R.id.rv);
            return rv != null && rv.getChildCount() > 0 ? rv : null;
        });
        // Only the order picked, by its name.
        assertEquals(1, confirmed.getAdapter().getItemCount());
        assertEquals("Plus 30 days", ((TextView) confirmed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSoldOutRegionIsBookedAndTheBookingCancelled() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.bay_rb));
        RecyclerView regions = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_service);
            // Waits until exactly two regions are listed; the second is the sold-out one.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 ? rv : null;
        });
        assertNotNull("the buy tab lists both regions", regions);
        // The second region is scrolled to, as the user would.
        regions.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The region is picked by clicking its name.
        click(regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_service_name));
        View book = waitFor(() -> {
            View v = main.findViewById(R.id.btn_appointment);
            return v.isShown() ? v : null;
        });
        assertNotNull("the sold-out region offers a booking", book);
        click(book);
        // Booking shows the booked layout with the text "Booked" in place of the booking button.
        assertNotNull(waitFor(() -> main.findViewById(R.id.ll_already_appoint).isShown()
                && text(main, R.id.tv_already_appoint).equals("Booked") ? main : null));
        click(main.findViewById(R.id.tv_cancel_appoint));
        // Cancelling brings the booking button back and hides the booked layout.
        assertNotNull(waitFor(() -> main.findViewById(R.id.btn_appointment).isShown() ? main : null));
        assertFalse(main.findViewById(R.id.ll_already_appoint).isShown());
    }

    @Test
    public void aGameRechargeLinkFromAPageOpensTheCashier() throws Exception {
        // The page's link carries only the recharge, no package picked on the buy tab.
        MainActivity main = open(MainActivity.class, null);
        // The cashier opened this way must still be open after the main looper idles.
        PageRouter.INSTANCE.route(main, "/cashier?orderType=game&sign_key=1&timestamp=1700000000&sign_str=s1");
        CashierActivity cashier = started(main, CashierActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void storePurchasesAreConfirmedAgainForThreeDaysOnly() {
        Date now = new Date();
        Date start = ApiUtil.getRangeStart(now);
        // The range starts exactly three days before now: 3 × 24 × 3600 × 1000 = 259,200,000 ms.
        assertEquals(3L * 24 * 3600 * 1000, now.getTime() - start.getTime());
        // Both ends of the range count as inside, one millisecond before the start does not, and a
        // null date is never inside.
        assertTrue(ApiUtil.isBetween(start, start, now));
        assertTrue(ApiUtil.isBetween(now, start, now));
        assertFalse(ApiUtil.isBetween(new Date(start.getTime() - 1), start, now));
        assertFalse(ApiUtil.isBetween(null, start, now));
    }
}
