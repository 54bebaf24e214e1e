/*
 * Fetches invite reward info and submits an invite code for the DataListView screen.
 * loadInviteInfo passes the two amounts to dealDatas only when the reply qualifies.
 * submitInviteCode posts the code, then either opens the main screen or shows the server message.
 * A failure on either request gives no feedback to the view.
 */
package com.fenlezo.siye.modules.login_regist.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.login_regist.view.DataListView;
import com.fenlezo.siye.modules.login_regist.callback.RewardResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;

import java.util.HashMap;

public class InviteCodePresenter extends ApiPresenter<DataListView> {

    public void loadInviteInfo() {
        ApiClient.postJson(getView().getContext(), "invite_code/reg_invite_info", null, new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, Throwable error) {

            }

            @Override
            public void onData(BaseBean data) {
                handleRewardInfo((RewardResponse) data);
            }

            public void handleRewardInfo(RewardResponse data) {
                // Both conditions must hold: reply code 1 with a non-null object, and at least one
                // amount above zero. For example, reward 0 and bonus 5 passes, but both 0 does
                // nothing. The reward amount goes first and the bonus second.
                if (data.getCode() == 1 && data.getObj()!=null && (data.getObj().getBonusAmount()>0||data.getObj().getRewardAmount()>0))
                    getView().dealDatas(data.getObj().getRewardAmount(), data.getObj().getBonusAmount());
            }
        }, RewardResponse.class);
    }

    public void submitInviteCode(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("invite_str", code);
        ApiClient.postJson(getView().getContext(), "invite_code/submit_code", params, new HttpCallback<BaseBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, Throwable error) {

            }

            @Override
            public void onData(BaseBean data) {
                // Reply code 92 calls Navigator.startMainActivityClearSession with true. Any other
                // code only shows the server's message.
                if (data.getCode()==92){
                    Navigator.startMainActivityClearSession(getView().getContext(), true);
                }else
                    getView().toast(data.getMsg());
            }
        }, BaseBean.class);
    }

}
