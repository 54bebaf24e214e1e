/*
 * Collects a name and an 18-character ID, checks them locally, and after the user confirms a limit
 * notice asks CertifyPresenter to start certification. The presenter's result arrives in
 * onDataResult. A non-empty biz number there is posted as a sticky EventBus event. The returned
 * URL goes to doVerify, which opens the Alipay app through its URL scheme. If no app handles that
 * scheme, doVerify offers to open a download page in a browser instead.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.PayBean;
import com.fenlezo.siye.modules.user.presenter.CertifyPresenter;
import com.fenlezo.siye.modules.user.view.DetailView;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 支付宝认证
 */
public class IdentityAuthActivity extends BaseActivity<DetailView, CertifyPresenter> implements DetailView {

    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.tv_id)
    EditText tvId;

    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Matches a whole string made of one or more characters from the CJK ideograph range written
     * in the pattern, for use with matchRegular.
     */
    private String reg = "[\\u4e00-\\u9fa5]+";

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_identity_auth, R.string.id_auth);
        // Shows the form at once, since nothing has to load before it can be filled in.
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        ViewUtils.setOnClickThrottled(tvButton, new CallbackConsumer() {
            @Override
            public void call(Object object) {
                String name = tvName.getText().toString().trim();
                String id = tvId.getText().toString().trim();
                // The checks run in order on the trimmed text and stop at the first failure, each
                // with its own toast: empty name, empty ID, a one-character name, then an ID whose
                // length is not 18. Example: name "A" with an 18-character ID fails the third
                // check. Input of only spaces counts as empty.
                if (TextUtils.isEmpty(name)) {
                    toast(R.string.name_null);
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    toast(R.string.id_null);
                    return;
                }
                if (name.length() <= 1) {
                    toast(R.string.error_name);
                    return;
                }
                if (id.length() != 18) {
                    toast(R.string.error_id);
                    return;
                }
                // Nothing is sent until the user accepts this dialog. On acceptance the button is
                // disabled before the request starts, and the button is passed to the presenter.
                DialogFactory.showOkDialog(mContext, R.string.auth_num_limit_tip, R.string.ok_refer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvButton.setEnabled(false);
                        getPresenter().queryCertify(name, id, tvButton);
                    }
                });
            }
        });
    }

    @Override
    protected void errorClick() {
    }

    @Override
    public CertifyPresenter createPresenter() {
        return new CertifyPresenter();
    }

    @Override
    public DetailView createView() {
        return this;
    }

    /**
     * URL-encodes the given value and passes it as the url query parameter of an alipays deep
     * link. After launching the link this activity finishes, so pressing back does not return to
     * the form.
     */
    private void doVerify(String bizNo) {
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(bizNo);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
        } else {
            // With no handler for the scheme, a dialog offers to open the download page in a
            // browser. Declining only dismisses the dialog, and the form stays open.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 是否安装支付宝
     */
    private boolean hasApplication() {
        // Returns true when at least one activity resolves a VIEW intent for the alipays scheme.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDataResult(PayBean.PayInfo payInfo) {
        // The two steps are independent: an empty biz number skips only the post, and a null URL
        // skips only the launch. Posting sticky keeps the event for subscribers that register
        // later.
        if (!TextUtils.isEmpty(payInfo.getBizNo())) {
            EventBus.getDefault().postSticky(payInfo);
        }
        if (SystemUtils.isNotNull((Object) payInfo.getUrl())) {
            doVerify(payInfo.getUrl());
        }
    }

    /**
     * Compiles the pattern on every call. matches requires the whole content to fit the pattern,
     * so with reg an empty string, or one containing a Latin letter, returns false.
     */
    public static boolean matchRegular(String content, String patternStr) {
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(content);
        return m.matches();
    }
}
