/*
 * Shows a full-screen filter dialog where the user picks an age range, a height range, a province
 * and city and, with the three-argument constructor, a sex, and writes each choice into a shared
 * parameter map. A constructor builds the window. show() then inflates the layout, and bindViews
 * loads the map into the sliders and labels before bindListeners wires the controls, so no view
 * field can be used before show(). Range bounds are stored as integers, with -1 meaning an open
 * end; the age bar runs 18 to 41, where 41 is shown as 40+, and the height bar runs 145 to 200. OK
 * and reset hand the map to FiltrateListener, while the close button restores the snapshot taken
 * when the dialog opened.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.lib.widge.dialog.CityPickerDialog;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.AreaLoader;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.CityPickerData;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.RangeSeekBar;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 筛选弹框
 */
public class FiltrateDialog implements View.OnClickListener, RangeSeekBar.OnRangeChangedListener {

    /**
     * 年龄范围滑动条
     */
    private RangeSeekBar ageRangeBar;
    /**
     * 身高范围滑动条
     */
    private RangeSeekBar heightRangeBar;
    /**
     * 年龄范围文字
     */
    private TextView ageRangeText;
    /**
     * 身高范围文字
     */
    private TextView heightRangeText;
    /**
     * 城市文字
     */
    private DrawableCenterTextView cityText;
    /**
     * 重置按钮
     */
    private TextView resetButton;

    /**
     * 确定按钮
     */
    private TextView okButton;
    /**
     * Live filter state, keyed by age_min, age_max, height_min, height_max, prov, city and sex.
     * When the caller passes a map, this field is that same map object, so every slider move and
     * city pick changes the caller's map in place, even before OK is pressed.
     */
    HashMap<String, Object> filterParams = new HashMap<>();
    /**
     * Copy of the incoming entries, taken in bindViews. The close button replays it through
     * applyParams to undo unconfirmed edits; it stays empty when the dialog opened with no
     * parameters.
     */
    HashMap<String, Object> savedParams = new HashMap<>();
    private Context context;
    private AlertDialog dialog;
    private FiltrateListener listener;
    private FrameLayout deleteButton;
    private boolean showSex;
    private MyGradientRoundButton allSexButton;
    private MyGradientRoundButton manSexButton;
    private MyGradientRoundButton womanSexButton;
    /**
     * Only 1 routes the city row to the built-in picker through loadArea. Any other value,
     * including the default 0 left by the two-argument constructor, hands the click to
     * FiltrateListener.onCityClick.
     */
    private int dialogType;
    /**
     * Created only by the three-argument constructor; loadArea relies on it and runs only when
     * dialogType is 1.
     */
    private AreaLoader areaLoader;
    private RelativeLayout cityLayout;
    /**
     * Currently highlighted sex choice (0, 1 or 2), written by selectSex and copied into the map
     * on OK.
     */
    private int sex;

