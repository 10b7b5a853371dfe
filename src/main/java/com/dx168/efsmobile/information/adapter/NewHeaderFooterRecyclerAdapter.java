/*
 * Keeps header and footer views in lists and maps positions in three bands: headers first, then
 * the inner adapter's items shifted by the header count, then footers. Header and footer view
 * types are even offsets from two adjacent base values, so their parity tells them apart and their
 * index can be recovered. An observer registered in the constructor forwards the inner adapter's
 * notifications, adding the current header count to each position. Header and footer holders are
 * never bound.
 */
package com.dx168.efsmobile.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before and footer views after its items. Changes
 * notified by the inner adapter are forwarded with the header offset.
 */
public class NewHeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers use types MIN_VALUE, MIN_VALUE + 2, and so on; footers use MIN_VALUE + 1, MIN_VALUE
     * + 3, and so on. The inner adapter's view types must stay clear of these low values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    /**
     * Positions from the inner adapter are shifted by the header count at the moment the
     * notification arrives.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is forwarded as a full refresh instead of a shifted move.
            notifyDataSetChanged();
        }
    };

    public NewHeaderFooterRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(observer);
    }

    public void addHeaderView(View header) {
        // Null and already-added views are ignored. Each real addition refreshes the whole list.
        if (header == null || headerViews.contains(header)) return;
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null || footerViews.contains(footer)) return;
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        // Refreshes only when the view was actually in the list.
        if (footerViews.remove(footer)) notifyDataSetChanged();
    }

    private int innerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, positions 0 and 1 get types MIN_VALUE and MIN_VALUE + 2.
        if (position < headerViews.size()) return TYPE_HEADER + position * 2;
        int inner = position - headerViews.size();
        if (inner < innerCount()) return innerAdapter.getItemViewType(inner);
        // With 2 headers and 5 inner items, position 8 gives inner 6 and footer index 1, so the
        // type is MIN_VALUE + 1 + 2 = MIN_VALUE + 3.
        return TYPE_FOOTER + (inner - innerCount()) * 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type has an even offset from TYPE_HEADER, while a footer type's offset is odd,
        // so each check matches only its own kind. The halved offset is then the list index.
        int headerLimit = TYPE_HEADER + headerViews.size() * 2;
        int footerLimit = TYPE_FOOTER + footerViews.size() * 2;
        if (viewType < headerLimit && (viewType - TYPE_HEADER) % 2 == 0) {
            return new FixedHolder(headerViews.get((viewType - TYPE_HEADER) / 2));
        }
        if (viewType < footerLimit && (viewType - TYPE_FOOTER) % 2 == 0) {
            return new FixedHolder(footerViews.get((viewType - TYPE_FOOTER) / 2));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - headerViews.size();
        if (inner >= 0 && inner < innerCount()) {
            innerAdapter.onBindViewHolder(holder, inner);
        }
    }

    /**
     * Holds one header or footer view as it is, without binding it.
     */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(detach(view));
        }

        private static View detach(View view) {
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so it is removed from any earlier parent first.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // Views added without layout params get full width and wrapped height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
