/*
 * Defines shared string constants and has no behaviour of its own. Each field is a literal, and
 * any lookup compares the value, not the field name. Renaming a field is therefore harmless, while
 * editing a value changes every use of it at once. Most fields are static final with literal
 * values, so Java treats them as compile-time constants and copies them into the classes that use
 * them. The fields declared without final are read at run time and can be reassigned by any code.
 */
package com.fenlezo.siye.other_type;

public class AppConstants {
    /**
     * IM_Key, cKey, IM_PSW_Key and PAY_KEY are fixed literals, so changing them means editing this
     * source. IM_USER_ID, declared below, holds exactly the same literal as IM_PSW_Key, so the two
     * are interchangeable wherever a value is compared.
     */
    public static final String IM_Key = "YOUR_IM_KEY";
    public static final String IS_AGREE_YS_AND_XY = "is_agree_ys_and_xy";
    public static final String cKey = "YOUR_C_KEY";
    //注册id
    public static final String USER_ID = "user_id";
    //注册imid
    public static final String IM_USER_ID = "YOUR_IM_PSW_KEY";
    //Im 秘钥
    public static final String IM_PSW_Key = "YOUR_IM_PSW_KEY";
    //imid
    public static final String IM_TOKEN = "im_token";
    /**
     * Several keys, including this one and the three CURRENTTIMEMILLIS keys below, use their own
     * field name as their value. This keeps them distinct from one another only as long as the
     * names stay distinct.
     */
    public static final String INVITE_VIDEO_CHAT = "INVITE_VIDEO_CHAT";

    public static final String USER = "user";

    public static final String IM_CURRENTTIMEMILLIS = "IM_CURRENTTIMEMILLIS";
    public static final String MAIN_CURRENTTIMEMILLIS = "MAIN_CURRENTTIMEMILLIS";
    public static final String MSG_CURRENTTIMEMILLIS = "MSG_CURRENTTIMEMILLIS";

    public static final String TASK_CENTER = "TASK_CENTER";

    public static final String FIRST_LOGIN = "first_login";

    public static final String HOMEFILTRATERECORD = "HomeFiltrateRecord";
    public static final String GUIDE_IMG = "guide_img";

    //消息tab
    public static final String IM_STRANGERRED = "IM_STRANGERRED";

    //视频语言开关
    public static final String FREE_SWITCH = "free_switch";

    //会话
    public static final String MAIN_CONVERSATION = "MAIN_CONVERSATION";
    //陌生人信息
    public static final String STRANGE_MSG = "STRANGE_MSG";
    //陌生人信息未读消息
    public static final String STRANGE_MSG_UNREAD = "STRANGE_MSG_UNREAD";
    public static final String FAST_MSG = "FAST_MSG";

    /**
     * The red_* group mixes lower-case values with the upper-case value of RED_MOOD_NOTICE. String
     * comparison is case-sensitive, so the exact spelling of each value must be kept.
     */
    public static final String RED_WALLET_DETAIL = "red_wallet_detail";
    public static final String RED_WALLET = "red_wallet";
    public static final String RED_GOLD_DETAIL = "red_gold_detail";
    public static final String RED_VISITORS = "red_visitors";
    public static final String RED_RESUME = "red_resume";
    public static final String RED_FOLLOW = "red_follow";
    public static final String RED_LOVE = "red_love";
    public static final String RED_GIFT_LIST = "red_gift_list";
    public static final String RED_GOLD_BEAN_LIST = "red_gold_bean_list";
    public static final String RED_MOOD_NOTICE = "RED_MOOD_NOTICE";
    public static final String RED_CLOSE_FRIEND = "red_close_friend";
    /**
     * Holds the literal "red_resume", the same as RED_RESUME, so reads and writes through either
     * constant reach the same entry.
     */
    public static final String RED_SHIELD_CONTACTS = "red_resume";
    /**
     * The value does not follow the field name; callers match on "red_video_state".
     */
    public static final String RED_AUTH_VIDEO_REJECT = "red_video_state";

    //动态
    public static final String ISGREETSHOW = "isGreetShow";

    //AUTH
    public static final String AUTH_VIDEO_SET = "auth_video_set";

