/*
 * Sends the video chat invite and toggles the free state for a FreeRecommendView.
 * sendVideoChatInvite posts the state as 1 or 0, toasts the server message and dismisses the given
 * popup when the request ends. updateFreeState posts the new state and routes the reply by code.
 * Success shows the remaining time. Three known codes each open a dialog whose button starts
 * another screen (head upload, base info edit, video auth), and any other code toasts the message.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.secretlive.contract.FreeRecommendView;
import com.fenlezo.siye.modules.secretlive.model.CountDownResponse;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.widge.popupWindow.RadarPopupWindow;

import java.util.HashMap;

public class VideoChatSettingPresenter extends BasePresenter<FreeRecommendView> {

  /**
   * popupWindow may be null. When present, it is dismissed once the request has ended, whatever
   * the result.
   */
  public void sendVideoChatInvite(final boolean state, final RadarPopupWindow popupWindow) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("state", state ? 1 : 0);
    // A failed request shows nothing, but the popup is still dismissed in onFinish.
    ApiClient.postJson(getView().getContext(), "video_chat_invite/send", param, new HttpCallback<BaseBean>() {
      @Override
      public void onFinish() {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
      }

      @Override
      public void onError(int errorCode, Throwable t) {
      }

      @Override
      public void onData(BaseBean data) {
        getView().toast(data.getMsg());
      }
    }, BaseBean.class);
  }

  public void updateFreeState(final boolean state) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("state", state ? 1 : 0);
    ApiClient.postJson(getView().getContext(), "user_setting/update_free", param, new HttpCallback<CountDownResponse>() {
      @Override
      public void onFinish() {

      }

      @Override
      public void onError(int errorCode, Throwable t) {
        // Unlike the other error handlers here, this one toasts the raw exception message rather
        // than a fixed string resource.
        getView().toast(t.getMessage());
      }

      public void handleResponse(CountDownResponse response){

        // Example: code 200203 logs a line and shows a dialog whose button opens the head upload
        // screen with argument 1. showRemainTime is not called.
        switch (response.getCode()) {
          case 1:
            // Code 1 without an object shows nothing.
            if (response.getObj() != null) {
              getView().showRemainTime(response.getObj().getRemainTime());
            }
            break;
          case 200203://未上传头像
            LogUtils.log("updateState");
            DialogFactory.showOkDialog(getView().getContext(), R.string.no_commit_head_tip,
                R.string.to_upload, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // getView() is read again when the button is clicked, not when the dialog was
                    // built.
                    Navigator.startUploadHeadActivity(getView().getContext(), 1);
                  }
                });
            break;
          case 200204: //资料未通过
            DialogFactory.showOkDialog(getView().getContext(), R.string.no_pass_info_tip, R.string.go_modify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startEditBaseInfoActivity(getView().getContext());
                }
            });
            break;
          case 200205:
              DialogFactory.showOkDialog(getView().getContext(), R.string.free_video_auth_tip, R.string.go_auth, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      Navigator.startVideoAuthActivity(getView().getContext());

                  }
              });
            break;
          // Any other code, failures included, toasts the server message even if it is empty.
          default:
            getView().toast(response.getMsg());

            break;
        }
      }


      @Override
      public void onData(CountDownResponse response) {
        handleResponse(response);
      }
    }, CountDownResponse.class);
  }


}
