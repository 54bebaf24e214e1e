package com.fenlezo.siye.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.activity.SubConversationListActivtiy;
import com.fenlezo.siye.im.bean.ImAccountInfo;
import com.fenlezo.siye.im.video_chat.activity.VideoChatOverActivity;
import com.fenlezo.siye.modules.faceunity.activity.VideoBeautySettingActivity;
import com.fenlezo.siye.modules.gift.activity.GiftSendActivity;
import com.fenlezo.siye.modules.gift.activity.MyGiftActivity;
import com.fenlezo.siye.modules.login_regist.activity.ForgetPassWdActivity;
import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.login_regist.activity.QuestionActivity;
import com.fenlezo.siye.modules.login_regist.activity.RegBaseInfoActivity;
import com.fenlezo.siye.modules.login_regist.activity.StartUpActivity;
import com.fenlezo.siye.modules.main.activity.GreetActivity;
import com.fenlezo.siye.modules.main.activity.GreetEditActivity;
import com.fenlezo.siye.modules.main.activity.GreetEditWordActivity;
import com.fenlezo.siye.modules.main.activity.GreetSettingActivity;
import com.fenlezo.siye.modules.main.activity.HomeActivity;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.modules.member.activity.HighVipPayActivity;
import com.fenlezo.siye.modules.member.activity.MemberActivity;
import com.fenlezo.siye.modules.member.activity.MemberManActivity;
import com.fenlezo.siye.modules.member.activity.NormalVipPayActivity;
import com.fenlezo.siye.modules.member.activity.PrivilegeDescActivity;
import com.fenlezo.siye.modules.member.bean.VipGridViewData;
import com.fenlezo.siye.modules.mood.activity.MoodDetailActivity;
import com.fenlezo.siye.modules.mood.activity.MoodDiyActivity;
import com.fenlezo.siye.modules.mood.activity.MoodDiyUpdateActivity;
import com.fenlezo.siye.modules.mood.activity.MoodNoticeActivity;
import com.fenlezo.siye.modules.mood.activity.MoodReplyDetailActivity;
import com.fenlezo.siye.modules.mood.activity.PraiseListActivity;
import com.fenlezo.siye.modules.mood.activity.PublishMoodActivity;
import com.fenlezo.siye.modules.secretlive.activity.AliVideoInvitedActivity;
import com.fenlezo.siye.modules.secretlive.activity.EditGreetingsActivity;
import com.fenlezo.siye.modules.secretlive.activity.RadarSettingActivity;
import com.fenlezo.siye.modules.secretlive.activity.RecommendForYouActivity;
import com.fenlezo.siye.modules.secretlive.activity.SecretLiveAnnouncementActivity;
import com.fenlezo.siye.modules.secretlive.activity.SecretLiveSettingActivity;
import com.fenlezo.siye.modules.user.activity.AboutUsActivity;
import com.fenlezo.siye.modules.user.activity.BlacklistActivity;
import com.fenlezo.siye.modules.user.activity.BuyGoldActivity;
import com.fenlezo.siye.modules.user.activity.ChumFollowFansActivity;
import com.fenlezo.siye.modules.user.activity.DefendHarassActivity;
import com.fenlezo.siye.modules.user.activity.EditBaseInfoActivity;
import com.fenlezo.siye.modules.user.activity.EditPassWdActivity;
import com.fenlezo.siye.modules.user.activity.FeedbackActivity;
import com.fenlezo.siye.modules.user.activity.FollowActivity;
import com.fenlezo.siye.modules.user.activity.GoldBeanDetailActivity;
import com.fenlezo.siye.modules.user.activity.GoldDetailActivity;
import com.fenlezo.siye.modules.user.activity.IdentityAuthActivity;
import com.fenlezo.siye.modules.user.activity.ImgListActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;
import com.fenlezo.siye.modules.user.activity.LooseChangeDetailActivity;
import com.fenlezo.siye.modules.user.activity.LoveExplainActivity;
import com.fenlezo.siye.modules.user.activity.LoveListActivity;
import com.fenlezo.siye.modules.user.activity.MyInfoDetailActivity;
import com.fenlezo.siye.modules.user.activity.MyWalletActivity;
import com.fenlezo.siye.modules.user.activity.MyWalletWomanActivity;
import com.fenlezo.siye.modules.user.activity.PhotoLifeGuideActivity;
import com.fenlezo.siye.modules.user.activity.ReportActivity;
import com.fenlezo.siye.modules.user.activity.SearchUIdActivity;
import com.fenlezo.siye.modules.user.activity.SecretActivity;
import com.fenlezo.siye.modules.user.activity.SettingActivity;
import com.fenlezo.siye.modules.user.activity.ShieldContactsActivity;
import com.fenlezo.siye.modules.user.activity.SloganActivity;
import com.fenlezo.siye.modules.user.activity.SpeedReplySwitchActivity;
import com.fenlezo.siye.modules.user.activity.UploadHeadActivity;
import com.fenlezo.siye.modules.user.activity.VideoAnswerSwitchActivity;
import com.fenlezo.siye.modules.user.activity.WithdrawalsActivity;
import com.fenlezo.siye.modules.user.activity.WxDownActivity;
import com.fenlezo.siye.modules.user.activity.WxSettingActivity;
import com.fenlezo.siye.modules.user.activity.WxUploadActivity;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.video.activity.VideoAuthActivity;
import com.fenlezo.siye.modules.video.activity.VideoAuthGuideActivity;
import com.fenlezo.siye.modules.video.activity.VideoBasePlayActivity;
import com.fenlezo.siye.modules.video.activity.VideoBrowseListActivity;
import com.fenlezo.siye.modules.video.activity.VideoPublishActivity;
import com.fenlezo.siye.modules.video.activity.VideoSelectActivity;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;
import com.fenlezo.siye.net.ApiClient;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields and every method is static, so callers never create an instance. The only state
 * it touches belongs to other classes: ActivityStack, the shared preferences, ApiClient and the IM
 * client.
 */
