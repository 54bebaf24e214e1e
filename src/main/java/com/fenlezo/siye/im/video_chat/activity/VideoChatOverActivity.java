/*
 * Shows the summary screen after a video call ends: who the other party was, how long the call
 * lasted, and what it cost or earned. The call result arrives as a sticky ChatOverData EventBus
 * event. It is captured by refreshItemEvent while onCreate registers, then read by onCreate to
 * fill the views and by the report click. The close button finishes the screen, and the report
 * link opens a report for the other user and this call.
 */
package com.fenlezo.siye.im.video_chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.base.BaseVideoChatActivity;
import com.fenlezo.siye.im.video_chat.bean.ChatOverBean;
import com.fenlezo.siye.im.video_chat.presenter.VideoChatPresenter;
import com.fenlezo.siye.im.video_chat.view.VideoChatContract;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.VideoChatHelper;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatOverActivity extends BaseVideoChatActivity<VideoChatContract, VideoChatPresenter> implements VideoChatContract {

    @BindView(R.id.tv_video_chat_to_username)
    TextView tvVideoChatToUsername;
    @BindView(R.id.tv_video_chat_time_price)
    TextView tvVideoChatTimePrice;
    @BindView(R.id.fl_video_chat_balance)
    FrameLayout flVideoChatBalance;
    @BindView(R.id.grb_video_close)
    MyGradientRoundButton grbVideoClose;
    @BindView(R.id.iv_video_over_head)
    ImageView ivVideoOverHead;
    @BindView(R.id.tv_chat_over_sex_age)
    TextView tvChatOverSexAge;
    @BindView(R.id.tv_report)
    TextView tvReport;

    /**
     * Set only by refreshItemEvent. It stays null if no ChatOverData was posted, in which case the
     * views keep their layout defaults and tapping report does nothing.
     */
    private ChatOverBean.ChatOverData result;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_over);
        // Registering delivers the sticky result event, which fills in result
        EventBus.getDefault().register(this);
        ActivityHelper.setup(this);
        ButterKnife.bind(this);
        if (result != null) {
            VideoChatHelper.bindVideoChatItem(mContext, result.getResume(), ivVideoOverHead, tvVideoChatToUsername, tvChatOverSexAge);
            // The amount shown depends on the side: a payer sees getGold() as the amount spent,
            // and the other side sees getGoldBean() as the amount earned.
            setTimeAndPrice(result.isPayer() ? result.getGold() : result.getGoldBean(), result.getDuration(), result.isPayer(), result.getMsg());
            // Runs only after the views are filled, and only when a result exists, using the call
            // id from that result.
            PrefUtils.removeVideoChatRecord(getIView().getContext(), result.getCallId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky set, the last posted ChatOverData reaches this activity even though it was
     * posted before the activity existed. POSTING runs the handler on the thread that called
     * register.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void refreshItemEvent(final ChatOverBean.ChatOverData result) {
        this.result = result;
    }

    /**
     * Chooses one text layout for the views from the duration and price. Duration is in seconds
     * and is multiplied by 1000 before formatting. For example, a payer with price 30 and duration
     * 75 gets the 75000 value formatted, then a yellow "30" coin amount on a second line.
     */
    private void setTimeAndPrice(int price, int duration, boolean has, String msg) {
        // A zero duration shows a fixed zero time, whatever the price or message.
        if (duration == 0) {
            tvVideoChatTimePrice.setText("通话时长 " + "00:00:00");
        } else if (price > 0) {
            if (has) {
                SpanTextBuilder.create().append("通话时长 " + TimeFormatUtils.formatHms(duration * 1000) + "\n共花费").appendColored(price + "金币", mContext.getResources().getColor(R.color.c_ffd900)).into(tvVideoChatTimePrice);
            } else {
                SpanTextBuilder.create().append("通话时长 " + TimeFormatUtils.formatHms(duration * 1000) + "\n共收获").appendColored(price + "金豆", mContext.getResources().getColor(R.color.c_ffd900)).into(tvVideoChatTimePrice);
            }
        } else {
            // When there is no amount, only the earning side can see the extra message, drawn in
            // red on its own line. A payer, or an empty message, gets the duration alone.
            if (!has) {
                if (!TextUtils.isEmpty(msg)) {
                    SpanTextBuilder.create().append("通话时长 " + TimeFormatUtils.formatHms(duration * 1000)).appendColored("\n" + msg, mContext.getResources().getColor(R.color.c_ff4c5a)).into(tvVideoChatTimePrice);
                } else {
                    SpanTextBuilder.create().append("通话时长 " + TimeFormatUtils.formatHms(duration * 1000)).into(tvVideoChatTimePrice);
                }
            } else {
                SpanTextBuilder.create().append("通话时长 " + TimeFormatUtils.formatHms(duration * 1000)).into(tvVideoChatTimePrice);
            }
        }
    }

    @Override
    public VideoChatPresenter createPresenter() {
        return new VideoChatPresenter();
    }

    @Override
    public VideoChatContract createView() {
        return this;
    }

    @OnClick({R.id.grb_video_close, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grb_video_close:
                finish();
                break;
            case R.id.tv_report:
                // Guards against a screen opened without a result event, which would otherwise
                // throw when reading the call ids.
                if (result != null) {
                    Navigator.startReportActivity(mContext, result.getResume().getId(), result.getCallId(), 3);
                }
                break;
        }
    }
}
