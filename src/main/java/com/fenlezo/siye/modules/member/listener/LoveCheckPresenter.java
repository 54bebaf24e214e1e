/*
 * Asks the server whether the current user may act on another user. A per-request callback carries
 * the list item, so the view gets back the same item it asked about.
 */
package com.fenlezo.siye.modules.member.listener;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.view.LoveUserView;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.presenter.FollowPresenter;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class LoveCheckPresenter extends FollowPresenter<LoveUserView> {

    /**
     * A separate reference to the view given to the constructor; the callbacks use it.
     */
    private LoveUserView view;

    public LoveCheckPresenter(LoveUserView view) {
        super(view);
        this.view = view;
    }

    public void checkLove(int userId, FollowResult.ListBean listBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", userId);
        ApiClient.postJson(view.getContext(), "resume/love_to_user_check", params, new LoveCheckCallback(listBean),
                BaseBean.class);
    }

    private class LoveCheckCallback implements HttpCallback<BaseBean> {

        /**
         * The item the check was made for, returned unchanged to canLove.
         */
        private FollowResult.ListBean listBean;

        public LoveCheckCallback(FollowResult.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int errorNo, Throwable tr) {
            // On network failure only a toast appears; canLove is not called.
            view.toast(R.string.net_error);
        }


        @Override
        public void onData(BaseBean baseBean) {
            // Code 22 allows the action and 200053 shows the server message. Any other code is
            // dropped without feedback.
            if (baseBean.getCode() == 22) {
                view.canLove(listBean);
            } else if (baseBean.getCode() == 200053) {
                view.toast(baseBean.getMsg());
            }
        }
    }
}