public class Navigator {

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * With isNeedExit false this behaves the same as startMainActivity. With true, every activity
     * tracked by ActivityStack is finished first, so MainActivity ends up alone on the tracked
     * stack.
     */
    public static void startMainActivityClearSession(Context context,
                                                     boolean isNeedExit) {
        if (isNeedExit) {
            // This runs before the new intent is built, so it also finishes the activity passed in
            // as context; that context is used only to start MainActivity right after.
            ActivityStack.finishAll();
        }
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void startHomeActivity(Context context,
                                         HomeManShowListResult.ListBean resultBean) {
        Intent intent = new Intent(context, HomeActivity.class);
        // HomeActivity must read this object under the key "homebean". The putExtra overload used
        // depends on whether ListBean is Serializable or Parcelable, and the receiver must read it
        // the same way.
        intent.putExtra("homebean", resultBean);
        context.startActivity(intent);
    }

    public static void startForgetPassWdActivity(Context context) {
        Intent intent = new Intent(context, ForgetPassWdActivity.class);
        context.startActivity(intent);
    }

    public static void startRegBaseInfoActivity(Context context) {
        Intent intent = new Intent(context, RegBaseInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the values from a WeChat-style login to registration. Each value goes in under a key
     * named after its parameter with the "m" prefix removed. For example, mWx_sex goes in as int
     * "wx_sex" and mWx_usid as int "wx_usid"; the rest are strings.
     */
    public static void startRegBaseInfoActivityWithWx(Context context,
                                                      String wx_code, String wx_p, String wx_c, int mWx_usid, int mWx_sex, String mWx_nk, String mWx_n) {
        Intent intent = new Intent(context, RegBaseInfoActivity.class);
        intent.putExtra("wx_code", wx_code);
        intent.putExtra("wx_p", wx_p);
        intent.putExtra("wx_c", wx_c);
        intent.putExtra("wx_sex", mWx_sex);
        intent.putExtra("wx_usid", mWx_usid);
        intent.putExtra("wx_n", mWx_n);
        intent.putExtra("wx_nk", mWx_nk);
        context.startActivity(intent);
    }

    public static void startQuestionActivity(Context context, int fromType,
                                             View view) {
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
        // Re-enables the given view only after startActivity has returned. A null view throws
        // NullPointerException here, after the question screen has already been requested.
        view.setEnabled(true);
    }

    public static void startInfoDetailUpdateActivity(Context context,
                                                     int toUserId) {
        Intent i = new Intent(context, InfoDetailUpdateActivity.class);
        // Key "to_user_id" with an underscore. The album screen uses "toUserId" for a similar
        // value, so check which key each receiver expects before reusing one.
        i.putExtra("to_user_id", toUserId);
        context.startActivity(i);
    }

    public static void startMyInfoDetailActivity(Context context) {
        Intent i = new Intent(context, MyInfoDetailActivity.class);
        context.startActivity(i);
    }

    /**
     * The target is chosen by UserPrefs.isUserTypeOne(): MemberManActivity when it returns true,
     * otherwise MemberActivity. No extras are added.
     */
    public static void startMemberActivityForGender(Context context) {
        // 判断男女
        Intent intent = UserPrefs.isUserTypeOne() ? new Intent(context,
                MemberManActivity.class) : new Intent(context,
                MemberActivity.class);
        context.startActivity(intent);
    }

    /**
     * 传递对象 去会员中心
     *
     * @param context
     * @param resume
     */
    public static void startMemberActivityWithResume(Context context,
                                                     Resume resume) {
        // 判断男女
        Intent intent = UserPrefs.isUserTypeOne() ? new Intent(context,
                MemberManActivity.class) : new Intent(context,
                MemberActivity.class);
        // Same choice of target as startMemberActivityForGender, with the Resume object added
        // under "resume", the key LoveExplainActivity also uses.
        intent.putExtra("resume", resume);
        context.startActivity(intent);
    }

    /**
     * 进入普通会员支付
     *
     * @param context
     */
    public static void startNormalVipPayActivity(Context context) {
        Intent intent = new Intent(context, NormalVipPayActivity.class);
        context.startActivity(intent);
    }

    public static void startHighVipPayActivity(Context context) {
        Intent intent = new Intent(context, HighVipPayActivity.class);
        context.startActivity(intent);
    }

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动单聊
     *
     * @param context
     * @param accountInfo
     */
    public static void startConversationChat(Context context, ImAccountInfo accountInfo) {

        // A null accountInfo makes the whole method do nothing with no error. A present
        // accountInfo with an empty IM account still throws in the next check.
        if (accountInfo != null) {

            String targetId = accountInfo.getImAccount();
            String title = accountInfo.getNickName();
            String topTip = accountInfo.getTopTip();

            // The null check on context comes after the three getters, but none of them touch
            // context, so the order has no effect.
            if (context == null || TextUtils.isEmpty(targetId)) {
                throw new IllegalArgumentException();
            }
            // Throws an Error subclass rather than an Exception, so callers that catch Exception
            // will not stop it. It is raised when the IM SDK's context was never created.
            if (RongContext.getInstance() == null) {
                throw new ExceptionInInitializerError("RongCloud SDK not init");
            }
            Uri uri = Uri.parse("rong://" +
                    context.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                    .appendQueryParameter("targetId", targetId)
                    .appendQueryParameter("title", title)
                    .appendQueryParameter("topMsg", topTip == null ? "" : topTip)
                    .build();

            // The implicit intent reaches whichever activity declares an intent filter for this
            // scheme, host and path. If none matches, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void startSubConversationList(Context mContext) {
        // Unlike most helpers here, a null context is ignored silently instead of causing a
        // NullPointerException.
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext,
                    SubConversationListActivtiy.class));
        }
    }

    public static void startAboutUsActivity(Context activity) {
        // 关于我们
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    public static void startFollowActivity(Context context) {
        Intent intent = new Intent(context, FollowActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order matters: preferences are cleared first, ApiClient is re-initialised after that so
     * any preference it reads is already cleared, then every tracked activity is finished and the
     * guide screen is opened.
     */
    public static void logoutAndOpenGuide(Context context) {
        SharedPrefUtils.clearAll(context);
        ApiClient.initLibrary(context);
        ActivityStack.finishAll();
        Intent intent = new Intent(context, GuideActivity.class);
        // NEW_TASK lets the start succeed even when the given context is not an Activity, or
        // belongs to an activity that finishAll has just finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The IM logout comes last, after the guide screen has been requested, so the UI change
        // does not wait on it.
        RongIM.getInstance().logout();
    }

    /**
     * 启动用户基本信息编辑页面
     *
     * @param mContext
     */
    public static void startEditBaseInfoActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditBaseInfoActivity.class));
    }

    /**
     * 启动意见反馈页面
     *
     * @param mContext
     */
    public static void startFeedbackActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    public static void startLoveExplainActivity(Context context,
                                                Resume resume) {
        Intent intent = new Intent(context, LoveExplainActivity.class);
        intent.putExtra("resume", resume);
        context.startActivity(intent);
    }

    /**
     * Same as startLoveExplainActivity, plus a boolean "isWoman". When the other variant is used
     * the extra is absent, and the receiver gets whatever default it passes to getBooleanExtra.
     */
    public static void startLoveExplainActivityWoman(Context context,
                                                     Resume resume, boolean isWoman) {
        Intent intent = new Intent(context, LoveExplainActivity.class);
        intent.putExtra("resume", resume);
        intent.putExtra("isWoman", isWoman);
        context.startActivity(intent);
    }

    /**
     * Uses the key "loveresume" for the Resume, not the "resume" used elsewhere, and a capitalised
     * "Special_tip". Receivers must match these spellings exactly.
     */
    public static void startWxDownActivity(Context context, String title,
                                           Resume resume, int touserid, String img, String special_tip) {
        Intent intent = new Intent(context, WxDownActivity.class);
        intent.putExtra("loveresume", resume);
        intent.putExtra("title", title);
        intent.putExtra("touserid", touserid);
        intent.putExtra("img", img);
        intent.putExtra("Special_tip", special_tip);
        context.startActivity(intent);
    }

    public static void startWxUploadActivity(Context context) {
        Intent intent = new Intent(context, WxUploadActivity.class);
        context.startActivity(intent);
    }

    public static void startWxSettingActivity(Context context) {
        Intent intent = new Intent(context, WxSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动相册详情页面
     *
     * @param context
     * @param imgType
     * @param mUserId
     * @param all_num
     * @param show_num
     * @param j
     */
    public static void startImgListActivity(Context context, String imgType,
                                            int mUserId, int all_num, int show_num, int j) {
        Intent intent = new Intent(context, ImgListActivity.class);
        intent.putExtra("imgType", imgType);
        intent.putExtra("toUserId", mUserId);
        intent.putExtra("all_num", all_num);
        intent.putExtra("show_num", show_num);
        intent.putExtra("uploadlimit", j);
        context.startActivity(intent);
    }

    public static void startEditPassWdActivity(Context context) {
        Intent intent = new Intent(context, EditPassWdActivity.class);
        context.startActivity(intent);
    }

    public static void startMyWalletActivity(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    public static void startMyWalletWomanActivity(Context context) {
        Intent intent = new Intent(context, MyWalletWomanActivity.class);
        context.startActivity(intent);
    }

    /**
     * The balance travels as a String, not a number, so the withdrawals screen does any parsing.
     */
    public static void startWithdrawalsActivity(Context context,
                                                String mBalance) {
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.putExtra("balance", mBalance);
        context.startActivity(intent);
    }

    public static void startLoveListActivity(Context context, String title) {
        Intent intent = new Intent(context, LoveListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startLooseChangeDetailActivity(Context context) {
        Intent intent = new Intent(context, LooseChangeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The four WebActivity helpers share the keys "title" and "url". Each later variant only adds
     * keys: "is_share", then "ok" and "ok_url", then "isinvitestatus". When one of these is
     * missing, the receiver falls back to its own default.
     */
    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWebActivityShare(Context context, String title, String url, boolean isshare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_share", isshare);
        context.startActivity(intent);
    }

    public static void startWebActivityWithOk(Context context, String title, String url, String ok, String okurl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("ok", ok);
        intent.putExtra("ok_url", okurl);
        context.startActivity(intent);
    }

    public static void startWebActivityInvite(Context context, String title, String url, String ok, String okurl, boolean isinvitestatus) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("ok", ok);
        intent.putExtra("ok_url", okurl);
        intent.putExtra("isinvitestatus", isinvitestatus);
        context.startActivity(intent);
    }

    public static void startPrivilegeDescActivity(Context context,
                                                  VipGridViewData vipDescBean) {
        Intent intent = new Intent(context, PrivilegeDescActivity.class);
        intent.putExtra("desc", vipDescBean);
        context.startActivity(intent);
    }

    /**
     * The three BuyGoldActivity helpers differ only in their extras: "from_type", none, or
     * "isFinishActivity". The screen therefore has to cope when any one of them is absent.
     */
    public static void startBuyGoldActivityFrom(Context context, int fromType) {
        Intent intent = new Intent(context, BuyGoldActivity.class);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    public static void startBuyGoldActivity(Context context) {
        Intent intent = new Intent(context, BuyGoldActivity.class);
        context.startActivity(intent);
    }

    public static void startBuyGoldActivityFinishing(Context context, boolean isFinishActivity) {
        Intent intent = new Intent(context, BuyGoldActivity.class);
        intent.putExtra("isFinishActivity", isFinishActivity);
        context.startActivity(intent);
    }

    public static void startGoldDetailActivity(Context context) {
        Intent intent = new Intent(context, GoldDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity and finishes it after the publish screen is requested, so the
     * caller is removed from the back stack. A non-Activity context throws ClassCastException
     * after startActivity has already run.
     */
    public static void startVideoPublishActivity(Context context, VideoPlayResult videoPlayResult) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra("video_info", videoPlayResult);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void startPublishMoodActivity(Context context, boolean mIsPhoto) {
        Intent intent = new Intent(context, PublishMoodActivity.class);
        intent.putExtra("isphoto", mIsPhoto);
        context.startActivity(intent);
    }

    public static void startMoodDetailActivity(Context context,
                                               int moodId) {
        Intent intent = new Intent(context, MoodDetailActivity.class);
        intent.putExtra("moodId", moodId);
        context.startActivity(intent);
    }

    public static void startUploadHeadActivity(Context context, int fromType) {
        Intent intent = new Intent(context, UploadHeadActivity.class);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * The three UploadHeadActivity helpers all set "from_type". They add either nothing, an
     * "avatar_url" string, or an "isModifyNickname" boolean.
     */
    public static void startUploadHeadActivityWithAvatar(Context context, int fromType,String mAvatar_url) {
        Intent intent = new Intent(context, UploadHeadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("avatar_url", mAvatar_url);
        context.startActivity(intent);
    }

    public static void startUploadHeadActivityForNickname(Context context, int fromType,boolean isModifyNickname) {
        Intent intent = new Intent(context, UploadHeadActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("isModifyNickname", isModifyNickname);
        context.startActivity(intent);
    }

    /**
     * The recipient's id, name and avatar go under "to_user_id", "name" and "to_user_avatar". No
     * check is made here that the id refers to a real user.
     */
    public static void startGiftSendActivity(Context context,
                                             int to_user_id, String name, String to_user_avatar) {
        Intent intent = new Intent(context, GiftSendActivity.class);
        intent.putExtra("to_user_id", to_user_id);
        intent.putExtra("name", name);
        intent.putExtra("to_user_avatar", to_user_avatar);
        context.startActivity(intent);
    }

    public static void startMyGiftActivity(Context context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        context.startActivity(intent);
    }

    public static void startShieldContactsActivity(Context context) {
        Intent intent = new Intent(context, ShieldContactsActivity.class);
        context.startActivity(intent);
    }

    public static void startSecretActivity(Context context) {
        Intent intent = new Intent(context, SecretActivity.class);
        context.startActivity(intent);
    }

    /**
     * "from_type" is the same key used by the gold, avatar and video-list screens. "min_duration"
     * is passed through unchecked.
     */
    public static void startVideoSelectActivity(Context context, int fromType, int min_duration) {
        Intent intent = new Intent(context, VideoSelectActivity.class);
        intent.putExtra("min_duration", min_duration);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * Storing VideoPlayResult with putExtra like this and in a parcelable list below requires it
     * to be Parcelable. Large objects count against the binder transaction size limit for intent
     * extras.
     */
    public static void startVideoBasePlayActivity(Context context, VideoPlayResult videoBean) {
        Intent intent = new Intent(context, VideoBasePlayActivity.class);
        intent.putExtra("video_info", videoBean);
        context.startActivity(intent);
    }

    /**
     * Copies the caller's List into a new ArrayList because putParcelableArrayListExtra accepts
     * only an ArrayList. The copy also keeps later changes to the caller's list out of the intent.
     * A null videoList throws NullPointerException at addAll. The position is not checked against
     * the list size.
     */
    public static void startVideoBrowseListActivity(Context context, int fromType, int position, List<VideoPlayResult> videoList) {
        Intent intent = new Intent(context, VideoBrowseListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("from_type", fromType);
        ArrayList<VideoPlayResult> videos4List = new ArrayList<>();
        videos4List.addAll(videoList);
        intent.putParcelableArrayListExtra("videos", videos4List);
        context.startActivity(intent);
    }

    /**
     * Same "MOOD_TYPE" key as the update screen below, with the user id added under "user_id".
     */
    public static void startMoodDiyActivity(Context context, int type, int mUserId) {
        Intent intent = new Intent(context, MoodDiyActivity.class);
        intent.putExtra("MOOD_TYPE", type);
        intent.putExtra("user_id", mUserId);
        context.startActivity(intent);
    }

    public static void startMoodDiyUpdateActivity(Context context, int type) {
        Intent intent = new Intent(context, MoodDiyUpdateActivity.class);
        intent.putExtra("MOOD_TYPE", type);
        context.startActivity(intent);
    }

    public static void startPraiseListActivity(Context context, int moodId) {
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.putExtra("moodId", moodId);
        context.startActivity(intent);
    }

    public static void startMoodReplyDetailActivity(Context context) {
        Intent intent = new Intent(context, MoodReplyDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startMoodNoticeActivity(Context context) {
        Intent intent = new Intent(context, MoodNoticeActivity.class);
        context.startActivity(intent);
    }

    public static void startBlacklistActivity(Context context) {
        Intent intent = new Intent(context, BlacklistActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the current slogan text under "slogan", presumably so the screen can show it
     * pre-filled; nothing here limits its length.
     */
    public static void startSloganActivity(Context context, String slogan) {
        Intent intent = new Intent(context, SloganActivity.class);
        intent.putExtra("slogan", slogan);
        context.startActivity(intent);
    }

    /**
     * 启动单聊
     *
     * @param context
     * @param targetId
     * @param title
     */
    public static void openPrivateConversation(Context context, String targetId, String title, String fromType) {

        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException();
        }

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        Uri uri = Uri.parse("rong://" +
                context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("fromType", fromType)
                .build();

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 启动单聊
     *
     * @param context
     * @param targetId
     * @param title
     */
    public static void openPrivateConversationFlush(Context context, String targetId, String title, String fromType, String isFlush) {

        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException();
        }

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        Uri uri = Uri.parse("rong://" +
                context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("fromType", fromType)
                .appendQueryParameter("isFlush", isFlush)
                .build();

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 启动视频认证页面
     */
    public static void startVideoAuthActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoAuthActivity.class));
    }

    /**
     * 启动开启接听视频页面
     */
    public static void startVideoAnswerSwitchActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoAnswerSwitchActivity.class));
    }

    /**
     * 启动速回开关设置页面
     */
    public static void startSpeedReplySwitchActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SpeedReplySwitchActivity.class));
    }

    /**
     * 配乘秘密直播设置页面
     */
    public static void startSecretLiveSettingActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SecretLiveSettingActivity.class));
    }

    /**
     * 小钱钱明细页面
     */
    public static void startGoldBeanDetailActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, GoldBeanDetailActivity.class));
    }

    /**
     * 密播公告页面
     */
    public static void startSecretLiveAnnouncementActivity(Context mContext,String announcementContent) {
        Intent intent = new Intent(mContext, SecretLiveAnnouncementActivity.class);
        intent.putExtra("announcementContent",announcementContent);
        mContext.startActivity(intent);
    }

    /**
     * 视频通话结束页面
     */
    public static void startVideoChatOverActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoChatOverActivity.class));
    }

    /**
     * Puts three ints into a Bundle and merges it into the extras with putExtras. The receiver
     * sees the same result as three putExtra calls with these keys.
     */
    public static void startReportActivity(Context context, int userId, int relId, int entry) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("relId", relId);
        bundle.putInt("entry", entry);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Handles a tapped notification in two ways. When type is empty or null, a push with fromId 0
     * opens a private chat with imAccount; a non-zero fromId does nothing. When type is not empty,
     * it is mapped to an activity class and opened through startActivityOrLogin. The flag argument
     * applies only to that second path.
     */
    public static void handlePushNotification(Context mContext, String type, int fromId, String imAccount, String nickname, boolean flag) {
        // Writes the four values to the log separated by tab characters, before any branching, so
        // every push is recorded even when it opens nothing.
        LogUtils.log("pushToActivity", type + "\t" + fromId + "\t" + imAccount + "\t" + nickname);
        if (TextUtils.isEmpty(type)) {
            // An empty imAccount here makes openPrivateConversation throw
            // IllegalArgumentException, since this branch does not check the account first.
            if (fromId == 0) {
                //打开聊天详情页面
                Navigator.openPrivateConversation(mContext, imAccount, nickname,
                        "1");
            }
        } else {
            // Starts as null, so an unrecognised type, like every listed case assigned null, ends
            // with no screen opened.
            Class<?> target = null;
            // The switch on a String is safe from a null type because the empty check above has
            // already sent null and "" down the other branch.
            switch (type) {
                case "FOLLOW_LIST_2": //被关注
                    target = null;
                    break;
                case "ZONE_NOTIFY"://动态被点赞和回复
                    // One of only two cases that open something. For example, "ZONE_NOTIFY" with a
                    // logged-in user opens MoodNoticeActivity with push=true.
                    target = MoodNoticeActivity.class;
                    break;
                case "LOVE_LIST_2": //被喜欢
                    // LoveListActivity opened this way gets no "title" extra, unlike the
                    // startLoveListActivity helper.
                    target = LoveListActivity.class;
                    break;
                case "WALLET_INCOME": //提现收益
                    target = null;
                    break;
                case "RESUME_PASS": //审核通过
                    target = null;
                    break;
                case "RESUME_REJECT": //审核不通过
                    target  = null;
                    break;
                case "GIFT_LIST_0": //赠送礼物
                    target = null;
                    break;
            }

            startActivityOrLogin(mContext, target, flag);
        }
    }

    /**
     * Does nothing when target is null. Otherwise it opens the target, with "push" set to true, if
     * PrefUtils reports a logged-in user. If not, it opens StartUpActivity and shows the
     * please-to-login toast. For example, with target LoveListActivity, not logged in and flag
     * true, StartUpActivity opens with NEW_TASK and gets no push extra.
     */
    private static void startActivityOrLogin(Context context, Class<?> target, boolean flag) {
        if (target != null) {
            Intent i;
            if (!PrefUtils.isLoggedIn(context)) {
                i = new Intent(context, StartUpActivity.class);
                ToastUtils.show(context, R.string.please_to_login);
            } else {
                i = new Intent(context, target);
                i.putExtra("push", true);
            }
            // NEW_TASK is required when the context is not an Activity, such as a receiver or
            // service handling a push. setFlags replaces any flags, which here means none, since
            // the intent has none yet.
            if (flag) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
        }
    }

    /**
     * The action string is the platform's application-details settings action, and the data is
     * "package:<this package name>", so the system opens this app's own settings page.
     */
    public static void openAppSettings(Context mContext) {

        Intent localIntent = new Intent();
        // Added so this works from any Context. Without it, a non-Activity context would fail to
        // start the settings screen.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mContext.getPackageName(),
                null));
        mContext.startActivity(localIntent);
    }

    /**
     * Generic launcher for any activity class. NEW_TASK is set every time, and "push" is written
     * even when false, so the receiver can tell a push launch from a normal one without relying on
     * a default.
     */
    public static void startActivityFlagged(Context context, boolean fromPush,
                                            Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.putExtra("push", fromPush);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startRadarSettingActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, RadarSettingActivity.class));
    }

