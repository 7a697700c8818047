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

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.agreement.AgOrderDescActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.PayRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** The purchase jobs against the backend stand-in, as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StandInTest {
    private String token;

    /** A newly registered account's session, saved as the sign-in screen saves it. */
    @Before
    public void signedIn() throws Exception {
        // The last region picked is kept for the process; each test starts as a fresh run.
        Constant.selectedNetworkName = "";
        token = signUp().getAccess_token();
    }

    /** The buy tab of the main screen, its first package's Buy button, and the cashier it opens. */
    private CashierActivity cashierFromTheBuyTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.bay_rb));
        View buy = waitFor(() -> {
            View v = main.findViewById(R.id.btn_bay);
            return v != null && v.isShown() && v.isEnabled() ? v : null;
        });
        assertNotNull("the buy tab shows a package with its price", buy);
        click(buy);
        Intent toCashier = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CashierActivity.class.getName(), toCashier.getComponent().getClassName());
        CashierActivity cashier = open(CashierActivity.class, toCashier);
        // The amount (with the wallet balance) and the pay methods come from the stand-in.
        assertNotNull(waitFor(() -> text(cashier, R.id.tv_balance_desc).isEmpty()
                || text(cashier, R.id.tv_pay_method).isEmpty() ? null : cashier));
        return cashier;
    }

    @Test
    public void buyTabToCashierPaysFromTheWallet() throws Exception {
        stub.purchase.credit(token, 5.0);
        CashierActivity cashier = cashierFromTheBuyTab();
        assertEquals("$0.50", text(cashier, R.id.tv_amount_pay));
        // A balance above the price covers all of it.
        assertEquals("-$0.50", text(cashier, R.id.tv_wallet_deduction));
        assertEquals("$0.00", text(cashier, R.id.tv_paid_desc));
        assertEquals("Wallet", text(cashier, R.id.tv_pay_method));

        click(cashier.findViewById(R.id.fl_btn_pay));
        Double left = waitFor(() -> stub.purchase.balance(token) < 5.0 ? stub.purchase.balance(token) : null);
        assertEquals(4.5, left, 1e-9);
        // The order's progress says the device is allocated: the cashier closes with that tip.
        assertNotNull(waitFor(() -> cashier.isFinishing() ? cashier : null));
        assertEquals("Your cloud phone is ready", LiveEvent.INSTANCE.getTipTextEvent().getValue());
    }

    @Test
    public void anEmptyWalletOffersARechargeAndPaysNothing() throws Exception {
        CashierActivity cashier = cashierFromTheBuyTab();
        assertEquals("$0.00", text(cashier, R.id.tv_wallet_deduction));
        assertEquals("$0.50", text(cashier, R.id.tv_paid_desc));

        click(cashier.findViewById(R.id.fl_btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommTextDialog && dialog.isShowing());
        assertEquals(cashier.getString(R.string.go_recharge), ((CommTextDialog) dialog).noButton.getText().toString());
        Thread.sleep(200);
        assertEquals(0.0, stub.purchase.balance(token), 1e-9);
    }

    @Test
    public void renewalFromTheDeviceCardOpensTheCashierForThePeriodChosen() throws Exception {
        LiveData<?> trial = new DeviceViewModel().postNewPackage();
        trial.observeForever(x -> { });
        assertNotNull(waitFor(trial::getValue));
        UserManager.getInstance().setPreviewMode(true);
        MainActivity main = open(MainActivity.class, null);
        View recharge = waitFor(() -> {
            View v = main.findViewById(R.id.tv_recharge);
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull("the device card offers a renewal", recharge);
        click(recharge);
        Intent toRenewal = shadowOf(main).getNextStartedActivity();
        RenewalActivity renewal = open(RenewalActivity.class, toRenewal);
        RecyclerView periods = renewal.findViewById(R.id.rv);
        // The device's periods come from the stand-in; the first is chosen and priced.
        assertNotNull(waitFor(() -> periods.getChildCount() == 3
                && text(renewal, R.id.tv_price).contains("0.50") ? periods : null));
        assertEquals("30 days", ((TextView) periods.getChildAt(2).findViewById(R.id.tv_item_bay_time)).getText().toString());

        click(periods.getChildAt(2).findViewById(R.id.ll_item_bay));
        assertNotNull(waitFor(() -> text(renewal, R.id.tv_price).contains("15.00") ? renewal : null));
        click(renewal.findViewById(R.id.btn_sure));
        Intent toCashier = waitFor(() -> shadowOf(renewal).getNextStartedActivity());
        assertEquals(CashierActivity.class.getName(), toCashier.getComponent().getClassName());
        CashierBean bean = toCashier.getParcelableExtra("cashierBean");
        assertTrue(bean.isRenewal);
        assertEquals("A30", bean.amount_id);
    }

    @Test
    public void aWaitingAgreementOrderShowsItsAmountsAndIsPaidAgainOnItsWebPage() throws Exception {
        LiveData<BaseResponse<PayRes>> placed = new BayViewModel().postTestPay("A1", "web", null);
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
        assertEquals("$0.50", text(desc, R.id.tv_total_price));
        assertEquals(1, ((RecyclerView) desc.findViewById(R.id.rv_change_reason)).getAdapter().getItemCount());

        click(desc.findViewById(R.id.btn_repay));
        Intent page = waitFor(() -> shadowOf(desc).getNextStartedActivity());
        assertTrue(page.toUri(0).contains("order_id=" + orderNum));
    }

    @Test
    public void aSoldOutRegionIsBookedAndTheBookingCancelled() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.bay_rb));
        RecyclerView regions = waitFor(() -> {
            RecyclerView rv = main.findViewById(R.id.rv_service);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 ? rv : null;
        });
        assertNotNull("the buy tab lists both regions", regions);
        // The second region is scrolled to, as the user would.
        regions.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_service_name));
        View book = waitFor(() -> {
            View v = main.findViewById(R.id.btn_appointment);
            return v.isShown() ? v : null;
        });
        assertNotNull("the sold-out region offers a booking", book);
        click(book);
        assertNotNull(waitFor(() -> main.findViewById(R.id.ll_already_appoint).isShown()
                && text(main, R.id.tv_already_appoint).equals("Booked") ? main : null));
        click(main.findViewById(R.id.tv_cancel_appoint));
        assertNotNull(waitFor(() -> main.findViewById(R.id.btn_appointment).isShown() ? main : null));
        assertFalse(main.findViewById(R.id.ll_already_appoint).isShown());
    }

    @Test
    public void storePurchasesAreConfirmedAgainForThreeDaysOnly() {
        Date now = new Date();
        Date start = ApiUtil.getRangeStart(now);
        assertEquals(3L * 24 * 3600 * 1000, now.getTime() - start.getTime());
        assertTrue(ApiUtil.isBetween(start, start, now));
        assertTrue(ApiUtil.isBetween(now, start, now));
        assertFalse(ApiUtil.isBetween(new Date(start.getTime() - 1), start, now));
        assertFalse(ApiUtil.isBetween(null, start, now));
    }
}
