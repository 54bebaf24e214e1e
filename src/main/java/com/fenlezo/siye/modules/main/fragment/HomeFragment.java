/*
 * Shows a two-column grid of list results that a HomeListPresenter loads page by page, with a
 * filter dialog and a province/city picker that both feed the query. lazyLoad stores the context
 * and builds queryParams from fromType, a saved filter record or defaults, plus an optional item
 * id, then requests page 1. createRealView binds the views and wires refresh, load-more and the
 * filter button. Results return through onDataResult and showData, and loadData, onComplete and
 * showLoading adjust page, footer and empty state. Area data arrives through setAreaDataList and
 * onAreaFinish, which opens the city picker. page, queryParams, filtrateParams and hasMore are
 * shared by all of these paths.
 */
package com.fenlezo.siye.modules.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseFragment;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.CityPickerDialog;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.AreaView;
import com.fenlezo.siye.modules.login_regist.callback.AreaResponse;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.login_regist.callback.CityPickerData;
import com.fenlezo.siye.modules.main.a.HomeListPresenter;
import com.fenlezo.siye.modules.main.activity.HomeActivity;
import com.fenlezo.siye.modules.main.adapter.HomeAdapter;
import com.fenlezo.siye.modules.main.view.GreetTaskView;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.modules.main.bean.ResumeListResult;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.SpaceItemDecoration;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.widge.dialog.FiltrateDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the AreaView that receives province and city data, and as the GreetTaskView that
 * asListView hands to the presenter.
 */
