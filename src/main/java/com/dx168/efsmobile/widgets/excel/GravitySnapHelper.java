/*
 * Picks the item to snap to and the distance to scroll from the gravity. Start gravities align an
 * item's start edge with the list's padded start, and end gravities align its end edge with the
 * padded end; any other gravity falls back to the centering of the superclass. findSnapView
 * chooses the item, and calculateDistanceToFinalSnap turns its edge into a scroll along the one
 * axis that scrolls.
 */
package com.dx168.efsmobile.widgets.excel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the item nearest to the given edge (START/LEFT, END/RIGHT, TOP or BOTTOM) onto that edge
 * after a scroll. Any other gravity snaps to the center like LinearSnapHelper.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private boolean snapEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
    }

    /**
     * One helper is cached per axis and rebuilt when a different layout manager is passed in.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        if (lm.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.getLayoutManager() != lm) {
                verticalHelper = OrientationHelper.createVerticalHelper(lm);
            }
            return verticalHelper;
        }
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != lm) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(lm);
        }
        return horizontalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        if (!snapStart() && !snapEnd()) return super.calculateDistanceToFinalSnap(lm, targetView);
        OrientationHelper helper = helper(lm);
        // A positive distance scrolls forward. For example, an item starting at 30 with a start
        // padding of 10 needs a scroll of 20.
        int distance = snapStart()
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        int[] out = new int[2];
        // Only the scrolling axis gets a distance, and the other slot stays 0.
        out[lm.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        // Layout managers other than LinearLayoutManager use the superclass behavior, because the
        // visible-position queries below need it.
        if ((!snapStart() && !snapEnd()) || !(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        OrientationHelper helper = helper(lm);
        if (snapStart()) {
            int first = llm.findFirstVisibleItemPosition();
            // Nothing snaps when the list is empty or its last item is fully visible, since the
            // list is already scrolled to its end.
            if (first == RecyclerView.NO_POSITION || llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                return null;
            }
            View child = lm.findViewByPosition(first);
            if (child == null) return null;
            // Snap back to this item when at least half of it shows, else to the next one.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                // For example, a 100px item whose end is at 60 shows 60 ≥ 50, so it is returned
                // and the list scrolls back 40; with its end at 40, the next item is chosen.
                return child;
            }
            return lm.findViewByPosition(first + 1);
        }
        int last = llm.findLastVisibleItemPosition();
        // This mirrors the start case: nothing snaps when nothing is visible or the first item is
        // fully shown.
        if (last == RecyclerView.NO_POSITION || llm.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View child = lm.findViewByPosition(last);
        if (child == null) return null;
        // The visible part of the last item is the total space minus its start. With a total of
        // 500 and a 100px item starting at 430, 70 ≥ 50 shows, so it is the snap target.
        if (helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        // This may be null when the previous item is not laid out, and then nothing snaps.
        return lm.findViewByPosition(last - 1);
    }
}
