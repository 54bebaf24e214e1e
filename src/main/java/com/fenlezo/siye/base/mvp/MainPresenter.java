/*
 * Presenter for SignInView that loads contact state and uploads the phone's contact list.
 * syncPhones starts PhonesListAsyncTask, whose listCallback posts the collected string to
 * contacts/sync with SyncCallback; contacts/get uses the shared contactsCallback. Both callbacks
 * read getView() at response time, so the view must still be attached when replies arrive.
 */
package com.fenlezo.siye.base.mvp;

import android.app.Dialog;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.view.SignInView;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.other_type.asynctask.PhonesListAsyncTask;

import java.util.HashMap;

public class MainPresenter extends ApiPresenter<SignInView> {

    public void loadContacts(){
        ApiClient.postJson(getView().getContext(), "contacts/get",
                (HashMap<String, Object>) null,contactsCallback, MoodStateBean.class);
    }

    public void syncPhones(Dialog dialog) {
        PhonesListAsyncTask task = new PhonesListAsyncTask(getView().getContext(), new PhonesListAsyncTask.PhonesListListener() {
            @Override
            public void listCallback(String result) {
                // Runs when the task hands back its result string, which is passed unchanged to
                // postWithTag.
                ApiClient.postWithTag(getView().getContext(), "contacts/sync", result, new SyncCallback(), MoodStateBean.class);
            }
        }, true);
        task.execute();
        // The dialog closes as soon as the task starts, not when the sync finishes.
        if (null != dialog) dialog.dismiss();
    }
    private HttpCallback<MoodStateBean> contactsCallback = new HttpCallback<MoodStateBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onData(MoodStateBean result) {
            handleResult(result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
        }

        public void handleResult(MoodStateBean obj) {
            switch (obj.getCode()) {
                // Only code 78 reaches the view; other codes and errors are dropped.
                case 78:
                    getView().onShieldResult(obj);
                    break;
            }
        }
    };

    private class SyncCallback implements HttpCallback<MoodStateBean> {

        @Override
        public void onFinish() {
            // Tied to onFinish rather than onData, so it does not depend on which code came back.
            getView().onGetGreetData();
        }

        @Override
        public void onData(MoodStateBean result) {
            handleResult(result);
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            getView().toast(R.string.get_fail);
        }

        public void handleResult(MoodStateBean obj) {
            switch (obj.getCode()) {
                case 80:
                    getView().toast(obj.getMsg());
                    break;

                case 200142:
                    getView().toast(obj.getMsg());
                    break;
            }
        }
    }
}
