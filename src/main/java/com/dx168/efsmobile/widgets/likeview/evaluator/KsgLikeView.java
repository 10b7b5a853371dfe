/*
 * Each addFavor call adds a new ImageView with a random image from likeDrawables at the bottom
 * center. It first plays a 300 ms fade-and-grow, then floats for 2500 ms along a cubic Bezier
 * curve to a random point on the top edge, fading as it goes. The view is removed when the
 * sequence ends. Images must first be registered through addLikeImages, and nothing happens until
 * the layout has a size.
 */
package com.dx168.efsmobile.widgets.likeview.evaluator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心：每次 addFavor 从底部中间冒出一张随机点赞图，沿随机贝塞尔曲线上飘并淡出。
 */
public class KsgLikeView extends RelativeLayout {

    private static final int ENTER_DURATION = 300;
    private static final int FLOAT_DURATION = 2500;

    private final List<Drawable> likeDrawables = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resources that resolve to null are skipped; duplicates are kept and raise the chance of that
     * image being picked.
     */
    public void addLikeImages(@DrawableRes int... resIds) {
        for (int resId : resIds) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) likeDrawables.add(drawable);
        }
    }

    public void addFavor() {
        // Does nothing before layout or when no image has been registered.
        if (likeDrawables.isEmpty() || getWidth() == 0 || getHeight() == 0) return;
        Drawable drawable = likeDrawables.get(random.nextInt(likeDrawables.size()));
        // The minimum of 1px gives a size to drawables with no intrinsic size, which report -1.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(w, h);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(iv, lp);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv, "alpha", 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(ENTER_DURATION);
        enter.playTogether(alpha, scaleX, scaleY);

        // The start is the image's top-left corner, placing it centered with its bottom on the
        // bottom edge.
        PointF start = new PointF((getWidth() - w) / 2f, getHeight() - h);
        // The end x is drawn from [0, width - w), keeping the image inside the width; Math.max
        // keeps the nextInt bound positive, because nextInt throws for bounds of 0 or less.
        PointF end = new PointF(random.nextInt(Math.max(getWidth() - w, 1)), 0);
        // p1 lies in the lower half and p2 in the upper half, which makes the curve sway. At
        // height 400, p1.y is in [200, 400) and p2.y is in [0, 200).
        PointF p1 = new PointF(random.nextInt(Math.max(getWidth(), 1)), random.nextInt(Math.max(getHeight() / 2, 1)) + getHeight() / 2f);
        PointF p2 = new PointF(random.nextInt(Math.max(getWidth(), 1)), random.nextInt(Math.max(getHeight() / 2, 1)));
        ValueAnimator path = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        path.setDuration(FLOAT_DURATION);
        path.setInterpolator(new AccelerateDecelerateInterpolator());
        path.addUpdateListener(animation -> {
            PointF p = (PointF) animation.getAnimatedValue();
            iv.setX(p.x);
            iv.setY(p.y);
            // Alpha falls from 1 to 0 as the path's fraction goes from 0 to 1, replacing the value
            // left by the enter animation.
            iv.setAlpha(1 - animation.getAnimatedFraction());
        });

        AnimatorSet all = new AnimatorSet();
        // The enter animation runs first at the layout position; the path then takes over the
        // position through setX and setY.
        all.playSequentially(enter, path);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished view keeps the image views from piling up in the layout.
                removeView(iv);
            }
        });
        all.start();
    }

    /**
     * Cubic Bezier curve through the two control points.
     */
    static class BezierEvaluator implements TypeEvaluator<PointF> {
        /**
         * The control points are fixed for one flight, while the start and end come from the
         * animator.
         */
        private final PointF p1, p2;

        BezierEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1 - t;
            // This is the cubic Bezier formula u³·p0 + 3u²t·p1 + 3ut²·p2 + t³·p3. At t = 0.5 the
            // four weights are 1/8, 3/8, 3/8 and 1/8.
            float x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
            float y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
            return new PointF(x, y);
        }
    }
}
