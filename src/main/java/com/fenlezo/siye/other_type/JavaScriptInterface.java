/*
 * Lets a WebView page call into the app: each @JavascriptInterface method can be invoked from the
 * page's JavaScript. Depending on the method, it opens a native screen through Navigator, posts an
 * event through LibraryBridge or EventBus, reads or clears a flag through PrefUtils, returns
 * signed data, or closes the hosting screen. The only shared state is the Context given to the
 * constructor, and every navigation and preference call uses it. Methods that close the page cast
 * that Context to WebActivity or Activity. WebView calls these methods on its own background
 * thread, not the main thread.
 */
package com.fenlezo.siye.other_type;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.im.bean.ImAccountInfo;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.main.bean.TabSwitchEvent;
import com.fenlezo.siye.modules.main.bean.UrlTypeHolder;
import com.fenlezo.siye.other_type.eventbus_class.ChatPriceEvent;
import com.fenlezo.siye.other_type.eventbus_class.InviteCodeStatusEvent;
import com.fenlezo.siye.other_type.eventbus_class.newRecommendEvent;
import com.fenlezo.siye.utils.BitmapUtil;
import com.fenlezo.siye.utils.LibraryBridge;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SignUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.yanzhenjie.permission.Permission;

import io.rong.imkit.RongIM;

public class JavaScriptInterface {

    /**
     * Set once in the constructor. goAppTask paths that call finish cast it to Activity and throw
     * ClassCastException if it is any other kind of Context.
     */
    private Context mContext;

    public JavaScriptInterface(Context context) {
        mContext = context;
    }


    /**
     * The trailing "/" goes only into the log; the clipboard receives the string unchanged.
     */
    @JavascriptInterface
    public void copyToClip(String url) {
        LogUtils.log(url + "/");
        SystemUtils.copyToClipboard(mContext, url);
    }

    @JavascriptInterface
    public void goNext(String title, String url) {
        Navigator.startWebActivity(mContext, title, url);
    }

    /**
     * description and imgUrl are accepted but not passed on, so this behaves exactly like the
     * two-argument form.
     */
    @JavascriptInterface
    public void goNext(String title, String url, String description, String imgUrl) {
        Navigator.startWebActivity(mContext, title, url);
    }


    @JavascriptInterface
    public void goNext(String title, String url, boolean showShare) {
        Navigator.startWebActivityShare(mContext, title, url, showShare);
    }

    /**
     * Returned synchronously to the page, which receives the result of
     * AppPackageUtil.isPackageMatched as a JavaScript boolean.
     */
    @JavascriptInterface
    public boolean getShowShare() {
        return AppPackageUtil.isPackageMatched();
    }


    @JavascriptInterface
    public void getChatPrice(int price) {
        LogUtils.log(price + "/");
        LibraryBridge.postEvent(new ChatPriceEvent(price));
    }

    /**
     * The page is closed only when mContext is a WebActivity, but InviteCodeStatusEvent is posted
     * in every case, even when nothing closes.
     */
    @JavascriptInterface
    public void goBackAndFlushStatus() {
        if (mContext instanceof WebActivity) {
            ((WebActivity) mContext).finish();
        }
        LibraryBridge.postEvent(new InviteCodeStatusEvent());
    }

    /**
     * Does nothing when the page is hosted by anything other than a WebActivity.
     */
    @JavascriptInterface
    public void goBack() {
        if (mContext instanceof WebActivity) {
            ((WebActivity) mContext).finish();
        }
    }


    @JavascriptInterface
    public void appUrlType(String urlType) {
        LibraryBridge.postEvent(new UrlTypeHolder(urlType));
    }

    /**
     * Runs synchronously: the page gets the SignUtils.buildSignedJson output as the return value,
     * and both the input and the output are written to the log.
     */
    @JavascriptInterface
    public String getParam(String jsonParam) {
        LogUtils.log(jsonParam);
        String encodeString = SignUtils.buildSignedJson(jsonParam);
        LogUtils.logObject("getParam", (Object) encodeString);
        return encodeString;
    }

    /**
     * 关闭手机校验web
     */
    @JavascriptInterface
    public void closePhoneAuthWeb() {
        // Finishes by class through ActivityStack rather than through mContext, so it closes
        // WebActivity whatever Context this bridge was built with.
        ActivityStack.finishActivity(WebActivity.class);
    }

    @JavascriptInterface
    public void goToServiceChat(String imAccount, String imPassword) {
    }


    @JavascriptInterface
    public String brushNumber() {
        return "1234567890";
    }


    /**
     * 跳转app页面
     *
     * @param value 1 完善信息 2 必优列表 3、4推荐页面
     */
    @JavascriptInterface
    public void goApp(int value) {
        // Values other than 1 to 4 fall through the switch and do nothing. Cases 3 and 4 share one
        // branch.
        switch (value) {
            //完善信息
            case 1:
                Navigator.startEditBaseInfoActivity(mContext);
                break;
            //必优列表
            case 2:
                Navigator.startRecommendForYouActivity(mContext);
                break;
            case 3:
            case 4:
                if (mContext instanceof WebActivity) {
                    ((WebActivity) mContext).finish();
                }
                LibraryBridge.postEvent(new newRecommendEvent());
                break;
        }
    }

