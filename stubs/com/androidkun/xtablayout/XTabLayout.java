// Replacement for XTabLayout (com.androidkun:XTabLayout, not served): a scrollable row of tabs (text or custom views) with an
// indicator under the selected one; it can follow a ViewPager (tabs from the page titles, selection in both directions).
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, a tab here holds only text or a custom view, with no icon or tab gravity.
 * Only the attributes named in the constructor are read, looked up by name in the app's package,
 * so any other XTabLayout attribute in the layout is ignored.
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint paint = new Paint();
    private Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager pager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { populateFromPager(); }
        @Override public void onInvalidated() { populateFromPager(); }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override public void onPageSelected(int position) { selectTab(getTabAt(position)); }
    };
    private int mode, indicatorColor, indicatorHeight, indicatorWidth, textColor, selectedTextColor;
    private float textSize, selectedTextSize;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float dp = getResources().getDisplayMetrics().density;
        mode = (int) attr(attrs, "xTabMode", 'i', MODE_FIXED);
        textColor = (int) attr(attrs, "xTabTextColor", 'c', 0xff666666);
        selectedTextColor = (int) attr(attrs, "xTabSelectedTextColor", 'c', 0xff222222);
        indicatorColor = (int) attr(attrs, "xTabIndicatorColor", 'c', selectedTextColor);
        indicatorHeight = (int) attr(attrs, "xTabIndicatorHeight", 'd', 2 * dp);
        indicatorWidth = (int) attr(attrs, "xTabIndicatorWidth", 'd', 0);
        textSize = attr(attrs, "xTabTextSize", 'd', 14 * getResources().getDisplayMetrics().scaledDensity);
        selectedTextSize = attr(attrs, "xTabSelectedTextSize", 'd', textSize);
    }

    /** Reads an optional attribute by name ('c' color, 'd' dimension, 'i' int); the default when it is not declared or not set. */
    private float attr(AttributeSet attrs, String name, char kind, float def) {
        int id = attrs == null ? 0 : getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            if (!a.hasValue(0)) return def;
            return kind == 'c' ? a.getColor(0, (int) def) : kind == 'd' ? a.getDimension(0, def) : a.getInt(0, (int) def);
        } finally {
            a.recycle();
        }
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        tab.update();
        if (setSelected) selectTab(tab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab t : tabs) t.view.setLayoutParams(tabParams());
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        pager = viewPager;
        adapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(pageListener);
        if (adapter != null) adapter.registerDataSetObserver(observer);
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        selectTab(getTabAt(pager.getCurrentItem()));
    }

    void selectTab(Tab tab) {
        if (tab == null) return;
        if (tab == selected) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.update();
            if (listener != null) listener.onTabUnselected(old);
        }
        tab.update();
        if (pager != null && pager.getAdapter() == adapter && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
        post(() -> {
            if (selected == tab) smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        });
        if (listener != null) listener.onTabSelected(tab);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The indicator is drawn under whichever tab is selected at each draw, so it jumps to a
        // newly selected tab instead of sliding there as in the library.
        if (selected == null || selected.view.getParent() != strip || indicatorHeight <= 0) return;
        View v = selected.view;
        int w = indicatorWidth > 0 ? Math.min(indicatorWidth, v.getWidth()) : v.getWidth();
        int left = strip.getLeft() + v.getLeft() + (v.getWidth() - w) / 2;
        paint.setColor(indicatorColor);
        canvas.drawRect(left, getHeight() - indicatorHeight, left + w, getHeight(), paint);
    }

    public class Tab {
        private final LinearLayout view;
        private final TextView textView;
        private CharSequence text;
        private View customView;
        private Object tag;
        private int position = -1;

        Tab() {
            view = new LinearLayout(getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            view.addView(textView);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            update();
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View v) {
            view.removeAllViews();
            customView = v;
            view.addView(v != null ? v : textView);
            update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(layoutResId, view, false));
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selected == this;
        }

        public void select() {
            selectTab(this);
        }

        void update() {
            boolean sel = isSelected();
            textView.setText(text);
            textView.setTextColor(sel ? selectedTextColor : textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sel ? selectedTextSize : textSize);
            view.setSelected(sel);
        }
    }
}
