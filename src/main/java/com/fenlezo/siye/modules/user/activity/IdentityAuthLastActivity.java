/*
 * Shows the result of an identity check. A sticky PayBean.PayInfo event supplies a business
 * number, CertifyResultPresenter queries that number, and the returned message is written into
 * tvAuthLast. The event subscription must be in place before the query runs, and it is dropped in
 * onDestroy. The error view retries the same query, and the button closes the screen.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.PayBean;
import com.fenlezo.siye.modules.user.presenter.CertifyResultPresenter;
import com.fenlezo.siye.modules.user.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityAuthLastActivity extends BaseActivity<EmptyView, CertifyResultPresenter> implements EmptyView {

    /**
     * Set only by bizNoEvent. If no PayInfo event has been posted, it stays null and no query is
     * sent.
     */
    private String bizNo;
    @BindView(R.id.tv_auth_last)
    TextView tvAuthLast;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_identity_auth_last, R.string.identity_auth);
        // Registering delivers any already-posted sticky PayInfo at once on this thread (POSTING),
        // so bizNo is filled before the check below. Moving the check above this line would skip
        // the query.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(bizNo)) {
            getPresenter().queryCertifyResult(bizNo);
        }
    }

    @Override
    protected void initRealView(View realView) {
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void bizNoEvent(PayBean.PayInfo payInfo) {
        this.bizNo = payInfo.getBizNo();
    }

    @Override
    protected void errorClick() {
        // Retries with the same number, and only when one was received.
        if (!TextUtils.isEmpty(bizNo)) {
            getPresenter().queryCertifyResult(bizNo);
        }
    }

    @Override
    public CertifyResultPresenter createPresenter() {
        return new CertifyResultPresenter();
    }

    @Override
    public EmptyView createView() {
        return this;
    }

    @Override
    public void onDataResult(BaseBean bean) {
        // Shows the message text of the returned bean as the result.
        tvAuthLast.setText(bean.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        finish();
    }
}
