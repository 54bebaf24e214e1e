/*
 * Stores and reads the current user's data in shared preferences through SharedPrefUtils. Resume,
 * WxObj and LiveSign are kept as Gson JSON encrypted with CryptoUtils, while id, uid, type and
 * several flags are plain entries. Getters without a Context argument use the static context from
 * setAppContext, which must be set first. saveAllResume writes a Resume and copies its derived
 * fields into their own keys.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.other_type.AppConstants;

import java.util.List;

public class UserPrefs {
    /**
     * Null until setAppContext runs; read by the getters that take no Context.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    private static Context getAppContext() {
        return appContext;
    }

    /**
     * Serialises, encrypts and stores under "user"; on any failure the exception is printed and
     * nothing is written.
     */
    public static void saveResume(Context context, Resume resume) {
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(resume);
            String encrypt = CryptoUtils.encrypt(jsonStr, "");
            SharedPrefUtils.putString(context, "user", encrypt);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or decryption or parsing fails, because exceptions are
     * caught; each call decrypts and parses again, so checks below that call it several times
     * repeat that work.
     */
    public static Resume getResume() {
        Resume resume = null;
        try {
            Gson gson = new Gson();
            String decrypt = CryptoUtils.decrypt(SharedPrefUtils.getString(getAppContext(), "user", ""), "");
            resume = gson.fromJson(decrypt, Resume.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return resume;
    }

    public static int getUserId() {
        return SharedPrefUtils.getInt(appContext, "user_id", 0);
    }

    public static void saveUserId(Context context, int userId) {
        SharedPrefUtils.putInt(context, "user_id", userId);
    }

    public static int getUserType() {
        // Shares its key with saveUserType, the writer of this value; the default is 0.
        return SharedPrefUtils.getInt(appContext, "", 0);
    }

    public static void saveUserType(Context context, int userType) {
        SharedPrefUtils.putInt(context, "", userType);
    }

    /**
     * saveAllResume fills the type from the resume's sex field, and values 1 and 2 are compared
     * directly.
     */
    public static boolean isUserTypeOne() {
        return getUserType() == 1;
    }

    public static boolean isUserTypeTwo() {
        return getUserType() == 2;
    }

    /**
     * Approved covers vipType 1 and 2, while isResumeVerified accepts only 2; a missing resume is
     * neither.
     */
    public static boolean isResumeApproved() {
        return getResume() != null && (getResume().getVipType() == 2 || getResume().getVipType() == 1);
    }

    public static boolean isResumePending() {
        // vipType 0 counts as pending; a missing resume returns false.
        return getResume() != null && getResume().getVipType() == 0;
    }

    public static boolean isResumeVerified() {
        return getResume() != null && getResume().getVipType() == 2;
    }

    public static String getUid() {
        return SharedPrefUtils.getString(appContext, "uid", "");
    }

    /**
     * Private, so the uid is written only through saveAllResume.
     */
    private static void saveUid(Context context, String uid) {
        SharedPrefUtils.putString(context, "uid", uid);
    }

    public static String getResumeLocation() {
        // Returns the resume's nickname, or an empty string when no resume is stored.
        return getResume() != null ? getResume().getNickName() : "";
    }

    public static String getResumeContact() {
        // Returns the resume's small avatar field.
        return getResume() != null ? getResume().getAvatarSmall() : "";

    }

    public static String getResumeTitle() {
        // Returns the resume's avatar field.
        return getResume() != null ? getResume().getAvatar() : "";
    }

    public static boolean isGreetAllowed(int userType) {
        // True only for userType 2 while the stored resume has vipType 0.
        return userType == 2 && UserPrefs.isResumePending();
    }

    public static void saveLifeWarn(Context context, String secretWarnState) {
        SharedPrefUtils.putString(context, "check_life_warn", secretWarnState);
    }

    public static String getLifeWarn(Context context) {
        return SharedPrefUtils.getString(context, "check_life_warn", "");
    }

    public static void saveSecretWarn(Context context, String secretWarnState) {
        SharedPrefUtils.putString(context, "check_secret_warn", secretWarnState);
    }

    public static void saveWxObj(Context context, WxObj wxObj) {
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(wxObj);
            String encrypt = CryptoUtils.encrypt(jsonStr, "");
            SharedPrefUtils.putString(context, "wx_obj", encrypt);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same pattern as getResume under "wx_obj": null when absent or unreadable.
     */
    public static WxObj getWxObj() {
        WxObj wxObj = null;
        try {
            Gson gson = new Gson();
            String decrypt = CryptoUtils.decrypt(SharedPrefUtils.getString(getAppContext(), "wx_obj", ""), "");
            wxObj = gson.fromJson(decrypt, WxObj.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return wxObj;
    }

    public static boolean isWxDeleted() {
        // Deleted means is_del equals 1; a missing WxObj returns false.
        return getWxObj() != null && getWxObj().getIs_del() == 1;
    }

    public static boolean isResumeKindThree() {
        return getResume() != null && getResume().getState() == 3;
    }

    public static boolean isResumeKindZero() {
        return getResume() != null && getResume().getState() == 0;
    }

    public static void setResumeStatus(Context context, int status) {
        // No-op when no resume is stored; otherwise changes vipType and rewrites every derived key
        // through saveAllResume.
        if (getResume() != null) {
            Resume resume = getResume();
            resume.setVipType(status);
            saveAllResume(context, resume);
        }
    }

    public static int getResumeStatus() {
        // Returns 0 when no resume is stored, the same value as a pending resume.
        return getResume() != null ? getResume().getVipType() : 0;
    }

    public static void saveAllResume(Context context, Resume resume) {
        saveResume(context, resume);
        // A null resume throws here, after saveResume has run.
        saveUserId(context, resume.getId());
        saveUid(context, resume.getUid());
        saveUserType(context, resume.getSex());
        // Video auth state and live sign are written only when present, so otherwise their earlier
        // stored values remain.
        if (resume.getAuthVideo() != null) {
            saveVideoAuthState(context, resume.getAuthVideo().getStatus());
        }
        if (resume.getLiveSign() != null) {
            saveLiveSign(context, resume.getLiveSign());
        }
    }

    public static int getGreetShow() {
        return SharedPrefUtils.getInt(appContext, "isGreetShow", 0);
    }

    public static void saveLiveSign(Context context, Resume.LiveSign liveSign) {
        // The show content goes first into its own plain key so getLiveSignShowContent reads it
        // without decrypting; liveSign must be non-null.
        saveLiveSignShowContent(context, liveSign.getShowContent());
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(liveSign);
            String encrypt = CryptoUtils.encrypt(jsonStr, "");
            SharedPrefUtils.putString(context, "LiveSign", encrypt);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static Resume.LiveSign getLiveSign() {
        Resume.LiveSign liveSign = null;
        try {
            Gson gson = new Gson();
            String decrypt = CryptoUtils.decrypt(SharedPrefUtils.getString(getAppContext(), "LiveSign", ""), "");
            liveSign = gson.fromJson(decrypt, Resume.LiveSign.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return liveSign;
    }

    public static Double getLatitude() {
        Resume resume = getResume();
        // Falls back to 0.0 when no resume or no located data is stored.
        return resume != null && resume.getLocated() != null ? resume.getLocated().getLatitude() : Double.valueOf(0.0);
    }

    public static Double getLongitude() {
        Resume resume = getResume();
        return resume != null && resume.getLocated() != null ? resume.getLocated().getLongitude() : Double.valueOf(0.0);
    }

    public static void showMessageList(List<BaseBean> mesage, TextView textView) {
        StringBuilder sb = new StringBuilder();
        // Numbers messages from 1 with a newline between entries and none after the last: "a" and
        // "b" give "1a\n2b"; an empty list sets empty text.
        for (int i = 1; i <= mesage.size(); i++) {
            if (i != mesage.size()) {
                sb.append(i + "" + mesage.get(i - 1).getMsg() + "\n");
            } else {
                sb.append(i + "" + mesage.get(i - 1).getMsg());
            }
        }
        textView.setText(sb.toString());
    }

    public static String getLiveSignShowContent(Context context) {
        return SharedPrefUtils.getString(context, "livesignshowcontent", "");
    }

    public static void saveLiveSignShowContent(Context context, String showContent) {
        SharedPrefUtils.putString(context, "livesignshowcontent", showContent);
    }

    public static void saveVideoAuthState(Context context, int status) {
        SharedPrefUtils.putInt(context, "video_auth_state", status);

    }

    public static int getVideoAuthState(Context context) {
        return SharedPrefUtils.getInt(context, "video_auth_state", 0);

    }

    public static int parseIntOrZero(String intStr) {
        try {
            // Decrypts with SystemUtils.decrypt, then parses; an empty result or non-numeric text
            // returns 0, while other exceptions from decrypt are not caught.
            return TextUtils.isEmpty(SystemUtils.decrypt(intStr)) ? 0 : Integer.parseInt(SystemUtils.decrypt(intStr));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getBannedChatTime(Context context) {
        // Returns 0 when no ban time was stored.
        return SharedPrefUtils.getLong(context, AppConstants.BANNED_CHAT_TIME, 0L);
    }
}
