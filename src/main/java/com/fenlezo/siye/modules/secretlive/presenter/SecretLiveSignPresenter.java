/*
 * Submits the live sign text. On success it posts that text in a SecretLiveAnnouncementEvent on
 * the default EventBus, shows the server message and closes the view. On failure it only toasts a
 * non-empty message. The text is carried in the per-request SignCallback, so the event matches
 * what was sent.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.eventbus_class.SecretLiveAnnouncementEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class SecretLiveSignPresenter extends ApiPresenter<SecretLiveView> {

  public void submitLiveSign(String content) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("content", content);
    ApiClient.postJson(getView().getContext(), "secret_live/submit_live_sign",
        param, new SignCallback(content), BaseBean.class);
  }

  private class SignCallback implements HttpCallback<BaseBean> {
    private String content;

    public SignCallback(String content) {
      this.content = content;
    }

    /**
     * Network errors are silent: there is no toast, and the view stays open so the user can
     * resubmit.
     */
    @Override
    public void onError(int errorCode, Throwable t) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onData(BaseBean data) {
      if (data.getCode() == 1) {
        // The event is posted before finish, so listeners get the new text in the same step that
        // closes this view.
        EventBus.getDefault().post(new SecretLiveAnnouncementEvent(content));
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
