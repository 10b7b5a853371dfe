/*
 * Draws the main candlestick chart. buildChartData cuts the quote list to the visible [startIndex,
 * endIndex) window and turns it into candle entries plus the selected index lines, and for "黄金通道"
 * it restyles those lines into filled bands. On each draw, onDrawExtra adds the permission-gated
 * overlay of the selected VIP index, then the index labels. Touch highlights draw a price label
 * and a time label, remember the touched candle and pass a quote position to the optional
 * cyqListener. All overlay renderers share the left-axis transformer, so they map prices on the
 * same scale as the candles.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.listener.ICyqListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.renderer.BdwRenderer;
import com.nortevio.chart.renderer.DkqsRenderer;
import com.nortevio.chart.renderer.GoldBsRenderer;
import com.nortevio.chart.renderer.MagicTdRenderer;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.widget.KlineInfoView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.nortevio.data.quote.GoldBsData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MainKlineChartView extends BaseKlineChartView {
  private static final String X_VALUE_PATTERN_DK = "yyyy/MM/dd";
  private static final String X_VALUE_PATTERN_MK = "yyyy/MM/dd HH:mm";
  /**
   * Optional; it is told about highlights and drags only when it is non-null.
   */
  public ICyqListener cyqListener;
  /**
   * The entry most recently passed to drawHighlightLabel, or one set from outside through
   * setCandleEntry.
   */
  private CandleEntry candleEntry;
  /**
   * Built with 0 digits, but updateLeftAxis installs the withDigits(2) variant as the axis
   * formatter.
   */
  private final DefaultYAxisValueFormatter leftAxisValueFormatter = new DefaultYAxisValueFormatter(0);//左侧y轴保留小数点位数



  protected KlineTopInfoView klineTopInfoView = null;
  private LatestQuoteView latestQuoteView = null;

  private final GoldBsRenderer goldBsRenderer;
  protected MagicTdRenderer magicTdRenderer;
  private final BdwRenderer bdwRenderer;
  private final DkqsRenderer dkqsRenderer;

  public MainKlineChartView(Context context) {
    this(context, null);
  }

  public MainKlineChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainKlineChartView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // The whole view is rendered in software instead of a hardware layer.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // Every overlay renderer gets the left-axis transformer because the candle data set is bound
    // to the LEFT axis, so overlay marks line up with the candles.
    Transformer mLeftTrans = getTransformer(YAxis.AxisDependency.LEFT);
    goldBsRenderer = new GoldBsRenderer(context, mLeftTrans);
    magicTdRenderer = new MagicTdRenderer(context, mLeftTrans);
    bdwRenderer = new BdwRenderer(context,mLeftTrans);
    dkqsRenderer = new DkqsRenderer(context,mLeftTrans);
  }

  public void setCyqListener(ICyqListener cyqListener) {
    this.cyqListener = cyqListener;
  }

  @Override
  protected CombinedData buildChartData(int startIndex, int endIndex) {
    // The full list is passed to buildLineData, which gets the window bounds separately, while
    // buildCandleData slices it itself.
    List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();
    CandleData candleData = buildCandleData(quoteDataList, startIndex, endIndex);
    CombinedData combinedData = new CombinedData(candleData.getXVals());

    LineData lineData = buildLineData(startIndex, endIndex, IndexFactory.getIndexLine(indexName), quoteDataList);
    combinedData.setData(candleData);
    combinedData.setData(lineData);

    // The band styling runs only for this index and only when the user has its permission;
    // otherwise the lines keep their default style.
    if(TextUtils.equals("黄金通道", indexName)){
      if(hasPermission(indexName)) {

        // The trend line is drawn dashed, with 10-unit dashes and 10-unit gaps starting at phase
        // 0.
        LineDataSet lineDataSet = lineData.getDataSetByLabel("趋势线", false);
        if (lineDataSet != null) {
          lineDataSet.setLineWidth(1f);
          lineDataSet.enableDashedLine(10f, 10f, 0f);
        }

        lineDataSet = lineData.getDataSetByLabel("U1", false);
        if(lineDataSet != null) {
          lineDataSet.setLineWidth(1f);
        }
        lineDataSet = lineData.getDataSetByLabel("U2", false);
        if(lineDataSet != null) {
          lineDataSet.setLineWidth(1f);
          // The area between U2 and U1 is filled light green, and the area between L1 and L2 light
          // red, so the two outer bands show as shaded strips.
          lineDataSet.setDrawFilled(true);
          lineDataSet.setDrawFilledToLineLabel("U1");
          lineDataSet.setFillColor(Color.parseColor("#d2efd5"));
        }
        lineDataSet = lineData.getDataSetByLabel("L1", false);
        if(lineDataSet != null) {
          lineDataSet.setLineWidth(1f);
          lineDataSet.setDrawFilled(true);
          lineDataSet.setDrawFilledToLineLabel("L2");
          lineDataSet.setFillColor(Color.parseColor("#fecfd2"));
        }
        lineDataSet = lineData.getDataSetByLabel("L2", false);
        if(lineDataSet != null) {
          lineDataSet.setLineWidth(1f);
        }
        combinedData.setData(lineData);
      }
    }
    return combinedData;
  }

  /******************************************************
   *                        override
   *******************************************************/

  /**
   * draw left or right label and bottom label
   */

  @Override
  public void drawHighlightLabel(Canvas canvas, CandleEntry entry, float xPos, float yPos) {
    // Remembers the touched candle so getCandleEntry returns the current selection.
    this.candleEntry = entry;
    // The side label is the close to two decimals, for example a close of 3.1 gives "3.10".
    String leftLabel = DataHelper.format("%.02f", entry.getClose());
    highlightLabelRenderer.drawLeftOrRightHighlightLabel(canvas, xPos, yPos, leftLabel);

    if (drawBottomLabel) {
      // Lines that pass isRZYJN get a date-only label, and other lines get month, day and time
      // without the year.
      String pattern = LineType.isRZYJN(lineType) ? X_VALUE_PATTERN_DK : "MM/dd HH:mm";
      DateTime dateTime = entry.getDateTime();
      String bottomLabel = DateUtils.format(pattern, dateTime.toDate());
      highlightLabelRenderer.drawBottomHighlightLabel(canvas, xPos, Float.NaN, bottomLabel, getHeight());
    }
  }

  @Override
  protected void init() {
    // Candles come first in the draw order, so index lines are painted on top of them. The order
    // is set before super.init() runs.
    setDrawOrder(new CombinedChart.DrawOrder[] {
        CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE
    });
    super.init();
    // The marker view is given the baseline of the first index label, so its layout starts from
    // the same height.
    setMarkerView(new KlineInfoView(this, calculateLabelIndexHeight()));

  }

  /**
   * 指标线Label高度
   * first label's y position
   */
  protected float calculateLabelIndexHeight() {
    // The result is the chart's top offset plus a 10-pixel margin plus the height of "A" in the
    // left axis's font. For example, an offset of 20 and a text height of 12 give 42.
    float offset = 10f;
    float chartTop = mViewPortHandler.offsetTop() + offset;
    Paint paintForMeasureHeight = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintForMeasureHeight.setTypeface(mAxisLeft.getTypeface());
    paintForMeasureHeight.setTextSize(mAxisLeft.getTextSize());
    return Utils.calcTextHeight(paintForMeasureHeight, "A") + chartTop;
  }

  private boolean hasPermission(String indexName) {
    // The index name is mapped to a function name first, and permission is checked against that.
    return UserPermissionHelper.hasPermission(context, IndexHelper.getFuncNameByIndexName(indexName));
  }

  protected void drawVipIndex(Canvas canvas, int startIndex, int endIndex) {
    // Non-VIP indexes return at once, and VIP indexes also need permission before any overlay is
    // drawn.
    if(!IndexHelper.isVipIndex(indexName)){
      return;
    }

      if(!hasPermission(indexName)){
        return;
      }

      // "筹码分布" and "黄金通道" draw nothing here. The channel is drawn through the line data built in
      // buildChartData.
      switch (indexName){
        case "神奇九转":
          magicTdRenderer.drawMagicTdData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
          break;
        case "波段王":
          bdwRenderer.drawBdwData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
          break;
        case "DK趋势":
          dkqsRenderer.drawDkqsData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
          break;
        case "黄金BS点":
            // The buy and sell points are fetched on every draw, keyed by the current market,
            // contract code and line type.
            List<GoldBsData> buyOrSellDataList = GoldBsProviderFactory
                      .getDataProvider(market, contractCode, lineType)
                      .getGoldBsList();
          goldBsRenderer.drawGoldBsData(canvas, getDataProvider().getQuoteDataList(), buyOrSellDataList, startIndex, endIndex);
          break;
        case "筹码分布":
          break;
        case "黄金通道":
          break;
      }

  }


  /**
   * VIP指标和指标Label的渲染
   * @param canvas
   */
  @Override
  protected void onDrawExtra(Canvas canvas) {
    // Nothing extra is drawn until data exists. The VIP overlay is drawn before the labels, so the
    // labels stay on top.
    if (mDataNotSet) return;
    drawVipIndex(canvas, startIndex, endIndex);
    drawIndexLabel(canvas, startIndex, endIndex);
  }


  @Override
  protected void updateLeftAxis() {
    getAxisLeft().setValueFormatter(leftAxisValueFormatter.withDigits(2));
  }

  @Override
  protected boolean isValidLineData(IndexLineData indexLineData, int index) {
    // Zero is treated like NaN, as a missing point, so an index value of exactly 0 is not drawn.
    return !Float.isNaN(indexLineData.data[index]) && indexLineData.data[index] != 0;
  }

  /******************************************************
   *                       builder
   *******************************************************/

  private CandleData buildCandleData(List<QuoteData> quoteList, int startIndex, int endIndex) {
    // subList excludes endIndex, so candle i stands for quote startIndex + i. An empty window
    // gives no entries and no x labels.
    List<QuoteData> subQuoteList = quoteList.subList(startIndex, endIndex);
    List<CandleEntry> candleEntries = new ArrayList<>();
    List<String> xVals = new ArrayList<>();
    int size = ArrayUtils.getSize(subQuoteList);
    for (int i = 0; i < size; i++) {
      QuoteData quoteData = subQuoteList.get(i);
      float high = quoteData.getHigh();
      float low = quoteData.getLow();
      float open = quoteData.getOpen();
      float close = quoteData.getClose();
      long dateTimeMs = quoteData.getTime().getMillis();
      long tradingVolume = quoteData.getVolume();
      float tradingAmount = quoteData.getAmount();
      CandleEntry candleEntry =
          new CandleEntry(i, high, low, open, close, dateTimeMs, quoteData, tradingVolume,
              tradingAmount);
      candleEntries.add(candleEntry);
      // only the first and last entries get an x-axis label
      String xVal = "";
      // Both branches label only the first and last candle, and they differ only in whether the
      // time of day is shown. With one candle, that single entry gets the label once.
      if (LineType.isRZYJN(lineType)) {
        if (i == 0 || i == size - 1) {
          xVal = "" + quoteData.getTime().toString(X_VALUE_PATTERN_DK);
        }
      } else {
        if (i == 0 || i == size - 1) {
          xVal = "" + quoteData.getTime().toString(X_VALUE_PATTERN_MK);
        }
      }
      xVals.add(xVal);
    }

    CandleDataSet candleDataSet = buildCandleDataSetFromEntries(candleEntries);
    CandleData candleData = new CandleData(xVals, candleDataSet);
    candleData.setHighlightEnabled(true);
    return candleData;
  }

  /**
   * Colors come from the global theme, so a theme change shows up only when the data set is
   * rebuilt.
   */
  private CandleDataSet buildCandleDataSetFromEntries(List<CandleEntry> candleEntries) {
    ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
    CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "CandleData");
    candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    candleDataSet.setShadowWidth(1f);
    candleDataSet.setDecreasingColor(kline.candle_decreasing_color);
    candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
    candleDataSet.setIncreasingColor(kline.candle_increasing_color);
    candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
    candleDataSet.setHighLightColor(kline.high_light_color);
    // A separate color is set for candles that are neither rising nor falling.
    candleDataSet.setImmobileColor(kline.candle_immobile_color);
    return candleDataSet;
  }

  public LineType getLineType() {
    return lineType;
  }

  public CandleEntry getCandleEntry() {
    return candleEntry;
  }

  public void setCandleEntry(CandleEntry candleEntry) {
    this.candleEntry = candleEntry;
  }

  public KlineTopInfoView getKlineTopInfoView() {
    return klineTopInfoView;
  }

  public void setKlineTopInfoView(KlineTopInfoView klineTopInfoView) {
    this.klineTopInfoView = klineTopInfoView;
  }

  public LatestQuoteView getLatestQuoteView() {
    return latestQuoteView;
  }

  public void setLatestQuoteView(LatestQuoteView latestQuoteView) {
    this.latestQuoteView = latestQuoteView;
  }

  @Override
  public void showHighlight(MotionEvent e, BarLineChartBase chart) {
    super.showHighlight(e, chart);
    if (cyqListener != null) {
      // The touch point is resolved again to find which candle lies under the finger.
      Highlight highlight = getHighlightByTouchPoint(e.getX(), e.getY());
      if (highlight == null) {
        // With no candle under the touch, endIndex is reported, which is one past the last visible
        // quote.
        cyqListener.showHighlight(endIndex);
      } else {
        // The reported value is one past the touched quote's index, matching the endIndex
        // convention. For example, startIndex 100 and x index 5 give 106.
        cyqListener.showHighlight(startIndex + highlight.getXIndex() + 1);
      }
    }
  }

  @Override
  public void onChartDraging() {
    super.onChartDraging();
    if (cyqListener != null) {
      cyqListener.dragMainKlineView();
    }
  }
}
