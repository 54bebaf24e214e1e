/*
 * Typed getters and setters over SharedPrefUtils for login, IM, video chat, payment tips and
 * various red-dot and switch flags. Many keys are made per user by joining UserPrefs.getUid()
 * before or after a fixed name, so the same call reads a different value once the uid changes.
 * Each key is written and read through one matching pair of SharedPrefUtils calls, either get/put
 * or getSave/putSave. Lists and sets are read whole, changed in memory and written back whole.
 * Some setters also post EventBus or LibraryBridge events so screens can refresh.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.user.bean.EarningInfoResult;
import com.fenlezo.siye.im.video_chat.bean.VideoChatSession;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.eventbus_class.ImConversationEvent;
import com.fenlezo.siye.other_type.eventbus_class.RedVideoChatEvent;
import com.fenlezo.siye.other_type.save_bean.ChatUpdateBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrefUtils {

    /**
     * Returns false when the user_idfa flag has never been written.
     */
    public static boolean isUserIdfaEnabled(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, "user_idfa", false);
    }

    /**
     * Empty string until SignUtils generates and stores a random key on the first signed request.
     */
    public static String getSingleKey(Context context) {
        return SharedPrefUtils.getSaveString(context, "single_key", "");
    }

    public static void setSingleKey(Context context, String value) {
        SharedPrefUtils.putSaveString(context, "single_key", value);
    }

    public static boolean isLoggedIn(Context context) {
        return SharedPrefUtils.getBoolean(context, "login", false);
    }

    /**
     * Appends the uid to key, so key "red" with uid 42 is stored as "red42". After saving, posts a
     * MessageType carrying type on the default EventBus so listeners can refresh.
     */
    public static void saveRedFlagAndPost(Context context, String key, boolean redFlag, String type) {
        key = key + UserPrefs.getUid();
        SharedPrefUtils.putSaveBoolean(context, key, redFlag);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageType(type));
    }

    /**
     * Same per-user key as saveRedFlagAndPost, but no event is posted.
     */
    public static void saveRedFlag(Context context, String key, boolean redFlag) {
        key = key + UserPrefs.getUid();
        SharedPrefUtils.putSaveBoolean(context, key, redFlag);
    }

    /**
     * The key is the event's red type plus the uid and the value is its show flag; the event
     * object itself is then posted unchanged.
     */
    public static void saveRedVideoChatEvent(Context context, RedVideoChatEvent redFlag) {
        String key = redFlag.getRedType() + UserPrefs.getUid();
        boolean value = redFlag.isShowRed();
        SharedPrefUtils.putSaveBoolean(context, key, value);
        org.greenrobot.eventbus.EventBus.getDefault().post(redFlag);
    }

    /**
     * Reads the per-user key written by the saveRedFlag methods or saveRedVideoChatEvent; false if
     * it was never set.
     */
    public static boolean isRedFlagSet(Context context, String key) {
        key = key + UserPrefs.getUid();
        return SharedPrefUtils.getSaveBoolean(context, key, false);
    }

    /**
     * One-way flag: this class only ever writes true, and isShieldContacts defaults to false.
     */
    public static void setShieldContacts(Context context) {
        String SHIELD_CONTACTS = "shield_contacts" + UserPrefs.getUid();
        SharedPrefUtils.putSaveBoolean(context, SHIELD_CONTACTS, true);
    }

    public static boolean isShieldContacts(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, "shield_contacts" + UserPrefs.getUid(), false);
    }

    /**
     * Not per user: red_resume has no uid suffix, unlike the shield flags.
     */
    public static void setRedResume(Context context, boolean redResume) {
        SharedPrefUtils.putBoolean(context, "red_resume", redResume);
    }

    public static boolean isRedResume(Context context) {
        return SharedPrefUtils.getBoolean(context, "red_resume", false);
    }

    public static void setRedShieldContactsSwitch(Context context) {
        SharedPrefUtils.putSaveBoolean(context, "red_shield_contacts_switch" + UserPrefs.getUid(), true);
    }

    public static boolean isRedShieldContactsSwitch(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, "red_shield_contacts_switch" + UserPrefs.getUid(), false);
    }

    public static void setImToken(Context context, String imToken) {
        SharedPrefUtils.putString(context, "im_token", imToken);
    }

    public static String getImToken(Context context) {
        return SharedPrefUtils.getString(context, "im_token", "");
    }

    public static void setFirstLocationPermission(Context context, boolean isFirstLocationPermission) {
        SharedPrefUtils.putSaveBoolean(context, "first_location_permission", isFirstLocationPermission);
    }

    public static boolean isFirstLocationPermission(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, "first_location_permission", false);
    }

    public static void setCheckSave(Context context, boolean isCheckSave) {
        SharedPrefUtils.putSaveBoolean(context, "check_save", isCheckSave);
    }

    /**
     * Read, add one, write back on a counter shared by all users: unset reads as 0, so the first
     * call stores 1, and resetVideoChatCancelTime puts it back to 0.
     */
    public static void incrementVideoChatCancelTime(Context context) {
        int time = getVideoChatCancelTime(context);
        time++;
        SharedPrefUtils.putInt(context, "video_chat_incoming_cancel_time", time);
    }

    public static int getVideoChatCancelTime(Context context) {
        return SharedPrefUtils.getInt(context, "video_chat_incoming_cancel_time", 0);
    }

    public static void resetVideoChatCancelTime(Context context) {
        SharedPrefUtils.putInt(context, "video_chat_incoming_cancel_time", 0);
    }

    /**
     * Never returns null; when nothing is stored it returns an empty list. The cast expects the
     * stored object to be an ArrayList of VideoChatSession.
     */
    public static List<VideoChatSession> getVideoChatRecords(Context context) {
        List<VideoChatSession> list = new ArrayList<>();
        if (SharedPrefUtils.getObject(context, "video_chat_record") != null) {
            list = (ArrayList<VideoChatSession>) SharedPrefUtils.getObject(context, "video_chat_record");
        }
        return list;
    }

    /**
     * Upserts by video chat id. A matching entry has its inviter, session, error code and duration
     * overwritten in place, while its other fields stay; otherwise the session is appended. The
     * whole list is then written back.
     */
    public static void saveVideoChatRecord(Context context, VideoChatSession videoChatSession) {
        LogUtils.debug("yueLog","saveVideoChatRecord");
        List<VideoChatSession> list = new ArrayList<>();
        if (SharedPrefUtils.getObject(context, "video_chat_record") != null) {
            list = (ArrayList<VideoChatSession>) SharedPrefUtils.getObject(context, "video_chat_record");
        }
        boolean isExist = false;
        if (list.size() > 0) {
            for (VideoChatSession session : list) {
                // Only the first entry with the same id is updated, because the loop breaks after
                // it.
                if (session.getVideoChatId() == videoChatSession.getVideoChatId()) {
                    session.setInviter(videoChatSession.isInviter());
                    session.setSession(videoChatSession.getSession());
                    session.setError_code(videoChatSession.getErrorCode());
                    session.setDuration(videoChatSession.getDuration());
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            LogUtils.debug("yueLog","saveVideoChatRecordisExist");
            list.add(videoChatSession);
        }
        SharedPrefUtils.putObject(context, "video_chat_record", list);
    }

    /**
     * Removes at most one entry with the id; the list is written back even when nothing matched.
     */
    public static void removeVideoChatRecord(Context context, int videoChatId) {
        List<VideoChatSession> list = new ArrayList<>();
        if (SharedPrefUtils.getObject(context, "video_chat_record") != null) {
            list = (ArrayList<VideoChatSession>) SharedPrefUtils.getObject(context, "video_chat_record");
        }
        if (list.size() > 0) {
            for (VideoChatSession session : list) {
                if (session.getVideoChatId() == videoChatId) {
                    // The break right after remove is required: continuing a for-each over an
                    // ArrayList after removing from it throws ConcurrentModificationException.
                    list.remove(session);
                    break;
                }
            }
        }
        SharedPrefUtils.putObject(context, "video_chat_record", list);
    }

    /**
     * Returns the first stored session with the id, or null when none matches or nothing is
     * stored.
     */
    public static VideoChatSession getVideoChatRecord(Context context, int videoChatId) {
        List<VideoChatSession> list = new ArrayList<>();
        if (SharedPrefUtils.getObject(context, "video_chat_record") != null) {
            list = (ArrayList<VideoChatSession>) SharedPrefUtils.getObject(context, "video_chat_record");
        }
        if (list.size() > 0) {
            for (VideoChatSession session : list) {
                if (session.getVideoChatId() == videoChatId) {

                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Appends without checking for duplicates, so adding the same id twice stores it twice.
     */
    public static void addAppNodeNotificationId(Context context, String id) {
        ArrayList<String> ids = new ArrayList<>();
        if (SharedPrefUtils.getObject(context, "app_node_notification_ids") != null) {
            ids = (ArrayList<String>) SharedPrefUtils.getObject(context, "app_node_notification_ids");
        }
        ids.add(id);
        SharedPrefUtils.putObject(context, "app_node_notification_ids", ids);
    }

    public static void setSecretSwitch(Context context, boolean isSecret) {
        SharedPrefUtils.putBoolean(context, "isSecretSwitch", isSecret);
    }

    public static boolean isSecretSwitch(Context context) {
        return SharedPrefUtils.getBoolean(context, "isSecretSwitch", false);
    }

    public static void setFreeSwitch(Context context, boolean isFree) {
        SharedPrefUtils.putBoolean(context, "free_switch", isFree);
    }

    public static boolean isFreeSwitch(Context context) {
        return SharedPrefUtils.getBoolean(context, "free_switch", false);
    }

    /**
     * The key is AppConstants.VIDEO_CHAT_TIP followed by the uid; the getter defaults to false.
     */
    public static void setVideoChatTip(Context context, boolean isVideoChatTip) {
        SharedPrefUtils.putSaveBoolean(context, AppConstants.VIDEO_CHAT_TIP + UserPrefs.getUid(), isVideoChatTip);
    }

    public static boolean isVideoChatTip(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, AppConstants.VIDEO_CHAT_TIP + UserPrefs.getUid(), false);
    }

    public static void setChatMoneyTip(Context context, boolean isChatMondyTip) {
        SharedPrefUtils.putSaveBoolean(context, AppConstants.CHAT_MONEY_TIP + UserPrefs.getUid(), isChatMondyTip);
    }

    public static boolean isChatMoneyTip(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, AppConstants.CHAT_MONEY_TIP + UserPrefs.getUid(), false);
    }

    /**
     * Returns whatever is stored under the per-user key, cast to a Set; the methods below check it
     * with SystemUtils.isNotEmptySet before using it.
     */
    public static Set<ChatUpdateBean> getChatUpdateFailRecords(Context context) {
        return (Set<ChatUpdateBean>) SharedPrefUtils.getSaveObject(context, AppConstants.CHAT_UPDATE_FAIL_RECORD + UserPrefs.getUid());
    }

    /**
     * Matches by message id, not by equals; it removes the first match, saves the set at once and
     * stops.
     */
    public static void removeChatUpdateFailRecord(Context context, ChatUpdateBean chatUpdateBean) {
        if (SystemUtils.isNotEmptySet(getChatUpdateFailRecords(context))) {
            Set<ChatUpdateBean> set = getChatUpdateFailRecords(context);

            for (ChatUpdateBean bean : set) {
                if (chatUpdateBean.getMsgId() == bean.getMsgId()) {
                    // Stopping right after the remove keeps the loop from advancing an iterator
                    // whose set has just changed.
                    set.remove(bean);
                    saveChatUpdateFailRecords(context, set);
                    break;
                }
            }
        }
    }

    /**
     * Adds a record unless one with the same message id is already stored, in which case it
     * returns without writing. An empty or missing set is replaced by a new HashSet holding just
     * this record.
     */
    public static void addChatUpdateFailRecord(Context context, ChatUpdateBean chatUpdateBean) {
        Set<ChatUpdateBean> set;
        if (SystemUtils.isNotEmptySet(getChatUpdateFailRecords(context))) {
            boolean isExist = false;
            set = getChatUpdateFailRecords(context);

            for (ChatUpdateBean bean : set) {
                if (chatUpdateBean.getMsgId() == bean.getMsgId()) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                set.add(chatUpdateBean);
            } else {
                return;
            }
        } else {
            set = new HashSet<>();
            set.add(chatUpdateBean);
        }
        SharedPrefUtils.putSaveObject(context, AppConstants.CHAT_UPDATE_FAIL_RECORD + UserPrefs.getUid(), set);
    }

    private static void saveChatUpdateFailRecords(Context context, Set<ChatUpdateBean> set) {
        SharedPrefUtils.putSaveObject(context, AppConstants.CHAT_UPDATE_FAIL_RECORD + UserPrefs.getUid(), set);
    }

    /**
     * price is always overwritten, but an empty or null priceHistory leaves the stored history as
     * it was.
     */
    public static void saveVideoChatPrice(Context context, String price, String priceHistory) {
        SharedPrefUtils.putString(context, AppConstants.VIDEO_CHAT_PRICE, price);
        if(!TextUtils.isEmpty(priceHistory)) {
            SharedPrefUtils.putString(context, AppConstants.VIDEO_CHAT_PRICE_HISTORY, priceHistory);
        }
    }

    public static String getVideoChatPrice(Context context) {
        return SharedPrefUtils.getString(context, AppConstants.VIDEO_CHAT_PRICE, "");
    }

    public static String getVideoChatPriceHistory(Context context) {
        return SharedPrefUtils.getString(context, AppConstants.VIDEO_CHAT_PRICE_HISTORY, "");
    }

    /**
     * The key is uid, then chat id, then "no_yellow", so uid 7 and chat 15 give "715no_yellow".
     * Only false is written here, so isNoYellowTip stays true for a chat until this is called.
     */
    public static void setNoYellowTip(Context context, int videoChatId){
        SharedPrefUtils.putSaveBoolean(context,UserPrefs.getUid() + videoChatId + "no_yellow",false);
    }

    public static boolean isNoYellowTip(Context context, int videoChatId){
        return SharedPrefUtils.getSaveBoolean(context,UserPrefs.getUid() + videoChatId + "no_yellow",true);
    }

    /**
     * Writes false under uid plus "ChatExplainDialog". shouldShowChatExplainDialog defaults to
     * true, so it returns true until this has been called once for the uid.
     */
    public static void resetChatExplainDialog(Context context){
        SharedPrefUtils.putSaveBoolean(context,UserPrefs.getUid() + "ChatExplainDialog",false);
    }

    public static boolean shouldShowChatExplainDialog(Context context){
        return SharedPrefUtils.getSaveBoolean(context,UserPrefs.getUid() + "ChatExplainDialog",true);
    }

    /**
     * Stored under one global key, not per user.
     */
    public static void saveWebObj(Context context, EarningInfoResult.EarningInfo webObj){
        SharedPrefUtils.putObject(context, AppConstants.WEB_OBJ,webObj);
    }


    public static EarningInfoResult.EarningInfo getWebObj(Context context){
        return (EarningInfoResult.EarningInfo)SharedPrefUtils.getObject(context,  AppConstants.WEB_OBJ);
    }

    /**
     * Empty string when context is null or nothing is stored, otherwise the stored today-task
     * text; the non-null path reads the store twice through getWebObj.
     */
    public static String getWebObjString(Context context){
        return context == null || PrefUtils.getWebObj(context) == null? "":PrefUtils.getWebObj(context).getTodayTask();
    }

    /**
     * false when context is null or nothing is stored, otherwise the stored invite-show flag.
     */
    public static boolean hasWebObj(Context context){
        return context == null || PrefUtils.getWebObj(context) == null? false : PrefUtils.getWebObj(context).isInviteShow();
    }

    public static boolean isKefu(Context context){
        return SharedPrefUtils.getSaveBoolean(context,UserPrefs.getUid() + "kefu",false);
    }

    public static void setKefu(Context context){
        SharedPrefUtils.putSaveBoolean(context,UserPrefs.getUid() + "kefu",true);
    }

    /**
     * Uses the app context, so it needs no Context parameter. Adds the id to the per-user set,
     * where a HashSet drops duplicates, and saves it; when saveToLocal is true it then posts an
     * ImConversationEvent through LibraryBridge.
     */
    public static void addStrangeMsg(String strangeMsgId, boolean saveToLocal) {
        HashSet<String> set = new HashSet<>();
        if (SystemUtils.isNotEmptySet(getStrangeMsgs())) {
            set = getStrangeMsgs();
        }
        set.add(strangeMsgId);
        saveStrangeMsgs(set);
        if(saveToLocal){
            LibraryBridge.post(new ImConversationEvent());
        }
    }

    public static HashSet<String> getStrangeMsgs() {
        return (HashSet<String>)SharedPrefUtils.getSaveObject(MyApplication.getContext(), UserPrefs.getUid() + "STRANGE_MSG");
    }


    /**
     * Removes the first equal id and saves; the event is posted whenever saveToLocal is true, even
     * if the id was not present.
     */
    public static void removeStrangeMsg(String strangeMsgId, boolean saveToLocal) {

        if (SystemUtils.isNotEmptySet(getStrangeMsgs())) {
            HashSet<String> strangeMsgs = getStrangeMsgs();
            // The break right after saving ends the loop as soon as the set has been changed.
            for(String it : getStrangeMsgs()){
                if(strangeMsgId.equals(it)){
                    strangeMsgs.remove(it);
                    saveStrangeMsgs(strangeMsgs);
                    break;
                }
            }
        }
        if(saveToLocal){
            LibraryBridge.post(new ImConversationEvent());
        }
    }

    public static void saveStrangeMsgs(HashSet<String> set){
        SharedPrefUtils.putSaveObject(MyApplication.getContext(), UserPrefs.getUid() + "STRANGE_MSG", set);
    }


    /**
     * Shared by all users, not per user; isMainConversation reads it back with false as the
     * default.
     */
    public static void setMainConversation(boolean isMainConversation){
        SharedPrefUtils.putBoolean(MyApplication.getContext(), "MAIN_CONVERSATION", isMainConversation);
    }

    public static boolean isMainConversation(){
        return SharedPrefUtils.getBoolean(MyApplication.getContext(), "MAIN_CONVERSATION", false);
    }

    public static void saveCurrentTimeMillis(){
        SharedPrefUtils.putLong(MyApplication.getContext(), "IM_CURRENTTIMEMILLIS", System.currentTimeMillis());
    }

    /**
     * True when more than 1000 ms have passed since saveCurrentTimeMillis: saved 10,000 and now
     * 11,500 gives a gap of 1,500, so true. When nothing was saved, the default is the current
     * time, so the gap is about 0 and the result is false.
     */
    public static boolean isImRefreshDue(){
        long logoutTime = SharedPrefUtils.getLong(MyApplication.getContext(), "IM_CURRENTTIMEMILLIS",System.currentTimeMillis());
        LogUtils.info("user/get_relation",logoutTime+"/");
        LogUtils.info("user/get_relation",System.currentTimeMillis()+"/");
        if(System.currentTimeMillis() - logoutTime > 1000){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Global flag, set to true by markSdkInited and never cleared in this class.
     */
    public static boolean isSdkInited(Context context) {
        return SharedPrefUtils.getSaveBoolean(context, "sdk_inited", false);
    }

    public static void markSdkInited(Context context) {
        SharedPrefUtils.putSaveBoolean(context, "sdk_inited", true);
    }

    /**
     * One-way flag: only true is written, and isAgreeYsAndXy returns false until this has been
     * called.
     */
    public static void setAgreeYsAndXy(Context context){
        SharedPrefUtils.putSaveBoolean(context,"is_agree_ys_and_xy",true);
    }

    public static boolean isAgreeYsAndXy(Context context){
        return SharedPrefUtils.getSaveBoolean(context,"is_agree_ys_and_xy",false);
    }
}
