/*
 * Sends two video chat invite requests for a VipStatusView: rejecting an invite from a user, and
 * checking VIP status. The reject call reports completion through the view's onFinish and does
 * nothing with the reply body. The VIP check hands a non-null object on code 1 to
 * dealCheckVipStatus and otherwise toasts the server message. Network errors in either request
 * show nothing.
 */
package com.fenlezo.siye.modules.secretlive.presenter;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.modules.secretlive.contract.VipStatusView;
import com.fenlezo.siye.modules.secretlive.model.VipPopupResponse;
import com.fenlezo.siye.modules.user.bean.CloseInviteResult;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class VideoChatInviteActionPresenter extends ApiPresenter<VipStatusView> {

  /**
   * All three ints are sent as given under to_user_id, reject_type and type, with no range check
   * here.
   */
  public void rejectInvite(int toUserId, int rejectType, int type) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("to_user_id", toUserId);
    param.put("reject_type", rejectType);
    param.put("type", type);
    ApiClient.postJson(getView().getContext(), "video_chat_invite/reject", param,
        new HttpCallback<CloseInviteResult>() {

          @Override
          public void onFinish() {
            // onFinish runs once the request has ended, after onData or onError, so the view's
            // onFinish is called whatever the outcome. Errors show nothing.
            getView().onFinish();
          }

          @Override
          public void onError(int errorCode, Throwable t) {
          }

          @Override
          public void onData(CloseInviteResult data) {

            handleRejectResult(data);
          }

          public void handleRejectResult(CloseInviteResult result) {

          }
        }, CloseInviteResult.class);
  }

  /**
   * The type is passed through unchanged, and the view decides what to do with the returned popup
   * data.
   */
  public void checkVipStatus(int type) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("type", type);
    ApiClient.postJson(getView().getContext(), "video_chat_invite/check_vip", param,
        new HttpCallback<VipPopupResponse>() {
          @Override
          public void onFinish() {

          }

          @Override
          public void onError(int errorCode, Throwable t) {
          }

          @Override
          public void onData(VipPopupResponse data) {
            handleVipStatus(data);
          }

          public void handleVipStatus(VipPopupResponse response) {
            if (response.getCode() == 1 && response.getObj() != null) {
              getView().dealCheckVipStatus(response.getObj());
            } else {
              // A code-1 reply without an object also lands here, so the toast shows whatever
              // message came with it, even an empty one.
              getView().toast(response.getMsg());
            }
          }


        }, VipPopupResponse.class);
  }

}
