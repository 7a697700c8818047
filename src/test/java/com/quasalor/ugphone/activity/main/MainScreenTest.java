package com.quasalor.ugphone.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.selectdevice.SelectDeviceActivity;
import com.quasalor.ugphone.activity.share.device.ShareDeviceActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.VisitorLoginRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.device.fragment.DeviceFragment;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.GsonTools;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The main screen and the checks of the device screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static BackendStub stub;

    @BeforeClass
    public static void startStandIn() throws Exception {
        stub = new BackendStub().start(0).useForApp();
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
    }

    /** A visitor session, saved as the splash screen saves it. */
    @Before
    public void visitorSession() throws InterruptedException {
        AtomicReference<BaseResponse<VisitorLoginRes>> box = new AtomicReference<>();
        new LoginViewModel().visitorLogin().observeForever(box::set);
        for (int i = 0; i < 500 && box.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        VisitorLoginRes data = box.get().getData();
        UserManager.getInstance().setLoginId(data.getLogin_id());
        UserManager.getInstance().setLoginKey(data.getLogin_id());
        UserManager.getInstance().setAccessToken(data.getAccess_token());
        UserManager.getInstance().setAccessKey(data.getAccess_key());
        UserManager.getInstance().setAccessSecret(data.getAccess_secret());
    }

    private static String lastTip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString();
    }

    @Test
    public void mainScreenOpensOnTheDeviceTabWithItsFourTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.main_rg);
        assertEquals(4, tabs.getChildCount());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("0"));
        assertEquals(DeviceFragment.class, main.getSupportFragmentManager().findFragmentByTag("0").getClass());
    }

    @Test
    public void shareWithoutAUserIdShowsTheAppsMessage() {
        DeviceItem device = GsonTools.fromJson2("{\"service_id\":\"S1\",\"alias_name\":\"Phone\"}", DeviceItem.class);
        Intent intent = new Intent().putExtra("deviceItem", device);
        ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class, intent).setup().get();
        share.findViewById(R.id.btn_share_now).performClick();
        assertEquals(share.getString(R.string.share_id_empty), lastTip());
    }

    @Test
    public void groupWithoutANameShowsTheAppsMessage() {
        SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class).setup().get();
        select.createGroup(new String[]{"S1"}, "  ");
        assertEquals(select.getString(R.string.group_name_empty), lastTip());
        select.findViewById(R.id.btn_select_device_sure).performClick();
        assertEquals(select.getString(R.string.no_device_selected), lastTip());
    }
}
