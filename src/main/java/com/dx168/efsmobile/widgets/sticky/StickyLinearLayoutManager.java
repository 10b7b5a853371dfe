/*
 * The pinned copy is one extra child, and every base-class call that walks the children runs while
 * it is detached, so LinearLayoutManager sees only real rows. These calls are layout, scrolling,
 * last-visible lookups and the scroll-bar numbers. After a real layout pass and after each scroll,
 * updateSticky finds the sticky position governing the top row, binds or reuses a view for it and
 * positions it. Nothing is pinned until setHandleSticky supplies the callback. stickyView and
 * stickyPosition always change together.
 */
package com.dx168.efsmobile.widgets.sticky;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical LinearLayoutManager that pins the last sticky item above the first visible row to the
 * top of the list. The next sticky row pushes it up as it arrives. The pinned copy is an extra
 * child that is detached while LinearLayoutManager lays out or scrolls.
 */
public class StickyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Tells, by adapter position, which rows are sticky.
     */
    public interface HandleSticky {
        boolean isSticky(int position);
    }

    private HandleSticky handleSticky;
    private View stickyView;
    /**
     * The adapter position bound to stickyView, or NO_POSITION while nothing is pinned.
     */
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyLinearLayoutManager(Context context) {
        super(context);
    }

    public StickyLinearLayoutManager setHandleSticky(HandleSticky handleSticky) {
        this.handleSticky = handleSticky;
        return this;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The copy is recycled before the base lays out, so it is not kept as a row and is rebound
        // fresh afterwards.
        if (stickyView != null) {
            removeAndRecycleView(stickyView, recycler);
            stickyView = null;
            stickyPosition = RecyclerView.NO_POSITION;
        }
        super.onLayoutChildren(recycler, state);
        // Only the real layout pass places the pinned view; the pre-layout pass for predictive
        // animations is left to the base class.
        if (!state.isPreLayout()) updateSticky(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaching keeps the base scroll from offsetting or recycling the copy. updateSticky then
        // repositions it against the moved rows.
        if (stickyView != null) detachView(stickyView);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (stickyView != null) attachView(stickyView);
        updateSticky(recycler, state);
        return scrolled;
    }

    /**
     * addView and attachView put the copy at the end of the child list, so without detaching it
     * the last-visible search, which starts from the last child, would report the pinned position.
     */
    @Override
    public int findLastVisibleItemPosition() {
        if (stickyView != null) detachView(stickyView);
        int position = super.findLastVisibleItemPosition();
        if (stickyView != null) attachView(stickyView);
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        if (stickyView != null) detachView(stickyView);
        int position = super.findLastCompletelyVisibleItemPosition();
        if (stickyView != null) attachView(stickyView);
        return position;
    }

    /**
     * The scroll-bar numbers are taken from the real rows only, so the copy at the top does not
     * distort the thumb's size or position.
     */
    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        if (stickyView != null) detachView(stickyView);
        int range = super.computeVerticalScrollRange(state);
        if (stickyView != null) attachView(stickyView);
        return range;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (stickyView != null) detachView(stickyView);
        int offset = super.computeVerticalScrollOffset(state);
        if (stickyView != null) attachView(stickyView);
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        if (stickyView != null) detachView(stickyView);
        int extent = super.computeVerticalScrollExtent(state);
        if (stickyView != null) attachView(stickyView);
        return extent;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // The old view and position belong to the previous adapter; forgetting them makes the next
        // updateSticky bind from the new one.
        stickyView = null;
        stickyPosition = RecyclerView.NO_POSITION;
    }

    private void updateSticky(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // rows counts real rows only, excluding the pinned copy.
        int rows = getChildCount() - (stickyView != null ? 1 : 0);
        View first = null;
        // The first child that is not the copy is the topmost row laid out by the base.
        for (int i = 0; i < getChildCount() && first == null; i++) {
            if (getChildAt(i) != stickyView) first = getChildAt(i);
        }
        int header = RecyclerView.NO_POSITION;
        if (handleSticky != null && rows > 0 && first != null) {
            int firstPos = getPosition(first);
            // Walks up from the top row to the nearest sticky position. Example: with sticky rows
            // 0 and 5 and the top row 8, header becomes 5. The start is capped at itemCount - 1.
            for (int p = Math.min(firstPos, state.getItemCount() - 1); p >= 0; p--) {
                if (handleSticky.isSticky(p)) {
                    header = p;
                    break;
                }
            }
            // A sticky top row that sits fully at or below the top padding shows itself in place,
            // so no copy is needed.
            if (header == firstPos && getDecoratedTop(first) >= getPaddingTop()) {
                header = RecyclerView.NO_POSITION;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            if (stickyView != null) {
                removeAndRecycleView(stickyView, recycler);
                stickyView = null;
                stickyPosition = RecyclerView.NO_POSITION;
            }
            return;
        }
        // A new header position swaps in a freshly bound view, added and measured. For the same
        // position, detach and attach move the copy to the end of the child list, so it is drawn
        // above the rows.
        if (header != stickyPosition) {
            if (stickyView != null) removeAndRecycleView(stickyView, recycler);
            stickyView = recycler.getViewForPosition(header);
            addView(stickyView);
            measureChildWithMargins(stickyView, 0, 0);
            stickyPosition = header;
        } else {
            detachView(stickyView);
            attachView(stickyView);
        }
        // The next sticky row below pushes the copy up. Example: padding 0, height 40, next sticky
        // row top 25 gives top = min(0, 25 - 40) = -15, so the copy's bottom meets that row. Only
        // the first later sticky child counts.
        int height = getDecoratedMeasuredHeight(stickyView);
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stickyView) continue;
            int pos = getPosition(child);
            if (pos > header && handleSticky.isSticky(pos)) {
                int childTop = getDecoratedTop(child);
                if (childTop < top + height) top = Math.min(top, childTop - height);
                break;
            }
        }
        // The copy spans its measured width from the left padding.
        int left = getPaddingLeft();
        layoutDecorated(stickyView, left, top, left + getDecoratedMeasuredWidth(stickyView), top + height);
    }
}
