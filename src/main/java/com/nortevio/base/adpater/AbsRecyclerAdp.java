/*
 * Base RecyclerView adapter that keeps its rows in one list and leaves the layout, holder creation
 * and binding to subclasses. Constructors store the context, build an inflater from it and can
 * seed the list. setItems, addItems, addItem and clear then edit the list and, when asked, request
 * a full rebind through notifyDataSetChanged.
 */
package com.nortevio.base.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.constant.MessageType;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecyclerAdp<T> extends RecyclerView.Adapter {

    /**
     * Final and created inline, so it is never null; getItems returns this same list, and edits
     * made through it send no notification.
     */
    protected final List<T> mItems = new ArrayList<>();

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected MessageType type;

    /**
     * Needs mInflater, which stays null when the adapter was built with a null context.
     */
    protected View getItemView(ViewGroup parent) {
        return mInflater.inflate(getItemLayoutId(), parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A subclass returning 0 gets a null holder here, and getViewHolder is not called.
        if (getItemLayoutId() == 0) {
            return null;
        }
        return getViewHolder(parent, viewType);
    }

    protected abstract int getItemLayoutId();

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument; getItem
        // does no bounds check, so an index outside the list throws from List.get.
        final T item = getItem(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        setViewData(holder, item);
    }

    protected abstract void setViewData(RecyclerView.ViewHolder holder, T item);

    protected AbsRecyclerAdp(Context context) {
        this.mContext = context;
        init();
    }

    public AbsRecyclerAdp(Context context, MessageType type) {
        this.mContext = context;
        this.type = type;
        init();
    }

    protected AbsRecyclerAdp(Context context, List<T> list) {
        this.mContext = context;
        init();
        // Seeds the list without notifying; a null or empty list leaves it empty.
        addItems(list, true, false);
    }

    protected AbsRecyclerAdp(Context context, List<T> list, MessageType type) {
        this.mContext = context;
        this.type = type;
        init();
        addItems(list, true, false);
    }

    private void init() {
        if (mContext != null) {
            mInflater = LayoutInflater.from(mContext);
        }
    }

    public void setItems(List<T> list, boolean needNotify) {
        mItems.clear();
        if (list == null || list.isEmpty()) {
            if (needNotify) {
                notifyDataSetChanged();
            }
            return;
        }
        // Appends into the list just cleared, so old rows are replaced: 5 old rows and a 3-item
        // list leave 3 rows.
        addItems(list, true, needNotify);
    }

    public void clear(boolean needNotify) {
        mItems.clear();
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void addItem(T item, boolean append, boolean needNotify) {
        if (item == null) {
            return;
        }
        if (append) {
            mItems.add(item);
        } else {
            mItems.add(0, item);
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> list, boolean append, boolean needNotify) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (append) {
            mItems.addAll(list);
        } else {
            mItems.addAll(0, list);
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (mItems == null) return 0;
        return mItems.size();
    }

    public T getItem(int position) {
        if (mItems == null) return null;
        return mItems.get(position);
    }


    /**
     * Both return fixed defaults, 0 and an empty string, unless a subclass overrides them;
     * AbsRefreshFrag passes both to the presenter's loadMore.
     */
    public long getLoadMoreLong(){
        return 0L;
    }

    public String getLoadMoreTag(){
        return "";
    }

    public List<T> getItems() {
        return mItems;
    }
}
