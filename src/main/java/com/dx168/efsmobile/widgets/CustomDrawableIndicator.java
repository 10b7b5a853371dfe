/*
 * Keeps one child view per ViewPager page and restyles them whenever the pager reports a newly
 * selected page. The pager drives it through the page-change listener added in setViewPager.
 * Adapter changes reach it only when the owner calls notifyDataSetChanged.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager 指示器：每页一个小圆点，当前页为加长的圆角条。
 */
public class CustomDrawableIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * Unselected dots are white at about half alpha.
     */
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private ViewPager viewPager;
    private final int dotSize;
    private final int selectedWidth;
    private final int gap;

    public CustomDrawableIndicator(Context context) {
        this(context, null);
    }

    public CustomDrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // e.g. at density 2: 10px dots, a 24px selected bar and 8px gaps.
        dotSize = (int) (5 * density);
        selectedWidth = (int) (12 * density);
        gap = (int) (4 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching the previous pager stops an old pager from still moving the selection.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        if (viewPager != null) viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            if (i > 0) lp.leftMargin = gap;
            addView(dot, lp);
        }
        // Children are rebuilt from scratch, so the current page has to be applied again.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            // A radius of half the dot height makes an unselected dot a circle and the wider
            // selected one a pill. A position with no matching child leaves every dot unselected.
            bg.setCornerRadius(dotSize / 2f);
            dot.setBackground(bg);
            LayoutParams lp = (LayoutParams) dot.getLayoutParams();
            lp.width = selected ? selectedWidth : dotSize;
            dot.setLayoutParams(lp);
        }
    }

    /**
     * Drag progress is ignored; the bar jumps only when a page becomes selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
