/*
 * Runs the actions on another user's profile screen for a ProfileView: visiting the profile,
 * following, loving or paying to view, viewing WeChat, checking whether chat is allowed, and
 * blacklisting. Each action posts to its own endpoint with a shared callback field. Most callbacks
 * pass the reply straight to a view method and leave reading the codes to the view. visitCallback
 * and chatCheckCallback read the codes themselves, closing the screen, showing dialogs, saving
 * user info and posting EventBus events as needed. The love and chat callbacks also reset their
 * buttons in onFinish.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.user.bean.FollowConfirmBean;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.bean.wx.WxToViewResult;
import com.fenlezo.siye.modules.user.view.ProfileView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * description：他人主页操作： 访问他人主页，关注他人，爱意，微信查看，聊天
 */

public class ProfileActionPresenter extends ApiPresenter<ProfileView> {

    /**
     * 访问用户主页
     */
    public void loadVisit(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        // Replies go to visitCallback, where some codes close the screen.
        ApiClient.postJson(getView().getContext(), "resume/visit", params, visitCallback, ResumeResult.class);
    }

    /**
     * 关注
     */
    public void follow(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "resume/follow", params, followCallback, BaseBean.class);
    }

    /**
     * 点击爱意或付费查看
     * loveFlag true 表示点击付费；false表示点击爱意
     */
    public void love(int userId, boolean loveFlag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        // loveFlag false posts to resume/love and true posts to resume/love_confirm. Both use
        // loveCallback and FollowConfirmBean, so the view can tell the two apart only from the
        // reply.
        if (!loveFlag)//点击爱意
            ApiClient.postJson(getView().getContext(), "resume/love", params, loveCallback, FollowConfirmBean.class);
        else//付费查看
            ApiClient.postJson(getView().getContext(), "resume/love_confirm", params, loveCallback, FollowConfirmBean.class);
    }

    /**
     * 查看自己或者他人微信
     */
    public void loadWxView(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "wechat/visit", params, wxViewCallback, WxToViewResult.class);
    }

    /**
     * 校验是否可以和目标用户聊天
     */
    public void checkChat(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        // The sex param is the stored user type from UserPrefs, sent along with the target id.
        params.put("sex", UserPrefs.getUserType());
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "chat/chat_to_check", params, chatCheckCallback, BaseBean.class);
    }

    /**
     * 关注结果
     */
    private HttpCallback<BaseBean> followCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(final BaseBean t) {
            // Every reply, whatever its code, is passed to the view unchanged.
            getView().onFollowResult(t);
        }
    };

    private HttpCallback<FollowConfirmBean> loveCallback = new HttpCallback() {
        @Override
        public void onFinish() {
            // The love button is reset once the request has ended, for either endpoint.
            getView().loveBtn(true);
        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            FollowConfirmBean result = (FollowConfirmBean) t;
            handleResult(result);
        }

        public void handleResult(FollowConfirmBean result) {
            // Codes are not checked here; onLoveResult gets every reply.
            getView().onLoveResult(result);
        }

    };
    private HttpCallback<ResumeResult> visitCallback = new HttpCallback() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errNo, Throwable t) {
            // On failure the stack trace is printed and the error view shown, so the profile stays
            // unloaded.
            t.printStackTrace();
            getView().showErrorView();
        }

        @Override
        public void onData(BaseBean t) {
            ResumeResult result = (ResumeResult) t;
            handleResult(result);
        }

        public void handleResult(ResumeResult result) {
            // The real view is shown before the code is checked, for every reply.
            getView().showRealView();
            switch (result.getCode()) {
                case 1:
                    getView().onDataResult(result);
                    break;
                case 200040:
                    getView().toast(result.getMsg());
                    getView().finish();
                    break;
                case 200135:
                    // Code 200135 shows the server message through InfoShow.blackDialog with the
                    // flag true, and the screen stays open.
                    InfoShow.blackDialog(getView().getContext(), result.getMsg(), true);
                    break;
                default:
                    break;
            }
        }
    };
    private HttpCallback<WxToViewResult> wxViewCallback = new HttpCallback() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            WxToViewResult result = (WxToViewResult) t;
            handleResult(result);
        }

        public void handleResult(WxToViewResult result) {
            // Passed to the view without a code check, like the follow and love replies.
            getView().onViewWxResult(result);
        }
    };
    private HttpCallback<BaseBean> chatCheckCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {
            // The chat button is restored once the check has ended, after any result.
            getView().reChatBtn();
        }

        @Override
        public void onError(int errNo, Throwable t) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean t) {
            // Each listed code takes its own path; codes not listed do nothing here.
            switch (t.getCode()) {
                case 37:
                    // Code 37 saves and broadcasts a ResultInfo with code 36 and a fixed message.
                    // It then opens chat, unless the SystemUtils time window check holds, in which
                    // case a toast is shown instead.
                    SharedPrefUtils.putUserInfo(getView().getContext(), new ResultInfo(36, "可以回复"));
                    EventBus.getDefault().post(new ResultInfo(36, "可以回复"));
                    if (SystemUtils.isWithinTimeWindow(getView().getContext())) {
                        getView().toast(R.string.forbid_words_toast);
                    } else getView().canChat();
                    break;
                case 200258:
                    // Code 200258 acts only when the message is non-empty. That message is saved
                    // with the code as user info, posted on EventBus and shown in a dialog; an
                    // empty message does nothing.
                    if (!TextUtils.isEmpty(t.getMsg())) {
                        SharedPrefUtils.putUserInfo(getView().getContext(), new ResultInfo(t.getCode(), t.getMsg()));
                        EventBus.getDefault().post(new ResultInfo(t.getCode(), t.getMsg()));
                        CommonDialogs.showAuthVideoTipDialog(getView().getContext(), t.getMsg());
                    }
                    break;
                // Code 200084 shows the message in a plain dialog, and 200238 shows it as a toast.
                case 200084:
                    DialogFactory.showMessage(getView().getContext(), t.getMsg());
                    break;
                case 200238:
                    getView().toast(t.getMsg());
                    break;
                // Code 200104 offers an upload dialog only for a non-empty message. Its confirm
                // button opens the info detail screen through Navigator.
                case 200104:
                    //完善照片
                    if (!TextUtils.isEmpty(t.getMsg())) {
                        CommonDialogs.showTwoButtonDialog(getView().getContext(), t.getMsg(), R.string.go_upload, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Navigator.startMyInfoDetailActivity(getView().getContext());
                            }
                        });
                    }
                    break;
                // Codes 200210 and 200211 share one dialog, whose button opens the member screen
                // chosen by gender.
                case 200210:
                case 200211:
                    CommonDialogs.showChatNoVipDialog(getView().getContext(), t.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startMemberActivityForGender(getView().getContext());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    private HttpCallback<BaseBean> blackCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errNo, Throwable t) {
            // A failed request still reaches the view as onBlackDate(null), so the view must
            // handle null.
            getView().onBlackDate(null);
        }

        @Override
        public void onData(BaseBean t) {
            getView().onBlackDate(t);
        }
    };


    /**
     * Adds the target user to the blacklist. The view gets the reply, or null on failure, through
     * blackCallback.
     */
    public void addBlack(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(getView().getContext(), "user_black/add_black", params, blackCallback, BaseBean.class);
    }
}
