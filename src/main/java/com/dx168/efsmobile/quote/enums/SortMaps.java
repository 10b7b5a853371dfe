/*
 * Maps a header view id to a SortTypes value. Only PRICE and RANGE are covered, and getSortMaps
 * returns null for any other id, so callers must check for null.
 */
package com.dx168.efsmobile.quote.enums;

import com.dx168.efsmobile.R;

public enum SortMaps {
    PRICE(R.id.tv_new_price, SortTypes.PRICE),
    RANGE(R.id.tv_profit_range, SortTypes.RANGE);
    int viewId;
    public SortTypes mSortTypes;

    SortMaps(int viewId, SortTypes sortTypes) {
        this.viewId = viewId;
        this.mSortTypes = sortTypes;
    }

    public static SortMaps getSortMaps(int id) {
        for (SortMaps sortMaps : SortMaps.values()) {
            if (sortMaps.viewId == id) {
                return sortMaps;
            }
        }
        return null;
    }
}
