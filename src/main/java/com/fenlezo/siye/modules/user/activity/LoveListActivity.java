/*
 * Lists the people the user likes, paged through LoveListPresenter, with the title taken from the
 * TITLE extra, an optional tip line, pull-to-refresh, load-more and removing rows. The page field
 * works as in the wallet screen: refresh sets 1, load-more adds one, loadError steps back, and
 * page 1 replaces the adapter data while later pages append. After every load, and after a row is
 * removed, the adapter count decides whether the empty panel shows. Back from the toolbar or the
 * key goes through setBack, which may open MainActivity first when the screen was opened with the
 * "push" flag.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.user.adapter.LoveListAdapter;
import com.fenlezo.siye.modules.user.bean.LoveListResult;
import com.fenlezo.siye.modules.user.presenter.LoveListPresenter;
import com.fenlezo.siye.modules.user.view.LoveResultView;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;

/**
 * Description:     喜欢的人
 */
public class LoveListActivity extends BaseActivity<LoveResultView, LoveListPresenter> implements LoveResultView {
    /**
     * Extra key whose string becomes the screen title in onCreate.
     */
    public static final String TITLE = "title";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_love_tip)
    TextView tvLoveTip;
    @BindView(R.id.srrv_love_datas)
    SwipeRefRecyclerView srrvLoveDatas;
    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private int page = 1;
    private LoveListAdapter adapter;
    /**
     * Set from the "push" extra (default false); it decides in setBack whether MainActivity must
     * be started.
     */
    private boolean isPush = false;
    private Context mContext;


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_love_list, getIntent().getStringExtra(TITLE));
        mContext = this;
        isPush = getIntent().getBooleanExtra("push", false);
        // First request for page 1; results come back through onDataResult and loadFinish.
        getPresenter().loadLoveList(page);
    }

    @Override
    protected void initRealView(View mRealContainer) {
        ButterKnife.bind(this);
        // Clears the "red_love" flag each time the view is set up, passing "LOVE_LIST_2" along,
        // without checking it first.
        PrefUtils.saveRedFlagAndPost(mContext, "red_love", false, "LOVE_LIST_2");
        srrvLoveDatas.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the presenter so row actions can call it directly.
        adapter = new LoveListAdapter(mContext, getPresenter());
        srrvLoveDatas.setAdapter(adapter);
        srrvLoveDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().loadLoveList(page);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; loadError lowers it again if the request
                // fails.
                page++;
                getPresenter().loadLoveList(page);
            }
        });
        // The toolbar back icon uses the same setBack path as the hardware back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBack();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
            return true;
        }
        return false;
    }

    private void setBack() {
        // Starts MainActivity only when the screen came from a push and MainActivity is not on
        // ActivityStack, so finishing does not leave the app without its main screen.
        if (isPush && !ActivityStack.contains(MainActivity.class)) {
            Navigator.startMainActivity(mContext);
        }
        finish();
    }

    @Override
    public void onDataResult(LoveListResult result) {
        // The tip is only ever made visible; an empty message leaves it as it was.
        if (!TextUtils.isEmpty(result.getMsg())) {
            tvLoveTip.setText(result.getMsg());
            tvLoveTip.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the rows, so a refresh drops rows already shown; later pages are
        // appended.
        if (page == 1) {
            adapter.setData(result.getList());
        } else {
            adapter.addAll(result.getList());
        }
    }

    @Override
    public void loadFinish(boolean hasMore) {
        if (srrvLoveDatas != null) {
            srrvLoveDatas.updateLoadState(hasMore);

            // When the first page is also the last, the footer is hidden entirely.
            if (!hasMore && page == 1) {
                srrvLoveDatas.setFootVisible(false);
            }
        }

        // The empty panel is checked after every load and hidden again when data is present.
        if (isNodata()) {
            onNodata();
        } else if (ll_no_data_match != null) {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadError() {
        // Undoes the load-more increment; page never goes below 1, so errorClick retries the last
        // page that loaded.
        if (page > 1) page--;
    }

    @Override
    public void onDelLoveData(int position) {
        if (adapter != null) {
            adapter.removeLove(position);
        }
        // Removing the last row shows the empty panel at once without waiting for a load.
        if (isNodata()) {
            onNodata();
        }
    }

    /**
     * This only shows the panel; loadFinish hides it again when data is present.
     */
    private void onNodata() {
        if (ll_no_data_match != null) {
            ll_no_data_match.setVisibility(View.VISIBLE);
            tv_no_data.setText(R.string.no_to_love);
        }
    }

    /**
     * False while the adapter is not yet created, so no empty panel can show before initRealView.
     */
    private boolean isNodata() {
        return adapter != null && adapter.getDataCount() == 0;
    }


    @Override
    protected void errorClick() {
        // Retries the current page; after a failed load-more that is the page before it, because
        // loadError rolled it back.
        if (getPresenter() != null)
            getPresenter().loadLoveList(page);
    }

    @Override
    public LoveListPresenter createPresenter() {
        return new LoveListPresenter();
    }

    @Override
    public LoveResultView createView() {
        return this;
    }
}
