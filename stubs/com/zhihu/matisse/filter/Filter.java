// Replacement for Matisse (com.zhihu.android:matisse, not served): a rule a picked item must pass.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

public abstract class Filter {
    /** @return why the item can't be picked, or null if it can */
    public abstract String filter(Context context, Item item);
}
