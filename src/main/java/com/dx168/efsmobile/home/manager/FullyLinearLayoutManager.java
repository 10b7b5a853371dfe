/*
 * Measures the list by measuring each adapter item in turn. Sizes are summed along the orientation
 * and the largest is kept across it; padding is added, and an EXACTLY spec replaces the result.
 * Items the state already counts come from the recycler and go back to it. Later positions are
 * built by createView, which needs the RecyclerView captured in onAttachedToWindow, so before
 * attachment the loop stops at the first such position.
 */
package com.dx168.efsmobile.home.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * LinearLayoutManager that, with auto-measure off, measures every item so a list nested in a
 * scrolling parent takes its full height (or width when horizontal). Items the RecyclerView's
 * state does not know yet (a fixed-size list measured before its first layout) are measured from
 * a holder created and bound by the adapter.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set on attach. Until then createView returns null.
     */
    private RecyclerView recyclerView;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0, height = 0;
        // getItemCount reflects the adapter, which can be ahead of state.getItemCount() before the
        // first layout.
        for (int i = 0; i < getItemCount(); i++) {
            // Positions beyond the state's count must not be requested from the recycler, so they
            // are built directly instead.
            boolean fromRecycler = i < state.getItemCount();
            View view = fromRecycler ? recycler.getViewForPosition(i) : createView(i);
            // With no adapter reachable, the loop stops and the sizes gathered so far are used.
            if (view == null) break;
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // Items with no layout params measure as full width and wrapped height.
            int lpWidth = p != null ? p.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int lpHeight = p != null ? p.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Each child spec is derived from the parent's spec minus the padding, as ViewGroup
            // would do for a direct child.
            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lpWidth),
                    ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lpHeight));
            int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                w += mp.leftMargin + mp.rightMargin;
                h += mp.topMargin + mp.bottomMargin;
            }
            // Recycler views go back to the pool for the real layout. Views from createView are
            // simply dropped.
            if (fromRecycler) recycler.recycleView(view);
            if (getOrientation() == HORIZONTAL) {
                width += w;
                // For vertical items 40 and 60 px tall and 100 and 120 px wide, the result is
                // height 100 and width 120, before padding.
                height = Math.max(height, h);
            } else {
                height += h;
                width = Math.max(width, w);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // Only EXACTLY overrides the computed size. Under AT_MOST or UNSPECIFIED the summed size
        // is reported as it is.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) width = View.MeasureSpec.getSize(widthSpec);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) height = View.MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
    }

    @SuppressWarnings("unchecked")
    private View createView(int position) {
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        if (adapter == null) return null;
        // Each call inflates and binds a fresh holder through the adapter's public create and bind
        // methods, so every position the state does not yet know costs a full create and bind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
