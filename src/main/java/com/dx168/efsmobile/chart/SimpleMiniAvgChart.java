/*
 * Draws a small intraday average-price chart on top of AbsChartView, stripped of labels, grid
 * lines and gestures so it works as a thumbnail. start(market, contractCode) stops the previous
 * request and subscription, resets state, records the new instrument and subscribes to quotes.
 * updateChart rebuilds AvgChartView from the cached QuoteDataProvider for the instrument.
 * processErrorResponse adjusts the query type before delegating to the base class. Fields such as
 * market, contractCode, prePrice, latestPrice, timerAxis and subscribeStatus are inherited state
 * shared with AbsChartView.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.AvgChartView;
import com.dx168.efsmobile.R;

import java.util.List;

public class SimpleMiniAvgChart extends AbsChartView {
    private AvgChartView avgChartView;

    public SimpleMiniAvgChart(@NonNull Context context) {
        this(context, null);
    }

    public SimpleMiniAvgChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMiniAvgChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View findViewById) {
        // Besides the chart, binds the inherited progressBar and stubNetReminder fields to this
        // layout's views.
        this.avgChartView = (AvgChartView) findViewById.findViewById(R.id.avgChartView);
        this.progressBar = (ProgressBar) findViewById.findViewById(R.id.pb_chart);
        this.stubNetReminder = (ViewStub) findViewById.findViewById(R.id.stub_net_reminder);
    }

    @Override
    protected void parseArgument() {
        // Only configures the chart's appearance; no data is requested until start is called.
        initAvgChartView();
    }

    protected void initAvgChartView() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avgChartView.setUseDefaultDashColor(false);
        //不显示右侧坐标
        avgChartView.setDrawRightCenterLabel(false);
        //没有点击弹出框
        avgChartView.setHasGestureDetector(false);
        //画分时图动态线
        avgChartView.setDrawCenterDashLine(true);
        //不画分时图的网格线
        avgChartView.setDrawVerticalLine(false);
        avgChartView.setDrawHorizontalLine(false);
        //不画底部时间坐标
        avgChartView.setDrawBottomLabels(false);

        // The background is transparent so the host shows through, while grid and border colours
        // come from the shared theme's kline section.
        avgChartView.setBackgroundColor(Color.TRANSPARENT);
        avgChartView.setGridColor(kline.grid_color);
        avgChartView.setBorderColor(kline.border_color);
        avgChartView.setViewPortOffsets(0, 1, 0, 0);
    }

    @Override
    public void processErrorResponse(Throwable error, String market, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        // HISTORY queries keep their type; otherwise the base receives NORMAL when nothing is
        // cached for the instrument and FUTURE when data is. Example: a NORMAL query failing after
        // earlier data arrived is passed on as FUTURE.
        QueryType futureQueryType;
        if (queryType == QueryType.HISTORY) {
            futureQueryType = queryType;
        } else {
            futureQueryType = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;
        }
        super.processErrorResponse(error, market, contractCode, lineType, futureQueryType, klineServiceType);
        // The chart is reset with the original queryType, so only a failing NORMAL query clears
        // it, even when the base received FUTURE.
        resetAvgChartView(queryType);
    }

    protected void resetAvgChartView(QueryType queryType) {
        // Only NORMAL clears the chart; other query types leave existing data on screen.
        if (queryType != QueryType.NORMAL) {
            return;
        }
        avgChartView.clear();
    }

    protected AvgLineChartData<DataEntry> buildAvgChartData(QuoteDataProvider provider) {
        List<QuoteData> quoteDataList = provider.getQuoteDataList();
        // Builds the average line from every cached quote together with the inherited latestPrice
        // and the provider's previous price; both axes derive from the inherited timerAxis.
        AvgLineChartData<DataEntry> chartData = ChartUtil.createSimpleAvgLineData(quoteDataList, 2, latestPrice, provider.getPrePrice());
        chartData.setTimerAxis(timerAxis);
        chartData.setAxisXBottom(createBottomAxis());
        return chartData;
    }

    protected AxisX createBottomAxis() {
        return ChartUtil.createBottomAxisOfAvg(timerAxis);
    }

    public void start(String market, String contractCode) {
        subscribeStatus = SubscribeStatus.SUBSCRIBING;
        ViewUtils.setVisibility(rlNetRemind, View.GONE);

        // Stops the old request and subscription and resets fields and the chart before storing
        // the new instrument, so nothing from the previous market and contractCode remains when
        // subscribeQuote runs.
        stopRequestQuote();
        unSubscribeQuote();
        resetParam();
        resetAllView();

        this.market = market;
        this.contractCode = contractCode;
        this.isCommonStock = MarketUtil.isCommonStock(this.market, this.contractCode);
        // An empty market or contractCode is only logged; subscription still proceeds with those
        // values.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            LogHelper.e("market or contractCode empty, SimpleAvgChartView finish !!!");
        }
        subscribeQuote();
    }

    protected void resetAllView() {
        // Passing NORMAL makes resetAvgChartView actually clear the chart.
        resetAvgChartView(QueryType.NORMAL);
    }

    private void resetParam() {
        market = null;
        contractCode = null;
        contractName = null;
        tradeTime = null;
        aStatic = null;
        statistics = null;
        tradingDay = 0L;
        preTradingDay = 0L;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }

    @Override
    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        // Results for an instrument or line type other than the current one are ignored.
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType)) {
            return;
        }

        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);

        // An empty provider clears the chart only when the query was NORMAL.
        if (dataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }
        // The view's prePrice is stored in the provider first, so the chart view and the built
        // line data use the same previous price.
        dataProvider.setPrePrice(this.prePrice);
        avgChartView.setPrePrice(dataProvider.getPrePrice());
        avgChartView.setData(buildAvgChartData(dataProvider));
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_simple_mini_chart;
    }

    @Override
    public boolean isShown() {
        // Always reports itself as shown, whatever the visibility of this view or its parents.
        return true;
    }
}
