/*
 * Sets the spacing around each RecyclerView item by choosing a padding scheme from the type of the
 * attached adapter. getItemOffsets reads the item's layout position and, when the view has grid
 * layout params, its span index. It then fills outRect for one of five adapter types and leaves
 * outRect untouched for any other adapter. The constructor used decides the shared state:
 * fromMainType only affects the home adapter, and spanCount must be set for the grid adapters that
 * take the span index modulo it. isContinue and getSpace are helpers called from getItemOffsets.
 */
package com.fenlezo.siye.other_type.helps_class;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.modules.main.adapter.HomeAdapter;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveItemAdapter;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveManItemAdapter;
import com.fenlezo.siye.modules.secretlive.adapter.SecretLiveManItemChildAdapter;
import com.fenlezo.siye.modules.user.adapter.ImgListAdapter;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels. Every branch uses it for side gaps, and all branches except the home adapter
     * also use it for top and bottom gaps.
     */
    private int space;
    private Context context;
    /**
     * Set only by the boolean constructor and read only in the HomeAdapter branch.
     */
    private boolean fromMainType;
    /**
     * Stays zero unless the int constructor is used, yet the ImgListAdapter, SecretLiveItemAdapter
     * and SecretLiveManItemAdapter branches take the span index modulo it, so those adapters need
     * that constructor.
     */
    private int spanCount;

    public SpaceItemDecoration(int space, Context context) {
        this.space = space;
        this.context = context;
    }

    public SpaceItemDecoration(int space, Context context, boolean fromMainType) {
        this.space = space;
        this.context = context;
        this.fromMainType = fromMainType;
    }

    public SpaceItemDecoration(int space, Context context, int spanCount) {
        this.space = space;
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        // Span indices come only from these params, so every branch that reads getSpanIndex relies
        // on the item being laid out by a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = null;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        }
        // Layout position, not adapter position, drives the first-item, footer and last-item
        // checks below.
        int index = parent.getChildLayoutPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HomeAdapter) {
            // This 9dp local shadows the field only for the top and bottom gaps in this branch;
            // getSpace still reads the field, so the side gaps come from the constructor value.
            int space = SystemUtils.dpToPixels(context, 9.0F);
            // The bottom gap is set before the footer check, so a footer gets the 9dp bottom gap
            // and no side gaps.
            outRect.bottom = space;
            if (((HomeAdapter) adapter).isFooter(index)) {
                return;
            }
            // With fromMainType, items 0 and 1 also get a top gap and every item gets side gaps;
            // otherwise item 0 gets only the bottom gap and later items get side gaps.
            if (fromMainType) {
                if (index == 0 || index == 1) {
                    outRect.top = space;
                }
                getSpace(outRect, layoutParams);
            } else {
                if (index > 0) {
                    getSpace(outRect, layoutParams);
                }
            }
        } else if (adapter instanceof ImgListAdapter) {
            outRect.top = space;
            // Four-column layout: outer columns get the full gap on their outer edge and half on
            // the inner edge, and inner columns get half on both sides. For example, with space
            // 20, column 0 gets 20/10, columns 1 and 2 get 10/10 and column 3 gets 10/20. A
            // remainder above 3 gets only the top gap.
            switch (layoutParams.getSpanIndex() % spanCount) {
                case 0:
                    outRect.left = space;
                    outRect.right = space / 2;
                    break;
                case 1:
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                    break;
                case 2:
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                    break;
                case 3:
                    outRect.left = space / 2;
                    outRect.right = space;
                    break;
            }
        } else if (adapter instanceof SecretLiveItemAdapter) {
            // When isContinue returns false, the item gets no offsets at all.
            if (isContinue(index, adapter)) {
                outRect.top = space;
                outRect.bottom = space / 2;
                // For space 30 and spanCount 3, column 0 gets 30/10, column 1 gets 20/20 (60/3)
                // and column 2 gets 10/30. For spanCount 2, column 0 gets 30/15 and column 1 gets
                // 15/30.
                switch (layoutParams.getSpanIndex() % spanCount) {
                    case 0:
                        outRect.left = space;
                        outRect.right = space / spanCount;
                        break;
                    case 1:
                        if (spanCount == 2) {
                            outRect.left = space / spanCount;
                            outRect.right = space;
                        } else {
                            outRect.left = space * 2 / spanCount;
                            outRect.right = space * 2 / spanCount;
                        }
                        break;
                    case 2:
                        outRect.left = space / spanCount;
                        outRect.right = space;
                        break;
                }
            }
        } else if (adapter instanceof SecretLiveManItemAdapter) {
            //通用名片第一个不设置偏移
            if (index > 0) {
                // Moves 2dp from the inner side gaps into the bottom gap. For example, with space
                // 20 and a 4px divider, the bottom gap is 14, column 0 gets left 20 and right 6,
                // and column 1 gets left 6 and right 20.
                int itemDivider = ViewUtils.dpToPxFloat(context, 2.0F);
                outRect.bottom = (space / 2) + itemDivider;
                switch (layoutParams.getSpanIndex() % spanCount) {
                    case 0:
                        outRect.left = space;
                        outRect.right = (space / 2) - itemDivider;
                        break;
                    case 1:
                        outRect.left = (space / 2) - itemDivider;
                        outRect.right = space;
                        break;
                }
            }
        } else if (adapter instanceof SecretLiveManItemChildAdapter) {
            // Horizontal strip: the half gap always sits on an item's left, so neighbouring items
            // are space/2 apart. A list with one item takes the index 0 branch and gets no right
            // gap.
            SecretLiveManItemChildAdapter adapter1 = (SecretLiveManItemChildAdapter) adapter;
            if (index == 0) {
                outRect.left = space;
            } else if (index == adapter1.getItemCount() - 1) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }

    /**
     * Returns true for every index when isUserTypeOne is true. Otherwise position 0 qualifies only
     * when the video auth state is 2 and the live sign content is empty, and every later position
     * qualifies.
     */
    private boolean isContinue(int index, RecyclerView.Adapter adapter) {
        if (UserPrefs.isUserTypeOne()) {
            return true;
        } else {
            if (index == 0 && UserPrefs.getVideoAuthState(context) == 2 && TextUtils.isEmpty(UserPrefs.getLiveSignShowContent(context))) {
                return true;
            } else {
                return index > 0;
            }
        }
    }

    /**
     * Two-column split by span index parity: even columns get the full gap on the left and half on
     * the right, and odd columns the reverse. For example, with space 18, even columns get 18/9
     * and odd columns get 9/18.
     */
    private void getSpace(Rect outRect, GridLayoutManager.LayoutParams layoutParams) {
        if (layoutParams.getSpanIndex() % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount % spanCount == 0 ? childCount / spanCount : (childCount / spanCount + 1);
            if (childCount == (pos / spanCount + 1))
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos / spanCount + 1 == 1)//第一行
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }
}
