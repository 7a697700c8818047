package com.quasalor.ugphone.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.InstantRechargeActivity;
import com.quasalor.ugphone.activity.MoreActivity;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.exchange.TimeExchangeActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.result.BayResultActivity;
import com.quasalor.ugphone.activity.waitpay.WaitPayCompletedActivity;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Instant recharge, the diamond centre and exchanging diamonds for device time, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeAndDiamondsTest extends StandInTest {
    private String token;

    /** A newly registered account's session, saved as the sign-in screen saves it. */
    @Before
    public void signedIn() throws Exception {
        Constant.selectedNetworkName = "";
        token = signUp().getAccess_token();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
        if (!FacebookSdk.isInitialized()) {
            // What Android does at start with the provider the manifest declares (the result screen's bind buttons need it).
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.quasalor.ugphone.FacebookInitProvider");
        }
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("access-token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static View rowView(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " in a list " + list.getHeight() + " high", row);
        return row.itemView.findViewById(id);
    }

    /** A device bought from the wallet (the test's own payment) and the diamonds of a claimed offer award. */
    private void boughtDeviceAndDiamonds() throws Exception {
        stub.purchase.credit(token, 0.5);
        assertEquals(200, post("apiv1/fee/payment", "{\"amount_id\":\"A1\",\"pay_channel\":\"wallet\"}").get("code").getAsInt());
        assertEquals(200, post("apiv1/info/getPromotionAward", "{\"offer_id\":\"offer-3\"}").get("code").getAsInt());
    }

    private long ttl() throws Exception {
        return post("apiv1/device/deviceList", "{}").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("ttl").getAsLong();
    }

    /** The diamond centre (as a diamond notice opens it), then its exchange button. */
    private TimeExchangeActivity timeExchange() throws Exception {
        DiamondCenterActivity centre = open(DiamondCenterActivity.class, null);
        click(centre.findViewById(R.id.btn_sure));
        TimeExchangeActivity exchange = started(centre, TimeExchangeActivity.class);
        waitUntil(() -> text(exchange, R.id.tv_select_diamond).equals("100")
                && text(exchange, R.id.tv_diamond_balance).equals("120"));
        return exchange;
    }

    @Test
    public void aShortWalletInTheCashierRechargesTheAmountOnTheCardPage() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.bay_rb));
        View buy = waitFor(() -> {
            View v = main.findViewById(R.id.btn_bay);
            return v != null && v.isShown() && v.isEnabled() ? v : null;
        });
        assertNotNull("the buy tab shows a package", buy);
        click(buy);
        CashierActivity cashier = started(main, CashierActivity.class);
        waitUntil(() -> !text(cashier, R.id.tv_paid_desc).isEmpty() && !text(cashier, R.id.tv_pay_method).isEmpty());
        click(cashier.findViewById(R.id.fl_btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommTextDialog && dialog.isShowing());
        click(((CommTextDialog) dialog).yesButton);

        InstantRechargeActivity recharge = started(cashier, InstantRechargeActivity.class);
        assertEquals("$0.50", text(recharge, R.id.tv_payment_desc));
        RecyclerView methods = recharge.findViewById(R.id.rv_pay_method);
        waitUntil(() -> methods.getAdapter().getItemCount() == 2);
        click(rowView(methods, 1, R.id.img_check));
        click(recharge.findViewById(R.id.stv_pay));

        // The card is paid on the site's page, which the waiting screen opens; the wallet is untouched.
        WaitPayCompletedActivity waiting = started(recharge, WaitPayCompletedActivity.class);
        String order = waiting.getIntent().getStringExtra("order");
        assertTrue(order.startsWith("O"));
        assertTrue(recharge.isFinishing());
        Intent page = shadowOf(waiting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(stub.siteUrl() + "pay?order=" + order, page.getDataString());
        assertEquals(0.0, stub.purchase.balance(token), 1e-9);
    }

    @Test
    public void aRechargeThroughTheStoreThatIsNotThereLeavesTheWalletAsItWas() throws Exception {
        // The main screen below it sets up the store payment.
        open(MainActivity.class, null);
        CashierBean bean = new CashierBean();
        bean.name = "Cloud phone 1 days";
        bean.total_amount_discount = "0.50";
        bean.amount_id = "A1";
        InstantRechargeActivity recharge = open(InstantRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstantRechargeActivity.class).putExtra("cashierBean", bean));
        RecyclerView methods = recharge.findViewById(R.id.rv_pay_method);
        waitUntil(() -> methods.getAdapter().getItemCount() == 2);
        // Google Play is the first method and is chosen already.
        click(recharge.findViewById(R.id.stv_pay));
        waitUntil(() -> lastTip().equals("Service Unavailable , Please check Play!"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(0.0, stub.purchase.balance(token), 1e-9);
    }

    @Test
    public void theDiamondsOfAnAwardClaimedOnTheFullListShowOnTheCentreWhenTheUserComesBack() throws Exception {
        ActivityController<DiamondCenterActivity> centreScreen = Robolectric.buildActivity(DiamondCenterActivity.class);
        screens.add(centreScreen);
        DiamondCenterActivity centre = centreScreen.setup().get();
        waitUntil(() -> text(centre, R.id.tv_diamond_balance).equals("0"));

        click(centre.findViewById(R.id.btn_more));
        MoreActivity more = started(centre, MoreActivity.class);
        RecyclerView all = more.findViewById(R.id.rv);
        waitUntil(() -> all.getAdapter().getItemCount() == 4);
        click(rowView(all, 2, R.id.btn_download));
        waitUntil(() -> rowView(all, 2, R.id.img_finish).getVisibility() == View.VISIBLE);
        assertEquals(120, stub.purchase.points(token));

        // Back on the centre, the balance is asked again.
        more.finish();
        centreScreen.pause().stop().restart().start().resume();
        waitUntil(() -> text(centre, R.id.tv_diamond_balance).equals("120"));
    }

    @Test
    public void diamondsAreExchangedForADayOfDeviceTimeAndTheResultClosesTheCentre() throws Exception {
        boughtDeviceAndDiamonds();
        long before = ttl();
        TimeExchangeActivity exchange = timeExchange();
        assertEquals("Cloud phone 1", text(exchange, R.id.tv_device_name));
        assertEquals(3, ((RecyclerView) exchange.findViewById(R.id.rv)).getAdapter().getItemCount());

        click(exchange.findViewById(R.id.btn_exchange));
        BayResultActivity result = started(exchange, BayResultActivity.class);
        assertEquals(20, stub.purchase.points(token));
        assertTrue(ttl() > before + 23 * 3600 * 1000L);
        assertEquals(result.getString(R.string.exchange_success), text(result, R.id.tv_result_hint));
        assertTrue(result.findViewById(R.id.tv_exchange_success_tag).isShown());

        click(result.findViewById(R.id.btn_go_look));
        assertTrue(exchange.isFinishing());
        assertTrue(result.isFinishing());
    }

    @Test
    public void tooFewDiamondsForTheChosenPeriodAreRefused() throws Exception {
        boughtDeviceAndDiamonds();
        long before = ttl();
        TimeExchangeActivity exchange = timeExchange();
        click(rowView(exchange.findViewById(R.id.rv), 1, R.id.ll_item_exchange));
        waitUntil(() -> text(exchange, R.id.tv_select_diamond).equals("700"));

        click(exchange.findViewById(R.id.btn_exchange));
        waitUntil(() -> lastTip().equals("Not enough diamonds"));
        assertNull(shadowOf(exchange).getNextStartedActivity());
        assertEquals(120, stub.purchase.points(token));
        assertTrue(ttl() <= before);
    }

    @Test
    public void aFreeTrialDeviceCannotBeExtendedWithDiamonds() throws Exception {
        assertEquals(200, post("apiv1/fee/newPackage", "{}").get("code").getAsInt());
        DiamondCenterActivity centre = open(DiamondCenterActivity.class, null);
        click(centre.findViewById(R.id.btn_sure));
        TimeExchangeActivity exchange = started(centre, TimeExchangeActivity.class);
        waitUntil(() -> lastTip().equals("A free trial device cannot be extended with diamonds"));
        assertEquals(0, ((RecyclerView) exchange.findViewById(R.id.rv)).getAdapter().getItemCount());

        click(exchange.findViewById(R.id.btn_exchange));
        assertEquals(exchange.getString(R.string.un_select), lastTip());
        assertNull(shadowOf(exchange).getNextStartedActivity());
    }
}
