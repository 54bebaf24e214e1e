/*
 * The request starts in onCreate, and the presenter answers through the UserInfoView callbacks:
 * onDataResult fills the two lines, onDefaultData shows the page without them, and errorClick
 * repeats the same request. Each answer first switches to the real view, then sets each line with
 * showLine.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.ContactBean;
import com.fenlezo.siye.modules.user.presenter.AboutMePresenter;
import com.fenlezo.siye.modules.user.view.UserInfoView;

/**
 * About us: the contact QQ and e-mail from channel/about_me. A reply without contact data shows the
 * page with both lines hidden; a network failure shows the error view, and tapping it retries.
 */
public class AboutUsActivity extends BaseActivity<UserInfoView, AboutMePresenter> implements UserInfoView {

    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_about_us, R.string.lb_mfl_about_us);
        getPresenter().loadAboutMe();
    }

    @Override
    protected void initRealView(View view) {
        // Binds the fields to the inflated real view, so tvQq and tvEmail are usable only after
        // this runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void errorClick() {
        getPresenter().loadAboutMe();
    }

    @Override
    public AboutMePresenter createPresenter() {
        return new AboutMePresenter();
    }

    @Override
    public UserInfoView createView() {
        return this;
    }

    @Override
    public void onDataResult(ContactBean result) {
        showRealView();
        ContactBean.ContactDetail detail = result.getObj();
        // A missing obj counts as no QQ and no e-mail, so both lines are hidden.
        showLine(tvQq, R.string.about_us_qq, detail != null ? detail.getQq() : null);
        showLine(tvEmail, R.string.about_us_email, detail != null ? detail.getEmail() : null);
    }

    @Override
    public void onDataResult(Object data) {
        // The generic callback casts to ContactBean, so any other type throws ClassCastException.
        onDataResult((ContactBean) data);
    }

    @Override
    public void onDefaultData() {
        showRealView();
        tvQq.setVisibility(View.GONE);
        tvEmail.setVisibility(View.GONE);
    }

    private void showLine(TextView line, int formatRes, String value) {
        // Null and empty both hide the line; otherwise the value is put into the format string,
        // for example the QQ format with the QQ number.
        if (TextUtils.isEmpty(value)) {
            line.setVisibility(View.GONE);
        } else {
            line.setText(getString(formatRes, value));
            line.setVisibility(View.VISIBLE);
        }
    }
}
