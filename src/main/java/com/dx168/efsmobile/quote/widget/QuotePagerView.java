/*
 * Composite view that inflates a layout holding a ViewPager and a page indicator, and records the
 * selected page in currentIndex. setAdapter installs the adapter, binds the indicator to the pager
 * and adds the listener that updates currentIndex.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CustomDrawableIndicator;

public class QuotePagerView extends LinearLayout {
    private ViewPager viewPager;
    private CustomDrawableIndicator pageIndicator;

    /**
     * Public and changed only from onPageSelected; it stays 0 until the pager reports a selection,
     * even after a new adapter is set.
     */
    public int currentIndex = 0;

    public QuotePagerView(Context context) {
        this(context, null);
    }

    public QuotePagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuotePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_quote_viewpager, this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_quote_choose);
        // Keeps two pages on each side of the current one alive instead of the default one.
        viewPager.setOffscreenPageLimit(2);
        pageIndicator = (CustomDrawableIndicator) findViewById(R.id.vp_quote_choose_indicator);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // Each call adds another listener; earlier ones stay registered and write the same field.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int currentIndex) {
                QuotePagerView.this.currentIndex = currentIndex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setIndicatorGone() {
        pageIndicator.setVisibility(GONE);
    }
}
