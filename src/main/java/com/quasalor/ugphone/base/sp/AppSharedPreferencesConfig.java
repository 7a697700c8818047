/*
 * Holds the key names for the app-wide preference file; saveBootImg writes bootImgKey and
 * bootImgLinkKey. The string values, not the field names, are what is stored on disk. Renaming a
 * field is harmless, but changing a value makes data saved under the old string unreachable.
 */
package com.quasalor.ugphone.base.sp;

/**
 * The fields are public static and not final, so any code can reassign one, and every reader uses
 * the new key from then on.
 */
public class AppSharedPreferencesConfig {

    /**
     * The stored key is "isNoAdtime", whose casing differs from the field name. Keys are
     * case-sensitive, so it must stay exactly as written to find existing data.
     */
    public static String isNoAdTimeKey = "isNoAdtime";//记录未登录情况下无广告 时间
    public static String startMatchHourKey = "start_match_hour";//匹配开始时间
    public static String endMatchHourKey = "end_match_hour";//匹配结束时间
    public static String fromRecallKey = "from_recall";//由召回收支匹配通道进入的
    public static String screenTipKey = "screen_tip";//能否截屏的提示对话框
    public static String girlSendMsgTipKey = "girl_send_msg_tip";//给女生发免费消息的提示对话框
    public static String chatPhraseHintKey = "chat_phrase_hint";//新用户第一次进入消息页面的自带问候语提示文本
    public static String chatPhraseListKey = "chat_phrase_list";//当前聊天页面的问候语列表
    public static String retainDialogTimeKey = "retain_dialog_time";//离开app弹窗的显示时间
    public static String loginAgreeTipKey = "login_agree_tip";//登录页面的使用协议的提示对话框
    public static String phoneLoginAgreeTipKey = "phone_login_agree_tip";//号码登录页面的使用协议的提示对话框
    public static String voiceCallTipKey = "voice_call_tip";//是否显示过语音电话的提示对话框
    public static String sendImgTipKey = "send_img_tip";//是否显示过发图的提示对话框
    public static String showAgreementKey = "show_agreement";//展示同意协议
    public static String inviteCodeKey = "invite_code";//邀请码
    public static String oaidKey = "oaid";
    public static String ssidKey = "ssid";
    public static String checkMsgTimeKey = "check_msg_time";//定时检查云信消息状态定时时间
    public static String imeiKey = "imei";
    public static String macKey = "mac";
    public static String deleteNotificationKey = "delete_notification";//删除通知
    public static String freeCallTipKey = "free_call_tip";//用户聊天与打电话不可同时进行的提示对话框展示次数
    public static String requestRemarkBgKey = "request_remark_bg";//请求备注和背景图的版本管理
    /**
     * saveBootImg writes this key together with bootImgLinkKey, the link first and the path
     * second.
     */
    public static String bootImgKey = "boot_img";//引导页地址
    public static String bootImgLinkKey = "boot_img_link";//引导页链接地址
    public static String chatScoreDescKey = "chatScoreDesc";//聊天评分弹窗描述
    public static String likeTipKey = "like_tip";//关与我的互动弹窗显示状态
    public static String packageTipKey = "package_tip";//是否显示过线上包的提示对话框
    public static String bannerStateKey = "banner_state";//首页banner的显示静止状态
    public static String remindVersionKey = "remind_version";//程序启动提醒版本
    public static String versionRedKey = "version_red";//版本红点标记
    public static String networkRemindKey = "network_remind";//网络适配提醒
    /**
     * Latitude and longitude are two separate keys, so each is written and read on its own. The
     * getter a caller uses must match the type that was put, or SharedPreferences throws
     * ClassCastException.
     */
    public static String locationLatKey = "location_lat";//定位坐标
    public static String locationLonKey = "location_lon";//定位坐标
    public static String callHintContentKey = "call_hint_content";//通话提醒内容

}
