/*
 * Binds StockTabFragment's tab layout and pager fields to views in its layout and clears them
 * again when unbound.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dx168.efsmobile.R;

public class StockTabFragment_ViewBinding implements Unbinder {
    private StockTabFragment target;

    @UiThread
    public StockTabFragment_ViewBinding(StockTabFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.vp_quotes_custome, "field 'tabViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockTabFragment target = this.target;
        // A second unbind throws because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.tabViewPager = null;
    }
}
