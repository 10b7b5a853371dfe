/*
 * Binds three views of a HotTrackingFragment's layout into that fragment's fields, and later sets
 * those fields back to null. The constructor looks up each view by id in the given source view and
 * casts it to the field's type. unbind works only once, because it drops the target reference.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotTrackingFragment_ViewBinding implements Unbinder {
    private HotTrackingFragment target;

    @UiThread
    public HotTrackingFragment_ViewBinding(HotTrackingFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from source, and the quoted field name
        // identifies the failing field in the error.
        target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotTrackingFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressWidget = null;
        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
