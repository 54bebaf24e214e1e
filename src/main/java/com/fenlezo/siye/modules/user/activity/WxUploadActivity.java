/*
 * Screen for submitting a WeChat code image and showing its review status. onCreate registers for
 * EventBus and asks WechatPresenter for the stored entry. onViewWx saves that entry, fills the
 * screen through dealWxObj and requests instruction text. The user picks a photo through
 * ImagePickerUtils, whose callback sets photoPath; the submit button asks for confirmation, then
 * uploads that path, and onWxUpload stores the result, broadcasts it and closes. dealWxObj also
 * runs on every WxObjEventBus post, including those from WxSettingActivity, so the preview, delete
 * icon and button follow the latest state.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.InstructionListView;
import com.fenlezo.siye.api.WebInfoView;
import com.fenlezo.siye.api.instruction.InstructionListResult;
import com.fenlezo.siye.api.instruction.WebInfoResponse;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;
import com.fenlezo.siye.modules.user.bean.wx.WxUploadResult;
import com.fenlezo.siye.modules.user.presenter.WechatPresenter;
import com.fenlezo.siye.modules.user.view.WxView;
import com.fenlezo.siye.other_type.eventbus_class.WxObjEventBus;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxUploadActivity extends BaseActivity<WxView, WechatPresenter> implements InstructionListView, WebInfoView, WxView {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_wx_tip)
    TextView tvWxTip;
    @BindView(R.id.piv_code)
    ProportionImageView pivCode;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_wx_tip_content)
    TextView tvWxTipContent;
    @BindView(R.id.btn_wx_upload)
    Button btnWxUpload;
    @BindView(R.id.dctv_detail_know_course)
    DrawableCenterTextView dctvDetailKnowCourse;
    @BindView(R.id.v_wx_course)
    View vWxCourse;
    @BindView(R.id.tv_tip_list_msg)
    TextView tv_tip_list_msg;
    @BindView(R.id.ll_instru_msg)
    LinearLayout ll_instru_msg;

    private ImagePickerUtils utils = null;
    private Context mContext;
    /**
     * Image that the code view previews: a picked photo, or, after dealWxObj, an object holding
     * the server image address.
     */
    private PhotoInfo photoInfo;
    /**
     * Local path of a newly picked photo. An empty or null value means nothing is waiting to
     * upload, and this alone decides whether submit goes ahead.
     */
    private String photoPath;
    /**
     * Set by dealWxObj when a server image is shown and cleared by delete. A picked photo does not
     * set it, so isHaveImg() covers that case.
     */
    private boolean isHaveImg;
    /**
     * True when the server state is 1 or 2; while it is set, taps on the image are ignored.
     */
    private boolean isNoCanView;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wx_upload, R.string.chat_qr_code);
        mContext = this;
        // Registered here and unregistered in onDestroy, so the subscriber receives every
        // WxObjEventBus post in between, including the one this screen posts itself after a
        // successful upload.
        EventBus.getDefault().register(this);
        getPresenter().loadWxInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText(R.string.setting);
        // callback is a field initializer, so it already exists when the picker is created here;
        // chosen photos come back through it.
        utils = new ImagePickerUtils(null, callback, this);
        tvCourse.setText(R.string.upload_course);
        tvWxTipContent.setText(R.string.wx_upload_course_tip);
        initClick();
    }

    private void initClick() {
        ViewUtils.setOnClickThrottled(dctvDetailKnowCourse, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // The reply arrives in onWebInfo, which passes the returned URL to
                // InfoShow.goToWeb.
                getPresenter().loadWebPage(2);
            }
        });
        ViewUtils.setOnClickThrottled(btnWxUpload, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // This checks photoPath, not the isHaveImg field, so an image loaded from the
                // server can't be resubmitted. Only a newly picked photo goes through, and only
                // after the user confirms.
                if (isHaveImg()) {
                    DialogFactory.showNotesOkCancel(mContext,
                            "确定提交吗？##<font color=\"#666666\">注：为保证信息真实性，通过后将不允许随意修改</font>"
                            , R.string.sure, R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().uploadImage(photoPath);
                                }
                            });
                } else {
                    toast(R.string.please_wx_upload_submit);
                }
            }
        });
    }

    private GalleryCallback callback = new GalleryCallback() {
        @Override
        public void onPhotoListResult(int state, List<PhotoInfo> list) {
            // Only the first photo is used; a null or empty list leaves the current selection as
            // it was.
            if (list != null && list.size() > 0) {
                photoInfo = list.get(0);
                photoPath = photoInfo.getPhotoPath();
                ivDelete.setVisibility(View.VISIBLE);
                GlideImageLoader.loadFile(pivCode, new File(photoPath), mContext);
            }
        }

        @Override
        public void onStringResult(int state, String path) {

        }
    };

    @Override
    protected void errorClick() {
        // Retry reloads the stored entry, skipped when there is no presenter.
        if (getPresenter() != null) {
            getPresenter().loadWxInfo();
        }
    }


    @Override
    public WechatPresenter createPresenter() {
        return new WechatPresenter();
    }

    @Override
    public WxView createView() {
        return this;
    }

    @OnClick({R.id.tv_ok, R.id.piv_code, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok://微信设置
                // Settings opens only once an entry is cached, since that screen changes an
                // existing upload.
                if (UserPrefs.getWxObj() != null) {
                    Navigator.startWxSettingActivity(mContext);
                } else {
                    toast(R.string.please_wx_upload);
                }
                break;
            case R.id.piv_code:
                // The order matters. A locked state blocks the tap entirely. Otherwise an existing
                // image is previewed, whether from the server (the isHaveImg field) or newly
                // picked (a non-empty photoPath). Only when there is no image does the tap start
                // photo capture.
                if (!isNoCanView) {
                    if (isHaveImg && photoInfo != null) {
                        ImagePickerUtils.previewImage(this, photoInfo, false);
                    } else if (photoInfo != null && isHaveImg()) {
                        ImagePickerUtils.previewImage(this, photoInfo, false);
                    } else {
                        utils.takePhoto();
                    }
                }
                break;
            case R.id.iv_delete:
                // Clears every image flag, so the next tap on the image starts a new pick and
                // submit is refused until one is made.
                isHaveImg = false;
                isNoCanView = false;
                photoInfo = null;
                photoPath = "";
                ivDelete.setVisibility(View.GONE);
                pivCode.setImageResource(R.mipmap.wx_upload_add);
                break;
        }
    }

    private boolean isHaveImg() {
        return !TextUtils.isEmpty(photoPath);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onViewWx(WxObj wxObj) {
        // Instruction text is requested on every reply, even a null one; a null entry leaves the
        // rest of the screen unchanged.
        getPresenter().loadInstructionList(3, true);
        if (wxObj != null) {
            saveWxObj(wxObj);
            dealWxObj(wxObj);
        }
    }

    private void dealWxObj(WxObj wxObj) {
        // Example: state 2 hides the delete icon and, like state 1, locks the image; any other
        // state shows delete and keeps the image tappable. A non-empty btn_text disables submit
        // and shows that text, while an empty one restores the enabled submit button.
        if (!TextUtils.isEmpty(wxObj.getState_msg())) {
            tvWxTip.setVisibility(View.VISIBLE);
            tvWxTip.setText(wxObj.getState_msg());
        } else {
            tvWxTip.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayImage(pivCode, wxObj.getImg(), mContext);
        int state = wxObj.getState();
        if (state != 2) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        isNoCanView = state == 1 || state == 2;
        if (!TextUtils.isEmpty(wxObj.getBtn_text())) {
            btnWxUpload.setText(wxObj.getBtn_text());
            btnWxUpload.setTextColor(-10066330);
            btnWxUpload.setEnabled(false);
            btnWxUpload.setBackgroundResource(R.drawable.wx_pass_btn_f5_bg);
        } else {
            btnWxUpload.setText(R.string.submit);
            btnWxUpload.setTextColor(-14540254);
            btnWxUpload.setEnabled(true);
            btnWxUpload.setBackgroundResource(R.drawable.yellow_bg_round_38);
        }
        // The server image is wrapped in a PhotoInfo and flagged, so a tap previews it rather than
        // opening the picker. photoPath is left unchanged, so submitting still needs a new pick.
        photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(wxObj.getImg());
        isHaveImg = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxObjEventBus eventBus) {
        // Runs on the main thread because dealWxObj changes views.
        if (eventBus != null) {
            dealWxObj(eventBus.getWxObj());
        }
    }

    @Override
    public void onWxUpload(WxUploadResult info) {
        // Code 26 means success: the returned entry is saved and broadcast along with a
        // VipFlags(true) event, and the screen closes. Codes 200022, 200058 and 200059 are passed
        // over silently, and any other code toasts its message.
        switch (info.getCode()) {
            case 26:
                toast(info.getMsg());
                saveWxObj(info.getObj());
                EventBus.getDefault().post(new WxObjEventBus(info.getObj()));
                EventBus.getDefault().post(new VipFlags(true));
                finish();
                break;
            case 200022:
            case 200058:
            case 200059:
                break;
            default:
                toast(info.getMsg());
                break;
        }
    }

    public void reBtn() {
        btnWxUpload.setEnabled(true);
    }

    // 保存微信对象
    private void saveWxObj(WxObj wxObj) {
        UserPrefs.saveWxObj(mContext, wxObj);
    }

    @Override
    public void onWebInfo(WebInfoResponse.WebInfo info) {
        if (info != null) {
            InfoShow.goToWeb(this, getString(R.string.upload_course), info.getUrl());
        }
    }

    @Override
    public void onBaseInstructionListResult(InstructionListResult resp) {
        // The instruction text is filled only when the list has elements; otherwise the view keeps
        // what it already shows.
        if (SystemUtils.hasElementsList(resp.getList())) {
            InfoShow.showInstruListData(resp.getList(), tv_tip_list_msg, false);
        }
    }
}
