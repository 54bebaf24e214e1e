/*
 * Drives a contacts screen through three server calls: fetching the current contacts state,
 * switching a state flag on or off, and uploading a contacts payload for sync. Each request goes
 * through ApiClient with MoodStateBean as the response type, and each callback maps specific
 * numeric response codes onto PhoneView updates. The fetch reuses one callback held in a field,
 * while the toggle and the sync create a new callback per request so that each remembers the
 * requested on/off value. Apart from the sync toast, response codes not named in a switch produce
 * no view update.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.modules.mood.bean.MoodStateBean;
import com.fenlezo.siye.modules.user.view.PhoneView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class ContactsPresenter extends BasePresenter<PhoneView> {
    public void loadContacts() {
        // Sends no body parameters. The result arrives in ContactsStateCallback, which shows
        // content only for code 78.
        ApiClient.postJson(getView().getContext(), "contacts/get", (HashMap) null, contactsCallback, MoodStateBean.class);
    }

    public void updateState(final boolean isOpen) {
        // The flag is sent as 1 for open and 0 for closed, so updateState(true) posts state=1.
        HashMap<String, Object> params = new HashMap<>();
        if (isOpen) {
            params.put("state", 1);
        } else {
            params.put("state", 0);
        }
        ApiClient.postJson(getView().getContext(), "contacts/update_state", params, new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, Throwable e) {
                // On a transport failure the switch is set back to the opposite of what was
                // requested, with no data object.
                getView().updateSwitch(null, !isOpen);
            }

            public void handleUpdate(MoodStateBean bean) {
                // Code 79 confirms the change and passes the returned object with the requested
                // value. Code 200140 reverts the switch the same way an error does. Any other code
                // leaves the switch as it is.
                switch (bean.getCode()) {
                    case 79:
                        getView().updateSwitch(bean.getObj(), isOpen);
                        break;
                    case 200140:
                        getView().updateSwitch(null, !isOpen);
                        break;
                }
            }

            @Override
            public void onData(BaseBean t) {
                handleUpdate((MoodStateBean) t);
            }
        }, MoodStateBean.class);
    }

    public void syncContacts(String json_data, boolean isOpen) {
        // The raw JSON string is posted as the body through postWithTag rather than as a parameter
        // map. A fresh ContactsSyncCallback carries isOpen so that a failure can reset the view to
        // that value.
        ApiClient.postWithTag(getView().getContext(), "contacts/sync", json_data, new ContactsSyncCallback(isOpen), MoodStateBean.class);
    }

    /**
     * One instance serves every loadContacts call, so overlapping loads report into the same
     * handler.
     */
    private HttpCallback<MoodStateBean> contactsCallback = new ContactsStateCallback();

    private class ContactsStateCallback implements HttpCallback {

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            // A failed fetch replaces the content with the error view. A parsed response whose
            // code is not 78 changes nothing.
            getView().showErrorView();
        }

        public void handleState(MoodStateBean bean) {
            if (bean.getCode() == 78) {
                getView().showRealView();
                getView().onDataResult(bean);
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleState((MoodStateBean) t);
        }
    }

    private class ContactsSyncCallback implements HttpCallback {
        private boolean isOpen;

        public ContactsSyncCallback(boolean isOpen) {
            this.isOpen = isOpen;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(int code, Throwable e) {
            getView().onResetView(isOpen);
        }

        public void handleSync(MoodStateBean bean) {
            // The server message is shown for every sync response, before the code is checked.
            getView().toast(bean.getMsg());
            // Code 80 hands the returned object to the view as the updated phone data. Code 200142
            // resets the view the same way a transport error does.
            switch (bean.getCode()) {
                case 80:
                    getView().onUpdatePhones(bean.getObj());
                    break;
                case 200142:
                    getView().onResetView(isOpen);
                    break;
            }
        }

        @Override
        public void onData(BaseBean t) {
            handleSync((MoodStateBean) t);
        }
    }
}
