/*
 * Settings screen with two entries, blacklist and shielded contacts, plus a back button, all
 * routed through one click handler. A red marker on the shielded-contacts entry is shown at
 * creation when PrefUtils.isRedResume returns true, and it is hidden once that entry is tapped.
 */
package com.fenlezo.siye.modules.user.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseNoPresenterActivity;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

public class SecretActivity extends BaseNoPresenterActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mfl_blacklist)
    MyFrameLayout mflBlacklist;
    @BindView(R.id.mfl_sheild_contacts)
    MyFrameLayout mflSheildContacts;
    @BindView(R.id.iv_red_sheild_contacts)
    ImageView ivRedSheildContacts;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
        ButterKnife.bind(this);
        // Applies translucent status-bar padding to the first child of the content root, which is
        // the root view inflated from activity_secret.
        StatusBarHelper.setTranslucentPadding(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (PrefUtils.isRedResume(mContext)) {
            ivRedSheildContacts.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(R.string.secret);
        ivBack.setVisibility(View.VISIBLE);
    }



    @OnClick({R.id.iv_back, R.id.mfl_blacklist, R.id.mfl_sheild_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mfl_blacklist:
                Navigator.startBlacklistActivity(mContext);
                break;
            case R.id.mfl_sheild_contacts:
                Navigator.startShieldContactsActivity(mContext);
                // Hides the marker only in this view; no preference is changed here, so the marker
                // appears again on the next creation while isRedResume still returns true.
                ivRedSheildContacts.setVisibility(View.GONE);
                break;

        }
    }
}
