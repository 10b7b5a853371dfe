/*
 * A vertical ticker built on ViewFlipper. startWithCustomDatas replaces all children with one view
 * per item, each made by the caller's ICustomView, and starts flipping only when there are at
 * least two. Each flip slides the new view up from below while the old one slides up out of view.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的跑马灯：每条数据由 ICustomView 提供一个视图，多于一条时每隔 3 秒从下往上翻一条。
 */
public class MarqueeView<T> extends ViewFlipper {

    /**
     * The 3000 ms flip interval is longer than the 500 ms slide, so each item rests between moves.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public interface ICustomView<T> {
        View getCustomView(ViewGroup parent, int position, T data);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The Y values are fractions of the view's own height: the in slide goes 1 to 0, entering from
     * one height below, and the out slide goes 0 to -1, leaving upward.
     */
    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    public void startWithCustomDatas(List<T> datas, ICustomView<T> customView) {
        // Flipping stops and all children are removed first, so a repeat call replaces the items
        // instead of appending to them.
        clearCustomDatas();
        if (datas == null || customView == null) return;
        for (int i = 0; i < datas.size(); i++) {
            View view = customView.getCustomView(this, i, datas.get(i));
            if (view == null) continue;
            // addView throws for a view that still has a parent, so a reused view is detached
            // first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With a single item, or none, the view stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void clearCustomDatas() {
        stopFlipping();
        removeAllViews();
    }
}
