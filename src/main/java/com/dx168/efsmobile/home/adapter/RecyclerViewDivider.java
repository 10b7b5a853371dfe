/*
 * Reserves a gap after every item except the last: below the item when the orientation is
 * HORIZONTAL, to its right for any other value. onDraw then paints each gap across the list's
 * padded width or height. The constructor that is chosen decides how the gap is painted: a
 * Drawable from a resource, a filled color, or nothing at all with the two-argument form, which
 * only leaves space.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a linear list. HORIZONTAL draws a horizontal line under each item of a vertical
 * list, VERTICAL a vertical line to the right of each item of a horizontal list. The last item
 * gets none.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * The 1 px default is used by the two-argument constructor, and when a drawable reports a
     * negative intrinsic size.
     */
    private int dividerHeight = 1;
    /**
     * Only the drawable constructor sets this and only the color constructor sets paint, so at
     * most one of the two is non-null.
     */
    private Drawable divider;
    private Paint paint;

    public RecyclerViewDivider(Context context, int orientation) {
        this.orientation = orientation;
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        if (divider != null) {
            // A HORIZONTAL divider uses the drawable's intrinsic height as its thickness; any
            // other orientation uses its width. A drawable with no intrinsic size reports -1,
            // which falls back to 1.
            dividerHeight = orientation == LinearLayoutManager.HORIZONTAL
                    ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
            if (dividerHeight < 0) dividerHeight = 1;
        }
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter item, counted from the state's item count, and views with no position
        // both get a zero gap, so nothing is drawn after the list.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so the work depends on how many items are on screen,
        // not on the list size.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            // Children of a RecyclerView carry RecyclerView.LayoutParams, so their margins can be
            // read here.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the child's bottom margin and spans the parent's width
                // inside its padding, not just the child's width.
                int top = child.getBottom() + lp.bottomMargin;
                draw(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight);
            } else {
                // The vertical line starts after the child's right margin and spans the parent's
                // height inside its padding.
                int left = child.getRight() + lp.rightMargin;
                draw(c, left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    /**
     * Draws with whichever source a constructor set. With neither set, it draws nothing and only
     * the empty gap remains.
     */
    private void draw(Canvas c, int left, int top, int right, int bottom) {
        if (divider != null) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        if (paint != null) {
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
