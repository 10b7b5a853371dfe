/*
 * Binds CloudPlateChartActivity's views from a root view: the segmented group, the pager and the
 * right text view. If any of them is missing, the lookup fails at once. Clicks on the right text
 * go to onRightClicked and clicks on the back icon go to onBackClicked. unbind clears the fields
 * and listeners and may run only once.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CloudPlateChartActivity_ViewBinding implements Unbinder {
    private CloudPlateChartActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131689903;
    private View view2131689902;

    @UiThread
    public CloudPlateChartActivity_ViewBinding(CloudPlateChartActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudPlateChartActivity_ViewBinding(final CloudPlateChartActivity target, View source) {
        this.target = target;

        View view;
        target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentGroup'", SegmentedGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // tv_right is both a bound field and a click target, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'viewRight' and method 'onRightClicked'");
        target.viewRight = Utils.castView(view, R.id.tv_right, "field 'viewRight'", TextView.class);
        view2131689903 = view;
        // The debouncing listener drops further clicks that arrive in quick succession, so one tap
        // cannot open PlateListActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                  target.onRightClicked();
NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClicked'");
        view2131689902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                  target.onBackClicked();
NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudPlateChartActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segmentGroup = null;
        target.viewPager = null;
        target.viewRight = null;

        view2131689903.setOnClickListener(null);
        view2131689903 = null;
        view2131689902.setOnClickListener(null);
        view2131689902 = null;
    }
}
