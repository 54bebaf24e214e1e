/*
 * Shows a paged four-column grid of a user's photos, either the normal set or the secret set,
 * chosen by comparing the passed title with the secret-photo string. Pages come from
 * PhotoListPresenter through onDataResult, loadError and loadFinish, and the page field tracks
 * which page is being requested. When the grid belongs to the signed-in user, an add button opens
 * a picker whose results are uploaded and then prepended. Deletions arrive as DeletePhotoEvent,
 * and on leaving, one AllImgDelEvent reports the final count and photo list.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.PhotoAddView;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.adapter.ImgListAdapter;
import com.fenlezo.siye.modules.user.presenter.PhotoListPresenter;
import com.fenlezo.siye.modules.user.view.PhotoListView;
import com.fenlezo.siye.modules.user.bean.photo.ImgListResult;
import com.fenlezo.siye.other_type.eventbus_class.AddPhotoEvent;
import com.fenlezo.siye.other_type.eventbus_class.AllImgDelEvent;
import com.fenlezo.siye.other_type.eventbus_class.DeletePhotoEvent;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片列表页
 */
public class ImgListActivity extends BaseActivity<PhotoListView, PhotoListPresenter> implements PhotoAddView, PhotoListView {
    @BindView(R.id.srrv_photo_data)
    SwipeRefRecyclerView srrvPhotoData;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * True only when the shown user id equals the signed-in user's id. It enables the add button,
     * the picker and the selection limits.
     */
    private boolean isMyPhoto;
    /**
     * 头部标题
     */
    private String title;
    /**
     * Intent extra keys. ALL_NUM, SHOW_NUM and UPLOADLIMIT are read only on the own-photos path in
     * initRealView.
     */
    public final static String IMG_TYPE = "imgType";
    public final static String TO_USER_ID = "toUserId";
    /**
     * 所有图片的数量
     */
    public final static String ALL_NUM = "all_num";
    public final static String SHOW_NUM = "show_num";
    public final static String UPLOADLIMIT = "uploadlimit";
    private int allNum;
    private int to_user_id;
    private int showNum;
    private int upload_limit;
    /**
     * 是否是私密照片，默认不是
     */
    private boolean isSecret;
    /**
     * The page currently requested, starting at 1. Refresh resets it, load-more advances it, and
     * loadError steps it back.
     */
    private int page = 1;
    private int spanCount = 4;
    private Context mContext;
    private ImgListAdapter adapter;
    /**
     * Stays null unless the photos are the user's own.
     */
    private ImagePickerUtils photoUtils = null;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the title is passed on to it as the screen title.
        title = getIntent().getStringExtra(IMG_TYPE);
        to_user_id = getIntent().getIntExtra(TO_USER_ID, 0);
        // The secret set is chosen purely by the title text, so the caller must pass exactly the
        // secret_Photo string to get secret photos.
        if (title.equals(getString(R.string.secret_Photo))) {
            isSecret = true;
        }
        super.onCreate(savedInstanceState, R.layout.activity_img_list, title);
        EventBus.getDefault().register(this);
        if (UserPrefs.getUserId() == to_user_id)
            isMyPhoto = true;
        mContext = this;
        // The first load always asks for page 1.
        getPresenter().loadPhotos(page, to_user_id, isSecret);
    }

    @Override
    protected void initRealView(View realView) {
        ButterKnife.bind(this);
        if (isMyPhoto) {
            photoUtils = new ImagePickerUtils(null, photocallback, mContext);
            allNum = getIntent().getIntExtra(ALL_NUM, 0);
            showNum = getIntent().getIntExtra(SHOW_NUM, 0);
            upload_limit = getIntent().getIntExtra(UPLOADLIMIT, 0);
            tv_ok.setText(R.string.add);
            tv_ok.setVisibility(View.VISIBLE);
            tv_ok.setTextColor(0xff666666);
        }
        srrvPhotoData.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        adapter = new ImgListAdapter(mContext, isMyPhoto, isSecret);
        // Limits come from the intent extras read above; other users' grids get none.
        if (isMyPhoto) {
            adapter.setSelectLimits(allNum, showNum);
        }
        srrvPhotoData.setAdapter(adapter);
        // Refresh restarts at page 1 so that onDataResult replaces the list. Load-more bumps the
        // page so that the result is appended.
        srrvPhotoData.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().loadPhotos(page, to_user_id, isSecret);
            }

            @Override
            public void onLoadMore() {
                page++;
                getPresenter().loadPhotos(page, to_user_id, isSecret);
            }
        });
        initClick();
    }

    private GalleryCallback photocallback = new GalleryCallback() {
        @Override
        public void onPhotoListResult(int requestCode, List<PhotoInfo> result) {
            // A null or empty pick result uploads nothing.
            if (result != null && result.size() > 0)
                getPresenter().uploadPhotos(result, isSecret);
        }

        @Override
        public void onStringResult(int requestCode, String content) {
        }
    };


    private void initClick() {
        //添加
        ViewUtils.setOnClickThrottled(tv_ok, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Passes the current total allNum, which delete events keep up to date, together
                // with upload_limit.
                CommonDialogs.showPhotoPickerDialog(mContext,
                        photoUtils, allNum, upload_limit);
            }
        });
        // The header back arrow goes through reGo like the system back key, so deletions are
        // reported either way.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reGo();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reGo();
    }

    /**
     * Reports deletions once when leaving. If any DeletePhotoEvent arrived, it posts the latest
     * count and photo list with the secret flag, then closes the screen.
     */
    private void reGo() {
        if (isDelImg) {
            EventBus.getDefault().post(new AllImgDelEvent(isSecret, allNum, imgs));
        }
        finish();
    }

    @Override
    protected void errorClick() {
        // Retries the current page. loadError has already stepped page back after a failed
        // load-more.
        getPresenter().loadPhotos(page, to_user_id, isSecret);
    }

    @Override
    public PhotoListPresenter createPresenter() {
        return new PhotoListPresenter();
    }

    @Override
    public PhotoListView createView() {
        return this;
    }

    @Override
    public void onDataResult(ImgListResult data) {
        // For example, refresh sets page to 1, so the result replaces the grid. After two
        // load-mores page is 3, and the result is appended.
        if (page == 1) {
            adapter.setData(data.getList());
        } else {
            adapter.addAll(data.getList());
        }
    }

    @Override
    public void loadError() {
        // Undoes the increment from onLoadMore. If loading page 3 fails, page returns to 2 and the
        // next load-more asks for page 3 again.
        if (page > 1)
            page--;
    }

    @Override
    public void loadFinish(boolean hasMore) {
        if (srrvPhotoData != null) {
            srrvPhotoData.updateLoadState(hasMore);
            // A first page with no more data hides the footer entirely instead of showing an
            // end-of-list state.
            if (!hasMore && page == 1)
                srrvPhotoData.setFootVisible(false);
        }
    }

    /**
     * Set by the first DeletePhotoEvent and never cleared. imgs holds the photo list from the
     * latest such event.
     */
    private boolean isDelImg;
    private List<PhotoInfo> imgs;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePhotoEvent event) {
        if (event != null) {
            isDelImg = true;
            // The event's count replaces the local total, so the add dialog and the selection
            // limit use the number after deletion.
            allNum = event.getAllNum();
            imgs = event.getPhotoInfos();
            if (adapter != null) {
                adapter.setSelectLimit(allNum);
                ArrayList<PhotoInfo> listDatas = adapter.getData();
                for (int i = 0; i < listDatas.size(); i++) {
                    // Matches on photo id. For example, with ids [5, 7] and an event for 7, entry
                    // 7 is removed and one entry remains, so the grid is refreshed.
                    if (listDatas.get(i).getId() == event.getId()) {
                        listDatas.remove(i);
                        if (listDatas.size() != 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Removing the last photo leaves nothing to show, so the screen
                            // reports the deletion and closes.
                            reGo();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAddPhoto(List<PhotoInfo> result, boolean isSecret) {
        // New uploads go to the front of the grid and are broadcast with the secret flag. The cast
        // requires the list passed in to be an ArrayList.
        adapter.prependAll((ArrayList<PhotoInfo>) result);
        EventBus.getDefault().post(new AddPhotoEvent(result, isSecret));
    }
}
