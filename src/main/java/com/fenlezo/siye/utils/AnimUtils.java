/*
 * Static helpers for view animation: a spring-and-fade entrance, a transition for LinearLayout
 * children, and a rightward slide that ends by hiding the view. Each method starts its animators
 * at once and keeps no state, so calls on the same view can overlap.
 */
package com.fenlezo.siye.utils;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.animation.SpringAnimation;
import android.view.View;
import android.widget.LinearLayout;

public class AnimUtils {

    public static void animateIn(final View view, float translateY){

        if(view != null) {
            // The view is moved translateY pixels from its resting place and made transparent
            // first, so it does not flash into view before the animations run.
            view.setTranslationY(translateY);
            view.setAlpha(0);

            SpringAnimation spring = new SpringAnimation(view, SpringAnimation.TRANSLATION_Y, 0);
            // Stiffness 50 with damping 0.75, which is below 1, gives a slow settle that swings
            // past 0 before easing back. The -2000 px/s start velocity sends the view upward
            // first, so from translateY 300 it rushes toward and past its resting place.
            spring.getSpring().setStiffness(50.0F);
            spring.getSpring().setDampingRatio(0.75F);
            spring.setStartVelocity(-2000);


            // A target-less animator from 0 to 1 over 1000 ms. Its listener copies each value into
            // alpha, so the fade runs alongside the spring rather than after it.
            ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(0, 1);
            alphaAnimator.setDuration(1000);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setAlpha((Float)animation.getAnimatedValue());
                }
            });

            spring.start();
            alphaAnimator.start();
        }
    }

    public static void enableLayoutTransition(LinearLayout layout){
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200);
        // Only APPEARING is turned off, so added children show at once while the other changes
        // still animate for 200 ms.
        transition.disableTransitionType(LayoutTransition.APPEARING);
        layout.setLayoutTransition(transition);
    }

    public static void slideOutAndHide(final View view, long duration){
        if(view != null) {
            //移动view
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    "translationX", 0, view.getWidth());
            // The view slides right by its own width. A view with width 0, not yet laid out, does
            // not move but is still hidden when the animation ends.
            animator.setDuration(duration);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                  view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }
}
