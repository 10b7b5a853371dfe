/*
 * Binds the fragment's eight chart fields to their views and clears them again. The constructor
 * looks up each id under the source view and casts it to the field's chart type, failing at once
 * if a view is missing or of another type. unbind nulls every field and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package com.dx168.efsmobile.stock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmBlockChart;
import com.dx168.efsmobile.chart.AlarmIndividualChart;
import com.dx168.efsmobile.chart.CapitalFlowChart;
import com.dx168.efsmobile.chart.GoldBsChart;
import com.dx168.efsmobile.chart.MakeMoneyEffectChart;
import com.dx168.efsmobile.chart.MiniMagicTdChart;
import com.dx168.efsmobile.chart.TrendVsChart;
import com.dx168.efsmobile.chart.UpAndDownTrackChart;

public class TestFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private TestFrag target;

  @UiThread
  public TestFrag_ViewBinding(TestFrag target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the lookup fails.
    target.goldBsChart = Utils.findRequiredViewAsType(source, R.id.goldBsChart, "field 'goldBsChart'", GoldBsChart.class);
    target.trendVsChart = Utils.findRequiredViewAsType(source, R.id.trendVsChart, "field 'trendVsChart'", TrendVsChart.class);
    target.alarmBlockChart = Utils.findRequiredViewAsType(source, R.id.alarmBlockChart, "field 'alarmBlockChart'", AlarmBlockChart.class);
    target.alarmIndividualChart = Utils.findRequiredViewAsType(source, R.id.alarmIndividualChart, "field 'alarmIndividualChart'", AlarmIndividualChart.class);
    target.capitalFlowChart = Utils.findRequiredViewAsType(source, R.id.capitalFlowChart, "field 'capitalFlowChart'", CapitalFlowChart.class);
    target.makeMoneyEffectChart = Utils.findRequiredViewAsType(source, R.id.makeMoneyEffectChart, "field 'makeMoneyEffectChart'", MakeMoneyEffectChart.class);
    target.upAndDownTrackChart = Utils.findRequiredViewAsType(source, R.id.upAndDownTrackChart, "field 'upAndDownTrackChart'", UpAndDownTrackChart.class);
    target.miniMagicTdChart = Utils.findRequiredViewAsType(source, R.id.miniMagicTdChart, "field 'miniMagicTdChart'", MiniMagicTdChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the stored reference can be cleared before the fields are released.
    TestFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldBsChart = null;
    target.trendVsChart = null;
    target.alarmBlockChart = null;
    target.alarmIndividualChart = null;
    target.capitalFlowChart = null;
    target.makeMoneyEffectChart = null;
    target.upAndDownTrackChart = null;
    target.miniMagicTdChart = null;
  }
}
