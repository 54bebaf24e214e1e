/*
 * Collects a new user's basic registration profile (avatar, nickname, birthday, height, job, city
 * and, for WeChat sign-ups, sex) and submits it through RegInfoPresenter. onCreate chooses the
 * data source: when a WX_CODE extra is present, the WeChat profile passed in the intent fills the
 * form through setWxInfo; otherwise the presenter loads saved info, which arrives in
 * setRegBaseInfo. Pickers and dialogs write their choices into both the visible item rows and the
 * sex, height, job_id, prov, city and regAvatarImage fields, which together form the submit
 * payload. Presenter callbacks (area data, job list, sex update, WeChat avatar upload, submit
 * result) feed results back into that shared state and drive navigation.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.HeightParser;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.widge.dialog.CityPickerDialog;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.AreaView;
import com.fenlezo.siye.api.JobListView;
import com.fenlezo.siye.base.callback.HeightOptions;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.CityPickerData;
import com.fenlezo.siye.modules.login_regist.callback.HeadImage;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;
import com.fenlezo.siye.modules.login_regist.callback.ResumeResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserInfoResponse;
import com.fenlezo.siye.modules.login_regist.callback.UserResponse;
import com.fenlezo.siye.modules.login_regist.dialog.EditInfoDialog;
import com.fenlezo.siye.modules.login_regist.presenter.RegInfoPresenter;
import com.fenlezo.siye.modules.login_regist.view.RegInfoView;
import com.fenlezo.siye.modules.user.bean.ResumeResult;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.utils.permission.NotificationUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.MyRegItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 简单注册流程
 */
public class RegBaseInfoActivity extends BaseContentActivity<RegInfoView, RegInfoPresenter> implements AreaView, JobListView, RegInfoView {
    /**
     * Intent extra keys read in onCreate to rebuild the WeChat profile; WX_CODE alone decides
     * whether the WeChat path is taken.
     */
    public static final String WX_NK = "wx_nk";
    public static final String WX_H = "wx_n";
    public static final String WX_P = "wx_p";
    public static final String WX_C = "wx_c";
    public static final String WX_SEX = "wx_sex";
    public static final String WX_USID = "wx_usid";
    public static final String WX_CODE = "wx_code";
    public static final String WX_INFO = "wx_info";

