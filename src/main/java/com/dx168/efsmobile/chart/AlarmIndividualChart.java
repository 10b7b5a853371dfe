/*
 * Shows one contract's intraday average-price line and volume, its latest price and change
 * percent, a popup of related sectors and a tap that opens the detail page. start(market,
 * contractCode) stops the previous quote request and subscription, clears both charts and the
 * per-contract fields, then subscribes for the new contract. The base class then drives
 * updateChart, updateDynaData, subscriberCompleteCallback and processErrorResponse. Related
 * sectors are fetched on the first tap and cached in relateBlocks until resetParam drops them.
 * clear() blanks the text and charts and sets dataClear so the sector tap does nothing until start
 * runs again.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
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
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.data.quote.RelateBlock;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.AlarmStockPlatePopup;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预警K线图
 */

public class AlarmIndividualChart extends AbsChartView {
    private AppCompatTextView tvContractName;
    private AvgChartView avgChartView;
    private AvgVolumeChartView avgVolumeChartView;
    private LinearLayout llChartContainer;
    private AppCompatTextView tvLatestValue;
    private AppCompatTextView tvProfitLossPercentValue;
    private AlarmStockPlatePopup relateBlockPopup;
    /**
     * Sector list cached for the current contract. It is null until a non-empty response arrives
     * and is reset to null by resetParam, so a later tap either reuses it or fetches it again.
     */
    private List<RelateBlock.DefSectorsBean> relateBlocks;
    private AppCompatTextView tvRelatedPlate;
    /**
     * Pending sector request, kept so that destroy and resetParam can unsubscribe it.
     */
    private Subscription relateBlockSub;
    /**
     * Set by clear() and reset by start(). It stops the sector tap from querying after the display
     * was blanked, because clear() leaves market and contractCode set.
     */
    private boolean dataClear;

    public AlarmIndividualChart(@NonNull Context context) {
        this(context, null);
    }

