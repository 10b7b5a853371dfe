// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Animation phases. Animations run through a ValueAnimator and redraw the chart on each step.
 */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator() {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) { animate(durationMillis, true, false); }
    public void animateY(int durationMillis) { animate(durationMillis, false, true); }
    public void animateXY(int durationMillisX, int durationMillisY) { animate(Math.max(durationMillisX, durationMillisY), true, true); }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, false, true, easing);
    }

    private void animate(int duration, boolean x, boolean y) {
        animate(duration, x, y, null);
    }

    private void animate(int duration, final boolean x, final boolean y, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            if (x) mPhaseX = v;
            if (y) mPhaseY = v;
            if (mListener != null) mListener.onAnimationUpdate(a);
        });
        animator.start();
    }

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
}
