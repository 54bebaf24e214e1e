/*
 * Handles the timed reward and the quick-reply check for a MainListView. receiveReward either
 * claims the reward or only checks it. Both requests are answered by a RewardCallBack: its code 1
 * result drives the view's countdown, and codes 200203 and 200204 show dialogs that lead to the
 * upload-head or edit-base-info screen. checkQuickReply posts the user type and shows the returned
 * content only when it is non-empty and flagged to show; its callback calls loadData on the view
 * when it finishes. Network errors in either request are ignored.
 */
package com.fenlezo.siye.modules.main.a;

import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.main.bean.ContentReplyResult;
import com.fenlezo.siye.modules.main.bean.CountDownResult;
import com.fenlezo.siye.modules.main.view.MainListView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class RewardPresenter extends ApiPresenter<MainListView> {

    /**
     * The no-argument form leaves isReceive false and amount 0, so a check never shows the reward
     * toast.
     */
    private class RewardCallBack implements HttpCallback<CountDownResult> {
        private boolean isReceive;

        private int amount;

        public RewardCallBack() {
        }

        public RewardCallBack(boolean isReceive, int amount) {
            this.isReceive = isReceive;
            this.amount = amount;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(CountDownResult e) {
            switch (e.getCode()) {
                case 1:
                    // The reward toast needs isReceive, a non-zero amount and an obj. rewardType 1
                    // uses the coin_success background and any other value uses bean_success. The
                    // toast shows for 2000 ms.
                    if (isReceive && amount != 0 && e.getObj() != null) {
                        if (e.getObj().getRewardType() == 1) {
                            ToastUtils.showCustom(getView().getContext(), SystemUtils.createTimeRewardToast(getView().getContext(), R.mipmap.coin_success, amount), 2000);
                        } else {
                            ToastUtils.showCustom(getView().getContext(), SystemUtils.createTimeRewardToast(getView().getContext(), R.mipmap.bean_success, amount), 2000);
                        }
                    }
                    // Whenever obj is present, the countdown is refreshed for both claims and
                    // checks, after any toast.
                    if(e.getObj()!=null) {
                        getView().showCountDown(e.getObj());
                    }
                    break;
                case 200203: // 未上传头像
                    DialogFactory.showOkDialog(getView().getContext(), R.string.no_commit_head_tip, R.string.to_upload, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startUploadHeadActivity(getView().getContext(), 1);
                        }
                    });
                    break;
                case 200204: // 未上传基本信息
                    DialogFactory.showOkDialog(getView().getContext(), R.string.no_pass_info_tip, R.string.go_modify, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startEditBaseInfoActivity(getView().getContext());
                        }
                    });
                    break;
                // Any other code only toasts the server message.
                default:
                    getView().toast(e.getMsg());
                    break;
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
        }

    }

    /**
     * One shared callback serves every quick-reply check.
     */
    private HttpCallback<ContentReplyResult> callBack = new HttpCallback<ContentReplyResult>() {
        @Override
        public void onFinish() {
            getView().loadData();
        }

        @Override
        public void onData(ContentReplyResult e) {
            if (e.getCode() == 1) {
                // Content is shown only when the code is 1, obj exists, its content is non-empty
                // and isShow is true. Every other case shows nothing.
                if (e.getObj() != null && !TextUtils.isEmpty(e.getObj().getContent())) {
                    if (e.getObj().isShow()){
                        getView().showContent(e.getObj());
                    }
                }
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {

        }
    };

    /**
     * 检查快捷回复
     */
    public void checkQuickReply() {
        HashMap<String, Object> params = new HashMap<>();
        // The stored user type is the only body field.
        params.put("sex", UserPrefs.getUserType());

        ApiClient.postJson(getView().getContext(), "chat/check_quick_reply", params, callBack, ContentReplyResult.class);
    }

    /**
     * The amount is not sent to the server. It only goes into the callback for the toast, and
     * neither request has a body. For example, receiveReward(true, 50) posts to
     * user_time_reward/receive and, on code 1 with an obj, builds the toast with 50.
     */
    public void receiveReward(boolean isReceive, int amount) {
        if (isReceive) {
            ApiClient.postJson(getView().getContext(), "user_time_reward/receive", (HashMap<String, Object>) null, new RewardCallBack(isReceive, amount), CountDownResult.class);
        } else {
            // A check uses the no-argument callback, so it can update the countdown but never
            // toasts a reward.
            ApiClient.postJson(getView().getContext(), "user_time_reward/check_receive", (HashMap<String, Object>) null, new RewardCallBack(), CountDownResult.class);
        }
    }

}
