/*
 * Drives a one-to-one video call through HTTP endpoints and reports each step to the attached
 * VideoChatView. An outgoing call starts with startCall, whose reply stores the server call id and
 * calls onInit. An incoming call starts with loadReceivedInfo. After that, receiveCall,
 * rejectCall, callRequest, acceptConnect and settleCall report the call's progress, most of them
 * carrying the video chat id, the peer user id and a session string. Shared callback fields turn
 * replies into view updates, while settlement and online-check requests each get their own
 * callback that keeps the IM target id or the call summary. Several failures finish the hosting
 * screen by casting the view's context to Activity, so that context must be an Activity.
 */
package com.fenlezo.siye.im.video_chat.presenter;

import android.app.Activity;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.im.video_chat.bean.CallStateBean;
import com.fenlezo.siye.im.video_chat.bean.ChatOverBean;
import com.fenlezo.siye.im.video_chat.bean.GoldAccountResult;
import com.fenlezo.siye.im.video_chat.bean.IncomingCallBean;
import com.fenlezo.siye.im.video_chat.bean.VideoChatInfoResult;
import com.fenlezo.siye.im.video_chat.view.VideoChatView;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

public class CallPresenter extends ApiPresenter<VideoChatView> {

    /**
     * Posts only the peer id. startCallCallback then either stores the call id and initialises the
     * view, or closes the screen.
     */
    public void startCall(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        ApiClient.postJson(getView().getContext(), "video_chat/start_call", params, startCallCallback, VideoChatInfoResult.class);
    }

    /**
     * Fetches data for an incoming call from the given peer; incomingCallCallback fills the view
     * with it.
     */
    public void loadReceivedInfo(int toUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        ApiClient.postJson(getView().getContext(), "video_chat/get_received_info", params, incomingCallCallback, IncomingCallBean.class);
    }

