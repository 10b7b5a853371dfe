/*
 * Lays out a vertical list whose items either span the full width or sit in a left or right half
 * column, as chosen per position by ItemPositionCallback. onLayoutChildren measures every item
 * once and stores its rectangle, in content coordinates, in allItemRect while tracking the running
 * bottoms of both columns in leftTop and rightTop. scrollVerticallyBy keeps verticalScrollOffset
 * within the content height, which is the larger of those two bottoms. recycleAndFillView then
 * attaches and places only items whose rectangles meet the visible window. Without a callback each
 * item becomes a full-width row stacked below the previous one.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.nortevio.base.utils.SysUtils;

public class TwoColumnLayoutManager extends LinearLayoutManager {
    /**
     * Frame per adapter position, in content coordinates before the scroll offset is applied.
     */
    private final SparseArray<Rect> allItemRect = new SparseArray<>();

    /**
     * Running bottom of the left column; full-width items raise both column bottoms.
     */
    private int leftTop;
    /**
     * 右边排列item的顶部坐标
     */
    private int rightTop;
    private Context context;
    /**
     * Pixels scrolled from the top, kept between 0 and content height minus visible height.
     */
    private int verticalScrollOffset;
    /**
     * Display width read from the first fetched view's resources and reused for every frame; zero
     * until then.
     */
    private int screenWidth;

    public TwoColumnLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    private ItemPositionCallback itemPositionCallback;

    public TwoColumnLayoutManager setItemPositionCallback(ItemPositionCallback itemPositionCallback) {
        this.itemPositionCallback = itemPositionCallback;
        return this;
    }

    /**
     * 返回item的位置：0 顶部整行，1 右列，2 左列，其他 两列下方整行
     */
    public interface ItemPositionCallback {
        int itemShowLocation(int position);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Empty adapter: nothing is laid out and the previous frames stay as they were.
        if (getItemCount() < 1) {
            return;
        }
        // Pre-layout passes are skipped, so no predictive positions are produced.
        if (state.isPreLayout()) {
            return;
        }
        // Frames and column bottoms are rebuilt from scratch on every real layout pass.
        allItemRect.clear();
        detachAndScrapAttachedViews(recycler);

        //计算所有的ItemView的尺寸
        calculateChildrenSite(recycler);

        // Views added while measuring are scrapped again so recycleAndFillView re-adds only the
        // visible ones.
        detachAndScrapAttachedViews(recycler);

        recycleAndFillView(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Content height is the bottom of the taller column.
        int maxBottom = Math.max(leftTop, rightTop);
        int realOffset = dy;
        //当前滚动的位置小于0
        if (verticalScrollOffset + realOffset <= 0) {
            // Example: offset 100 and dy -150 would pass the top, so only -100 is applied and the
            // offset returns to 0.
            realOffset = -verticalScrollOffset;
        } else if (maxBottom < getVerticalSpace()) {
            // Content shorter than the visible area does not scroll.
            realOffset = 0;
        } else if (verticalScrollOffset + realOffset > maxBottom - getVerticalSpace()) {
            // Clamps at the bottom: with content 1000, visible 800 and offset 150, a dy of 100
            // becomes 50.
            realOffset = maxBottom - getVerticalSpace() - verticalScrollOffset;
        }
        verticalScrollOffset += realOffset;

        // Returning 0 tells RecyclerView that none of the scroll was consumed.
        if (realOffset == 0) {
            return 0;
        }
        detachAndScrapAttachedViews(recycler);
        // Content moves opposite to the applied scroll delta.
        offsetChildrenVertical(-realOffset);
        recycleAndFillView(recycler, state);
        return dy;
    }

    private void calculateChildrenSite(RecyclerView.Recycler recycler) {
        leftTop = 0;
        rightTop = 0;

        for (int i = 0; i < getItemCount(); i++) {
            // Every adapter position is fetched and measured here, not only the visible ones.
            View view = recycler.getViewForPosition(i);
            if (screenWidth == 0) {
                screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            }
            //将View加入到RecyclerView中
            addView(view);
            //对View进行测量
            measureChildWithMargins(view, 0, 0);

            //增加对ItemDecoration的测量信息
            Rect decorationRect = new Rect();
            calculateItemDecorationsForChild(view, decorationRect);

            int childHeight = getDecoratedMeasuredHeight(view);

            Rect frame = allItemRect.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            // Location 0: full-width row whose frame top is 0; both column bottoms advance by its
            // height.
            if (itemPositionCallback != null && itemPositionCallback.itemShowLocation(i) == 0) {
                frame.set(0, 0, screenWidth, childHeight);
                rightTop += childHeight;
                leftTop += childHeight;
            } else if (itemPositionCallback != null && itemPositionCallback.itemShowLocation(i) == 1) {
                // Location 1: right half, from 4 dp right of centre to 16 dp from the right edge,
                // stacked under the previous right item.
                frame.set(
                        (int) (screenWidth / 2 + SysUtils.dp2px(context, 4f)),
                        rightTop,
                        (int) (screenWidth - SysUtils.dp2px(context, 16f)),
                        rightTop + childHeight);
                rightTop += childHeight;

            } else if (itemPositionCallback != null && itemPositionCallback.itemShowLocation(i) == 2) {
                // Location 2: left half, from 16 dp to 4 dp left of centre, stacked under the
                // previous left item.
                frame.set(
                        (int) SysUtils.dp2px(context, 16f),
                        leftTop,
                        (int) (screenWidth / 2 - SysUtils.dp2px(context, 4f)),
                        leftTop + childHeight);
                leftTop += childHeight;
            } else {
                // Any other location: full-width row with 16 dp side margins, starting below the
                // taller column; both column bottoms advance by its height.
                int maxBottom = Math.max(leftTop, rightTop);
                frame.set((int) SysUtils.dp2px(context, 16f),
                        maxBottom,
                        (int) (screenWidth - SysUtils.dp2px(context, 16f)),
                        maxBottom + childHeight);
                rightTop += childHeight;
                leftTop += childHeight;
            }

            allItemRect.put(i, frame);
        }
    }

    private void recycleAndFillView(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() < 1) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        //当前scroll offset状态下的显示区域
        Rect displayFrame = new Rect(0, verticalScrollOffset,
                getHorizontalSpace(), verticalScrollOffset + getVerticalSpace());

        /**
         * 将滑出屏幕的Items回收到Recycle缓存中
         */
        Rect childFrame = new Rect();
        // Removes and recycles children whose decorated bounds no longer meet the visible window.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childFrame.left = getDecoratedLeft(child);
            childFrame.top = getDecoratedTop(child);
            childFrame.right = getDecoratedRight(child);
            childFrame.bottom = getDecoratedBottom(child);
            //如果Item没有在显示区域，就说明需要回收
            if (!Rect.intersects(displayFrame, childFrame)) {
                //回收掉滑出屏幕的View
                removeAndRecycleView(child, recycler);
            }
        }

        /**
         * 重新显示需要出现在屏幕的子View
         */
        for (int i = 0; i < getItemCount(); i++) {
            // Every position is tested against the window; only intersecting ones are fetched,
            // measured and attached.
            if (Rect.intersects(displayFrame, allItemRect.get(i))) {
                View scrap = recycler.getViewForPosition(i);
                if (screenWidth == 0) {
                    screenWidth = scrap.getResources().getDisplayMetrics().widthPixels;
                }
                // The second argument is width already used: for position 0 the remaining width
                // equals its frame width, for others half the screen width counts as used.
                measureChildWithMargins(scrap, i == 0 ? getHorizontalSpace() - allItemRect.get(i).width() : screenWidth / 2, 0);
                // Location 3 items are measured again so their available width equals their frame
                // width.
                if (itemPositionCallback != null && itemPositionCallback.itemShowLocation(i) == 3) {
                    measureChildWithMargins(scrap, getHorizontalSpace() - allItemRect.get(i).width(), 0);
                }
                addView(scrap);

                // Frames are in content coordinates, so the scroll offset is subtracted to get
                // on-screen positions.
                Rect frame = allItemRect.get(i);
                //将这个item布局出来
                layoutDecoratedWithMargins(scrap,
                        frame.left,
                        frame.top - verticalScrollOffset,
                        frame.right,
                        frame.bottom - verticalScrollOffset);
            }
        }
    }

    /**
     * Width inside the RecyclerView's left and right padding.
     */
    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
