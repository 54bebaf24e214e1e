/*
 * An image toggle that shows ic_btn_select when on and ic_btn_normal when off, starting from the
 * isSelectState attribute (on by default). A tap flips the state, swaps the image, then calls the
 * SelectClickListener, so the listener already sees the new value through isSelectState.
 * setSelectState changes the state and image without calling the listener.
 */
package com.fenlezo.siye.widge.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SystemUtils;

public class SwitchButtonView extends AppCompatImageView {

    private boolean isSelectState;

    private Context mContext;

    private SelectClickListener onSelectClickListener;

    public SwitchButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public boolean isSelectState() {
        return isSelectState;
    }

    public void setSelectState(boolean selectState) {
        isSelectState = selectState;
        updateState();
    }

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButtonView);
        isSelectState = typedArray.getBoolean(R.styleable.SwitchButtonView_isSelectState, true);
        typedArray.recycle();
        updateState();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectState = !isSelectState;
                updateState();
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelected(v);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is fixed at 48 by 28 dp, whatever the parent asks. super runs first for its
        // other measuring work, and its measured result is then overwritten.
        setMeasuredDimension(SystemUtils.dpToPx(mContext, 48), SystemUtils.dpToPx(mContext, 28));
    }

    /**
     * The only place the image is chosen, so state and image stay in step as long as each change
     * goes through here.
     */
    private void updateState() {
        if (isSelectState) {
            setImageResource(R.mipmap.ic_btn_select);
        } else {
            setImageResource(R.mipmap.ic_btn_normal);
        }
    }

    public SelectClickListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    public void setOnSelectClickListener(SelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface SelectClickListener {
        void onSelected(View view);
    }
}
