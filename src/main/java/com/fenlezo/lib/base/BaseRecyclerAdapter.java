/*
 * RecyclerView adapter that puts fixed header views, then data items, then fixed footer views into
 * one position space. Positions map to view types in three bands: headers start at
 * Integer.MIN_VALUE, footers at Integer.MIN_VALUE / 2, and subclass data types are shifted up by
 * Integer.MAX_VALUE / 2. onCreateViewHolder reverses that mapping and picks a header, a footer or
 * createDataViewHolder. The data mutators turn list indexes into adapter positions by adding the
 * header count before they notify. Headers and footers span the full row in grid and staggered
 * grid layouts.
 */
package com.fenlezo.lib.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// 可增加Header和Footer的RecyclerView.Adapter
// 使用泛型

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start at Integer.MIN_VALUE, footers at Integer.MIN_VALUE / 2, data at
     * Integer.MAX_VALUE / 2.
     */
    private static final String className = BaseRecyclerAdapter.class.getName();


    private ArrayList<T> items = new ArrayList<>();
    private ArrayList<View> headers = new ArrayList<>();
    private ArrayList<View> footers = new ArrayList<>();
    
    /**
     * Takes an adapter position, not a list index: with 2 headers, position 2 returns the first
     * item.
     */
    public T getItem(int realPosition) {
        int position = realPosition - headers.size();
        return items.get(position);
    }

    /**
     * Adapter positions are shifted by the header count: 3 items plus 2 with 2 headers
     * notifies 5 and 6.
     */
    public void addAll(ArrayList<T> data) {
        if (items != null) {
            int initialSize = items.size();
            items.addAll(data);
            if (getHeader() != null) {
                for (int index = initialSize + getHeaderCount(); index < items.size() + getHeaderCount(); index++) {
                    notifyItemInserted(index);
                }
            } else {
                for (int index = initialSize; index < items.size(); index++) {
                    notifyItemInserted(index);
                }
            }

        } else {
            // Reached only after setData(null). The given list becomes the adapter's list by
            // reference, so changes the caller makes to it later show through.
            items = data;
            notifyDataSetChanged();
        }
    }
    public void insertAll(int index, ArrayList<T> data) {
        if (items != null) {
            items.addAll(index,data);
            // index is a data-list index and is shifted by the header count to match adapter
            // positions: index 0 with 1 header notifies from position 1.
            notifyItemRangeInserted(index + getHeaderCount(), data.size());

        } else {
            items = data;
            notifyDataSetChanged();
        }
    }
    public void prependAll(ArrayList<T> data) {
        if (items != null) {
            items.addAll(0, data);
            // Items inserted at the front move every existing item, so the whole list is
            // refreshed.
            notifyDataSetChanged();

        } else {
            items = data;
            notifyDataSetChanged();
        }
    }
    public void setData(ArrayList<T> data) {
        // Keeps the caller's list by reference; passing null makes getDataCount report 0.
        items = data;
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        // indexOf compares with equals, so the first equal item is removed; an item that is not in
        // the list is ignored.
        int index = items.indexOf(t);
        if (index < 0) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index + getHeaderCount());
    }

    public ArrayList<T> getData() {
        return items;
    }

    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 添加header
    public void addHeader(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        headers.add(header);
        notifyDataSetChanged();
    }

    // 添加footer
    public void addFooter(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        footers.add(footer);
        notifyDataSetChanged();
    }
//获取头
    public View getHeader() {
        if (getHeaderCount() > 0) {
            return headers.get(0);
        }
        return null;
    }

    // 删除footer
    public void removeFooter(View footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    // 获取header数量
    public int getHeaderCount() {
        return headers.size();
    }

    // 获取footer数量
    public int getFooterCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return getHeaderCount() > 0 && position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        int itemCount = getItemCount();
        int lastPosition = itemCount - 1;
        // Only the last adapter position counts, and only when at least one footer exists.
        return getFooterCount() > 0 && position == lastPosition;
    }

    // 创建ViewHolder
    public final
    @Override
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are Integer.MIN_VALUE + index, so subtracting Integer.MIN_VALUE gives the
        // index back: type Integer.MIN_VALUE + 1 maps to headers.get(1).
        if (viewType < Integer.MIN_VALUE + getHeaderCount()) { // 是header
            return new FixedViewHolder(headers.get(viewType - Integer.MIN_VALUE));

        } else if (viewType >= Integer.MIN_VALUE / 2 && viewType < Integer.MAX_VALUE / 2) { // 是footer
            // Footer types are Integer.MIN_VALUE / 2 + index.
            return new FixedViewHolder(footers.get(viewType - Integer.MIN_VALUE / 2));

        } else {
            // viewType is data
            return createDataViewHolder(parent, viewType);
        }
    }

    public final
    @Override
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        // bindDataViewHolder gets the adapter position, not the list index, so it must subtract
        // getHeaderCount or use getItem to reach its item.
        if (position >= headerCount && position < headerCount + getDataCount()) {
            bindDataViewHolder((VH) holder, position);

        } else {
            // header 或 footer 占满整行
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids get full-span params here; plain grids get full rows from the span
            // lookup set in onAttachedToRecyclerView.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sglp =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                sglp.setFullSpan(true);
            }
        }
    }

    public final
    @Override
    int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // If no layout manager is set yet when the adapter is attached, no span lookup is
        // installed; otherwise any earlier lookup is replaced.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeader(position) || isFooter(position)) ?
                            gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public int getDataCount() {
        // items can be null after setData(null), which counts as no data.
        return items != null ? items.size() : 0;
    }

    public final
    @Override
    int getItemViewType(int position) {
        // With 2 headers and 3 items, positions 0-1 are headers, 2-4 are data, and 5 onward are
        // footers, so position 5 gets type Integer.MIN_VALUE / 2.
        int headerCount = getHeaderCount();
        int dataCount = getDataCount();
        if (position < headerCount) {
            // return header viewType
            return Integer.MIN_VALUE + position;
        } else if (position >= headerCount && position < headerCount + dataCount) {
            // 加上Integer.MAX_VALUE / 2避免data type和footer type同值的冲突
            int viewType = getDataViewType(position);
            if (viewType >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException(
                        "your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            // The shift keeps data types above every footer type: type 0 becomes Integer.MAX_VALUE
            // / 2, which onCreateViewHolder sends to createDataViewHolder.
            return viewType + Integer.MAX_VALUE / 2;

        } else {
            // return footer viewType
            return Integer.MIN_VALUE / 2 + (position - headerCount - dataCount);
        }
    }

    /**
     * 因为将在getItemViewType中对viewType的返回值进行转换，如果超过Integer.MAX_VALUE / 2，则会
     * 抛异常，所以返回的值最好比较小。
     */
    public int getDataViewType(int position) {
        // Default single data type. getItemViewType passes in the adapter position unchanged, so
        // overrides receive header-offset positions.
        return 0;
    }

    public abstract VH createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(VH holder, int position);
}
