/*
 * Lets the user pick a photo and upload it as the avatar, for the three FROM_TYPE entry points.
 * The gallery callback records the chosen path in imagePath and restyles the upload button. The
 * button passes that path to AvatarPresenter, and the result comes back through onUploadResult or
 * onUploadError. fromType and isUpdateResume decide what follows an upload: saving prefs, EventBus
 * posts, or clearing a red flag. Back asks for confirmation once a photo has been picked.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.HeadImage;
import com.fenlezo.siye.modules.user.bean.HeadImageInfo;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.presenter.AvatarPresenter;
import com.fenlezo.siye.modules.user.view.UploadView;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.BottomTipsView;
import com.fenlezo.siye.widge.HeadTipView;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class UploadHeadActivity extends BaseContentActivity<UploadView, AvatarPresenter> implements InstructionListView, UploadView {

    public static final int UNCOMMIT_TYPE = 1;//未投简历时上传头像
    public static final int EDITINFO_TYPE = 0;//进入修改头像界面
    public static final int REG_HEAD_TYPE = 2;//注册
    public static final String FROM_TYPE = "from_type";
    /**
     * Intent key read into isUpdateResume, which decides whether a successful upload clears the
     * red_resume flag.
     */
    public static final String ISUPDATERESUME = "isModifyNickname";
    public static final String AVATAR_URL = "avatar_url";//头像地址
    @BindView(R.id.iv_upload)
    ImageView mIvUpload;//展示图片View
    @BindView(R.id.fl_upload_image)
    FrameLayout mFlUploadImage;
    @BindView(R.id.btn_upload)
    MyGradientRoundButton mBtnUpload;
    @BindView(R.id.tip_view)
    HeadTipView mTipView;
    @BindView(R.id.btv_desc)
    BottomTipsView btvDesc;
    @BindView(R.id.tv_upload_fail_tip)
    TextView tvUploadFailTip;
    private Context mContext;
    private ImagePickerUtils photoUtils = null;
    private int fromType;//类型
    /**
     * Stays null until a photo is picked; a non-empty value makes back ask for confirmation.
     */
    private String imagePath;//图片地址
    private String regAvatarImage;//注册接口返回的头像地址
    private boolean isUpdateResume;

    private GalleryCallback callback = new GalleryCallback() {
        @Override
        public void onPhotoListResult(final int requestCode, final List<PhotoInfo> photoList) {
            // Null or empty lists are ignored; otherwise only the first photo is used.
            if (photoList != null && photoList.size() > 0) {
                imagePath = photoList.get(0).getPhotoPath();
                if (!TextUtils.isEmpty(imagePath)) {
                    GlideImageLoader.loadSecondTransformedFile(mIvUpload, new File(imagePath), mContext);
                    // The gradient and black text mark the button as ready once a file is
                    // previewed, and any earlier failure tip is hidden.
                    mBtnUpload.setGradientColors(mContext.getResources().getColor(R.color.btn_color_start), mContext.getResources().getColor(R.color.btn_color_end));
                    mBtnUpload.setTextColor(mContext.getResources().getColor(R.color.black));
                    tvUploadFailTip.setVisibility(View.GONE);
                } else {
                    // An empty path styles the button with the c_f5 and c_aa colours, and
                    // imagePath stays empty.
                    mBtnUpload.setGradientColors(mContext.getResources().getColor(R.color.c_f5), mContext.getResources().getColor(R.color.c_f5));
                    mBtnUpload.setTextColor(mContext.getResources().getColor(R.color.c_aa));
                }
            }
        }

        @Override
        public void onStringResult(final int requestCode, final String resultList) {

        }
    };

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_upload_head_image, R.string.upload_head);
        mContext = this;
        if (getIntent() != null) {
            // A missing extra falls back to EDITINFO_TYPE, so a plain launch behaves as the edit
            // flow.
            fromType = getIntent().getIntExtra(FROM_TYPE, EDITINFO_TYPE);
            isUpdateResume = getIntent().getBooleanExtra(ISUPDATERESUME, false);
            regAvatarImage = getIntent().getStringExtra(AVATAR_URL);
        }
        showRealView();
    }

    @Override
    protected void initRealView(View paramView) {
        ButterKnife.bind(this);
        photoUtils = new ImagePickerUtils(null, callback, this);
        // Requests instruction list 5; its message and tips come back through
        // onBaseInstructionListResult.
        getPresenter().loadInstructionList(5, false);
        // An avatar URL from the intent takes priority. The stored UserPrefs.getResumeTitle value
        // is shown only outside the registration flow, so registration without a URL loads nothing
        // here.
        if (!TextUtils.isEmpty(regAvatarImage)) {
            //注册走流程，刷新头像
            ImageLoaderUtil.displayRoundedImageDp(mContext, mIvUpload, regAvatarImage);
        } else if (!TextUtils.isEmpty(UserPrefs.getResumeTitle()) && fromType != REG_HEAD_TYPE) {
            //修改头像
            ImageLoaderUtil.displayRoundedImageDp(mContext, mIvUpload, UserPrefs.getResumeTitle());
        }
    }

    @Override
    public AvatarPresenter createPresenter() {
        return new AvatarPresenter();
    }

    @Override
    public UploadView createView() {
        return this;
    }

    @OnClick({R.id.fl_upload_image, R.id.btn_upload, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_upload_image:
                //选择图片
                CommonDialogs.showUploadAvatarDialog(mContext, photoUtils);
                break;
            case R.id.btn_upload:
                //上传头像
                getPresenter().uploadAvatar(imagePath);
                break;
            case R.id.iv_back:
                dealBack();
                break;
        }
    }

    @Override
    public void onUploadResult(ResumeResult userInfo) {
        // Registration only posts the small avatar URL as a HeadImage; every other type first
        // saves the whole returned resume to prefs.
        if (fromType == REG_HEAD_TYPE) {
            //注册成功后修改头像
            EventBus.getDefault().post(new HeadImage(userInfo.getObj().getAvatarSmall()));
        } else {
            UserPrefs.saveAllResume(mContext, userInfo.getObj());
            if (fromType == EDITINFO_TYPE) {
                // Only the edit flow posts HeadImageInfo, pairing the local path with the returned
                // warn switch.
                EventBus.getDefault().post(new HeadImageInfo(imagePath, userInfo.getObj().getWarnSwitch()));
            }
            if (isUpdateResume) {
                // Clears red_resume and posts RESUME_REJECT only when the flag is currently set,
                // so repeated uploads do not post again.
                if (PrefUtils.isRedFlagSet(mContext, "red_resume")) {
                    PrefUtils.saveRedFlagAndPost(mContext, "red_resume", false, "RESUME_REJECT");
                }
            }
            tvUploadFailTip.setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    public void onUploadError(String msg, int internalCode) {
        // A server message is shown with a trailing ">>", e.g. "Too blurry" becomes "Too
        // blurry>>"; an empty message hides the tip.
        if (!TextUtils.isEmpty(msg)) {
            tvUploadFailTip.setText(msg + ">>");
            tvUploadFailTip.setVisibility(View.VISIBLE);
        } else {
            tvUploadFailTip.setVisibility(View.GONE);
        }
        // The activity stays open on failure. Registration posts an empty HeadImage, the edit flow
        // posts the local path with the error code, and UNCOMMIT_TYPE posts nothing.
        if (fromType == REG_HEAD_TYPE) {
            EventBus.getDefault().post(new HeadImage(""));
        } else if (fromType == EDITINFO_TYPE) {
            EventBus.getDefault().post(new HeadImageInfo(imagePath, internalCode));
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return false;
    }

    private void dealBack() {
        // Confirms only when a photo was picked, because leaving then discards the chosen image.
        if (!TextUtils.isEmpty(imagePath)) {
            CommonDialogs.showBackConfirmDialog(mContext, mContext.getString(R.string.upload_head_back_tip), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBaseInstructionListResult(final InstructionListResult result) {
        // A non-empty message shows in the head tip view, otherwise that view is hidden; the
        // bottom tips get the full result in both cases.
        if (!TextUtils.isEmpty(result.getMsg())) {
            mTipView.setTextContent(result.getMsg());
            mTipView.setVisibility(View.VISIBLE);
        } else {
            mTipView.setVisibility(View.GONE);
        }
        btvDesc.setTipDesc(result);
    }
}
