package com.dx168.efsmobile.quote.adapter;

import android.content.Context;

import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter (swappable for drag sorting) with an optional selection mode. Selection follows the
 * items, so it survives swaps; a removed item leaves the selection.
 */
public abstract class BaseAdapter<T> extends ArrayAdapter<T> {

    public static final int SELECT_TYPE_NONE = -1;
    public static final int SELECT_TYPE_UNSELECTED = 0;
    public static final int SELECT_TYPE_SELECTED = 1;

    protected final Context context;
    private boolean selectedMode;
    private final List<T> selected = new ArrayList<>();

    public BaseAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        if (!selectedMode) selected.clear();
        notifyDataSetChanged();
    }

    public boolean getItemSelected(int position) {
        return selected.contains(getItem(position));
    }

    public int getItemViewSelectType(int position) {
        if (!selectedMode) return SELECT_TYPE_NONE;
        return getItemSelected(position) ? SELECT_TYPE_SELECTED : SELECT_TYPE_UNSELECTED;
    }

    public void selected(int position) {
        T item = getItem(position);
        if (!selected.contains(item)) selected.add(item);
        notifyDataSetChanged();
    }

    public void invertSelected(int position) {
        T item = getItem(position);
        if (!selected.remove(item)) selected.add(item);
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(getItems());
        notifyDataSetChanged();
    }

    /**
     * Flips every item: selected ones become unselected and the others selected.
     */
    public void invertAll() {
        List<T> inverted = new ArrayList<>();
        for (T item : getItems()) {
            if (!selected.contains(item)) inverted.add(item);
        }
        selected.clear();
        selected.addAll(inverted);
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return !getItems().isEmpty() && getSelected().size() == getItems().size();
    }

    /**
     * Selected items in list order, as a new ArrayList.
     */
    public List<T> getSelected() {
        ArrayList<T> list = new ArrayList<>();
        for (T item : getItems()) {
            if (selected.contains(item)) list.add(item);
        }
        return list;
    }

    @Override
    public boolean remove(Object object) {
        selected.remove(object);
        return super.remove(object);
    }

    @Override
    public void clear() {
        selected.clear();
        super.clear();
    }
}
