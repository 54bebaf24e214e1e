/*
 * Lets the user buy premium membership and follow the payment to its end. On create it registers
 * for EventBus events and asks the presenter for goods; onDataResult fills the list and shows or
 * hides each payment row from server flags. The pay button creates an order with pay type 1
 * (Alipay branch) or 2 (WeChat branch), and setVipOrder starts that payment and stores the order
 * tag. Alipay results come back through mHandler and WeChat results through WxPayResultEvent. Both
 * end in onPaySuccess, which notifies the server and closes the screen, or in onPayError, which
 * cancels the order by that tag.
 */
package com.fenlezo.siye.modules.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.adapter.HighVipAdapter;
import com.fenlezo.siye.modules.member.bean.PayResult;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.member.bean.VipPayResult;
import com.fenlezo.siye.modules.member.listener.HighVipPresenter;
import com.fenlezo.siye.modules.member.view.VipView;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.PayUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.wxapi.WxPayResultEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * func：高级会员充值
 */

public class HighVipPayActivity extends BaseActivity<VipView, HighVipPresenter>
        implements VipView {

    @BindView(R.id.rv_to_pay_data)
    RecyclerView rvNormalVip;
    @BindView(R.id.rl_alipay_type)
    RelativeLayout rlAliPayType;
    @BindView(R.id.btn_to_pay)
    MyGradientRoundButton btnToPay;
    @BindView(R.id.iv_high_tip)
    ImageView mIvHighTip;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rl_wx_pay_type)
    RelativeLayout rlWxPayType;
    /**
     * Holds the goods list. Its selected id is sent with the order, and 0 means nothing is
     * selected.
     */
    private HighVipAdapter adapter;
    /**
     * Order tag from the last order the server created. It stays empty until setVipOrder runs. It
     * is the key for notifyPay and cancelOrder.
     */
    private String b_tag;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls the base class's four-argument overload (layout, title, flag) rather than the
        // one-argument onCreate, hence the lint suppression.
        super.onCreate(savedInstanceState, R.layout.activity_high_vip_pay,
                R.string.high_vip, true);
        // Registration is needed to receive WeChat payment events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getPresenter().loadVipGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStatusEvent(WxPayResultEvent wxPayResultEvent) {
        // WeChat events that arrive before any order has set b_tag are ignored.
        if (!TextUtils.isEmpty(b_tag)) {
            if (wxPayResultEvent.isSuccess()) {
                // WeChat success reports type 2 and 0 as the total.
                onPaySuccess(2, 0);
            } else {
                onPayError();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initRealView(View realView) {
        // Views are bound here, so the bound fields are non-null only after initRealView.
        ButterKnife.bind(this);
        adapter = new HighVipAdapter(mContext);
        rvNormalVip.setLayoutManager(new LinearLayoutManager(mContext));
        rvNormalVip.setAdapter(adapter);

    }

    /**
     * Retry from the error view simply reloads the goods.
     */
    @Override
    protected void errorClick() {
        getPresenter().loadVipGoods();
    }
    @Override
    public HighVipPresenter createPresenter() {
        return new HighVipPresenter();
    }

    @Override
    public VipView createView() {
        return this;
    }

    @OnClick({R.id.btn_to_pay, R.id.rl_alipay_type, R.id.rb_alipay, R.id.rb_wxpay, R.id
            .rl_wx_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_pay:
                // A selected id of 0 means no goods were chosen, so no order is created.
                if (adapter.getSelectedId() == 0) {
                    toast(R.string.normal_no_select_tip);
                    return;
                }
                // Alipay also needs its row visible, i.e. enabled by the server. The button stays
                // disabled until the order callback's onFinish or onError turns it back on.
                if (rbAlipay.isChecked() && rlAliPayType.getVisibility() == View.VISIBLE) {
                    //支付宝支付
                    setBtnPayEnable(false);
                    getPresenter().createOrder(adapter.getSelectedId(), 1);
                    break;
                }

                // If neither branch matches, the click does nothing. Without the WeChat app, no
                // order is created and the button stays enabled.
                if (rbWxpay.isChecked()) {

                    if (MyApplication.getWxapi().isWXAppInstalled()) {
                        //微信支付
                        setBtnPayEnable(false);
                        getPresenter().createOrder(adapter.getSelectedId(), 2);
                    }else {
                        ToastUtils.show(mContext, mContext.getString(R.string.wx_unInstalled));
                    }

                }

                break;
            case R.id.rb_alipay:
            case R.id.rl_alipay_type:
                // The two radio buttons sit in separate rows, so exclusive selection is kept by
                // hand.
                rbWxpay.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.rb_wxpay:
            case R.id.rl_wx_pay_type:
                rbWxpay.setChecked(true);
                rbAlipay.setChecked(false);
                break;
        }
    }


    @Override
    public void onDataResult(VipPayResult vipPayResult) {
        // An empty or missing list leaves every view as it was, including the payment rows.
        if (SystemUtils.hasElementsList(vipPayResult.getData().getList())) {
            adapter.setDatas(vipPayResult.getData().getList());
            if (!TextUtils.isEmpty(vipPayResult.getData().getTipImage())) {
                ImageLoaderUtil.displayImage(mIvHighTip, vipPayResult.getData().getTipImage(), mContext);
                mIvHighTip.setVisibility(View.VISIBLE);
            } else
                mIvHighTip.setVisibility(View.GONE);
            // Status 0 shows the Alipay row; any other value hides it.
            rlAliPayType.setVisibility(vipPayResult.getData().getAlipayStatus() == 0 ? View.VISIBLE : View.GONE);
            // The WeChat row needs both a package match and status 0.
            if (AppPackageUtil.isPackageMatched())
                rlWxPayType.setVisibility(vipPayResult.getData().getWxpayStatus() == 0 ? View.VISIBLE : View.GONE);
            else
                rlWxPayType.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to PayUtils.payAlipay. Each message is read as a result map. A Handler built without
     * a Looper uses the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功


            if (TextUtils.equals(resultStatus, "9000")) {
                ViewUtils.showToast(mContext, getString(R.string.pay_success));
                onPaySuccess(1, Integer.valueOf(resultStatus));

            } else {
                ViewUtils.showToast(mContext, getString(R.string.pay_fail));
                onPayError();
            }
        }
    };


    @Override
    public void setVipOrder(int payType, VipOrder vipOrder) {
        // payType echoes the value given to createOrder. Other values start no payment but still
        // record the tag.
        if (payType == 1) {
            PayUtils.payAlipay(this, vipOrder, mHandler);
        } else if (payType == 2) {
            PayUtils.payWechat(mContext, vipOrder.getObj().getOrderInfo(), vipOrder.getObj().getMchId());
        }
        // Both result paths read this tag to notify or cancel the matching order.
        this.b_tag = vipOrder.getObj().getTag();
    }

    @Override
    public void setBtnPayEnable(boolean enable) {
        btnToPay.setEnabled(enable);
    }

    //支付成功后，通知服务器
    private void onPaySuccess(int type, int total) {
        getPresenter().notifyPay(mContext, b_tag, type, total);
        // Sets resume status 2 and posts VipFlags for other subscribers before the screen closes.
        UserPrefs.setResumeStatus(mContext, 2);
        EventBus.getDefault().post(new VipFlags(true, true));
        finish();
    }

    //支付失败后，通知服务器
    private void onPayError() {
        // Cancels the order named by the stored tag.
        getPresenter().cancelOrder(mContext, b_tag);
    }
}
