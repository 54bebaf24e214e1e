/*
 * Lets the user pick a normal VIP price plan and pay for it through Alipay. VipListPresenter loads
 * the plans into NormalVipAdapter through onDataResult. Pressing pay with a plan selected disables
 * the button and asks the presenter for an order; the order comes back through setVipOrder, which
 * starts the payment. The payment result arrives at mHandler, which confirms or cancels the order
 * using the tag saved from that order. On success it also stores the member status and posts a
 * VipFlags refresh before closing.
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
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.member.adapter.NormalVipAdapter;
import com.fenlezo.siye.modules.member.view.VipPriceView;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.member.bean.VipPriceResult;
import com.fenlezo.siye.modules.member.bean.PayResult;
import com.fenlezo.siye.modules.member.listener.VipListPresenter;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.PayUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通会员
 */

public class NormalVipPayActivity extends BaseActivity<VipPriceView, VipListPresenter>
        implements VipPriceView  {
    @BindView(R.id.rv_to_pay_data)
    RecyclerView rvNormalVip;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_normal_tip)
    ImageView mIvNormalTip;
    @BindView(R.id.rl_alipay_type)
    RelativeLayout rlAliPayType;
    @BindView(R.id.btn_to_pay)
    MyGradientRoundButton btnToPay;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rl_wx_pay_type)
    RelativeLayout rlWxPayType;
    private NormalVipAdapter adapter;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pIcicle) {
        super.onCreate(pIcicle, R.layout.activity_normal_vip_pay, R.string.normal_vip, true);
        getPresenter().loadVipList();
    }

    @Override
    protected void initRealView(View view) {
        // Views are bound against the activity itself, whereas MemberManActivity binds against the
        // passed root view.
        ButterKnife.bind(this);

        //隐藏微信支付
        rlWxPayType.setVisibility(View.GONE);
        adapter = new NormalVipAdapter(mContext);
        rvNormalVip.setLayoutManager(new LinearLayoutManager(mContext));
        rvNormalVip.setAdapter(adapter);
    }

    @Override
    protected void errorClick() {
        getPresenter().loadVipList();
    }

    @Override
    public VipListPresenter createPresenter() {
        return new VipListPresenter();
    }

    @Override
    public VipPriceView createView() {
        return this;
    }


    /**
     * Only a non-empty list updates the screen; an empty or missing list leaves both the adapter
     * and the tip image untouched. The tip image is shown only when getObj() exists and its image
     * URL is non-empty.
     */
    @Override
    public void onDataResult(VipPriceResult vipPriceResult) {
        if (SystemUtils.hasElementsList(vipPriceResult.getList())) {
            adapter.setItems(vipPriceResult.getList());
            if (vipPriceResult.getObj() != null && !TextUtils.isEmpty(vipPriceResult.getObj().getTipImage())) {
                ImageLoaderUtil.displayImage(mIvNormalTip, vipPriceResult.getObj().getTipImage(), mContext);
                mIvNormalTip.setVisibility(View.VISIBLE);
            } else {
                mIvNormalTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping either a radio button or its surrounding row sets both buttons by hand, so exactly
     * one of the pair stays checked.
     */
    @OnClick({R.id.btn_to_pay, R.id.rb_alipay, R.id.rb_wxpay,
            R.id.rl_alipay_type, R.id.rl_wx_pay_type})
    public void onViewClicked(View source) {
        switch (source.getId()) {
            case R.id.btn_to_pay:
                // A getSelectedId() of 0 means no plan is chosen. Otherwise the button is disabled
                // first, so repeated taps cannot create more orders while one is pending; it is
                // enabled again only through setBtnPayEnable.
                if (adapter.getSelectedId() == 0) {
                    toast(R.string.normal_no_select_tip);
                } else {
                    setBtnPayEnable(false);
                    getPresenter().createOrder(adapter.getSelectedId());
                }
                break;
            case R.id.rb_alipay:
            case R.id.rl_alipay_type:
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

    /**
     * Tag of the current order, saved in setVipOrder and read by mHandler to notify or cancel that
     * same order. It has to be set before the payment result message is handled.
     */
    private String b_tag;
    /** 创建订单 */
    @Override
    public void setVipOrder(VipOrder order) {
        //支付宝支付
        PayUtils.payAlipay(this, order, mHandler);
        b_tag = order.getObj().getTag();
    }

    /**
     * msg.obj is read as the Map<String, String> that PayResult parses to obtain the result
     * status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = null;
            /** 支付宝支付 */
            payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only the exact status string "9000" counts as success, and TextUtils.equals sends a
            // null status to the failure branch. On success the presenter is told with flag 1 and
            // code 9000, UserPrefs stores status 1, and VipFlags(true) is posted before this
            // screen closes. Any other status cancels the order with the saved tag and leaves the
            // screen open.
            if (TextUtils.equals(resultStatus, "9000")) {
                ViewUtils.showToast(mContext, getString(R.string.pay_success));
                getPresenter().notifyPay(mContext, b_tag, 1, Integer.valueOf("9000"));
                UserPrefs.setResumeStatus(mContext, 1);
                //更新会员状态
                EventBus.getDefault().post(new VipFlags(true));
                finish();
            } else {
                ViewUtils.showToast(mContext, getString(R.string.pay_fail));
                getPresenter().cancelOrder(mContext, b_tag);
            }
        }
    };

    /**
     * This is declared by VipPriceView, so code holding the view can toggle the pay button as well
     * as onViewClicked.
     */
    @Override
    public void setBtnPayEnable(boolean enable) {
        btnToPay.setEnabled(enable);
    }
}
