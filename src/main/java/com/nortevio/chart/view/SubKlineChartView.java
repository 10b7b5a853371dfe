/*
 * Draws the sub chart below a K-line chart. For the selected index it turns the visible quote
 * range into bar sets, taken from index lines flagged as bar lines, plus line sets, and tunes the
 * left axis to that index. The base class supplies the quote list, index name, line type and
 * visible range. buildChartData is called with a start and end into the quote list; calcMinMax
 * then fits the axis and picks the MACD digit count, and updateLeftAxis sets per-index axis rules.
 * When a main chart is linked through setMainKlineChartView, the bottom date label of a highlight
 * follows that chart's candle.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.VolumeValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 股票K线副图
 */
public class SubKlineChartView extends BaseKlineChartView {

  /**
   * Volume-style labels, shared by the volume index and OBV.
   */
  private final YAxisValueFormatter volumeValueFormatter = new VolumeValueFormatter();
  /**
   * Re-tuned to a digit count in calcLeftAxisFormatterByMinMax whenever MACD is shown, while the
   * default formatter below stays at 2 digits for the other indices.
   */
  private final DefaultYAxisValueFormatter macdValueFormatter = new DefaultYAxisValueFormatter(2);
  private final DefaultYAxisValueFormatter defaultAxisFormatter = new DefaultYAxisValueFormatter(2);
  /**
   * Optional; when null the highlight label uses the entry passed in.
   */
  private MainKlineChartView mainKlineChartView;

  public SubKlineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SubKlineChartView(Context context) {
    this(context, null);
  }

  public SubKlineChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setMainKlineChartView(MainKlineChartView mainKlineChartView) {
    this.mainKlineChartView = mainKlineChartView;
  }

  /**
   * Builds x labels, bars and lines for quote indices from start (inclusive) to end (exclusive).
   * Callers must keep 0 <= start <= end <= quote count or subList throws. Bar x indices restart at
   * 0, so entry 0 maps to the quote at start.
   */
  @Override
  protected CombinedData buildChartData(int start, int end) {
    Log.d(TAG, String.format(Locale.getDefault(), "===buildChartData, start:%d, end:%d", start, end));
    List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();

    CombinedData combinedData = new CombinedData(generateXVals(quoteDataList, start, end));
    IndexLine indexLine = IndexFactory.getIndexLine(indexName);
    BarData barData = buildBarData(start, end, indexLine, quoteDataList);
    LineData lineData = buildLineData(start, end, indexLine,quoteDataList);
    // Only one layer reacts to highlighting: the bars when any bar value exists, otherwise the
    // lines.
    if (barData.getYValCount() > 0) {
      barData.setHighlightEnabled(true);
      lineData.setHighlightEnabled(false);
    } else {
      barData.setHighlightEnabled(false);
      lineData.setHighlightEnabled(true);
    }
    combinedData.setData(barData);
    combinedData.setData(lineData);
    return combinedData;
  }

  /**
   * Labels only the first and last visible quote and gives every other position an empty string,
   * so the axis shows just the range ends. Daily and longer line types show a date, shorter ones a
   * date and time. For example, 60 visible quotes give labels at positions 0 and 59 and 58 blanks.
   */
  private List<String> generateXVals(List<QuoteData> quoteDataList,int start,int end){
    List<String> xVals = new ArrayList<>();
    List<QuoteData> dataList = quoteDataList.subList(start,end);
    int size = dataList.size();
    for(int i = 0;i<size;i++){
      String value = "";
      if(i <= 0 || i >= size - 1) {
        QuoteData data = dataList.get(i);
        switch (lineType) {
          case k1d:
          case k1w:
          case k1M:
          case k3M:
          case k1y:
            value = value + data.getTime().toString("yyyy/MM/dd");
            break;
          default:
            if(i==0 || i==size-1) value = value + data.getTime().toString("yyyy/MM/dd HH:mm");
            else value = value + data.getTime().toString("HH:mm");
            break;
        }
      }
      xVals.add(value);
    }
    return  xVals;
  }

  @Override
  protected void init() {
    // Bars are listed before lines so the index lines paint over the bars.
    setDrawOrder(new CombinedChart.DrawOrder[]{
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.LINE,
    });
    super.init();
  }

