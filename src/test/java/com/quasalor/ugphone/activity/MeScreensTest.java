package com.quasalor.ugphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.order.OrderActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.api.vm.WalletViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The me tab's screens (orders, wallet, password change, feedback), opened from the me tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends StandInTest {
    /** A signed-up account, saved as the sign-in screen saves it. */
    @Before
    public void signedUp() throws InterruptedException {
        FastClickUtil.lastClickTime = 0;
        signUp();
    }

    @Test
    public void ordersScreenListsTheAccountsOrdersUnderTheServersTabs() throws Exception {
        String orderId = await(new WalletViewModel().postFreeTestPay("A7", "google_play", null)).getData().getOrder_id();
        MainActivity main = meTab();
        row(main.findViewById(R.id.rv), main.getString(R.string.me_order)).findViewById(R.id.ll_item_me).performClick();
        OrderActivity orders = started(main, OrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("Order record", ((TextView) orders.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.rv_order_type)).getAdapter().getItemCount());
        View order = row(rows, orderId);
        assertEquals("Unpaid", ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void walletShowsTheBalanceAndThePaymentMethods() throws Exception {
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 5);
        MainActivity main = meTab();
        main.findViewById(R.id.iv_wallet_bg).performClick();
        WalletActivity wallet = started(main, WalletActivity.class);
        RecyclerView methods = wallet.findViewById(R.id.rv_pay_method);
        waitUntil(() -> methods.getAdapter().getItemCount() == 2);
        assertEquals("5.0", ((TextView) wallet.findViewById(R.id.tv_balance_desc)).getText().toString());
    }

    @Test
    public void changePasswordInSettingsAsksWithTheServersTextsThenOpensTheChange() throws Exception {
        MainActivity main = meTab();
        row(main.findViewById(R.id.rv), main.getString(R.string.look_more)).findViewById(R.id.ll_item_me).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        waitUntil(() -> rows.getChildCount() > 0);
        row(rows, settings.getString(R.string.update_pass)).findViewById(R.id.fl_standby_time).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        CommTextDialog ask = (CommTextDialog) ShadowDialog.getLatestDialog();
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
        feedback.findViewById(R.id.btn_sure).performClick();
        assertEquals(feedback.getString(R.string.feedback_kind_empty), lastTip());

        waitUntil(() -> {
            feedback.findViewById(R.id.btn_email).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return feedback.getSupportFragmentManager().findFragmentByTag("FeedbackEmailDialog") != null;
        });
        Fragment dialog = feedback.getSupportFragmentManager().findFragmentByTag("FeedbackEmailDialog");
        RecyclerView kinds = dialog.getView().findViewById(R.id.rv_feedback);
        waitUntil(() -> kinds.getChildCount() > 0);
        row(kinds, "Payment problem").findViewById(R.id.tv_name).performClick();
        waitUntil(() -> "Payment problem".contentEquals(((TextView) feedback.findViewById(R.id.tv_email)).getText()));
        assertTrue(((DialogFragment) dialog).getDialog() == null || !((DialogFragment) dialog).getDialog().isShowing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("The screen freezes");
        feedback.findViewById(R.id.btn_sure).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), lastTip());
    }
}
