/*
 * Shows the description of one privilege, passed in the intent as a VipGridViewData parcelable
 * under the DESC key. It has no presenter or view contract, so createPresenter and createView
 * return null. onCreate reads the extra and calls showRealView directly instead of starting a
 * load, and initRealView fills the image and the two texts from that extra.
 */
package com.fenlezo.siye.modules.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.bean.VipGridViewData;

public class PrivilegeDescActivity extends BaseActivity {

    /**
     * Intent extra key that callers must use when putting the VipGridViewData.
     */
    public static final String DESC = "desc";
    @BindView(R.id.iv_vip_id)
    ImageView mIvVipId;
    @BindView(R.id.tv_vip_tag)
    TextView mTvVipTag;
    @BindView(R.id.tv_vip_desc)
    TextView mTvVipDesc;
    private VipGridViewData mVipGridViewData;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pIcicle) {
        // This BaseActivity overload takes no trailing flag, unlike the other screens. The extra
        // is read before showRealView is called.
        super.onCreate(pIcicle, R.layout.activity_privilege_desc, R.string.privilege_desc);
        if(getIntent() != null){
            mVipGridViewData = getIntent().getParcelableExtra(DESC);
        }
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        // A missing extra, or an id of 0 or below, leaves the layout's default content in place.
        if (mVipGridViewData != null) {
            if(mVipGridViewData.getId() > 0){
                mIvVipId.setImageResource(mVipGridViewData.getDescImage());
                mTvVipTag.setText(mVipGridViewData.getInfo());
                mTvVipDesc.setText(mVipGridViewData.getDescPrivilege());

            }
        }
    }

    /**
     * Left empty because this screen loads nothing that could be retried.
     */
    @Override
    protected void errorClick() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
