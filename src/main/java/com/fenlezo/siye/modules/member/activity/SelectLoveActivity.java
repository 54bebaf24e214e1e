/*
 * Shows the user's follow list page by page so they can pick users up to a cap, starting from
 * users already chosen and passed in through the intent. onCreate reads the preselected list and
 * the cap, then asks the presenter for page 1. The presenter answers through the LoveUserView
 * callbacks, which fill the adapter, end the loading indicator, step the page back on error or
 * show the empty state. The page counter is shared by the load-more listener, errorClick and
 * loadError. Confirming posts the adapter's selected items on the EventBus and closes the screen,
 * while skipping closes it without posting.
 */
package com.fenlezo.siye.modules.member.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.listener.LoveCheckPresenter;
import com.fenlezo.siye.modules.member.adapter.SelectLoveAdapter;
import com.fenlezo.siye.modules.member.view.LoveUserView;
import com.fenlezo.siye.modules.member.bean.LoveSelectList;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectLoveActivity extends BaseActivity<LoveUserView, LoveCheckPresenter> implements LoveUserView {
    @BindView(R.id.srrv_datas)
    SwipeRefRecyclerView srrvDatas;
    @BindView(R.id.btn_sure)
    MyGradientRoundButton btnSure;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private Context mContext;
    private SelectLoveAdapter adapter;
    /**
     * Next page to request: it starts at 1, is raised before each load-more and is lowered again
     * by loadError.
     */
    private int page = 1;
    private final int TYPE = 1;
    private ArrayList<FollowResult.ListBean> loveSelecteds = new ArrayList<>();
    /**
     * Largest number of users that may be selected; it is given to the adapter when the adapter is
     * built.
     */
    private int selectMax;
    /**
     * Set once the preselected users have been handed to the adapter, so later pages do not add
     * them again.
     */
    private boolean isAddSelected = false;
    public static final String LOVE_TYPE = "love_type";
    public static final String LOVE_MAX_TYPE = "love_max_type";

    /**
     * Lint is silenced because the super call is the BaseActivity overload that also takes the
     * layout, title and a flag, not super.onCreate(Bundle).
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_select_love, R.string.select_love_ta, true);
        mContext = this;
        if (getIntent() != null) {
            loveSelecteds = getIntent().getParcelableArrayListExtra(LOVE_TYPE);
            // Without the extra the cap defaults to 5.
            selectMax = getIntent().getIntExtra(LOVE_MAX_TYPE, 5);
        }
        getPresenter().loadFollowList(page, TYPE);
    }

    @Override
    protected void initRealView(View contentView) {
        ButterKnife.bind(this);
        tvOk.setText(R.string.now_skip);
        tvOk.setTextColor(mContext.getResources().getColor(R.color.c_249ffd));
        tvOk.setVisibility(View.VISIBLE);
        // The adapter receives the selection cap read in onCreate and the same presenter that
        // loads the pages.
        adapter = new SelectLoveAdapter(mContext, selectMax, getPresenter());
        srrvDatas.setLayoutManager(new LinearLayoutManager(mContext));
        srrvDatas.setAdapter(adapter);
        // Pull-to-refresh is turned off, so paging happens only through onLoadMore.
        srrvDatas.enableRefresh(false);
        srrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 has loaded, reaching the end requests page 2. If that load
                // fails, loadError puts page back to 1, so the next load-more asks for page 2
                // again.
                page++;
                getPresenter().loadFollowList(page, TYPE);
            }
        });
        adapter.addHeader(ViewUtils.inflateLayoutWithParent(mContext, R.layout.layout_select_tip, srrvDatas));
    }

    @Override
    protected void errorClick() {
        // Retrying after an error starts over from the first page.
        page = 1;
        getPresenter().loadFollowList(page, TYPE);
    }

    @Override
    public LoveCheckPresenter createPresenter() {
        return new LoveCheckPresenter(this);
    }

    @Override
    public LoveUserView createView() {
        return this;
    }

    @Override
    public void loadFinish(boolean isnextPager) {
        // Skipped while the list view is not bound.
        if (srrvDatas != null) {
            srrvDatas.finishLoading(isnextPager, true);
        }
    }

    @Override
    public void loadError() {
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never lowered.
        if (page > 1) page--;
    }

    public boolean isNodata() {
        // False while the adapter has not been built, so onNodata does nothing then.
        return null != adapter && adapter.getDataCount() == 0;
    }

    @Override
    public void onNodata() {
        if (isNodata()) {
            // With no rows, the adapter gets its addAddItem entry and the confirm button and
            // bottom view are hidden, since there is nothing to confirm.
            adapter.addAddItem();
            btnSure.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeFollow(int position) {

    }

    @Override
    public void delFollowRecord(int memberId) {

    }

    @Override
    public void onDataResult(FollowResult bean) {
        // A result without elements leaves the adapter as it was.
        if (SystemUtils.hasElementsArrayList(bean.getList())) {
            if (page == 1) {
                // Page 1 replaces the data and marks its first row to show the title; later pages
                // are appended.
                bean.getList().get(0).setShowTitle(true);
                adapter.setData(bean.getList());
            } else {
                adapter.addAll(bean.getList());
            }
            // The users from the intent go to the adapter after the first page that has data, and
            // only once.
            if (SystemUtils.hasElementsArrayList(loveSelecteds) && !isAddSelected) {
                adapter.addItems(loveSelecteds);
                isAddSelected = true;
            }
        }
    }

    @Override
    public void clearAdapter() {

    }

    @Override
    public void canLove(FollowResult.ListBean resultbean) {
        // Forwards the presenter's result to adapter.selectItem; the call is ignored before the
        // adapter exists.
        if (null != adapter) adapter.selectItem(resultbean);
    }

    @OnClick({R.id.btn_sure, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Confirming with no rows does nothing and the screen stays open. Otherwise the
                // selected items go out on the default EventBus before the screen closes.
                if (adapter != null && adapter.getDataCount() > 0) {
                    EventBus.getDefault().post(new LoveSelectList(adapter.getSelectedItems()));
                    finish();
                }
                break;
            case R.id.tv_ok:
                // The skip action closes the screen without posting any selection.
                ToastUtils.showToast(mContext, R.string.operation_success);
                finish();
                break;
        }
    }

}
