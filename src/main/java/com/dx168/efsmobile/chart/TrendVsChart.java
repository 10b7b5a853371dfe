/*
 * Compares the intraday trend of a requested instrument with that of a fixed market and code pair,
 * showing each one's change rate above a TrendVsChartView. Nothing loads on construction. start
 * builds a two-item request with the fixed pair first and the caller's instrument second, queries
 * it on an IO thread and applies the result on the main thread. The response order matters: the
 * first entry fills tvMarketValue, the last fills tvStockValue, and the whole list feeds the
 * chart.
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
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.quote.TrendDataList;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.TrendVsChartView;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrendVsChart extends AbsChartView {

    private TrendVsChartView trendVsChartView;
    private AppCompatTextView tvStockValue;
    private AppCompatTextView tvMarketValue;

    public TrendVsChart(@NonNull Context context) {
        this(context, null);
    }

    public TrendVsChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendVsChart(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View findViewById) {
        // Binds the inherited progressBar and stubNetReminder along with the two rate labels and
        // the comparison view.
        this.progressBar = (ProgressBar) findViewById.findViewById(R.id.pb_chart);
        this.stubNetReminder = (ViewStub) findViewById.findViewById(R.id.stub_net_reminder);
        this.tvStockValue = (AppCompatTextView) findViewById.findViewById(R.id.tv_stock_value);
        this.tvMarketValue = (AppCompatTextView) findViewById.findViewById(R.id.tv_market_value);
        this.trendVsChartView = (TrendVsChartView) findViewById.findViewById(R.id.trendVsChartView);
    }

    @Override
    protected void parseArgument() {
    }

    public void start(String market, String contractCode) {
        Parameter.TrendVsRequestBody mRequestBody = new Parameter.TrendVsRequestBody();
        List<Parameter.TrendVsItemRequestBody> InstList = new ArrayList<Parameter.TrendVsItemRequestBody>();
        Parameter.TrendVsItemRequestBody mTrendVsItemRequestBody = new Parameter.TrendVsItemRequestBody();
        // The fixed pair goes first, because the success handler shows the first response entry in
        // tvMarketValue.
        mTrendVsItemRequestBody.market = "sh";
        mTrendVsItemRequestBody.contractCode = "000001";
        Parameter.TrendVsItemRequestBody mTrendVsItemRequestBody1 = new Parameter.TrendVsItemRequestBody();
        mTrendVsItemRequestBody1.market = market;
        mTrendVsItemRequestBody1.contractCode = contractCode;
        InstList.add(mTrendVsItemRequestBody);
        InstList.add(mTrendVsItemRequestBody1);
        mRequestBody.InstList = InstList;

        ApiFactory.getValuedInfoApi().queryTrendVsData(mRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // An unsuccessful result becomes a RuntimeException with its Msg, which sends
                    // it to the error handler.
                    if (!result.isSuccess()) {
                        throw new RuntimeException(result.Msg);
                    }
                    return result.Data;
                })
                .subscribe(trendDataList -> {
                    // With fewer than two entries there is nothing to compare, so the labels and
                    // chart stay unchanged.
                    if (ArrayUtils.getSize(trendDataList) < 2) {
                        return;
                    }
                    TrendDataList marketData = ArrayUtils.getFirstData(trendDataList);
                    TrendDataList stockData = ArrayUtils.getLastData(trendDataList);
                    // UpDown is multiplied by 100 before formatting, for example 0.0153 becomes
                    // 1.53; a null entry passes an empty string instead.
                    DataHelper.setRateWithSymbol(tvMarketValue, marketData == null ? "" : marketData.UpDown * 100, 0, true);
                    DataHelper.setRateWithSymbol(tvStockValue, stockData == null ? "" : stockData.UpDown * 100, 0, true);

                    //chartView更新数据
                    trendVsChartView.setData(ChartConvertHelper.createTrendVsLineData(trendDataList));
                }, throwable -> {
                    // Errors are only printed, and the previous values stay on screen.
                    throwable.printStackTrace();
                });
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_trend_vs_chart;
    }
}
