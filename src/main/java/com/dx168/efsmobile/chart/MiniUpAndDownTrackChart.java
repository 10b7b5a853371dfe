/*
 * Shows a small line chart of up-and-down track data together with the latest up and down counts,
 * and opens UpDownTrackActivity when tapped. The constructor chain ends in init, which inflates
 * the layout into this FrameLayout and binds the LineChart and text view. It then configures the
 * chart, sets the click listener and starts one network query. queryData fetches on an IO thread
 * and applies the result on the main thread, taking both the text and the chart from the same
 * returned list.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.quote.UpAndDownTrackData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.UpDownTrackActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MiniUpAndDownTrackChart extends FrameLayout {
    private Context mContext;
    private TextView tvUpdownValue;

    private LineChart lineChart;

    public MiniUpAndDownTrackChart(@NonNull Context context) {
        this(context, null);
    }

    public MiniUpAndDownTrackChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniUpAndDownTrackChart(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views directly to this FrameLayout, so
        // stepAllViews can find them on the returned root; binding must come before parseArgument,
        // which uses lineChart and tvUpdownValue.
        View rootView = layoutInflater.inflate(getFragLayoutId(), this);
        stepAllViews(rootView);
        parseArgument();
    }

    protected void stepAllViews(View findViewById) {
        lineChart = (LineChart) findViewById.findViewById(R.id.lineChart);
        tvUpdownValue = (TextView) findViewById.findViewById(R.id.tv_updown_value);
    }

    protected void parseArgument() {
        ininLineChart();
        // Tapping anywhere in the widget first logs an analytics click event, then starts
        // UpDownTrackActivity from mContext.
        ViewUtils.setOnClickListener(this, view -> {
            SensorsAnalyticsData.sensorsCommonClick(mContext, "mket_marketview_zdt");
            mContext.startActivity(new Intent(mContext, UpDownTrackActivity.class));
        });
        queryData();
    }

    private void ininLineChart() {
        // A zero minimum offset removes the padding MPAndroidChart keeps around the plot, so the
        // line fills the view.
        lineChart.setMinOffset(0);
        lineChart.setDrawBorders(false);
        // With touch disabled the chart does not consume touch events, so taps fall through to the
        // click listener set on this FrameLayout.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        //不显示x轴
        lineChart.getXAxis().setEnabled(false);
        //不显示图例
        lineChart.getLegend().setEnabled(false);
        //不显示描述
        lineChart.getDescription().setEnabled(false);
        //不显示左侧y轴
        lineChart.getAxisLeft().setEnabled(false);
        //不显示右侧y轴
        lineChart.getAxisRight().setEnabled(false);
    }

    public void queryData() {
        QuoteApiFactory.getQuoteValueAddedApi().queryUpAndDownTrack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // An unsuccessful result is turned into a RuntimeException carrying errorMsg,
                    // which routes it to the error handler instead of the success handler.
                    if (!result.isSuccess()) {
                        throw new RuntimeException(result.errorMsg);
                    }
                    return result.datas;
                })
                .subscribe(upAndDownTrackDataList -> {
                    // An empty list leaves the text and chart as they were.
                    if (ArrayUtils.isEmpty(upAndDownTrackDataList)) {
                        return;
                    }

                    // Only the final entry supplies the displayed counts; the whole list is used
                    // for the chart.
                    UpAndDownTrackData lastData = ArrayUtils.getLastData(upAndDownTrackDataList);
                    if (lastData == null) {
                        return;
                    }
                    // Builds the up count, a full-width colon and the down count, each in its own
                    // font colour; for example UpNum 35 and DownNum 12 render as 35：12.
                    String htmlString = "<font color=" + "\"#F0082C\">" + lastData.UpNum + "</font>" +
                            "<font color=" + "\"#2A4159\">" + "：" + "</font>" +
                            "<font color=" + "\"#2FA931\">" + lastData.DownNum + "</font>";
                    DataHelper.setCharSequence(tvUpdownValue, Html.fromHtml(htmlString));
                    LineData lineData = ChartConvertHelper.createMiniUpAndDownTrackLineData(upAndDownTrackDataList);
                    lineChart.setData(lineData);
                    // invalidate after setData makes the LineChart redraw with the new data.
                    lineChart.invalidate();
                }, throwable -> {
                    // Failures, including the exception thrown in map, are only printed, and the
                    // views keep whatever they showed before.
                    throwable.printStackTrace();
                });
    }

    protected int getFragLayoutId() {
        return R.layout.lay_mini_upanddowntrack_chart;
    }
}