    public static void startEditGreetingsActivity(Context mContext, String greetingscontent,int id) {
        Intent i = new Intent(mContext, EditGreetingsActivity.class);
        i.putExtra("greetingscontent", greetingscontent);
        i.putExtra("id", id);
        mContext.startActivity(i);
    }

    /**
     * This helper adds NEW_TASK, unlike the other ones near it, so the invited screen can be
     * opened from a non-Activity context.
     */
    public static void startAliVideoInvitedActivity(Context mContext) {
        Intent i = new Intent(mContext, AliVideoInvitedActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    /**
     * The extra keys come from constants on GreetActivity itself, so they cannot drift apart from
     * the receiver the way the string literals used elsewhere can.
     */
    public static void startGreetActivity(Context mContext, String explain_url, boolean isGreetPass) {
        Intent i = new Intent(mContext, GreetActivity.class);
        i.putExtra(GreetActivity.EXPLAIN_URL, explain_url);
        i.putExtra(GreetActivity.GREET_PASS, isGreetPass);
        mContext.startActivity(i);
    }

    public static void startGreetEditActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, GreetEditActivity.class));
    }

    /**
     * Here "title" is an int, not a String as in the web and love-list helpers, so this receiver
     * must read it with getIntExtra.
     */
    public static void startGreetEditWordActivity(Context mContext, int title, String content) {
        Intent i = new Intent(mContext, GreetEditWordActivity.class);
        i.putExtra("title", title);
        i.putExtra("content", content);
        mContext.startActivity(i);
    }

    public static void startGreetSettingActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, GreetSettingActivity.class));
    }

    /**
     * The key is upper-case "POS"; the value is passed through without any range check.
     */
    public static void startChumFollowFansActivity(Context mContext, int pos) {
        Intent i = new Intent(mContext, ChumFollowFansActivity.class);
        i.putExtra("POS", pos);
        mContext.startActivity(i);
    }

    public static void startIdentityAuthActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, IdentityAuthActivity.class));
    }

    public static void startSearchUIdActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SearchUIdActivity.class));
    }

    /**
     * Passes one int under "num" and nothing else.
     */
    public static void startPhotoLifeGuideActivity(Context mContext, int num) {
        Intent i = new Intent(mContext, PhotoLifeGuideActivity.class);
        i.putExtra("num", num);
        mContext.startActivity(i);
    }

    public static void startVideoAuthGuideActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoAuthGuideActivity.class));
    }

    public static void startVideoBeautySettingActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoBeautySettingActivity.class));
    }

    public static void startDefendHarassActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, DefendHarassActivity.class));
    }

    public static void startRecommendForYouActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, RecommendForYouActivity.class));
    }

}