public class HomeFragment extends BaseFragment implements AreaView, GreetTaskView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_content_desc)
    TextView tvContentDesc;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.srrv_home_data)
    SwipeRefRecyclerView srrvHomeData;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.rl_title_desc)
    RelativeLayout rlTitleDesc;

    private HomeAdapter adapter;
    private HomeManShowListResult.ListBean listBean;
    private GridLayoutManager layoutManager;

    /**
     * Parameters sent with every loadList call. Filter values are merged in with putAll, so in the
     * code here keys are only added or overwritten and never removed.
     */
    private HashMap<String, Object> queryParams = new HashMap<>();
    /**
     * Working copy edited by the filter dialog and the city picker. It is replaced by the map the
     * dialog returns when a filter is applied, and it seeds the next dialog.
     */
    private HashMap<String, Object> filtrateParams = new HashMap<>();
    /**
     * Page number starting at 1. Refresh and applied filters reset it to 1, load-more increments
     * it, and onComplete steps it back.
     */
    private int page = 1;
    private TextView filtrateCityView;
    private FiltrateDialog filtrateDialog;
    /**
     * Set from the result's isNext and by showLoading. showNoDataFooter adds the end footer only
     * when this is false.
     */
    private boolean hasMore;
    /**
     * Read from the from_type argument. newInstance(item) stores no from_type, so getInt returns 0
     * and the header layout is used. A value of 1 selects the plain grid with default filters.
     */
    private int fromType;
    private Context context;
    private LinearLayout noMatchLayout;
    private TextView userListView;
    /**
     * The end-of-list footer currently in the adapter, or null. It is tracked so it can be removed
     * before new data arrives and is never added twice.
     */
    private View footerView;
    /**
     * Tracks which title style is applied, so the scroll listener restyles only when crossing the
     * threshold.
     */
    private boolean titleShown;

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public BaseView createView() {
        return asListView();
    }

    @Override
    public void onDataResult(ResumeListResult data) {
        showData(data);
    }

    /**
     * The item is stored as a Parcelable under "param". lazyLoad reads it back for the non-1 path
     * and sends its id with every request.
     */
    public static HomeFragment newInstance(HomeManShowListResult.ListBean item) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", item);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeFragment newInstance(int fromType) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("from_type", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills queryParams before the first request. For example, fromType 1 gives age and height
     * bounds of -1 and empty prov/city. Any other type first tries the saved filter record, which
     * fills both maps.
     */
    @Override
    protected void lazyLoad() {
        this.context = getActivity();
        setHeadVisible(false);
        fromType = getArguments().getInt("from_type");
        if (fromType == 1) {
            putDefaultFilters();
        } else {
            if (InfoShow.getHomeFiltrateRecord(context) != null) {
                filtrateParams.putAll(InfoShow.getHomeFiltrateRecord(context));
                queryParams.putAll(filtrateParams);
            } else {
                putDefaultFilters();
                // The filter dialog edits filtrateParams in place; it starts from the same defaults.
                filtrateParams.putAll(queryParams);
            }

            // Only the non-1 path reads the item. Its id is put after the filter maps, so it
            // replaces any id key they carried.
            listBean = (HomeManShowListResult.ListBean) getArguments().getParcelable("param");
            if (listBean != null)
                queryParams.put("id", listBean.getId());
        }
        ((HomeListPresenter) getPresenter()).loadList(queryParams, page, fromType);
    }

    /**
     * Repeats the request with the current page and params. The null check covers the case where
     * no presenter is attached.
     */
    @Override
    public void retry() {
        if (getPresenter() != null)
            ((HomeListPresenter) getPresenter()).loadList(queryParams, page, fromType);
    }

    /**
     * Inflation uses context, which is assigned in lazyLoad.
     */
    @Override
    protected View createRealView() {
        View view = ViewUtils.inflateLayout(context, R.layout.fragment_home);
        ButterKnife.bind(this, view);
        // On API 23+ the status bar turns white. Inside HomeActivity the 44dp header also gets a
        // top margin equal to the status bar height, so it sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null) {
                getActivity().getWindow().setStatusBarColor(Color.WHITE);
                if (getActivity() instanceof HomeActivity) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.dip2px(context, 44.0F));
                    params.topMargin = StatusBarHelper.getStatusBarHeight(context);
                    flHead.setLayoutParams(params);
                }
            }
        }

        // The layout manager survives view recreation, but a new adapter is made on every call.
        if (layoutManager == null)
            layoutManager = new GridLayoutManager(context, 2);
        srrvHomeData.setLayoutManager(layoutManager);
        srrvHomeData.getRecyclerView().setHasFixedSize(true);
        adapter = new HomeAdapter(context);
        srrvHomeData.setAdapter(adapter);
        // fromType 1 uses no back button, no filter button and no collapsing header. The list is
        // offset 44dp below the title, and the spacing decoration gets the extra true flag.
        if (fromType == 1) {
            srrvHomeData.getRecyclerView().addItemDecoration(new SpaceItemDecoration(SystemUtils.dpToPixels(context, 12), context, true));
            ivBack.setVisibility(View.GONE);

            v_bottom.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            rlTitleDesc.setVisibility(View.GONE);

            tvFiltrate.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SystemUtils.dpToPixels(context, 44);
            srrvHomeData.setLayoutParams(params);
        } else {
            srrvHomeData.getRecyclerView().addItemDecoration(new SpaceItemDecoration(SystemUtils.dpToPixels(context, 12), context));
            setupHeader();
        }
        srrvHomeData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes showData replace the adapter data instead of
                // appending to it.
                page = 1;
                ((HomeListPresenter) getPresenter()).loadList(queryParams, page, fromType);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. onComplete steps it back when it is
                // above 1.
                page += 1;
                ((HomeListPresenter) getPresenter()).loadList(queryParams, page, fromType);
            }
        });

        setupFiltrateClick();
        return view;
    }

    /**
     * The filter dialog opens only when InfoShow.isCanFiltrate allows it. Clicks go through
     * com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled.
     */
    private void setupFiltrateClick() {
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvFiltrate, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if(InfoShow.isCanFiltrate(context)){
                    showFiltrateDialog();
                }
            }
        });
    }

    /**
     * Applies the transparent title style first. The header is built only while
     * adapter.getHeader() is null, which keeps it to one per adapter. updateEmptyView then syncs
     * the header's list label with the empty layout.
     */
    private void setupHeader() {
        updateTitleStyle(false);
        if (adapter.getHeader() == null) {
            View head = ViewUtils.inflateLayoutWithParent(context, R.layout.layout_head_home_man_wrap, null);
            userListView = (TextView) head.findViewById(R.id.tv_user_list);
            noMatchLayout = (LinearLayout) head.findViewById(R.id.ll_no_data_match);
            // The empty layout is as tall as the screen minus 150dp. For example, at 3px per dp a
            // 1920px screen leaves 1920 - 450 = 1470px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemUtils.getScreenHeight(context) - SystemUtils.dpToPixels(context, 150));
            noMatchLayout.setLayoutParams(params);

            ivBack.setVisibility(View.VISIBLE);
            if (listBean != null) {
                ImageView imageView = (ImageView) head.findViewById(R.id.iv_man_img_bg);
                if (!TextUtils.isEmpty(listBean.getImg()))
                    ImageLoaderUtil.displayImage(imageView, listBean.getImg(), context);
                else
                    imageView.setImageResource(R.mipmap.banner_loading);


                // The header and the pinned title bar both show the item's name and description,
                // so the bar carries the same text once the header scrolls away. The local
                // tvTitleType shadows the field, hence this.tvTitleType.
                TextView tvTitleType = (TextView) head.findViewById(R.id.tv_title_type);
                tvTitleType.setText(listBean.getName());
                this.tvTitleType.setText(listBean.getName());

                TextView tvDesc = (TextView) head.findViewById(R.id.tv_content_desc);
                tvDesc.setText(listBean.getPdesc());
                tvContentDesc.setText(listBean.getPdesc());
            }

            // While the first item's bottom is below 80dp the title stays transparent. Once it
            // scrolls above 80dp, or findViewByPosition(0) returns null after it leaves the
            // layout, the solid title is shown. The titleShown checks stop the same style from
            // being reapplied on every scroll event.
            srrvHomeData.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    View firstView = layoutManager.findViewByPosition(0);
                    if (firstView != null && firstView.getBottom() > SystemUtils.dpToPx(context, 80)) {
                        if (titleShown) {
                            updateTitleStyle(false);
                        }
                    } else {
                        if (!titleShown) {
                            updateTitleStyle(true);
                        }
                    }
                }
            });

            adapter.addHeader(head);
        }
        updateEmptyView();
    }

    /**
     * When true: title bar shown, dark back icon and black filter text, and in HomeActivity a
     * c_ffd900 status bar and header on API 23+ or a white header on older APIs. When false: title
     * hidden, transparent header, white icons, and a transparent status bar on API 23+.
     */
    private void updateTitleStyle(boolean showTitle) {
        titleShown = showTitle;
        if (showTitle) {
            rlTitleDesc.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.mipmap.ic_back);
            tvFiltrate.setTextColor(getResources().getColor(R.color.black));
            if (getActivity() instanceof HomeActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity() != null) {
                        getActivity().getWindow().setStatusBarColor(context.getColor(R.color.c_ffd900));
                        flHead.setBackgroundColor(context.getColor(R.color.c_ffd900));
                    }
                } else {
                    flHead.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        } else {
            rlTitleDesc.setVisibility(View.GONE);
            flHead.setBackgroundColor(Color.parseColor("#00000000"));
            ivBack.setImageResource(R.mipmap.ic_back_white);
            tvFiltrate.setTextColor(getResources().getColor(R.color.white));
            if (getActivity() instanceof HomeActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity() != null) {
                        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    /**
     * Returns early until setupHeader has created the header views, so the fromType 1 layout never
     * reaches the toggling below.
     */
    private void updateEmptyView() {
        if (userListView == null || noMatchLayout == null) return;
        boolean isEmptyList = isListEmpty();
        if (isEmptyList) {
            userListView.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        } else {
            userListView.setVisibility(View.VISIBLE);
            noMatchLayout.setVisibility(View.GONE);
        }
    }

    public HomeListPresenter initPresenter() {
        return new HomeListPresenter();
    }

    public GreetTaskView asListView() {
        return this;
    }

    /**
     * Page 1 shows the real view, scrolls to the top and replaces the data, while later pages
     * append. Any old end footer is removed first, so updateLoadState can decide again from the
     * new hasMore.
     */
    public void showData(ResumeListResult resumeListResult) {
        hasMore = resumeListResult.isNext();
        if (page == 1) {
            showRealView();
            scrollToTop();
            adapter.setData(resumeListResult.getList());
        } else {
            adapter.addAll(resumeListResult.getList());
        }
        if (footerView != null) {
            adapter.removeFooter(footerView);
            footerView = null;
        }
        updateLoadState();
    }

    /**
     * createFiltrateDialog dismisses any earlier dialog before a new one is built and shown.
     */
    private void showFiltrateDialog() {
        filtrateDialog = createFiltrateDialog(context);
        filtrateDialog.show();
        filtrateDialog.setListener(new FiltrateDialog.FiltrateListener() {
            @Override
            public void onFilterApplied(HashMap<String, Object> queryParams) {
                // An applied filter becomes filtrateParams, is merged into queryParams and saved
                // with InfoShow, and page 1 is requested again.
                page = 1;
                filtrateParams = queryParams;
                HomeFragment.this.queryParams.putAll(queryParams);
                InfoShow.saveHomeFiltrateRecord(context, queryParams);

                ((HomeListPresenter) getPresenter()).loadList(HomeFragment.this.queryParams, page, fromType);
            }

            @Override
            public void onCityClick(TextView cityTextView) {
                // The dialog's city text view is remembered so the picker can write the chosen
                // region into it. The picker itself opens from onAreaFinish.
                filtrateCityView = cityTextView;
                ((HomeListPresenter) getPresenter()).loadAreaData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_title_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_title_desc:
                SystemUtils.scrollToTop(srrvHomeData);
                break;
        }
    }

    /**
     * The flag passed in becomes hasMore and is forwarded to the list's load state. The header's
     * empty layout is refreshed as well.
     */
    @Override
    public void showLoading(boolean loading) {
        hasMore = loading;
        updateEmptyView();
        if (srrvHomeData != null)
            srrvHomeData.updateLoadState(hasMore);
    }

    /**
     * Clears hasMore and removes any end footer. On page 1 it also empties the adapter. If the
     * list is then empty, the loading footer is hidden and the empty layout shown; otherwise
     * updateLoadState picks the footer.
     */
    @Override
    public void loadData() {
        hasMore = false;
        if (footerView != null) {
            adapter.removeFooter(footerView);
            footerView = null;
        }
        if (page == 1) {
            clearAdapterData();
            onComplete();
        }
        if (isListEmpty()) {
            srrvHomeData.setFooterLoadingVisible(false);
            updateEmptyView();
        } else {
            updateLoadState();
        }
    }

    /**
     * Returns the number of loaded items rather than a page number, or 0 when there is no adapter
     * or data yet.
     */
    @Override
    public int getPageIndex() {
        return adapter == null || adapter.getData() == null ? 0 : adapter.getData().size();
    }

    /**
     * With a saved home filter record, the end footer is shown when hasMore is false and the
     * layout's empty view is hidden. Without one, the loading footer stays visible, and the empty
     * view is hidden unless UserPrefs.isUserTypeOne() is true.
     */
    private void updateLoadState() {
        if (SystemUtils.hasHomeFilterRecord(context)) {
            showNoDataFooter();
            if (ll_no_data_match != null)
                ll_no_data_match.setVisibility(View.GONE);
        } else {
            if (!UserPrefs.isUserTypeOne() && ll_no_data_match != null)
                ll_no_data_match.setVisibility(View.GONE);
            srrvHomeData.setFooterLoadingVisible(true);
        }
    }

    private void showNoDataFooter() {
        if (!hasMore) {
            srrvHomeData.setFooterLoadingVisible(false);
            if (adapter != null && footerView == null) {
                footerView = ViewUtils.inflateLayoutWithParent(context, R.layout.layout_no_data_footer, null);
                adapter.addFooter(footerView);
            }
        }
    }

    /**
     * Requires the adapter, which exists only after createRealView has run.
     */
    public boolean isListEmpty() {
        return adapter.getDataCount() == 0;
    }

    /**
     * Undoes a load-more increment without going below 1. For example, page 3 becomes 2, so the
     * next load-more asks for page 3 again.
     */
    @Override
    public void onComplete() {
        if (page > 1) page -= 1;
    }

    /**
     * Sets age and height bounds to -1 and prov/city to empty strings. The city picker writes the
     * same empty strings when no region is chosen.
     */
    private void putDefaultFilters() {
        queryParams.put("age_min", -1);
        queryParams.put("age_max", -1);
        queryParams.put("height_min", -1);
        queryParams.put("height_max", -1);
        queryParams.put("prov", "");
        queryParams.put("city", "");
    }

    /**
     * Opens the dialog with the current filters, passing null when the map is empty.
     */
    private FiltrateDialog createFiltrateDialog(Context context) {
        if (filtrateDialog != null)
            filtrateDialog.dismiss();
        if (filtrateParams.size() > 0)
            return new FiltrateDialog(context, filtrateParams);
        else
            return new FiltrateDialog(context, null);
    }

    /**
     * Uses provinceNames and cityNames set by onAreaFinish. A pick updates the dialog's city text
     * and filtrateParams only. queryParams changes only when the filter is applied.
     */
    private void showCityPicker() {
        CityPickerDialog.show(context, provinceNames, cityNames, R.string.at_city, true,
                new CityPickerDialog.CityPickListener() {
                    @Override
                    public void onCityPicked(int position, int position2, String province, String city) {
                        if (filtrateCityView != null) {
                            String allCity = SystemUtils.getFormattedString(context, R.string.s_select_city, new Object[]{province, city});
                            filtrateCityView.setText(allCity);
                        }

                        // When the province equals the first escaped string, both prov and city
                        // are cleared. Otherwise the province is kept, and the city is cleared
                        // when it equals either escaped string.
                        if (province.equals("\u4e0d\u9650")) {
                            filtrateCityView.setText(R.string.no_limit);
                            filtrateParams.put("prov", "");
                            filtrateParams.put("city", "");
                        } else {
                            filtrateParams.put("prov", province);
                            if (city.equals("\u5168\u7701") || city.equals("\u4e0d\u9650"))
                                filtrateParams.put("city", "");
                            else
                                filtrateParams.put("city", city);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void scrollToTop() {
        if (srrvHomeData != null) {
            srrvHomeData.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * The cast fixes which setData overload receives the null.
     */
    private void clearAdapterData() {
        if (adapter != null)
            adapter.setData((ArrayList) null);
    }

    /**
     * Filled by onAreaFinish from SharedPrefUtils, and null until area data has been stored.
     */
    private String[] provinceNames = null;
    private String[][] cityNames = null;

    /**
     * Empty responses are ignored. Otherwise it stores the area code and a CityPickerData holding
     * province names and per-province city groups under province_city, through SharedPrefUtils.
     */
    @Override
    public void setAreaDataList(AreaResponse.AreaData areaData) {
        if (areaData.getList() == null || areaData.getList().size() <= 0) {
            return;
        }
        SharedPrefUtils.putInt(context, "area_code", areaData.getAreaCode());

        ArrayList<AreaResponse.AreaData.ProvinceData> proData = areaData.getList();
        CityPickerData cityPickerData = new CityPickerData();
        cityPickerData.setProvinceString(SharedPrefUtils.getProvinceNames(proData));
        cityPickerData.setCityString(SharedPrefUtils.getCityNameGroups(proData));
        SharedPrefUtils.putObject(context, "province_city", cityPickerData);
    }

    /**
     * Loads the picker arrays from SharedPrefUtils. A null lookup keeps the earlier array. The
     * picker opens only when at least one city group exists.
     */
    @Override
    public void onAreaFinish() {
        if (SharedPrefUtils.getProvinces(context) != null) {
            provinceNames = SharedPrefUtils.getProvinces(context);
        }
        if (SharedPrefUtils.getCities(context) != null) {
            cityNames = SharedPrefUtils.getCities(context);
            if (cityNames != null && cityNames.length > 0)
                showCityPicker();
        }
    }
}
