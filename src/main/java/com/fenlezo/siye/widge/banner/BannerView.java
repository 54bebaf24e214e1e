/*
 * Shows a swipeable row of caller-supplied views in a ViewPager, with a row of indicator dots, and
 * can advance pages on a timer. setDatas installs the adapter, builds the dots and hooks a page
 * listener that rebuilds the dots on each selection. It also starts the timer when the isLoop
 * attribute is set, and the timer runs until stopLoop disposes it. Page taps go to the
 * PageClickListener with the page index, and onMeasure derives the height from the width.
 */
package com.fenlezo.siye.widge.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SystemUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {

    private Context mContext;

    /**
     * Read from the isLoop attribute; false when the attribute is absent or the view is built
     * without attributes.
     */
    private boolean isLoop;

    private ViewPager viewPager;

    private LinearLayout llPoint;

    /**
     * Page count from the last setDatas call that installed views; used by the dot rebuild and by
     * the timer's wrap-around.
     */
    private int size;

    /**
     * The running auto-advance timer, or null when none runs.
     */
    private io.reactivex.disposables.Disposable subscription;

    private PageClickListener currentPageClick;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.BannerView);
            isLoop = typedArray.getBoolean(R.styleable.BannerView_isLoop, false);
            typedArray.recycle();
        }
    }

    public void initView() {
        // Inflates into this layout itself, so custom_layout_banner must contain vp_pager and
        // ll_points.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_banner, this);
        viewPager = view.findViewById(R.id.vp_pager);
        llPoint = view.findViewById(R.id.ll_points);
    }

    public void setDatas(List<View> images) {
        // A list that SystemUtils does not report as non-empty leaves the adapter, dots and timer
        // as they were.
        if (SystemUtils.isNotEmptyList(images)) {
            size = images.size();
            viewPager.setAdapter(new BannerPagerAdapter(images));
            initPoint(images.size(), 0);
            initEvent();
            if (isLoop) {
                startLoop();
            }
        }

    }

    private void initPoint(int size, int index) {
        // The whole dot row is rebuilt on each call rather than toggled. The selected dot is 6 by
        // 3 dp, the others are 3 by 3 dp, and every dot except the first gets a 5 dp left gap.
        llPoint.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.select_point_bg));
            LinearLayout.LayoutParams params;
            if (i == index) {
                view.setSelected(true);
                params = new LinearLayout.LayoutParams(SystemUtils.dpToPx(mContext, 6f), SystemUtils.dpToPx(mContext, 3f));
            } else {
                view.setSelected(false);
                params = new LinearLayout.LayoutParams(SystemUtils.dpToPx(mContext, 3f), SystemUtils.dpToPx(mContext, 3f));
            }
            if (i != 0) {
                params.leftMargin =SystemUtils.dpToPx(mContext,5f);
            }
            view.setLayoutParams(params);
            llPoint.addView(view);
        }
    }

    private void initEvent() {
        if (llPoint.getChildCount() > 0) {
            llPoint.getChildAt(0).setSelected(true);
        }
        // Clearing first stops each repeated setDatas call from adding one more listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initPoint(size, position);
            }
        });
    }

    public void startLoop() {
        // Starts a timer only when none runs; stopLoop clears the field so a later call restarts it.
        if (subscription == null) {
            // Ticks every 4 seconds, starting 4 seconds after subscribe. The tick value is not
            // used, and page changes run on the main thread because of observeOn.
            subscription = Observable.interval(4L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            showNextPage((Long) o);
                        }

                        public void showNextPage(Long aLong) throws Exception {
                            int currentItem = viewPager.getCurrentItem();
                            // Wraps from the last page to the first; with 3 pages the order is 0,
                            // 1, 2, 0.
                            if (currentItem == size - 1) {
                                currentItem = 0;
                            } else {
                                currentItem++;
                            }
                            viewPager.setCurrentItem(currentItem);
                        }
                    });
        }
    }

    public void stopLoop() {
        // Can be called when no timer runs; clearing the field lets startLoop create a new timer.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    public void setCurrentPageClick(PageClickListener currentPageClick) {
        this.currentPageClick = currentPageClick;
    }

    /**
     * Hands the caller's own view objects to the pager: each is added when instantiated and
     * removed again in destroyItem.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<View> views;

        public BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        public int getCount() {
            return views != null ? views.size() : 0;
        }

        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            // The listener is set each time the page is instantiated and reports that page's
            // adapter position. Nothing fires when no PageClickListener is set.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPageClick != null) {
                        currentPageClick.onPageClick(position);
                    }
                }
            });
            return view;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec as given. The height is the width times 0.22666666668,
        // truncated; for example, 1080 px wide gives 244 px. Both values are then passed to the
        // children as exact specs.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int height= (int) (childWidthSize*0.22666666668);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface PageClickListener {
        void onPageClick(int position);
    }
}
