package com.quasalor.ugphone.api;

import static com.quasalor.ugphone.api.ApiStandInTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.api.param.Point;
import com.quasalor.ugphone.api.param.ResetParam;
import com.quasalor.ugphone.api.param.ResetPwdCodeRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.CaptchaRes;
import com.quasalor.ugphone.api.response.ResetRes;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.utils.AES;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.ImageUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's captcha and the SMS password reset after it, as BlockPuzzleDialog, LoginPresenter and ResetPhonePassActivity call them. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetStandInTest {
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

    /** A captcha as the dialog loads it, slid to x and checked. */
    private static BaseResponse<Object> slide(LoginViewModel login, CaptchaRes cap, double x) throws Exception {
        String point = GsonTools.toJsonNoHtmlEscape(new Point(x, 5));
        return await(login.postCheckCaptcha("blockPuzzle", cap.getToken(), AES.INSTANCE.encrypt(point, cap.getSecretKey())));
    }

    @Test
    public void solvedCaptchaLetsAPhoneAccountResetItsPasswordWithAnSmsCode() throws Exception {
        LoginViewModel login = new LoginViewModel();
        await(login.sendRegisterCode("7000011", "44", "register", "k"));
        assertEquals(200, (int) await(login.register("7000011", "44", stub.lastCode("447000011"), "secret11", "secret11", "")).getCode());
        CaptchaRes cap = await(login.postCaptcha("blockPuzzle")).getData();
        assertNotNull(ImageUtil.INSTANCE.base64ToBitmap(cap.getOriginalImageBase64()));
        assertNotNull(ImageUtil.INSTANCE.base64ToBitmap(cap.getJigsawImageBase64()));
        assertEquals(200, (int) slide(login, cap, stub.captchaOffset(cap.getToken()) + 2).getCode());

        BaseResponse<ResetRes> start = await(login.resetPwWithCaptcha(new ResetParam("44", "7000011", cap.getSecretKey(), null, null, null, null)));
        assertEquals(200, (int) start.getCode());
        String reqId = start.getData().getReq_id();
        assertEquals(200, (int) await(login.sendResetCode("7000011", "44", null, reqId)).getCode());
        String code = stub.lastCode("447000011");
        BaseResponse<ResetRes> done = await(login.putResetPwWithCaptcha(new ResetParam("44", "7000011", null, reqId, code, "newpass11", "newpass11")));
        assertEquals(200, (int) done.getCode());
        assertNotNull(done.getData().getSuccess_str());
        assertEquals(200, (int) await(login.phoneLogin("7000011", "newpass11", "44")).getCode());
    }

    @Test
    public void misplacedSlideFailsAndSpendsTheCaptchaSoNoResetStarts() throws Exception {
        LoginViewModel login = new LoginViewModel();
        CaptchaRes cap = await(login.postCaptcha("blockPuzzle")).getData();
        int x = stub.captchaOffset(cap.getToken());
        assertNotEquals(200, (int) slide(login, cap, x + 30).getCode());
        assertNotEquals(200, (int) slide(login, cap, x).getCode());
        assertNotEquals(200, (int) await(login.resetPwWithCaptcha(new ResetParam("44", "7000012", cap.getSecretKey(), null, null, null, null))).getCode());
    }

    @Test
    public void emailCodeCheckGivesAnAuthKeyAndKeepsTheCode() throws Exception {
        LoginViewModel login = new LoginViewModel();
        assertEquals(200, (int) await(login.sendCode("reset@mail.example", "", "k")).getCode());
        String code = stub.lastCode("reset@mail.example");
        BaseResponse<ResetPwdCodeRes> check = await(login.checkEmailCode("reset@mail.example", code));
        assertEquals(200, (int) check.getCode());
        assertNotNull(check.getData().getAuth_key());
        assertEquals(code, stub.lastCode("reset@mail.example"));
        assertNotEquals(200, (int) await(login.checkEmailCode("reset@mail.example", "000000")).getCode());
    }
}
