/*
 * Lays out a stack of cards, all centred in the RecyclerView and each scaled down by its depth.
 * Child views are rebuilt only when size or padding changed, the data structure changed, simple
 * animations will run, or the cache is empty. Otherwise the cached views are reattached as they
 * are. Views are added deepest card first, so the top card is added last and drawn above the
 * others. Depth is the item position, or in reserve mode the distance from the last item.
 */
package com.dx168.efsmobile.widgets.swipecards;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwipeCardLayoutManger extends RecyclerView.LayoutManager {

    private SwipeCardConfig cardConfig;
    /**
     * Views from the latest build, kept in add order with the deepest card first.
     */
    private List<View> childCache;

    public SwipeCardLayoutManger(SwipeCardConfig cardConfig) {
        super();
        this.cardConfig = cardConfig;
        childCache = new ArrayList<>();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards without their own params fill the parent in both dimensions.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("SwipeCard", "SwipeCardLayoutManger_onLayoutChildren: state  = " + state);
        // Every view is scrapped so that the loop below can re-add the views in stack order.
        detachAndScrapAttachedViews(recycler);
        // isRecyclerViewLayoutChanged is evaluated first, so its stored size and padding snapshot
        // is refreshed on every layout pass.
        if (isRecyclerViewLayoutChanged() || state.didStructureChange() || state.willRunSimpleAnimations() || childCache.isEmpty()) {
            int itemCount = getItemCount();
            int startIndex;
            //这里从底部往上遍历
            if (itemCount < 1) {
                return;
            } else if (itemCount < cardConfig.getMaxCardCount()) {
                if (cardConfig.isDataReserve()){
                    startIndex = 0;
                }else {
                    startIndex = itemCount - 1;
                }
            } else {
                // With 10 items and a maximum of 4, non-reserve builds positions 3,2,1,0 and
                // reserve builds 6,7,8,9, so the top card is added last.
                if (!cardConfig.isDataReserve()){
                    startIndex = cardConfig.getMaxCardCount() - 1;
                }else {
                    startIndex = itemCount - cardConfig.getMaxCardCount();
                }
            }
            childCache.clear();
            if (cardConfig.isDataReserve()){
                for (int i = startIndex;i<itemCount;i++){

                    childCache.add(generateChild(recycler, i));
                }
            }else {
                for (int i = startIndex; i >= 0; i--) {
                    childCache.add(generateChild(recycler, i));
                }
            }
        }
        for (View view : childCache) {
            addView(view);
            //确定item view大小
            measureChildWithMargins(view, 0, 0);
            //计算边距
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();
            //剩余空间 = 总宽度 - 自身宽度 - 边距
            int freeSpaceW = getWidth() - getDecoratedMeasuredWidth(view) - left - right;
            int freeSpaceH = getHeight() - getDecoratedMeasuredHeight(view) - top - bottom;
            //给予边距和居中偏移
            int vLeft = left + freeSpaceW / 2;
            int vTop = top + freeSpaceH / 2;
            int vRight = vLeft + getDecoratedMeasuredWidth(view);
            int vBottom = vTop + getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, vLeft, vTop, vRight, vBottom);
            // After layout the view has its real size, so the pivot is set again from the actual
            // width and height.
            view.setPivotX(view.getWidth() * cardConfig.getPivotXRatio());
            view.setPivotY(view.getHeight() * cardConfig.getPivotYRatio());
        }
    }

    private long preLayoutChildenTime;
    private View generateChild(RecyclerView.Recycler recycler, int position) {
        View view = recycler.getViewForPosition(position);
        int level;
        if (cardConfig != null && cardConfig.isDataReserve()){
            // In reserve mode the last item has level 0: with 10 items, position 9 gives 0 and
            // position 6 gives 3.
            level = getItemCount() - position - 1;
        }else {
            level = position;
        }
        //层级越深，缩放越小
        view.setPivotX(view.getWidth() * cardConfig.getPivotXRatio());
        view.setPivotY(view.getHeight() * cardConfig.getPivotYRatio());
        // Example: a scale of 0.95 at level 2 gives 0.9025.
        float scale = (float) Math.pow(cardConfig.getCardScale(), level);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(cardConfig.getTransX() * level);
        view.setTranslationY(cardConfig.getTransY() * level);
        // With a maximum of 4, levels 0 to 2 are visible and the level 3 card is built but hidden.
        view.setVisibility(level >= cardConfig.getMaxCardCount() - 1?View.INVISIBLE:View.VISIBLE);

        Log.v("SwipeCard", "SwipeCardLayoutManger_generateChild: position = " + position + ", level = " + level);

        return view;
    }

    /**
     * Last observed size and padding. They start at zero, so the first layout with a nonzero size
     * counts as a change.
     */
    private int width, height, paddingBottom, paddingTop, paddingLeft, paddingRight;

    /**
     * Returns true when any of the stored size or padding values differ, and stores the new values
     * at the same time.
     */
    private boolean isRecyclerViewLayoutChanged() {
        int nPaddingBottom = getPaddingBottom();
        int nPaddingTop = getPaddingTop();
        int nPaddingLeft = getPaddingLeft();
        int nPaddingRight = getPaddingRight();
        int nWidth = getWidth();
        int nHeight = getHeight();
        if (paddingBottom != nPaddingBottom
                || paddingTop != nPaddingTop
                || paddingLeft != nPaddingLeft
                || paddingRight != nPaddingRight
                || height != nHeight
                || width != nWidth) {
            paddingBottom = nPaddingBottom;
            paddingTop = nPaddingTop;
            paddingLeft = nPaddingLeft;
            paddingRight = nPaddingRight;
            height = nHeight;
            width = nWidth;
            return true;
        } else {
            return false;
        }
    }
}
