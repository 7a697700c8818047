/*
 * Holds app-wide values in static fields: session state that screens write and read directly, and
 * fixed strings and numbers that are compared with server fields such as notice_type, order_title
 * and act_label. The session fields start empty, zero or false.
 */
package com.quasalor.ugphone;

/** Values and session state that the app's screens share. */
public class Constant {
    /** Key of the AES answers (codes 2001 and 2002) and of the encrypted requests; a setting. */
    public static String A1 = System.getProperty("ugphone.aesKey", "ugphone-aes-256-key-000000000000");

    /**
     * Being static, these values are shared by every screen and go back to their start values only
     * when the process restarts.
     */
    public static String randomUuid = "";
    public static String mainSessionData = "";
    public static String jumpTabParam = "";
    public static String selectedNetworkName = "";
    public static int loginSource = 0;
    public static int visitorEventId = 0;
    public static int loginFrom = 0;
    /**
     * Flags that one screen sets and another checks; nothing in this class ever clears them.
     */
    public static boolean visitorLoginClicked = false;
    public static boolean isClickGet = false;
    public static boolean needLoginReport = false;
    public static boolean isOpenFromNotice = false;
    public static boolean isBayGuideShown = false;

    /** notice_type of a push or notice. */
    public static final String NOTICE_TYPE_DEVICE_LIST = "device_list";
    public static final String NOTICE_TYPE_SERVICE = "service";
    public static final String NOTICE_TYPE_MAINTENANCE = "maintenance";
    public static final String NOTICE_TYPE_NETWORK = "network";
    public static final String NOTICE_TYPE_REDIRECT = "redirect";
    public static final String NOTICE_TYPE_VERSION_LOW = "version_low";
    public static final String NOTICE_TYPE_DEVICE_SELECT = "device_select";
    public static final String NOTICE_TYPE_DIAMOND = "diamond";
    public static final String NOTICE_TYPE_CONFIG = "config";
    public static final String NOTICE_TYPE_NOTICE_LIST = "notice_list";
    public static final String NOTICE_TYPE_LINK = "link";

    /** order_title of an order record. */
    public static final String ORDER_TITLE_WALLET_RECHARGE = "wallet_recharge";
    public static final String ORDER_TITLE_CLOUD_PHONE = "cloud_phone";
    public static final String ORDER_TITLE_GAME = "game";
    public static final String ORDER_TITLE_CHANNEL_EXPENSE = "channel_expense";
    public static final String ORDER_TITLE_REPAYMENT = "repayment";
    /** Order tabs whose name holds this leave out the device allocation line. */
    public static final String TAB_HIDE_EXTRA_INFO = "recharge";

    /** act_label of a buy period. */
    public static final String ACT_LABEL_FIRST_ORDER = "first_order";
    public static final String ACT_LABEL_DISCOUNT = "discount";
    public static final String ACT_LABEL_SPECIAL_OFFER = "special_offer";

    public static final String PAY_CHANNEL_WALLET = "wallet";
    public static final String RESOURCE_TYPE = "cloudphone";

    /** Which page sent the user to recharge (posted to LiveEvent.rechargePositionEvent). */
    public static final String RECHARGE_POSITION_CLEAR = new String("clear");
    public static final String RECHARGE_POSITION_RESET = new String("reset");
    public static final String RECHARGE_POSITION_INSUFFICIENT_BALANCE = new String("insufficient_balance");
    public static final String INSUFFICIENT_BALANCE = "insufficient_balance";

    /** SelectDeviceActivity opened to add a device group. */
    public static final int SELECT_DEVICE_ADD_GROUP = 1;
    /** The standby interval that UserInfoShareprefence gives when none is set: 300000 ms. */
    public static final int DEFAULT_INTERVAL_MINUTES = 5;
    /** drawableId of the "no standby time" item of the hang-time list. */
    public static final int NO_STANDBY_TIME = 0;
    /** Node types whose root screen hides the "all apps" option. */
    public static final int NODE_TYPE_HIDE_ALL_ROOT = 9;
    /**
     * Type 10 triggers the same hiding as type 9.
     */
    public static final int NODE_TYPE_HIDE_ALL_ROOT_ALT = 10;
}
