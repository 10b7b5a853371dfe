/*
 * Binds a view so that a quick double tap scrolls the window's first scrolled-away list, scroll
 * view or web view back to the top. The singleton keeps a weak map from each bound view to an
 * optional listener. Each binding installs its own touch listener that times ACTION_UP events. On
 * a double tap, handleScrollToTop searches from the tapped view's root view, not only inside the
 * view, using findScrollableView and isScrollableView. The listener is called only when a scroll
 * was actually started.
 */
package com.dx168.efsmobile.utils;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.WeakHashMap;

/**
 * 全局设置双击滚动到顶部
 */
public class DoubleClickToTop {
    private static final String TAG = DoubleClickToTop.class.getSimpleName();
    //TouchView的双击事件的间隔
    private static final int TOUCH_INTERVAL = 200;
    /**
     * Weak keys let a bound view be collected without unBind. The value is null when bind was
     * called without a listener, and a later bind of the same view replaces the entry.
     */
    private WeakHashMap<View, ScrollToTopListener> viewMap = new WeakHashMap<>();
    private static DoubleClickToTop instance;

    /**
     * Lazily creates the shared instance. The null check is repeated inside the class lock so that
     * two threads arriving first do not each build one.
     */
    public static DoubleClickToTop getInstance() {
        if (instance == null) {
            synchronized (DoubleClickToTop.class) {
                if (instance == null) {
                    instance = new DoubleClickToTop();
                }
            }
        }
        return instance;
    }

    public void bind(View targetView) {
        bind(targetView, null);
    }

    /**
     * setOnTouchListener replaces any touch listener already on the view. Each call creates a
     * fresh tap timer, so rebinding resets the pending first tap.
     */
    public void bind(View targetView, ScrollToTopListener listener) {
        if (targetView == null) {
            Log.e(TAG, "bind: targetView is NULL!!!");
            return;
        }
        targetView.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last unmatched ACTION_UP. Zero means no tap is pending: the first tap
            // then gives a huge difference and is only recorded.
            long preTouchTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only lifts are timed. Every other event, and the first tap of a pair, returns
                // false, so the view still handles them normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final long nowTimeMillis = System.currentTimeMillis();
                    // For lifts at 1000 ms and 1150 ms the gap is 150 < 200, so this is a double
                    // tap. For 1000 and 1250 the second lift becomes a new first tap.
                    if (nowTimeMillis - preTouchTime < TOUCH_INTERVAL) {
                        // Resetting here means a third quick tap starts a new pair instead of
                        // scrolling again.
                        preTouchTime = 0;
                        boolean handle = handleScrollToTop(v);
                        Log.d(TAG, "scroll to top: " + handle);
                        if (handle && viewMap.get(v) != null) {
                            viewMap.get(v).onScrollToTop();
                        }
                        // Consuming the second lift keeps the view's own onTouchEvent from seeing
                        // it, for example as a click.
                        return true;
                    } else {
                        preTouchTime = nowTimeMillis;
                    }
                }
                return false;
            }
        });
        viewMap.put(targetView, listener);
    }


    /**
     * isScrollableView only accepts the five types tested below, so any non-null result from the
     * search ends in one of these branches and returns true.
     */
    private boolean handleScrollToTop(View v) {
        if (v != null) {
            View scrollableView = findScrollableView(v.getRootView());
            Log.d(TAG, "scrollableView is: " + (scrollableView == null ? "NULL" : scrollableView.getClass().getSimpleName()));
            if (scrollableView != null) {
                if (scrollableView instanceof WebView) {
                    ((WebView) scrollableView).scrollTo(0, 0);
                    return true;
                } else if (scrollableView instanceof ListView) {
                    ((ListView) scrollableView).smoothScrollToPosition(0);
                    return true;
                } else if (scrollableView instanceof RecyclerView) {
                    ((RecyclerView) scrollableView).smoothScrollToPosition(0);
                    return true;
                } else if (scrollableView instanceof ScrollView) {
                    ScrollView sv = (ScrollView) scrollableView;
                    // A zero-velocity fling replaces any fling still running, so that fling does
                    // not override the smooth scroll that follows.
                    sv.fling(0);
                    sv.smoothScrollTo(0, 0);
                    return true;
                } else if (scrollableView instanceof NestedScrollView) {
                    NestedScrollView sv = (NestedScrollView) scrollableView;
                    sv.fling(0);
                    sv.smoothScrollTo(0, 0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search where the first match wins, and GONE subtrees are skipped. Inside a
     * ViewPager only the page child shown at the pager's centre is searched; if there is no such
     * child, the result is null.
     */
    private View findScrollableView(View parentView) {
        // GONE subtrees are skipped. INVISIBLE views are still searched.
        if (parentView != null && parentView.getVisibility() != View.GONE) {
            // A view matches only if it is already scrolled away from its top. A list that is
            // still at its top does not stop the search, and the search goes on to later siblings.
            if (isScrollableView(parentView)) {
                return parentView;

            } else if (parentView instanceof ViewGroup) {
                if (parentView instanceof ViewPager) {
                    ViewPager vp = (ViewPager) parentView;
                    View currentPage = null;
                    // centerX is in the pager's scroll coordinates. For width 1080 and scrollX
                    // 2160 it is 2700, which selects the page whose left is 2160 and right is
                    // 3240.
                    int centerX = vp.getScrollX() + vp.getWidth() / 2;
                    for (int i = 0; i < vp.getChildCount(); i++) {
                        View child = vp.getChildAt(i);
                        ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
                        // Decor children such as tab strips are never taken as the current page.
                        if (!lp.isDecor && child.getLeft() <= centerX && centerX < child.getRight()) {
                            currentPage = child;
                            break;
                        }
                    }
                    // When no page covers the centre, currentPage is null and the recursive call
                    // returns null. The pager's other pages are never searched.
                    View vg = findScrollableView(currentPage);
                    if (vg != null) {
                        return vg;
                    } else {
                        return null;
                    }
                } else {
                    for (int i = 0; i < ((ViewGroup) parentView).getChildCount(); i++) {
                        View childView = ((ViewGroup) parentView).getChildAt(i);
                        View scrollableView = findScrollableView(childView);
                        if (scrollableView != null) {
                            return scrollableView;
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isScrollableView(View v) {
        // For a RecyclerView, only a LinearLayoutManager (or a subclass) is checked.
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, which
        // fails the > 0 test.
        return (v instanceof WebView && v.getScrollY() > 0)
                || (v instanceof ScrollView && v.getScrollY() > 0)
                || (v instanceof NestedScrollView && v.getScrollY() > 0)
                || (v instanceof ListView && ((ListView) v).getFirstVisiblePosition() > 0)
                || (v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0);
    }

    /**
     * Removes only the listener entry. The touch listener stays on the view, so double taps still
     * scroll, but without a callback.
     */
    public void unBind(View targetView) {
        viewMap.remove(targetView);
    }

    public interface ScrollToTopListener {
        void onScrollToTop();
    }
}
