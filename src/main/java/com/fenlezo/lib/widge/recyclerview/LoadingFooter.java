/*
 * List footer that shows one of four states by switching between three sections. The sections are
 * inflated from ViewStubs only the first time their state is entered, and setState is the single
 * way to change state. The Normal, Loading and TheEnd states clear the click listener, so a
 * listener attached by a caller is dropped the next time one of them is entered.
 */
package com.fenlezo.lib.widge.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.lib.R;

public class LoadingFooter extends RelativeLayout {
    public enum FooterState {
        Normal,
        TheEnd,
        Loading,
        NetWorkError
    }

    public LinearLayout loading_view;
    private View mLoadingView;
    public View mTheEndView;
    private View mNetworkErrorView;

    private ProgressBar mLoadingProgress;
    private TextView mLoadingText;
    private TextView mTheEndText;
    protected FooterState mState = FooterState.Normal;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Inflates the footer layout into this view. The stubs for the loading, end and error
        // sections stay uninflated until setState needs them.
        inflate(context, R.layout.sample_common_list_footer, this);
        setOnClickListener(null);
        // mState already starts as Normal, so this call returns at once and inflates nothing.
        setState(FooterState.Normal, true);
        loading_view = (LinearLayout) findViewById(R.id.loading_view);
    }

    public FooterState getState() {
        return mState;
    }

    public void setState(FooterState status) {
        setState(status, true);
    }

    public void setState(FooterState status, boolean showView) {
        // A repeat of the current state is ignored even when showView differs; for example,
        // setState(Loading, false) followed by setState(Loading, true) leaves the loading section
        // hidden.
        if (mState == status) {
            return;
        }

        mState = status;

        switch (status) {
            case Normal:
                setOnClickListener(null);
                if (mLoadingView != null)
                    mLoadingView.setVisibility(View.GONE);
                if (mTheEndView != null)
                    mTheEndView.setVisibility(View.GONE);
                if (mNetworkErrorView != null)
                    mNetworkErrorView.setVisibility(View.GONE);
                break;

            case Loading:
                setOnClickListener(null);
                if (mTheEndView != null)
                    mTheEndView.setVisibility(View.GONE);
                if (mNetworkErrorView != null)
                    mNetworkErrorView.setVisibility(View.GONE);

                // The progress bar and text references are set only when the stub is first
                // inflated, and later Loading states reuse them.
                if (mLoadingView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.loading_viewstub);
                    mLoadingView = viewStub.inflate();
                    mLoadingProgress = (ProgressBar) mLoadingView.findViewById(R.id.loading_progress);
                    mLoadingText = (TextView) mLoadingView.findViewById(R.id.loading_text);
                } else {
                    mLoadingView.setVisibility(View.VISIBLE);
                }

                // The final visibility follows showView, overriding the VISIBLE set in the else
                // branch.
                mLoadingView.setVisibility(showView ? View.VISIBLE : View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                mLoadingText.setText(R.string.list_footer_loading);
                break;

            case TheEnd:
                setOnClickListener(null);
                if (mLoadingView != null)
                    mLoadingView.setVisibility(View.GONE);
                if (mNetworkErrorView != null)
                    mNetworkErrorView.setVisibility(View.GONE);

                if (mTheEndView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.end_viewstub);
                    mTheEndView = viewStub.inflate();
                    // The end section's layout uses the same loading_text id for its own text
                    // view.
                    mTheEndText = (TextView) mTheEndView.findViewById(R.id.loading_text);
                } else {
                    mTheEndView.setVisibility(View.VISIBLE);
                }

                mTheEndView.setVisibility(showView ? View.VISIBLE : View.GONE);
                mTheEndText.setText(R.string.list_footer_no_more);
                break;

            // Unlike the other states, this one leaves the click listener as it is, so a retry
            // listener set earlier still receives taps.
            case NetWorkError:
                if (mLoadingView != null)
                    mLoadingView.setVisibility(View.GONE);
                if (mTheEndView != null)
                    mTheEndView.setVisibility(View.GONE);

                if (mNetworkErrorView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
                    mNetworkErrorView = viewStub.inflate();
                } else {
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                }

                mNetworkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
