/*
 * Fetches the user's resume and, on code 1, saves it through UserPrefs and posts it on the default
 * EventBus as a ResumeHolder for any subscriber. The two loadResume overloads differ only in
 * whether a ResumeListener is attached. Without a listener the call still saves and broadcasts but
 * reports nothing back.
 */
package com.fenlezo.siye.base.mvp;

import android.content.Context;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.main.bean.ResumeHolder;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ResumeHelper {

    private Context context;

    public ResumeHelper(Context context) {
        this.context = context;
    }

    public void loadResume(){
        ApiClient.postJson(context, "resume/get", (HashMap<String, Object>) null, new ResumeCallback(), ResumeResult.class);
    }

    public void loadResume(ResumeListener listener){
        ApiClient.postJson(context, "resume/get", (HashMap<String, Object>) null, new ResumeCallback(listener), ResumeResult.class);
    }

    private class ResumeCallback implements HttpCallback {

        private ResumeListener listener;

        public ResumeCallback() {
        }

        public ResumeCallback(ResumeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean result) {
            // The cast holds because both loadResume calls request ResumeResult.
            handleResult((ResumeResult) result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            e.printStackTrace();
            if(null != listener){
                listener.onFail();
            }
        }

        public void handleResult(ResumeResult obj) {
            if (obj.getCode() == 1) { //请求成功
                //保存用户资料
                UserPrefs.saveAllResume(context, obj.getObj());
                EventBus.getDefault().post(new ResumeHolder(obj.getObj()));
                if(null != listener){
                    listener.onSuccess();
                }
            } else { //获取失败
                // Any code other than 1 counts as failure, the same as a network error.
                if(null != listener){
                    listener.onFail();
                }
            }
        }
    }

    public interface ResumeListener {
        public void onSuccess();
        public void onFail();
    }
}
