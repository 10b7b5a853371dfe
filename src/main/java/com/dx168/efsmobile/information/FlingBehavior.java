/*
 * App bar behavior that adjusts nested flings from the list: the fling's sign is forced to match
 * the direction of the last pre-scroll. A fling toward the top is marked consumed once the list is
 * far enough from its first item.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * CollapsingToolbar AppBar 行为类
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Adapter position of the first visible row above which a fling toward the top is treated as
     * consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * Direction of the last nested pre-scroll, set in onNestedPreScroll; true means dy was
     * positive.
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // The fling sign follows the last scroll direction: after a pre-scroll with dy = 10 a
        // velocity of -2000 becomes 2000, while a zero velocity is left as it is.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        // For a fling toward the top of the list, row 5 at the top gives consumed = true, while
        // row 2 gives false.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after super, for use by the next onNestedFling.
        isPositive = dy > 0;
    }
}
