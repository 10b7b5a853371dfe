/*
 * Draws a row of text tabs built from a ViewPager adapter's titles and a short underline that
 * slides between them. setViewPager hooks the pager's page listener and the adapter's observer;
 * these lead to notifyDataSetChanged or the page callbacks, which update currentTab and
 * currentOffset. updateTabStyles recolors the tabs from currentTab, onDraw places the underline
 * from currentTab and currentOffset, and onPageSelected also scrolls the chosen tab to the middle.
 */
package com.nortevio.tools.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab strip for a ViewPager: one tab per page title, an underline under the selected
 * tab that follows the paging, and a tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_INDICATOR = 0xFFE93030;

    /**
     * The scroll view's only child; every child it holds is a TextView, which the casts below rely
     * on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentTab;
    /**
     * Fraction, from 0 to under 1, of the swipe from currentTab toward the next page.
     */
    private float currentOffset;
    private Typeface typeface;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Fill viewport stretches the container to the view's width when the tabs are narrower,
        // and weight 1 on each tab then shares the extra space; setWillNotDraw(false) lets onDraw
        // run for the underline.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_INDICATOR);
    }

    public void setViewPager(ViewPager vp) {
        // The old pager and adapter are detached first so they stop calling into this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
        viewPager = vp;
        // A null pager or adapter throws after the old hooks are already gone.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        vp.addOnPageChangeListener(this);
        observedAdapter = vp.getAdapter();
        observedAdapter.registerDataSetObserver(dataSetObserver);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so colors, padding and the typeface are applied to the
        // new views.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // The selection is clamped to the new count: pager on item 5 with 3 pages gives tab 2, and
        // no pages gives 0.
        currentTab = count == 0 ? 0 : Math.min(viewPager.getCurrentItem(), count - 1);
        currentOffset = 0;
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab) {
        // No range check here; the pager then reports a page change through the listener methods
        // below.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextFamily(Typeface typeface) {
        // Stored so tabs built later by notifyDataSetChanged also get it.
        this.typeface = typeface;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTypeface(typeface);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centers the tab: view width 400 and a tab at 600 with width 100 scroll to 600 - 150
            // = 450.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Moves both edges toward the next tab by the swipe fraction: tab 0 to 100, next 100 to
        // 260, offset 0.5 gives 50 to 180, centered at 115.
        if (currentOffset > 0 && next != null) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float indicatorWidth = 20 * density;
        float center = (left + right) / 2;
        float height = 2 * density;
        // The underline is 20 dp wide and 2 dp tall, centered under that point and resting on the
        // bottom edge.
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - height, center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the swipe; text colors stay as they are until a page
        // is selected or the pager settles.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            // When scrolling stops the selection is re-read from the pager, so the colors match
            // the page that settled.
            currentTab = viewPager.getCurrentItem();
            currentOffset = 0;
            updateTabStyles();
        }
    }
}
