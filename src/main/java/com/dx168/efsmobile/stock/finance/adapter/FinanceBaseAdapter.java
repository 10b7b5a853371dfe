package com.dx168.efsmobile.stock.finance.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the finance detail lists, typed by the cell item. Rows are built by the subclass's
 * getCount and getView; rows carry no item object of their own.
 */
public abstract class FinanceBaseAdapter<T> extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
