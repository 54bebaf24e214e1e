/*
 * Base fragment that pairs a presenter with its view and wraps subclass content in a shared layout
 * with a header bar, a progress indicator and a tap-to-retry error text. onCreate builds the
 * presenter and view through the abstract factories and links them. onCreateView inflates the
 * frame and calls lazyLoad if the fragment is visible; setUserVisibleHint makes the same call for
 * a view that was created while hidden. Subclasses load data in lazyLoad, then call showRealView,
 * which creates their content once, or showErrorView. Header visibility and the most recent header
 * layout are static, so every instance shares them.
 */
package com.fenlezo.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlezo.lib.R;

/**
 * 用于获取使用BaseFragment的视图的页面类
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    private V view;
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    /**
     * Static, so it holds the header of whichever fragment ran onCreateView last; hideHead acts on
     * that one only.
     */
    protected static RelativeLayout headLayout;

    /**
     * Static: setHeadVisible on any instance changes it for every BaseFragment. onCreateView and
     * showRealView read it.
     */
    private static boolean headVisible = true;
    private TextView errorText;
    private View progressView;
    private View realView;
    private ViewGroup contentContainer;
    /**
     * Set by showRealView and reset in onDestroyView; while it is false, becoming visible triggers
     * lazyLoad.
     */
    protected boolean realShown = false;
    private boolean useTopMargin = true;
    
    protected Context activity;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

    	// Runs before onCreateView, so the presenter already has its view attached when lazyLoad
    	// first runs.
    	initPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible){
        super.setUserVisibleHint(isUserVisible);
        if(!realShown){
        	// contentContainer is non-null only between onCreateView and onDestroyView, so a hint
        	// that arrives before the view exists loads nothing; onCreateView makes that first
        	// call instead.
        	if (isUserVisible && contentContainer != null) {
				lazyLoad();
			}
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clears the shared header only while it still points at this fragment's header, so a
        // header from a newer fragment is kept.
        if (getView() != null && headLayout == getView().findViewById(R.id.rl_head)) {
            headLayout = null;
        }
        realView = null;
        // Reset so the next onCreateView loads again and rebuilds the content view.
        realShown = false;
        contentContainer = null;
        super.onDestroyView();

        if (presenter != null && view != null) {
            presenter.checkLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_base, container, false);
        contentContainer = (ViewGroup) result.findViewById(R.id.fl_main);
        progressView = result.findViewById(R.id.ll_progress);
        headLayout = (RelativeLayout) result.findViewById(R.id.rl_head);
        errorText = (TextView) result.findViewById(R.id.tv_net_error);
        // Tapping the error text puts the frame back in the loading state and hands the reload to
        // the subclass's retry.
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                if (realView != null) {
                    realView.setVisibility(View.GONE);
                }
                retry();
            }
        });

        if (getUserVisibleHint() && !realShown) {	// 这里getUserVisibleHint主要是用于ViewPager中是否显示，默认显示
            lazyLoad();
        }
        headLayout.setVisibility(headVisible ? View.VISIBLE : View.GONE);
        return result;
    }

    public static void hideHead() {
        if (headLayout != null) {
            headLayout.setVisibility(View.GONE);
        }
    }

    public void setHeadVisible(boolean visible) {
        headVisible = visible;
    }

    public void showErrorView() {
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void showRealView() {
        // Set before creation, so later visibility changes no longer trigger lazyLoad even if
        // createRealView returns null.
        realShown = true;
        // The content view is built at most once per view lifetime; later calls only show it
        // again.
        if (realView == null && contentContainer != null) {
            realView = createRealView();
            if (realView != null) {
                // While the header shows, the content is pushed down by the header dimension so
                // the two do not overlap.
                if (useTopMargin && headVisible) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = getResources().getDimensionPixelOffset(R.dimen.d88px);
                    realView.setLayoutParams(params);
                }
                // Index 0 makes it the first child, so it is drawn beneath any other children of
                // the container.
                contentContainer.addView(realView, 0);
                errorText.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
        }

        if (headLayout != null) {
            headLayout.setVisibility(headVisible ? View.VISIBLE : View.GONE);
        }

        if (realView != null) {
            progressView.setVisibility(View.GONE);
            realView.setVisibility(View.VISIBLE);
        }
    }

    public void toast(String message) {
        // A null or empty message is skipped, and so is a call made before onCreate has set
        // activity.
        if (!TextUtils.isEmpty(message) && activity != null) {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void toast(int message) {//int类型区别String类型，只有String类型特殊处理
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    @Override
    public Context getContext() {
        return super.getContext();
    }

    public void showProgressDialog(int resId) {
        // Forwards to the hosting BaseActivity; when the fragment is detached or hosted by another
        // activity, nothing happens.
        if (getActivity() != null && getActivity() instanceof BaseActivity ) {
            ((BaseActivity) getActivity()).showProgressDialog(resId);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity ) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * 创建一个View返回值对象
     */
    public abstract  V createView();

    /**
     * 创建一个Presenter返回值对象
     */
    public abstract P createPresenter();

    /**
     * 创建一个view实体
     */
    protected abstract View createRealView();

    protected abstract void lazyLoad();

    public abstract void retry();

    /**
     * Each factory runs only while its field is still null, and the two are linked only when both
     * returned non-null.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }

        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
    }
}
