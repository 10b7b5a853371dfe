/*
 * Binds the four views of an expanded child row, the mini chart and the AI or similar-kline strip,
 * onto a ChildViewHolder, and clears them again on unbind. The constructor fills the holder's
 * fields by view id from the inflated row, and unbind nulls them; unbind may run only once per
 * binding.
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

public class CustomExpandableListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so that a second unbind call can be
   * detected.
   */
  private CustomExpandableListAdapter.ChildViewHolder target;

  @UiThread
  public CustomExpandableListAdapter$ChildViewHolder_ViewBinding(
      CustomExpandableListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class; a required view that is
    // absent fails here, and the quoted field name appears in that failure message.
    target.miniAvgChart = Utils.findRequiredViewAsType(source, R.id.miniAvgChartView, "field 'miniAvgChart'", MiniAvgChart.class);
    target.llAiSimilarKline = Utils.findRequiredViewAsType(source, R.id.ll_ai_similar_kline, "field 'llAiSimilarKline'", LinearLayout.class);
    target.tvAiSimilarKline = Utils.findRequiredViewAsType(source, R.id.tv_ai_similar_kline, "field 'tvAiSimilarKline'", TextView.class);
    target.tvAiSimilarKlineDetail = Utils.findRequiredViewAsType(source, R.id.tv_ai_similar_kline_detail, "field 'tvAiSimilarKlineDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExpandableListAdapter.ChildViewHolder target = this.target;
    // Reading and nulling the target first makes a repeated unbind throw instead of silently
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miniAvgChart = null;
    target.llAiSimilarKline = null;
    target.tvAiSimilarKline = null;
    target.tvAiSimilarKlineDetail = null;
  }
}
