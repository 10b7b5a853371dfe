/*
 * Draws a floating copy of the current group header over the top of a RecyclerView whose adapter
 * is a RecyclerExpandBaseAdapter. On each draw it finds the nearest pinned position at or above
 * the first visible child. It then creates and binds a fresh view holder for that position,
 * measures and lays it out if needed, and draws it at the top. The header is shifted upward when
 * the next pinned row scrolls into its space.
 */
package com.dx168.efsmobile.information.pinnedheader;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用于绘制 RecyclerView 悬浮的分组视图
 */

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Nothing is drawn for other adapter types or when no children are attached.
        if (parent.getAdapter() instanceof RecyclerExpandBaseAdapter && parent.getChildCount() > 0) {
            final RecyclerExpandBaseAdapter adapter = (RecyclerExpandBaseAdapter) parent.getAdapter();
            int firstChildAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
            // Returns -1 when no pinned position lies at or before the first visible child, in
            // which case no header is drawn.
            int pinnedHeaderViewPosition = getPinnedHeaderViewPosition(firstChildAdapterPosition, adapter);
            if (pinnedHeaderViewPosition != -1) {

                // 绘制悬浮的分组分隔视图
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(pinnedHeaderViewPosition));
                // This holder is created fresh on each draw and never attached to the
                // RecyclerView, so it must be measured and laid out by hand before its size is
                // read.
                adapter.onBindViewHolder(holder, pinnedHeaderViewPosition);
                final View itemView = holder.itemView;

                ensurePinnedHeaderViewLayout(itemView, parent);

                // 使下一个分组分隔视图移动悬浮的分组分隔视图
                int offsetY = 0;
                // If a pinned row's top is between 0 and the header height, e.g. top 25 with
                // height 40, offsetY becomes -15 and the header is drawn 15 px higher. A top of 0
                // or at least 40 leaves offsetY at 0, and if several rows match, the last one
                // wins.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childView = parent.getChildAt(i);
                    int childAdapterPosition = parent.getChildAdapterPosition(childView);
                    boolean pinnedPosition = adapter.isPinnedPosition(childAdapterPosition);
                    if (pinnedPosition) {
                        int top = childView.getTop();
                        int height = itemView.getHeight();
                        if (top < height && top > 0) {
                            offsetY = top - height;
                        }
                    }
                }

                // 绘制悬浮分组分隔视图
                int saveCount = c.save();
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (lp != null) {
                    c.translate(lp.leftMargin, offsetY); // 移动画布至顶部，这样就会在 RecyclerView 的顶部绘制
                    // The clip keeps drawing within the header's measured height, starting at the
                    // translated origin.
                    c.clipRect(0, 0, parent.getWidth(), itemView.getMeasuredHeight());
                    itemView.draw(c); // 绘制到画布
                    c.restoreToCount(saveCount);
                }
            }
        }
    }

    // 获取悬浮的 pinned item position
    private int getPinnedHeaderViewPosition(int firstChildAdapterPosition, RecyclerExpandBaseAdapter adapter) {
        // A first child with no adapter position (-1) skips the loop and yields -1.
        for (int position = firstChildAdapterPosition; position >= 0; position--) {
            if (adapter.isPinnedPosition(position)) {
                return position;
            }
        }
        return -1;
    }

    private void ensurePinnedHeaderViewLayout(View pinnedHeaderView, RecyclerView recyclerView) {
        // The width is exactly the parent width minus horizontal margins. A positive lp.height
        // such as 48 is used exactly; MATCH_PARENT or WRAP_CONTENT, both negative, leave the
        // height unspecified so the view takes its own size.
        if (pinnedHeaderView.isLayoutRequested()) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) pinnedHeaderView.getLayoutParams();
            if (lp != null) {
                pinnedHeaderView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth() - lp.leftMargin - lp.rightMargin,
                                View.MeasureSpec.EXACTLY),
                        lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) :
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                pinnedHeaderView.layout(0, 0, pinnedHeaderView.getMeasuredWidth(), pinnedHeaderView.getMeasuredHeight());
            }
        }
    }
}
