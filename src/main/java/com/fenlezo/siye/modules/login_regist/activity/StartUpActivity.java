/*
 * Launch screen that prepares local state and then routes the user onward. onCreate makes sure a
 * random key is stored and hands each saved video chat record to the presenter for checking. It
 * calls checkPayType only when isSaveCheckEnabled is true and always calls interceptSimulator. It
 * then either shows the privacy dialog or calls isToMain right away. isToMain picks the main
 * screen or the guide by login state and finishes this activity, while page links chosen in the
 * dialog come back through onWebInfo.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.WebInfoResponse.WebInfo;
import com.fenlezo.siye.base.mvp.ApiPresenter;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.im.video_chat.bean.VideoChatSession;
import com.fenlezo.siye.modules.login_regist.view.SelectView;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.RandomUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

public class StartUpActivity extends BaseContentActivity<SelectView, ApiPresenter<SelectView>> implements WebInfoView, SelectView {

    /**
     * Remembers which page the dialog asked for, since onWebInfo arrives later with only the page
     * data and must pick the title from this value.
     */
    private int webClickType;
    private Context mContext;

    @Override
    protected void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        mContext = this;
        // A key is generated only when none is stored, so later launches keep the same one.
        if (TextUtils.isEmpty(PrefUtils.getSingleKey(mContext))) {
            PrefUtils.setSingleKey(mContext, RandomUtils.randomAlphanumeric());
        }
        // Each stored record is passed to the presenter in list order; an empty list skips this
        // step entirely.
        for (int i = 0; i < PrefUtils.getVideoChatRecords(mContext).size(); i++) {
            getPresenter().verifyVideoChat(mContext, (VideoChatSession) PrefUtils.getVideoChatRecords(mContext).get(i));
        }
        if (AppPackageUtil.isSaveCheckEnabled()) {
            getPresenter().checkPayType();
        }
        getPresenter().interceptSimulator();

        // Until the user agrees, only the third listener leads on. The first two open the
        // agreement and privacy pages that web_page/get names, and the dialog stays up.
        if (!PrefUtils.isAgreeYsAndXy(mContext)) {
            CommonDialogs.showPrivacyPolicyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webClickType = 1;
                    getPresenter().loadWebPage(webClickType);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webClickType = 24;
                    getPresenter().loadWebPage(webClickType);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement is saved before leaving, so later launches take the else branch
                    // and skip the dialog.
                    PrefUtils.setAgreeYsAndXy(mContext);
                    isToMain();
                }
            });
        } else {
            isToMain();
        }

    }

    @Override
    public ApiPresenter<SelectView> createPresenter() {
        return new ApiPresenter<>();
    }

    @Override
    public SelectView createView() {
        return this;
    }

    private void isToMain() {
        if (PrefUtils.isLoggedIn(mContext)) {
            Navigator.startMainActivity(mContext);
        } else {
            Navigator.logoutAndOpenGuide(mContext);
        }
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, so the user cannot leave this screen
        // by key while the dialog is up or routing is pending.
        return true;
    }

    @Override
    public void onWebInfo(WebInfo webInfo) {

        // A missing page or an empty URL is ignored and nothing opens.
        if (webInfo == null || TextUtils.isEmpty(webInfo.getUrl())) return;
        // 1: user agreement page, 24: privacy policy page
        if (webClickType == 1) {
            Navigator.startWebActivity(mContext, getString(R.string.xieyi_title), webInfo.getUrl());
        } else if (webClickType == 24) {
            Navigator.startWebActivity(mContext, getString(R.string.yinsi_title), webInfo.getUrl());
        }
    }

}
