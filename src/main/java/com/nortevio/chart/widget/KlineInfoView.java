/*
 * Marker for the main K-line chart. On each highlight it makes the K-line top info view visible
 * and refreshes it with the entry and the bollValue array, then updates the latest quote view;
 * both views come from the MainKlineChartView. Its offset places it marginTop pixels down with no
 * horizontal shift.
 */
package com.nortevio.chart.widget;

import android.view.View;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.view.LatestQuoteView;
import com.nortevio.chart.view.MainKlineChartView;

/**
 * K线顶部数据
 */
public class KlineInfoView extends MarkerView {
  private final MainKlineChartView mainKlineChartView;
  private final float marginTop;
  private KlineTopInfoView klineTopInfoView;
  private LatestQuoteView latestQuoteView;

  public KlineInfoView(MainKlineChartView mainKlineChartView, float marginTop) {
    super(mainKlineChartView.getContext(), R.layout.widget_kline_info);
    this.mainKlineChartView = mainKlineChartView;
    this.marginTop = marginTop;
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight, float[] bollValue) {
    // Fetched from the chart until it returns non-null, then kept. While the chart has no such
    // view, that refresh is skipped.
    if (klineTopInfoView == null) {
      klineTopInfoView = mainKlineChartView.getKlineTopInfoView();
    }

    if (klineTopInfoView != null) {
      ViewUtils.setVisibility(klineTopInfoView, View.VISIBLE);
      klineTopInfoView.refreshContent(e, mainKlineChartView, bollValue);
    }
    if (latestQuoteView == null) {
      latestQuoteView = mainKlineChartView.getLatestQuoteView();
    }
    if (latestQuoteView != null) {
      latestQuoteView.refreshKlineTop(e, mainKlineChartView);
    }
  }

  @Override
  public int getYOffset() {
    // marginTop is truncated to whole pixels.
    return (int) marginTop;
  }

  @Override
  public int getXOffset() {
    return 0;
  }
}
