/*
 * A generic RecyclerView adapter that inflates one layout for every item and leaves filling each
 * row to the subclass's convert. It owns the item list, and every mutator ends with the matching
 * notify call so the view stays in sync. Click and long-click handlers are attached once per
 * holder when it is created, and they look up the item position only at click time.
 */
package com.dx168.efsmobile.pk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected abstract void convert(BaseViewHolder viewHolder, T t);

    /**
     * A single layout is used for all view types; viewType is passed to setListener but never used
     * to choose a layout.
     */
    private int layoutId;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private List<T> mDatas = new ArrayList<T>();

    public BaseRecyclerViewAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params without adding the view twice.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(rootView);
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check matters because refresh can store a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    protected void setListener(final ViewGroup parent, final BaseViewHolder holder, int viewType) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The layout position is read when the click happens, not when the holder is
                    // bound, so a recycled holder reports its current row. Clicks during a pending
                    // layout (NO_POSITION) are dropped.
                    int position = holder.getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseRecyclerViewAdapter.this, v, position);
                    }
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    // The long-click listener uses the adapter position without a NO_POSITION
                    // check. Returning false reports the long click as unhandled.
                    int position = holder.getAdapterPosition();
                    mOnItemLongClickListener.onItemLongClick(v, position);
                }
                return false;
            }
        });
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * A null list becomes an empty one. The given list is kept as is, so later adds change the
     * caller's list.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addData(T t) {
        if (t != null) {
            mDatas.add(t);
            notifyItemInserted(mDatas.size() - 1);
        }
    }

    /**
     * Inserts at position, which must be between 0 and the current size. Null or empty input does
     * nothing.
     */
    public void addData(int position, List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mDatas.addAll(position, dataList);
            notifyDataSetChanged();
        }
    }

    public int getItemIndex(T t) {
        return mDatas.indexOf(t);
    }

    public void updateData(T t) {
        updateData(true, t);
    }

    /**
     * Finds the item through indexOf, so equals decides which element is replaced. Only the first
     * match is replaced, and an item not found is ignored. Passing update false changes the data
     * without redrawing the row.
     */
    public void updateData(boolean update, T t) {
        int index = getItemIndex(t);
        if (index > -1) {
            mDatas.set(index, t);
            if (update) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Replaces by position directly, so position must be within the current list.
     */
    public void updateData(boolean update, int position, T t) {
        mDatas.set(position, t);
        if (update) {
            notifyItemChanged(position);
        }
    }

    public void refresh(List<T> newDatas) {
        this.mDatas = newDatas;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items. Null or empty pages are ignored, and a null current list is
     * replaced through refresh.
     */
    public void refreshMore(List<T> newDatas) {
        if (newDatas == null) return;
        if (newDatas.isEmpty()) return;
        if (mDatas == null) {
            refresh(newDatas);
            return;
        }

        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewAdapter<T> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