  /**
   * Runs after the base computes the axis range, because the MACD digit count depends on that
   * range.
   */
  @Override
  protected void calcMinMax() {
    super.calcMinMax();
    calcLeftAxisFormatterByMinMax();
  }

  /**
   * calculate format digit by left axis min and max
   */
  private void calcLeftAxisFormatterByMinMax() {
    // For MACD the span of the left axis sets the precision: at least 2 digits, more when
    // Utils.getDecimals of the span asks for more. The same count goes to the index label renderer
    // so axis and label text agree. Other indices get the renderer's default back.
    if (indexName.equals("MACD")) {
      float xDiff = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
      int digits = Utils.getDecimals(xDiff);
      int format_digits = Math.max(digits, 2);
      getAxisLeft().setValueFormatter(macdValueFormatter.withDigits(format_digits));
      indexLabelRenderer.setFormatDigits(format_digits);
    } else {
      indexLabelRenderer.resetFormatDigits();
    }
  }

  @Override
  protected void onDrawExtra(Canvas c) {
    // There is nothing to label before data is set.
    if (mDataNotSet) {
      return;
    }
    drawIndexLabel(c, startIndex, endIndex);
  }

  /**
   * With bars, the minimum widens to the lowest bar value. Without bars, RSI is pinned to 0 and
   * KDJ floors at 10 or lower; for example, a KDJ minimum of 23 gives 10 and one of 5 stays 5.
   */
  @Override
  protected float getYMinOfLeftAxis() {
    float min = super.getYMinOfLeftAxis();
    if (hasBarData()) {
      float barDataMin = getBarData().getYMin(YAxis.AxisDependency.LEFT);
      return Math.min(barDataMin, min);
    }
    // hasn't bar
    if (TextUtils.equals("RSI", indexName)) {
      return 0;
    }
    if (TextUtils.equals("KDJ", indexName)) {
      return Math.min(min, 10);
    }
    return min;
  }

  /**
   * Mirrors the minimum: bars raise it to the highest bar, RSI is pinned to 100, and KDJ reaches
   * at least 90, so 70 becomes 90 and 95 stays 95.
   */
  @Override
  protected float getYMaxOfLeftAxis() {
    float max = super.getYMaxOfLeftAxis();
    if (hasBarData()) {
      float barDataMax = getBarData().getYMax(YAxis.AxisDependency.LEFT);
      return Math.max(max, barDataMax);
    }
    // hasn't bar
    if (TextUtils.equals("RSI", indexName)) {
      return 100;
    }
    if (TextUtils.equals("KDJ", indexName)) {
      return Math.max(max, 90);
    }
    return max;
  }

  @Override
  protected void updateLeftAxis() {
    // A null or empty index name leaves the axis untouched.
    if (TextUtils.isEmpty(indexName)) {
      return;
    }
    YAxis leftAxis = getAxisLeft();
    // Two labels are drawn in every index case below.
    leftAxis.setLabelCount(2);
    leftAxis.setDrawLabels(true);
    switch (indexName) {
      // Volume starts at zero with no padding above or below.
      case "成交量":
        leftAxis.setStartAtZero(true);
        leftAxis.setSpaceTop(0);
        leftAxis.setSpaceBottom(0);
        leftAxis.setValueFormatter(volumeValueFormatter);
        leftAxis.resetCustomLabelMinMax();
        break;
      case "MACD":
        leftAxis.setStartAtZero(false);
        leftAxis.setSpaceTop(10);
        leftAxis.setSpaceBottom(10);
        leftAxis.setValueFormatter(macdValueFormatter);
        leftAxis.resetCustomLabelMinMax();
        break;
      case "KDJ":
      case "RSI":
      case "CCI":
        leftAxis.setStartAtZero(false);
        leftAxis.setSpaceTop(0);
        leftAxis.setSpaceBottom(0);
        leftAxis.setValueFormatter(defaultAxisFormatter);
        leftAxis.resetCustomLabelMinMax();
        break;
      // OBV and WR do not set start-at-zero or spacing, so they keep whatever the axis had from
      // the previously shown index. WR also fixes the label range to 0 to 100.
      case "OBV":
        leftAxis.resetCustomLabelMinMax();
        leftAxis.setValueFormatter(volumeValueFormatter);
        break;
      case "WR":
        leftAxis.setCustomLabelMinMax(0, 100);
        leftAxis.setValueFormatter(defaultAxisFormatter);
        break;
      default:
        leftAxis.setStartAtZero(false);
        leftAxis.setSpaceTop(10);
        leftAxis.setSpaceBottom(10);
        leftAxis.setValueFormatter(defaultAxisFormatter);
        leftAxis.resetCustomLabelMinMax();
        break;
    }
  }

