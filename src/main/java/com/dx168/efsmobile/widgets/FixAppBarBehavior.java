/*
 * Stops the app bar's own fling as soon as the user touches it or a new nested scroll starts, so
 * the bar does not keep moving on its own. It reaches the fling runnable and scroller, which
 * belong to a superclass, by reflection. It also tracks whether a non-touch (fling) nested scroll
 * is running. A touch that lands during such a fling makes the rest of that nested scroll bypass
 * the superclass, until onStopNestedScroll clears both flags.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior that stops the app bar's own fling when the user touches it or starts a new
 * nested scroll, and ignores the nested fling that follows, so the bar no longer jumps back.
 * The fling fields are private to HeaderBehavior and are reached by reflection from the class
 * returned by getFixAppBarBehaviorClass.
 */
public class FixAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Set to true once a nested pre-scroll of type TYPE_NON_TOUCH arrives, and cleared on any
     * nested scroll stop.
     */
    private boolean isFlinging;
    /**
     * A copy of isFlinging taken at the latest touch intercept; while true, nested pre-scroll and
     * nested scroll events are not passed to the superclass.
     */
    private boolean shouldBlockNestedScroll;

    public FixAppBarBehavior() {
    }

    public FixAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The class where findField starts its search; a subclass can return its own class, and the
     * search still walks up to the superclass fields.
     */
    protected Class<FixAppBarBehavior> getFixAppBarBehaviorClass() {
        return FixAppBarBehavior.class;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Read before the fling is stopped, so a touch during a nested fling marks the rest of
        // that nested sequence as blocked.
        shouldBlockNestedScroll = isFlinging;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN stops the fling, so moves and ups within the same gesture do not
            // repeat the reflective work.
            stopAppbarLayoutFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Any running fling is cancelled before the superclass decides whether to accept the new
        // nested scroll.
        stopAppbarLayoutFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH means the nested scroll comes from a fling rather than the finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isFlinging = true;
        }
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are cleared on every stop, of either type, so blocking lasts at most until
        // the current nested scroll ends.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }

    private Field findField(String name) {
        // Walks from getFixAppBarBehaviorClass up to Object, returning the first declared field
        // with this name, or null if no class declares it.
        for (Class<?> c = getFixAppBarBehaviorClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private void stopAppbarLayoutFling(AppBarLayout appBarLayout) {
        try {
            // The name without the m prefix is tried first, then the m-prefixed name, and
            // whichever exists is used.
            Field flingRunnableField = findField("flingRunnable");
            if (flingRunnableField == null) {
                flingRunnableField = findField("mFlingRunnable");
            }
            Field scrollerField = findField("scroller");
            if (scrollerField == null) {
                scrollerField = findField("mScroller");
            }
            if (flingRunnableField != null) {
                Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
                if (flingRunnable != null) {
                    // Removing the posted runnable stops further fling steps, and nulling the
                    // field keeps the superclass from reusing it.
                    appBarLayout.removeCallbacks(flingRunnable);
                    flingRunnableField.set(this, null);
                }
            }
            if (scrollerField != null) {
                OverScroller scroller = (OverScroller) scrollerField.get(this);
                // Aborting only an unfinished scroller leaves an idle one untouched.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure is only logged; touch and scroll handling then go on as usual.
            e.printStackTrace();
        }
    }
}
