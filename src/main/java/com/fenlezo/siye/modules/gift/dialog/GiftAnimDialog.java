/*
 * Builds the view only inside show, after the dialog is shown, and ties the dialog's lifetime to
 * one animation: the listener's onAnimationEnd calls dismiss, so nothing else needs to close it.
 * The image load and the animation start together, so the picture may still be loading while it
 * grows.
 */
package com.fenlezo.siye.modules.gift.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.utils.ImageLoaderUtil;

/**
 * Plays a received gift: the gift image grows in, stays a moment and fades out, then the dialog
 * closes itself.
 */
public class GiftAnimDialog extends BaseDialog {

    /**
     * Total length in milliseconds: the grow takes the first quarter (0 to 500), the fade takes
     * the last quarter (1500 to 2000), and the image stays fully visible in between.
     */
    private static final long ANIM_TIME = 2000;

    private Context context;
    private AlertDialog dialog;
    private String imageUrl;
    private String giftName;

    public GiftAnimDialog(Context context, String imageUrl, String giftName) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.giftName = giftName;
        dialog = super.getDialog();
    }

    @Override
    public void show() {
        if (dialog == null) return;
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_gift_anim);
        ImageView ivGift = (ImageView) window.findViewById(R.id.iv_gift_anim);
        ((TextView) window.findViewById(R.id.tv_gift_anim_name)).setText(giftName);
        ImageLoaderUtil.displayImage(ivGift, imageUrl, context);

        AnimationSet anim = new AnimationSet(true);
        // Scales from 30% to full size about the view's centre, since both pivots are half of the
        // view's own size.
        ScaleAnimation grow = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(ANIM_TIME / 4);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(ANIM_TIME * 3 / 4);
        fade.setDuration(ANIM_TIME / 4);
        anim.addAnimation(grow);
        anim.addAnimation(fade);
        // Keeps the final, fully transparent state, so the image does not pop back into view
        // before dismiss runs.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivGift.startAnimation(anim);
    }
}
