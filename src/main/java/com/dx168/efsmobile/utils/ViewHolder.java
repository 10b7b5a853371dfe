/*
 * Caches child-view lookups per parent view in a SparseArray stored as that view's tag, so
 * repeated calls skip findViewById.
 */
package com.dx168.efsmobile.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int viewId) {
        // The tag must be empty or already this cache; any other tag object fails the cast.
        SparseArray<View> array = (SparseArray<View>) view.getTag();
        if (array == null) {
            array = new SparseArray<>();
            view.setTag(array);
        }
        View childView = array.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            array.put(viewId, childView);
        }
        return (T) childView;
    }
}
