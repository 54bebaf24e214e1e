/*
 * Lets the user edit up to three greeting texts and two greeting photos, and choose for each photo
 * whether it is free or charged, then submit them. On creation the presenter loads the current
 * configuration into onDataResult, which fills the views and records baseline texts, photo paths
 * and charge flags. Photo slots go through ImagePickerUtils, whose results come back in the
 * GalleryCallback and are routed by num. Texts are edited in a separate screen, whose result
 * arrives as an EventBus String in setContent and is routed by text_num. isModify compares the
 * current state with the baseline, both to gate submission through the presenter and to confirm
 * leaving; referDone closes the screen after a successful update.
 */
package com.fenlezo.siye.modules.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.widge.ActionSheet;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.a.GreetingPresenter;
import com.fenlezo.siye.modules.main.bean.GreetConfigResult;
import com.fenlezo.siye.modules.main.view.ReferDoneView;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own ReferDoneView, so the GreetingPresenter created below reports back through
 * onDataResult and referDone on this activity.
 */
public class GreetEditActivity extends BaseActivity<ReferDoneView, GreetingPresenter> implements ReferDoneView {
    @BindView(R.id.iv_first_photo)
    ImageView ivFirstPhoto;
    @BindView(R.id.iv_second_photo)
    ImageView ivSecondPhoto;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_first_state)
    TextView tvFirstState;
    @BindView(R.id.tv_second_state)
    TextView tvSecondState;
    @BindView(R.id.tv_third_state)
    TextView tvThirdState;
    @BindView(R.id.tv_first_greet_term)
    TextView tvFirstGreetTerm;
    @BindView(R.id.tv_second_greet_term)
    TextView tvSecondGreetTerm;
    @BindView(R.id.tv_third_greet_term)
    TextView tvThirdGreetTerm;
    @BindView(R.id.tv_first_photo)
    TextView tvFirstPhoto;
    @BindView(R.id.tv_second_photo)
    TextView tvSecondPhoto;
    @BindView(R.id.rb_refer)
    MyGradientRoundButton rbRefer;
    @BindView(R.id.tv_first_photo_state)
    TextView tvFirstPhotoState;
    @BindView(R.id.tv_second_photo_state)
    TextView tvSecondPhotoState;
    @BindView(R.id.tv_first_photo_frame)
    TextView tvFirstPhotoFrame;
    @BindView(R.id.tv_second_photo_frame)
    TextView tvSecondPhotoFrame;
    @BindView(R.id.tv_auditor_tips)
    TextView tvAuditorTips;
    @BindView(R.id.tv_first_free)
    TextView tvFirstFree;
    @BindView(R.id.tv_photo_price)
    TextView tvPhotoPrice;
    @BindView(R.id.tv_see_price)
    TextView tvSeePrice;
    @BindView(R.id.tv_second_photo_price)
    TextView tvSecondPhotoPrice;
    @BindView(R.id.tv_second_free)
    TextView tvSecondFree;
    @BindView(R.id.tv_second_see_price)
    TextView tvSecondSeePrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_price_explain)
    TextView tvPriceExplain;
    @BindView(R.id.tv_second_price_explain)
    TextView tvSecondPriceExplain;
    @BindView(R.id.tv_greed_explain)
    TextView tvGreedExplain;
    @BindView(R.id.tv_explain_title)
    TextView tvExplainTitle;
    /**
     * Photo picker; its results are delivered to the callback field below, not returned from
     * takePhoto.
     */
    private ImagePickerUtils photoUtils;
    private PhotoInfo photoInfo;
    /**
     * Path for each photo slot: either a file the user just picked (isLocalPhoto_x true) or the
     * local path supplied by the loaded configuration; null when the slot has no photo or was
     * deleted.
     */
    private String photo_1, photo_2;
    private boolean isLocalPhoto_1 = false;//是否为本地照片
    private boolean isLocalPhoto_2 = false;
    /**
     * Set only when the loaded configuration supplied a photo with a non-empty local path;
     * isModify uses it to decide what counts as a change for that slot.
     */
    private boolean start_phtoto_1 = false;
    private boolean start_phtoto_2 = false;
    /**
     * Currently selected charge option per photo; firstIsCharge and secondIsCharge hold the loaded
     * values they are compared against in isModify.
     */
    private boolean charge_state_1, charge_state_2;
    /**
     * Photo slot (1 or 2) that the next picker result or action sheet choice applies to; set on
     * every photo tap before the picker or sheet opens.
     */
    private int num;
    private Dialog dialog;
    private boolean firstIsCharge;
    private boolean secondIsCharge;
    /**
     * Baseline greeting texts from the loaded configuration; they stay empty when the server sent
     * no text, which matches an empty view in isModify.
     */
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";
    /**
     * Price explanation built in setEditPhoto and shown by photoCharge; stays null when the
     * configuration has no price for that slot.
     */
    private SpannableString span_charge_1;
    private SpannableString span_charge_2;
    /**
     * Which greeting view (1 to 3) receives the next text from setContent; it is 0 until a
     * greeting is tapped, and in that state incoming String events change nothing.
     */
    private int text_num;//返回文字的状态控制

    /**
     * Only the first returned photo is used; it replaces the slot chosen by num, marks it as local
     * and shows it at once. When num is neither 1 nor 2, the result is dropped.
     */
    private GalleryCallback callback=new GalleryCallback() {
        @Override
        public void onPhotoListResult(int reqcode, List<PhotoInfo> photoList) {
            if (photoList != null && photoList.size() > 0) {
                switch (num) {
                    case 1:
                        photo_1 = photoList.get(0).getPhotoPath();
                        isLocalPhoto_1 = true;
                        GlideImageLoader.loadUrl(ivFirstPhoto,photo_1,mContext);

                        break;
                    case 2:
                        photo_2 = photoList.get(0).getPhotoPath();
                        isLocalPhoto_2 = true;
                        GlideImageLoader.loadUrl(ivSecondPhoto,photo_2,mContext);

                        break;
                }
            }

        }

        @Override
        public void onStringResult(int reqcode,String result) {

        }
    };
    private GreetConfigResult.GreetConfig old_objBean;

    /**
     * The base class is given the layout and the title through its own three-argument onCreate,
     * which takes the place of the usual super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_edit_greet, R.string.setting_greed_term);
        // Registration lets setContent receive the edited text from the word editing screen; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // Opening this screen clears the "greeting content not passed" red flag and posts the
        // change, but only if it was set.
        if (PrefUtils.isRedFlagSet(mContext, AppConstants.GREET_CONTENT_NOPASS)){
            PrefUtils.saveRedFlagAndPost(mContext, AppConstants.GREET_CONTENT_NOPASS, false, "GREET_CONTENT_NOPASS");
        }
        // Asynchronous load; the views are filled when the presenter calls onDataResult.
        getPresenter().loadGreetingInfo();
    }

    @Override
    protected void initRealView(View rootView) {
        // Views must be bound before the click handler below and before onDataResult touch them.
        ButterKnife.bind(this);
        photoUtils = new ImagePickerUtils(null, callback,this);
        photoInfo = new PhotoInfo();
        // Throttled so repeated taps do not send several updates.
        ViewUtils.setOnClickThrottled(rbRefer, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // The first greeting is the only field checked here; an empty first greeting
                // blocks submission whatever else changed.
                if (!tvFirstGreetTerm.getText().toString().isEmpty()) {
                    String path_1 = null;
                    String path_2 = null;
                    // Only newly picked files are sent as paths; a slot still holding the loaded
                    // photo sends null.
                    if (isLocalPhoto_1) {
                        path_1 = photo_1;
                    }
                    if (isLocalPhoto_2) {
                        path_2 = photo_2;
                    }

                    if (isModify()) {
                        // The boolean after each charge flag is true when the slot is empty or
                        // holds a newly picked file, and false when it still shows the loaded
                        // photo. For example, a kept server photo gives false, a deleted one
                        // (photo null) gives true, and a replaced one (isLocal true) gives true.
                        getPresenter().updateGreetings(tvFirstGreetTerm.getText().toString(), tvSecondGreetTerm.getText().toString(),
                                tvThirdGreetTerm.getText().toString(), path_1, path_2, charge_state_1, !(photo_1 != null && !isLocalPhoto_1), charge_state_2, !(photo_2 != null && !isLocalPhoto_2));
                    } else {
                        // Nothing differs from the loaded state, so no request is made.
                        toast(getString(R.string.please_info_submit));
                    }
                } else {
                    toast("必选项不能为空");
                }
            }
        });

    }
    @Override
    protected void errorClick() {
        getPresenter().loadGreetingInfo();
    }

    @Override
    public GreetingPresenter createPresenter() {
        return new GreetingPresenter();
    }

    @Override
    public ReferDoneView createView() {
        return this;
    }



    /*** 设置界面的内容* @param objBean*/
    @Override
    public void onDataResult(GreetConfigResult.GreetConfig objBean) {
        // Kept so that photoPrice can check the VIP type later.
        this.old_objBean = objBean;
        List<GreetConfigResult.GreetConfig.GreetItem> text_greetings = objBean.getText_greetings();//获取问候语见面语的内容
        if (text_greetings != null) {

            // Each row is filled only if the list is long enough and its entry is non-null; a
            // missing entry leaves that row as the layout defines it.
            if (text_greetings.size() >= 1&&SystemUtils.isNotNull(text_greetings.get(0))) {
                setExamineState(text_greetings.get(0).getStatusMsg(), tvFirstState, text_greetings.get(0).getStatus());
                isRequired(text_greetings.get(0).isRequired(), tvFirst, mContext.getString(R.string.first_greet_term));
                setGreetText(tvFirstGreetTerm, text_greetings.get(0).getText(), 1);
            }
            if (text_greetings.size() >= 2&&SystemUtils.isNotNull(text_greetings.get(1))) {
                setExamineState(text_greetings.get(1).getStatusMsg(), tvSecondState, text_greetings.get(1).getStatus());
                isRequired(text_greetings.get(1).isRequired(), tvSecond, mContext.getString(R.string.second_greet_term));
                setGreetText(tvSecondGreetTerm, text_greetings.get(1).getText(), 2);
            }
            if (text_greetings.size() >= 3&&SystemUtils.isNotNull(text_greetings.get(2))) {
                setExamineState(text_greetings.get(2).getStatusMsg(), tvThirdState, text_greetings.get(2).getStatus());
                isRequired(text_greetings.get(2).isRequired(), tvThird, mContext.getString(R.string.third_greet_term));
                setGreetText(tvThirdGreetTerm, text_greetings.get(2).getText(), 3);
            }
        }
        // The tip and status message are only shown when present; otherwise those views keep their
        // layout visibility.
        if (!TextUtils.isEmpty(objBean.getTop_tip())) {
            tvTips.setVisibility(View.VISIBLE);
            SystemUtils.setTipText(mContext, tvTips, objBean.getTop_tip());
        }

        if (!TextUtils.isEmpty(objBean.getStatus_msg())) {

            tvAuditorTips.setVisibility(View.VISIBLE);
            tvAuditorTips.setText(objBean.getStatus_msg());
        }
        List<GreetConfigResult.GreetConfig.GreetChargeItem> img_greetings = objBean.getImg_greetings();//获取问候语见面语的图片和价格
        if (img_greetings != null) {
            if (img_greetings.size() >= 1&&SystemUtils.isNotNull(img_greetings.get(0))) {
                setExamineState(img_greetings.get(0).getStatusMsg(), tvFirstPhotoState, img_greetings.get(0).getStatus());
                isRequired(img_greetings.get(0).getIs_required(), tvFirstPhoto, mContext.getString(R.string.first_greet_photo));
                // setEditPhoto must run before photoCharge, because it builds span_charge_x, which
                // photoCharge then displays.
                setEditPhoto(ivFirstPhoto, tvPhotoPrice, img_greetings.get(0), 1);
                // The loaded charge flag becomes the baseline, and photoCharge or photoFree sets
                // charge_state_x to the same value, so isModify sees no charge change right after
                // loading.
                firstIsCharge = img_greetings.get(0).getIs_charge();
                if (firstIsCharge) {
                    photoCharge(1);
                } else {
                    photoFree(1);
                }
            }
            if (img_greetings.size() >= 2&&SystemUtils.isNotNull(img_greetings.get(1))) {
                setExamineState(img_greetings.get(1).getStatusMsg(), tvSecondPhotoState, img_greetings.get(1).getStatus());
                isRequired(img_greetings.get(1).getIs_required(), tvSecondPhoto, mContext.getString(R.string.second_greet_photo));
                setEditPhoto(ivSecondPhoto, tvSecondPhotoPrice, img_greetings.get(1), 2);
                secondIsCharge = img_greetings.get(1).getIs_charge();
                if (secondIsCharge) {
                    photoCharge(2);
                } else {
                    photoFree(2);
                }
            }
        }
        // Joins the notes, each followed by a newline; for example ["a", "b"] gives "a\nb\n". An
        // empty list leaves explain null, which clears the view.
        String explain = null;
        if (objBean.getEdit_note().size() > 0) {
            for (int i = 0; i < objBean.getEdit_note().size(); i++) {
                if (i == 0) {
                    explain = objBean.getEdit_note().get(i) + "\n";
                } else {
                    explain += objBean.getEdit_note().get(i) + "\n";
                }
            }
        }
        tvGreedExplain.setText(explain);


    }

    /*** 设置问候语见面语的内容*/
    private void setGreetText(TextView tvStatus, String text, int num) {
        // An empty text leaves both the view and the baseline untouched, so the baseline stays "".
        if (!TextUtils.isEmpty(text)) {
            tvStatus.setText(text);
            switch (num) {
                case 1:
                    firstText = text;
                    break;
                case 2:
                    secondText = text;
                    break;
                case 3:
                    thirdText = text;
                    break;
            }
        }
    }


    /*** 设置问候语见面语的照片价格状态*/
    private void setEditPhoto(ImageView img, TextView tvPrice, GreetConfigResult.GreetConfig.GreetChargeItem chargeItem, int num) {
        //图片
        if (SystemUtils.isNotNull(chargeItem.getImg()) && !TextUtils.isEmpty(chargeItem.getImg().getImageUrl())) {
            // The image is displayed from its URL, but it is recorded as the slot's photo only
            // when a local path is also present.
            ImageLoaderUtil.displayRoundedImageDp(mContext, img, chargeItem.getImg().getImageUrl());

            if (!TextUtils.isEmpty(chargeItem.getImg().getLocalPath())) {
                switch (num) {
                    case 1:
                        photo_1 = chargeItem.getImg().getLocalPath();
                        start_phtoto_1 = true;
                        break;
                    case 2:
                        photo_2 = chargeItem.getImg().getLocalPath();
                        start_phtoto_2 = true;
                        break;
                }
            }
        }
        // 价格
        if (!TextUtils.isEmpty(chargeItem.getCharge_gold_bean_num())) {
            String price = chargeItem.getCharge_gold_bean_num();

            // The text is the explanation prefix plus the price, and only its first character is
            // coloured c_ff0000. The price view itself shows the bare price.
            SpannableString spannableString = new SpannableString(getString(R.string.greet_price_explain2) + price);
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ff0000));
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tvPrice.setText(price);
            switch (num) {
                case 1:
                    span_charge_1 = spannableString;
                    break;
                case 2:
                    span_charge_2 = spannableString;
                    break;
            }

        }
    }

    /**
     * 免费照片的说明
     *
     * @param tv_explian
     */
    private void setFreeExplain(TextView tv_explian) {
        // Builds a red "* ", the explanation text, a clickable coloured VIP label that opens the
        // member screen, and the closing text, then applies them to the given view.
        SpanTextBuilder.create()
                .appendColored("* ", mContext.getResources().getColor(R.color.c_ff0000))
                .append(getString(R.string.greet_price_explain))
                .append(getString(R.string.high_vip), mContext.getResources().getColor(R.color.c_249ffd), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.startMemberActivityForGender(mContext);
                    }
                })
                .append(getString(R.string.greet_price_explain1))
                .into(tv_explian);
    }

    /**
     * Appends either a red "required" marker or a plain "optional" marker to the label, separated
     * by two spaces.
     */
    private void isRequired(boolean attr, TextView tvIs, String text) {
        if (attr) {
            SpanTextBuilder.create()
                    .append(text)
                    .appendColored("  " + mContext.getString(R.string.required), mContext.getResources().getColor(R.color.c_ff6969))
                    .into(tvIs);
        } else {
            SpanTextBuilder.create()
                    .append(text)
                    .append("  " + mContext.getString(R.string.selection))
                    .into(tvIs);
        }
    }


    /*** 设置审核情况** @param status*/
    private void setExamineState(String examineText, TextView examineView, int status) {
        // The text is replaced only when non-empty. Status 0 hides the view, 1 and 3 use the same
        // red background and 2 uses the blue one; any other status leaves the view as it is.
        if (!TextUtils.isEmpty(examineText)) {
            examineView.setText(examineText);
        }
        if (SystemUtils.isNotNull(status)) {
            switch (status) {
                case 0:
                    examineView.setVisibility(View.GONE);
                    break;
                case 1:
                    examineView.setBackground(mContext.getResources().getDrawable(R.drawable.c_ff6969_bg_round_6));
                    break;
                case 2:
                    examineView.setBackground(mContext.getResources().getDrawable(R.drawable.c_249ffd_bg_round_6));
                    break;
                case 3:
                    examineView.setBackground(mContext.getResources().getDrawable(R.drawable.c_ff6969_bg_round_6));
                    break;
            }

        }


    }

    /*** 照片免费* @param num*/
    public void photoFree(int num) {
        // Works like a pair of radio buttons: the free option gets the selected icon and the price
        // option the unselected one, and the explanation is switched to the free-photo text.
        switch (num) {
            case 1:
                charge_state_1 = false;
                tvFirstFree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_choice), null, null, null);
                tvPhotoPrice.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_no_choice), null, null, null);

                setFreeExplain(tvPriceExplain);
                break;
            case 2:
                charge_state_2 = false;
                tvSecondFree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_choice), null, null, null);
                tvSecondPhotoPrice.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_no_choice), null, null, null);
                setFreeExplain(tvSecondPriceExplain);

                break;
        }
    }

    /*** 照片收费*/
    public void photoCharge(int num) {
        // The opposite of photoFree: it marks the price option as selected and shows the price
        // explanation built in setEditPhoto.
        switch (num) {
            case 1:
                charge_state_1 = true;
                tvPhotoPrice.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_choice), null, null, null);
                tvFirstFree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_no_choice), null, null, null);
                tvPriceExplain.setText(span_charge_1);
                break;
            case 2:
                charge_state_2 = true;
                tvSecondPhotoPrice.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_choice), null, null, null);
                tvSecondFree.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.greet_photo_price_no_choice), null, null, null);
                tvSecondPriceExplain.setText(span_charge_2);
                break;
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_first_photo, R.id.iv_second_photo, R.id.tv_first_free, R.id.tv_photo_price,
            R.id.tv_second_photo_price, R.id.tv_second_free, R.id.tv_first_greet_term, R.id.tv_second_greet_term, R.id.tv_third_greet_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // If anything has changed, leaving asks for confirmation, and only the confirm
                // button finishes the screen.
                if (isModify()) {
                    DialogFactory.showNotesWithCancel(mContext, getString(R.string.publish_mood_back_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }

                break;
            case R.id.iv_first_photo:
                // num must be set before either branch so that the picker result or the sheet
                // action goes to this slot. An empty image view goes straight to the picker;
                // otherwise the action sheet opens.
                num = 1;
                if (ivFirstPhoto.getDrawable() == null) {
                    photoUtils.takePhoto();
                } else {
                    clickPhoto();
                }
                break;
            case R.id.iv_second_photo:
                num = 2;
                if (ivSecondPhoto.getDrawable() == null) {
                    photoUtils.takePhoto();
                } else {
                    clickPhoto();
                }
                break;
            // Choosing the charged option goes through the VIP check in photoPrice, while choosing
            // free switches directly.
            case R.id.tv_photo_price:
                photoPrice(1);

                break;
            case R.id.tv_second_photo_price:
                photoPrice(2);

                break;
            case R.id.tv_first_free:
                photoFree(1);
                break;
            case R.id.tv_second_free:
                photoFree(2);
                break;
            // text_num records which view receives the edited text when it comes back through
            // setContent.
            case R.id.tv_first_greet_term:
                Navigator.startGreetEditWordActivity(mContext, R.string.first_greet_term, tvFirstGreetTerm.getText().toString());
                text_num = 1;
                break;
            case R.id.tv_second_greet_term:
                Navigator.startGreetEditWordActivity(mContext, R.string.second_greet_term, tvSecondGreetTerm.getText().toString());
                text_num = 2;
                break;
            case R.id.tv_third_greet_term:
                Navigator.startGreetEditWordActivity(mContext, R.string.third_greet_term, tvThirdGreetTerm.getText().toString());
                text_num = 3;
                break;

        }
    }

    /*** 点击收费照片之前的判断** @param num*/
    private void photoPrice(int num) {
        // Only vip_type 2 may select a charged photo. Other users get a dialog whose positive
        // button opens the member screen, and the selection stays unchanged.
        if (old_objBean.getVip_type() == 2) {
            photoCharge(num);
        } else {
            DialogFactory.showOkCancel(mContext, R.string.tip, getString(R.string.no_seniorVIP_photo_price), R.string.go_know, R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startMemberActivityForGender(mContext);
                }
            }, false);
        }
    }

    /**
     * Delivered on the main thread for every String event posted on the default bus while
     * registered, and routed to a greeting view by text_num.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setContent(String content) {
        switch (text_num) {
            case 1:
                tvFirstGreetTerm.setText(content);
                break;
            case 2:
                tvSecondGreetTerm.setText(content);
                break;
            case 3:
                tvThirdGreetTerm.setText(content);
                break;

        }

    }

    /**
     * Sheet positions: 0 previews the photo, 1 picks a new one, 2 deletes it. The sheet is
     * dismissed after any choice.
     */
    private void clickPhoto() {
        dialog = ActionSheet.show(mContext, null,
                new String[]{getString(R.string.lb_tv_btn), getString(R.string.lb_tv_take_photo), getString(R.string.del_mood)}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0://查看
                                // The local flag tells the previewer whether the path is a picked
                                // file or the loaded photo.
                                if (num == 1) {
                                    photoInfo.setImg(photo_1);
                                    ImagePickerUtils.previewImage(mContext, photoInfo,isLocalPhoto_1);
                                } else {
                                    photoInfo.setImg(photo_2);
                                    ImagePickerUtils.previewImage(mContext, photoInfo,isLocalPhoto_2);
                                }
                                break;
                            case 1://拍照
                                photoUtils.takePhoto();
                                break;
                            // Deleting clears the path and the local flag but not start_phtoto_x,
                            // so isModify counts a deleted loaded photo as a change.
                            case 2://删除
                                if (num == 1) {
                                    ivFirstPhoto.setImageDrawable(null);
                                    photo_1 = null;
                                    isLocalPhoto_1 = false;
                                } else {
                                    ivSecondPhoto.setImageDrawable(null);
                                    photo_2 = null;
                                    isLocalPhoto_2 = false;

                                }
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The two photo flags mean "this photo slot changed". For a slot that started with a loaded
     * photo, it is changed unless it still holds that non-local path, so both replacing and
     * deleting count. For a slot that started empty, it is changed whenever any path is present.
     */
    private boolean isModify() {
        boolean telNo = true;
        boolean contactPhone = true;
        if (start_phtoto_1) {
            if (!TextUtils.isEmpty(photo_1) && !isLocalPhoto_1) {
                telNo = false;
            }
        } else {
            telNo = !TextUtils.isEmpty(photo_1);
        }
        if (start_phtoto_2) {
            if (!TextUtils.isEmpty(photo_2) && !isLocalPhoto_2) {
                contactPhone = false;
            }
        } else {
            contactPhone = !TextUtils.isEmpty(photo_2);
        }
        // True if any greeting text, either charge choice or either photo slot differs from the
        // loaded state.
        return !tvFirstGreetTerm.getText().toString().equals(firstText) ||
                !tvSecondGreetTerm.getText().toString().equals(secondText) ||
                !tvThirdGreetTerm.getText().toString().equals(thirdText)
                || charge_state_1 != firstIsCharge || charge_state_2 != secondIsCharge
                || telNo
                || contactPhone;
    }

    @Override
    public void referDone() {
        finish();
    }
}
