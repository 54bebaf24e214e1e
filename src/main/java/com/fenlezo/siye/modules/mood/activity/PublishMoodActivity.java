/*
 * Screen for writing and publishing a mood post made of text and up to nine picked photos.
 * initRealView binds the views, keeps a character counter in step with the text box and connects
 * the photo grid adapter to an image picker, whose results come back through the callback field
 * into that adapter. The submit button checks the network and the text, disables itself and asks
 * the presenter to publish: type 2 with the adapter's photos, or type 1 with null. reBtn, part of
 * the view interface handed to the presenter through createView, turns the button back on. The
 * back button and the hardware back key both go through goBack, which asks for confirmation only
 * when text has been typed.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.mood.adapter.MyGalleryAdapter;
import com.fenlezo.siye.modules.mood.presenter.MoodPublishPresenter;
import com.fenlezo.siye.modules.mood.view.MoodActionView;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 发布心情
 */
public class PublishMoodActivity extends BaseActivity<MoodActionView, MoodPublishPresenter> implements MoodActionView {

    @BindView(R.id.tv_ok)        TextView          tv_ok;        //完成
    @BindView(R.id.iv_back)      ImageView         iv_back;       //返回
    @BindView(R.id.et_publish_desc)
    EditText          etPublishDesc;    //描述
    @BindView(R.id.tv_publish_count)
    TextView          tvPublishCount;    //字数
    @BindView(R.id.nsgv_photos)
    NoScrollGridView  nsgvPhotos;   //照片容器
    private MyGalleryAdapter adapter;    //adapter
    /**
     * Given to the adapter as its initial data; later reads go through adapter.getPhotos(), not
     * through this field.
     */
    private ArrayList<PhotoInfo>     photos = new ArrayList<>();     //照片集合

    /**
     * Intent extra key: when true, the picker opens as soon as the screen is built.
     */
    public static final String ISPHOTO = "isphoto";


    /**
     * The base class's overload takes the layout and the title string, which is why the plain
     * super.onCreate(Bundle) lint check is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_publish_mood, R.string.publish_mood);
        showRealView();
    }

    @Override
    protected void initRealView(View view) {
        // Must run first, because every view field used below stays null until it is bound.
        ButterKnife.bind(this);
        tv_ok.setTextColor(getResources().getColor(R.color.c_66));
        tv_ok.setTextSize(16);
        tv_ok.setVisibility(View.VISIBLE);
        tv_ok.setText(R.string.submit);

        etPublishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; for example, 12 characters display as
                // "12/500". The limit itself is not enforced here.
                tvPublishCount.setText(s.length() + "/500");
            }
        });

        adapter = new MyGalleryAdapter(mContext);
        adapter.setDatas(photos);
        // The callback field is set when the object is constructed, before this method runs, so
        // the picker receives a non-null listener.
        ImagePickerUtils utils = new ImagePickerUtils(null, callback, this);
        adapter.setUtils(utils);
        nsgvPhotos.setAdapter(adapter);
        // 9 is the photo count handed to the picker.
        if (getIntent().getBooleanExtra(ISPHOTO, false)) utils.pickPhotos(9);
        initClick();
    }

    private void initClick() {
        //发布心情
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {

            @Override
            public void call(Object o) {

                // The checks run before the button is disabled, so a failed check leaves it
                // clickable.
                if (!ViewUtils.isNetworkAvailable(mContext)) {
                    toast(R.string.on_net_error);
                    return;
                }
                if (!isVerify(true)) return;
                // Stays disabled to block a second publish until reBtn re-enables it.
                tv_ok.setEnabled(false);
                // 2 is the type code for a post with photos and 1 for text only.
                if (isExistImg()) {//有图片
                    //调用上传图片方法
                    getPresenter().publish(etPublishDesc.getText().toString(),
                            2, adapter.getPhotos());
                } else//无图片直接调用上传文字接口
                    getPresenter().publish(etPublishDesc.getText().toString(),
                            1, null);
            }
        });

        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(iv_back, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                goBack();
            }
        });
    }

    /**
     * 校验是否可以发布
     */
    public boolean isVerify(boolean tag) {
        // Whitespace is stripped first, so text made only of spaces or newlines counts as empty.
        // Text is required even when photos exist; only the toast differs between the two cases.
        // With tag false nothing is shown and only the result is returned.
        if (TextUtils.isEmpty(SystemUtils.removeWhitespace(etPublishDesc.getText().toString()))) {
            if (tag) {
                if (isExistImg()) {
                    toast(R.string.photos_tip);
                } else {
                    toast(R.string.no_content_photos_tip);
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 返回
     */
    public void goBack() {
        // Non-blank text means there is work to lose, so a dialog is shown whose confirm button
        // finishes the screen. Blank text finishes at once, even if photos were picked.
        if (isVerify(false)) {
            DialogFactory.showNotesWithCancel(mContext, getString(R.string.publish_mood_back_tip),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back or not, returns false, and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    /**
     * 判断是否存在照片
     */
    public boolean isExistImg() {
        // Reads the adapter's list, so photos added by the picker callback are counted.
        return SystemUtils.hasElementsArrayList(adapter.getPhotos());
    }


    /**
     * Picker results: any non-empty photo list is appended to the adapter, and string results are
     * ignored.
     */
    private GalleryCallback callback = new GalleryCallback() {
        @Override
        public void onStringResult(int ito, String strings) {

        }

        @Override
        public void onPhotoListResult(int ito, List<PhotoInfo> photos) {
            if (photos != null && photos.size() > 0)
                adapter.addPhotos(photos);
        }
    };

    @Override
    protected void errorClick() {

    }

    @Override
    public MoodPublishPresenter createPresenter() {
        return new MoodPublishPresenter();
    }

    @Override
    public MoodActionView createView() {
        return this;
    }

    @Override
    public void onDataResult(BaseBean data) {

    }

    @Override
    public void reBtn() {
        // The null check covers a call arriving when the field is not bound, for example after
        // unbind clears it.
        if (tv_ok != null) tv_ok.setEnabled(true);
    }
}
