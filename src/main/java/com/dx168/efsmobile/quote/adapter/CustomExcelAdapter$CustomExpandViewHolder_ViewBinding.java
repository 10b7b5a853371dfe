/*
 * Binds the four view fields of the expanded custom-list holder to views found by id in its
 * inflated layout, and clears them again on unbind. The constructor fills the fields before the
 * holder uses them. Unbind can run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MiniAvgChart;

public class CustomExcelAdapter$CustomExpandViewHolder_ViewBinding implements Unbinder {
  private CustomExcelAdapter.CustomExpandViewHolder target;

  @UiThread
  public CustomExcelAdapter$CustomExpandViewHolder_ViewBinding(
      CustomExcelAdapter.CustomExpandViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change fails here, at construction.
    target.miniAvgChart = Utils.findRequiredViewAsType(source, R.id.miniAvgChartView, "field 'miniAvgChart'", MiniAvgChart.class);
    target.llAiSimilarKline = Utils.findRequiredViewAsType(source, R.id.ll_ai_similar_kline, "field 'llAiSimilarKline'", LinearLayout.class);
    target.tvAiSimilarKline = Utils.findRequiredViewAsType(source, R.id.tv_ai_similar_kline, "field 'tvAiSimilarKline'", TextView.class);
    target.tvAiSimilarKlineDetail = Utils.findRequiredViewAsType(source, R.id.tv_ai_similar_kline_detail, "field 'tvAiSimilarKlineDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExcelAdapter.CustomExpandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miniAvgChart = null;
    target.llAiSimilarKline = null;
    target.tvAiSimilarKline = null;
    target.tvAiSimilarKlineDetail = null;
  }
}
