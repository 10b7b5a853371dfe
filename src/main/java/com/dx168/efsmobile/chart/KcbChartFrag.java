/*
 * Shows one fixed instrument, market AHZSECTOR and code TEC00001, either as an intraday average
 * chart or as a daily candlestick chart, with two tabs to switch between them and a header showing
 * the latest price, change and change percent. parseArgument ignores its bundle, pins those quote
 * arguments, selects the average tab and wires both chart views to gesture listeners that post to
 * one shared weak handler. Incoming data passes through updateChart, which drops results for any
 * other quote or line type and routes by query type. processErrorResponse remaps the query type so
 * that only a failure with no cached data clears a chart.
 */
package com.dx168.efsmobile.chart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.fragment.AbsQuoteChartFrag;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.AvgChartGestureListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 科创板分时K线图
 */

@NBSInstrumented
public class KcbChartFrag extends AbsQuoteChartFrag implements IPagingListener, View.OnClickListener {
    /**
     * Holds the candlestick chart's visible index window and data size; updateKlineChart adjusts
     * it as data grows, and its paging callbacks come back to this fragment.
     */
    private KlineChartGestureListener klineGestureListener;
    private AvgChartGestureListener avgGestureListener;
    /**
     * Shared by both gesture listeners; the fragment is held only through a WeakReference, so
     * queued messages do not keep a discarded fragment reachable.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private TextView tvSwitchAvg;
    private TextView tvSwitchKline;
    private AvgChartView avgChartView;
    private MainKlineChartView mainKlineChartView;

    /**
     * Header values, refreshed by updateDynaData from latestPrice and prePrice.
     */
    private TextView tvKcbLatestValue;
    private TextView tvKcbProfitLossValue;
    private TextView tvKcbProfitLossPercentValue;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        // The base setup runs first; progressBar and stubNetReminder are fields inherited from the
        // base class and are bound here along with this fragment's own views.
        super.stepAllViews(view, savedInstanceState);

        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);

        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);
        avgChartView = (AvgChartView) view.findViewById(R.id.avgChartView);
        mainKlineChartView = (MainKlineChartView) view.findViewById(R.id.mainKlineChartView);

        tvSwitchAvg = (TextView) view.findViewById(R.id.tv_switch_avg);
        tvSwitchKline = (TextView) view.findViewById(R.id.tv_switch_kline);

        tvKcbLatestValue = (TextView) view.findViewById(R.id.tv_kcb_latest_value);
        tvKcbProfitLossValue = (TextView) view.findViewById(R.id.tv_kcb_profit_loss_value);
        tvKcbProfitLossPercentValue = (TextView) view.findViewById(R.id.tv_kcb_profit_loss_percent_value);
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; handleMessage looks
     * the fragment up again on every message.
     */
    static class WeakHandler extends Handler {
        WeakReference<KcbChartFrag> weakReference;

        WeakHandler(KcbChartFrag kcbChartFrag) {
            this.weakReference = new WeakReference<>(kcbChartFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            KcbChartFrag kcbChartFrag = weakReference.get();
            // Drops the message if the fragment was collected, is detached or has no context, so
            // updateDynaData never touches views of a dead fragment.
            if (kcbChartFrag == null || !kcbChartFrag.isAdded() || kcbChartFrag.getContext() == null) {
                return;
            }

            // Codes 101, 102, 103 and 201 are accepted and do nothing; only 202 refreshes the
            // price header.
            switch (msg.what) {
                case 101:
                case 102:
                case 103:
                case 201:
                    break;
                case 202:
                    kcbChartFrag.updateDynaData();
                    break;
            }
        }

    }

    @Override
    protected void parseArgument(Bundle args) {
        // Whatever bundle arrives, the base class receives this fixed argument set, so the
        // fragment always shows the same instrument however it is opened.
        super.parseArgument(NavHelper.obtainArg("详情",
                "CONTRACT_MARKET", "AHZSECTOR",
                "CONTRACT_CODE", "TEC00001",
                "CONTRACT_NAME", "科创板"));

        // The average tab starts selected; onClick checks this state, so tapping the tab that is
        // already selected does nothing.
        ViewUtils.setSelected(tvSwitchAvg, true);
        ViewUtils.setSelected(tvSwitchKline, false);

        // The listeners must exist before the two init calls, because both of them register a
        // chart view with a listener and would dereference null otherwise.
        initListener();
        initAvgChartView();
        initMainKLineChartView();
    }

    private void initListener() {
        klineGestureListener = new KlineChartGestureListener();
        klineGestureListener.setHandler(mHandler);
        // Only the candlestick listener gets this fragment as its paging listener; the average
        // listener is given no paging listener.
        klineGestureListener.setPagingListener(this);

        avgGestureListener = new AvgChartGestureListener();
        avgGestureListener.setHandler(mHandler);

        ViewUtils.setOnClickListener(tvSwitchAvg, this);
        ViewUtils.setOnClickListener(tvSwitchKline, this);
    }

    protected void initAvgChartView() {
        avgChartView.setDrawBottomLabel(true);

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avgChartView.setBackgroundColor(kline.background);

        avgChartView.setBorderColor(kline.border_color);
        avgChartView.setGridColor(kline.grid_color);
        avgChartView.setHighLightColor(kline.high_light_color);

        // The average chart reserves 14dp at the bottom of its viewport, the same bottom offset
        // the candlestick chart uses.
        avgChartView.setHorizontalLinesNumber(3);
        avgChartView.setDrawBottomLabels(true);
        avgChartView.setDrawCenterDashLine(true);
        avgChartView.setDrawLeftOtherCenterLabel(false);
        avgChartView.setDrawRightCenterLabel(false);
        avgChartView.setDrawRightOtherCenterLabel(false);
        avgChartView.setViewPortOffsets(0, 0, 0, SysUtils.dp2px(mContext, 14f));

        // Both the observer registration and the gesture listener are set here; onDestroyView
        // undoes the registration.
        avgGestureListener.registerObserver(avgChartView);

        avgChartView.setChartGestureListener(avgGestureListener);
    }

    protected void initMainKLineChartView() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        mainKlineChartView.setDrawBottomLabel(true);
        mainKlineChartView.setDrawIndexLabel(false);
        mainKlineChartView.setMaxVisibleValueCount(0);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setDescription("");
        mainKlineChartView.setBorderWidth(0.5f);
        mainKlineChartView.setBorderColor(kline.border_color);
        mainKlineChartView.setGridBackgroundColor(kline.background);
        mainKlineChartView.setViewPortOffsets(0f, 0f, 0f, SysUtils.dp2px(mContext, 14f));

        // With the right axis and the legend disabled, prices appear only on the left axis, drawn
        // inside the plot with no x offset.
        mainKlineChartView.getAxisRight().setEnabled(false);
        mainKlineChartView.getLegend().setEnabled(false);

        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(mainKlineChartView);

        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mainKlineChartView.getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setXOffset(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Lets the axis fit the visible price range instead of being forced to start at 0.
        leftAxis.setStartAtZero(false);
        leftAxis.setTextColor(kline.axis_label_color);
        leftAxis.setTextSize(kline.axis_label_size);
        leftAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(kline.grid_color);
    }

    protected void onChangeLineType(LineType lineType) {
        // Hides the network reminder, stores the new line type, then rebuilds the data center and
        // starts a fresh normal fetch for it.
        ViewUtils.setVisibility(rlNetRemind, View.GONE);
        this.lineType = lineType;
        // Any exception from switching or fetching is printed and swallowed, and the newly set
        // lineType stays in place.
        try {
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_kcb_chart;
    }

    @Override
    public void onDestroyView() {
        // Each chart is unregistered from its listener before its reference is dropped, and the
        // paging listener set in initListener is removed.
        super.onDestroyView();
        rlNetRemind = null;
        if (avgChartView != null) {
            avgGestureListener.unregisterObserver(avgChartView);
            avgChartView = null;
        }
        if (mainKlineChartView != null) {
            klineGestureListener.unregisterObserver(mainKlineChartView);
            mainKlineChartView = null;
        }
        klineGestureListener.removePagingListener();
    }

    @Override
    public void onQueryFuture() {
    }

    @Override
    public void onQueryHistory() {
        // Nothing happens when there is no data center or it reports that history cannot be
        // fetched; otherwise the progress bar is shown before the fetch.
        if (quoteDataCenter == null || !quoteDataCenter.canFetchHistory()) {
            return;
        }
        processProgressBar(true);
        quoteDataCenter.fetchHistory();
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        // HISTORY stays HISTORY; any other failure becomes NORMAL when the provider holds no data
        // and FUTURE when it does. For example, a failed NORMAL query with cached candles is
        // treated as FUTURE, so resetKlineChartView leaves the chart intact.
        QueryType realQueryType = queryType == QueryType.HISTORY ? QueryType.HISTORY :
                QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;

        super.processErrorResponse(e, market, contractCode, lineType, realQueryType, klineServiceType);
        // After a failed history request, the shared switcher is re-enabled so a later paging
        // gesture can try again.
        enableFetchHistoryIfNeed(realQueryType);
        if (LineType.isAvg(lineType)) {
            resetAvgChartView(realQueryType);
        } else {
            resetKlineChartView(realQueryType);
        }
    }

    private void resetAvgChartView(QueryType queryType) {
        // Only a NORMAL reset clears the chart; FUTURE and HISTORY failures keep what is already
        // drawn.
        if (queryType == QueryType.NORMAL) {
            avgChartView.clear();
        }
    }

    private void enableFetchHistoryIfNeed(QueryType queryType) {
        if (queryType == QueryType.HISTORY) {
            SwitcherOfQueryHistory.getInstance().setCanFetch(true);
        }
    }

    private void updateAvgChart(QueryType queryType) {
        // The provider is looked up with the fragment's current quote fields, the same key that
        // updateChart has already checked.
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }

        // buildAvgChartData attaches timerAxis and derives the bottom axis from it, so without it
        // the update is skipped and logged.
        if (timerAxis == null) {
            LogHelper.d("KcbChartFrag updateAvgChart timerAxis == null ");
            return;
        }

        // prePrice goes to the provider before building, because buildAvgChartData reads it back
        // through getPrePrice.
        dataProvider.setPrePrice(prePrice);
        if (avgChartView == null) return;
        avgChartView.setPrePrice(prePrice);
        avgChartView.setData(buildAvgChartData(dataProvider));
    }

    protected void updateKlineChart(QueryType queryType) {
        // Guards against a pushed update arriving while the candlestick view is still being
        // inflated.
        if (mainKlineChartView == null) {
            Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
            return;
        }

        // Average line types are handled by updateAvgChart; reaching this point with one returns
        // early.
        if (LineType.isAvg(lineType)) {
            Log.d(TAG, "wrong LineType!");
            return;
        }

        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetKlineChartView(queryType);
            return;
        }

        // A NORMAL load resets the listener's window to the full new data size, clears the view,
        // then draws the window from the listener's start and end indexes.
        if (queryType == QueryType.NORMAL) {
            klineGestureListener.initDataSize(dataProvider.getDataSize());
            if (mainKlineChartView == null) return;
            mainKlineChartView.resetChartView();
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(),
                    mainKlineIndex,
                    lineType,
                    market,
                    contractCode,
                    klineServiceType);
        } else if (queryType == QueryType.FUTURE) {
            // The old size is read before fixDataSizeForFuture, so the view learns where new
            // entries begin; for example, growing from 100 to 101 entries passes 100.
            int oldDataSize = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(dataProvider.getDataSize());
            if (mainKlineChartView == null) return;
            mainKlineChartView.notifyHasLatestData(oldDataSize, market, contractCode, lineType, klineServiceType);
        } else if (queryType == QueryType.HISTORY) {
            // History extends the listener's size first, then redraws using the start and end
            // indexes that the listener has just adjusted.
            klineGestureListener.fixDataSizeForHistory(dataProvider.getDataSize());
            if (mainKlineChartView == null) return;
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(),
                    mainKlineIndex,
                    lineType,
                    market,
                    contractCode, klineServiceType);
        }
    }

    protected void resetKlineChartView(QueryType queryType) {
        // Only a NORMAL reset clears the candlestick chart and every index line registered in
        // IndexFactory; other query types keep their data.
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
            clearIndexLineData();
        }
    }

    protected void clearIndexLineData() {
        for (String indexLine : IndexFactory.getLineIndexNames()) {
            IndexFactory.getIndexLine(indexLine).clear();
        }
    }

    protected AvgLineChartData buildAvgChartData(QuoteDataProvider dataProvider) {
        List<QuoteData> quoteDataList = dataProvider.getQuoteDataList();
        // Builds the line data from the whole quote list and the provider's previous price, then
        // attaches timerAxis and a bottom axis derived from it.
        AvgLineChartData<DataEntry> chartData = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, 2, dataProvider.getPrePrice());
        chartData.setTimerAxis(timerAxis);
        chartData.setAxisXBottom(ChartUtil.createBottomAxisOfAvg(timerAxis));
        return chartData;
    }

    @Override
    protected void updateStaticData() {
        // The timer axis is updated only once static data exists; updateStatisticsData updates it
        // without that check.
        if (aStatic == null) return;
        updateTimerAxis();
    }

    @Override
    protected void updateStatisticsData() {
        updateTimerAxis();
    }

    @Override
    protected void updateTypeInstStatusData() {
    }

    @Override
    protected void updateTradingDay() {
    }

    @Override
    protected void updateTicksData(boolean roundColor) {
    }

    @Override
    protected void updateDynaData() {
        // Skipped until dynamic data exists. prePrice is also pushed to the average chart, and all
        // three header values compare latestPrice against prePrice.
        if (dyna == null) return;
        if (avgChartView != null) avgChartView.setPrePrice(prePrice);
        DataHelper.setValueNum(tvKcbLatestValue, latestPrice, prePrice, true);
        DataHelper.setProfitLoss(tvKcbProfitLossValue, latestPrice, prePrice, 0.0, true);
        DataHelper.setProfitLossPercent(tvKcbProfitLossPercentValue, latestPrice, prePrice, 0.0, true);
    }

    @Override
    protected synchronized void updateChart(String market, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType, klineServiceType)) return;
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics hooks enter and exit around the switch so each tap is tracked, even when
        // the tab was already selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_switch_avg:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_kc_fs");
                // A repeat tap on the selected tab stops here, so no refetch starts.
                if (ViewUtils.isSelected(tvSwitchAvg)) break;
                ViewUtils.setSelected(tvSwitchAvg, true);
                ViewUtils.setSelected(tvSwitchKline, false);
                ViewUtils.setVisibility(avgChartView, View.VISIBLE);
                ViewUtils.setVisibility(mainKlineChartView, View.GONE);
                // Switching to the average chart shows its view, hides the candlestick view and
                // fetches average data.
                onChangeLineType(LineType.avg);
                break;
            case R.id.tv_switch_kline:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_kc_kl");
                if (ViewUtils.isSelected(tvSwitchKline)) break;
                ViewUtils.setSelected(tvSwitchAvg, false);
                ViewUtils.setSelected(tvSwitchKline, true);
                ViewUtils.setVisibility(avgChartView, View.GONE);
                ViewUtils.setVisibility(mainKlineChartView, View.VISIBLE);
                // The candlestick tab always uses the daily line type.
                onChangeLineType(LineType.k1d);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
