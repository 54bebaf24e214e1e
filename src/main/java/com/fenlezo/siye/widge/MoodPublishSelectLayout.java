/*
 * An overlay that offers text, photo and video mood publishing, plus a close button. Making it
 * visible animates the three options in and tells the visibility listener. Each option opens its
 * screen and hides the overlay once InfoShow.dealInfoDialog(mContext) returns true, and hiding
 * also notifies the listener. The listener is a single slot, replaced by setVisibleListener.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.AnimUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MoodPublishSelectLayout extends RelativeLayout {
    DrawableCenterTextView mLlMoodSelectText, mLlMoodSelectPhoto, mLlMoodSelectVideo;
    ImageView mIvMoodSelectClose;

    private Context mContext;

    public MoodPublishSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with a non-null root attaches the layout to this view and returns this, so
        // rootView is the overlay itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_mood_publish_select, this);
        mLlMoodSelectText = (DrawableCenterTextView) rootView.findViewById(R.id.dctv_mood_select_text);
        mLlMoodSelectPhoto = (DrawableCenterTextView) rootView.findViewById(R.id.dctv_mood_select_photo);
        mLlMoodSelectVideo = (DrawableCenterTextView) rootView.findViewById(R.id.dctv_mood_select_video);
        mIvMoodSelectClose = (ImageView) rootView.findViewById(R.id.iv_mood_select_close);
        // Setting any click listener makes the view clickable, so it consumes the whole touch
        // sequence on its empty areas.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //占位操作，用来拦截底部按钮的点击事件
            }
        });

        initClick();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // This runs on every call, not only when the visibility changes. Setting VISIBLE twice
        // replays the animations and notifies again, and INVISIBLE and GONE both report false.
        if (visibility == View.VISIBLE) {
            // Each option gets a larger second argument (3000, 4000, 5500), which is passed
            // unchanged to AnimUtils.animateIn.
            AnimUtils.animateIn(mLlMoodSelectText, 3000);
            AnimUtils.animateIn(mLlMoodSelectPhoto, 4000);
            AnimUtils.animateIn(mLlMoodSelectVideo, 5500);
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    private void initClick() {
        ViewUtils.setOnClickThrottled(mLlMoodSelectText, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Navigation goes ahead only when dealInfoDialog returns true; otherwise the
                // overlay stays open.
                if (InfoShow.dealInfoDialog(mContext)) {
                    Navigator.startPublishMoodActivity(mContext, false);
                    // Hiding goes through the overridden setVisibility, so the listener hears
                    // false after the activity starts.
                    setVisibility(View.GONE);
                }
            }
        });

        ViewUtils.setOnClickThrottled(mLlMoodSelectPhoto, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (InfoShow.dealInfoDialog(mContext)) {
                    Navigator.startPublishMoodActivity(mContext, true);
                    setVisibility(View.GONE);
                }
            }
        });

        ViewUtils.setOnClickThrottled(mLlMoodSelectVideo, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (InfoShow.dealInfoDialog(mContext)) {
                    // Passes 1 and 5 * 1000 = 5000 to startVideoSelectActivity.
                    Navigator.startVideoSelectActivity(mContext, 1, 5 * 1000);
                    setVisibility(View.GONE);
                }
            }
        });

        // Closing skips the dealInfoDialog check that the three options apply.
        ViewUtils.setOnClickThrottled(mIvMoodSelectClose, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                setVisibility(View.GONE);
            }
        });

    }

    public void setVisibleListener(VisibilityListener listener) {
        this.listener = listener;
    }

    private VisibilityListener listener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isShow);
    }


}
