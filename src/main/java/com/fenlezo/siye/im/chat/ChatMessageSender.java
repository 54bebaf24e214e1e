/*
 * Sends a note (小纸条) to another user in two server steps. checkBeforeSend posts to the check
 * endpoint, and when the reply code is 1 it shows a confirmation dialog whose button calls
 * sendChatMessage, which then posts to the send endpoint. Any other check code shows the server's
 * message as a toast, and network errors in either step show a general network error toast. The
 * Context passed to the constructor is used for every request, dialog and toast.
 */
package com.fenlezo.siye.im.chat;

import android.content.Context;
import android.view.View;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.HashMap;

public class ChatMessageSender {

    private Context context;

    public ChatMessageSender(Context context) {
        this.context = context;
    }

    /**
     * 发送小纸条前检测
     */
    public void checkBeforeSend(int toAccountId) {
        HashMap<String , Object> params = new HashMap<>();
        params.put("to_user_id", toAccountId);
        // A new SendCheckCallback keeps toAccountId, so the dialog's button sends to the same user
        // that was checked.
        ApiClient.postJson(context, "chat/send_chat_msg_check", params, new SendCheckCallback(toAccountId), BaseBean.class);
    }

    /**
     * 弹出小纸条成功后发送消息
     */
    public void sendChatMessage(int toAccountId) {
        HashMap<String , Object> params = new HashMap<>();
        params.put("to_user_id", toAccountId);
        // One shared callback is enough here because its handling does not depend on which user
        // the message went to.
        ApiClient.postJson(context, "chat/send_chat_msg", params, sendCallback, BaseBean.class);
    }

    private class SendCheckCallback implements HttpCallback<BaseBean> {

        private int toUserId;

        public SendCheckCallback(int toUserId) {
            this.toUserId = toUserId;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            // Code 1 means the send is allowed, and the user must still confirm in the dialog
            // before anything is sent.
            if (baseBean.getCode() == 1) {
                CommonDialogs.showSendSmsSureDialog(context, context.getString(R.string.chat_send_sms_sure_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendChatMessage(toUserId);
                    }
                });
            } else {
                // The cast picks the CharSequence overload of show, so the server's message text
                // is shown and not read as a resource id.
                ToastUtils.show(context, (CharSequence) baseBean.getMsg());
            }
        }
    }

    private HttpCallback<BaseBean> sendCallback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int requestType, Throwable error) {
            ToastUtils.show(context, R.string.net_error);
        }

        @Override
        public void onData(BaseBean baseBean) {
            // The server's message is shown whatever the reply code is.
            ToastUtils.show(context, (CharSequence) baseBean.getMsg());
        }
    };

}
