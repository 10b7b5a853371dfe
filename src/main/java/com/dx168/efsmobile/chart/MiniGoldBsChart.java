/*
 * Shows a small daily candlestick chart for one contract with a fixed index label and no axis
 * labels along the bottom. Inflation binds the chart view, and parseArgument fixes the line type,
 * builds the gesture listener and styles the chart. start then subscribes for data. Each update
 * passes through updateChart, which drops other quotes, and then updateKlineChart, which redraws,
 * appends or prepends depending on the query type. Drag paging reaches onQueryHistory. A failed
 * query is reclassified so the history switch and the chart clearing stay consistent with the data
 * already cached.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

public class MiniGoldBsChart extends AbsChartView
    implements IPagingListener {

  /**
   * Bound in stepAllViews from the inflated layout; all chart styling and redraws below go through
   * it, and updateKlineChart checks it for null before use.
   */
  private MainKlineChartView mainKlineChartView;
  /**
   * Created in initListener with a window of 45 points; it tracks the data size and the visible
   * start and end indexes that updateKlineChart passes to the chart.
   */
  private KlineChartGestureListener klineGestureListener;

  public MiniGoldBsChart(@NonNull Context context) {
    this(context, null);
  }

  public MiniGoldBsChart(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MiniGoldBsChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void stepAllViews(View containView) {
    stubNetReminder = (ViewStub) containView.findViewById(R.id.stub_net_reminder);
    mainKlineChartView = (MainKlineChartView) containView.findViewById(R.id.mainKlineChartView);
  }

  /**
   * The listener is built before the chart is styled, because initMainKLineChartView hands
   * klineGestureListener to the chart and would hand it null in the other order.
   */
  @Override protected void parseArgument() {
    lineType = LineType.k1d;
    initListener();
    initMainKLineChartView();
  }

  /**
   * Market and code are set before subscribing, since the update path reads them to look up the
   * data provider and to filter incoming data by quote.
   */
  public void start(String market, String code) {
    this.market = market;
    this.contractCode = code;
    subscriberCompleteCallback();
  }


  private void initListener() {
    klineGestureListener = new KlineChartGestureListener(45) {
      @Override public void onChartSingleTapped(MotionEvent me, int lastPerformedTouchIndex) {
        // A tap while a highlight is showing calls setShowingHighlight instead of navigating;
        // otherwise it opens the quote detail page for this contract on the daily line, passing
        // the index label as the main kline index.
        if (isShowingHighlight()) {
          setShowingHighlight();
        } else {
          NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
              "CONTRACT_MARKET", market,
              "CONTRACT_CODE", contractCode,
              "CONTRACT_NAME", contractName,
              "CONTRACT_LINE_TYPE", LineType.k1d.value,
              "INDEX_MAIN_KLINE",
              "黄金BS点"));
        }
      }

      @Override public void onChartLongPressed(MotionEvent me) {

      }

      @Override public void onChartDragging(MotionEvent me, BarLineChartBase lineChart) {

      }
    };
    // Makes this view the paging listener, so gestures reach onQueryHistory and onQueryFuture.
    klineGestureListener.setPagingListener(this);
  }

  protected void initMainKLineChartView() {
    ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

    mainKlineChartView.setDrawIndexLabel(false);
    mainKlineChartView.setMaxVisibleValueCount(0);
    mainKlineChartView.setDrawBorders(true);
    mainKlineChartView.setDescription("");
    mainKlineChartView.getAxisRight().setEnabled(false);

    mainKlineChartView.getLegend().setEnabled(false);

    mainKlineChartView.setDrawHighLowValue(false);
    mainKlineChartView.setBorderWidth(0.5f);
    mainKlineChartView.setBorderColor(kline.border_color);

    mainKlineChartView.setGridBackgroundColor(kline.background);

    mainKlineChartView.setViewPortOffsets(0, 0, 0, 0);//set main chart view size
    mainKlineChartView.setOnChartGestureListener(klineGestureListener);

    // Uses the same 45 that sizes the gesture listener's window, so the transformer and the
    // listener agree on how many points fill the chart.
    mainKlineChartView.getTransformer(YAxis.AxisDependency.LEFT)
        .setDataNumber(45);

    // Lets the listener push visible-range changes to the chart.
    klineGestureListener.registerObserver(mainKlineChartView);

    XAxis xAxis = mainKlineChartView.getXAxis();
    xAxis.setSpaceBetweenLabels(0);
    xAxis.setDrawLabels(false);
    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);

    YAxis leftAxis = mainKlineChartView.getAxisLeft();
    leftAxis.setLabelCount(5);

    leftAxis.setXOffset(0);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
    leftAxis.setStartAtZero(false);

    leftAxis.setTextColor(kline.axis_label_color);
    leftAxis.setTextSize(kline.axis_label_size);
    leftAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
    leftAxis.setDrawAxisLine(false); // no axis line
    leftAxis.setGridLineWidth(0.5f);
    leftAxis.setGridColor(kline.grid_color);
    leftAxis.setSpaceTop(15);
    leftAxis.setSpaceBottom(15);
  }

  @Override protected int getFragLayoutId() {
    return R.layout.lay_mini_gold_bs_chart;
  }

  /**
   * Older data is loaded only when a data center exists and reports that it can fetch history; the
   * progress bar is shown just before the fetch starts.
   */
  @Override public void onQueryHistory() {
    if(quoteDataCenter == null) {
      return;
    }
    if (!quoteDataCenter.canFetchHistory()) {
      //can not fetch data from network
      return;
    }
    this.processProgressBar(true);
    quoteDataCenter.fetchHistory();
  }

  @Override public void onQueryFuture() {

  }

  @Override public void processErrorResponse(Throwable t, String market, String contractCode,
      LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
    // HISTORY stays HISTORY; any other type becomes NORMAL if the provider holds no data and
    // FUTURE if it does. For example, a failed NORMAL refresh with cached bars becomes FUTURE, so
    // resetKlineChartView leaves the drawn chart in place.
    QueryType currentType = queryType==QueryType.HISTORY? QueryType.HISTORY:
        (QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty()?
                QueryType.NORMAL:QueryType.FUTURE);
    super.processErrorResponse(t, market, contractCode, lineType, currentType, klineServiceType);
    // After a failed history page the history switch is turned back on, so a later drag can
    // request that page again.
    enableFetchHistoryIfNeed(currentType);
    resetKlineChartView(currentType);
  }


  private void enableFetchHistoryIfNeed(QueryType queryType) {
    if (queryType == QueryType.HISTORY) {
      //enable fetch history
      SwitcherOfQueryHistory.getInstance().setCanFetch(true);
    }
  }


  /**
   * Overrides View.isShown, which normally checks the visibility of this view and its ancestors,
   * so every caller sees this chart as shown.
   */
  @Override public boolean isShown() {
    return true;
  }

  protected void updateKlineChart(QueryType queryType) {
    if(mainKlineChartView == null) {
      Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
      return;
    }

    QuoteDataProvider dataProvider =
        QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
    // With no data the chart is cleared only for a NORMAL query; FUTURE and HISTORY keep whatever
    // is drawn.
    if (dataProvider.isEmpty()) {
      resetKlineChartView(queryType);
      return;
    }

    // NORMAL resets the listener's size and the chart before a full redraw. FUTURE grows the size
    // and lets the chart append from previousDataSize, skipping the redraw below. HISTORY adjusts
    // the size for prepended bars and then redraws. Any other type does nothing.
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

      if(mainKlineChartView == null) return;
    } else {
      return;
    }
    // Draws the window between the listener's start and end indexes, labelled with the index name.
    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
        klineGestureListener.getEndIndex(), "黄金BS点",
            lineType, market, contractCode, klineServiceType);
  }

  protected void resetKlineChartView(QueryType type) {
    if (QueryType.NORMAL == type) {
      mainKlineChartView.clear();
    }
  }

  /**
   * Synchronized on this view; updates for any market, code or line type other than the current
   * one are dropped before reaching the chart.
   */
  @Override protected synchronized void updateChart(String market, String code,
      LineType lineType, QueryType queryType) {
    if (!isCurrentQuoteWithLineType(market, code, lineType)) {
      return;
    }
    updateKlineChart(queryType);
  }
}
