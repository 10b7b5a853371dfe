/*
 * Shows a compact intraday chart that stacks an average-price line over a volume chart for one
 * contract, plus six text fields filled from the dyna quote. updateChart drops updates for other
 * contracts, stores prePrice in the provider, then builds line and volume data from the same
 * provider list with a shared timer axis and bottom axis. Error handling and empty data clear both
 * charts together, and only for NORMAL queries. Unlike the line-only variant, start does not stop,
 * unsubscribe or reset before switching contracts; it assigns the new market and code directly. A
 * tap anywhere on the view opens the quote detail fragment unless the listener consumes it.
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
import android.widget.ProgressBar;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.formatter.VolumeYAxisValueFormatter;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.List;

public class MiniAvgVolumeChart extends AbsChartView {
    private AvgChartView avgChartView;
    private AvgVolumeChartView avgVolumeChartView;
    private AppCompatTextView tvAlertHighValue, tvAlertLowValue, tvAlertTurnoverValue;
    private AppCompatTextView tvAlertRiseValue, tvAlertEqualValue, tvAlertFallValue;

    public MiniAvgVolumeChart(@NonNull Context context) {
        this(context, null);
    }

    public MiniAvgVolumeChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniAvgVolumeChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View view) {
        // Fills inherited fields and binds the two charts and six text views that updateDynaData
        // and updateChart write to without null checks.
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);

        avgChartView = (AvgChartView) view.findViewById(R.id.avgChartView);
        avgVolumeChartView = (AvgVolumeChartView) view.findViewById(R.id.avgVolumeChartView);

        tvAlertHighValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_high_value);
        tvAlertLowValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_low_value);
        tvAlertTurnoverValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_turnover_value);

        tvAlertRiseValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_rise_value);
        tvAlertEqualValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_equal_value);
        tvAlertFallValue = (AppCompatTextView) view.findViewById(R.id.tv_alert_fall_value);
    }

    @Override
    protected void parseArgument() {
        initAvgChartView();
        initAvgVolumeChartView();
        // The listener is set on the whole view rather than a chart, and there is no clickable
        // check here; only a listener returning true stops navigation to the detail fragment.
        ViewUtils.setOnClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onClick(v)) return;
                NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode, "CONTRACT_NAME", contractName));
            }
        });
    }

    @Override
    protected void updateDynaData() {
        // Returns with every text field unchanged until a dyna quote exists.
        if (dyna == null) return;

        //alert dataTv
        DataHelper.setValueNum(tvAlertHighValue, dyna.getHighestPrice(), prePrice, true);
        DataHelper.setValueNum(tvAlertLowValue, dyna.getLowestPrice(), prePrice, true);
        DataHelper.setAmount(tvAlertTurnoverValue, dyna.getAmount());
        DataHelper.setNum(tvAlertRiseValue, dyna.getZ(), 0, 0d, false);
        DataHelper.setNum(tvAlertEqualValue, dyna.getP(), 0, 0d, false);
        DataHelper.setNum(tvAlertFallValue, dyna.getD(), 0, 0d, false);
    }

    protected void initAvgChartView() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        // Theme colours are read once here. Bottom labels are drawn on the price chart because
        // initAvgVolumeChartView turns them off on the volume chart below it.
        avgChartView.setBackgroundColor(kline.background);
        avgChartView.setBorderColor(kline.border_color);
        avgChartView.setGridColor(kline.grid_color);

        avgChartView.setDrawBottomLabels(true);
        avgChartView.setDrawRightCenterLabel(false);
        avgChartView.setDrawCenterDashLine(true);
        avgChartView.setDrawVerticalLine(false);
        avgChartView.setDrawHorizontalLine(false);
        avgChartView.setHasGestureDetector(false);
    }


    protected void initAvgVolumeChartView() {
        // Line labels, bottom labels, the left centre label and grid lines are all turned off, so
        // the volume chart shows only bars and its left axis.
        avgVolumeChartView.setDrawLineLabel(false);
        avgVolumeChartView.setDrawBottomLabels(false);
        avgVolumeChartView.setDrawLeftCenterLabel(false);
        avgVolumeChartView.setDrawVerticalLine(false);
        avgVolumeChartView.setDrawHorizontalLine(false);
        avgVolumeChartView.setViewPortOffsets(5, 0, 0, 0);
    }

    @Override
    public void processErrorResponse(Throwable error, String market, String contractCode, LineType lineType, QueryType currentQueryType, KlineServiceType klineServiceType) {
        // HISTORY stays HISTORY; otherwise an empty provider gives NORMAL and a provider with data
        // gives FUTURE. For example, a NORMAL request that fails while data is cached is passed on
        // as FUTURE, yet both charts are still cleared on the next line because that check uses
        // the original type.
        QueryType newQueryType = currentQueryType == QueryType.HISTORY ? QueryType.HISTORY : (QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE);
        super.processErrorResponse(error, market, contractCode, lineType, newQueryType, klineServiceType);

        resetAvgChartView(currentQueryType);
    }

    public void start(String market, String contractCode) {
        // Any status other than UNSUBSCRIBE turns the call into a no-op. Nothing in this class
        // sets it back, so re-entry depends on the base class.
        if (subscribeStatus != SubscribeStatus.UNSUBSCRIBE) return;
        subscribeStatus = SubscribeStatus.SUBSCRIBING;

        this.market = market;
        this.contractCode = contractCode;
        isCommonStock = MarketUtil.isCommonStock(this.market, this.contractCode);

        // An empty market or code is only logged; the network reminder is still hidden and
        // subscribeQuote still runs.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            LogHelper.e("market or contractCode empty, MiniAvgVolumeChartView finish !!!");
        }

        ViewUtils.setVisibility(rlNetRemind, View.GONE);
        subscribeQuote();
    }


    protected void resetAvgChartView(QueryType queryType) {
        // Both charts are cleared together so the price line and volume bars never show different
        // contracts; HISTORY and FUTURE keep the current drawing.
        if (queryType != QueryType.NORMAL) return;
        avgChartView.clear();
        avgVolumeChartView.clear();
    }

    protected AvgLineChartData<DataEntry> buildAvgChartData(QuoteDataProvider quoteDataProvider) {
        List<QuoteData> quoteDataList = quoteDataProvider.getQuoteDataList();

        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, 2, quoteDataProvider.getPrePrice());
        data.setTimerAxis(timerAxis);
        // Uses the same bottom-axis builder as the volume data, so both charts line up on one time
        // scale.
        data.setAxisXBottom(createBottomAxis());

        return data;
    }

    protected AxisX createBottomAxis() {
        return ChartUtil.createBottomAxisOfAvg(timerAxis);
    }

    protected VolumeChartData buildVolumeChartData(QuoteDataProvider quoteDataProvider) {
        // Takes the same provider list as the line data, so the bars match the price points one
        // for one on the shared timer axis.
        VolumeChartData data = ChartUtil.createVolumeLineData(quoteDataProvider.getQuoteDataList());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis());

        AxisY axisYLeft = data.getAxisYLeft();
        // Left-axis labels take the theme colour and the shared volume formatter.
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);

        return data;
    }

    @Override
    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        // Drops updates that belong to another contract or line type.
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType)) return;
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        // With no data, both charts are cleared only when queryType is NORMAL; otherwise the
        // previous drawing stays.
        if (quoteDataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }

        // The provider gets this view's prePrice before either chart reads it back, so both charts
        // use the same reference price.
        quoteDataProvider.setPrePrice(prePrice);

        avgChartView.setPrePrice(quoteDataProvider.getPrePrice());
        avgChartView.setData(buildAvgChartData(quoteDataProvider));
        avgVolumeChartView.setPrePrice(quoteDataProvider.getPrePrice());
        avgVolumeChartView.setData(buildVolumeChartData(quoteDataProvider));
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_mini_avg_volume_chart;
    }

}
