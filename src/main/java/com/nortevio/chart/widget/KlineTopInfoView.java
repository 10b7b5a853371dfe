/*
 * Shows the values of one candle in a strip above a K-line chart. refreshContent picks a path by
 * chart type. For a main chart it reads the entry's QuoteData and the previous bar's close, then
 * writes time, prices, change, volume and amount into the text views through DataHelper. The nine
 * text views are bound once after the layout is inflated. drawBorder gives the strip a background
 * that fills with the theme color and draws a one-dp line along its top and bottom edges.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.SubKlineChartView;

/**
 * K线上方信息展示栏
 */
public class KlineTopInfoView extends RelativeLayout {

    /**
     * Each view is bound once in initLayout, and the casts there require the layout to declare
     * these ids with matching view types.
     */
    private AppCompatTextView tvKlineTopTime;
    private AppCompatTextView tvKlineTopOpenValue;
    private AppCompatTextView tvKlineTopCloseValue;
    private AppCompatTextView tvKlineTopHighValue;
    private AppCompatTextView tvKlineTopLowValue;
    private AppCompatTextView tvKlineTopProfitLossPercentValue;
    private AppCompatTextView tvKlineTopProfitLossValue;
    private TextView tvKlineTopVolumeValue;
    private TextView tvKlineTopTurnoverValue;

    public KlineTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initLayout runs inside the constructor, so an overriding getLayoutId executes before the
        // subclass's own field initializers and must not depend on them.
        initLayout(context);
    }

    /**
     * A subclass may return another layout, but it must hold every id looked up in initLayout; a
     * missing id leaves a null field that fails on the first refresh.
     */
    protected int getLayoutId() {
        return R.layout.widget_kline_top_info;
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        tvKlineTopTime = (AppCompatTextView) findViewById(R.id.tv_kline_top_time);
        tvKlineTopOpenValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_open_value);
        tvKlineTopCloseValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_close_value);
        tvKlineTopHighValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_high_value);
        tvKlineTopLowValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_low_value);
        tvKlineTopProfitLossPercentValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_profit_loss_percent_value);
        tvKlineTopProfitLossValue = (AppCompatTextView) findViewById(R.id.tv_kline_top_profit_loss_value);
        tvKlineTopVolumeValue = (TextView) findViewById(R.id.tv_kline_top_volume_value);
        tvKlineTopTurnoverValue = (TextView) findViewById(R.id.tv_kline_top_turnover_value);
        // The background shape reads getWidth and getHeight when it draws, not now, so it follows
        // later size changes of the strip.
        drawBorder();
    }

    /**
     * A chart that is neither a main nor a sub chart leaves the strip unchanged; mkt is handed on
     * only along the main-chart path.
     */
    public void refreshContent(Entry entry, BaseKlineChartView klineChartView, float[] mkt) {
        if (klineChartView instanceof MainKlineChartView) {
            refreshByMainKLineView(entry, (MainKlineChartView) klineChartView, mkt);
        } else if (klineChartView instanceof SubKlineChartView) {
            refreshBySubKLineView(entry, (SubKlineChartView) klineChartView);
        }
    }

    protected void refreshByMainKLineView(Entry entry, MainKlineChartView mainChart, float[] mkt) {
        // The reference price is the previous bar's close; the first bar has none, so its own open
        // is used, e.g. open 10.0 and close 10.5 is shown against 10.0.
        int xIndex = entry.getXIndex();
        QuoteData dataEntry = (QuoteData) entry.getData();
        QuoteData lastDataEntry = null;
        float lastClose = 0;
        if (xIndex == 0) {
            lastClose = dataEntry.getOpen();
        } else {
            // This assumes candle data set 0 has an entry at xIndex - 1 and that its data is a
            // QuoteData.
            lastDataEntry = (QuoteData) mainChart.getCandleData().getDataSetByIndex(0).getEntryForXIndex(xIndex - 1).getData();
            lastClose = lastDataEntry.getClose();
        }

        // When LineType.isRZYJN is true for the chart's line type, only the date is shown;
        // otherwise month, day, hour and minute.
        DataHelper.setDate(tvKlineTopTime, dataEntry.getTime(),
                LineType.isRZYJN(mainChart.getLineType()) ? "yyyy-MM-dd" : "MM-dd HH:mm");
        // Every price is passed with lastClose as its reference value, so all four fields share
        // the same comparison base.
        DataHelper.setNum(tvKlineTopHighValue, dataEntry.getHigh(), lastClose, true);
        DataHelper.setNum(tvKlineTopOpenValue, dataEntry.getOpen(), lastClose, true);
        DataHelper.setNum(tvKlineTopLowValue, dataEntry.getLow(), lastClose, true);
        DataHelper.setNum(tvKlineTopCloseValue, dataEntry.getClose(), lastClose, true);
        // Change and change percent both receive the same close and lastClose pair, so they stay
        // consistent with each other.
        DataHelper.setProfitLoss(tvKlineTopProfitLossValue, dataEntry.getClose(), lastClose, 0.0, true);
        DataHelper.setProfitLossPercent(tvKlineTopProfitLossPercentValue, dataEntry.getClose(), lastClose, 0.0, true);
        DataHelper.setVolume(tvKlineTopVolumeValue, dataEntry.getVolume());
        DataHelper.setAmount(tvKlineTopTurnoverValue, dataEntry.getAmount());
    }

    protected void drawBorder() {
        // The shape runs on every draw pass and reads the theme colors then, so a theme change
        // shows on the next redraw without rebuilding the drawable.
        setBackground(new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The same Paint is reused: the fill is drawn first, then the color and stroke
                // width are switched for the two edge lines drawn over it.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ThemeConfig.themeConfig.lineType.background);
                float top = 0;
                float left = 0;
                float right = getWidth();
                float bottom = getHeight();
                canvas.drawRect(left, top, right, bottom, paint);
                paint.setColor(ThemeConfig.themeConfig.lineType.border_color);
                // The stroke is centered on each line, so about half of each edge line at y = 0
                // and y = height falls outside the view.
                paint.setStrokeWidth(SysUtils.dp2px(KlineTopInfoView.this.getContext(), 1));
                canvas.drawLine(left, top, right, top, paint);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }));
    }

    /**
     * Entries from a sub chart produce no update, so the strip keeps what it last showed.
     */
    private void refreshBySubKLineView(Entry entry, SubKlineChartView klineChartView) {
    }
}
