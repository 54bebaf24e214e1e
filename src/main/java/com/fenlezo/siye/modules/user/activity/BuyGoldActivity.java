/*
 * Screen for buying gold coins. It loads the gold info through GoldPresenter, shows the balance,
 * hint and package list, and lets the user pick a package and a payment channel. The pay button
 * asks the presenter for an order with channel 1 (Alipay) or 2 (WeChat), and dealToPay then
 * launches that payment and keeps the order tag in b_tag. Alipay results come back on mHandler and
 * WeChat results as a WxPayResultEvent over EventBus. Both paths end in onPaySuccess or
 * onPayError, which report or cancel the order by that tag.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.VipOrder;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.member.bean.PayResult;
import com.fenlezo.siye.modules.user.adapter.BuyGoldAdapter;
import com.fenlezo.siye.modules.user.bean.GoldInfoBean;
import com.fenlezo.siye.modules.user.presenter.GoldPresenter;
import com.fenlezo.siye.modules.user.view.PayView;
import com.fenlezo.siye.other_type.eventbus_class.BuyGoldEvent;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.PayUtils;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.wxapi.WxPayResultEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 金币购买界面
 */

public class BuyGoldActivity extends BaseActivity<PayView, GoldPresenter> implements PayView {
    /**
     * Intent extra for the source page; the value 2 hides the balance row and closes the screen
     * after a successful payment.
     */
    public static final String FROM_TYPE = "from_type";
    /**
     * Boolean intent extra; when true, a successful payment closes the screen instead of reloading
     * the gold info.
     */
    public static final String ISFINISHACTIVITY = "isFinishActivity";
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.iv_red_detail)
    ImageView iv_red_detail;

    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.rv_to_pay_data)
    RecyclerView rvToPayData;
    @BindView(R.id.tv_gold_hint)
    TextView tv_gold_hint;
    @BindView(R.id.btn_wx_upload)
    Button btn_wx_upload;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;

    @BindView(R.id.rl_alipay_type)
    RelativeLayout rlAlipayType;
    @BindView(R.id.rl_wx_pay_type)
    RelativeLayout rlWxPayType;

    @BindView(R.id.rl_gold_balance)
    RelativeLayout rlGoldBalance;
    private BuyGoldAdapter adapter;
    /**
     * Id of the last valid package tapped; the order itself uses adapter.getSelectedId().
     */
    private int selectId;
    /**
     * Set once the first non-default package is picked, so the default flags are cleared only one
     * time.
     */
    private boolean isSelectOther = false;
    // 支付serverId
    private String b_tag;
    // 来源页面类型
    private int fromType;

    /**
     * Server text shown when an unavailable package is tapped; when empty, the no_buy string is
     * shown instead.
     */
    private String limit_msg;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base overload that takes the layout and title, which is why the missing-super
        // lint is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_buy_gold, R.string.gold);
        mContext = this;
        // Registration must be matched by the unregister in onDestroy; until then every posted
        // MessageType and WxPayResultEvent reaches this screen.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra(FROM_TYPE, 0);
        }
        getPresenter().loadGold();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageType messageType) {
        if (messageType != null && "GOLD_DETAIL".equals(messageType.getType())) {
            initRed();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStatusEvent(WxPayResultEvent event) {
        // A WeChat result counts only after dealToPay has stored an order tag, so events that
        // arrive with no order from this screen are ignored.
        if (!TextUtils.isEmpty(b_tag)) {
            if (event.isSuccess()) {
                // Channel 2 reports result code 0, because WeChat gives no status string here.
                onPaySuccess(2, 0);
            } else {
                onPayError();
            }
        }
    }

    @OnClick({R.id.btn_wx_upload, R.id.tv_ok, R.id.rb_wxpay, R.id.rb_alipay, R.id.rl_alipay_type, R.id.rl_wx_pay_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Navigator.startGoldDetailActivity(mContext);
                break;
            case R.id.btn_wx_upload:
                // A selected id of 0 means no package is picked.
                if (adapter != null && adapter.getSelectedId()!=0) {
                    // Alipay is used only while its row is shown, since dealGoldInfo can hide it
                    // from the server switch.
                    if (rbAlipay.isChecked() && rlAlipayType.getVisibility() == View.VISIBLE){
                        // Disables the button to block a second order; onReBtn enables it again.
                        view.setEnabled(false);
                        getPresenter().createGoldOrder(adapter.getSelectedId(), 1);
                    } else if (rbWxpay.isChecked()) {
                        // If WeChat is not installed, the button stays enabled and no order is
                        // made.
                        boolean isInstalled = MyApplication.getWxapi().isWXAppInstalled();
                        if (!isInstalled) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.wx_unInstalled));
                            return;
                        }
                        view.setEnabled(false);
                        getPresenter().createGoldOrder(adapter.getSelectedId(), 2);
                    }
                } else {
                    // If neither radio is checked, no branch runs and the button stays as it was.
                    view.setEnabled(true);
                    toast(R.string.please_select_gold);
                }

                break;
            case R.id.rb_wxpay:
            // The radio and its whole row act the same, and each keeps the two radios exclusive by
            // hand.
            case R.id.rl_wx_pay_type:
                rbWxpay.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.rb_alipay:
            case R.id.rl_alipay_type:
                rbWxpay.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        tv_ok.setTextColor(getResources().getColor(R.color.c_66));
        tv_ok.setTextSize(14);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText(R.string.gold_detail);
        initRed();
        // Source type 2 hides the balance row.
        if (fromType == 2) {
            rlGoldBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataResult(GoldInfoBean goldInfoBean) {
        // A null payload leaves the screen as it is.
        if (goldInfoBean.getObj() != null) {
            dealGoldInfo(goldInfoBean.getObj());
        }
    }

    private void dealGoldInfo(GoldInfoBean.GoldInfo info) {
        limit_msg = info.getLimitMsg();
        // The sum is turned into a string for the count label.
        ViewUtils.setCountLabel(mContext, tvGoldCount, info.getGoldSum() + "");
        tv_gold_hint.setText(info.getGoldInfo());
        rvToPayData.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is only created for a non-empty list, so adapter can stay null, and onClick
        // checks it before reading a selection.
        if (SystemUtils.hasElementsList(info.getList())) {
            adapter = new BuyGoldAdapter(mContext, buyListener, info.getList());
            rvToPayData.setAdapter(adapter);
        }
        // A switch value of 0 shows the channel and any other value hides it; WeChat also needs
        // the package check to pass.
        rlAlipayType.setVisibility(info.getXzSwitch() == 0 ? View.VISIBLE : View.GONE);
        if (AppPackageUtil.isPackageMatched()) {
            rlWxPayType.setVisibility(info.getXwSwitch() == 0 ? View.VISIBLE : View.GONE);
        } else {
            rlWxPayType.setVisibility(View.GONE);
        }
    }


    /**
     * @描述 购买
     */
    private View.OnClickListener buyListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tapped view carries its GiftItem as its tag.
            GoldInfoBean.GoldInfo.GiftItem item = (GoldInfoBean.GoldInfo.GiftItem) v.getTag();
            if (item.isValid()) {
                //将金币item暂存其id
                selectId = item.getId();
                //如果不是推荐选中的项
                if (item.getIsDefault() == 0 && !isSelectOther) {
                    for (GoldInfoBean.GoldInfo.GiftItem each : adapter.getItems()) {
                        each.setIsDefault(0);
                    }
                    isSelectOther = true;
                }
                adapter.setSelectedId(selectId);
            } else {
                // The view is disabled around the dialog call and enabled again right after it.
                v.setEnabled(false);
                if (!TextUtils.isEmpty(limit_msg)) {
                    CommonDialogs.showMessageOk(mContext, limit_msg, R.string.ok_know);
                    v.setEnabled(true);
                } else {
                    CommonDialogs.showMessageOk(mContext, getString(R.string.no_buy), R.string.ok_know);
                    v.setEnabled(true);
                }
            }
        }
    };



    @Override
    public void dealToPay(int payWay, VipOrder vipOrder) {
        if (payWay == 1) {
            // The Alipay result is delivered later to mHandler.
            PayUtils.payAlipay(this, vipOrder, mHandler);
        } else if (payWay == 2) {
            PayUtils.payWechat(mContext, vipOrder.getObj().getPrepayId(), vipOrder.getObj().getMchId());
        }
        // The tag is stored for both channels; the result handlers use it to notify or cancel this
        // order.
        b_tag = vipOrder.getObj().getTag();
    }

    @Override
    public void onReBtn() {
        // Enables the pay button that onClick disabled before creating the order.
        ViewUtils.enableView(btn_wx_upload);
    }

    @Override
    protected void errorClick() {
        if (getPresenter()!=null) {
            // Retries loading the gold info from the error view.
            getPresenter().loadGold();
        }
    }

    @Override
    public GoldPresenter createPresenter() {
        return new GoldPresenter();
    }

    @Override
    public PayView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRed() {
        //金币
        iv_red_detail.setVisibility(PrefUtils.isRedFlagSet(mContext, "red_gold_detail") ? View.VISIBLE
                : View.GONE);
    }

    private void onPaySuccess(int payWay, int resCode) {
        if (null != mContext) {
            // Reports the payment with the order tag, channel and result code (9000 for Alipay, 0
            // for WeChat).
            getPresenter().notifyPay(mContext, b_tag, payWay,resCode);
        }
        // Tells other screens that gold was bought.
        EventBus.getDefault().post(new BuyGoldEvent(true));
        if (getIntent().getBooleanExtra(ISFINISHACTIVITY, false) || fromType == 2) {
            finish();
        } else {
            // Otherwise reloads so the balance and the list show the purchase.
            getPresenter().loadGold();
        }
    }

    private void onPayError() {
        // Any failed payment cancels the order by its tag.
        getPresenter().cancelOrder(mContext, b_tag);
    }

    /**
     * @描述 支付宝支付结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a string map of the Alipay result.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" counts as success; any other value, including null,
            // cancels the order.
            if (TextUtils.equals(resultStatus, "9000")) {
                ViewUtils.showToast(MyApplication.getContext(), getString(R.string.pay_success));
                onPaySuccess(1, 9000);
            } else {
                ViewUtils.showToast(MyApplication.getContext(), getString(R.string.pay_fail));
                onPayError();
            }
        }
    };
}
