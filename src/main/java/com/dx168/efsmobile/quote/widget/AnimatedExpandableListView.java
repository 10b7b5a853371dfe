/*
 * Expandable list that fades a group's children in when it opens and out before it closes.
 * expandGroupWithAnimation stamps the group and the time in the adapter. While less than
 * ANIMATION_DURATION has passed, the adapter's getChildView starts each of that group's child rows
 * at alpha 0 and fades it to 1. collapseGroupWithAnimation fades the group's visible child rows to
 * 0 and collapses only after the same delay. Without an AnimatedExpandableListAdapter, expansion
 * is instant while collapse still fades.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open with their children fading in and close with them
 * fading out. Needs an {@link AnimatedExpandableListAdapter}.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter clears the field, so expandGroupWithAnimation falls back to a plain
        // expand.
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        if (adapter != null) {
            adapter.animatingGroup = groupPos;
            adapter.animationStart = SystemClock.uptimeMillis();
        }
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(final int groupPos) {
        if (!isGroupExpanded(groupPos)) return false;
        boolean animating = false;
        int first = getFirstVisiblePosition();
        // Walks only the rows on screen; getChildAt(i) is flat position first + i.
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                getChildAt(i).animate().alpha(0f).setDuration(ANIMATION_DURATION);
                animating = true;
            }
        }
        // No visible child to fade, such as when all children are scrolled off, so the group
        // collapses at once.
        if (!animating) return collapseGroup(groupPos);
        // The collapse waits for the fade, which runs for the same ANIMATION_DURATION.
        postDelayed(() -> collapseGroup(groupPos), ANIMATION_DURATION);
        return true;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private int animatingGroup = -1;
        private long animationStart;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (view == null) return null;
            // A recycled view may still carry a fade from another row; cancelling it and setting
            // alpha below keeps a faded-out row from coming back invisible.
            view.animate().cancel();
            // Example: expand at time 1000; a child bound at 1120 (120 < 300) fades in, while one
            // bound at 1350 is shown at full alpha.
            if (groupPosition == animatingGroup && SystemClock.uptimeMillis() - animationStart < ANIMATION_DURATION) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(ANIMATION_DURATION);
            } else {
                view.setAlpha(1f);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
