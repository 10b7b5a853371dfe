/*
 * Binds the views of a RiskWarnPieChart.HolderView from an inflated layout and later releases
 * them. The constructor looks up each required view by id and assigns it to the holder's fields,
 * with the three legend text views gathered into one list in high, low and no-risk order. unbind
 * clears the stored holder before the fields, so a second call throws instead of running again.
 */
package com.dx168.efsmobile.stock.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class RiskWarnPieChart$HolderView_ViewBinding implements Unbinder {
  private RiskWarnPieChart.HolderView target;

  @UiThread
  public RiskWarnPieChart$HolderView_ViewBinding(RiskWarnPieChart.HolderView target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.entryMarketPieChart, "field 'chart'", EntryMarkerPieChat.class);
    target.consLegend = Utils.findRequiredViewAsType(source, R.id.cons_legend, "field 'consLegend'", ConstraintLayout.class);
    target.rlRiskItem = Utils.findRequiredViewAsType(source, R.id.rl_risk_item, "field 'rlRiskItem'", RecyclerView.class);
    target.legendTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_high_risk, "field 'legendTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_lower_risk, "field 'legendTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_no_risk, "field 'legendTvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskWarnPieChart.HolderView target = this.target;
    // A null target means unbind already ran, and throwing here keeps a repeated call from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.consLegend = null;
    target.rlRiskItem = null;
    target.legendTvs = null;
  }
}
