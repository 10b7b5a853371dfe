package com.dx168.efsmobile.information.pinnedheader;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped list adapter: each group is a header row (view type 0) followed, when expanded, by its
 * child rows (view type 1). indexMap maps an adapter position to its group and child index
 * (childIndex -1 for a header); it is rebuilt from dataList on every getItemCount, so subclasses
 * may edit dataList in place before notifying. Header rows are the pinned positions.
 */
public abstract class RecyclerExpandBaseAdapter<T, S, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_CHILD = 1;

    protected List<ExpandGroupItemEntity<T, S>> dataList = new ArrayList<>();
    protected SparseArray<ExpandGroupIndexEntity> indexMap = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public void setData(List<? extends ExpandGroupItemEntity> list) {
        dataList = list == null ? new ArrayList<>() : (List<ExpandGroupItemEntity<T, S>>) (List) list;
        notifyDataSetChanged();
    }

    private int buildIndexMap() {
        indexMap.clear();
        int position = 0;
        for (int g = 0; g < dataList.size(); g++) {
            ExpandGroupItemEntity<T, S> group = dataList.get(g);
            indexMap.put(position++, new ExpandGroupIndexEntity(g, -1));
            if (group.expand && group.childList != null) {
                for (int c = 0; c < group.childList.size(); c++) {
                    indexMap.put(position++, new ExpandGroupIndexEntity(g, c));
                }
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return buildIndexMap();
    }

    @Override
    public int getItemViewType(int position) {
        if (indexMap.size() == 0) buildIndexMap();
        ExpandGroupIndexEntity entity = indexMap.get(position);
        if (entity == null) return -1;
        return entity.childIndex < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    public boolean isPinnedPosition(int position) {
        return position >= 0 && getItemViewType(position) == VIEW_TYPE_GROUP;
    }

    public static class ExpandGroupItemEntity<T, S> {
        public boolean expand;
        public T parent;
        public List<S> childList;
    }

    public static class ExpandGroupIndexEntity {
        public int groupIndex;
        public int childIndex;

        public ExpandGroupIndexEntity(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }
}
