/*
 * Flashes a view's background to signal a price change: a positive change uses the red drawable, a
 * negative one the green drawable, and zero clears the background to transparent. Every entry
 * point funnels into the Drawable overload, which fades a copy of the chosen drawable's alpha from
 * 0 up to the given alpha and back to 0 over the duration, then resets the background. A Boolean
 * view tag marks a running animation, so overlapping calls are skipped instead of restarted, and
 * resource drawables are cached weakly by resource id.
 */
package com.obnoria.weex.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obnoria.weex.R;

import java.lang.ref.WeakReference;

public class QuoteAnimation {
    /**
     * Default flash length in milliseconds for quoteBackground; the color overload uses 1000 ms
     * instead.
     */
    private static final long DURATION = 400;

    /**
     * One shared transparent drawable serves as the idle background for every view.
     */
    private static Drawable transDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Weak references let unused drawables be collected; getDrawable reloads them on a miss.
     */
    private static SparseArray<WeakReference<Drawable>> drawableCache = new SparseArray<>();


    public static void quoteBackground(View view, double changeValue) {
        quoteBackgroundDrawable(view, changeValue, R.drawable.quote_red_anim, R.drawable.quote_green_anim,
                DURATION, 255);
    }


    public static void quoteBackgroundColor(View view, double changeValue, int red, int green, @IntRange(from = 0x00, to = 0xFF) int alpha) {
        quoteBackgroundDrawable(view, changeValue, new ColorDrawable(red), new ColorDrawable(green), 1000, alpha);
    }


    public static void quoteBackgroundDrawable(View view, double changeValue, int red, int green, long duration, @IntRange(from = 0x00, to = 0xFF) int alpha) {
        if (view == null) {
            return;
        }
        quoteBackgroundDrawable(view, changeValue, getDrawable(view.getContext(), red), getDrawable(view.getContext(), green), duration, alpha);
    }

    public static void quoteBackgroundDrawable(View view, double changeValue, Drawable red, Drawable green, long duration, @IntRange(from = 0x00, to = 0xFF) int alpha) {
        if (view == null) {
            return;
        }

        //如果上次动画没结束，则跳过
        if (view.getTag(R.id.tag_quote_animation) != null) {
            boolean canAnimation = (boolean) view.getTag(R.id.tag_quote_animation);
            if (!canAnimation) return;
        }

        view.clearAnimation();
        // A change of exactly 0 resets to transparent without animating; NaN is neither 0 nor
        // negative, so it takes the red branch below.
        if (Math.abs(changeValue) == 0) {
            view.setBackground(transDrawable);
            return;
        }

        Drawable drawable = red;
        if (Math.abs(changeValue) == 0) {
            drawable = transDrawable;
        } else if (changeValue < 0) {
            drawable = green;
        }
        if (drawable == null) {
            return;
        }

        // The value rises from 0 to alpha and falls back; with the decelerate interpolator the
        // peak comes at about 29% of the time, e.g. near 117 ms of a 400 ms flash.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0x00, alpha, 0x00);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        // Mutating a fresh copy from the constant state keeps alpha changes off the shared,
        // possibly cached drawable and any other view using it; a drawable without constant state
        // is animated directly.
        Drawable temp = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
        // Each frame sets the background again so the view redraws with the new alpha.
        valueAnimator.addUpdateListener(animation -> {
            temp.setAlpha((int) animation.getAnimatedValue());
            view.setBackground(temp);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marking the view busy at start makes the tag check above skip any call that
                // arrives during the flash.
                view.setTag(R.id.tag_quote_animation, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending restores transparency and re-enables animation; the listeners are removed
                // because this local animator is not started again.
                view.setBackground(transDrawable);
                if (animation != null) {
                    animation.removeAllListeners();
                }
                view.setTag(R.id.tag_quote_animation, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setBackground(transDrawable);
                view.setTag(R.id.tag_quote_animation, true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Returns the cached drawable while its weak reference is live, otherwise loads it through
     * ContextCompat and caches it; callers get the shared instance, which is why the animation
     * mutates a copy.
     */
    private static Drawable getDrawable(Context context, int res) {
        if (drawableCache.get(res) == null || drawableCache.get(res).get() == null) {
            Drawable drawable = ContextCompat.getDrawable(context, res);
            drawableCache.put(res, new WeakReference<>(drawable));
            return drawable;
        }
        return drawableCache.get(res).get();
    }

}
