/*
 * Drives a spreadsheet-like grid inside an ExcelLayout with two coordinated RecyclerViews: a
 * header row of columns (TopAdapter, fed with T items) and a vertical list of rows
 * (ContentAdapter, fed with S items). Each content row is built as a horizontal LinearLayout
 * holding a fixed start view of the title width plus a nested horizontal RecyclerView whose cell
 * count always equals the header's item count. Column widths come from the header item at the same
 * index, encoded into the view type, so header and body cells in one column get the same width.
 * Subclasses supply createViewHolder and fill views through convertTop, convertStart and
 * convertCell, and receive clicks as (row, column) pairs with -1 for the missing axis.
 */
package com.dx168.efsmobile.widgets.excel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class ExcelAdapter<VH extends RecyclerView.ViewHolder, S, T, C> {

    /**
     * Header adapter; its item count is also the number of cells in every content row.
     */
    protected final TopAdapter<VH, T> topAdapter;
    protected ContentAdapter<VH, S, C> contentAdapter;
    /**
     * Pixel width available to the scrolling cells, used as the base for percentage column widths.
     */
    protected final int scrollAreaWidth;

    /**
     * Both adapters read the listener only when they create holders, so holders created before
     * this call get no click handling; call it before the adapters are first laid out.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        topAdapter.setItemClickListener(itemClickListener);
        contentAdapter.setItemClickListener(itemClickListener);
    }

    public ExcelAdapter(final ExcelLayout excelLayout) {
        topAdapter = new TopAdapter<VH, T>(excelLayout.getTopLayout(), excelLayout.getCellWidth()) {

            @Override
            public Object getTopItem(int position) {
                return ExcelAdapter.this.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                // Read at call time, so it returns the value assigned at the end of the
                // ExcelAdapter constructor once construction has finished.
                return scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return excelLayout.getCellWidth();
            }

            @Override
            public VH createViewHolder(View view) {
                return ExcelAdapter.this.createViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull VH holder, int position) {
                convertTop(holder, position);
            }
        };

        contentAdapter = new ContentAdapter<VH, S, C>(excelLayout) {

            @Override
            public Object getTopItem(int position) {
                return ExcelAdapter.this.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                return scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return excelLayout.getCellWidth();
            }

            @Override
            public int getCellCount() {
                // Ties the row's cell count to the header, so adding header columns changes how
                // many cells each row shows.
                return topAdapter.getItemCount();
            }

            @Override
            public void convertStart(VH holder, int position) {
                ExcelAdapter.this.convertStart(holder, position);
            }

            @Override
            public void convertCell(VH holder, int start, int end) {
                ExcelAdapter.this.convertCell(holder, start, end);
            }

            @Override
            public VH createViewHolder(View view) {
                return ExcelAdapter.this.createViewHolder(view);
            }

        };
        excelLayout.getTopRecycler().setAdapter(topAdapter);
        excelLayout.getContentRecycler().setAdapter(contentAdapter);

        // The width chosen here is the screen width for portrait, taking heightPixels when not in
        // portrait. Example: 1080 px wide in portrait, title width 300, right padding 20 gives
        // 1080 - 300 - 20 = 760 px.
        Context context = excelLayout.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        boolean isPort = SysUtils.isPort(context);
        int screenWidth = isPort ? dm.widthPixels : dm.heightPixels;
        scrollAreaWidth = screenWidth - excelLayout.getTitleWidth() - excelLayout.getChildPaddingRight();
    }

    public List<S> getData() {
        return contentAdapter.getData();
    }

    public S getItem(int position) {
        return contentAdapter.getItem(position);
    }

    public T getTopItem(int position) {
        return topAdapter.getItem(position);
    }

    /**
     * refresh replaces the header columns; otherwise the columns are appended with a range insert.
     */
    public void addTopData(List<T> data, boolean refresh) {
        if (refresh) {
            topAdapter.setData(data);
        } else {
            topAdapter.addData(data);
        }
    }

    /**
     * refresh replaces all rows; otherwise rows are appended with a range insert.
     */
    public void addData(List<S> data, boolean refresh) {
        if (refresh) {
            contentAdapter.setData(data);
        } else {
            contentAdapter.addData(data);
        }
    }

    public void notifyChangedItem(int position) {
        contentAdapter.notifyItemChanged(position);
    }

    public void notifyRemoveItem(int position) {
        // The backing list must shrink before notifyItemRemoved, so the adapter's item count
        // already matches the removal it reports.
        contentAdapter.getData().remove(position);
        contentAdapter.notifyItemRemoved(position);
    }

    /**
     * Rebinds both the header and every visible row; each rebound row also refreshes its nested
     * cell list.
     */
    public void notifyChangedAll() {
        topAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    public void notifyChangedTop() {
        topAdapter.notifyDataSetChanged();
    }

    public void convertCell(VH holder, int start, int end) {
    }

    public void convertStart(VH holder, int position) {
    }

    public void convertTop(VH holder, int position) {
    }

    public abstract VH createViewHolder(View view);

    /**
     * Default returns null; subclasses may override to supply a cell value for a row and column.
     */
    public C getCellItem(int start, int end) {
        return null;
    }

    public interface OnItemClickListener {
        /**
         * start is the row position and end the column position; -1 marks a header click (start)
         * or a start-view click (end).
         */
        void onItemClick(View view, int start, int end);
    }

    /**
     * Turns a column's CellWidthConfig into a view type carrying the pixel width, then applies
     * that width when the holder is created.
     */
    protected abstract static class WidthConfigAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerAdapter<VH, T> {

        /**
         * Offset added to pixel widths so width-carrying view types sit above the plain view type
         * returned by the base adapter.
         */
        protected static final int TYPE_WIDTH_CONFIG_START = 10000;

        private WidthConfigAdapter(int layoutId) {
            super(layoutId);
        }

        /**
         * 当使用cell width builder 的情况下 viewTypes 精确获取
         */
        @Override
        public int getItemViewType(int position) {
            // Positions here are column indices, so header cells and row cells in the same column
            // look up the same header item.
            Object topItem = getTopItem(position);
            if (topItem != null && topItem instanceof ExcelCellWidthProvider) {
                CellWidthConfig builder = ((ExcelCellWidthProvider) topItem).getCellWidth();
                if (builder != null) {
                    // Percentage example: value 0.25 with a 760 px scroll area gives 190 px,
                    // returned as view type 10190. A value of 0 or less falls through to the
                    // default type.
                    if (builder.type == CellWidthConfig.TYPE_PERCENT_OF_SCROLL && builder.value > 0) {
                        //按屏幕宽度百分比
                        int ceil = (int) (getScrollAreaWidth() * builder.value);
                        return ceil + TYPE_WIDTH_CONFIG_START;
                    } else if (builder.type == CellWidthConfig.TYPE_SPECIFIC_DP) {
                        //按dp
                        int ceil = DensityUtil.convertDpToPx(DxApplication.getApplication(), (int) builder.value);
                        // Example: 50 dp at density 3 gives 150 px, returned as view type 10150.
                        return ceil + TYPE_WIDTH_CONFIG_START;
                    }
                }
            }

            // Columns without a width config share one view type and get the default width from
            // the subclass.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = super.onCreateViewHolder(parent, viewType);
            // A strict comparison, so a computed width of 0 (type exactly 10000) is treated as
            // unconfigured and receives the default width.
            if (viewType > TYPE_WIDTH_CONFIG_START) {
                //配置了特殊的列宽
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Decodes the pixel width back from the view type. Each distinct width is its own
                // view type, so recycled views are only reused for columns of the same width.
                layoutParams.width = viewType - TYPE_WIDTH_CONFIG_START;
                holder.itemView.setLayoutParams(layoutParams);
            }

            return holder;
        }

        public abstract int getScrollAreaWidth();

        public abstract int getDefaultWidth();

        public abstract Object getTopItem(int position);

    }

    /**
     * Base adapter that owns a list of items and inflates layoutId for each holder.
     */
    protected abstract static class RecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

        int layoutId;
        private List<T> data;

        private RecyclerAdapter(int layoutId) {
            this(layoutId, new ArrayList<T>());
        }

        private RecyclerAdapter(int layoutId, List<T> data) {
            this.layoutId = layoutId;
            this.data = data;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutId != 0 ? LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false) : parent;
            return createViewHolder(view);
        }

        public abstract VH createViewHolder(View view);

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Copies the given elements into the adapter's own list; null or empty input clears the
         * list and still notifies.
         */
        public void setData(List<T> data) {
            this.data.clear();
            if (null == data || data.isEmpty()) {
                notifyDataSetChanged();
                return;
            }
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Null or empty input is ignored without notification.
         */
        public void addData(List<T> data) {
            if (null == data || data.isEmpty()) {
                return;
            }
            this.data.addAll(data);
            // The inserted range starts at the old size. Example: 5 items plus 3 new ones gives
            // size 8, so items 5 to 7 are reported as inserted.
            notifyItemRangeInserted(getItemCount() - data.size(), data.size());
        }

        public List<T> getData() {
            return data;
        }

        public T getItem(int position) {
            // Out-of-range positions, including -1, return null instead of throwing.
            return position > -1 && position < data.size() ? data.get(position) : null;
        }
    }

    /**
     * Adapter for the cells of one content row; getStart supplies that row's position.
     */
    protected abstract static class ChildAdapter<VH extends RecyclerView.ViewHolder, T> extends WidthConfigAdapter<VH, T> {

        private int width;
        private OnItemClickListener itemClickListener;

        private ChildAdapter(OnItemClickListener itemClickListener, int layoutId, int width) {
            super(layoutId);
            this.width = width;
            this.itemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = super.onCreateViewHolder(parent, viewType);
            // Only unconfigured columns get the default width here; configured widths were already
            // set by WidthConfigAdapter.
            if (viewType <= WidthConfigAdapter.TYPE_WIDTH_CONFIG_START) {
                //没配置特殊的列宽,使用excel布局传过来的默认宽度
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Positions are read when the click happens, not when bound, so the reported row and
            // column stay correct after items move.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    int holderPosition = holder.getAdapterPosition();
                    if (holderPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(view, getStart(), holderPosition);
                    }
                }
            });
        }

        public abstract int getStart();

    }

    public abstract static class ContentAdapter<VH extends RecyclerView.ViewHolder, T, C> extends RecyclerAdapter<VH, T> {

        private OnItemClickListener itemClickListener;
        /**
         * One pool shared by every row's nested RecyclerView, so cell views can be reused across
         * rows.
         */
        private RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        private ExcelLayout excelLayout;
        /**
         * A single generated id given to every row's nested RecyclerView, which lets binding and
         * attach find it inside the row view.
         */
        private int recyclerId;

        protected ContentAdapter(ExcelLayout excelLayout) {
            super(excelLayout.getStartLayout());
            this.excelLayout = excelLayout;
            recyclerId = View.generateViewId();
        }

        private void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The start view for the row's title column, placed before the scrolling cells.
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int cellHeight = excelLayout.getCellHeight();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight /* 正常情况下单个高度应该是一样的 */);
            linearLayout.setLayoutParams(layoutParams);

            //拼合布局
            linearLayout.addView(view, new LinearLayout.LayoutParams(excelLayout.getTitleWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView childRecycler = new RecyclerView(context);

            int snapGravity = excelLayout.getSnapGravity();
            // Snapping is attached only when ExcelLayout reports a positive gravity.
            if (snapGravity > 0) {
                GravitySnapHelper snapHelper = new GravitySnapHelper(snapGravity);
                snapHelper.attachToRecyclerView(childRecycler);
            }

            childRecycler.setId(recyclerId);
            childRecycler.setRecycledViewPool(pool);
            // The base getTopItemCount returns 0, so the cache size is changed only by subclasses
            // that override it.
            if (getTopItemCount() != 0) {
                childRecycler.setItemViewCacheSize(getTopItemCount());
            }
            childRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
            SimpleItemAnimator animator = (SimpleItemAnimator) childRecycler.getItemAnimator();
            animator.setSupportsChangeAnimations(false); //禁止item notify 执行动画

            // Hands each row's scroller to ExcelLayout, both as its touch listener and in its view
            // list, so the layout can reach every row.
            childRecycler.setOnTouchListener(excelLayout);
            excelLayout.getViews().add(childRecycler);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            // Number of cells prefetched when this nested horizontal list is about to come on
            // screen.
            layoutManager.setInitialPrefetchItemCount(4);
            childRecycler.setLayoutManager(layoutManager);

            linearLayout.addView(childRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //拼合完毕

            VH holder = createViewHolder(linearLayout);
            // A start-view click reports the row position with -1 as the column.
            if (itemClickListener != null) {
                view.setOnClickListener(v -> {
                    int holderPosition = holder.getAdapterPosition();
                    if (holderPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, holderPosition, -1);
                    }
                });
            }

            // The nested adapter is created once per row view; the listener it receives is the one
            // set at this moment.
            childRecycler.setAdapter(new ChildAdapter<VH, C>(itemClickListener, excelLayout.getCellLayout(), excelLayout.getCellWidth()) {

                @Override
                public Object getTopItem(int position) {
                    return ContentAdapter.this.getTopItem(position);
                }

                @Override
                public int getScrollAreaWidth() {
                    return ContentAdapter.this.getScrollAreaWidth();
                }

                @Override
                public int getDefaultWidth() {
                    return ContentAdapter.this.getDefaultWidth();
                }

                @Override
                public VH createViewHolder(View view) {
                    return ContentAdapter.this.createViewHolder(view);
                }

                @Override
                public int getStart() {
                    // Returns the enclosing row holder's current position, so a reused row view
                    // always reports the row it is bound to.
                    return holder.getAdapterPosition();
                }

                @Override
                public void onBindViewHolder(@NonNull VH childHolder, int position) {
                    super.onBindViewHolder(childHolder, position);
                    int start = getStart();
                    // Cells are not converted while the row has no adapter position, for example
                    // during its removal.
                    if (start != RecyclerView.NO_POSITION) {
                        ContentAdapter.this.convertCell(childHolder, start, position);
                    }
                }

                @Override
                public int getItemCount() {
                    // The cell count comes from the header, not from this nested adapter's own
                    // list.
                    return ContentAdapter.this.getCellCount();
                }

            });

            return holder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull VH holder) {
            super.onViewAttachedToWindow(holder);
            // Views without the nested RecyclerView are left unchanged.
            RecyclerView childRecycler = holder.itemView.findViewById(recyclerId);
            if (null == childRecycler) {
                return;
            }

            LinearLayoutManager topLayoutManager = (LinearLayoutManager) excelLayout.getTopRecycler().getLayoutManager();
            if (null != topLayoutManager) {
                // Aligns a newly attached row with the header using the header item just after the
                // first visible one. Example: first visible 2 and header item 3 at left 120 px
                // scrolls the row so its cell 3 starts at 120 px. If that header view is not laid
                // out, no alignment happens.
                int index = topLayoutManager.findFirstVisibleItemPosition() + 1;
                View view = topLayoutManager.findViewByPosition(index);
                if (view != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) childRecycler.getLayoutManager();
                    if (null != layoutManager) {
                        layoutManager.scrollToPositionWithOffset(index, view.getLeft());
                    }
                }

            }
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Stores the row position on the row view under tag_holder_position.
            holder.itemView.setTag(R.id.tag_holder_position, position);
            RecyclerView childRecycler = holder.itemView.findViewById(recyclerId);
            convertStart(holder, position);
            RecyclerView.Adapter adapter = childRecycler.getAdapter();
            if (null != adapter) {
                // A recycled row view may now show a different row, so its nested cells are all
                // rebound to call convertCell with the new row position.
                adapter.notifyDataSetChanged();
            }
        }

        public abstract int getCellCount();

        public abstract Object getTopItem(int position);

        public abstract int getScrollAreaWidth();

        public abstract int getDefaultWidth();

        public abstract void convertStart(VH holder, int position);

        public abstract void convertCell(VH holder, int start, int end);

        /**
         * Subclasses may return the expected column count to size each row's cached cell views.
         */
        protected int getTopItemCount() {
            return 0;
        }
    }

    public abstract static class TopAdapter<VH extends RecyclerView.ViewHolder, T> extends WidthConfigAdapter<VH, T> {

        private OnItemClickListener itemClickListener;
        private int width;

        private void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private TopAdapter(int layoutId, int width) {
            super(layoutId);
            this.width = width;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = super.onCreateViewHolder(parent, viewType);
            // Only unconfigured columns get the default cell width; configured widths were set by
            // WidthConfigAdapter.
            if (viewType <= WidthConfigAdapter.TYPE_WIDTH_CONFIG_START) {
                //没配置特殊的列宽,使用excel布局传过来的默认宽度
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A header click reports -1 as the row and the header position as the column.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, -1, adapterPosition);
                    }
                });
            }
            return holder;
        }

    }

}
