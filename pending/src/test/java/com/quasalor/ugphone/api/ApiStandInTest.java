package com.quasalor.ugphone.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DeviceListRes;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.UserInfoRes;
import com.quasalor.ugphone.api.response.VisitorLoginRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.bean.DeviceInfoBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The app's view models against the backend stand-in, through ServiceFactory and the LiveData adapter. */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {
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

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitUntil(() -> box.get() != null);
        return box.get();
    }

    /** Registers a phone account through the app's calls and keeps its session as the login screen does. */
    static LoginResponse signUp(String phone, String password) throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        assertEquals(200, (int) await(login.sendRegisterCode(phone, "44", "register", "k")).getCode());
        BaseResponse<LoginResponse> res = await(login.register(phone, "44", stub.lastCode("44" + phone), password, password, ""));
        assertEquals(200, (int) res.getCode());
        UserManager.getInstance().setLoginKey(res.getData().getLogin_id());
        UserManager.getInstance().setAccessToken(res.getData().getAccess_token());
        return res.getData();
    }

    @Test
    public void visitorLoginMakesAVisitorAccount() throws Exception {
        BaseResponse<VisitorLoginRes> res = await(new LoginViewModel().visitorLogin());
        assertEquals(200, (int) res.getCode());
        assertTrue(res.getData().getLogin_id().contains("visitor"));
        assertNotNull(res.getData().getAccess_token());
    }

    @Test
    public void registeredPhoneSignsInAndAWrongPasswordIsRefused() throws Exception {
        signUp("7000001", "secret1");
        LoginViewModel login = new LoginViewModel();
        BaseResponse<LoginResponse> ok = await(login.phoneLogin("7000001", "secret1", "44"));
        assertEquals(200, (int) ok.getCode());
        assertTrue(ok.getData().getMqtt_url().startsWith("tcp://"));
        BaseResponse<LoginResponse> wrong = await(login.phoneLogin("7000001", "other", "44"));
        assertEquals(ResponseCode.phone_error.getCode(), (int) wrong.getCode());
    }

    @Test
    public void signedInDeviceListAndConnectInfoComeBackDecrypted() throws Exception {
        signUp("7000002", "secret2");
        DeviceViewModel devices = new DeviceViewModel();
        assertEquals(200, (int) await(devices.getFreeTest()).getCode());
        // Encrypted request, AES-256-GCM answer (code 2002) turned into 200 by DecryptJsonDeserializer.
        BaseResponse<DeviceListRes> list = await(devices.getDeviceList());
        assertEquals(200, (int) list.getCode());
        assertEquals(1, list.getData().getList().size());
        String serviceId = list.getData().getList().get(0).getService_id();
        BaseResponse<DeviceInfoBean> connect = await(devices.getServiceTokenPrivate(serviceId, "device_apply", ""));
        assertEquals(200, (int) connect.getCode());
        assertEquals(list.getData().getList().get(0).getDevice_id(), connect.getData().device_id);
    }

    @Test
    public void encryptedUserInfoRequestGetsItsAnswerDecrypted() throws Exception {
        signUp("7000003", "secret3");
        // AES-256-CBC answer (code 2001).
        BaseResponse<UserInfoRes> info = await(new LoginViewModel().getUserInfo());
        assertEquals(200, (int) info.getCode());
        assertEquals("7000003", info.getData().getPhone());
    }

    @Test
    public void timedOutSessionIsClearedAndTheLoginScreenOpens() throws Exception {
        UserManager.getInstance().setLoginKey("user_0");
        UserManager.getInstance().setAccessToken("expired-token");
        AtomicReference<BaseResponse<Object>> posted = new AtomicReference<>();
        new MeViewModel().bindFCMToken().observeForever(posted::set);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("", UserManager.getInstance().getAccessToken());
        assertNull(posted.get()); // 500506 is not posted to the observer
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
