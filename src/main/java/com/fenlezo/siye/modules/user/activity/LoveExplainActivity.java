/*
 * Explains the "love" action for one profile, passed in as a Resume extra, and offers one button
 * whose action depends on the isWoman extra. When isWoman is false, the button follows the profile
 * if it is not yet followed and otherwise shows a VIP dialog. When it is true, the button asks the
 * presenter for the open tip instead. Instruction text is loaded on open and put into tvInstruMsg
 * by onBaseInstructionListResult. A successful follow posts FollowStatus(true) on the default
 * EventBus, and reFollowBtn shows the same VIP dialog as the already-followed branch.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.FollowStatus;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.presenter.FollowActionPresenter;
import com.fenlezo.siye.modules.user.view.FollowView;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class LoveExplainActivity extends BaseActivity<FollowView, FollowActionPresenter> implements InstructionListView, FollowView {
    /**
     * Intent extra keys under which callers put the Resume parcelable and the isWoman boolean.
     */
    public static final String RESUME = "resume";
    public static final String ISWOMAN = "isWoman";
    @BindView(R.id.tv_instru_msg)
    TextView tvInstruMsg;
    @BindView(R.id.iv_img_bg)
    ImageView ivImgBg;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.btn_love)
    Button btnLove;

    private Resume resume;
    private boolean isWoman;

    /**
     * Set in onCreate and used by the click handler and the dialogs to show them against this
     * activity.
     */
    private Context mContext;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_love_explain, R.string.love_her);
        mContext = this;
        // When the extra is absent, getBooleanExtra leaves isWoman false, so the button takes the
        // follow/VIP branch.
        if (getIntent() != null) {
            resume = getIntent().getParcelableExtra(RESUME);
            isWoman = getIntent().getBooleanExtra(ISWOMAN, false);
        }


        showRealView();
        // The instruction list arrives in onBaseInstructionListResult; the button does not wait
        // for it.
        getPresenter().loadInstructionList(2, false);
    }

    @Override
    protected void initRealView(View mRealContainer) {
        ButterKnife.bind(this);
        initClick();
    }

    private void initClick() {
        // The handler reads resume and isWoman only when clicked, so it uses the values read from
        // the intent in onCreate.
        ViewUtils.setOnClickThrottled(btnLove, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (!isWoman) {//我爱她
                    // Uses the isFollow value from the passed Resume; followSuccess does not
                    // update it, so a second tap after a successful follow still calls follow
                    // again.
                    if (!resume.getIsFollow()) {//没有关注，点击关注
                        getPresenter().follow(resume.getId());
                    } else {
                        // The dialog body is the VIP_POPUP_CENTENT preference, falling back to the
                        // fun_vip_tip string when that is not stored.
                        VipUtils.showResumeDialogForUser(mContext, getString(R.string.fun_high_vip_tip),
                                SharedPrefUtils.getString(mContext, AppConstants.VIP_POPUP_CENTENT, getString(R.string.fun_vip_tip)), resume);
                    }
                } else {//她爱我 请求开通会员说明
                    getPresenter().loadLoveOpenTip(resume.getId());
                }
            }
        });
    }

    @Override
    protected void errorClick() {

    }

    @Override
    public FollowActionPresenter createPresenter() {
        return new FollowActionPresenter();
    }

    @Override
    public FollowView createView() {
        return this;
    }

    @Override
    public void reFollowBtn() {
        // Shows the same VIP dialog as a tap on an already-followed profile.
        VipUtils.showResumeDialogForUser(mContext, getString(R.string.fun_high_vip_tip),
                SharedPrefUtils.getString(mContext, AppConstants.VIP_POPUP_CENTENT, getString(R.string.fun_vip_tip)), resume);
    }

    @Override
    public void followSuccess() {
        // Only the event is posted; the local resume still reports not followed.
        EventBus.getDefault().post(new FollowStatus(true));
    }

    @Override
    public void onBaseInstructionListResult(InstructionListResult result) {
        // Text is set only when the list has elements; an empty or missing list leaves tvInstruMsg
        // unchanged.
        if (SystemUtils.hasElementsArrayList(result.getList())) {
            //说明文字非空，显示至ui指定位置
            InfoShow.showInstruListData(result.getList(), tvInstruMsg, true);
        }
    }
}
