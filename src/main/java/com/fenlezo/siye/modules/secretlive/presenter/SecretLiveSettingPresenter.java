/*
 * Loads the secret-live settings and toggles the live status, using two callbacks held as fields
 * and reused by every call. loadSetting shows the real view with the data on code 1 with a
 * non-null object. It shows the error view otherwise, network errors included. switchLive sends no
 * body and hands the view a boolean live state taken from the reply's live status.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import android.text.TextUtils;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.secretlive.contract.SecretLiveTvView;
import com.fenlezo.siye.modules.secretlive.model.LiveInfoResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

public class SecretLiveSettingPresenter extends ApiPresenter<SecretLiveTvView> {
  /**
   * Reused for every loadSetting call, so it must hold no per-request state.
   */
  private HttpCallback<LiveInfoResponse> settingCallback = new HttpCallback<LiveInfoResponse>() {


    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorCode, Throwable t) {
      getView().showErrorView();
    }

    @Override
    public void onData(LiveInfoResponse response) {
      handleLiveInfo(response);
    }

    public void handleLiveInfo(LiveInfoResponse response) {
      // A missing object counts as a failure even with code 1, so onDataResult never receives a
      // response whose object is null.
      if (response.getCode() == 1 && response.getObj() != null) {
        getView().showRealView();
        getView().onDataResult(response);
      } else {
        getView().showErrorView();
      }
    }


  };

  private HttpCallback<LiveInfoResponse> switchCallback = new HttpCallback<LiveInfoResponse>() {


    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorCode, Throwable t) {
      getView().toast(R.string.net_error);
    }

    @Override
    public void onData(LiveInfoResponse response) {
      handleSwitchResult(response);
    }

    public void handleSwitchResult(LiveInfoResponse response) {
      switch (response.getCode()) {
        case 1:
          if (response.getObj() != null) {
            // A live status of 1 maps to true, and any other value, for example 0, maps to false.
            // Code 1 with no object changes nothing.
            getView().dealSecretLiveTv(1 == response.getObj().getLiveStatus());
          }

          break;
        // Code 200160 toasts its message even when it is empty, while the default branch skips
        // empty messages.
        case 200160:
          getView().toast(response.getMsg());
          break;
        default:
          if (!TextUtils.isEmpty(response.getMsg())) {
            getView().toast(response.getMsg());
          }
          break;
      }
    }


  };

  public void loadSetting() {
    HashMap<String, Object> param = new HashMap<>();
    param.put("sex", UserPrefs.getUserType());
    ApiClient.postJson(getView().getContext(), "secret_live/live_setting",
        param, settingCallback, LiveInfoResponse.class);
  }

  public void switchLive() {
    ApiClient.postJson(getView().getContext(), "secret_live/switch_live",
        (HashMap<String, Object>) null, switchCallback, LiveInfoResponse.class);
  }
}
