/*
 * Collects a report about a user: the reason is picked from a spinner, a description is typed with
 * a live length counter, and photos are added to a gallery adapter fed by an image picker
 * callback. Tapping the submit view checks the network, then isVerify, then passes userId, type,
 * relId, entry, the text and the adapter's photos to ReportPresenter.submitReport. The spinner
 * listener and ReportTypeAdapter share state with the activity. The adapter's getView writes type,
 * and the listener sets isChoiceType, which must be true before a submission goes through.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.mood.adapter.MyGalleryAdapter;
import com.fenlezo.siye.modules.user.presenter.ReportPresenter;
import com.fenlezo.siye.utils.ImagePickerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<BaseView, ReportPresenter> implements BaseView {

    /**
     * Intent extra key; when its boolean value is true, initRealView opens the photo picker at
     * once.
     */
    public static final String ISPHOTO = "isphoto";
    /**
     * userId, relId and entry are read from the launching intent's extras and passed unchanged to
     * submitReport.
     */
    private int userId;

    private int relId;

    /**
     * Report category sent to the server. It is written by ReportTypeAdapter.getView, not by the
     * selection listener.
     */
    private int type;

    private int entry;

    @BindView(R.id.nsgv_photos)
    NoScrollGridView nsgvPhotos;
    @BindView(R.id.tv_report_type)
    TextView tvReportType;
    @BindView(R.id.s_type_choice)
    Spinner sTypeChoice;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_type_prompt)
    TextView tvTypePrompt;

    private MyGalleryAdapter adapter;

    /**
     * Backing list handed to the gallery adapter; picked photos are appended through the adapter,
     * and submission reads adapter.getPhotos().
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();

    /**
     * isSpinnerFirst absorbs the onItemSelected call the Spinner fires for its initial item
     * without user input; isChoiceType becomes true only on a later selection and gates isVerify.
     */
    boolean isSpinnerFirst = true;
    boolean isChoiceType = false;


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base overload that takes layout, title and button string ids instead of the
        // one-argument super call, hence the suppressed MissingSuperCall lint check.
        super.onCreate(savedInstanceState, R.layout.activity_report, R.string.report, R.string.submit);
        // Extras must be present, or the next line throws a NullPointerException; keys that are
        // absent read as 0.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getInt("userId");
        relId = bundle.getInt("relId");
        entry = bundle.getInt("entry");
        showRealView();
    }

    @Override
    protected void initRealView(View contentView) {
        ButterKnife.bind(this);

        SpanTextBuilder.create().append(mContext.getString(R.string.report_type), mContext.getResources().getColor(R.color.c_22))
                .append("  " + mContext.getString(R.string.required), mContext.getResources().getColor(R.color.c_ff6969)).into(tvReportType);
        SpanTextBuilder.create().append(mContext.getString(R.string.describe), mContext.getResources().getColor(R.color.c_22))
                .append("  " + mContext.getString(R.string.selection), mContext.getResources().getColor(R.color.c_aa)).into(tvDescribe);
        SpanTextBuilder.create().append(mContext.getString(R.string.picture), mContext.getResources().getColor(R.color.c_22))
                .append("  " + mContext.getString(R.string.required), mContext.getResources().getColor(R.color.c_ff6969)).into(tvPicture);

        // Spinner entries come from the string array R.array.data; their positions are mapped to
        // type codes in ReportTypeAdapter.getView.
        sTypeChoice.setAdapter(new ReportTypeAdapter(mContext, getResources().getStringArray(R.array.data)));

        adapter = new MyGalleryAdapter(mContext);
        adapter.isLoadReport(true);
        adapter.setDatas(photos);
        // The picker reports chosen photos to callback, which appends them to adapter.
        ImagePickerUtils utils = new ImagePickerUtils(null, callback, this);
        adapter.setUtils(utils);
        nsgvPhotos.setAdapter(adapter);

        //如果要求带图片举报，直接开启图片选择功能
        boolean isphoto = getIntent().getBooleanExtra(ISPHOTO, false);
        if (isphoto) {
            utils.pickPhotos(9);
        }

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and shows the current length against 200, so 12 characters
                // display as 12/200.
                tvNumber.setText(s.length() + "/" + 200);
            }
        });
        spinnerRelevant();
        initClick();
    }

    @Override
    protected void errorClick() {

    }

    @Override
    public ReportPresenter createPresenter() {

        return new ReportPresenter();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    private void initClick() {
        // Throttled click: without a network connection it shows a toast and stops; otherwise
        // isVerify must pass before the report is sent.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (ViewUtils.isNetworkAvailable(mContext)) {
                    if (isVerify()) {
                        getPresenter().submitReport(userId, type, relId, entry, etDesc.getText().toString(), adapter.getPhotos());
                    }
                } else {
                    toast(R.string.on_net_error);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is shown, so a missing type hides a
     * missing-photo message; the description is not checked.
     */
    public boolean isVerify() {
        boolean resulbe = false;

        if (!isChoiceType) {
            toast(R.string.choice_type);
        } else if (adapter.getPhotos().size() == 0) {
            toast(R.string.choice_picture);
        } else {
            resulbe = true;
        }
        return resulbe;
    }

    private GalleryCallback callback = new GalleryCallback() {
        @Override
        public void onStringResult(int from, String fileName) {

        }

        @Override
        public void onPhotoListResult(int from, List<PhotoInfo> photos) {
            // A null or empty result leaves the gallery unchanged.
            if (photos != null && photos.size() > 0) {
                adapter.addPhotos(photos);
            }

        }
    };

    public void spinnerRelevant() {
        sTypeChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // On the first call the initial item is hidden and not counted as a choice, so the
                // prompt stays visible; later calls show the item, hide the prompt and mark a type
                // as chosen.
                if (isSpinnerFirst) {
                    view.setVisibility(View.INVISIBLE);
                    isSpinnerFirst = false;
                } else {
                    view.setVisibility(View.VISIBLE);
                    tvTypePrompt.setVisibility(View.INVISIBLE);
                    isChoiceType = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        //重置mOldSelectedPosition，使再次选择同一项也会执行onItemSelected方法

        sTypeChoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Runs on every touch before the Spinner handles it; any reflection failure is
                // printed and ignored, and the Spinner keeps its usual selection behaviour.
                try {

                    Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");

                    field.setAccessible(true);  //设置mOldSelectedPosition可访问

                    field.setInt(sTypeChoice, AdapterView.INVALID_POSITION); //设置mOldSelectedPosition的值

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false lets the Spinner still process the touch and open its list.
                return false;
            }
        });
    }


    /**
     * Drop-down rows and the closed, selected view use different layouts, and both must contain a
     * TextView with id tv_type.
     */
    class ReportTypeAdapter extends ArrayAdapter<String> {

        private String[] items;
        private Context context;

        public ReportTypeAdapter(Context context, String[] items) {
            super(context, R.layout.tv_s28_c_aa, items);
            this.items = items;
            this.context = context;

        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_s28_c_aa, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv_type);
            tv.setText(items[position]);

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Maps the rendered position to the report type: position 4 gives 0, and any other
            // position p gives p + 1, so position 0 gives 1 and position 3 gives 4. The closed
            // Spinner draws its selected item through getView, so type follows the most recently
            // rendered position.
            if (position == 4) {
                type = 0;
            } else {
                type = position + 1;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_s28_c_black, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv_type);
            tv.setText(items[position]);

            return convertView;
        }
    }

}
