/*
 * Robolectric tests that drive the me tab's screens by tapping real views, then check what the
 * screens show and what the stub has recorded. Before each test a fresh account is signed up.
 * Tests then reach the orders, settings, agreement-order, wallet, password and feedback screens
 * the way a user would, following each started activity with started(...). Data that a screen only
 * lists, such as agreement orders, credits and payments made on the site, is put straight on
 * stub.purchase. The helpers settingsFromMeTab and agreementOrderDetails share the path from the
 * me tab through settings to one agreement order's details.
 */
package com.quasalor.ugphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.agreement.AgInfoContract;
import com.quasalor.ugphone.activity.agreement.AgInfoPresenter;
import com.quasalor.ugphone.activity.agreement.AgOrderDescActivity;
import com.quasalor.ugphone.activity.agreement.AgreementOrderActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.order.OrderActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.activity.waitpay.WaitPayCompletedActivity;
import com.quasalor.ugphone.api.response.AgCodeDescRes;
import com.quasalor.ugphone.api.response.AgDescRes;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.AgOrderViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.WalletViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.bean.MeBean;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The me tab's screens (orders, agreement orders, wallet, password change, feedback), opened from the me tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends StandInTest {
    /** A signed-up account, saved as the sign-in screen saves it. */
    @Before
    public void signedUp() throws InterruptedException {
        // FastClickUtil keeps its last click time in a static field, so the value survives from
        // one test to the next; zeroing it means a click left by an earlier test has no bearing on
        // this test's first click.
        FastClickUtil.lastClickTime = 0;
        signUp();
    }

    @Test
    public void ordersScreenListsTheAccountsOrdersUnderTheServersTabs() throws Exception {
        // A free test payment for plan A7 through google_play creates an unpaid order on the
        // server. Only its id is kept, and it is used below to find that order's row.
        String orderId = await(new WalletViewModel().postFreeTestPay("A7", "google_play", null)).getData().getOrder_id();
        MainActivity main = meTab();
        // The me tab's list row labelled with the me_order string opens the orders screen;
        // ll_item_me is the clickable part of the row.
        row(main.findViewById(R.id.rv), main.getString(R.string.me_order)).findViewById(R.id.ll_item_me).performClick();
        OrderActivity orders = started(main, OrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv);
        // The order rows arrive asynchronously, so any assertion made before the first child
        // appears would see an empty list.
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("Order record", ((TextView) orders.findViewById(R.id.title_tv)).getText().toString());
        // Two entries are expected in the order-type list above the rows, one per server tab.
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.rv_order_type)).getAdapter().getItemCount());
        View order = row(rows, orderId);
        assertEquals("Unpaid", ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
        assertTrue(hasText(order, "Cloud phone 7 days"));
        // Exactly one row, because the test payment above is the account's only order.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void settingsListsTheAgreementOrdersOfAnAccountThatHasThem() throws Exception {
        SettingActivity settings = settingsFromMeTab();
        String name = settings.getString(R.string.agreement_order);
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        // Before any agreement order exists, settings has no row named agreement_order. The
        // adapter's data is searched rather than the child views, so rows that are not laid out
        // are covered too.
        assertFalse(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().anyMatch(b -> name.equals(((MeBean) b).name)));

        String token = UserManager.getInstance().getAccessToken();
        // The second argument is the term in days; the device TTL check in a later test bears this
        // out for 30. The last flag chooses whether the order is placed already paid. This gives
        // one waiting 7-day order and one paid 30-day order.
        String waiting = stub.purchase.placeAgreementOrder(token, 7, false);
        String paid = stub.purchase.placeAgreementOrder(token, 30, true);
        // Settings is opened again, because the first list was built before the account had any
        // agreement orders.
        settings = settingsFromMeTab();
        click(row(settings.findViewById(R.id.rv_setting), name).findViewById(R.id.fl_standby_time));
        AgreementOrderActivity list = started(settings, AgreementOrderActivity.class);
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child, and each
        // page is itself the list of orders.
        RecyclerView pages = (RecyclerView) ((ViewPager2) list.findViewById(R.id.view_pager)).getChildAt(0);
        // The lambda returns null until the first page is attached and holds both orders, then it
        // returns that page's list.
        RecyclerView orders = waitFor(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getChildCount() == 2
                ? (RecyclerView) pages.getChildAt(0) : null);
        assertEquals("Waiting for payment", ((TextView) row(orders, waiting).findViewById(R.id.tv_pay_status)).getText().toString());
        // The paid order's row opens its details; the state and the price are filled in by a later
        // load, hence the wait on tv_order_state.
        click(row(orders, paid));
        AgOrderDescActivity desc = started(list, AgOrderDescActivity.class);
        waitUntil(() -> "Paid".equals(text(desc, R.id.tv_order_state)));
        // $15.00 is the price shown for the 30-day order, in this test and in the pay-page test
        // below.
        assertEquals("$15.00", text(desc, R.id.tv_total_price));
    }

    @Test
    public void agreementOrderPaidByTheWayItShowsOpensTheOrdersPayPage() throws Exception {
        String waiting = stub.purchase.placeAgreementOrder(UserManager.getInstance().getAccessToken(), 7, false);
        AgOrderDescActivity desc = agreementOrderDetails(waiting);
        // The wait ends once the details have loaded and show Wallet as the pay type; the pay
        // button is pressed only after that.
        waitUntil(() -> "Wallet".equals(text(desc, R.id.tv_pay_type)));
        click(desc.findViewById(R.id.btn_pay));
        // The pay button hands a URL to whatever can view it, so the next started intent is an
        // ACTION_VIEW rather than one of the app's screens.
        Intent pay = waitFor(() -> shadowOf(desc).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The URL must begin with the site's pay page for this order and end with the order id
        // again. The parameters in between are not checked, and the URL itself is the failure
        // message.
        assertTrue(pay.getDataString(), pay.getDataString().startsWith(stub.siteUrl() + "pay?order=" + waiting + "&"));
        assertTrue(pay.getDataString(), pay.getDataString().endsWith("&order_id=" + waiting));
    }

    /** The details of the account's only agreement order, opened from its row in the settings' agreement-order list. */
    private AgOrderDescActivity agreementOrderDetails(String order) throws InterruptedException {
        SettingActivity settings = settingsFromMeTab();
        // fl_standby_time is the tappable part of a settings row, as in the other settings tests.
        click(row(settings.findViewById(R.id.rv_setting), settings.getString(R.string.agreement_order)).findViewById(R.id.fl_standby_time));
        AgreementOrderActivity list = started(settings, AgreementOrderActivity.class);
        RecyclerView pages = (RecyclerView) ((ViewPager2) list.findViewById(R.id.view_pager)).getChildAt(0);
        // Exactly one row is expected, matching the single order the caller placed; a different
        // count keeps the wait going.
        RecyclerView orders = waitFor(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getChildCount() == 1
                ? (RecyclerView) pages.getChildAt(0) : null);
        click(row(orders, order));
        return started(list, AgOrderDescActivity.class);
    }

    /** Settings, opened from a me tab that has the account's user info. */
    private SettingActivity settingsFromMeTab() throws InterruptedException {
        MainActivity main = meTab();
        // An empty tv_me_id means the user info has not arrived yet. Waiting for it ensures
        // settings opens from a me tab that already has the account loaded.
        waitUntil(() -> !text(main, R.id.tv_me_id).isEmpty());
        // The look_more row is the one that opens settings.
        row(main.findViewById(R.id.rv), main.getString(R.string.look_more)).findViewById(R.id.ll_item_me).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        waitUntil(() -> ((RecyclerView) settings.findViewById(R.id.rv_setting)).getChildCount() > 0);
        return settings;
    }

    @Test
    public void anAgreementOrderPaidOnItsPageGivesTheDeviceItWasPlacedFor() throws Exception {
        // An unpaid 30-day order, so that paying it on the site is the only thing that can give
        // the account a device.
        String order = stub.purchase.placeAgreementOrder(UserManager.getInstance().getAccessToken(), 30, false);
        AgOrderDescActivity desc = agreementOrderDetails(order);
        waitUntil(() -> "Waiting for payment".equals(text(desc, R.id.tv_order_state)));
        assertEquals("$15.00", text(desc, R.id.tv_total_price));

        // Paid on the order's pay page; the details, refreshed, say so, and the account has the device it bought.
        stub.purchase.paidOnSite(order);
        // Refresh reloads the details after the stub has recorded the site payment; the new state
        // arrives asynchronously.
        click(desc.findViewById(R.id.btn_refresh));
        waitUntil(() -> "Paid".equals(text(desc, R.id.tv_order_state)));
        // Page 1 of the account's devices. The paid order is expected to have added exactly one.
        List<DeviceItem> devices = await(new DeviceViewModel().getDeviceList(1)).getData().getList();
        assertEquals(1, devices.size());
        assertEquals("Standard", devices.get(0).getConfig_name());
        // ttl is in milliseconds: 30 days is 30 × 86,400,000 = 2,592,000,000 ms. Rounding to whole
        // days absorbs the time that has passed since the purchase.
        assertEquals(30, Math.round(devices.get(0).getTtl() / 86400000.0));
    }

    @Test
    public void anAgreementsDownloadGivesTheViewTheFileNameAndTheLinkInTheirPlaces() throws Exception {
        String order = stub.purchase.placeAgreementOrder(UserManager.getInstance().getAccessToken(), 7, true);
        // downloadTxt is called from the presenter's asynchronous result, so its arguments are
        // stored in an AtomicReference that the test thread reads.
        AtomicReference<String[]> download = new AtomicReference<>();
        AgInfoPresenter presenter = new AgInfoPresenter();
        // A minimal view that records only the download; the other three callbacks do nothing.
        presenter.attachView(new AgInfoContract.View() {
            @Override public void initOrderDetail(AgDescRes response) { }
            @Override public void initCodeDetail(AgCodeDescRes response) { }
            @Override public void downloadTxt(String fileName, String url) { download.set(new String[]{fileName, url}); }
            @Override public void showMsg(String msg) { }
        });
        // A bare FragmentActivity is opened so that initInfoViewModel has a live activity for both
        // of its activity parameters.
        FragmentActivity screen = open(FragmentActivity.class, null);
        presenter.initInfoViewModel(new AgOrderViewModel(), screen, screen);
        presenter.downloadAgreement(order, 1);
        waitUntil(() -> download.get() != null);
        // The file name is built from the order id, and the link points at the site's agreement
        // path for the same id.
        assertEquals("agreement-" + order + ".txt", download.get()[0]);
        assertEquals(stub.siteUrl() + "agreement/" + order + ".txt", download.get()[1]);
    }

    @Test
    public void walletTopUpPaidOnTheCardPageRaisesTheBalanceByTheTierPaid() throws Exception {
        // Two credits whose sum a double would not hold exactly.
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 0.2);
        // In double arithmetic 0.2 + 0.4 is 0.6000000000000001. The balance on screen is still
        // expected to read 0.60, with two decimals.
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 0.4);
        MainActivity main = meTab();
        main.findViewById(R.id.iv_wallet_bg).performClick();
        WalletActivity wallet = started(main, WalletActivity.class);
        RecyclerView methods = wallet.findViewById(R.id.rv_pay_method);
        // The wallet is ready once both payment methods are in the adapter.
        waitUntil(() -> methods.getAdapter().getItemCount() == 2);
        assertEquals("0.60", ((TextView) wallet.findViewById(R.id.tv_balance_desc)).getText().toString());
        // The card, paid on the site's page, and its second tier.
        click(row(methods, "Card (web page)").findViewById(R.id.img_check));
        // Running the main looper's queued tasks lets the checked method show its tier list before
        // that list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found again because checking the method may have rebound it.
        RecyclerView tiers = row(methods, "Card (web page)").findViewById(R.id.rv_recharge_level);
        // Three tier views are expected; the second one, at index 1, is chosen.
        waitUntil(() -> tiers.getChildCount() == 3);
        click(tiers.getChildAt(1).findViewById(R.id.ll_recharge_level_bg));
        shadowOf(Looper.getMainLooper()).idle();
        click(wallet.findViewById(R.id.stv_recharge));
        WaitPayCompletedActivity waiting = started(wallet, WaitPayCompletedActivity.class);
        // Starting the top-up must not change the balance yet. It stays 0.6, within 1e-9 to absorb
        // the double sum above.
        assertEquals(0.6, stub.purchase.balance(UserManager.getInstance().getAccessToken()), 1e-9);

        // The waiting screen carries the order id in its "order" extra, and paying that order on
        // the site completes the top-up.
        stub.purchase.paidOnSite(waiting.getIntent().getStringExtra("order"));
        main.findViewById(R.id.iv_wallet_bg).performClick();
        WalletActivity after = started(main, WalletActivity.class);
        // A fresh wallet screen shows the new balance: 0.60 plus the chosen tier's 10 gives 10.60.
        // contentEquals is used because getText returns a CharSequence.
        waitUntil(() -> "10.60".contentEquals(((TextView) after.findViewById(R.id.tv_balance_desc)).getText()));
    }

    @Test
    public void changePasswordInSettingsAsksWithTheServersTextsThenOpensTheChange() throws Exception {
        SettingActivity settings = settingsFromMeTab();
        row(settings.findViewById(R.id.rv_setting), settings.getString(R.string.update_pass)).findViewById(R.id.fl_standby_time).performClick();
        // The dialog appears asynchronously, so the wait needs it to be both the latest dialog and
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        CommTextDialog ask = (CommTextDialog) ShadowDialog.getLatestDialog();
        // Title and content are compared with fixed English texts, and the yes button leads to the
        // password change screen.
        assertEquals("Change password", ask.titleText.getText().toString());
        assertEquals("Change the password you sign in with", ask.contentText.getText().toString());
        click(ask.yesButton);
        ForgetPassActivity change = started(settings, ForgetPassActivity.class);
        waitUntil(() -> "Current password".equals(text(change, R.id.tv_old_pwd_title)));
    }

    @Test
    public void feedbackOfAChosenKindIsSentAndTheScreenCloses() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.tv_feedBack).performClick();
        FeedBackActivity feedback = started(main, FeedBackActivity.class);
        // Submitting before a kind is chosen is refused with the feedback_kind_empty tip.
        feedback.findViewById(R.id.btn_sure).performClick();
        assertEquals(feedback.getString(R.string.feedback_kind_empty), lastTip());

        // The tap is repeated inside the wait, with the main looper idled each time, until the
        // fragment tagged FeedbackEmailDialog is attached. A single early tap might not show it.
        waitUntil(() -> {
            feedback.findViewById(R.id.btn_email).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return feedback.getSupportFragmentManager().findFragmentByTag("FeedbackEmailDialog") != null;
        });
        Fragment dialog = feedback.getSupportFragmentManager().findFragmentByTag("FeedbackEmailDialog");
        RecyclerView kinds = dialog.getView().findViewById(R.id.rv_feedback);
        // The kinds are loaded into the dialog's list after it opens.
        waitUntil(() -> kinds.getChildCount() > 0);
        row(kinds, "Payment problem").findViewById(R.id.tv_name).performClick();
        // Choosing a kind writes its name into tv_email on the screen behind the dialog.
        waitUntil(() -> "Payment problem".contentEquals(((TextView) feedback.findViewById(R.id.tv_email)).getText()));
        // Once a kind is chosen, the dialog is either gone or not showing.
        assertTrue(((DialogFragment) dialog).getDialog() == null || !((DialogFragment) dialog).getDialog().isShowing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("The screen freezes");
        feedback.findViewById(R.id.btn_sure).performClick();
        // Success finishes the screen, and the success tip is then the latest one.
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), lastTip());
    }
}
