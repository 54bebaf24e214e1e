/*
 * Collects string and int constants that name message or page kinds, plus a small holder for one
 * type string. A MessageType instance wraps a single string, set at construction and changeable by
 * setType, which code can compare against these constants. Most constants are strings, and IMMSG
 * and RESUME are ints.
 */
package com.fenlezo.siye.modules.main.bean;

public class MessageType {

    /**
     * The value is WALLET_INCOME and differs from the constant's name, so code matching incoming
     * strings must use this constant, not a literal built from the name.
     */
    public static final String WALLET_DETAIL = "WALLET_INCOME";

    public static final String GOLD_DETAIL = "GOLD_DETAIL";
    public static final String GOLD_BEAN_LIST = "GOLD_BEAN_LIST";//金豆明细

    public static final String CLOSE_FRIEND = "CLOSE_FRIEND";
    public static final String CLOSE_FRIEND_LIST = "CLOSE_FRIEND_LIST";//好友列表

    public static final String RESUME_PASS = "RESUME_PASS";//简历审核通过
    public static final String RESUME_REJECT = "RESUME_REJECT";//简历审核未通过


    public static final String GREET_CONTENT_NOPASS = "GREET_CONTENT_NOPASS";//打招呼内容审核未通过


    public static final String CHAT_UPDATE_GOLD_BEAN = "CHAT_UPDATE_GOLD_BEAN";

    public static final String BAN_CHAT_CHANGE = "BAN_CHAT_CHANGE";//禁言状态变更
    public static final String RESUME_VISIT_LIST = "RESUME_VISIT_LIST";//访客列表

    public static final String AVATAR_UPLOAD = "AVATAR_UPLOAD";//头像变化
    public static final String USER_GRADE_CHANGE = "USER_GRADE_CHANGE";//级别变化
    public final static String TASK_CENTER = "TASK_CENTER";//任务中心
    public final static String GIFT_LIST = "GIFT_LIST_0";//礼物列表
    public final static String LOVE = "LOVE_LIST_2";//收藏
    public final static String FOLLOW = "FOLLOW_LIST_2";//关注主页
    /**
     * SHIELDCONTACTS and VISITORS are lower case, unlike the other string constants, so
     * comparisons that are case sensitive must match them exactly.
     */
    public static final String SHIELDCONTACTS = "shieldcontacts";//通讯录屏蔽
    public static final String VISITORS = "visitors";//访客
    public static final String AUTH_VIDEO_SET = "AUTH_VIDEO_SET";//认证视频上传
    public static final String AUTH_VIDEO_REJECT = "AUTH_VIDEO_REJECT";//认证视频审核拒绝

    public static final String VIDEO_CHAT_INVITE = "VIDEO_CHAT_INVITE";//邀请视频
    public static final String REJECT_VIDEO_CHAT_INVITE = "REJECT_VIDEO_CHAT_INVITE";//视频拒接
    public static final String ZONE_NOTIFY = "ZONE_NOTIFY";
    public static final String VIDEO_PASS = "VIDEO_PASS";//视频审核通过
    /**
     * IMMSG and RESUME are ints, not strings, so they cannot be stored in the type field and are
     * compared by a different path.
     */
    public static final int IMMSG = 5;//im消息
    public static final String WOMAN_VIP_UPDATE = "WOMAN_VIP_UPDATE";

    public static final int RESUME = 1;
    /**
     * type is the only instance state and may hold any string, including one that is not among
     * these constants.
     */
    private String type;

    public MessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
