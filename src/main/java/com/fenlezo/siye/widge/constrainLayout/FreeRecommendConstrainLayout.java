/*
 * A clickable panel with two looks: a free state, and a recommend state that shows a countdown
 * text; setRecommendState switches between them. Entering the recommend state starts a countdown
 * through TimeFormatUtils, which updates the text on each tick and switches back to the free state
 * when it completes. Taps inside the time window that SystemUtils reports are refused with a
 * toast. Otherwise, in the recommend state a tip dialog leads to onTipConfirm, and in the free
 * state the video auth state chooses between dialogs, a toast or onFreeClick.
 */
package com.fenlezo.siye.widge.constrainLayout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vod.common.utils.ToastUtil;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.TimeFormatUtils;
import com.fenlezo.siye.utils.UserPrefs;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 免费，推荐
 */
public class FreeRecommendConstrainLayout extends ConstraintLayout {

    private ImageView icon;

    private TextView openTimeText;

    private Context context;

    /**
     * True in the recommend state, false in the free state; setRecommendState uses it to skip
     * calls that would not change the state.
     */
    private boolean checked;

    private Group freeGroup;

    private Group recommendGroup;

    /**
     * The countdown subscription; cancelCountdown disposes it but does not clear the field.
     */
    private Disposable timer;

    private RecommendClickListener clickListener;

    private ConstraintLayout container;

    public FreeRecommendConstrainLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FreeRecommendConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflateView(context);
    }

    private void inflateView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cl_free_recommend, this);
        container = rootView.findViewById(R.id.cl_free_recommend);
        icon = rootView.findViewById(R.id.iv_free_recommend);
        freeGroup = rootView.findViewById(R.id.g_free);
        recommendGroup = rootView.findViewById(R.id.g_recommend);
        openTimeText = rootView.findViewById(R.id.tv_open_time);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check comes before the listener check, so the toast shows even when no
                // listener is set.
                if(SystemUtils.isWithinTimeWindow(context)){
                    ToastUtil.showToast(context,R.string.forbid_words_toast);
                    return;
                }
                if (clickListener != null) {
                    handleClick(v);
                }
            }
        });
    }

    private void handleClick(final View v) {
        v.setEnabled(false);
        if (clickListener != null) {
            if (checked) {
                DialogFactory.showOkDialog(context,R.string.dialog_free_recommend_tip, R.string.ok, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onTipConfirm(view);
                    }
                });
            } else {
                // Nothing more happens unless InfoShow.dealInfoDialog returns true.
                if (InfoShow.dealInfoDialog(context)) {
                    // States 0 and 3 offer a route to video auth, state 1 only shows a toast, and
                    // state 2 passes the tap to onFreeClick; any other value does nothing.
                    switch (UserPrefs.getVideoAuthState(context)) {
                        case 0:
                            DialogFactory.showHtmlOk(context, context.getString(R.string.is_tip_video), R.string.go_auth, view -> Navigator.startVideoAuthActivity(context));
                            break;
                        case 1:
                            ViewUtils.showToastRes(context, R.string.vide_examaine);
                            break;
                        case 2:
                            clickListener.onFreeClick(v);
                            break;
                        case 3:
                            DialogFactory.showOkDialog(context, R.string.video_ident_fail, R.string.ident, view -> Navigator.startVideoAuthActivity(context));
                            break;
                    }
                }
            }
        }
        v.setEnabled(true);
    }

    public void setRecommendState(boolean recommendState, long startTime) {
        // A call that repeats the current state does nothing, so a running countdown is not
        // restarted. setCheck changes the flag without touching the views, which can turn a later
        // call here into a no-op.
        if (checked != recommendState) {
            // Assigned before setTvOpenTime below, which writes the text only while checked is
            // true.
            checked = recommendState;
            if (recommendState) {
                freeGroup.setVisibility(GONE);
                container.setBackgroundResource(R.drawable.gradient_tv_recommend_bg);
                icon.setImageResource(R.mipmap.ic_recommend);
                setTvOpenTime(TimeFormatUtils.formatMmSs(startTime));
                startCountdown(startTime);
                recommendGroup.setVisibility(VISIBLE);
            } else {
                cancelCountdown();
                recommendGroup.setVisibility(GONE);
                container.setBackgroundResource(R.drawable.gradient_tv_free_bg);
                icon.setImageResource(R.mipmap.ic_free);
                freeGroup.setVisibility(VISIBLE);
            }
        }
    }

    public void cancelCountdown(){
        if(timer!=null&&!timer.isDisposed()){
            timer.dispose();
        }
    }

    public void startCountdown(final long startTime) {
        // Each tick shows endTime minus the tick value times 1000. For example, startTime 60000
        // with tick 5 shows 54000 through formatMmSs.
        final long endTime = startTime-1000;
        LogUtils.log(endTime+"/");
        // Cancelling before assigning keeps at most one countdown driving the text.
        cancelCountdown();
        timer = TimeFormatUtils.startCountdownOnIo(startTime, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onTick((Long) o);
            }

            public void onTick(Long aLong) throws Exception {
                setTvOpenTime(TimeFormatUtils.formatMmSs(endTime-aLong * 1000));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onError((Throwable) o);
            }

            // Errors are dropped here without changing the view.
            public void onError(Throwable throwable) throws Exception {

            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                // Completion returns the panel to the free state, which also hides the countdown
                // group.
                setRecommendState(false, 0);
            }
        });
    }

    public void setTvOpenTime(String time) {
        // Ticks that arrive after the panel has left the recommend state leave the text unchanged.
        if (checked) {
            openTimeText.setText(time);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    public void setClCheckListener(RecommendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface RecommendClickListener {
        void onFreeClick(View view);

        void onTipConfirm(View view);
    }
}
