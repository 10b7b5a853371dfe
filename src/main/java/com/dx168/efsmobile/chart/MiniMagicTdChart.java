/*
 * Shows a compact daily candlestick chart for one contract with a fixed index name. The axes and
 * legend are hidden, and an info view sits above the chart for highlight details. Inflation binds
 * the chart and the info view, and parseArgument sets the line type and index name, builds the tap
 * listener and styles the chart. start then subscribes for data. Each update for the current quote
 * goes to updateKlineChart, which redraws, appends or prepends according to the query type.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.renderer.HighlightType;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.view.AbsChartView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.highlightinfo.MiniMagicTdInfoView;
import com.dx168.efsmobile.chart.view.MiniMagicTdKlineChartView;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

public class MiniMagicTdChart extends AbsChartView {

  private MiniMagicTdKlineChartView mainKlineChartView;
  private KlineChartGestureListener klineGestureListener;

  /**
   * Set in parseArgument. It is passed to updateChartView as the label to draw and sent as the
   * main kline index when the detail page opens.
   */
  private String mainKlineIndex;

  public MiniMagicTdChart(@NonNull Context context) {
    this(context, null);
  }

  public MiniMagicTdChart(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MiniMagicTdChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Gives the chart the info view from the same layout as its top info view, so highlight details
   * have a target before any data arrives.
   */
  @Override protected void stepAllViews(View containView) {
    mainKlineChartView = (MiniMagicTdKlineChartView) containView.findViewById(R.id.mainKlineChartView);
    MiniMagicTdInfoView miniMagicTdInfoView = (MiniMagicTdInfoView) containView.findViewById(R.id.miniMagicTdInfoView);
    mainKlineChartView.setKlineTopInfoView(miniMagicTdInfoView);
  }

  /**
   * The listener must exist before initMainKLineChartView, which registers it on the chart.
   */
  @Override protected void parseArgument() {
    lineType = LineType.k1d;
    mainKlineIndex = "神奇九转";
    initListener();
    initMainKLineChartView();
  }

  private void initListener() {
    klineGestureListener = new KlineChartGestureListener(45) {
      // A tap while a highlight is showing calls setShowingHighlight; otherwise it opens the quote
      // detail page for this contract on the daily line with mainKlineIndex as the main kline
      // index.
      @Override public void onChartSingleTapped(MotionEvent me, int lastPerformedTouchIndex) {
        if (isShowingHighlight()) {
          setShowingHighlight();
        } else {
          NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
              "CONTRACT_MARKET", market,
              "CONTRACT_CODE", contractCode,
              "CONTRACT_LINE_TYPE", LineType.k1d.value,
              "INDEX_MAIN_KLINE",
              mainKlineIndex));
        }
      }
    };
  }

  /**
   * Ignores updates whose market, code or line type differ from the current quote.
   */
  @Override protected void updateChart(String market, String code, LineType lineType, QueryType queryType) {
    if (!isCurrentQuoteWithLineType(market, code, lineType)) {
      return;
    }
    updateKlineChart(queryType);
  }

  protected void initMainKLineChartView() {
    ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

    mainKlineChartView.setDrawIndexLabel(false);
    mainKlineChartView.setMaxVisibleValueCount(0);
    mainKlineChartView.setDrawBorders(true);
    mainKlineChartView.setDescription("");

    mainKlineChartView.setBorderWidth(0.5f);
    mainKlineChartView.setBorderColor(kline.border_color);

    mainKlineChartView.setGridBackgroundColor(kline.background);

    mainKlineChartView.setViewPortOffsets(0, 0, 0, 0);//set main chart view size
    mainKlineChartView.getAxisRight().setEnabled(false);
    mainKlineChartView.getXAxis().setEnabled(false);

    mainKlineChartView.getLegend().setEnabled(false);
    // Highlights use a vertical line only. Together with the hidden axes and legend, the chart
    // shows just the series.
    mainKlineChartView.setHighlightType(HighlightType.VERTICAL_LINE);

    mainKlineChartView.setOnChartGestureListener(klineGestureListener);
    klineGestureListener.registerObserver(mainKlineChartView);

    // The left axis is hidden, but its range settings are still set here: no forced zero baseline,
    // and 22 of extra space at the top and bottom.
    YAxis leftAxis = mainKlineChartView.getAxisLeft();
    leftAxis.setStartAtZero(false);
    leftAxis.setEnabled(false);
    leftAxis.setSpaceBottom(22);
    leftAxis.setSpaceTop(22);
  }

  /**
   * Only a NORMAL query clears the chart, so an empty FUTURE or HISTORY result keeps what is
   * drawn.
   */
  protected void resetKlineChartView(QueryType type) {
    if (QueryType.NORMAL == type) {
      mainKlineChartView.clear();
    }
  }

  protected void updateKlineChart(QueryType queryType) {
    if(mainKlineChartView == null) {
      Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
      return;
    }
    // An average line type is logged and skipped without touching the chart.
    if (LineType.isAvg(lineType)) {
      Log.d(TAG, "wrong LineType!");
      return;
    }

    QuoteDataProvider dataProvider =
        QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
    if (dataProvider.isEmpty()) {
      resetKlineChartView(queryType);
      return;
    }

    // NORMAL resets the size and the chart, then does a full redraw. FUTURE grows the size and
    // appends from the previous size with no redraw. HISTORY adjusts the size for prepended bars
    // and redraws. Other types do nothing.
    if (queryType == QueryType.NORMAL) {
      klineGestureListener.initDataSize(dataProvider.getDataSize());

      if (mainKlineChartView == null) return;
      mainKlineChartView.resetChartView();
    } else if (queryType == QueryType.FUTURE) {
      int previousDataSize = klineGestureListener.getDataSize();
      klineGestureListener.fixDataSizeForFuture(dataProvider.getDataSize());

      if (mainKlineChartView != null) {
        mainKlineChartView.notifyHasLatestData(previousDataSize, market, contractCode, lineType, klineServiceType);
      }
      return;
    }else if (queryType == QueryType.HISTORY) {
      klineGestureListener.fixDataSizeForHistory(dataProvider.getDataSize());

      if(mainKlineChartView == null) {
        return;
      }
    } else {
      return;
    }
    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
        klineGestureListener.getEndIndex(), mainKlineIndex,
        lineType,
        market,
        contractCode,
        klineServiceType);
  }

  /**
   * Sets market and code before subscribing, because updates read them to find the data provider.
   */
  public void start(String market, String code) {
    this.market = market;
    this.contractCode = code;
    subscriberCompleteCallback();
  }

  @Override protected int getFragLayoutId() {
    return R.layout.lay_minimagictd_chart;
  }

  /**
   * Overrides View.isShown so any visibility check sees this view as shown.
   */
  @Override
  public boolean isShown() {
    return true;
  }
}