    /**
     * 跳转任务app页面
     *
     * @param value 页面类型
     */
    @JavascriptInterface
    public void goTaskApp(int value) {
        // Unlisted values are ignored. Several codes open the same screen: 15, 111 and goApp(1)
        // all open base-info editing, and 12 matches goApp(2).
        LogUtils.logMessage("goTaskApp", value + "");
        switch (value) {
            case 101:
                // The tab-switch codes act only when MainActivity is already in the stack;
                // otherwise the call does nothing. When it acts, the event is posted first and
                // then this page finishes, with tab 0 for 101, tab 4 for 102 and tab 3 for 107.
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(0));
                    ((Activity) mContext).finish();
                }
                break;
            case 102:
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(4));
                    ((Activity) mContext).finish();
                }
                break;
            case 103:
                Navigator.startMyInfoDetailActivity(mContext);
                break;
            case 104:
                Navigator.startMemberActivityForGender(mContext);
                break;
            case 105:
                Navigator.startChumFollowFansActivity(mContext, 3);
                break;
            case 106:
                // Unlike the tab codes, this starts MainActivity whether or not it already exists.
                Navigator.startMainActivity(mContext);
                break;
            case 107:
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(3));
                    ((Activity) mContext).finish();
                }
                break;
            case 108:
                Navigator.startMemberActivityWithResume(mContext, UserPrefs.getResume());
                break;
            case 12:
                Navigator.startRecommendForYouActivity(mContext);
                break;
            case 2:
                //听介绍
                Navigator.startGreetActivity(mContext, null, false);
                break;
            case 3:
                //发视频
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(1, 0));
                    ((Activity) mContext).finish();
                }
                break;
            case 4:
                //升级VIP
                Navigator.startMemberActivityWithResume(mContext, UserPrefs.getResume());
                break;
            case 5:
                //上传头像
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(1, 0));
                    ((Activity) mContext).finish();
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                //右上角新增认证图标 生活照认证
                if (ActivityStack.isActivityExist(MainActivity.class)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(2, 0));
                    ((Activity) mContext).finish();
                }
                break;
            case 13:
            case 14:
                //录屏（检测悬浮窗）
                Navigator.startVideoAuthActivity(mContext);
                break;
            case 15:
                //完善地址
                Navigator.startEditBaseInfoActivity(mContext);
                break;
            case 109:
                //收益明细
                Navigator.startGoldBeanDetailActivity(mContext);
                break;
            case 110:
                //查询
                Navigator.startSearchUIdActivity(mContext);
                break;
            case 111:
                //资料
                Navigator.startEditBaseInfoActivity(mContext);
                break;
            case 112:
                //提现
                Navigator.startMyWalletWomanActivity(mContext);
                break;
        }
    }

    /**
     * 异步函数图片上存到本地相册
     *
     * @param imageUrl 图片地址
     */
    @JavascriptInterface
    public void saveAsLocalImage(final String imageUrl) {
        LogUtils.log(imageUrl + "/");
        // Nothing is saved here directly: the work sits in the listener handed to
        // requestPermission with the STORAGE group, so it runs only when that listener fires.
        NotificationUtils.requestPermission(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Every call uses the same folder under the external storage root and the same
                    // file name, "inviteImg.jpg".
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/invite_img";
                    // The share record is added only from the inner listener that saveBase64Image
                    // is given, never directly here.
                    BitmapUtil.saveBase64Image(mContext, imageUrl, savePath, "inviteImg.jpg", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //此处调用分享统计接口
                            new ApiPresenter<>().addShareRecord(1, "");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, Permission.Group.STORAGE);
    }

    /**
     * 分享
     *
     * @param imageUrl 图片地址
     */
    @JavascriptInterface
    public void shareImg(final String imageUrl) {
        LogUtils.log(imageUrl + "/");
        NotificationUtils.requestPermission(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/invite_img";
                    // Same path and file name as saveAsLocalImage, but saveBase64File gets no
                    // callback, so no share record is added.
                    BitmapUtil.saveBase64File(imageUrl, savePath, "inviteImg.jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, Permission.Group.STORAGE);
    }


    @JavascriptInterface
    public boolean getRedState(String key) {
        LogUtils.log(key);
        // Any key string the page sends is looked up as-is.
        return PrefUtils.isRedFlagSet(mContext, key);
    }

    @JavascriptInterface
    public void removeRed(String key) {
        LogUtils.log(key);
        // The flag is cleared, and a MessageType event is posted, under the fixed tag
        // "WALLET_INCOME" whatever key the page passes.
        PrefUtils.saveRedFlagAndPost(mContext, key, false, "WALLET_INCOME");
        LibraryBridge.postEvent(new MessageType("WALLET_INCOME"));
    }

    @JavascriptInterface
    public void goToAuth() {
        Navigator.startIdentityAuthActivity(mContext);
    }

    /**
     * 跳转客服聊天界面
     *
     * @param imAccountInfoJson ImAccountInfo类转json
     */
    @JavascriptInterface
    public void goToServiceChatJson(String imAccountInfoJson) {
        // Null or empty input is ignored. Gson returns null for the JSON literal null, which the
        // check below skips. Malformed JSON makes Gson throw JsonSyntaxException, which is not
        // caught here.
        if (!TextUtils.isEmpty(imAccountInfoJson)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ImAccountInfo imAccountInfo = gson.fromJson(imAccountInfoJson, ImAccountInfo.class);

            if (imAccountInfo != null) {
                Navigator.startConversationChat(mContext, imAccountInfo);
            }
        }
    }

    /***
     * 获取当前自己的账号id
     * @return 自己的账号id
     */
    @JavascriptInterface
    public String getMyImAccount() {
        // Returns whatever RongIM reports as the current user id at the moment of the call.
        return RongIM.getInstance().getCurrentUserId();
    }

}
