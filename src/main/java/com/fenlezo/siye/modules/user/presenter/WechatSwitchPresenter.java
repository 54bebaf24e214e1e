/*
 * Sends a WeChat delete-switch value to wechat/del_switch and hands every reply to an ItemView,
 * whatever its code. Network errors and finish events are ignored, so the view hears nothing when
 * the request fails.
 */
package com.fenlezo.siye.modules.user.presenter;

import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.modules.user.bean.WxBean;
import com.fenlezo.siye.modules.user.view.ItemView;

import java.util.HashMap;

public class WechatSwitchPresenter extends BasePresenter<ItemView> {

    private HttpCallback<WxBean> callback = new HttpCallback<WxBean>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(int errno, Throwable e) {
        }

        @Override
        public void onData(WxBean wxBean) {
            handleData(wxBean);
        }

        public void handleData(WxBean wxBean) {
            // The reply reaches the view unfiltered, so any code check is left to onDataResult.
            getView().onDataResult(wxBean);
        }
    };

    public void setDelSwitch(int isDel) {
        HashMap<String, Object> map = new HashMap<>();
        // isDel is sent unchanged as is_del, with no range check here.
        map.put("is_del", isDel);
        ApiClient.postJson(getView().getContext(), "wechat/del_switch", map, callback, WxBean.class);
    }
    
}
