package com.dx168.efsmobile.home.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out left to right and wraps to a new line when the next item does not fit, or when
 * the new-line condition says so for the number of items already placed. Does not scroll: the
 * RecyclerView takes the height of all lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public interface NewLineCondition {
        boolean isNewLine(int itemCount);
    }

    private NewLineCondition newLineCondition;

    public void setNewLineCondition(NewLineCondition newLineCondition) {
        this.newLineCondition = newLineCondition;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) return;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            boolean forced = i > 0 && newLineCondition != null && newLineCondition.isNewLine(i);
            if (x > left && (forced || (right > left && x + w > right))) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
