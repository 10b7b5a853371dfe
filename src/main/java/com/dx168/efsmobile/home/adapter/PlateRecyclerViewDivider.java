/*
 * Reserves a gap of dividerHeight pixels to the right of and below each grid item, then paints
 * those gaps with a filled Paint in onDraw. getItemOffsets and onDraw use the same column and row
 * tests, so a gap is drawn exactly where space was reserved. Both tests work from the adapter
 * position and the span count, which assumes each item fills a single span.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider for the plate panel: a line between columns and a line between rows, none on the
 * outer edges.
 */
public class PlateRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlateRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than GridLayoutManager counts as one column, so every item is
     * treated as last in its row and gets no right-hand line.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean lastColumn(int position, int span) {
        // With span 3, positions 2, 5 and 8 end their rows and get no vertical line.
        return (position + 1) % span == 0;
    }

    private boolean lastRow(int position, int span, int count) {
        // Compares the item's row index with the last item's row. With span 3 and 10 items, the
        // last row is (10 - 1) / 3 = 3, so only position 9 is in it, while position 8 (row 2)
        // still gets a bottom line.
        return position / span == (count - 1) / span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position (being removed, or not yet bound) returns before
        // outRect is set here.
        if (position == RecyclerView.NO_POSITION) return;
        int span = spanCount(parent);
        // Only the right and bottom sides get space; these are the gaps that onDraw fills.
        outRect.set(0, 0, lastColumn(position, span) ? 0 : dividerHeight,
                lastRow(position, span, state.getItemCount()) ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int span = spanCount(parent);
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (!lastColumn(position, span)) {
                // Fills the right-hand gap over the child's full height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
            if (!lastRow(position, span, count)) {
                // Runs dividerHeight past the child's right edge, so the corner where a right gap
                // meets a bottom gap is also covered.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerHeight,
                        child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
