/*
 * Loads and updates the video chat invite switch for a SecretLiveSettingView. loadVideoChatInvite
 * shows the real view with the object on code 1 and the error view on any other outcome.
 * updateVideoChatInvite sends the new state as 1 or 0. When the request fails or the server
 * rejects it, it flips the view's switch back to the opposite of the requested state, and reView
 * runs at the end either way.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveSettingView;
import com.fenlezo.siye.modules.secretlive.model.InviteExplainResponse;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class VideoChatInvitePresenter extends BasePresenter<SecretLiveSettingView> {

  public void loadVideoChatInvite() {
    ApiClient.postJson(getView().getContext(), "user_setting/get_video_chat_invite", (HashMap<String, Object>) null, new HttpCallback<InviteExplainResponse>() {
      @Override
      public void onFinish() {

      }

      @Override
      public void onError(int errorCode, Throwable t) {
        getView().showErrorView();
      }

      @Override
      public void onData(InviteExplainResponse response) {
        if (response.getCode() == 1 && response.getObj() != null) {
          getView().showRealView();
          getView().onDataResult(response.getObj());
        } else {
          getView().showErrorView();
        }
      }
    }, InviteExplainResponse.class);
  }

  public void updateVideoChatInvite(final boolean state) {
    HashMap<String, Object> param = new HashMap<>();
    // true is sent as 1 and false as 0.
    param.put("state", state ? 1 : 0);
    ApiClient.postJson(getView().getContext(), "user_setting/update_video_chat_invite", param, new HttpCallback<BaseBean>() {
      @Override
      public void onFinish() {
        // This runs once the request has ended, after the reply or error has been handled.
        getView().reView();

      }

      @Override
      public void onError(int errorCode, Throwable t) {
        // Example: turning the switch on (state true) and losing the network calls
        // reSetBtn(false), which puts the switch back where it was.
        getView().reSetBtn(!state);
        getView().toast(R.string.net_error);
      }

      @Override
      public void onData(BaseBean data) {

        // The server message is toasted for success and failure alike. Only a code other than 1
        // restores the previous switch position.
        getView().toast(data.getMsg());
        if (data.getCode() != 1) {
          getView().reSetBtn(state ? false : true);
        }
      }
    }, BaseBean.class);
  }


}
