/*
 * Binds InfoFragment's status bar, tab group and pager into its fields and routes clicks on the
 * search icon to onSearchClicked. unbind reverses both steps. The constructor keeps the search
 * view so unbind can remove its listener, and unbind may run only once.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonStatusBar;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InfoFragment_ViewBinding implements Unbinder {
    private InfoFragment target;

    private View searchView;

    @UiThread
    public InfoFragment_ViewBinding(final InfoFragment target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredViewAsType(source, R.id.common_status_bar, "field 'statusBar'", CommonStatusBar.class);
        target.tabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tabInfo'", SegmentedGroup.class);
        target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
        // Kept so unbind can detach the click listener from this exact view.
        searchView = view;
        // ButterKnife's debouncing listener ignores a click that arrives too soon after another.
        // The NBS enter and exit calls wrap the forwarded onSearchClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onSearchClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoFragment target = this.target;
        // A repeated unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tabInfo = null;
        target.vpInfo = null;

        // Removing the listener drops the anonymous listener, which holds a reference to the
        // fragment.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
