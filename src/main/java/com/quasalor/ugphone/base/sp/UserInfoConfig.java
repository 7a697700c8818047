package com.quasalor.ugphone.base.sp;

/**
 * @describe 用户信息缓存
 */
public interface UserInfoConfig {

    String inviteUserCodeKey = "invite_user_code";//邀请码
    String registerPhoneKey = "REGISTER_PHONE";//注册的手机号码
    String savePhoneValueKey = "save_phone_value";//存储账号登录账号
    String savePassValueKey = "save_pass_value";//存储账号登录密码
    String selectSavePassStateKey = "select_save_pass_state";//是否选择记住账号登录密码
    String savePhoneLoginAccountKey = "save_phone_login_account";//存储手机登录账号
    String savePhoneLoginPassKey = "save_phone_login_pass";//存储手机登录密码
    String selectPhoneLoginPassStateKey = "select_phone_login_pass_state";//是否选择记住手机登录密码
    String saveEmailLoginAccountKey = "save_email_login_account";//存储邮箱登录账号
    String saveEmailLoginPassKey = "save_email_login_pass";//存储邮箱登录密码
    String selectEmailLoginPassStateKey = "select_email_login_pass_state";//是否选择记住邮箱登录密码
    String networkNoPromptKey = "network_no_prompt";//无提示网络变化弹窗
    String standbyIntervalKey = "standby_interval";//待机时间间隔
    String accessKeyKey = "access_key";//临时AK
    String accessSecretKey = "access_secret";//临时SK
    String adRequestIdKey = "ad_request_id";//广告请求ID
    String adIdKey = "ad_id";//广告位ID
    String pageIdKey = "page_id";//页面ID
    String installAllowTypeKey = "install_allow_type";//安装权限类型
    String firstInstallAllowKey = "first_install_allow";//第一次安装之后开启权限
    String currentSelectAuthorizationUserIdKey = "current_select_authorization_user_id";//当前选择授权用户
    /**
     * The capitals are part of the key; keys are case-sensitive, so changing the case reads a
     * different entry.
     */
    String currentSelectAuthorizationPackageKey = "current_select_authorization_PACKAGE";//当前选择授权包
    /**
     * Mixed case is kept as written for the same reason.
     */
    String currentSelectAuthorizationChannelIdKey = "current_select_authorization_CHANNEL_id";//当前选择授权渠道ID
    /**
     * Has the same value as UserAppSharedPreferencesConfig.isNewUserKey. Both names address one
     * entry when used on the same file.
     */
    String isNewUserKey = "is_new_user";//是否是新用户
    String restartPositionKey = "restart_position";//是否是一次重启的位置，room 从哪个fragment进入房间
    String currentPageKey = "current_page";//当前页面
    /**
     * "uid" and "user_id" below are distinct keys. Writing one does not update the other.
     */
    String uidKey = "uid";//用户ID
    String isShowTipsKey = "is_show_tips";//展示提示
    String tokenKey = "token";//Token
    String isShowNotificationKey = "is_show_notification";//是否展示通知
    String accessNameKey = "access_name";//账号名称
    String isAppointmentPopKey = "is_appointment_pop";//预约弹窗
    String accessTokenKey = "access_token";//账号Token
    String notificationTitleKey = "notification_title";//通知标题
    String visitorAccessTokenKey = "visitor_access_token";//游客账号Token
    String notificationContentKey = "notification_content";//通知内容
    String ticketKey = "ticket";//用户票据
    String resetTimesKey = "reset_times";//重置登陆次数
    String loginIdKey = "login_id";//登录ID
    String newWalletKey = "new_wallet";//新的钱包地址
    String visitorLoginIdKey = "visitor_login_id";//访客登录ID
    String walletGuideKey = "wallet_guide";//钱包引导
    String visitorIdKey = "visitor_id";//访客ID
    String allInfoResKey = "all_info_res";//所有信息
    String emailKey = "email";//邮箱
    String firstSubKey = "first_sub";//第一次消费
    String wsUrlKey = "ws_url";//WebSocket地址
    String payCountryCodeKey = "pay_country_code";//支付国家代码
    String langKey = "lang";//语言
    String publicKeyKey = "public_key";//公钥
    /**
     * Separate from uidKey. Both are read and written independently.
     */
    String userIdKey = "user_id";//用户ID
    String guideViewIsShowKey = "guide_view_is_show";//引导页展示与否
    String bitRateKey = "bit_rate";//码率
    String userClickSubsStatusKey = "user_click_subs_status";//用户点击订阅状态
    String firstStartKey = "first_start";//是否第一次使用看主页教程
    String isMainJumpKey = "is_main_jump";//是否主页来的跳转
    String threeLoginTypeKey = "three_login_type";//三方登录方式
    String isShowDiamondGuideKey = "is_show_diamond_guide";//充值引导
    String faceBookTokenKey = "face_book_token";//Facebook三方登录
    String isShowDiamondTipsGuideKey = "is_show_diamond_tips_guide";//充值提示引导
    String faceBookUserIdKey = "face_book_userid";//Facebook三方登录成功后的userId
    String userCreateTimeKey = "user_create_time";//用户注册时间
    String areaObjectKey = "area_object"; //当前国家分区 电话分区区号
    String isFirstLoginKey = "is_first_login"; // 是否第一次登录
    String showDelayLossKey = "show_delay_loss";//显示 udp 延迟丢包
    String googleIsSubKey = "google_is_sub";//谷歌账号付款状态
    String payBeanKey = "pay_bean";//订阅金额相关信息
    String previewModelKey = "preview_model";//预览模式
    String lastToDayTimeKey = "last_to_day_time";//最后记录的当天时间
    String newPackageKey = "new_package";//新的包
    String firstFlowingGuideKey = "first_flowing_guide";//第一次pop悬浮窗锁定引导页
    String userClientIdKey = "user_client_id";//每次调用webView H5页面标识
}
