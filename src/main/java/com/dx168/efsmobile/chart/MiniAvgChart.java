/*
 * Shows a compact intraday average-price line chart for one contract, using the chart view base
 * class for subscription and error handling. The base class's data feed calls updateChart, which
 * fetches the quote data provider for the current contract, pushes the pre-price into it and
 * redraws avgChartView from the provider's list. start swaps to a new contract in a fixed order:
 * stop requests, unsubscribe, reset fields and view, then subscribe. Error handling and empty data
 * clear the drawing only for NORMAL queries. A tap opens the quote detail fragment unless clicks
 * are off or the listener consumes it.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.nortevio.base.base.NavHelper;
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
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.List;

public class MiniAvgChart extends AbsChartView {
    private AvgChartView avgChartView;


    public MiniAvgChart(@NonNull Context context) {
        this(context, null);
    }

    public MiniAvgChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniAvgChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View view) {
        // Fills the inherited progressBar and stubNetReminder fields along with the private chart
        // view; every later method reads avgChartView without a null check, so it must be bound
        // here first.
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        avgChartView = (AvgChartView) view.findViewById(R.id.avgChartView);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);
    }

    @Override
    protected void parseArgument() {
        // Depends on stepAllViews having already bound avgChartView.
        initAvgChartView();
        ViewUtils.setOnClickListener(avgChartView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clickable is false, taps are swallowed. A listener that returns true
                // consumes the tap. Otherwise the detail fragment opens with the current market,
                // code and name, which are all null after resetParam until start runs again.
                if (!clickable) return;
                if (listener != null && listener.onClick(v)) return;
                NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode, "CONTRACT_NAME", contractName));
            }
        });
    }

    protected void initAvgChartView() {
        // Theme colours are read once at setup, so later theme changes do not reach this view.
        // Gestures, side labels and grid lines are switched off, and only the centre dash line is
        // kept.
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        avgChartView.setDrawRightCenterLabel(false);
        avgChartView.setHasGestureDetector(false);
        avgChartView.setDrawCenterDashLine(true);
        avgChartView.setDrawVerticalLine(false);
        avgChartView.setDrawHorizontalLine(false);
        avgChartView.setBackgroundColor(kline.background);
        avgChartView.setGridColor(kline.grid_color);
        avgChartView.setBorderColor(kline.border_color);
    }

    @Override
    public void processErrorResponse(Throwable error, String market, String contractCode, LineType lineType, QueryType currentQueryType, KlineServiceType klineServiceType) {
        // HISTORY stays HISTORY; otherwise the result depends on cached data. For example, a
        // NORMAL request that fails while the provider is empty is passed on as NORMAL, but if the
        // provider already holds data it is passed on as FUTURE.
        QueryType newQueryType = currentQueryType == QueryType.HISTORY ? QueryType.HISTORY : (QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE);
        super.processErrorResponse(error, market, contractCode, lineType, newQueryType, klineServiceType);

        // Takes the caller's original query type, not newQueryType, so a failed NORMAL request
        // still clears the chart even when the base class was told FUTURE.
        resetAvgChartView(currentQueryType);
    }

    protected void resetAvgChartView(QueryType queryType) {
        // HISTORY and FUTURE results leave the current drawing in place; only NORMAL clears it.
        if (queryType != QueryType.NORMAL) return;
        avgChartView.clear();
    }

    protected AvgLineChartData<DataEntry> buildAvgChartData(QuoteDataProvider quoteDataProvider) {
        List<QuoteData> quoteDataList = quoteDataProvider.getQuoteDataList();

        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, 2, quoteDataProvider.getPrePrice());
        // The same timerAxis also feeds createBottomAxis, so the line data and its bottom labels
        // share one time scale.
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis());

        return data;
    }
    protected AxisX createBottomAxis() {
        return ChartUtil.createBottomAxisOfAvg(timerAxis);
    }


    public void start(String market, String contractCode) {
        // Any status other than UNSUBSCRIBE makes the call a no-op, so a second start needs
        // destroy or resetParam to run first.
        if (subscribeStatus != SubscribeStatus.UNSUBSCRIBE) return;
        subscribeStatus = SubscribeStatus.SUBSCRIBING;

        ViewUtils.setVisibility(rlNetRemind, View.GONE);
        // Stops and unsubscribes the previous contract, then clears fields and the drawing, before
        // the new market and code are assigned. This keeps late data for the old contract from
        // landing on the new one.
        stopRequestQuote();
        unSubscribeQuote();
        resetParam();
        resetAllView();

        this.market = market;
        this.contractCode = contractCode;
        isCommonStock = MarketUtil.isCommonStock(this.market, this.contractCode);

        // An empty market or code is only logged; subscribeQuote still runs.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            LogHelper.e("market or contractCode empty, MiniAvgChartView finish !!!");
        }

        subscribeQuote();
    }

    @Override
    public void destroy() {
        // The base teardown runs first; then identity fields and the chart are cleared, which also
        // returns the status to UNSUBSCRIBE so start is accepted again.
        super.destroy();
        resetParam();
        resetAllView();
    }

    protected void resetAllView() {
        resetAvgChartView(QueryType.NORMAL);
    }

    private void resetParam() {
        // Clears contract identity and trading-day state. Setting UNSUBSCRIBE here is what reopens
        // the guard in start.
        market = null;
        contractCode = null;
        contractName = null;
        tradeTime = null;
        aStatic = null;
        statistics = null;
        tradingDay = 0;
        preTradingDay = 0;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }

    @Override
    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        // Drops updates for a different contract or line type, such as late responses for a
        // contract that was replaced.
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType)) return;
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        // With no data, the chart is cleared only when queryType is NORMAL.
        if (quoteDataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }

        // The provider is given this view's prePrice first, and the chart then reads it back from
        // the provider, so the line data and the chart use the same value.
        quoteDataProvider.setPrePrice(prePrice);

        avgChartView.setPrePrice(quoteDataProvider.getPrePrice());
        avgChartView.setData(buildAvgChartData(quoteDataProvider));
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_mini_avg_chart;
    }

}
