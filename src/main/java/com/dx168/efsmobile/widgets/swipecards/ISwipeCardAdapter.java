/*
 * Pairs a RecyclerView adapter with the list it displays, so swipe handling can reorder the data
 * and notify the adapter.
 */
package com.dx168.efsmobile.widgets.swipecards;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface ISwipeCardAdapter {
    RecyclerView.Adapter getAdapter();
    List getDatas();
}
