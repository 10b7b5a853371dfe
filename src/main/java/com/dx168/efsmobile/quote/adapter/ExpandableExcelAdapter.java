/*
 * Extends the table adapter so its content list can carry one extra expand row at expandPosition
 * and an optional footer as the last row. The constructor builds its own content adapter and sets
 * it on the layout's content recycler. That adapter adds the extra rows to the count, maps list
 * positions back to data indexes when fetching items, creates and binds the extra holders, and
 * forwards normal cell work to the outer adapter's methods. expandPosition is the shared state: -1
 * means no expand row, and addExpandView and removeExpandView change it and notify the content
 * adapter. Subclasses supply holders and binding through the abstract hooks.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

/**
 * 可展开的Excel Adapter
 */
public abstract class ExpandableExcelAdapter<VH extends RecyclerView.ViewHolder,
        VHEX extends VH, S, T, C> extends ExcelAdapter<VH, S, T, C> {


    /**
     * View types returned by getItemViewType for the expand row and the footer row.
     */
    protected static final int TYPE_EXPAND = 101;
    protected static final int TYPE_FOOTER = 102;
    /**
     * Most recently created expand holder, kept so callers can reach it through getExpandHolder.
     */
    private VHEX expandHolder;
    /**
     * 从0开始
     */
    private int expandPosition = -1;
    private boolean hasFooterView;

    public ExpandableExcelAdapter(ExcelLayout layout, boolean hasFooterView) {
        super(layout);
        this.hasFooterView = hasFooterView;

        contentAdapter = new ContentAdapter<VH, S, C>(layout) {
            @Override
            public Object getTopItem(int position) {
                return ExpandableExcelAdapter.this.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                return ExpandableExcelAdapter.this.scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return layout.getCellWidth();
            }

            @Override
            public int getItemViewType(int position) {
                // The expand row is tested before the footer, and both are told apart by position
                // alone.
                if (hasExpandView() && expandPosition == position) {
                    return TYPE_EXPAND;
                }
                if (hasFooterView() && position == getItemCount() - 1) {
                    return TYPE_FOOTER;
                }
                return super.getItemViewType(position);
            }

            @Override
            public int getItemCount() {
                // For example, 5 data rows with an expand row and a footer give 7 list rows.
                return super.getItemCount() + (hasExpandView() ? 1 : 0) + (hasFooterView() ? 1 : 0);
            }

            @Override
            public S getItem(int position) {
                // The expand row has no item and returns null. Positions after it shift back by
                // one: with expandPosition 2, list position 3 reads data item 2.
                if (hasExpandView()) {
                    if (position == expandPosition) {
                        return null;
                    }
                    if (position > expandPosition) {
                        position--;
                    }
                }
                return super.getItem(position);
            }

            @Override
            public void onViewRecycled(@NonNull VH holder) {
                super.onViewRecycled(holder);
                onContentViewRecycled(holder);
            }

            @NonNull
            @Override
            public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Expand and footer holders skip onContentHolderCreated; only content holders get
                // that hook.
                if (hasExpandView() && viewType == TYPE_EXPAND) {
                    expandHolder = createExpandViewHolder(parent);
                    return expandHolder;
                }
                if (hasFooterView() && viewType == TYPE_FOOTER) {
                    return createFooterViewHolder(parent);
                }
                VH holder = super.onCreateViewHolder(parent, viewType);
                onContentHolderCreated(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull VH holder, int position) {
                // Expand and footer rows bypass the base binding, which reads an item and fills
                // cells. Only content rows get both the base bind and onBindContentViewHolder.
                if (getItemViewType(position) == TYPE_EXPAND) {
                    onBindExpandViewHolder(((VHEX) holder), position);
                } else if (getItemViewType(position) == TYPE_FOOTER){
                    onBindFooterHolder(holder, position);
                } else {
                    super.onBindViewHolder(holder, position);
                    onBindContentViewHolder(holder, position);
                }
            }

            @Override
            public int getCellCount() {
                // The cell count follows the header adapter, so each content row has as many cells
                // as there are headers.
                return ExpandableExcelAdapter.this.topAdapter.getItemCount();
            }

            public void onContentViewRecycled(@NonNull VH holder) {
                ExpandableExcelAdapter.this.onContentViewRecycled(holder);
            }

            @Override
            public void convertStart(VH viewHolder, int position) {
                ExpandableExcelAdapter.this.convertStart(viewHolder, position);
            }

            @Override
            public void convertCell(VH viewHolder, int position, int cell) {
                ExpandableExcelAdapter.this.convertCell(viewHolder, position, cell);
            }

            @Override
            public VH createViewHolder(View view) {
                return ExpandableExcelAdapter.this.createViewHolder(view);
            }
        };
        layout.getContentRecycler().setAdapter(contentAdapter);
    }

    public VHEX getExpandHolder() {
        return expandHolder;
    }

    public void removeExpandView() {
        if (!hasExpandView()) {
            return;
        }
        // expandPosition is reset before notifying, so the adapter already reports the smaller
        // count when the removal is dispatched.
        int temp = expandPosition;
        expandPosition = -1;
        contentAdapter.notifyItemRemoved(temp);
    }


    public void addExpandView(int position) {
        // Only one expand row can exist, so any current one is removed first. A negative position
        // then just leaves none.
        if (hasExpandView()) {
            removeExpandView();
        }
        if (position < 0) {
            return;
        }
        expandPosition = position;
        // position is a list position: the new row takes that slot and pushes the row that was
        // there down by one.
        contentAdapter.notifyItemInserted(position);
    }

    public int getExpandPosition() {
        return expandPosition;
    }

    /**
     * Changes the position without notifying the content adapter, so the list is not redrawn by
     * this call.
     */
    public void setExpandPosition(int expandPosition) {
        this.expandPosition = expandPosition;
    }

    public boolean hasExpandView() {
        return expandPosition >= 0;
    }

    public boolean hasFooterView() {
        return hasFooterView;
    }

    public void setHasFooterView(boolean hasFooterView) {
        this.hasFooterView = hasFooterView;
    }

    public int convertDataIndexToListIndex(int position) {
        // Data index to list index: with expandPosition 2, data index 2 becomes list index 3,
        // because the expand row occupies slot 2.
        return hasExpandView() && position >= expandPosition ? position + 1 : position;
    }

    public int convertListIndexToDataIndex(int position) {
        // Inverse mapping: list index 3 maps back to data index 2, and the expand row's own index
        // comes back unchanged.
        return hasExpandView() && position > expandPosition ? position - 1 : position;
    }

    protected abstract VHEX createExpandViewHolder(@NonNull ViewGroup parent);

    protected abstract VH createFooterViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindContentViewHolder(VH holder, int position);

    protected abstract void onBindExpandViewHolder(VHEX holder, int position);

    protected abstract void onBindFooterHolder(VH holder, int position);

    protected abstract void onContentHolderCreated(VH holder);

    protected abstract void onContentViewRecycled(VH holder);

}
