/*
 * Checks that all three password fields are filled and, if so, posts them to user/update_psw,
 * reporting to a SendView. A failed check shows a short toast and re-enables the send button at
 * once. When the request is sent, the callback's onFinish re-enables the button instead.
 */
package com.fenlezo.siye.modules.user.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.view.SendView;

import java.util.HashMap;

public class ChangePasswordPresenter extends BasePresenter<SendView> {

    private HttpCallback<BaseBean> callback = new HttpCallback<BaseBean>() {

        @Override
        public void onFinish() {
            getView().setSendBtnEnable(true);
        }

        @Override
        public void onError(int errno, Throwable e) {
            getView().toast(R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            // The server message is shown for every reply, but only code 4 also passes the result
            // to the view.
            getView().toast(baseBean.getMsg());
            switch (baseBean.getCode()) {
                case 4:
                    getView().onDataResult(baseBean);
                    break;
            }
        }
    };

    /**
     * 修改密码
     *
     * @param oldPass
     * @param newPass
     * @param replyPass
     */
    public void changePassword(String oldPass, String newPass, String replyPass) {
        // Fields are checked in order, and only the first empty one is reported. For example, if
        // the old and new passwords are both empty, only the old-password prompt appears.
        // TextUtils.isEmpty counts null as empty.
        if (TextUtils.isEmpty(oldPass)) {
            getView().toastShorter(R.string.please_input_oldPass);
            getView().setSendBtnEnable(true);
        } else if (TextUtils.isEmpty(newPass)) {
            getView().toastShorter(R.string.please_input_newPass);
            getView().setSendBtnEnable(true);
        } else if (TextUtils.isEmpty(replyPass)) {
            getView().toastShorter(R.string.please_input_newReplyPass);
            getView().setSendBtnEnable(true);
        } else {
            // The new and repeated passwords are not compared here; both are sent as entered.
            HashMap<String, Object> map = new HashMap<>();
            map.put("old_psw", oldPass);
            map.put("psw", newPass);
            map.put("repeat_psw", replyPass);

            ApiClient.postJson(getView().getContext(), "user/update_psw", map, callback, BaseBean.class);
        }
    }

}