    public AlarmIndividualChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmIndividualChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_alarm_individual_chart;
    }

    @Override
    protected void stepAllViews(View view) {
        // progressBar and stubNetReminder are inherited fields that the base class uses, so they
        // must be bound here along with this layout's own views.
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);

        llChartContainer = (LinearLayout) view.findViewById(R.id.ll_chart_container);
        avgChartView = (AvgChartView) view.findViewById(R.id.avgChartView);
        tvContractName = (AppCompatTextView) view.findViewById(R.id.tv_contract_name);
        avgVolumeChartView = (AvgVolumeChartView) view.findViewById(R.id.avgVolumeChartView);
        tvLatestValue = (AppCompatTextView) view.findViewById(R.id.tv_latest_value);
        tvProfitLossPercentValue = (AppCompatTextView) view.findViewById(R.id.tv_profit_loss_percent_value);
        tvRelatedPlate = (AppCompatTextView) view.findViewById(R.id.tv_related_plate);
    }

    @Override
    protected void parseArgument() {
        // The charts are configured before the listeners are attached, and after stepAllViews has
        // bound the views.
        initAvgChartView();
        initAvgVolumeChartView();

        ViewUtils.setOnClickListener(tvRelatedPlate, v -> {
            if (dataClear) {
               return;
            }

            SensorsAnalyticsData.sensorsCommonClick(getContext(), "hqyd_stock_linkplate");
            queryRelateBlock(v);
        });
        ViewUtils.setOnClickListener(llChartContainer, v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "hqyd_stock_tspic");

            // Navigation needs both identifiers, so a tap before the first successful start() does
            // nothing beyond the analytics event.
            if (TextUtils.isEmpty(market)) return;
            if (TextUtils.isEmpty(contractCode)) return;
            NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情", "CONTRACT_MARKET", market,
                            "CONTRACT_CODE", contractCode,
                            "CONTRACT_NAME", contractName));
        });
    }

    private void queryRelateBlock(View v) {
        // A cached non-empty list is shown at once without a network call.
        if (relateBlocks != null && !relateBlocks.isEmpty()) {
            popupRelateBlock(v);
            return;
        }

        // The progress bar is hidden again in both the success and the error callback.
        progressBar.setVisibility(VISIBLE);
        // An anonymous HashMap subclass whose initializer block fills the three query parameters
        // from the current contract.
        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("Depart", "YR");
                put("Instru", contractCode);
                put("Market", market);
            }
        };
        // The request runs on the IO scheduler and its results come back on the main thread, so
        // the callbacks can touch views and show toasts.
        relateBlockSub = ApiFactory.getQuoteBaseApi().getRelateBlock(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newResult -> {
                    if (progressBar != null) progressBar.setVisibility(GONE);
                    if (newResult.isSuccess()) {
                        // An empty or missing sector list only shows a toast and leaves
                        // relateBlocks null, so the next tap asks the server again.
                        if (newResult.data != null && newResult.data.DefSectors != null && !newResult.data.DefSectors.isEmpty()) {
                            relateBlocks = newResult.data.DefSectors;
                            popupRelateBlock(v);
                        } else {
                            String msg = "无关联板块";
                            ToastUtil.getInstance().showToast(msg);
                        }
                    } else {
                        // With a server message "x" the toast reads "请求失败：x". With no message it
                        // falls back to the generic text.
                        String msg = TextUtils.isEmpty(newResult.msg) ? "请求失败，请稍后再试" : "请求失败：" + newResult.msg;
                        ToastUtil.getInstance().showToast(msg);
                    }
                }, throwable -> {
                    if (progressBar != null) progressBar.setVisibility(GONE);
                    String msg = "请求失败，请稍后再试";
                    ToastUtil.getInstance().showToast(msg);
                });
    }

    @Override
    public void destroy() {
        // The sector request is cancelled before the base teardown, so no callback reaches views
        // that are being destroyed.
        if (relateBlockSub != null) relateBlockSub.unsubscribe();
        super.destroy();
    }

    private void popupRelateBlock(View v) {
        // An open popup is dismissed before being replaced, so at most one sector popup is
        // showing.
        if (relateBlockPopup != null && relateBlockPopup.isShowing()) {
            relateBlockPopup.dismiss();
        }
        relateBlockPopup = new AlarmStockPlatePopup(v.getContext(), relateBlocks);
        relateBlockPopup.showAsDropDown(v);
    }

    /**
     * 设置avg图表的配置项
     */
    protected void initAvgChartView() {
        // Colors come from the shared theme, so this chart matches other K-line views.
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avgChartView.setDrawBottomLabels(true);
        avgChartView.setDrawCenterDashLine(true);
        avgChartView.setDrawLineLabel(true);
        avgChartView.setDrawRightLabel(false);
        avgChartView.setDrawHorizontalLine(false);
        avgChartView.setHasGestureDetector(false);
        avgChartView.setBackgroundColor(kline.background);
        avgChartView.setGridColor(kline.grid_color);
        avgChartView.setBorderColor(kline.border_color);
        // Zero offsets let the plot fill the whole view with no margin.
        avgChartView.setViewPortOffsets(0, 0, 0, 0);
    }

    /**
     * 设置avgVolume图表的配置项
     */
    protected void initAvgVolumeChartView() {
        avgVolumeChartView.setDrawBottomLabels(false);
        avgVolumeChartView.setDrawCenterDashLine(false);
        avgVolumeChartView.setDrawHorizontalLine(false);
        avgVolumeChartView.setDrawLineLabel(false);
        avgVolumeChartView.setDrawLeftLabel(false);
        avgVolumeChartView.setDrawVerticalLine(false);
        avgVolumeChartView.setViewPortOffsets(0, 0, 0, 0);
    }

    /**
     * 请求错误的处理
     */
    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        // HISTORY failures pass through unchanged. Any other failure is reported as NORMAL when
        // the provider holds no data yet, or as FUTURE when it already holds data. For example, a
        // NORMAL query that fails with cached points becomes FUTURE for the base class.
        QueryType realQueryType;
        if (queryType == QueryType.HISTORY) {
            realQueryType = QueryType.HISTORY;
        } else {
            QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
            if (dataProvider.isEmpty()) {
                realQueryType = QueryType.NORMAL;
            } else {
                realQueryType = QueryType.FUTURE;
            }
        }
        super.processErrorResponse(e, market, contractCode, lineType, realQueryType, klineServiceType);
        // The original queryType is used here, so the charts are wiped only when a NORMAL query
        // failed, not when it was remapped.
        resetAvgChartView(queryType);
    }

    public void start(String market, String contractCode) {
        // Empty arguments make the call a no-op, and whatever contract was running keeps running.
        if (TextUtils.isEmpty(market)) return;
        if (TextUtils.isEmpty(contractCode)) return;

        this.dataClear = false;

        ViewUtils.setVisibility(rlNetRemind, GONE);

        // These run while market and contractCode still hold the previous contract, before
        // resetParam nulls them.
        stopRequestQuote();
        unSubscribeQuote();
        resetChartView();
        resetParam();

        this.market = market;
        this.contractCode = contractCode;
        // isCommonStock is computed from the new identifiers and is later passed to the
        // average-line builder.
        isCommonStock = MarketUtil.isCommonStock(this.market, this.contractCode);
        // Subscribing comes last, after every per-contract field has been reset and set again.
        subscribeQuote();
    }

    private void resetChartView() {
        if (null != avgChartView) avgChartView.clear();
        if (null != avgVolumeChartView) avgVolumeChartView.clear();
    }

    public void stop() {
        stopRequestQuote();
    }

    private void resetParam() {
        this.market = null;
        this.contractCode = null;
        this.contractName = null;
        this.tradeTime = null;
        this.aStatic = null;
        this.statistics = null;
        this.tradingDay = 0;
        this.preTradingDay = 0;
        this.subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
        this.relateBlocks = null;
        // Cancelling the pending sector request keeps a late response for the old contract from
        // filling relateBlocks.
        if (relateBlockSub != null) relateBlockSub.unsubscribe();
    }

    protected void resetAvgChartView(QueryType queryType) {
        // Only a NORMAL query clears the charts, so a HISTORY or FUTURE result leaves the existing
        // drawing in place.
        if (queryType != QueryType.NORMAL) return;
        avgChartView.clear();
        avgVolumeChartView.clear();
    }

    /**
     * avg图表数据 and 设置数据源
     */
    protected AvgLineChartData<DataEntry> buildAvgChartData(QuoteDataProvider dataProvider) {
        // The same timerAxis and bottom axis are attached to both the price data and the volume
        // data, so their x positions line up.
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, dataProvider.getQuoteDataList(), 2, dataProvider.getPrePrice());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis());
        return data;
    }

    /**
     * create bottom axis
     */
    protected AxisX createBottomAxis() {
        return ChartUtil.createBottomAxisOfAvg(timerAxis);
    }

    /**
     * create volume
     */
    protected VolumeChartData buildVolumeChartData(QuoteDataProvider dataProvider) {
        VolumeChartData data = ChartUtil.createVolumeLineData(dataProvider.getQuoteDataList());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis());
        return data;
    }

    /**
     * 更新图表数据
     */
    @Override
    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        // Results for another contract or line type are dropped, so a late response from before a
        // start() switch cannot redraw the charts.
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType)) return;
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }

        // The view's prePrice is written into the provider first, so both charts read the same
        // reference price back from it.
        dataProvider.setPrePrice(prePrice);
        avgChartView.setPrePrice(dataProvider.getPrePrice());
        avgChartView.setData(buildAvgChartData(dataProvider));

        avgVolumeChartView.setPrePrice(dataProvider.getPrePrice());
        avgVolumeChartView.setData(buildVolumeChartData(dataProvider));
    }

    @Override
    protected void subscriberCompleteCallback() {
        super.subscriberCompleteCallback();
        // The name is set after the base callback, which runs first.
        DataHelper.setText(tvContractName, contractName);
    }

    @Override
    protected void updateDynaData() {
        // Both values are formatted against prePrice. For example, latest 10.5 against prePrice 10
        // gives a change of +5%.
        DataHelper.setValueNum(tvLatestValue, this.latestPrice, this.prePrice, true);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, this.latestPrice, this.prePrice, 0, true);
    }

    public void clear() {
        // market and contractCode are kept, so only start() brings back data and re-enables the
        // sector tap.
        this.dataClear = true;
        this.unSubscribeQuote();
        this.stop();
        DataHelper.setText(tvContractName, "");
        DataHelper.setValueNum(tvLatestValue, 0.0);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, 0, 0, 0, true);
        if (null != avgChartView) avgChartView.clear();
        if (null != avgVolumeChartView) avgVolumeChartView.clear();
    }
}
