/*
 * Turns swipes on a card stack into a reorder of the shared data list. A swiped card's item is
 * removed and put back, either at the end or at the front depending on the config's reserve flag,
 * with matching adapter notifications. The deck therefore cycles instead of shrinking. After each
 * swipe, swiping stays off for SWIPE_INTERVAL milliseconds until a posted callback turns it back
 * on. Drag-to-reorder is never allowed.
 */
package com.dx168.efsmobile.widgets.swipecards;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.nortevio.tools.UIHandler;

import java.util.List;

public class SwipeCardCallBack extends ItemTouchHelper.SimpleCallback {

    private ISwipeCardAdapter adapterImpl;
    private SwipeCardConfig cardConfig;
    private boolean canSwipe;
    /**
     * Milliseconds that swiping stays disabled after a card is swiped.
     */
    private static final int SWIPE_INTERVAL = 250;

    public SwipeCardCallBack(SwipeCardConfig cardConfig, ISwipeCardAdapter adapterImpl) {
        // Zero drag flags means no reordering, and any of the four directions counts as a swipe.
        super(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.cardConfig = cardConfig;
        canSwipe = true;
        this.adapterImpl = adapterImpl;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper treats this as a fraction of the view's size that must be dragged before
        // onSwiped fires.
        return cardConfig.getThresholdRatio();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        if (adapterImpl == null) {
            return;
        }
        RecyclerView.Adapter adapter = adapterImpl.getAdapter();
        if (adapter == null) {
            return;
        }
        List dataList = adapterImpl.getDatas();

        if (dataList != null) {
            if (dataList.size() < 1) {
                return;
            }
            int adapterPosition = holder.getAdapterPosition();
            // Removing and re-adding keeps the list size unchanged: without reserve, swiping A in
            // A,B,C gives B,C,A; with reserve, swiping C gives C,A,B.
            Object removed = dataList.remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            if (!cardConfig.isDataReserve()) {
                dataList.add(removed);
                adapter.notifyItemInserted(dataList.size() - 1);
            } else {
                dataList.add(0, removed);
                adapter.notifyItemInserted(0);
            }
            canSwipe = false;
            // The flag is read by isItemViewSwipeEnabled, so swipes that start within the interval
            // are ignored.
            UIHandler.get().postDelayed(() -> canSwipe = true, SWIPE_INTERVAL);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With zero or one item there is nothing to cycle, so swiping is off.
        return canSwipe &&
                adapterImpl != null &&
                adapterImpl.getDatas() != null &&
                adapterImpl.getDatas().size() > 1;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    int preChildCount;
    double preFraction;
    int preActionState;
    boolean preIsCurrentlyActive;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
