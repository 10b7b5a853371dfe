/*
 * Shows a fixed index's intraday price line with system alarm markers, an optional volume chart
 * below it, and labels for the name, latest price and change. parseArgument fixes the instrument,
 * takes the alarm list from the alarm data provider and subscribes to quotes. When the
 * subscription completes, subscriberCompleteCallback draws a full NORMAL update. updateChart
 * attaches each alarm to the quote of the same minute, keeping its place in startPos between
 * calls. processSuccessResponse appends delivered alarms and redraws, and selections made in the
 * alarm view are forwarded to the listener given to setChartAlarmListener.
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
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.AlarmDataProvider;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.AlarmBlockChartView;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;

import java.util.List;

public class AlarmBlockChart extends AbsChartView implements IExtraResponseListener {
    private AppCompatTextView tvContractName;
    private AppCompatTextView tvProfitLossValue;
    private AppCompatTextView tvProfitLossPercentValue;
    private AppCompatTextView tvLatestValue;

    private AlarmBlockChartView alarmBlockChartView;
    private AvgVolumeChartView avgVolumeChartView;

    private List<Sysalarm.SysAlarm> alarmDataList;
    /**
     * Index into the current quote list where alarm matching resumes; it returns to 0 on a NORMAL
     * query or when the charts are reset.
     */
    private int startPos;

    private IBlockAlarmSelectListener selectListener;

    public AlarmBlockChart(@NonNull Context context) {
        this(context, null);
    }

    public AlarmBlockChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmBlockChart(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) view.findViewById(R.id.stub_net_reminder);
        tvContractName = (AppCompatTextView) view.findViewById(R.id.tv_contract_name);
        tvProfitLossValue = (AppCompatTextView) view.findViewById(R.id.tv_profit_loss_value);
        tvProfitLossPercentValue = (AppCompatTextView) view.findViewById(R.id.tv_profit_loss_percent_value);
        tvLatestValue = (AppCompatTextView) view.findViewById(R.id.tv_latest_value);
        alarmBlockChartView = (AlarmBlockChartView) view.findViewById(R.id.alarmBlockChartView);
        avgVolumeChartView = (AvgVolumeChartView) view.findViewById(R.id.avgVolumeChartView);

        // A null selectListener drops the selection, so setChartAlarmListener may be called before
        // or after the views are bound.
        alarmBlockChartView.setSelectListener(alarms -> {
            if (selectListener != null) {
                selectListener.onUpdate(alarms);
            }
        });
    }

    @Override
    protected void parseArgument() {
        initAvgVolumeChartView();
        // market and contractCode are fixed here rather than read from arguments;
        // subscriberCompleteCallback redraws with these values.
        market = "sh";
        contractCode = "000001";

        // Same source key and subscribe type as the alarm data center used by subscribeAlarm;
        // alarms delivered later are appended to this list.
        alarmDataList = ((AlarmDataProvider) ExtraDataProviderFactory.getDataProvider("AHZSECTOR", "typePlate",
                SubscribeType.ALARM)).getDatas();
        subscribeQuote();
    }

    /**
     * 订阅报警信息
     */
    public void subscribeAlarm() {
        ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM)
                .addExtraResponseListener(this)
                .subscribeQuote();
    }

    /**
     * Unlike unSubscribeAlarm, this only detaches the listener and leaves the alarm subscription
     * itself running.
     */
    public void removeListener() {
        ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM)
                .removeExtraResponseListener(this);
    }

    /**
     * 取消订阅报警信息
     */
    public void unSubscribeAlarm() {
        ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM)
                .removeExtraResponseListener(this)
                .unSubscribeQuote();
    }

    protected void initAvgVolumeChartView() {
        avgVolumeChartView.setDrawLineLabel(false);
        avgVolumeChartView.setDrawBottomLabels(false);
        avgVolumeChartView.setDrawCenterDashLine(false);
        avgVolumeChartView.setDrawHorizontalLine(false);
        avgVolumeChartView.setDrawLeftLabel(false);
        avgVolumeChartView.setDrawVerticalLine(false);
        avgVolumeChartView.setViewPortOffsets(0, 0, 0, 0);
    }

    /**
     * After logging, returns null when timerAxis is not yet set, and updateChart passes that
     * result straight to setData.
     */
    protected VolumeChartData buildVolumeChartData(QuoteDataProvider dataProvider) {
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData(dataProvider.getQuoteDataList());
        if (timerAxis == null) {
            LogHelper.d("AlarmBlockChart timerAxis == null");
            return null;
        }
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(ChartUtil.createBottomAxisOfAvg(timerAxis));
        return volumeChartData;
    }

    @Override
    public void processErrorResponse(Throwable throwable, String code, String codeName) {

    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String code, LineType lineType,
            QueryType queryMode, KlineServiceType serviceType) {
        // Relabels the failure for the base class: HISTORY stays HISTORY, a failure with no cached
        // quotes counts as NORMAL, and one with cached quotes counts as FUTURE.
        QueryType errorQueryType;
        if (queryMode == QueryType.HISTORY) {
            errorQueryType = QueryType.HISTORY;
        } else if (QuoteDataProviderFactory.getDataProvider(market, code, lineType, serviceType).isEmpty()) {
            errorQueryType = QueryType.NORMAL;
        } else {
            errorQueryType = QueryType.FUTURE;
        }
        super.processErrorResponse(throwable, market, code, lineType, errorQueryType, serviceType);
        // Gets the original queryMode, so the charts are cleared only when the failed query itself
        // was NORMAL.
        resetAvgChartView(queryMode);
    }

    /**
     * Other modes keep the drawn data and the matching cursor.
     */
    protected void resetAvgChartView(QueryType queryMode) {
        if (queryMode != QueryType.NORMAL) {
            return;
        }
        alarmBlockChartView.clear();
        avgVolumeChartView.clear();
        startPos = 0;
    }

    @Override
    public synchronized void updateChart(String market, String code,
            LineType lineType,
            QueryType queryMode) {
        if (!isCurrentQuoteWithLineType(market, code, lineType)) {
            return;
        }
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, code, lineType,
                klineServiceType);
        List<QuoteData> list = quoteDataProvider.getQuoteDataList();
        if (ArrayUtils.isEmpty(list)) {
            resetAvgChartView(queryMode);
            return;
        }
        //添加报警信息
        if (queryMode == QueryType.NORMAL) {
            // A NORMAL query restarts matching at the first quote; other modes, including the null
            // passed by processSuccessResponse, continue from the previous position.
            startPos = 0;
        }
        if (!alarmDataList.isEmpty()) {
            for (Sysalarm.SysAlarm alarmData : alarmDataList) {
                // startPos only advances, across alarms and across calls until a NORMAL query, so
                // matching relies on both lists being in ascending time order. An alarm older
                // than the quote at startPos is never attached.
                while (startPos < list.size()) {
                    QuoteData quoteData = list.get(startPos);
                    // Quote time is converted to seconds so that it can be compared with the alarm
                    // time.
                    long quoteTime = quoteData.getTime().getMillis() / 1000;
                    //报警时间凑到分钟上来计算
                    long alarmTime = alarmData.getAlarmTime();
                    // Rounds up to the next whole minute unless the time is already on one: 125
                    // gives 184 - 4 = 180, while 120 gives 179 - 59 = 120.
                    alarmTime = alarmTime + 59 - (alarmTime + 59) % 60;
                    // A later quote means no quote has this alarm's minute, so the alarm is
                    // skipped without advancing. A match also leaves startPos in place, so the
                    // next alarm of the same minute lands on the same quote.
                    if (quoteTime > alarmTime) {
                        break;
                    } else if (quoteTime == alarmTime) {
                        quoteData.setAlarmData(alarmData);
                        break;
                    }
                    startPos++;
                }
            }
        }
        // The alarm line is rebuilt from the whole quote list and prePrice on every call.
        alarmBlockChartView.setData(ChartConvertHelper.createAlarmLineData(list, prePrice));

        //如果量图 隐藏不用update
        if (!ViewUtils.isGone(avgVolumeChartView)) {
            // The provider's pre-close price is set first, and the volume chart reads it back from
            // there.
            quoteDataProvider.setPrePrice(prePrice);
            avgVolumeChartView.setPrePrice(quoteDataProvider.getPrePrice());
            avgVolumeChartView.setData(buildVolumeChartData(quoteDataProvider));
        }
    }

    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> transaction,
            List<Sysalarm.SysAlarm> alarmDatas,
            Inststatus.TypeInstStatus inststatus, Service.SubType type, String market, String code) {
        if (!ArrayUtils.isEmpty(alarmDatas)) {
            // Redraws with a null query mode, so startPos is not rewound and only quotes from the
            // current cursor onward can take the new alarms.
            alarmDataList.addAll(alarmDatas);
            updateChart(market, code, lineType, null);
        }
    }

    @Override
    protected void subscriberCompleteCallback() {
        DataHelper.setText(tvContractName, contractName);

        // A full NORMAL redraw once the subscription completes, run before the base callback.
        updateChart(market, contractCode, LineType.avg, QueryType.NORMAL);
        super.subscriberCompleteCallback();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_alarmblock_chart;
    }

    @Override
    protected void updateDynaData() {
        // Each label is computed from latestPrice against prePrice.
        DataHelper.setValueNum(tvLatestValue, latestPrice, prePrice, true);
        DataHelper.setProfitLoss(tvProfitLossValue, latestPrice, prePrice, 0, true);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, latestPrice, prePrice, 0, true);
    }

    public void updateSelectAlarm(final Sysalarm.SysAlarm data) {
        if (alarmBlockChartView != null) {
            alarmBlockChartView.updateSelectAlarm(data);
        }
    }

    public void setChartAlarmListener(IBlockAlarmSelectListener listener) {
        this.selectListener = listener;
    }

    public void enableAlarmSelect(boolean enable) {
        if (alarmBlockChartView != null) {
            alarmBlockChartView.enableAlarmSelect(enable);
        }
    }

    /**
     * Resets the labels to zero and clears both charts, but alarmDataList and startPos keep their
     * values.
     */
    public void clear() {
        DataHelper.setText(tvContractName, "");
        DataHelper.setValueNum(tvLatestValue, 0.0);
        DataHelper.setProfitLoss(tvProfitLossValue, 0.0, 0.0, 0.0, true);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, 0.0, 0.0, 0.0, true);

        if (alarmBlockChartView != null) {
            alarmBlockChartView.clear();
        }

        if (avgVolumeChartView != null) {
            avgVolumeChartView.clear();
        }
    }
}
