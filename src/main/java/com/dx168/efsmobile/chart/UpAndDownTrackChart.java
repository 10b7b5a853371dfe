/*
 * Fetches the up-and-down track list, fills four count labels from its last entry and draws the
 * whole list in UpAndDownTrackChartView. The request is started from parseArgument, runs on an IO
 * thread and has its results applied on the main thread. An unsuccessful or empty response leaves
 * every view unchanged.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.data.quote.UpAndDownTrackData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.UpAndDownTrackChartView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpAndDownTrackChart extends AbsChartView {

    private AppCompatTextView tvUpValue;
    private AppCompatTextView tvDownValue;
    private AppCompatTextView tvStockFriedValue;
    private AppCompatTextView tvNonDailyLimitValue;
    private UpAndDownTrackChartView upAndDownTrackChartView;

    public UpAndDownTrackChart(@NonNull Context context) {
        this(context, null);
    }

    public UpAndDownTrackChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpAndDownTrackChart(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View findViewById) {
        // Besides the inherited progressBar and stubNetReminder, binds four count labels and the
        // chart view; an id missing from lay_upanddowntrack_chart leaves its field null.
        this.progressBar = (ProgressBar) findViewById.findViewById(R.id.pb_chart);
        this.stubNetReminder = (ViewStub) findViewById.findViewById(R.id.stub_net_reminder);
        this.tvUpValue = (AppCompatTextView) findViewById.findViewById(R.id.tv_up_value);
        this.tvDownValue = (AppCompatTextView) findViewById.findViewById(R.id.tv_down_value);
        this.tvNonDailyLimitValue = (AppCompatTextView) findViewById.findViewById(R.id
                .tv_nondailylimit_value);
        this.tvStockFriedValue = (AppCompatTextView) findViewById.findViewById(R.id.tv_stockfried_value);
        this.upAndDownTrackChartView = (UpAndDownTrackChartView) findViewById.findViewById(R.id.upAndDownTrackChartView);
    }

    @Override
    protected void parseArgument() {
        // Data is requested whenever the base class runs parseArgument, with no separate start
        // call.
        queryData();
    }

    public void queryData() {
        QuoteApiFactory.getQuoteValueAddedApi().queryUpAndDownTrack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // An unsuccessful result is thrown as a RuntimeException with errorMsg, so it
                    // reaches the error handler.
                    if (!result.isSuccess()) {
                        throw new RuntimeException(result.errorMsg);
                    }
                    return result.datas;
                })
                .subscribe(upAndDownTrackDataList -> {
                    // An empty list leaves the labels and chart as they were.
                    if (ArrayUtils.isEmpty(upAndDownTrackDataList)) {
                        return;
                    }

                    UpAndDownTrackData lastData = ArrayUtils.getLastData(upAndDownTrackDataList);
                    if (lastData == null) {
                        return;
                    }
                    // All four labels show values from the most recent entry only.
                    DataHelper.setText(tvUpValue, lastData.UpNum);
                    DataHelper.setText(tvDownValue, lastData.DownNum);
                    DataHelper.setText(tvNonDailyLimitValue, lastData.NonDailyLimitNum);
                    DataHelper.setText(tvStockFriedValue, lastData.StockFriedNum);
                    // The chart receives the full list, converted by ChartConvertHelper.
                    upAndDownTrackChartView.setData(ChartConvertHelper.createUpAndDownTrackLineData(upAndDownTrackDataList));
                }, throwable -> {
                    // Failures are only printed; the views keep their earlier content.
                    throwable.printStackTrace();
                });
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_upanddowntrack_chart;
    }
}
