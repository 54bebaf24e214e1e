/*
 * Edit-profile screen that copies the cached resume into its rows and into paramMap, the request
 * fields sent on save. Each edit updates both the row text and paramMap and marks the screen as
 * modified. Edits come from the nickname and job dialogs, the date, height and city pickers, or an
 * avatar delivered as an EventBus HeadImageInfo. Warning bits on the resume can block saving until
 * the avatar or nickname is changed. Save runs verifySubmit before calling updateResume. A
 * successful result stores the returned resume, broadcasts it, clears the resume red flag and
 * closes the screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.fenlezo.siye.modules.user.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.HeightParser;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.AreaView;
import com.fenlezo.siye.api.JobListView;
import com.fenlezo.siye.base.callback.HeightOptions;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.CityPickerData;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;
import com.fenlezo.siye.modules.login_regist.dialog.EditInfoDialog;
import com.fenlezo.siye.modules.main.bean.MessageType;
import com.fenlezo.siye.modules.user.bean.HeadImageInfo;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.modules.user.presenter.ResumeUpdatePresenter;
import com.fenlezo.siye.modules.user.view.MsgView;
import com.fenlezo.siye.other_type.eventbus_class.EventBusResume;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.utils.dialog.PickerDialogs;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑资料
 */

public class EditBaseInfoActivity extends BaseActivity<MsgView, ResumeUpdatePresenter> implements AreaView, JobListView, MsgView {
    /**
     * These bit masks are tested against a warn tag in showNoPassInfo: a tag of 6 flags both
     * fields, 2 only the avatar and 4 only the nickname.
     */
    private static final int HEADIMG = 2;
    private static final int NICHNAME = 4;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.dctv_head)
    DrawableCenterTextView dctvHead;
    @BindView(R.id.mfl_nickname)
    MyFrameLayout mflNickname;
    @BindView(R.id.mfl_birth_date)
    MyFrameLayout mflBirthDate;
    @BindView(R.id.mfl_height)
    MyFrameLayout mflHeight;
    @BindView(R.id.mfl_job)
    MyFrameLayout mflJob;
    @BindView(R.id.mfl_at_city)
    MyFrameLayout mflAtCity;
    @BindView(R.id.tv_no_pass_info)
    TextView tvNoPassInfo;
    private Context mContext;
    private EditInfoDialog nicknameDialog; //编辑昵称
    private EditInfoDialog jobDialog; //编辑职业
    private String[] provinceString = null;
    private String[][] cityStrings = null;
    /**
     * Keys are the field names sent by updateResume. initDataView seeds them with current values
     * and each edit overwrites one, so unchanged fields are still sent.
     */
    private HashMap<String, Object> paramMap = new HashMap<>();
    private String oldNickname;
    private Resume myInfo;
    /**
     * isModifyHead and isModifyNickname start true and turn false only when a warn bit flags that
     * field; isModifyInfo starts false and any edit sets it.
     */
    private boolean isNewImg, isModifyHead = true, isModifyNickname = true,isModifyInfo;
    private int warn_switch; //编辑资料警告的开关 2为头像，4为昵称
    private String imagePath;

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_info);
        ButterKnife.bind(this);
        // The first child of the content frame is the inflated layout, and it is padded to fit
        // under the status bar.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        View childAt = rootView.getChildAt(0);
        StatusBarHelper.fitStatusBar(this, childAt);
        mContext = this;
        initDataView();
        initClick();
        // Registration comes after binding and setup so an arriving avatar event finds ivHead and
        // mContext ready.
        EventBus.getDefault().register(this);
    }

    /**
     * 收到新头像后更新显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadImageInfo event) {
        // A null event or an empty path is ignored, leaving the previous avatar and flags
        // unchanged.
        if (event != null) {
            if (!TextUtils.isEmpty(event.getHeadImagePath())) {
                // The path is kept so save can upload this file along with paramMap.
                imagePath = event.getHeadImagePath();
                GlideImageLoader.loadTransformedFile(ivHead, new File(imagePath), mContext);
                isModifyInfo = true;
                // Flags are recomputed from the event's own tag; for example, a tag of 4 clears
                // the avatar block but leaves the nickname blocked.
                showNoPassInfo(event.getWarnTag());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initDataView() {
        ivBack.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.edit_base_info);
        tvOk.setText(R.string.save);
        if (null != UserPrefs.getResume()) {
            myInfo = UserPrefs.getResume();
        }
        // With no cached resume, the rows stay blank and paramMap holds only the keys that later
        // edits add.
        if (null != myInfo) {
            warn_switch = myInfo.getWarnSwitch();
            oldNickname = myInfo.getNickName();
            String birthdate = myInfo.getBirthdate();
            String prov = myInfo.getProv();
            String city = myInfo.getCity();
            int height = myInfo.getHeight();
            String warnMsg = myInfo.getWarnMsg();
            if (TextUtils.isEmpty(warnMsg)) {
                tvNoPassInfo.setVisibility(View.GONE);
            } else {
                tvNoPassInfo.setText(warnMsg);
                tvNoPassInfo.setVisibility(View.VISIBLE);
            }
            // Warn bits from the cached resume decide which no-pass icons appear and which of the
            // two blocks apply before any edit.
            showNoPassInfo(warn_switch);
            ImageLoaderUtil.displayCircleImage(ivHead, myInfo.getAvatarSmall(), mContext);
            mflNickname.setRightText(oldNickname);
            paramMap.put("a.nick_name", oldNickname);
            mflBirthDate.setRightText(birthdate);
            paramMap.put("a.birthdate", birthdate);
            // The row shows a formatted string, while paramMap keeps the raw integer height.
            mflHeight.setRightText(SystemUtils.getFormattedString(mContext, R.string.s_height_add, height));
            paramMap.put("a.height", height);
            // Without a job on the resume, job_id stays out of paramMap until one is picked.
            if (null != myInfo.getAuthJob()) {
                mflJob.setRightText(myInfo.getAuthJob().getProfession());
                paramMap.put("job_id", myInfo.getAuthJob().getId());
            }
            mflAtCity.setRightText(prov + "-" + city);
            paramMap.put("a.prov", prov);
            paramMap.put("a.city", city);
        }

    }


    @OnClick({R.id.iv_back, R.id.fl_head, R.id.mfl_nickname, R.id.mfl_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dealBack();
                break;
            case R.id.fl_head:
                // The navigator entry point depends on whether the nickname is currently editable;
                // both calls pass 0.
                if (isModifyNickname) {
                    Navigator.startUploadHeadActivityForNickname(mContext, 0, isModifyNickname);
                } else {
                    Navigator.startUploadHeadActivity(mContext,0);
                }
                break;
            case R.id.mfl_nickname:
                // The dialog is shown first and then prefilled with the nickname currently
                // displayed, which may be an unsaved edit.
                nicknameDialog.show();
                nicknameDialog.setNickname(mflNickname.getDctv_right().getText().toString());
                break;
            case R.id.mfl_job:
                // The job list arrives asynchronously through setJobList, which opens jobDialog.
                getPresenter().loadJobList();
                break;
        }
    }

    private void initClick() {
        ViewUtils.setOnClickThrottled(tvOk, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                if (verifySubmit()) {
                    getPresenter().updateResume(paramMap, isNewImg, imagePath);
                }
            }
        });
        ViewUtils.setOnClickThrottled(mflBirthDate, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                PickerDialogs.showBirthDatePicker(mContext);
            }
        });
        ViewUtils.setOnClickThrottled(mflHeight, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                PickerDialogs.showHeightPicker(mContext);
            }
        });
        ViewUtils.setOnClickThrottled(mflAtCity, new CallbackConsumer() {
            @Override
            public void call(Object t) {
                getPresenter().loadAreaData();
            }
        });
        // The string argument selects the dialog's nickname mode; jobDialog below uses job_type.
        nicknameDialog = new EditInfoDialog(mContext, "nickname_type");
        nicknameDialog.setNicknameListener(new EditInfoDialog.NicknameListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onNicknameConfirm(String nicknameString) {
                // Empty input is discarded, and longer input is cut to 8 characters, so
                // "ABCDEFGHIJ" becomes "ABCDEFGH".
                if (!TextUtils.isEmpty(nicknameString)) {
                    if (nicknameString.length() > 8) {
                        nicknameString = nicknameString.substring(0, 8);
                    }
                    // Only a name different from the original counts as an edit and lifts a
                    // nickname block. Re-entering the original name still rewrites paramMap but
                    // does not mark the screen modified.
                    if (!nicknameString.equals(oldNickname)) {
                        isModifyInfo = true;
                        if (!isModifyNickname) {
                            isModifyNickname = true;
                            // setCompoundDrawablesRelativeWithIntrinsicBounds exists only from API
                            // 17, so older devices keep the no-pass icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                mflNickname.getDctv_left().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        }
                    }
                    mflNickname.setRightText(nicknameString);
                    paramMap.put("a.nick_name", nicknameString);
                }
            }
        });
        // One listener receives all three picker results, since the pickers are opened through
        // static PickerDialogs calls.
        PickerDialogs.setListener(new PickerDialogs.PickerListener() {
            @Override
            public void onBirthDatePicked(String birthdate) {
                mflBirthDate.setRightText(birthdate);
                paramMap.put("a.birthdate", birthdate);
                isModifyInfo = true;
            }

            @Override
            public void onHeightPicked(int index, String height) {
                mflHeight.setRightText(height);
                // The first and last options store 144 and 201 whatever their label says. Other
                // options parse the number out of the label, and Integer.parseInt throws if none
                // is found.
                if (index == 0) {
                    paramMap.put("a.height", 144);
                } else if (index == HeightOptions.HEIGHTS.length - 1) {
                    paramMap.put("a.height", 201);
                } else {
                    paramMap.put("a.height", Integer.parseInt(HeightParser.getNumber(height)));
                }
                isModifyInfo = true;
            }

            @Override
            public void onCityPicked(String province, String city) {
                mflAtCity.setRightText(province + "-" + city);
                paramMap.put("a.prov", province);
                paramMap.put("a.city", city);
                isModifyInfo = true;
            }
        });
        jobDialog = new EditInfoDialog(mContext, "job_type");
        jobDialog.setJobListener(new EditInfoDialog.JobSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onJobSelected(ProfessionListResponse.Profession profession) {
                mflJob.setRightText(profession.getProfession());
                paramMap.put("job_id", profession.getId());
                isModifyInfo = true;
            }
        });
    }


    @Override
    public void onDataResult(ResumeResult resumeResult) {
        // The returned resume is saved even if it is null, but it is broadcast only when it is
        // non-null.
        toast(resumeResult.getMsg());
        Resume resume = resumeResult.getObj();
        UserPrefs.saveAllResume(mContext, resume);
        if (resume != null) {
            EventBus.getDefault().post(new EventBusResume(resume));
        }
        // The red flag is cleared only if it was set, which avoids a needless save and post.
        if (PrefUtils.isRedFlagSet(mContext, "red_resume")) {
            PrefUtils.saveRedFlagAndPost(mContext, "red_resume", false, "RESUME_REJECT");
        }
        finish();
    }

    private void showNoPassInfo(int warnTag) {
        // Each field is tested by masking its own bit. With a tag of 6, both icons appear and both
        // fields block saving. With 4, the avatar icon is removed and isModifyHead becomes true
        // again.
        if ((warnTag & HEADIMG) == HEADIMG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                dctvHead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_no_pass, 0);
            }
            isModifyHead = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                dctvHead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            isModifyHead = true;
        }
        // This branch never sets isModifyNickname back to true; only a changed nickname in
        // onNicknameConfirm does that.
        if ((warnTag & NICHNAME)==NICHNAME) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mflNickname.getDctv_left().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_no_pass, 0);
            }
            isModifyNickname = false;
        }
    }

    /**
     * 提交保存前检查
     */
    private boolean verifySubmit() {
        // Checks run in a fixed order and only the first failure is reported. For example,
        // changing only the height with a one-character nickname passes the block and edit checks,
        // then fails on length.
        boolean isPass = false;
        if (!isModifyHead && !isModifyNickname) {
            toast(R.string.please_head_nickname);
        } else if (!isModifyHead) {
            toast(R.string.please_head);
        } else if (!isModifyNickname) {
            toast(R.string.please_nickname);
        } else if (!isModifyInfo) {
            toast(R.string.please_info_submit);
        } else if (mflNickname.getDctv_right().getText().length() < 2) {
            toast(R.string.nickname_at_least);
        } else {
            isPass = true;
        }
        return isPass;
    }

    @Override
    protected void errorClick() {

    }

    @Override
    protected void initRealView(View view) {

    }

    @Override
    public ResumeUpdatePresenter createPresenter() {
        return new ResumeUpdatePresenter();
    }

    @Override
    public MsgView createView() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through dealBack so unsaved edits prompt for confirmation, just like
        // the toolbar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return false;
    }

    private void dealBack() {
        // Only the confirm button closes the screen; cancelling the dialog keeps the edits.
        if (isModifyInfo) {
            CommonDialogs.showSureDialog(
                    mContext,
                    R.string.tip,
                    mContext.getString(R.string.edit_info_back_tip),
                    R.string.cancel,
                    R.string.sure,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    },
                    true
            );
        } else {
            finish();
        }
    }

    @Override
    public void setJobList(ProfessionListResponse professionListResponse) {
        // A null or empty list opens no dialog, so tapping the job row then does nothing visible.
        if (professionListResponse.getList() != null && professionListResponse.getList().size() > 0) {
            jobDialog.show();
            jobDialog.setJobs(professionListResponse.getList());
        }
    }

    @Override
    public void setAreaDataList(AreaResponse.AreaData areaData) {
        // The area data is only cached here. onAreaFinish reads the provinces and cities back from
        // preferences to open the picker, and a null or empty list leaves any earlier cache in
        // place.
        if (areaData.getList() != null && areaData.getList().size() > 0) {
            SharedPrefUtils.putInt(mContext, "area_code", areaData.getAreaCode());
            ArrayList<AreaResponse.AreaData.ProvinceData> areaList = areaData.getList();
            CityPickerData cityPickerData = new CityPickerData();
            cityPickerData.setProvinceString(SharedPrefUtils.getProvinceNames(areaList));
            cityPickerData.setCityString(SharedPrefUtils.getCityNameGroups(areaList));
            SharedPrefUtils.putObject(mContext, "province_city", cityPickerData);
        }
    }

    @Override
    public void onAreaFinish() {
        // If nothing is cached, provinceString keeps its earlier value. The picker opens only when
        // at least one city group exists.
        if (SharedPrefUtils.getProvinces(mContext) != null) {
            provinceString = SharedPrefUtils.getProvinces(mContext);
        }
        if (SharedPrefUtils.getCities(mContext) != null) {
            cityStrings = SharedPrefUtils.getCities(mContext);
            if (cityStrings != null && cityStrings.length > 0) {
                PickerDialogs.showCityPicker(mContext,provinceString,cityStrings);
            }
        }
    }
}
