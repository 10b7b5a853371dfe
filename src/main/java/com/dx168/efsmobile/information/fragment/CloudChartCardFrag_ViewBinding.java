/*
 * Connects the fragment's inflated layout to its title field and its click handler using
 * ButterKnife. The constructor finds the title view and two clickable views, and points both
 * clicks at the same onViewClicked. Each click is wrapped in click tracing enter and exit calls.
 * unbind undoes all of this and may run only once.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CloudChartCardFrag_ViewBinding implements Unbinder {
  private CloudChartCardFrag target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131690410;

  private View view2131690577;

  @UiThread
  public CloudChartCardFrag_ViewBinding(final CloudChartCardFrag target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing, and its message names the field or
    // method that needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2131690410 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps starts the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cover, "method 'onViewClicked'");
    view2131690577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudChartCardFrag target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;

    view2131690410.setOnClickListener(null);
    view2131690410 = null;
    view2131690577.setOnClickListener(null);
    view2131690577 = null;
  }
}
