/*
 * Connects CustomSceneFragment's annotated fields to the views in its layout by id, and connects
 * the add-custom view to onAddCustomClicked through a debounced click listener with click-tracing
 * calls around it. The constructor fails if any of the seven required views is missing or has the
 * wrong type. unbind clears every field and the listener, and throws if it is called a second
 * time.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.CustomSceneChart;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomSceneFragment_ViewBinding implements Unbinder {
  private CustomSceneFragment target;

  /**
   * Holds the clickable add-custom view so unbind can detach its listener.
   */
  private View view2131690316;

  @UiThread
  public CustomSceneFragment_ViewBinding(final CustomSceneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist with the stated class; the quoted field name appears in
    // the error if it does not.
    target.customSceneChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'customSceneChart'", CustomSceneChart.class);
    target.pbChart = Utils.findRequiredViewAsType(source, R.id.pb_chart, "field 'pbChart'", ProgressBar.class);
    target.sqvIndex = Utils.findRequiredViewAsType(source, R.id.sqv_index, "field 'sqvIndex'", SimpleQuoteView.class);
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_add_custom_hint, "field 'tvHint'", TextView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_custom, "method 'onAddCustomClicked'");
    view2131690316 = view;
    // Debouncing drops repeated rapid clicks, so a double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onAddCustomClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSceneFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customSceneChart = null;
    target.pbChart = null;
    target.sqvIndex = null;
    target.rvCards = null;
    target.tvHint = null;
    target.llGuide = null;
    target.emptyLayout = null;

    // Detaching the listener releases the listener's reference to the fragment.
    view2131690316.setOnClickListener(null);
    view2131690316 = null;
  }
}
