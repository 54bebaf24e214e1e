/*
 * Shows one mood post in detail: a header with the author, content, media and counters sits above
 * a paged list of comments, with like, comment and delete actions. The id from the intent drives a
 * presenter, whose detail callback builds the header. Building the header records the author id
 * and then requests a comment page, and for the viewer's own post it also requests the like list.
 * Presenter callbacks update the adapter and the local counters, and each counter change is posted
 * on EventBus. The activity also listens on EventBus for reply changes and VIP upgrades, and a VIP
 * upgrade reloads either the detail or the comments.
 */
package com.fenlezo.siye.modules.mood.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.like.LikeButton;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.api.MoodDelView;
import com.fenlezo.siye.api.instruction.MoodDelResult;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.member.bean.VipFlags;
import com.fenlezo.siye.modules.mood.adapter.MoodDetailAdapter;
import com.fenlezo.siye.modules.mood.adapter.PraiseAdapter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailBean;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult;
import com.fenlezo.siye.modules.mood.bean.MoodLikeListResult;
import com.fenlezo.siye.modules.mood.presenter.MoodDetailPresenter;
import com.fenlezo.siye.modules.mood.view.MoodDetailCommentView;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.eventbus_class.MoodCommentReplyEvent;
import com.fenlezo.siye.other_type.eventbus_class.MoodPraiseBrowseCommenttEvent;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.relativelayout.RelativeLayoutNoChildClick;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoodDetailActivity extends BaseActivity<MoodDetailCommentView, MoodDetailPresenter> implements MoodDelView, MoodDetailCommentView {

    /**
     * Intent extra key for the mood id; when the extra is missing the id reads as 0.
     */
    public static final String MOODID = "moodId";

    @BindView(R.id.tv_publish_comment)
    TextView tv_publish_comment;
    @BindView(R.id.dctv_praise)
    DrawableCenterTextView dctvPraise;
    @BindView(R.id.mood_detail_srrv_datas)
    SwipeRefRecyclerView moodDetailSrrvDatas;

    private int moodId;
    /**
     * Comment page, starting at 1. Load-more increments it before requesting, loadError rolls it
     * back, and errorClick and the image-mood VIP refresh reset it to 1.
     */
    private int page = 1;

    private MoodDetailAdapter adapter;
    /**
     * Author id and sex taken from the header's resume. They stay 0 until dealHeadView runs, and
     * comment loads, like requests and profile navigation all use them.
     */
    private int publishUserId, publishUserSex;
    /**
     * isNotify, once set by the VIP refresh, makes later header binds reuse the header already in
     * the adapter instead of adding it again. isImgType records that the mood has images.
     */
    private boolean isNotify, isImgType;

    private View mHeadView;
    private DrawableCenterTextView dctv_no_data;

    private TextView tvPraiseBrowseComment;
    /**
     * Local copies of the mood counters, shown capped by dealPraiseBrowseCommentCount and
     * incremented here on like, comment and reply success.
     */
    private int likeNum, communicateNum, visitNum;
    private boolean mIsLike;
    private RelativeLayoutNoChildClick mRl_go_view_praise;
    private PraiseAdapter praiseAdapter;
    private RecyclerView mRvPraise;
    /**
     * Number of liker avatars that fit across the screen; it is computed only in dealPraise's list
     * branch.
     */
    private int maxPraiseNum;
    private ArrayList<MoodLikeListResult.LikeUserBean> praiseList;
    /**
     * True when the author is the signed-in user; it is only ever set to true, never back to
     * false.
     */
    private boolean isMySelf;
    private View dctv_look_other_comment;

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mood_detail, R.string.mood_detail);
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // for the activity's lifetime.
        EventBus.getDefault().register(this);

        moodId = getIntent().getIntExtra(MOODID, 0);
        getPresenter().loadDetail(moodId);
    }

    @Override
    public void onDataResult(Object result) {
    }

    @Override
    protected void initRealView(View view) {
        // Binding has to come before the list setup below, because moodDetailSrrvDatas is a bound
        // field.
        ButterKnife.bind(this);

        moodDetailSrrvDatas.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MoodDetailAdapter(mContext, moodId, getPresenter());
        moodDetailSrrvDatas.setAdapter(adapter);
        // Only load-more does work; the refresh callback is empty and refresh is disabled below.
        // The page is incremented before the request, so loadError has to undo it on failure.
        moodDetailSrrvDatas.setOnRefreshListener(new SwipeRefRecyclerView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                getPresenter().loadComments(moodId, publishUserId, page);

            }
        });
        moodDetailSrrvDatas.enableRefresh(false);
        moodDetailSrrvDatas.setFootVisible(false);
    }

    /**
     * Fills the header and copies the author and counters into fields. It runs on first load and
     * again on each detail reload. It ends by requesting the current comment page, which needs the
     * publishUserId set earlier in this method.
     */
    @SuppressLint("DefaultLocale")
    private View dealHeadView(View view, MoodDetailBean.MoodDetailInfo moodDetailInfo) {
        // Without a resume the author fields keep their previous values and the author-dependent
        // views below are left untouched.
        if (moodDetailInfo.getResume() != null) {
            Resume resume = moodDetailInfo.getResume();
            publishUserId = resume.getId();
            publishUserSex = resume.getSex();
            if (publishUserId == UserPrefs.getUserId()) {
                isMySelf = true;
            }
            ImageView infoHead = view.findViewById(R.id.iv_mood_head);
            ImageLoaderUtil.displayCircleImage(infoHead, resume.getAvatarSmall(), mContext);
            infoHead.setOnClickListener(moodHeadListener);

            DrawableCenterTextView dctv_mood_nickname = view.findViewById(R.id.dctv_nickname_vip);
            dctv_mood_nickname.setText(resume.getNickName());
            VipUtils.setVipDrawable(resume.getVipType(), dctv_mood_nickname);

            InfoShow.setInfo(resume, ((TextView) view.findViewById(R.id.tv_age_job_city)), false);

            dctv_look_other_comment = view.findViewById(R.id.dctv_look_other_comment);
            // The look-other-comment prompt is hidden for the author, for a verified resume, or
            // when save check is enabled; otherwise it shows, and tapping it opens the high-VIP
            // tip.
            if (isMySelf || UserPrefs.isResumeVerified() || AppPackageUtil.isSaveCheckEnabled()) {
                dctv_look_other_comment.setVisibility(View.GONE);
            } else {
                dctv_look_other_comment.setVisibility(View.VISIBLE);
            }

            FrameLayout tvCommentTip = view.findViewById(R.id.rl_comment_tip);
            if (AppPackageUtil.isSaveCheckEnabled()) {
                tvCommentTip.setVisibility(View.GONE);
            } else {
                tvCommentTip.setVisibility(View.VISIBLE);
            }
        }
        TextView tvMoodContent = view.findViewById(R.id.tv_mood_content);
        if (!TextUtils.isEmpty(moodDetailInfo.getContent())) {
            tvMoodContent.setVisibility(View.VISIBLE);
            tvMoodContent.setText(moodDetailInfo.getContent());
        } else {
            tvMoodContent.setVisibility(View.GONE);
        }
        InfoShow.dealMoodContent(mContext, moodDetailInfo, view.findViewById(R.id.ll_content_image),
                view.findViewById(R.id.iv_ngrid_layout), view.findViewById(R.id.fl_mood_one),
                view.findViewById(R.id.iv_one), view.findViewById(R.id.iv_video_icon));

        // Marks image moods, so that onVipFlush reloads the whole detail rather than only the
        // comments.
        if (SystemUtils.hasElementsArrayList(moodDetailInfo.getListImg())) {
            isImgType = true;
        }

        TextView tvMoodTime = view.findViewById(R.id.tv_mood_time);
        tvMoodTime.setText(moodDetailInfo.getCreateTime());

        tvPraiseBrowseComment = view.findViewById(R.id.browse_comment_praise);

        likeNum = moodDetailInfo.getLikeNum();
        communicateNum = moodDetailInfo.getCommunicateNum();
        visitNum = moodDetailInfo.getVisitNum();
        mIsLike = moodDetailInfo.isLike();
        lbHeart.setLiked(mIsLike);
        // When the heart is already liked, the touch is consumed by returning true and a toast is
        // shown, so the button is not toggled. Otherwise the like request goes out on finger-up
        // only, and returning false lets the button handle the touch as usual.
        lbHeart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (lbHeart.isChecked()) {
                    toast(R.string.mood_is_prasied);
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        getPresenter().likeZone(publishUserId, moodId);
                    }
                    return false;
                }
                return true;
            }
        });

        dealPraiseBrowseCommentCount();

        // The like strip is shown and the like list requested only for the user's own mood.
        if (isMySelf) {
            mRl_go_view_praise = view.findViewById(R.id.rl_go_view_praise);
            view.findViewById(R.id.ll_like).setVisibility(View.VISIBLE);
            mRvPraise = view.findViewById(R.id.rv_praise_data);
            getPresenter().loadLikes(moodId);
        }
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(view.findViewById(R.id.tv_comment_deleted), new CallbackConsumer() {
            @Override
            public void call(Object o) {
                CommonDialogs.showCommentDeletedDialog(mContext);
            }
        });
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(dctv_look_other_comment, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                VipUtils.showHighVipTip(mContext);
            }
        });
        dctv_no_data = view.findViewById(R.id.dctv_no_data);
        // The adapter gets the author id and like state before the comment page is requested.
        adapter.setMoodUserId(publishUserId);
        adapter.setLike(mIsLike);
        getPresenter().loadComments(moodId, publishUserId, page);
        return view;
    }

    private void dealPraiseBrowseCommentCount() {
        String visitStr = String.valueOf(visitNum);
        String communicateStr = String.valueOf(communicateNum);
        String likeStr = String.valueOf(likeNum);
        // Counts over a cap show as text with a plus. A visitNum of 10001 becomes "10000+", while
        // exactly 10000 stays "10000". Comments cap at 100 and likes at 1000.
        if (visitNum > 10000) {
            visitStr = "10000+";
        }
        if (communicateNum > 100) {
            communicateStr = "100+";
        }
        if (likeNum > 1000) {
            likeStr = "1000+";
        }
        // Both the text and the event wait until the header has been bound. The event carries the
        // raw, uncapped counts and mIsLike as it was loaded with the detail.
        if (tvPraiseBrowseComment != null) {
            tvPraiseBrowseComment.setText(SystemUtils.getFormattedString(mContext, R.string.s_mood_praise, visitStr, communicateStr, likeStr));
            EventBus.getDefault().post(new MoodPraiseBrowseCommenttEvent(moodId, mIsLike, visitNum, communicateNum, likeNum));
        }
    }

    /**
     * isNormal true shows the liker list from the server, capped to the screen width. false shows
     * a list holding only the user's own like.
     */
    private void dealPraise(boolean isNormal, ArrayList<MoodLikeListResult.LikeUserBean> like_list) {
        mRl_go_view_praise.setVisibility(View.VISIBLE);
        mRl_go_view_praise.setOnClickListener(goPraiseListener);
        mRvPraise.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (isNormal) {
            // Avatar slots are (screen width − 80dp) / 38dp, using integer division. For example,
            // 1080px at 3x density gives (1080 − 240) / 114 = 7, so a list of 12 likers shows 7.
            maxPraiseNum = (SystemUtils.getScreenWidth(mContext) -
                    SystemUtils.dpToPx(mContext, 80.0F)) / SystemUtils.dpToPx(mContext, 38.0F);
            int realNum = like_list.size();
            if (maxPraiseNum < realNum) {
                realNum = maxPraiseNum;
            }
            praiseAdapter = new PraiseAdapter(mContext, realNum, like_list);
        } else {
            /*只有自己的赞*/
            praiseAdapter = new PraiseAdapter(mContext, 1, like_list);
        }
        mRvPraise.setAdapter(praiseAdapter);
    }

    private View.OnClickListener goPraiseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.startPraiseListActivity(mContext, moodId);
        }
    };

    private View.OnClickListener moodHeadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InfoShow.goInfoDetailActivity(mContext, publishUserSex, publishUserId);
        }
    };

    @Override
    protected void errorClick() {
        // Retry restarts paging and reloads the detail, and the header bind then requests comment
        // page 1 again.
        if (getPresenter() != null) {
            page = 1;
            getPresenter().loadDetail(moodId);
        }
    }

    @Override
    public MoodDetailPresenter createPresenter() {
        return new MoodDetailPresenter(this);
    }

    @Override
    public MoodDetailCommentView createView() {
        return this;
    }

    @OnClick({R.id.dctv_praise, R.id.tv_publish_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dctv_praise:
                // Sends the like request directly; the already-liked check exists only in the
                // heart's touch listener.
                getPresenter().likeZone(publishUserId, moodId);
                break;
            case R.id.tv_publish_comment:
                showCommentReplyDialog();
                break;
        }
    }

    private Dialog dialog;
    private Dialog mCommentDialog;

    private void showCommentReplyDialog() {
        mCommentDialog = CommonDialogs.showCommentInputDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's button carries the typed text in its tag. A null tag does nothing,
                // and an empty string shows a prompt instead of sending. The dialog itself is
                // passed to the presenter together with the comment.
                if (v.getTag() != null) {
                    String comment = (String) v.getTag();
                    if (!TextUtils.isEmpty(comment)) {
                        getPresenter().addComment(moodId, publishUserId, comment, mCommentDialog);

                    } else {
                        toast(R.string.please_mood_comment_content);
                    }
                }
            }
        }, getString(R.string.publish_comment), false, false);
    }

    private Dialog mDialog;

    @Override
    public void setMoodDetailHeadInfo(MoodDetailBean moodDetailBean) {
        // The header is inflated once and kept, and its delete listener is attached only then. The
        // first bind adds the header to the adapter; once isNotify is set, the existing header is
        // rebound in place.
        if (adapter != null) {
            if (moodDetailBean.getObj() != null) {
                if (mHeadView == null) {
                    mHeadView = ViewUtils.inflateLayout(mContext, R.layout.item_mood_detail_head);
                    mHeadView.findViewById(R.id.iv_mood_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoShow.delReportDialog(mContext, getPresenter(), publishUserId, moodId);
                        }
                    });
                }
                if (!isNotify) {
                    adapter.addHeader(dealHeadView(mHeadView, moodDetailBean.getObj()));
                } else {
                    dealHeadView(mHeadView, moodDetailBean.getObj());
                }
            }
        }
    }

    @Override
    public void setMoodDelResult(MoodDelResult delResult) {
        // A deleted mood closes the screen.
        finish();
    }

    @Override
    public void doLikeSuccess() {
        lbHeart.setLiked(true);
        // For the user's own mood: if there are no likers yet, a one-item list is built from the
        // user's resume and shown in single mode; otherwise the user is prepended to the existing
        // list.
        if (isMySelf) {
            if (!SystemUtils.hasElementsArrayList(praiseList)) {
                praiseList = new ArrayList<>();
                MoodLikeListResult.LikeUserBean likeSelf = new MoodLikeListResult.LikeUserBean();
                likeSelf.setResume(UserPrefs.getResume());
                praiseList.add(likeSelf);
                dealPraise(false, praiseList);
            } else {
                dealNewPraiseList();
            }
        }
        likeNum++;
        dealPraiseBrowseCommentCount();
        // Two events are posted here: one from dealPraiseBrowseCommentCount with mIsLike as
        // loaded, and this one with isLike true; both carry the new likeNum.
        dealPraiseBrowseCommentCountEvent(true);
    }

    private void dealPraiseBrowseCommentCountEvent(boolean isLike) {
        EventBus.getDefault().post(new MoodPraiseBrowseCommenttEvent(moodId, isLike, visitNum, communicateNum, likeNum));
    }

    private void dealNewPraiseList() {
        MoodLikeListResult.LikeUserBean likeSelf = new MoodLikeListResult.LikeUserBean();
        likeSelf.setResume(UserPrefs.getResume());
        // The user goes first, and the shown count is the list size capped at maxPraiseNum. For
        // example, 7 slots and 7 existing likers give 8 entries, of which 7 are shown.
        praiseList.add(0, likeSelf);
        if (praiseList.size() > maxPraiseNum) {
            /*刷新Adapter*/
            praiseAdapter.setCount(maxPraiseNum);
        } else {
            praiseAdapter.setCount(praiseList.size());
        }
        praiseAdapter.notifyDataSetChanged();
    }

    @Override
    public void doLikeList(MoodLikeListResult likeListResult) {
        // An empty or missing list hides the strip, as noMoreLikeData does.
        if (SystemUtils.hasElementsArrayList(likeListResult.getList())) {
            praiseList = likeListResult.getList();
            dealPraise(true, praiseList);
        } else {
            noMoreLikeData();
        }
    }

    @Override
    public void noMoreLikeData() {
        // The strip is null until dealHeadView sets it for the user's own mood, so on other moods
        // this does nothing.
        if (mRl_go_view_praise != null) {
            mRl_go_view_praise.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentData(MoodDetailCommentResult commentResult) {
        if (SystemUtils.hasElementsArrayList(commentResult.getList())) {
            // Page 1 replaces the list, so reloading after a retry or VIP refresh does not
            // duplicate rows; later pages append. An empty page leaves the list as it is.
            if (page == 1) {
                adapter.setData(commentResult.getList());
            } else {
                adapter.addAll(commentResult.getList());
            }
        }
    }

    @Override
    public void loadError() {
        // Undoes the load-more increment so the same page is requested again. Page 3 failing goes
        // back to 2, and a failed page 1 drops to 0 and is clamped back to 1.
        page--;
        if (page == 0) {
            page = 1;
        }
    }

    @Override
    public void addCommentData(int commentId, String msg) {
        communicateNum++;
        dealPraiseBrowseCommentCount();
        // The count is checked before adding, so the empty view is hidden when the first comment
        // arrives.
        if (adapter.getDataCount() == 0) dctv_no_data.setVisibility(View.GONE);
        adapter.addComment(commentId, msg);
        dealPraiseBrowseCommentCountEvent(false);

    }

    @Override
    public void delCommentOrReply(boolean delComment, int commentId, int replyId) {
        adapter.removeComment(delComment, commentId, replyId);
        // The empty view returns once the last comment is removed.
        if (adapter.getDataCount() == 0) dctv_no_data.setVisibility(View.VISIBLE);

    }

    @Override
    public void setMoodReplySuccess(int type, String msg, int commentId) {
        // A reply counts toward the comment counter, the same as a comment.
        communicateNum++;
        dealPraiseBrowseCommentCount();
        adapter.addReply(type, msg, commentId);
        dealPraiseBrowseCommentCountEvent(false);

    }

    @Override
    public void noCommentMoreData() {
        // After the last page, an empty adapter shows the no-comment view; otherwise the view is
        // hidden.
        if (adapter != null && adapter.getDataCount() == 0) dctv_no_data.setVisibility(View.VISIBLE);
        else dctv_no_data.setVisibility(View.GONE);
    }

    @Override
    public void noExistMood() {
        llMoodNoData.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.lb_heart)
    LikeButton lbHeart;
    @BindView(R.id.ll_mood_no_data)
    LinearLayout llMoodNoData;

    @Override
    public void loadFinish(boolean isLast) {
        if (moodDetailSrrvDatas != null) {
            // Passes isLast on to the list's load state.
            moodDetailSrrvDatas.updateLoadState(isLast);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moodReplyDetail(MoodCommentReplyEvent event) {
        // Applies reply changes posted elsewhere to this adapter: adds a reply, or removes a
        // comment or reply by its ids.
        if (event != null) {
            if (adapter != null) {
                if (event.isAddReply()) {
                    adapter.addReply(event.getCommentId(), event.getMsg(), event.getReplyId());
                } else {
                    adapter.removeComment(event.isComment(), event.getCommentId(), event.getReplyId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipFlush(VipFlags vipFlags) {
        // Acts only on a fresh flag for a high VIP. Image moods reload the detail with isNotify
        // set, so the header is rebound and comments restart at page 1. Other moods hide the
        // prompt and reload the current page.
        if (vipFlags.isFresh()) {
            if (vipFlags.isHignVip()) {
                if (isImgType) {
                    if (getPresenter() != null) {
                        isNotify = true;
                        page = 1;
                        getPresenter().loadDetail(moodId);
                    }
                } else {
                    if (dctv_look_other_comment != null)
                        dctv_look_other_comment.setVisibility(View.GONE);
                    if (getPresenter() != null) {
                        getPresenter().loadComments(moodId, publishUserId, page);
                    }
                }
            }
        }
    }
}