    /**
     * Leaves showSex false, areaLoader null and dialogType 0, so the sex row stays hidden and city
     * clicks go to the listener.
     */
    public FiltrateDialog(Context context, HashMap<String, Object> filterParams) {
        this.context = context;
        if (filterParams != null) {
            this.filterParams = filterParams;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.DialogTheme);
        builder.setCancelable(true);
        dialog = builder.create();
        // Copies the current window attributes, stretches them to the full screen size and dims
        // the content behind at 0.4. Outside touches do not cancel the dialog, but the builder
        // keeps it cancelable.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = SystemUtils.getScreenWidth(context);
        lp.height = SystemUtils.getScreenHeight(context);
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same window setup as the other constructor, plus the AreaLoader for the built-in city picker
     * and showSex true, which makes bindViews reveal and initialise the sex row.
     */
    public FiltrateDialog(Context context, HashMap<String, Object> filterParams, int dialogType) {
        this.context = context;
        if (filterParams != null) {
            this.filterParams = filterParams;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.DialogTheme);
        builder.setCancelable(true);
        dialog = builder.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = SystemUtils.getScreenWidth(context);
        lp.height = SystemUtils.getScreenHeight(context);
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.setCanceledOnTouchOutside(false);
        areaLoader = new AreaLoader(context);
        this.dialogType = dialogType;
        showSex = true;
    }

    /**
     * The content view is set after dialog.show() so the window exists. Views are filled before
     * bindListeners runs, so the setRange calls in bindViews fire no onRangeChanged callbacks.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.filtrate_home);
                window.setGravity(Gravity.CENTER_VERTICAL);
                bindViews(window);
                bindListeners();
            }
        }
    }

    private void bindViews(Window window) {
        deleteButton = (FrameLayout) window.findViewById(R.id.fl_filtrate_del);
        ageRangeText = (TextView) window.findViewById(R.id.tv_age_range);
        heightRangeText = (TextView) window.findViewById(R.id.tv_height_range);
        cityLayout = (RelativeLayout) window.findViewById(R.id.ll_city);
        cityText = (DrawableCenterTextView) window.findViewById(R.id.tv_city);
        resetButton = (TextView) window.findViewById(R.id.tv_filtrate_reset);
        okButton = (TextView) window.findViewById(R.id.tv_filtrate_ok);
        ageRangeBar = (RangeSeekBar) window.findViewById(R.id.sb_age_range);
        heightRangeBar = (RangeSeekBar) window.findViewById(R.id.sb_height_range);
        allSexButton = (MyGradientRoundButton) window.findViewById(R.id.grb_select_all_sex);
        manSexButton = (MyGradientRoundButton) window.findViewById(R.id.grb_select_man_sex);
        womanSexButton = (MyGradientRoundButton) window.findViewById(R.id.grb_select_woman_sex);
        // A non-empty map is treated as earlier filters: it is copied into savedParams and drawn
        // through applyParams, which unboxes Integer values under all four range keys. An empty
        // map gets full-range bars and the defaults from resetParams.
        if (filterParams.size() > 0) {
            savedParams.putAll(filterParams);
            applyParams(filterParams);
        } else {
            ageRangeBar.setRange(18, 41);
            heightRangeBar.setRange(145, 200);
            resetParams();
        }
        // After either branch the map normally holds sex, because resetParams always writes it;
        // initDefaultSex is reached only for a caller map that lacks the key.
        if (showSex) {
            if (filterParams.containsKey("sex")) {
                selectSex((Integer) filterParams.get("sex"));
            } else {
                initDefaultSex();
            }
            window.findViewById(R.id.tv_sex).setVisibility(View.VISIBLE);
            window.findViewById(R.id.ll_select_sex).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks sex 2 when UserPrefs.isUserTypeOne() is true, otherwise 1, the same default that
     * resetParams stores.
     */
    private void initDefaultSex() {
        if (UserPrefs.isUserTypeOne()) {
            selectSex(2);
        } else {
            selectSex(1);
        }
    }

    /**
     * Draws the given map into the sliders and labels. The setters and the prov/city branch write
     * the values back into this.filterParams, which is how the close button restores savedParams.
     * An empty province leaves the city label and the prov and city keys unchanged; an empty city
     * shows the province with the literal 全省.
     */
    private void applyParams(HashMap<String, Object> filterParams) {
        setAgeRange((Integer) filterParams.get("age_min"), (Integer) filterParams.get("age_max"));
        setHeightRange((Integer) filterParams.get("height_min"), (Integer) filterParams.get("height_max"));
        String province = (String) filterParams.get("prov");
        String city = (String) filterParams.get("city");
        if (!TextUtils.isEmpty(province)) {
            this.filterParams.put("prov", province);
            if (!TextUtils.isEmpty(city)) {
                this.filterParams.put("city", city);
                cityText.setText(SystemUtils.getFormattedString(context, R.string.s_select_city, province, city));
            } else {
                cityText.setText(SystemUtils.getFormattedString(context, R.string.s_select_city, province, "全省"));
            }
        }
    }

    /**
     * Maps stored height bounds onto the 145-200 bar, replacing -1 with the bar end for the thumb
     * and label but keeping -1 in the map. Example: (-1, 170) puts the thumbs at 145 and 170,
     * labels 145 to 170 and stores height_min -1, height_max 170. When both are -1 the bar is
     * reset to full width and the label is left as the layout set it.
     */
    private void setHeightRange(int min, int max) {
        if (min != max) {
            if (min == -1) {
                heightRangeBar.setRange(145f, max);
                min = 145;
                filterParams.put("height_min", -1);
                filterParams.put("height_max", max);
            } else if (max == -1) {
                heightRangeBar.setRange(min, 200f);
                max = 200;
                filterParams.put("height_min", min);
                filterParams.put("height_max", -1);
            } else {
                filterParams.put("height_min", min);
                filterParams.put("height_max", max);
                heightRangeBar.setRange(min, max);
            }
            heightRangeText.setText(SystemUtils.getFormattedString(context, R.string.s_height_range_add, min, max));
        } else {
            if (min == -1) {
                heightRangeBar.setRange(145f, 200f);
                filterParams.put("height_min", -1);
                filterParams.put("height_max", -1);
            } else {
                filterParams.put("height_min", min);
                filterParams.put("height_max", max);
                heightRangeText.setText(SystemUtils.getFormattedString(context, R.string.s_height_add, min));
                heightRangeBar.setRange(min, max);
            }
        }
    }

    /**
     * Same mapping for age on the 18-41 bar, where max -1 means 40+ and sits at 41. Example: (25,
     * -1) puts the thumbs at 25 and 41 and shows 25-40+. (40, -1) puts both thumbs on 41 and shows
     * 40+, the state onRangeChanged stores when both thumbs meet at 41. Both -1 resets the bar
     * without touching the label.
     */
    private void setAgeRange(int min, int max) {
        if (min != max) {
            if (max == -1) {
                if (min == 40) {
                    ageRangeText.setText("40+");
                    ageRangeBar.setRange(41, 41);
                } else {
                    ageRangeText.setText(min + "-40+");
                    ageRangeBar.setRange(min, 41);
                }
                filterParams.put("age_max", -1);
                filterParams.put("age_min", min);
            } else if (min == -1) {
                ageRangeBar.setRange(18, max);
                ageRangeText.setText("18-" + max);
                filterParams.put("age_min", -1);
                filterParams.put("age_max", max);
            } else {
                ageRangeBar.setRange(min, max);
                ageRangeText.setText(min + "-" + max);
                filterParams.put("age_min", min);
                filterParams.put("age_max", max);
            }
        } else {
            if (min == -1) {
                ageRangeBar.setRange(18, 41);
                filterParams.put("age_min", -1);
                filterParams.put("age_max", -1);
            } else {
                ageRangeText.setText(min + "");
                ageRangeBar.setRange(min, max);
                filterParams.put("age_min", min);
                filterParams.put("age_max", max);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The reset button is disabled here and re-enabled at the end of onReset, so a second tap
        // cannot fire while the reset runs. The city row is also registered with this listener,
        // but this switch has no case for it; its action lives in the throttled handler in
        // bindListeners.
        switch (view.getId()) {
            case R.id.tv_filtrate_reset:
                view.setEnabled(false);
                onReset(view);
                break;
            // OK adds sex only when the sex row is shown, then passes the live map, not a copy, to
            // the listener.
            case R.id.tv_filtrate_ok:
                dismiss();
                if (showSex) {
                    filterParams.put("sex", sex);
                }
                listener.onFilterApplied(filterParams);
                break;
            // Close discards unconfirmed edits by replaying the snapshot or, with no snapshot, the
            // defaults, and does not notify the listener.
            case R.id.fl_filtrate_del:
                if (savedParams.size() > 0) {
                    applyParams(savedParams);
                } else {
                    resetParams();
                }
                dismiss();
                break;
        }
    }

    /**
     * 滑动条变化
     */
    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // Only user drags update the map and label, and values are truncated to int. Age example:
        // thumbs at 18 and 41 mean no limit (both -1). Thumbs at 25 and 41 store 25 and -1. Both
        // thumbs on 41 store 40 and -1 and show 40+, so setAgeRange can draw the same state again.
        switch (view.getId()) {
            case R.id.sb_age_range:
                if (isFromUser) {
                    int min = (int) leftValue;
                    int max = (int) rightValue;
                    if (max != min) {
                        if (min == 18 && max == 41) {
                            ageRangeText.setText(R.string.no_limit);
                            filterParams.put("age_min", -1);
                            filterParams.put("age_max", -1);
                        } else if (max == 41) {
                            ageRangeText.setText(min + "-40+");
                            filterParams.put("age_min", min);
                            filterParams.put("age_max", -1);
                        } else {
                            ageRangeText.setText(min + "-" + max);
                            filterParams.put("age_min", min);
                            filterParams.put("age_max", max);
                        }
                    } else {
                        if (max == 41) {
                            filterParams.put("age_min", max - 1);
                            filterParams.put("age_max", -1);
                            ageRangeText.setText("40+");
                        } else {
                            filterParams.put("age_min", min);
                            filterParams.put("age_max", max);
                            ageRangeText.setText(min + "");
                        }
                    }
                }
                break;
            case R.id.sb_height_range:
                if (isFromUser) {
                    int min = (int) leftValue;
                    int max = (int) rightValue;
                    // For height the label always shows the real thumb values, but a thumb at 145
                    // or 200 is stored as -1. For example, 145 to 170 stores height_min -1 and
                    // height_max 170, and 145 to 200 together shows the no-limit text.
                    if (min != max) {
                        if (min == 145 && max == 200) {
                            heightRangeText.setText(R.string.no_limit);
                            filterParams.put("height_min", -1);
                            filterParams.put("height_max", -1);
                        } else {
                            heightRangeText.setText(SystemUtils.getFormattedString(context, R.string.s_height_range_add, min, max));
                            if (min == 145) {
                                filterParams.put("height_min", -1);
                                filterParams.put("height_max", max);
                            } else if (max == 200) {
                                filterParams.put("height_min", min);
                                filterParams.put("height_max", -1);
                            } else {
                                filterParams.put("height_min", min);
                                filterParams.put("height_max", max);
                            }
                        }
                    } else {
                        filterParams.put("height_min", min);
                        filterParams.put("height_max", max);
                        heightRangeText.setText(SystemUtils.getFormattedString(context, R.string.s_height_add, min));
                    }
                }
                break;
        }
    }

    /**
     * Must be set before the buttons are used, because OK, reset and non-1 city clicks call the
     * listener without a null check.
     */
    public void setListener(FiltrateListener listener) {
        this.listener = listener;
    }

    /**
     * 重置条件
     */
    public void onReset(View view) {
        // Restores the default sex highlight and map, closes the dialog and reports the reset map
        // at once, so a reset takes effect without OK.
        initDefaultSex();
        resetParams();
        dismiss();
        listener.onFilterApplied(filterParams);
        view.setEnabled(true);
    }

    /**
     * Writes the default filter: every range bound -1, empty prov and city, and sex 2 or 1 by user
     * type as in initDefaultSex. It changes only the map, not the sliders or labels, and writes
     * sex even when the sex row is hidden.
     */
    public void resetParams() {
        filterParams.put("age_min", -1);
        filterParams.put("age_max", -1);
        filterParams.put("height_min", -1);
        filterParams.put("height_max", -1);
        filterParams.put("prov", "");
        filterParams.put("city", "");
        if (UserPrefs.isUserTypeOne()) {
            filterParams.put("sex", 2);
        } else {
            filterParams.put("sex", 1);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        deleteButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        ageRangeBar.setOnRangeChangedListener(this);
        heightRangeBar.setOnRangeChangedListener(this);
        // A touch listener that returns true consumes the event, so when VipUtils.checkVipTip
        // returns true the bar does not move; false lets the drag reach the bar.
        ageRangeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return VipUtils.checkVipTip(context);
            }
        });
        heightRangeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return VipUtils.checkVipTip(context);
            }
        });

        // City clicks are throttled and gated by checkVipTip. dialogType 1 opens the built-in
        // picker; any other type passes the label view to the listener.
        ViewUtils.setOnClickThrottled(cityLayout, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (!VipUtils.checkVipTip(context)) {
                    if (dialogType == 1) {
                        loadArea();
                    } else {
                        listener.onCityClick(cityText);
                    }
                }
            }
        });

        // Each sex button only updates the highlight and the sex field; the map receives the value
        // on OK.
        ViewUtils.setOnClickThrottled(allSexButton, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                selectSex(0);
            }
        });
        ViewUtils.setOnClickThrottled(manSexButton, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                selectSex(1);
            }
        });
        ViewUtils.setOnClickThrottled(womanSexButton, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                selectSex(2);
            }
        });
    }

    /**
     * Resets all three buttons to white with grey text, then paints the chosen one with the
     * gradient and black text: 0, 1 and 2 highlight allSexButton, manSexButton and womanSexButton.
     * Any other value is stored but leaves all three plain.
     */
    private void selectSex(int sex) {
        this.sex = sex;
        manSexButton.setBgColor(context.getResources().getColor(R.color.white));
        womanSexButton.setBgColor(context.getResources().getColor(R.color.white));
        allSexButton.setBgColor(context.getResources().getColor(R.color.white));
        womanSexButton.setTextColor(context.getResources().getColor(R.color.c_aa));
        allSexButton.setTextColor(context.getResources().getColor(R.color.c_aa));
        manSexButton.setTextColor(context.getResources().getColor(R.color.c_aa));
        switch (this.sex) {
            case 0:
                allSexButton.setGradientColors(context.getResources().getColor(R.color.btn_color_start),
                        context.getResources().getColor(R.color.btn_color_end));
                allSexButton.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 1:
                manSexButton.setGradientColors(context.getResources().getColor(R.color.btn_color_start),
                        context.getResources().getColor(R.color.btn_color_end));
                manSexButton.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 2:
                womanSexButton.setGradientColors(context.getResources().getColor(R.color.btn_color_start),
                        context.getResources().getColor(R.color.btn_color_end));
                womanSexButton.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载城市代码及更新本地存储
     */
    private void loadArea() {
        // Each call installs a fresh callback before starting the load. A non-empty result is
        // stored as the area code plus the province names and per-province city name groups, and
        // then the picker is opened from that stored data.
        areaLoader.setCallback(new AreaLoader.AreaCallback() {
            @Override
            public void onArea(AreaResponse.AreaData data) {
                if (data.getList() != null && data.getList().size() > 0) {
                    SharedPrefUtils.putInt(context, "area_code", data.getAreaCode());
                    ArrayList<AreaResponse.AreaData.ProvinceData> areaList = data.getList();
                    CityPickerData cityData = new CityPickerData();
                    cityData.setProvinceString(SharedPrefUtils.getProvinceNames(areaList));
                    cityData.setCityString(SharedPrefUtils.getCityNameGroups(areaList));
                    SharedPrefUtils.putObject(context, "province_city", cityData);
                }
                // An up-to-date area code gets an empty list, so the picker uses the cached lists.
                showCachedCityPicker();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                // Falls back to the cached province and city lists.
                showCachedCityPicker();
            }
        });
        areaLoader.loadArea();
    }

    /**
     * Opens the picker with the cached province and city lists, only when the cached city table
     * is non-empty.
     */
    private void showCachedCityPicker() {
        String[][] cities = SharedPrefUtils.getCities(context);
        if (cities != null && cities.length > 0) {
            showCityPicker(SharedPrefUtils.getProvinces(context), cities);
        }
    }

    private void showCityPicker(final String[] provinces, final String[][] cities) {

        // The picker passes the province as city and the city as city2. The literal 不限 as province
        // clears prov and city and shows the no-limit text. 全省 or 不限 as city keeps the province
        // but stores an empty city.
        CityPickerDialog.show(context, provinces, cities, R.string.at_city, true, new CityPickerDialog.CityPickListener() {
            @Override
            public void onCityPicked(int index1, int index2, String city, String city2) {
                if (cityText != null) {
                    cityText.setText(SystemUtils.getFormattedString(context, R.string.s_select_city, city, city2));
                }
                if (city.equals("不限")) {
                    cityText.setText(R.string.no_limit);
                    filterParams.put("prov", "");
                    filterParams.put("city", "");
                } else {
                    filterParams.put("prov", city);
                    if (city2.equals("全省") || city2.equals("不限")) {
                        filterParams.put("city", "");
                    } else {
                        filterParams.put("city", city2);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives the live map on OK and reset, and, when dialogType is not 1, the city label view on
     * city clicks for the caller to update.
     */
    public interface FiltrateListener {
        void onFilterApplied(HashMap<String, Object> params);

        void onCityClick(TextView textView);
    }
}
