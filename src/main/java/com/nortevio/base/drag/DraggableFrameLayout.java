/*
 * Touches go through dispatchTouchEvent, which keeps only gestures that start on the float.
 * onInterceptTouchEvent records the start and decides on a drag once the finger passes the touch
 * slop, taking the gesture from the float's children. onTouchEvent moves the float with
 * child.layout, clamped to this layout, and saves the position when the gesture ends. onLayout
 * keeps the dragged position across later layout passes. The down coordinates, start position and
 * dragging flag are shared between intercept and onTouchEvent.
 */
package com.nortevio.base.drag;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Full-screen overlay whose first child (the float) can be dragged around. Touches outside the
 * float pass through; a tap on it stays a click. Where a drag ends is saved in
 * OverallDragObserver: in portrait as screen coordinates, in landscape as layout coordinates,
 * which is how DrageViewActivity reads them back.
 */
public class DraggableFrameLayout extends FrameLayout {

    /**
     * Pixels the finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private boolean disableTouchEvent;
    private boolean shrink;
    private boolean dragging;
    private boolean downOnFloat;
    private float downX, downY;
    private int startLeft, startTop;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisableTouchEvent(boolean disableTouchEvent) {
        this.disableTouchEvent = disableTouchEvent;
    }

    /**
     * While shrunk (slid aside) the float cannot be dragged.
     */
    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private View getFloat() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getFloat();
        // Returning false for the down refuses the whole gesture, so views beneath the overlay
        // receive it; this happens when touch is disabled or the float is missing or not visible.
        if (disableTouchEvent || child == null || child.getVisibility() != VISIBLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Hit test against the float's bounds in this layout's coordinates. The result holds
            // for the whole gesture, so later moves off the float still come here.
            downOnFloat = ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                    && ev.getY() >= child.getTop() && ev.getY() < child.getBottom();
            if (!downOnFloat) {
                return false;
            }
        }
        // Later events of the gesture are dispatched only if the down was on the float.
        return downOnFloat && super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = getFloat();
                // The down position in screen coordinates and the float's left/top are the base
                // from which the drag offset is measured.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startLeft = child.getLeft();
                startTop = child.getTop();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag begins only when not shrunk, not disabled by OverallDragObserver, and
                // farther than the slop: with slop 24, a move of (15, 20) gives hypot 25 > 24.
                if (!shrink && !OverallDragObserver.getInstance().isDisableDrag()
                        && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture is taken from the float's children; until then a tap
        // reaches them as a click.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getFloat();
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the gesture here when no child of the float consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // If the float's children did not consume the down, moves come straight here
                // without intercept, so the slop test is run by calling onInterceptTouchEvent
                // directly.
                if (dragging || onInterceptTouchEvent(ev)) {
                    // New position is start plus finger offset, clamped: start 100 moved 50 gives
                    // 150; with layout width 1080 and float width 200, a target of 900 is held at
                    // 880.
                    int left = clamp(startLeft + (int) (ev.getRawX() - downX), getWidth() - child.getWidth());
                    int top = clamp(startTop + (int) (ev.getRawY() - downY), getHeight() - child.getHeight());
                    child.layout(left, top, left + child.getWidth(), top + child.getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real drag is saved, so taps never overwrite the stored position.
                if (dragging) {
                    savePosition(child);
                    dragging = false;
                }
                return true;
            default:
                return true;
        }
    }

    private static int clamp(int value, int max) {
        // A negative max, when the float is larger than the layout, pins the value to 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private void savePosition(View child) {
        OverallDragObserver observer = OverallDragObserver.getInstance();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            observer.setFinalLeft(location[0]);
            observer.setFinalTop(location[1]);
            // Bottom is in screen coordinates too: a top of 300 with a height of 120 stores 420.
            observer.setBottom(location[1] + child.getHeight());
        } else {
            observer.setFinalLandscapeLeft(child.getLeft());
            observer.setFinalLandscapeTop(child.getTop());
        }
    }

    /**
     * A layout pass would put the float back to its layout params; keep where it was placed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getFloat();
        // A non-zero width means the float was laid out before; on the first pass it takes its
        // normal layout params.
        boolean placed = child != null && child.getWidth() > 0;
        int l = placed ? child.getLeft() : 0;
        int t = placed ? child.getTop() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (placed) {
            // The old left and top are kept with the newly measured size, so a size change keeps
            // the float in place.
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }
}
