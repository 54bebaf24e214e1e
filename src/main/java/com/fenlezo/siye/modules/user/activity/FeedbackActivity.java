/*
 * Lets the user write feedback, attach photos and send both through AdvicePresenter. Photos chosen
 * through ImagePickerUtils come back through the GalleryCallback field and are added to the
 * gallery adapter. The presenter replies on the KefuView callbacks: dealKefuInfo for the service
 * text, and reSubBtn or onDataResult after a submission.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.mood.adapter.MyGalleryAdapter;
import com.fenlezo.siye.modules.user.bean.CustomerServiceBean;
import com.fenlezo.siye.modules.user.presenter.AdvicePresenter;
import com.fenlezo.siye.modules.user.view.KefuView;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback form: a text of up to 200 characters and optional photos, sent with advice/add. On
 * entry the customer-service text and link are loaded from advice/enter_page.
 */
public class FeedbackActivity extends BaseActivity<KefuView, AdvicePresenter> implements KefuView {

    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.nsgv_photos)
    NoScrollGridView nsgvPhotos;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private MyGalleryAdapter adapter;
    /**
     * Handed to the adapter in initRealView; the submit handler reads photos back through
     * adapter.getPhotos rather than from this list.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_feedback, R.string.lb_mfl_opinion_feedback, R.string.submit);
        showRealView();
        getPresenter().checkGreet();
    }

    @Override
    protected void initRealView(View view) {
        // bind(this) looks the views up in the activity's window, not in the view argument.
        ButterKnife.bind(this);
        adapter = new MyGalleryAdapter(mContext);
        adapter.setDatas(photos);
        // callback is a field initializer, so it is already set when this runs: field initializers
        // run when the activity is constructed, before onCreate.
        adapter.setUtils(new ImagePickerUtils(null, callback, this));
        nsgvPhotos.setAdapter(adapter);
        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after 12 typed characters the counter reads 12/200. This watcher only
                // shows the count and does not enforce the limit.
                tvNumber.setText(s.length() + "/" + 200);
            }
        });
        ViewUtils.setOnClickThrottled(tvOk, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // The text is trimmed so that input made only of spaces counts as empty and shows
                // the tip instead of being sent.
                String advice = etAdvice.getText().toString().trim();
                if (TextUtils.isEmpty(advice)) {
                    toast(R.string.advice_empty_tip);
                } else {
                    // reSubBtn enables it again when the reply comes.
                    tvOk.setEnabled(false);
                    // Photos are read from the adapter, so the ones added in the gallery are
                    // included.
                    getPresenter().submitAdvice(advice, adapter.getPhotos());
                }
            }
        });
    }

    private GalleryCallback callback = new GalleryCallback() {
        @Override
        public void onStringResult(int requestCode, String resultPath) {
        }

        @Override
        public void onPhotoListResult(int requestCode, List<PhotoInfo> list) {
            // A null or empty pick adds nothing to the gallery.
            if (list != null && list.size() > 0) {
                adapter.addPhotos(list);
            }
        }
    };

    @Override
    protected void errorClick() {
    }

    @Override
    public AdvicePresenter createPresenter() {
        return new AdvicePresenter();
    }

    @Override
    public KefuView createView() {
        return this;
    }

    /**
     * Code 35: the feedback was taken, so the form closes.
     */
    @Override
    public void onDataResult(BaseBean result) {
        finish();
    }

    @Override
    public void onDataResult(Object data) {
        // The untyped overload casts to BaseBean, so any other data type would throw
        // ClassCastException here.
        onDataResult((BaseBean) data);
    }

    @Override
    public void reSubBtn() {
        tvOk.setEnabled(true);
    }

    /**
     * Shows the explain text; with a link, a tap opens it in the web screen.
     */
    @Override
    public void dealKefuInfo(final CustomerServiceBean.CustomerService data) {
        // Without explain text, the view keeps its layout state and no link is set, even if a URL
        // was sent.
        if (TextUtils.isEmpty(data.getExplain())) {
            return;
        }
        tvKefu.setText(data.getExplain());
        tvKefu.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getCustomerServiceUrl())) {
            // The click listener is set only when a URL is present; the explain text is passed to
            // the web screen along with the URL.
            ViewUtils.setOnClickThrottled(tvKefu, new CallbackConsumer() {
                @Override
                public void call(Object o) {
                    Navigator.startWebActivity(mContext, data.getExplain(), data.getCustomerServiceUrl());
                }
            });
        }
    }
}
