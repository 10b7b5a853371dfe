/*
 * Fetches a series of market-wide data and shows it as a line chart, with the last entry's LimitUp
 * and SsciUp values displayed as signed rates. parseArgument starts queryData, which runs the
 * request on the IO scheduler and updates the views on the main thread.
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
import com.nortevio.data.quote.MakeMoneyEffectData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.MakeMoneyEffectChartView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 赚钱效应曲线
 */

public class MakeMoneyEffectChart extends AbsChartView {
    /**
     * The views are bound in stepAllViews from lay_makemoneyeffect_chart and written only from
     * queryData's success path.
     */
    private MakeMoneyEffectChartView makeMoneyEffectChartView;
    private AppCompatTextView tvLimitupValue;
    private AppCompatTextView tvSsciupValue;

    public MakeMoneyEffectChart(@NonNull Context context) {
        this(context, null);
    }

    public MakeMoneyEffectChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeMoneyEffectChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);
        tvLimitupValue = (AppCompatTextView) view.findViewById(R.id.tv_limitup_value);
        tvSsciupValue = (AppCompatTextView) view.findViewById(R.id.tv_ssciup_value);
        makeMoneyEffectChartView = (MakeMoneyEffectChartView) view.findViewById(R.id.makeMoneyEffectChartView);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_makemoneyeffect_chart;
    }

    @Override
    protected void parseArgument() {
        // The data is fetched as soon as arguments are parsed; queryData is public, so it can also
        // be called again to refresh.
        queryData();
    }

    public void queryData() {
        QuoteApiFactory.getQuoteValueAddedApi().queryMakeMoneyEffect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // A failed result is thrown inside map so it reaches the error consumer, which
                    // only prints the stack trace and leaves the views as they were.
                    if (!result.isSuccess()) {
                        throw new RuntimeException(result.errorMsg);
                    }
                    return result.datas;
                }).subscribe(makeMoneyEffectDataList -> {
            // An empty list leaves all views unchanged.
            if (ArrayUtils.isEmpty(makeMoneyEffectDataList)) {
                return;
            }
            MakeMoneyEffectData finalMakeMoneyEffectData = ArrayUtils.getLastData(makeMoneyEffectDataList);
            if (finalMakeMoneyEffectData == null) return;
            // Both values are multiplied by 100 before formatting; for example, a LimitUp of
            // 0.0123 is passed as 1.23.
            DataHelper.setRateWithSymbol(tvLimitupValue, finalMakeMoneyEffectData.LimitUp * 100.0f, 0.0, true);
            DataHelper.setRateWithSymbol(tvSsciupValue, finalMakeMoneyEffectData.SsciUp * 100.0f, 0.0, true);
            // The chart gets the whole list, while the two text views show only its last entry.
            makeMoneyEffectChartView.setData(ChartConvertHelper.createMakeMoneyEffectLineData(makeMoneyEffectDataList));
        }, Throwable::printStackTrace);
    }
}
