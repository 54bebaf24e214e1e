/*
 * Posts the end-of-call settlement for a chat session to video_chat/settlement, passing null as
 * the callback so nothing here reacts to the reply.
 */
package com.fenlezo.siye.base.mvp;

import android.content.Context;

import com.fenlezo.siye.im.video_chat.bean.ChatOverBean;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class VideoChatPresenter extends ApiPresenter{

    public void settleVideoChat(Context context,int id, long second_num, int to_user_id, int video, String access_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("duration",second_num);//通话时长
        params.put("to_user_id",to_user_id);//对方用户id
        // The video argument is sent under the key type.
        params.put("type",video);
        params.put("session",access_id);
        params.put("error_code", "");
        ApiClient.postJson(context, "video_chat/settlement", params, null, ChatOverBean.class);
    }
}
