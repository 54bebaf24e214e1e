/*
 * Image view that acts as a two-state radio button and shows one of two mipmaps depending on
 * isSelect. A click flips the state, redraws it and then tells the optional listener, while
 * setSelect changes state silently. No image is chosen at construction, so until the first click
 * or setSelect it shows whatever the XML gives it.
 */
package com.fenlezo.siye.widge.imageView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.fenlezo.siye.R;

public class SelectImageView extends AppCompatImageView {

    private boolean isSelect;
    private OnSelectClickListener onSelectClickListener;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        updateState();
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped and redrawn before the listener runs, so isSelect() inside
                // onSelectClick already returns the new value.
                isSelect = !isSelect;
                updateState();
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelectClick(v);
                }
            }
        });
    }

    private void updateState() {
        if (isSelect){
            setImageResource(R.mipmap.radio_select_vip);
        }else {
            setImageResource(R.mipmap.radio_normal_vip);
        }
    }

    public OnSelectClickListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void onSelectClick(View view);
    }
}