    @BindView(R.id.tv_reg_sex_man)
    TextView tvRegSexMan;
    @BindView(R.id.tv_reg_sex_woman)
    TextView tvRegSexWoman;
    @BindView(R.id.cl_reg_sex)
    ConstraintLayout clRegSex;
    @BindView(R.id.tv_reg_sex_tip)
    TextView tvRegSexTip;
    @BindView(R.id.item_nickname)
    MyRegItemView itemNickname;
    @BindView(R.id.item_job)
    MyRegItemView itemJob;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left_msg)
    TextView tvLeftMsg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_info_portrait)
    ImageView ivInfoPortrait;
    @BindView(R.id.item_date)
    MyRegItemView itemDate;
    @BindView(R.id.item_height)
    MyRegItemView itemHeight;
    @BindView(R.id.item_new_city)
    MyRegItemView itemNewCity;
    @BindView(R.id.grb_next)
    MyGradientRoundButton grbNext;
    /**
     * Province names and per-province city name groups for the city picker; both stay null until
     * onAreaFinish loads them from SharedPrefUtils.
     */
    private String[] provinceString = null;
    private String[][] cityStrings = null;
    private EditInfoDialog editNameDialog;
    private EditInfoDialog jobDialog;
    /**
     * Current avatar URL; it must be non-empty before the next button will submit, and it is reset
     * to "" whenever the avatar is cleared or a WeChat avatar upload fails.
     */
    private String regAvatarImage;
    /**
     * 1 for male, 2 for female as used by setSelectSex; submitted as is.
     */
    private int sex;
    /**
     * Height in cm as submitted; stays 0 until a picker choice or loaded info sets it, and uses
     * 144 and 201 for the two open-ended picker options.
     */
    private int height;
    /**
     * Selected job id; 0 means no job, which is also what a sex change resets it to.
     */
    private int job_id;
    private String prov;
    private String city;

    /**
     * True only when the activity was started with a non-empty WX_CODE; it enables the WeChat
     * avatar re-upload step and is passed through to submitRegInfo.
     */
    private boolean isWxLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(RegBaseInfoActivity.this, R.color.c_fece24);
        setContentView(R.layout.activity_reg_base_info);
        ButterKnife.bind(this);
        StatusBarHelper.fitStatusBar(RegBaseInfoActivity.this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Registered here and unregistered in onDestroy so that onUpdateHeadEvent receives
        // HeadImage events only while this screen exists.
        EventBus.getDefault().register(this);
        //默认为 默认注册
        if (!TextUtils.isEmpty(getIntent().getStringExtra(WX_CODE))) {
            // WeChat path: missing int extras fall back to 0 for user id and sex, so setSelectSex
            // then leaves both sex buttons unstyled.
            isWxLogin = true;
            UserResponse.UserProfile userProfile = new UserResponse.UserProfile();
            userProfile.setProvince(getIntent().getStringExtra(WX_P));
            userProfile.setCity(getIntent().getStringExtra(WX_C));
            userProfile.setUserId(getIntent().getIntExtra(WX_USID, 0));
            userProfile.setSex(getIntent().getIntExtra(WX_SEX, 0));
            userProfile.setNickname(getIntent().getStringExtra(WX_NK));
            userProfile.setHeadimgurl(getIntent().getStringExtra(WX_H));
            setWxInfo(userProfile);
        } else {
            //获取注册信息
            getPresenter().loadRegInfo();
        }
        // Nickname confirmation only updates the row text; the value is read back from
        // itemNickname when submitting.
        editNameDialog = new EditInfoDialog(mContext, "nickname_type");
        editNameDialog.setNicknameListener(new EditInfoDialog.NicknameListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onNicknameConfirm(String nickname) {
                itemNickname.setRightResult(nickname);

            }
        });

        // The job dialog is only shown from setJobList, after the presenter has returned a
        // non-empty profession list.
        jobDialog = new EditInfoDialog(mContext, "job_type");
        jobDialog.setJobListener(new EditInfoDialog.JobSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onJobSelected(ProfessionListResponse.Profession profession) {

                itemJob.setRightResult(profession.getProfession());
                // The name goes to the row for display while the id is what submitRegInfo sends.
                job_id = profession.getId();
            }
        });
        initClick();
    }

    /**
     * Runs on the main thread because it touches the portrait view. A non-empty image shows it and
     * stores it as the avatar; an empty one restores the placeholder and clears regAvatarImage, so
     * the next button will ask for an avatar again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(HeadImage updateHeadEvent) {
        if (updateHeadEvent != null) {
            //代表上传的是真实头像
            if (!TextUtils.isEmpty(updateHeadEvent.getHeadImage())) {
                ImageLoaderUtil.displayCircleImage(ivInfoPortrait, updateHeadEvent.getHeadImage(), mContext);
                regAvatarImage = updateHeadEvent.getHeadImage();
            } else {
                ivInfoPortrait.setImageResource(R.mipmap.ic_add_pic_reg);
                regAvatarImage = "";
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public RegInfoPresenter createPresenter() {
        return new RegInfoPresenter();
    }

    @Override
    public RegInfoView createView() {
        return this;
    }

    /**
     * All clicks here go through ViewUtils.setOnClickThrottled so that rapid taps do not start
     * duplicate presenter requests or stacked dialogs.
     */
    private void initClick() {
        //所在城市
        ViewUtils.setOnClickThrottled(itemNewCity, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // The city picker is not opened directly: loading area data ends in onAreaFinish,
                // which opens goCity only once city data is available.
                getPresenter().loadAreaData();
            }
        });

        //生日选择
        ViewUtils.setOnClickThrottled(itemDate, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                selectDate();
            }
        });

        ViewUtils.setOnClickThrottled(itemHeight, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                selectHeight();
            }
        });

        //下一步
        ViewUtils.setOnClickThrottled(grbNext, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (!TextUtils.isEmpty(regAvatarImage)) {
                    if (isWxLogin && regAvatarImage.startsWith("http://thirdwx")) {
                        //转存微信头像前先申请权限
                        NotificationUtils.requestPermissionWithCallback(RegBaseInfoActivity.this.mContext, new NotificationUtils.PermissionCallback2() {
                            @Override
                            public void onGranted() {
                                CommonDialogs.showConfirmDialog(mContext, R.string.tip, getString(R.string.dialog_reg_sex_tip), R.string.cancel, R.string.sure_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //微信头像转存
                                        getPresenter().uploadWxHead(regAvatarImage);
                                    }
                                }, true);
                            }

                            @Override
                            public void onDenied() {

                            }
                        }, com.yanzhenjie.permission.Permission.Group.STORAGE);
                    } else {
                        getPresenter().submitRegInfo(sex, itemNickname.getRightResult(), itemDate.getRightResult(), height, job_id, prov, city, isWxLogin);
                    }
                } else {
                    toast(getString(R.string.reg_update_head_tip));

                }
            }
        });
        // Sex changes are not applied locally: after confirmation the presenter is asked to
        // update, and only updateSexSuccess restyles the buttons and clears the job.
        ViewUtils.setOnClickThrottled(tvRegSexMan, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                CommonDialogs.showConfirmDialog(mContext, R.string.tip, getString(R.string.dialog_reg_sex_tip), R.string.cancel, R.string.sure_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //换成男性
                        getPresenter().updateSex(1);
                    }
                }, true);
            }
        });

        ViewUtils.setOnClickThrottled(tvRegSexWoman, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                CommonDialogs.showConfirmDialog(mContext, R.string.tip, getString(R.string.dialog_reg_sex_tip), R.string.cancel, R.string.sure_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //换成女性
                        getPresenter().updateSex(2);
                    }
                }, true);
            }
        });
    }

    /**
     * 设置选中性别
     *
     * @param sex 1 - 男 2 - 女
     */
    private void setSelectSex(int sex) {
        // The field is set for any value, but only 1 and 2 change the styling; each branch
        // highlights one button and dims the other, so the two never both look selected.
        this.sex = sex;
        if (sex == 1) {
            tvRegSexWoman.setTextColor(mContext.getResources().getColor(R.color.c_aa));
            tvRegSexMan.setTextColor(mContext.getResources().getColor(R.color.black));
            tvRegSexWoman.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvRegSexMan.setBackground(mContext.getResources().getDrawable(R.drawable.c_fece24_round_28_bg));
            tvRegSexMan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_man_selected), null, null, null);
            tvRegSexWoman.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_woman_normal), null, null, null);


        } else if (sex == 2) {
            tvRegSexWoman.setTextColor(mContext.getResources().getColor(R.color.black));
            tvRegSexMan.setTextColor(mContext.getResources().getColor(R.color.c_aa));
            tvRegSexMan.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvRegSexWoman.setBackground(mContext.getResources().getDrawable(R.drawable.c_fece24_round_28_bg));
            tvRegSexMan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_man_normal), null, null, null);
            tvRegSexWoman.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_woman_selected), null, null, null);
        }
    }

    @OnClick({R.id.item_nickname, R.id.item_job, R.id.iv_back, R.id.iv_info_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_nickname:
                //昵称
                editNameDialog.show();
                editNameDialog.setNickname(itemNickname.getRightResult());
                break;
            case R.id.item_job:
                getPresenter().loadJobList();
                break;
            case R.id.iv_back:
                // Leaving mid-registration needs confirmation; only the confirm button finishes
                // the activity. onKeyDown shows the same dialog for the hardware back key.
                CommonDialogs.showExitConfirmDialog(RegBaseInfoActivity.this, R.string.tip, mContext.getString(R.string.reg_back_tip), R.string.continue_reg, R.string.sure_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, true);
                break;
            case R.id.iv_info_portrait:
                // Passes the current avatar to the upload screen; the portrait here is updated
                // only by HeadImage events in onUpdateHeadEvent.
                Navigator.startUploadHeadActivityWithAvatar(mContext, 2, regAvatarImage);
                break;
        }
    }

    private void selectHeight() {
        CityPickerDialog.showHeightPicker(RegBaseInfoActivity.this, HeightOptions.HEIGHTS, getString(R.string.height), new CityPickerDialog.HeightPickListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onHeightPicked(int position, String heightWithUnit) {
                itemHeight.setRightResult(heightWithUnit);
                //计算数值
                if (position == 0) {
                    height = 144;
                } else if (position == HeightOptions.HEIGHTS.length - 1) {
                    height = 201;
                } else {
                    height = Integer.parseInt(HeightParser.extractNumber(heightWithUnit));
                }
            }
        });

    }

    /**
     * 选择生日
     */
    private void selectDate() {
        //弹出日期选择器
        CityPickerDialog.showDatePicker(mContext, R.string.birth_date, new CityPickerDialog.DatePickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDatePicked(int year, int month, int day, String yearString, String monthString, String dayString) {
                // Only the displayed "year-month-day" text is kept; submit reads the birthday back
                // from itemDate rather than from a field.
                itemDate.setRightResult(yearString + "-" + monthString + "-" + dayString);
            }
        });
    }

    /**
     * 这里开始选择城市
     */
    public void goCity() {
        // Requires provinceString and cityStrings to be filled, which onAreaFinish does before
        // calling this.
        CityPickerDialog.showCityPicker(mContext, provinceString, cityStrings, R.string.at_city, new CityPickerDialog.CityPickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCityPicked(int province, int city, String provinceName, String cityName) {

                itemNewCity.setRightResult(provinceName + "-" + cityName);
                // The outer class's city is qualified explicitly because the callback parameter
                // named city shadows it.
                prov = provinceName;
                RegBaseInfoActivity.this.city = cityName;
            }
        });
    }

    @Override
    public void setAreaDataList(AreaResponse.AreaData data) {
        // Nothing is cached for a null or empty list; the area code and the converted province and
        // city name arrays are written through SharedPrefUtils for onAreaFinish to read.
        if (data.getList() != null && data.getList().size() > 0) {
            //先存地区码，
            SharedPrefUtils.putInt(mContext, "area_code", data.getAreaCode());

            ArrayList<AreaResponse.AreaData.ProvinceData> p = data.getList();
            //更新数据，
            CityPickerData cityPickerData = new CityPickerData();
            cityPickerData.setProvinceString(SharedPrefUtils.getProvinceNames(p));
            cityPickerData.setCityString(SharedPrefUtils.getCityNameGroups(p));

            SharedPrefUtils.putObject(mContext, "province_city", cityPickerData);
        }


    }

    @Override
    public void onAreaFinish() {
        // Whatever SharedPrefUtils currently holds is used, so data cached earlier still lets the
        // picker open even when this load stored nothing new. The picker opens only if a non-empty
        // city array is available.
        if (SharedPrefUtils.getProvinces(mContext) != null) {
            provinceString = SharedPrefUtils.getProvinces(mContext);
        }

        if (SharedPrefUtils.getCities(mContext) != null) {
            cityStrings = SharedPrefUtils.getCities(mContext);
            if (cityStrings.length > 0) {
                goCity();
            }
        }
    }

    @Override
    public void setRegBaseInfo(UserInfoResponse response) {

        UserInfoResponse.UserInfo2 info = response.getObj();

        // Sex comes from UserPrefs rather than the loaded info, matching the value setWxInfo and
        // updateSexSuccess save there.
        sex = UserPrefs.getUserType();

        // Each field is applied only when the loaded value is present, so empty server values
        // leave the row's default content alone.
        if (!TextUtils.isEmpty(info.getAvatarSmall())) {
            ImageLoaderUtil.displayCircleImage(ivInfoPortrait, info.getAvatarSmall(), mContext);
            regAvatarImage = info.getAvatarSmall();
        }
        if (!TextUtils.isEmpty(info.getNickName())) {
            itemNickname.setRightResult(info.getNickName());
        }
        if (!TextUtils.isEmpty(info.getBirthdate())) {
            itemDate.setRightResult(info.getBirthdate());
        }
        // Heights outside 145 to 200 show as open-ended range labels but keep the raw number in
        // the height field for submission.
        if (info.getHeight() > 0) {
            this.height = info.getHeight();
            if (info.getHeight() < 145) {
                itemHeight.setRightResult("145cm以下");
            } else if (info.getHeight() > 200) {
                itemHeight.setRightResult("200cm以上");
            } else {
                itemHeight.setRightResult(info.getHeight() + "cm");
            }

        }
        if (info.getAuthJob() != null && !TextUtils.isEmpty(info.getAuthJob().getName())) {
            itemJob.setRightResult(info.getAuthJob().getName());
            job_id = info.getAuthJob().getId();
        }


        // prov and city are only set when at least one of them is non-empty; mosaicCityPro gives
        // the combined label.
        String result = mosaicCityPro(info.getProv(), info.getCity());
        if (!TextUtils.isEmpty(result)) {
            itemNewCity.setRightResult(result);
            prov = info.getProv();
            city = info.getCity();
        }

    }

    @Override
    public void onSubmitResult(ResumeResponse resumeResponse) {
        // Saving the resume is wrapped so that a failure is only logged and the code-based
        // navigation below still runs.
        try {
            UserPrefs.saveAllResume(RegBaseInfoActivity.this, resumeResponse.getObj());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 6 opens the main screen with the session cleared and code 7 opens the question
        // screen; any other code leaves the user on this screen.
        switch (resumeResponse.getCode()) {
            case 6:
                Navigator.startMainActivityClearSession(mContext, true);
                break;
            case 7:
                Navigator.startQuestionActivity(mContext, 1, grbNext);
                break;
        }
    }

    @Override
    public void submitBtnEnable(boolean isEnable) {
        grbNext.setEnabled(isEnable);
    }

    @Override
    public void setJobList(ProfessionListResponse response) {
        // A null or empty job list shows no dialog. show() comes before setJobs, the same order
        // used for the nickname dialog.
        if (response.getList() != null && response.getList().size() > 0) {
            jobDialog.show();
            jobDialog.setJobs(response.getList());

        }
    }


    /**
     * The user id and sex are saved to UserPrefs first, so later reads of UserPrefs.getUserType
     * match this profile. Only this path makes the sex selector visible and adds its red-asterisk
     * hint.
     */
    @Override
    public void setWxInfo(UserResponse.UserProfile userResponse) {

        //保存用户id
        UserPrefs.saveUserId(mContext, userResponse.getUserId());
        //保存性别 先
        UserPrefs.saveUserType(mContext, userResponse.getSex());

        if (!TextUtils.isEmpty(userResponse.getHeadimgurl())) {
            ImageLoaderUtil.displayCircleImage(ivInfoPortrait, userResponse.getHeadimgurl(), mContext);
            regAvatarImage = userResponse.getHeadimgurl();
        }

        //默认显示 性别
        clRegSex.setVisibility(View.VISIBLE);
        setSelectSex(userResponse.getSex());
        //设置性别提示
        SpanTextBuilder.create().appendColor("* ", mContext.getResources().getColor(R.color.red)).append(mContext.getString(R.string.reg_sex_tip)).into(tvRegSexTip);
        if (!TextUtils.isEmpty(userResponse.getNickname())) {
            itemNickname.setRightResult(userResponse.getNickname());
        }
        String result = mosaicCityPro(userResponse.getProvince(), userResponse.getCity());
        if (!TextUtils.isEmpty(result)) {
            itemNewCity.setRightResult(result);
            prov = userResponse.getProvince();
            city = userResponse.getCity();
        }

    }

    @Override
    public void onUploadWxHeadSuccess(ResumeResult data) {
        //图片转存完毕，继续注册
        ImageLoaderUtil.displayCircleImage(ivInfoPortrait, data.getObj().getAvatar(), mContext);
        regAvatarImage = data.getObj().getAvatar();
        //继续提交
        getPresenter().submitRegInfo(sex, itemNickname.getRightResult(), itemDate.getRightResult(), height, job_id, prov, city, isWxLogin);
    }

    @Override
    public void onUploadWxHeadError(String errorData, int errorCode) {
        // Resetting to the placeholder and empty avatar makes the next button ask for an avatar
        // again instead of retrying the upload.
        ivInfoPortrait.setImageResource(R.mipmap.ic_add_pic_reg);
        regAvatarImage = "";
    }

    /**
     * Runs only after the presenter confirms the change. The new sex is synced to UserPrefs and
     * the chosen job is cleared both in the row and as job_id 0, so a job picked under the old sex
     * is not submitted.
     */
    @Override
    public void updateSexSuccess(int sex) {
        setSelectSex(sex);
        //同步
        UserPrefs.saveUserType(mContext, sex);
        //更换成功 则 把职业信息清空
        itemJob.cleanRightContent();
        job_id = 0;

    }

    /**
     * Joins the parts with "-" when both are non-empty. For example ("A","B") gives "A-B",
     * ("A","") gives "A", (null,"B") gives "B" and two empty values give "", which callers treat
     * as no location.
     */
    private String mosaicCityPro(String prov, String city) {
        String result = "";
        if (!TextUtils.isEmpty(prov)) {
            if (!TextUtils.isEmpty(city)) {
                result = prov + "-" + city;
            } else {
                result = prov;
            }
        } else {
            if (!TextUtils.isEmpty(city)) {
                result = city;
            }
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                CommonDialogs.showExitConfirmDialog(RegBaseInfoActivity.this, R.string.tip, mContext.getString(R.string.reg_back_tip), R.string.continue_reg, R.string.sure_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, true);
                // The back key is consumed so the system does not finish the activity before the
                // user confirms; every other key goes to the default handling.
                consumed = true;
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
