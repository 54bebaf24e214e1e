// Stand-in for SpringAnimation of the support library's dynamic-animation module
// (com.android.support:support-dynamic-animation), which no registry here serves: it moves a
// view property along a damped spring towards its final position.
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class SpringAnimation {

    public abstract static class ViewProperty {
        abstract float getValue(View view);

        abstract void setValue(View view, float value);
    }

    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        float getValue(View view) {
            return view.getTranslationY();
        }

        @Override
        void setValue(View view, float value) {
            view.setTranslationY(value);
        }
    };

    private final View view;
    private final ViewProperty property;
    private final SpringForce spring;
    private float startVelocity;

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        this.view = view;
        this.property = property;
        this.spring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        return spring;
    }

    public SpringAnimation setStartVelocity(float startVelocity) {
        this.startVelocity = startVelocity;
        return this;
    }

    /**
     * The library's start() is ignored while the animation runs and steps the spring each frame
     * until it settles; here every call starts a new ValueAnimator whose length is fixed up front
     * from the start offset and velocity.
     */
    public void start() {
        final double x0 = property.getValue(view) - spring.finalPosition;
        final double v0 = startVelocity;
        double omega = Math.sqrt(spring.stiffness);
        double decay = Math.min(1, spring.dampingRatio) * omega;
        double amplitude = Math.abs(x0) + Math.abs(v0) / omega;
        // Runs until the swing has decayed below half a pixel.
        double seconds = Math.max(0.05, Math.log(Math.max(amplitude, 1) / 0.5) / decay);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration((long) (seconds * 1000));
        animator.setInterpolator(null);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double t = animation.getCurrentPlayTime() / 1000.0;
                float offset = animation.getAnimatedFraction() >= 1 ? 0 : (float) spring.offsetAt(t, x0, v0);
                property.setValue(view, spring.finalPosition + offset);
            }
        });
        animator.start();
    }
}
