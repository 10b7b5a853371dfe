/*
 * Strip above the intraday average chart that shows the time, price, change percent, per-minute
 * volume and average price for a highlighted point. The constructors inflate the layout, cache its
 * text views, and install a background that fills with the theme color and draws a line at the top
 * and bottom edges. refreshContent picks the update path by chart type. The AvgChartView path
 * reads the quote behind the close line point at the entry's x index and fills every field from
 * it.
 */
package com.nortevio.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.ChartView;

/**
 * 股票均线顶部数据
 */

public class AvgTopInfoView extends RelativeLayout{
  private AppCompatTextView tvAvgTopTimeValue;
  private AppCompatTextView tvAvgTopPriceValue;
  private TextView tvAvgTopProfitLossPercentValue;
  private AppCompatTextView tvAvgTopVolume;
  private AppCompatTextView tvAvgTopAvgValue;
  private LinearLayout llAvgTopAvg;

  public AvgTopInfoView(Context context) {
    this(context, null);
  }


  public AvgTopInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AvgTopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout(context);
  }

  public void initLayout(Context context) {
    LayoutInflater.from(context).inflate(R.layout.widget_avg_top_info, this);
    tvAvgTopTimeValue = (AppCompatTextView) findViewById(R.id.tv_avg_top_time_value);
    tvAvgTopPriceValue = (AppCompatTextView) findViewById(R.id.tv_avg_top_price_value);
    tvAvgTopProfitLossPercentValue = (TextView) findViewById(R.id.tv_avg_top_profit_loss_percent_value);
    tvAvgTopVolume = (AppCompatTextView) findViewById(R.id.tv_avg_top_volume);
    tvAvgTopAvgValue = (AppCompatTextView) findViewById(R.id.tv_avg_top_avg_value);
    llAvgTopAvg = (LinearLayout) findViewById(R.id.ll_avg_top_avg);
    drawBorder();
  }

  /**
   * A chart that is neither type leaves the views unchanged.
   */
  public void refreshContent(Entry entry, ChartView chartView, float[] bollValue) {
    if(chartView instanceof AvgChartView){
      refreshByAvgChartView(entry,(AvgChartView) chartView);
    }else if(chartView instanceof AvgVolumeChartView){
      refreshByAvgVolumeChartView(entry,(AvgVolumeChartView) chartView);
    }
  }

  private void refreshByAvgChartView(Entry entry,AvgChartView chartView){
    // xIndex must be a valid index into the close line's points, whose data holds the QuoteData
    // for each point.
    int xIndex = entry.getXIndex();
    AvgLineChartData<DataEntry> avgLineChartData = (AvgLineChartData) chartView.getData();
    float prePrice = chartView.getData().getPrePrice();
    Line closeLine = avgLineChartData.getLineByLabel(Label.CLOSE);
    QuoteData quoteData = (QuoteData) ((DataEntry) closeLine.getPoints().get(xIndex)).data;

    //计算每分钟的成交量
    long n1100Volume = 0;
    // The quote's volume is treated as a running total for the trading day, so the shown volume is
    // this total minus the previous point's, but only when both fall on the same trading day. For
    // example, 12500 after 12000 shows 500. The first point of a day, or xIndex 0, shows its full
    // volume.
    if (xIndex != 0) {
      QuoteData _1100Bar = (QuoteData) ((DataEntry) closeLine.getPoints().get(xIndex - 1)).data;
      if (_1100Bar.getTradingDay().toString("yyyyMMdd").equals(quoteData.getTradingDay().toString("yyyyMMdd"))) {
        n1100Volume = _1100Bar.getVolume();
      }
    }

    DataHelper.setDate(tvAvgTopTimeValue, quoteData.getTime(), "HH:mm");
    // Price, average and change percent are all compared against the chart data's prePrice.
    DataHelper.setValueNum(tvAvgTopPriceValue, quoteData.getPrice(), prePrice, true);
    if(chartView.isCommonStock()){
      ViewUtils.setVisibility(llAvgTopAvg, VISIBLE);
      float HS_ZJ;
      // Average price is amount divided by volume; a zero in either gives NaN instead of dividing
      // by zero.
      if(quoteData.getAmount() == 0 || quoteData.getVolume() == 0) {
        HS_ZJ = Float.NaN;
      }
      else {
        HS_ZJ = quoteData.getAmount() / quoteData.getVolume();
      }
      DataHelper.setValueNum(tvAvgTopAvgValue, HS_ZJ, prePrice, true);
    }else{
      // INVISIBLE keeps the average row's space, so the other fields do not shift.
      ViewUtils.setVisibility(llAvgTopAvg, INVISIBLE);
    }
    DataHelper.setProfitLossPercent(tvAvgTopProfitLossPercentValue, quoteData.getPrice(), prePrice, 0, true);
    DataHelper.setVolume(tvAvgTopVolume, quoteData.getVolume() - n1100Volume);
  }

  private void refreshByAvgVolumeChartView(Entry entry,AvgVolumeChartView chartView){

  }

  protected void drawBorder() {
    setBackground(new ShapeDrawable(new Shape() {
      @Override
      public void draw(Canvas canvas, Paint paint) {
        // Colors are read from the theme on every draw, so a theme change shows on the next
        // redraw.
        final int backgroundColor = ThemeConfig.themeConfig.lineType.background;
        final int dividerColor = ThemeConfig.themeConfig.lineType.border_color;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);

        float left = 0;
        float top = 0;
        float right = AvgTopInfoView.this.getWidth();
        float bottom = AvgTopInfoView.this.getHeight();
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(dividerColor);
        // The stroke is 1dp converted to pixels. Lines run along the top and bottom edges only,
        // with no side borders.
        paint.setStrokeWidth(SysUtils.dp2px(getContext(), 1));
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
      }
    }));
  }
}
