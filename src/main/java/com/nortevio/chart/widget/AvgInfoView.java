/*
 * Marker for the intraday average chart. On each highlight it makes the top info view visible and
 * refreshes both it and the latest quote view with the highlighted entry; both views come from the
 * owning AvgChartView. It sits marginTop pixels down with no horizontal shift.
 */
package com.nortevio.chart.widget;

import android.view.View;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.LatestQuoteView;

/**
 * 股票均线价格信息view
 */
public class AvgInfoView extends MarkerView {
  private final AvgChartView avgChartView;
  private final float marginTop;
  private AvgTopInfoView avgTopInfoView;
  private LatestQuoteView latestQuoteView;

  public AvgInfoView(AvgChartView avgChartView, float marginTop) {
    super(avgChartView.getContext(), R.layout.widget_avg_info);
    this.avgChartView = avgChartView;
    this.marginTop = marginTop;
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight, float[] bollValue) {
    // Looked up from the chart on each call until a non-null view comes back, then cached.
    if (avgTopInfoView == null) {
      avgTopInfoView = avgChartView.getAvgTopInfoView();
    }
    if (avgTopInfoView != null) {
      ViewUtils.setVisibility(avgTopInfoView, View.VISIBLE);
      avgTopInfoView.refreshContent(e, avgChartView, bollValue);
    }
    if (latestQuoteView == null) {
      latestQuoteView = avgChartView.getLatestQuoteView();
    }
    if (latestQuoteView != null) {
      latestQuoteView.refreshAvgTop(e, avgChartView);
    }
  }

  @Override
  public int getYOffset() {
    // Truncated to whole pixels, so 12.7 gives 12.
    return (int) marginTop;
  }

  @Override
  public int getXOffset() {
    return 0;
  }
}
