/*
 * ViewHolder that sends the setters inherited from BaseViewHolder to its own apply methods. Each
 * apply method looks up a child view by id, changes one property and returns the holder for
 * chaining. All lookups go through getView, which caches each child found by findViewById in a
 * SparseArray keyed by id, so binding the same holder again skips the view-tree search. The
 * overridden setters keep the BaseViewHolder return type, while the apply methods return BaseVH.
 */
package com.fenlezo.lib.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 自定义RecyclerView的ViewHolder
 */
public class BaseVH extends BaseViewHolder {

    @Override
    public BaseViewHolder setAlpha(@IdRes int viewId, @FloatRange(from = 0.0D, to = 1.0D) float value) {
        // Because of this delegation, calls made through a BaseViewHolder reference also use the
        // cached lookup.
        return applyAlpha(viewId, value);
    }

    @Override
    public BaseViewHolder setBackgroundColor(@IdRes int viewId, int color) {
        return applyBackgroundColor(viewId, color);
    }

    @Override
    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        return applyChecked(viewId, checked);
    }

    @Override
    public BaseViewHolder setImageBitmap(@IdRes int viewId, @NonNull Bitmap bitmap) {
        return applyBitmap(viewId, bitmap);
    }

    @Override
    public BaseViewHolder setImageDrawable(@IdRes int viewId, @NonNull Drawable drawable) {
        return applyDrawable(viewId, drawable);
    }

    @Override
    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        return setImageRes(viewId, imageResId);
    }

    @Override
    public BaseViewHolder setOnClickListener(@IdRes int viewId, @NonNull View.OnClickListener listener) {
        return applyClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnLongClickListener(@IdRes int viewId, @NonNull View.OnLongClickListener listener) {
        return applyLongClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnTouchListener(@IdRes int viewId, @NonNull View.OnTouchListener listener) {
        return applyTouchListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        return applyKeyedTag(viewId, key, tag);
    }

    @Override
    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        return applyTag(viewId, tag);
    }

    @Override
    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strRes) {
        return setTextRes(viewId, strRes);
    }

    @Override
    public BaseViewHolder setTextColor(@IdRes int viewId, int textColor) {
        return applyTextColor(viewId, textColor);
    }

    @Override
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        return applyVisible(viewId, visible);
    }

    /**
     * Cache of child views by id for this holder. It stays valid because a holder keeps the same
     * itemView.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseVH(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getView(int viewId) {
        // SparseArray returns null for a missing key, so an id whose lookup found nothing is
        // searched for again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        // Unchecked cast: the type the caller declares must match the actual view, or a
        // ClassCastException is raised where the result is assigned.
        return (T) view;
    }

    public BaseVH setTextRes(@IdRes int id, @StringRes int res) {
        // The id must name a TextView; setText(int) resolves the string resource.
        TextView view = getView(id);
        view.setText(res);
        return this;
    }

    /**
     * 自定义方法
     * 参照BaseViewHolder
     */
    public BaseVH setImageRes(@IdRes int id, @DrawableRes int res) {
        ImageView view = getView(id);
        view.setImageResource(res);
        return this;
    }

    public BaseVH applyBitmap(@IdRes int id, @NonNull Bitmap bitmap) {
        ImageView view = getView(id);
        // A null bitmap is skipped, leaving the current image in place.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    public BaseVH applyDrawable(@IdRes int id, @NonNull Drawable drawable) {
        ImageView view = getView(id);
        // A null drawable is skipped, leaving the current image in place.
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    public BaseVH applyBackgroundColor(@IdRes int id, int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseVH applyTextColor(@IdRes int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public BaseVH applyAlpha(@IdRes int id, @FloatRange(from = 0.0, to = 1.0) float value) {
        View view = getView(id);
        view.setAlpha(value);
        return this;
    }

    public BaseVH applyVisible(@IdRes int id, boolean visible) {
        View view = getView(id);
        // false maps to GONE, not INVISIBLE, so the hidden view gives up its space in the layout.
        view.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    public BaseVH applyTag(@IdRes int id, Object obj) {
        View view = getView(id);
        view.setTag(obj);
        return this;
    }

    public BaseVH applyKeyedTag(@IdRes int id, int key, Object tag) {
        View view = getView(id);
        // View.setTag(int, Object) throws IllegalArgumentException unless key is an application
        // resource id.
        view.setTag(key, tag);
        return this;
    }

    public BaseVH applyChecked(@IdRes int id, boolean checked) {
        // The id must name a view that implements Checkable, such as a CheckBox; any other view
        // fails the cast.
        Checkable view = getView(id);
        view.setChecked(checked);
        return this;
    }

    public BaseVH applyClickListener(@IdRes int id, @NonNull View.OnClickListener listener) {
        View view = getView(id);
        // Replaces any click listener already set on that view.
        view.setOnClickListener(listener);
        return this;
    }

    public BaseVH applyTouchListener(@IdRes int id, @NonNull View.OnTouchListener listener) {
        View view = getView(id);
        view.setOnTouchListener(listener);
        return this;
    }

    public BaseVH applyLongClickListener(@IdRes int id, @NonNull View.OnLongClickListener listener) {
        View view = getView(id);
        view.setOnLongClickListener(listener);
        return this;
    }
}