  /**
   * A NaN in an index series marks a position with no value, which is treated as invalid.
   */
  @Override
  protected boolean isValidLineData(IndexLineData lineData, int position) {
    float yValue = lineData.data[position];
    return !Float.isNaN(yValue);
  }

  /**
   * Each index line flagged as a bar line becomes one bar data set. A null index line or an empty
   * line list yields an empty BarData, which makes buildChartData hand highlighting to the lines.
   * end is clipped to the series length so a shorter series is not read past its end.
   */
  private BarData buildBarData(int start, int end, IndexLine indexLine, List<QuoteData> quoteDataList) {
    BarData barData = new BarData();
    barData.setDrawValues(false);
    List<IndexLineData> indexDataList = null;
    if (indexLine != null) {
      indexDataList = indexLine.getLine(market, contractCode, lineType, klineServiceType);
    }
    if (ArrayUtils.isEmpty(indexDataList)) {
      return barData;
    }
    ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
    for (IndexLineData indexLineData : indexDataList) {
      if (!indexLineData.barLine) continue;
      ArrayList<BarEntry> barEntryList = new ArrayList<>();
      float[] dataList = indexLineData.data;
      // start and end carry over to the next bar line
      end = Math.min(end, dataList.length);
      int xIndex = 0;
      for (; start < end; start++) {
        BarEntry entry = new BarEntry(dataList[start], xIndex);
        // Only the volume index colors each bar by its candle direction; other bar indices keep
        // the data set color.
        if (TextUtils.equals("成交量", indexName)) {
          setColorOfBarData(quoteDataList, start, entry);
        }
        barEntryList.add(entry);
        xIndex++;
      }
      BarDataSet dataSet = new BarDataSet(barEntryList, indexLineData.name);
      dataSet.setBarSpacePercent(40f);
      dataSet.setColor(indexLineData.color);
      dataSet.setHighLightColor(ThemeConfig.themeConfig.kline.high_light_color);
      dataSet.setIncreaseColor(kline.candle_increasing_color);
      dataSet.setDecreaseColor(kline.candle_decreasing_color);
      dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
      barData.addDataSet(dataSet);
    }
    return barData;
  }

  private void setColorOfBarData(List<QuoteData> quoteDataList, int quoteIndex, BarEntry entry) {
    QuoteData data = quoteDataList.get(quoteIndex);
    // A flat candle, with close equal to open, counts as rising. quoteIndex points into the full
    // quote list, the same index used for the bar value.
    int color = data.getClose() >= data.getOpen()
            ? ThemeConfig.themeConfig.kline.candle_increasing_color
            : ThemeConfig.themeConfig.kline.candle_decreasing_color;
    entry.setColor(color);
  }

  @Override
  public void drawHighlightLabel(Canvas canvas, Entry e, float x, float y) {
    // Draws only the bottom date label. When a main chart is linked, the date comes from its
    // current candle entry, so both charts show the same time. LineType.isRZYJN types show the
    // date alone; others show month, day and time.
    if (drawBottomLabel) {
      if (mainKlineChartView != null) {
        e = mainKlineChartView.getCandleEntry();
      }
      String axisBottomText = DateUtils.format("MM/dd HH:mm", e.getDateTime().toDate());
      if (LineType.isRZYJN(lineType)) {
        axisBottomText = DateUtils.format("yyyy/MM/dd", e.getDateTime().toDate());
      }
      // y is passed as NaN; only x positions the bottom label.
      highlightLabelRenderer.drawBottomHighlightLabel(canvas, x, Float.NaN, axisBottomText, getHeight());
    }
  }
}
