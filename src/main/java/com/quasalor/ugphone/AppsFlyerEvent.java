/*
 * Declares analytics event names as string constants, grouped by screen area: device streaming,
 * purchase, profile, welfare centre, login, account, onboarding and referral. The values mix a
 * capitalised Area_Action style with lower-case underscore names. A few values hold an
 * angle-bracket placeholder for a product or distributor name as literal text. Sent unchanged,
 * such a value reports the placeholder text itself as the event name.
 */
package com.quasalor.ugphone;

/**
 * Interface fields are implicitly public static final, so each name is a compile-time constant.
 * Code reads it as AppsFlyerEvent.name without an instance, and an implementing class can use the
 * bare name.
 */
public interface AppsFlyerEvent {
    // 串流侧边栏
    String deviceStreamingSidebar = "Device_Streaming_Sidebar";
    // 浮窗-我的云托管
    String deviceCloudHostingMenu = "Device_CloudHostingMenu";
     // 浮窗-定时重启
    String deviceTimedRestartMenu = "Device_TimedRestartMenu";
     // 购买-首页
    String purchaseHome = "Purchase_Home";
    // 购买首页-套餐时长
     String purchaseTimeCardTab = "Purchase_<商品名称，例如“Plan10”，去掉中文字符>_TimeCardTab";
     // 购买首页-订阅管理
    String purchaseSubscriptionTab = "Purchase_<商品名称，例如“Plan10”，去掉中文字符>_SubscriptionTab";
     // 购买首页-服务器选择
    String purchaseSeverSelectMenu = "Purchase_<商品名称，例如“Plan10”，去掉中文字符>_SeverSelectMenu";
     // 柜台-首页
    String purchaseCounter = "Purchase_Counter";
     // 柜台首页-支付方式选择
    String purchaseCounterPaymentMethodSelectMenu = "Purchase_Counter_PaymentMethodSelectMenu";
     // 支付成功-等待
    String purchasePaymentPending = "Purchase_PaymentPending";
     // 支付成功-完成
    String purchasePaymentSuccess = "Purchase_PaymentSuccess";
     // 点击充值按钮
    String purchaseRecharge = "Purchase_Recharge";
     // 我的-首页
    String mineHome = "Mine_Home";
     // 福利中心-首页
    String welfareHome = "Welfare_Home";
     // 福利中心-钻石兑换
    String welfareDiamondRedeem = "Welfare_DiamondRedeem";
     // 福利中心-钻石兑换成功
    String welfareRedeemSuccess = "Welfare_RedeemSuccess";
    // 登录Google点击事件
    String loginGoogle = "login_google";
     // 登录FaceBook点击事件
    String loginFacebook = "login_facebook";
     // 登录Vk点击事件
    String loginVk = "login_vk";
     // 登录Phone点击事件
    String loginPhone = "login_phone";
    /**
     * The only constant here without a description; its value is used exactly as written.
     */
    String receiveClickTest = "receive_click_test";
     // 开启云手机
    String activateOpenCloudphone = "activate_open_cloudphone";
     // GooglePlay支付
    String purchaseGooglePlay = "purchase_google_play";
     // 其他支付
    String purchaseOtherPlay = "purchase_other_play";
     // rustore支付
    String purchaseRustore = "purchase_rustore";
    // 关闭云手机
    String activateCloseCloudphone = "activate_close_cloudphone";
    // google支付接口返回
    String googlePayInterface = "google_pay_interface";
     // rustore支付接口返回
    String rustorePayInterface = "rustore_pay_interface";
     // 登录
    String accountLogin = "Account_Login";
     // 注册
    String accountSignUp = "Account_SignUp";
     // 填写手机号
    String accountPhoneBinding = "Account_PhoneBinding";
     // 填写邀请码
    String accountCodeFillin = "Account_CodeFillin";
     // 点击《服务协议》
    String accountTerms = "Account_Terms";
     // 点击《隐私协议》
    String accountPrivacyPolicy = "Account_PrivacyPolicy";
     // 点击《忘记密码》
    String accountForgetPassword = "Account_ForgetPassword";
     // 新用户引导
    String onboardingGuide = "Onboarding_Guide";
     // 分销推广弹窗
    String referalPromotionPopup = "Referal_PromotionPopup";
     // 分销说明（H5）
    String referalExplanationH5 = "Referal_Explanation_H5";
     // 分销推广（H5）
    String referalPromoteH5 = "Referal_Promote_H5";
     // 分销（H5）
    String referalPromoteH5Agent = "Referal_Promote(H5)_<分销商名字，例如“demoagent”>";

     // 设备-首页
     String deviceHome = "Device_Home";
    // 进入云设备
    String deviceStreaming = "Device_Streaming";

}
