/*
 * Wraps a compact daily K-line chart for one contract, with a top info view and a gesture listener
 * built with 45. stepAllViews finds the chart and info views, and parseArgument fixes the daily
 * line type and the MA index, then builds the listener and styles the chart;
 * initMainKLineChartView uses mainKlineChartView, so stepAllViews must run first. start stores the
 * contract. updateChart passes only updates for the current contract and line type to
 * updateKlineChart, which redraws for a NORMAL query, appends for FUTURE, or prepends for HISTORY,
 * with the listener keeping track of data size and visible range. The type set through
 * setDayAndCycle decides what taps and long presses do.
 */
package com.dx168.efsmobile.quote.morphology;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.renderer.HighlightType;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

public class MorphologyChart extends AbsChartView {

    private MorphologyKlineChartView mainKlineChartView;

    /**
     * Index name passed to every updateChartView call; always "MA" after parseArgument.
     */
    private String mainKlineIndex;

    /**
     * 0 makes a tap open the quote detail page and allows long press; any other value makes a tap
     * call performClick.
     */
    private int type;

    /**
     * Drives both tap handling and the visible start and end indexes; destroy uses it without a
     * null check, so it must have been built by parseArgument.
     */
    private KlineChartGestureListener klineGestureListener;

    public MorphologyChart(@NonNull Context context) {
        this(context, null);
    }

    public MorphologyChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorphologyChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View container) {
        MorphologyTopInfo topInfo = (MorphologyTopInfo) container.findViewById(R.id.top_info);
        mainKlineChartView = (MorphologyKlineChartView) container.findViewById(R.id.mainKlineChartView);
        // In the layout editor the chart is left without its info view.
        if (!isInEditMode()) {
            mainKlineChartView.setKlineTopInfoView(topInfo);
        }
    }

    @Override
    protected void parseArgument() {
        this.lineType = LineType.k1d;
        this.mainKlineIndex = "MA";
        // In edit mode neither the listener nor the chart styling is set up.
        if (!isInEditMode()) {
            initListener();
            initMainKLineChartView();
        }
    }

    @Override
    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        // Updates for other contracts or line types are ignored, so an update for a different
        // contract does not redraw this chart.
        if (isCurrentQuoteWithLineType(market, contractCode, lineType)) {
            updateKlineChart(queryType);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        stopRequestQuote();
        rlNetRemind = null;
        if (mainKlineChartView != null) {
            // The chart stops observing the listener before the reference is dropped.
            klineGestureListener.unregisterObserver(mainKlineChartView);
            mainKlineChartView = null;
        }
        klineGestureListener.removePagingListener();
    }

    private void initListener() {
        klineGestureListener = new KlineChartGestureListener(45) {
            @Override
            public void onChartSingleTapped(MotionEvent me, int currentIndex) {
                // A tap while a highlight is showing goes to setShowingHighlight instead of
                // navigating.
                if (isShowingHighlight()) {
                    setShowingHighlight();
                } else {
                    if (type == 0) {
                        // Records the click, then opens QuoteDetailFrag with this chart's market
                        // and contract code as arguments.
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "xtxg_home_stocklist");
                        NavHelper.launchFrag(getContext(),
                                QuoteDetailFrag.class.getName(),
                                NavHelper.obtainArg("",
                                        "CONTRACT_MARKET", market,
                                        "CONTRACT_CODE", contractCode));
                    } else {
                        performClick();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // For any type other than 0, long presses are swallowed, so the base long-press
                // behaviour never runs.
                if (type == 0) {
                    super.onChartLongPressed(me);
                }
            }
        };
    }

    protected void initMainKLineChartView() {
        ThemeConfig.Kline klineTheme = ThemeConfig.themeConfig.kline;
        mainKlineChartView.setDrawIndexLabel(false);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.getAxisRight().setEnabled(false);//右侧Y轴文本不显示
        mainKlineChartView.getLegend().setEnabled(false);
        mainKlineChartView.setHighlightType(HighlightType.VERTICAL_LINE);
        mainKlineChartView.setDrawHighLowValue(false);//k线图上不显示最高价和最低价
        mainKlineChartView.setDescription("");
        mainKlineChartView.setBorderWidth(0.6f);
        mainKlineChartView.setMaxVisibleValueCount(0);
        mainKlineChartView.setBorderColor(klineTheme.border_color);//k线矩形边框颜色
        mainKlineChartView.setGridBackgroundColor(klineTheme.background);//k线图背景颜色
        // With zero offsets the plot area fills the whole view.
        mainKlineChartView.setViewPortOffsets(0, 0, 0, 0);
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(mainKlineChartView);
        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis axisLeft = mainKlineChartView.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextColor(Color.TRANSPARENT);//y轴刻度文本字体颜色
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setStartAtZero(false);//false表示Y轴范围不从0开始
        axisLeft.setLabelCount(0);
        axisLeft.setXOffset(0);
    }

    /**
     * Stores type for the gesture callbacks, then forwards all three values to the chart view;
     * mainKlineChartView must already exist. Returns this for chaining.
     */
    public MorphologyChart setDayAndCycle(long day, int type, int cycle) {
        this.type = type;
        mainKlineChartView.setDayAndCycle(day, type, cycle);
        return this;
    }

    public void start(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
        // Market and contract code are assigned before subscriberCompleteCallback runs.
        subscriberCompleteCallback();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_morphology_chart;
    }

    protected void resetKlineChartView(QueryType queryType) {
        // Only a NORMAL query clears the chart when the provider is empty; for FUTURE and HISTORY
        // the current drawing stays.
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
        }
    }

    private void updateKlineChart(QueryType queryType) {
        if (mainKlineChartView == null) {
            Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
            return;
        }
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {//原先没有任何数据的情况下不绘制
            resetKlineChartView(queryType);
            return;
        }
        int dataSize = dataProvider.getDataSize();

        // Full reload: the listener is reset to the new size, then the chart is reset and drawn
        // for the listener's start to end range.
        if (queryType == QueryType.NORMAL) {
            klineGestureListener.initDataSize(dataSize);
            if (mainKlineChartView == null) {
                return;
            }
            mainKlineChartView.resetChartView();
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market, contractCode, klineServiceType);
        } else if (queryType == QueryType.FUTURE) {
            // The old size is read before the listener is updated, so notifyHasLatestData can tell
            // where the new entries begin.
            int oldDataSize = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(dataSize);
            if (mainKlineChartView != null) {
                mainKlineChartView.notifyHasLatestData(oldDataSize, market, contractCode, lineType, klineServiceType);
            }
        } else if (queryType == QueryType.HISTORY) {
            // Older data was added: the listener adjusts its range for the larger size, and the
            // chart is redrawn without a reset.
            klineGestureListener.fixDataSizeForHistory(dataSize);
            if (mainKlineChartView == null) {
                return;
            }
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market, contractCode, klineServiceType);
        }
    }

    @Override
    public boolean isShown() {
        return true;
    }
}
