/*
 * Submits an invite greeting to the server. On success it broadcasts the submitted text on the
 * default EventBus, shows the server message and closes the view. The text travels from
 * sendInviteGreet into a per-request GreetingCallback, so the event carries exactly what was sent.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveBaseView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.eventbus_class.GreetingsContentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class InviteGreetPresenter extends BasePresenter<SecretLiveBaseView> {

  public void sendInviteGreet(String content, int interval) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("content", content);
    // The interval argument is sent under the key "id"; the request body has no field called
    // interval.
    param.put("id", interval);
    ApiClient.postJson(getView().getContext(), "user_setting/submit_invite_greet",
        param, new GreetingCallback(content), BaseBean.class);
  }

  private class GreetingCallback implements HttpCallback<BaseBean> {
    private String content;

    public GreetingCallback(String content) {
      this.content = content;
    }

    @Override
    public void onError(int errorCode, Throwable t) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onData(BaseBean data) {
      // Code 1 means success. Any other code only toasts the message, and only when it is
      // non-empty, so finish is not called and the view stays open.
      if (data.getCode() == 1) {
        EventBus.getDefault().post(new GreetingsContentEvent(content));
        getView().toast(data.getMsg());
        getView().finish();
      } else {
        if (!TextUtils.isEmpty(data.getMsg())) {
          getView().toast(data.getMsg());
        }
      }
    }
  }
}
