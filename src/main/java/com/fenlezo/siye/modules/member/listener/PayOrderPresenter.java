/*
 * Base presenter with two order calls keyed by the order tag, one to cancel and one to report
 * payment. Both pass a null callback, so neither hands a response back to the view.
 */
package com.fenlezo.siye.modules.member.listener;

import android.content.Context;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.net.ApiClient;

import java.util.HashMap;

public class PayOrderPresenter<V extends BaseView> extends BasePresenter<V> {


    public void cancelOrder(Context context, String b_tag) {
        HashMap<String, Object> params = new HashMap<>();
        // The tag comes from the created order, so the server knows which order to cancel.
        params.put("b_tag", b_tag);
        ApiClient.postJson(context, "order/cancel", params,
                null, BaseBean.class);
    }

    public void notifyPay(Context context, String b_tag, int payType, int totalFee) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("b_tag", b_tag);
        // The fee argument is sent under "code". HighVipPayActivity passes 9000 after Alipay
        // success and 0 after WeChat success.
        params.put("code", totalFee);
        params.put("type", payType);
        ApiClient.postJson(context, "order/pay_notify",
                params, null, BaseBean.class);
    }
}