    //FILTER
    public static final String FILTER_MOOD_NEW_MAP = "filter_mood_new_map";
    public static final String FILTER_MOOD_HOT_MAP = "filter_mood_hot_map";

    public static final String ISSECRETSWITCH = "isSecretSwitch";
    public static final String LIVESIGNSHOWCONTENT = "livesignshowcontent";
    public static final String CHECK_SAVE = "check_save";
    public static final String PROVINCE_CITY = "province_city";
    public static final String AREA_CODE = "area_code";
    public static final String PHONE = "phone";
    public static final String WX_OBJ = "wx_obj";
    /**
     * Not final, so the value is read at run time rather than inlined into callers. Any code can
     * reassign it, and every later reader then sees the new value.
     */
    public static String WEB_OBJ = "web_obj";
    public static final String SEX = "sex";
    public static final String IMACCOUNT = "imAccount";
    public static final String IMPSW = "imPsw";
    public static final String SINGLE_KEY = "single_key";
    public static final String PAY_KEY = "YOUR_PAY_KEY";
    public static final String ISLOGIN = "login";
    public static final String UID = "uid";
    public static final String PHOTO_LIFE_OBJ = "photo_life_list";
    public static final String PHOTO_SECRET_OBJ = "photo_secret_list";
    public static final String USER_IDFA_SAVE = "user_idfa";
    public static final String AVATAR_UPLOAD = "avatar_upload";
    public static final String CHATIMID = "chatimid";

    public static final String VIDEO_AUTH_STATE = "video_auth_state";
    /**
     * Also not final, like VIDEO_CHAT_TIP through BANNED_CHAT_TIME, GREET_CONTENT_NOPASS,
     * WOMAN_GET_MONEY_DAY and VIP_POPUP_CENTENT. All of them can be reassigned at run time.
     */
    public static String AUTH_VIDEO_MSG = "auth_video_msg";

    public static String VIDEO_CHAT_TIP = "video_chat_tip";
    public static String CHAT_MONEY_TIP = "Chat_Money_Tip";
    public static String VIDEO_CHAT_PRICE = "video_chat_price";
    public static String VIDEO_CHAT_PRICE_HISTORY = "video_chat_price_history";
    public static String CHAT_UPDATE_FAIL_RECORD = "chat_update_fail_record";
    public static String BANNED_CHAT_TIME = "banned_chat_time";
    public static final String VIDEO_CHAT_RECORD = "video_chat_record";
    public static final String YEAR_MONTH_DAY = "year_month_day";
    public static final String APK_DOWN_ID = "apk_down_id";
    public static String GREET_CONTENT_NOPASS = "greet_content_nopass";
    public static String WOMAN_GET_MONEY_DAY = "woman_get_money_day";
    public static String VIP_POPUP_CENTENT = "vip_popup_centent";

    public static final String LIFE_SECRET_VIEW_PHOTO = "life_secret_view_photo";

    public static final String SHOW_PERMISSIONS_DIALOG = "show_permissions_dialog";

    public static final String LIVESIGN = "LiveSign";
    public static final String VIDEO_CHAT_NET_ERROR_FINISH = "video_chat_net_error_finish";
    public static final String VIDEO_CHAT_INCOMING_CANCEL_TIME = "video_chat_incoming_cancel_time";
    public static final String CHECK_LIFE_WARN = "check_life_warn";
    public static final String CHECK_SECRET_WARN = "check_secret_warn";
    public static final String APP_NODE_NOTIFICATION_IDS = "app_node_notification_ids";

    public static final String FIRST_LOCATION_PERMISSION = "first_location_permission";
    public static final String WOMAN_AUTH_VIDEO_FLAG = "woman_auth_video_flag";

    public static final String START_APP_FLAG = "start_app_flag";
    public static final String TIXIAN_ACCOUT = "tixian_accout";
    public static final String TIXIAN_NAME = "tixian_name";
    /**
     * Its value differs from that of RED_SHIELD_CONTACTS, which is "red_resume", so the two name
     * separate entries.
     */
    public static final String RED_SHIELD_CONTACTS_SWITCH = "red_shield_contacts_switch";
    public static final String SHIELD_CONTACTS = "shield_contacts";
    public static final String SIMULATOR_INTERCEPT = "simulator_intercept";
}