    public void receiveCall(int videoChatId, int toUserId, String session) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("id", videoChatId);
        // The local user's type, read from stored preferences, is sent under the sex key.
        params.put("sex", UserPrefs.getUserType());
        params.put("session", session);
        params.put("error_code", "");
        // The answer button is disabled before posting and stays disabled while this request is
        // pending; receiveCallCallback's onFinish enables it again.
        getView().setAnswerBtnEnable(false);
        ApiClient.postJson(getView().getContext(), "video_chat/received_call", params, receiveCallCallback, BaseBean.class);
    }

    /**
     * The null callback means the reply and any error go unhandled here; time is sent as the
     * call's duration.
     */
    public void rejectCall(int videoChatId, int toUserId, long time, String session) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("id", videoChatId);
        params.put("duration", time);
        params.put("session", session);
        params.put("error_code", "");
        ApiClient.postJson(getView().getContext(), "video_chat/rejust", params, null, BaseBean.class);
    }

    /**
     * Posted with no callback, so the caller learns nothing of the reply or of any failure.
     */
    public void callRequest(int videoChatId, int toUserId, String session) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("id", videoChatId);
        params.put("session", session);
        params.put("error_code", "");
        ApiClient.postJson(getView().getContext(), "video_chat/call_req", params, null, BaseBean.class);
    }

    /**
     * Settlement reply goes to ChatOverCallback, which also queries IM status for imTargetId once
     * the request has ended.
     */
    public void settleCall(int videoChatId, long time, String imTargetId, int toUserId, int type, String session) {

        // A new ChatOverCallback is built for each settlement, so each one keeps its own
        // imTargetId; type and duration are passed on unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", videoChatId);
        params.put("duration", time);
        params.put("to_user_id", toUserId);
        params.put("type", type);
        params.put("session", session);
        params.put("error_code", "");

        ApiClient.postJson(getView().getContext(), "video_chat/settlement", params, new ChatOverCallback(imTargetId), ChatOverBean.class);
    }


    public void loadGoldAccount() {
        // The null is cast so the call resolves to the postJson overload that takes a parameter
        // map.
        ApiClient.postJson(getView().getContext(), "video_chat/get_gold_account", (HashMap<String, Object>) null, goldAccountCallback, GoldAccountResult.class);
    }

    //检查对方是否在线
    public void checkUserOnline(int toUserId, String targetId, CallSummaryMessage message) {
        // The summary and IM target id travel in a per-request CallSummaryCallback, which sends
        // the summary only when the server reports the peer online.
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        LogUtils.log("getUserLineStatus", "getUserLineStatus");
        ApiClient.postJson(getView().getContext(), "user/get_to_user_online", params, new CallSummaryCallback(message, targetId), CallStateBean.class);
    }

    public void acceptInvite(int videoChatId, int toUserId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("video_chat_id", videoChatId);
        params.put("type", type);
        // Uses video_chat_id rather than id as the key, and the callback does nothing on success,
        // error or finish.
        ApiClient.postJson(getView().getContext(), "video_chat_invite/accept", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int errorCode, Throwable throwable) {
            }

            @Override
            public void onData(BaseBean result) {
            }

            @Override
            public void onFinish() {
            }
        }, BaseBean.class);
    }

    public void acceptConnect(int videoChatId, int toUserId, String session) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_user_id", toUserId);
        params.put("id", videoChatId);
        params.put("session", session);
        params.put("error_code", "");
        // Like callRequest, posted with no callback.
        ApiClient.postJson(getView().getContext(), "video_chat/accept_connect", params, null, BaseBean.class);
    }

    /**
     * The callback is a raw HttpCallback, so onData receives a BaseBean, and each handler casts it
     * to the result class given to postJson.
     */
    private HttpCallback<VideoChatInfoResult> startCallCallback = new HttpCallback() {
        @Override
        public void onData(BaseBean result) {
            handleCallingInfo((VideoChatInfoResult) result);
        }

        @Override
        public void onError(int errorCode, Throwable throwable) {
            // On a network error the screen is closed and onInit is never called for this call.
            getView().toast(R.string.net_error);
            ((Activity) getView().getContext()).finish();
        }

        @Override
        public void onFinish() {
        }

        public void handleCallingInfo(VideoChatInfoResult infoResult) {
            // The only success case is a code of 1 with a non-null object; anything else shows the
            // server message and closes the screen.
            if (1 == infoResult.getCode()
                    && null != infoResult.getObj()) {
                // The call is placed (onInit) once the server has given its id, which call_req reports.
                callId = infoResult.getObj().getId();
                getView().setCallingData(infoResult.getObj());
                getView().onInit();
            } else {
                getView().toast(infoResult.getMsg());
                ((Activity) getView().getContext()).finish();
            }
        }
    };
    private HttpCallback<IncomingCallBean> incomingCallCallback = new HttpCallback() {
        @Override
        public void onData(BaseBean result) {
            handleIncomingCall((IncomingCallBean) result);
        }

        @Override
        public void onError(int errorCode, Throwable throwable) {
            getView().toast(R.string.net_error);
            ((Activity) getView().getContext()).finish();
        }

        @Override
        public void onFinish() {
            // Unlike the outgoing call, the incoming info request always calls onInit once it
            // has ended, whatever the reply or error.
            getView().onInit();
        }

        public void handleIncomingCall(IncomingCallBean callBean) {
            // Only the code is checked here, unlike the outgoing path, and the object goes to
            // setIncomingData as it is.
            if (1 == callBean.getCode()) {
                getView().setIncomingData(callBean.getObj());
            } else {
                getView().toast(callBean.getMsg());
                ((Activity) getView().getContext()).finish();
            }
        }
    };
    private HttpCallback<BaseBean> receiveCallCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onError(int errorCode, Throwable throwable) {
            getView().toast(R.string.net_error);
            // A network failure while answering ends the call through onHangup.
            getView().onHangup();
        }

        @Override
        public void onData(BaseBean result) {
            // Code 1 moves the view to the answered state. Codes 200173 and 200233 open dialogs
            // that lead to the membership or gold purchase screens without hanging up. Any other
            // code, for example 0, shows the server message and hangs up.
            switch (result.getCode()) {
                case 1:
                    getView().onReceive();
                    break;
                case 200173:
                    CommonDialogs.showChatNoVipDialog(getView().getContext(), getView().getContext().getString(R.string.video_chat_man_no_vip_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startMemberActivityForGender(getView().getContext());
                        }
                    });
                    break;
                case 200233:
                    CommonDialogs.showLackGoldDialog(getView().getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.startBuyGoldActivity(getView().getContext());
                        }
                    }, result.getMsg());
                    break;
                default:
                    getView().toast(result.getMsg());
                    getView().onHangup();
                    break;
            }
        }

        @Override
        public void onFinish() {
            // Runs after the reply or error has been handled, so the answer button, disabled in
            // receiveCall, is enabled again only once the request has ended.
            getView().setAnswerBtnEnable(true);
        }
    };
    /**
     * Errors are ignored entirely. Only a code of 1 updates the balance, which is read from the
     * result object.
     */
    private HttpCallback<GoldAccountResult> goldAccountCallback = new HttpCallback() {
        @Override
        public void onData(BaseBean result) {
            handleGoldAccount((GoldAccountResult) result);
        }

        @Override
        public void onError(int errorCode, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }

        public void handleGoldAccount(GoldAccountResult accountResult) {
            if (1 == accountResult.getCode()) {
                getView().setGoldAccount(accountResult.getObj().getGoldAccount());
            } else {
                getView().toast(accountResult.getMsg());
            }
        }
    };
    /**
     * Server id of the outgoing call, stored when the start_call reply succeeds.
     */
    private int callId;

    /**
     * One instance is created per settleCall, holding the IM target id until onFinish passes it
     * on.
     */
    private class ChatOverCallback implements HttpCallback {
        private String imTargetId;

        public ChatOverCallback(String imTargetId) {
            this.imTargetId = imTargetId;
        }

        @Override
        public void onData(BaseBean result) {
            onChatOverLoaded((ChatOverBean) result);
        }

        @Override
        public void onError(int errorCode, Throwable throwable) {
            // Network errors and non-1 codes both report through getChatOverError; only the non-1
            // code path also shows the server message.
            getView().getChatOverError();
        }

        @Override
        public void onFinish() {
            // The IM status query starts once the settlement request has ended, after its reply
            // or error has been handled.
            getImStatu(imTargetId);
        }

        public void onChatOverLoaded(ChatOverBean chatOverBean) {
            if (1 == chatOverBean.getCode()) {
                getView().setChatOverData(chatOverBean.getObj());
            } else {
                getView().toast(chatOverBean.getMsg());
                getView().getChatOverError();
            }
        }
    }


    /**
     * Holds the call summary and its conversation target until the online check replies. Request
     * errors and finish are ignored, so a failed check sends no summary.
     */
    private class CallSummaryCallback implements HttpCallback {
        private CallSummaryMessage summary;
        private String targetId;

        public CallSummaryCallback(CallSummaryMessage summary, String targetId) {
            this.summary = summary;
            this.targetId = targetId;
        }

        @Override
        public void onData(BaseBean result) {
            onStatusLoaded((CallStateBean) result);
        }

        @Override
        public void onError(int errorCode, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }

        public void onStatusLoaded(CallStateBean stateBean) {
            // With code 1, getObj() must be non-null. An online state of 0 skips sending.
            if (1 == stateBean.getCode()
                    && 0 != stateBean.getObj().getState()) {
                //对方在线时，把“无应答”改为“忙线”后再发送通话记录
                if (summary.getReason() == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE) {
                    summary.setReason(RongCallCommon.CallDisconnectedReason.BUSY_LINE);
                }
                // Sent as a private-conversation message to targetId. For example, state 1 with
                // reason REMOTE_NO_RESPONSE sends the summary as BUSY_LINE, while state 0 sends
                // nothing and leaves the reason as it was. Only onSuccess acts; progress, cancel,
                // error and attach events are ignored.
                RongIMClient.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, summary), null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int i) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        //发送成功后删除本地消息
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onAttached(Message message) {

                    }
                });
            }
        }
    }

}
