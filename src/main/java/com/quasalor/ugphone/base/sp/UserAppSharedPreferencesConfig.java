/*
 * Lists the key names for per-account settings, such as switches, counters, dates and dialog
 * flags, each described by its trailing note. Only the string values matter on disk, so editing
 * one loses access to what was stored under the old text. Most fields are mutable public statics,
 * while the last two are final constants.
 */
package com.quasalor.ugphone.base.sp;

/**
 * A key applies only within the preference file it is used with. The same string here and in
 * another key class, such as "is_new_user" in UserInfoConfig, collides only when both go to the
 * same file.
 */
public class UserAppSharedPreferencesConfig {

    /**
     * The type of a stored value is whatever the storing put used. Reading a switch stored as a
     * boolean with getInt, for instance, makes SharedPreferences throw ClassCastException.
     */
    public static String messageFloatSwitchKey = "message_float_switch";//消息浮框的开关数据存储
    public static String messageVibratorSwitchKey = "message_vibrator_switch";//消息振动的开关数据存储
    public static String recommendSwitchSayhiKey = "recommend_switch_sayhi";//推荐页面的打招呼开关
    public static String personalRecommendSwitchKey = "personal_recommend_switch";//首页个性化推荐的开关
    public static String recommendSwitchMatchKey = "recommend_switch_match";//推荐页面的语音匹配开关
    public static String recommendSwitchNearKey = "recommend_switch_near";//推荐页面的附近和同城开关
    public static String recommendCupidSwitchKey = "recommend_cupid_switch";//推荐页面的丘比特开关
    public static String videoVoiceOpenKey = "video_voice_open";//开启视频扬声器后情况
    public static String isNewUserKey = "is_new_user";//是否是首次使用的用户
    public static String userCallHintClickKey = "user_call_hint_click";//悬浮框点击过一次不再显示
    /**
     * This value begins with a capital U, unlike its neighbours. Keys are case-sensitive, so the
     * string must stay exactly as written to reach existing data.
     */
    public static String userCallHintTodayTimeKey = "User_call_hint_today_time";//每天第一次登录展示时间
    public static String userShowCityKey = "user_show_city";//是否显示城市
    public static String userOwnCityKey = "user_own_city";//选择城市
    public static String userOneHomeKey = "user_one_home";//是否开启单页home
    public static String userMusicIsPlayKey = "user_music_isplay";//音乐播放
    public static String userMoreGoldKey = "user_more_gold";//音乐播放提示加金币
    public static String userUmengChannelKey = "user_umeng_channel";//是否是umeng渠道
    public static String userFirstHeartHintKey = "user_first_heart_hint";//第一次进入首页弹框提示
    public static String userFirstPraiseHintKey = "user_first_praise_hint";//第一次进入首页，只有自拍没有社交卡片弹框提示
    public static String userAnonymousKey = "user_anonymous";//是否匿名
    public static String chargeCutOffContentKey = "chargeCutOffContent";//充值拦截内容
    public static String fiveMinutesRechargeKey = "five_minutes_recharge";//上次5分钟弹窗的日期
    public static String newUserVideoCardKey = "new_user_video_card";//新用户视频卡片
    public static String volumeHintKey = "volume_hint";//音量提醒
    /**
     * volumeHintKey and volumeTimeKey are separate entries, so updating one never changes the
     * other, and code that needs both must write each.
     */
    public static String volumeTimeKey = "volume_time";//音量提醒时间
    public static String videoCardAutoTimeKey = "video_card_auto_time";//视频卡片自动展示时间
    public static String firstLikeTaskKey = "first_like_task";//第一次点赞视频卡片
    public static String sayHiRemindKey = "say_hi_remind";//推荐页打招呼弹窗记录
    public static String vipGuideChatKey = "vipGuideChat";//vip引导聊天提醒
    public static String updateInfoDialogKey = "update_info_dialog";//更新资料弹窗
    public static String vipGuideVideoKey = "vipGuideVideo";//vip引导视频提醒
    public static String awardAmountKey = "awardAmount";//奖品数量
    public static String vipGuideChatTimeKey = "vipGuideChatTime";//vip引导聊天过期时间
    public static String watchCountKey = "watchCount";//观看视频次数
    public static String vipGuideVideoTimeKey = "vipGuideVideoTime";//vip引导视频过期时间
    public static String watchAgeKey = "watchAge";//观看实际年龄提醒
    /**
     * This value is written in upper case, unlike most keys here, and SharedPreferences matches
     * the exact string.
     */
    public static String vipPreferentialTimeKey = "VIP_PREFERENTIAL_TIME";//vip优惠券提醒时间
    public static String watchHeadKey = "watchHead";//观看头像实名认证
    /**
     * The value ends with an underscore. If a suffix is appended where it is used, each combined
     * string is its own key, and removing one leaves the rest in place.
     */
    public static String messageTopHintKey = "message_top_hint_";//顶部消息提示
    public static String onlineNoticeCountKey = "online_notice_count";//在线大厅通知数量
    public static String callRecordUnreadCountKey = "callRecordUnreadCount";//通话记录未读数量
    public static String newFansCountKey = "new_fans_count";//新粉丝数量
    /**
     * The text "has_change" is generic, so a new key with the same text in the same file would
     * overwrite it. Keep added values distinct.
     */
    public static String hasChangeKey = "has_change";//标识字段
    public static String uploadHeadTipKey = "upload_head_tip";//上传头像弹窗标识

    public static String taskTipDateKey = "task_tip_date";//任务过期时间提醒
    public static String onlineMessageCountKey = "online_message_count";//在线消息数量
    public static String signInDateKey = "sign_in_date";//用户签到日期
    public static String messageNoticeSwitchBtnKey = "message_notice_switch_btn";//消息通知开关按钮
    public static String onlineUserSwitchKey = "online_user_switch";//在线用户显示开关
    public static String firstRechargeDescKey = "first_recharge_desc";//默认首充按钮
    public static String platformForbidDialogKey = "platform_forbid_dialog";//平台禁止弹窗
    public static String videoMatchDateKey = "video_match_date";//视频弹框日期比较
    public static String videoMatchRemindKey = "video_match_remind";//视频匹配流程里的弹框
    public static String momentMsgCountKey = "moment_msg_count";//动态消息数量
    public static String callMuteVideoKey = "call_mute_video";//静音方式时的视频
    public static String judgePermissionDateKey = "judge_permission_date";//权限判断日期
    public static String messageNoticeSwitchKey = "message_notice_switch";//消息通知开关
    /**
     * As with the other switches, the default comes from the getter call until the first put
     * stores a value.
     */
    public static String messageVoiceNightSwitchKey = "message_voice_night_switch";//语音通话勿扰模式开关
    /** Whether the user allows ads under GDPR (read by AppUtil.isAdAllowed, default allowed). */
    public static final String KEY_GDPR_ALLOWED = "gdpr_allowed";
    /** Whether the CCPA ad rule applies (read by AppUtil.isAdAllowed, default off). */
    public static final String KEY_CCPA_ALLOWED = "ccpa_allowed";

}
