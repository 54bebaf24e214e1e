// Stand-in for BeautyControlView of the FaceUnity demo UI, which no registry serves: an empty view in
// place of the beauty panel, which has nothing to control here.
package com.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.FURenderer;

public class BeautyControlView extends FrameLayout {

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFUControlListener(FURenderer renderer) {
    }

    public void hideBottomLayoutAnimator() {
    }

    public void initCheckSkinBeauty() {
    }

    public void hideEffectRadio() {
    }

    public void hideLastFilterRadio() {
    }
}
