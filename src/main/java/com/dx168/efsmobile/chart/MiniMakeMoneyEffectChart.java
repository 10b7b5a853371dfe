/*
 * Shows a small, non-interactive line chart of market-wide limit-up data, with the latest limit-up
 * rate in a text view. Construction inflates the layout into this frame, binds the chart and the
 * text view, styles the chart, sets a click handler and fires a single network query. The query
 * runs on the io scheduler and delivers results on the main thread. There, the last data point
 * fills the text view and the whole list becomes the chart's line data. Clicking anywhere on the
 * view logs an analytics event and opens EffectActivity.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.javabean.Result;
import com.nortevio.data.quote.MakeMoneyEffectData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.EffectActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MiniMakeMoneyEffectChart extends FrameLayout {
  private Context mContext;
  private LineChart lineChart;
  private TextView tvLimitupValue;


  public MiniMakeMoneyEffectChart(@NonNull Context context) {
    this(context, null);
  }

  public MiniMakeMoneyEffectChart(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MiniMakeMoneyEffectChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Stored before init, because inflation, chart helpers and the click handler all use it.
    mContext = context;
    init();
  }

  private void init() {
    View containView = LayoutInflater.from(mContext).inflate(getFragLayoutId(), this);
    stepAllViews(containView);
    parseArgument();
  }

  protected void stepAllViews(View containView) {
    lineChart = (LineChart) containView.findViewById(R.id.lineChart);
    tvLimitupValue = (TextView) containView.findViewById(R.id.tv_limitup_value);
  }

  protected void parseArgument() {
    // The chart is styled before queryData runs, so the data lands in a configured chart; the
    // click listener covers the whole frame.
    ininLineChart();
    ViewUtils.setOnClickListener(this, v -> {
      SensorsAnalyticsData.sensorsCommonClick(mContext,"mket_marketview_zzt");
      mContext.startActivity(new Intent(mContext, EffectActivity.class));
    });
    queryData();

  }

  private void ininLineChart() {
    // remove the space from top to bottom
    lineChart.setMinOffset(0f);
    lineChart.setDrawBorders(false);
    lineChart.setTouchEnabled(false);
    lineChart.setDragEnabled(false);
    lineChart.setScaleEnabled(false);

    lineChart.getXAxis().setEnabled(false);
    lineChart.getLegend().setEnabled(false);
    lineChart.getDescription().setEnabled(false);
    YAxis leftAxis = lineChart.getAxisLeft();
    leftAxis.setEnabled(false);

    YAxis rightAxis = lineChart.getAxisRight();
    rightAxis.setEnabled(false);
  }

  public void queryData() {
    // No paging or refresh: each call issues one request and replaces the chart data when it
    // succeeds.
    QuoteApiFactory.getQuoteValueAddedApi().queryMakeMoneyEffect()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<Result<List<MakeMoneyEffectData>>, List<MakeMoneyEffectData>>() {
          @Override public List<MakeMoneyEffectData> apply(@NonNull Result<List<MakeMoneyEffectData>> result) throws Exception {
            // A failed result becomes an exception, so it skips the success consumer and ends in
            // the error consumer, which only prints the stack trace.
            if(!result.isSuccess()) {
              throw new RuntimeException(result.errorMsg);
            }
            return result.datas;
          }
        }).subscribe(new Consumer<List<MakeMoneyEffectData>>() {
          @Override public void accept(List<MakeMoneyEffectData> datas) throws Exception {
            // An empty list, or a null last element, leaves the text and the chart as they were.
            if (ArrayUtils.isEmpty(datas)) return;

            MakeMoneyEffectData lastData = ArrayUtils.getLastData(datas);
            if (lastData == null) return;
            // LimitUp is scaled by 100 before display; for example, 0.035 is passed as 3.5 to
            // setRateWithSymbol.
            DataHelper.setRateWithSymbol(tvLimitupValue, lastData.LimitUp * 100, 0.0, true);

            // The full list builds the line, with the last LimitUp passed alongside it; invalidate
            // makes the new data draw.
            lineChart.setData(ChartConvertHelper.createMiniMakeMoneyEffectLineData(lineChart, datas, lastData.LimitUp));
            lineChart.invalidate();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });
  }

  protected int getFragLayoutId() {
    return R.layout.lay_mini_makemoneyeffect_chart;
  }
}
