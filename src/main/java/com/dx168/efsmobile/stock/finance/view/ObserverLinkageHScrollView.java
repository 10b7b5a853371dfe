/*
 * A HorizontalScrollView that, whenever its offset changes, first passes the new and old offsets
 * to every registered listener and then scrolls an optional linked view to the same position,
 * keeping the two views aligned while one is dragged. Listeners are kept in a nested observer list
 * and added through add; setLinkView holds a single view.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动时同步滚动关联 view, 并通知已注册的监听
 */
public class ObserverLinkageHScrollView extends HorizontalScrollView {

    /**
     * Only one linked view is kept: setting another replaces it, and null stops the linking.
     */
    private View linkView;

    public ObserverLinkageHScrollView(Context context) {
        this(context, null);
    }

    public ObserverLinkageHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverLinkageHScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the event straight to HorizontalScrollView with no changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setLinkView(View view) {
        this.linkView = view;
    }

    /**
     * Listeners get the offsets before linkView moves and before the parent's handling runs. The
     * linked view gets both offsets as they are, so a scroll to x=120 moves it to x=120 as well.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollViewObserver != null) {
            scrollViewObserver.onScrollChanged(l, t, oldl, oldt);
        }
        if (linkView != null) {
            linkView.scrollTo(l, t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private static class ScrollViewObserver {
        List<OnScrollChangedListener> scrollChangedListeners;

        ScrollViewObserver() {
            scrollChangedListeners = new ArrayList<>();
        }

        public void add(OnScrollChangedListener scrollChangedListener) {
            scrollChangedListeners.add(scrollChangedListener);
        }

        public void onScrollChanged(int l, int t, int oldl, int oldt) {

            // An empty list returns at once, and null entries are skipped in the loop.
            if (scrollChangedListeners == null || scrollChangedListeners.size() == 0) {
                return;
            }
            for (int i = 0; i < scrollChangedListeners.size(); i++) {
                if (scrollChangedListeners.get(i) != null) {
                    scrollChangedListeners.get(i).onScrollChanged(l, t, oldl, oldt);
                }
            }
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice on each scroll.
     */
    public void add(OnScrollChangedListener scrollChangedListener) {
        scrollViewObserver.add(scrollChangedListener);

    }

    /**
     * Set at declaration, which runs before any constructor body, so it exists before the first
     * scroll callback and before any call to add.
     */
    ScrollViewObserver scrollViewObserver = new ScrollViewObserver();

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
