/*
 * Shows a daily K-line chart with the "黄金BS点" indicator for one market and contract. It also shows
 * a line of text with the indicator's largest profit span, and a button for users who lack the
 * "HZFW.hjbs" permission. stepAllViews binds the views, and parseArgument then wires listeners
 * onto them; start needs parseArgument first because it uses lineType and indexListener. Quote
 * results arrive through updateChart and processErrorResponse, which route by QueryType into
 * updateKlineChart or into clearing the chart. Whenever the text or the button changes visibility,
 * showType reports a code from 1 to 4 to the registered listener.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.view.AbsChartView;
import com.nortevio.chart.view.IndexBannerView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.validator.CheckPermissionValidator;
import com.dx168.efsmobile.widgets.dialog.IndexHelpDialog;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class GoldBsChart extends AbsChartView implements IPagingListener {

    /**
     * Turns pan and zoom gestures into a start/end window over the data and asks this view for
     * history through IPagingListener; it is created in initListener, so it stays null until
     * parseArgument has run.
     */
    private KlineChartGestureListener klineGestureListener;

    private MainKlineChartView mainKlineChartView;
    private IndexBannerView indexBannerView;
    private AppCompatTextView tvMaxProfitSpace;
    private AppCompatTextView tvFreeGetGoldBs;
    /**
     * Only onApplyPermission acts; every other callback is left empty on this chart.
     */
    private IIndexListener indexListener;
    private String mainKlineIndex;

    /**
     * Receives the code computed by showType; while it is null, showType does nothing.
     */
    private IViewVisibilityChangeListener viewVisibilityChangeListener;

    public void setViewVisibilityChangeListener(IViewVisibilityChangeListener viewVisibilityChangeListener) {
        this.viewVisibilityChangeListener = viewVisibilityChangeListener;
    }

    public GoldBsChart(@NonNull Context context) {
        this(context, null);
    }

    public GoldBsChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldBsChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void stepAllViews(View v) {
        stubNetReminder = (ViewStub) v.findViewById(R.id.stub_net_reminder);

        mainKlineChartView = (MainKlineChartView) v.findViewById(R.id.mainKlineChartView);
        indexBannerView = (IndexBannerView) v.findViewById(R.id.indexBannerView);
        tvMaxProfitSpace = (AppCompatTextView) v.findViewById(R.id.tv_max_profit_space);
        tvFreeGetGoldBs = (AppCompatTextView) v.findViewById(R.id.tv_free_get_gold_bs);
    }

    @Override
    protected void parseArgument() {
        indexBannerView.setComplianceDialogListener(v -> IndexHelpDialog.show(v.getContext()));
        UserPermissionHelper.loadUserPermission(mContext, null);
        // The chart always shows daily bars with this one indicator; start and applyPermission
        // pass both values to the banner.
        lineType = LineType.k1d;
        mainKlineIndex = "黄金BS点";

        indexListener = new IIndexListener() {
            @Override
            public void onShowArrowDown() {

            }

            @Override
            public boolean onJumpVipIndex(int tabIndex, String market, String contractCode, int type) {
                return false;
            }

            @Override
            public void onApplyPermission(int tabIndex, String market, String contractCode) {
                // 权限申请
                applyPermission();
            }

            @Override
            public void onShowMainKlineIndexList() {

            }

            @Override
            public void onSwitchIndexBannerVisibility(int tabIndex, boolean currentIsOpen) {

            }

            @Override
            public void onJumpVipIndexDetail(int tabIndex, String market, String contractCode) {

            }

            @Override
            public void onJumpVipIndexDescriptionPage(PageDomainType domainType) {

            }
        };

        // initListener must run before initMainKLineChartView, which registers the chart with
        // klineGestureListener and would otherwise use a null listener.
        initListener();
        initMainKLineChartView();
    }

    /**
     * Maps the visibility of the profit text and the free button to a code: neither visible gives
     * 1, both give 4, text only gives 2, and button only falls through to 3; e.g. text visible and
     * button gone gives 2.
     */
    public void showType() {
        if (viewVisibilityChangeListener != null) {
            boolean visibility = ViewUtils.isVisible(tvMaxProfitSpace);
            boolean visibility2 = ViewUtils.isVisible(tvFreeGetGoldBs);
            int type = 3;
            if (!visibility && !visibility2) {
                type = 1;
            } else if (visibility && visibility2) {
                type = 4;
            } else if (visibility) {
                type = 2;
            }
            viewVisibilityChangeListener.viewVisibility(type);
        }

    }

    /**
     * Binds the chart to a contract: the banner is pointed at the indicator, the profit span is
     * requested asynchronously, and the free button shows only while the permission is missing, so
     * showType may report here before the request answers and again when it does.
     */
    public void start(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
        indexBannerView.setOnIndexChanged(market, contractCode, lineType.value, mainKlineIndex);
        indexBannerView.hideArrow();
        indexBannerView.setIndexListener(indexListener);

        requestGoldBsMaxProfitSpace(market, contractCode);

        ViewUtils.setVisibility(tvFreeGetGoldBs, UserPermissionHelper.hasPermission(mContext, "HZFW.hjbs") ? View.GONE : View.VISIBLE);
        showType();

        super.subscriberCompleteCallback();
    }

    private void requestGoldBsMaxProfitSpace(String market, String contractCode) {
        Parameter.GoldBsMaxProfitSpaceRequestBody body = PostParamBuilder.buildGoldBsMaxProfitSpaceRequestBody(market, contractCode);
        // observeOn comes before map, so the map step and both consumers run on the main thread; a
        // failed result is turned into an error, so the text is hidden the same way as after a
        // network failure.
        ApiFactory.getValuedInfoApi()
                .queryGoldBsMaxProfitSpaceData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.isSuccess()) {
                        return result.Data;
                    } else {
                        throw new RuntimeException(result.Msg);
                    }
                })
                .subscribe(data -> {
                            ViewUtils.setVisibility(tvMaxProfitSpace, data == null ? View.GONE : View.VISIBLE);
                            showType();
                            if (data == null) {
                                return;
                            }
                            // The trade days arrive in seconds and DateTime takes milliseconds, so
                            // a value of 86400 becomes 86400000 before being formatted as
                            // yyyy/MM/dd.
                            String beginTime = new DateTime(data.BeginTradeDay * 1000L).toString("yyyy/MM/dd");
                            String endTime = new DateTime(data.EndTradeDay * 1000L).toString("yyyy/MM/dd");
                            // Builds two font spans, the date range with its label in one color
                            // and the ProfitSpace value in another; Html.fromHtml turns them into
                            // styled text.
                            String animationText = "<font color=\"#FF6A788F\">" + beginTime + "-" + endTime + "指标信号最大盈利空间</font><font color=\"#F0082C\">" + data.ProfitSpace + "</font>";
                            DataHelper.setCharSequence(tvMaxProfitSpace, Html.fromHtml(animationText));
                        },
                        throwable -> {
                            ViewUtils.setVisibility(tvMaxProfitSpace, View.GONE);
                            showType();
                        });
    }

    /**
     * Runs the permission validator chain and, when it finishes, checks the permission again: if
     * it is now held, the banner is re-pointed only when visible and the free button is hidden;
     * otherwise the user is sent to the VIP_HJBS mini program page.
     */
    public void applyPermission() {
        VerifyInterceptor.create()
                .addValidator(CheckPermissionValidator.create(mContext)) // 穿透验证
                .start(() -> {
                    if (UserPermissionHelper.hasPermission(mContext, "HZFW.hjbs")) {
                        // 状态切换成 显示指标banner
                        if (ViewUtils.isVisible(indexBannerView)) {
                            indexBannerView.setOnIndexChanged(market, contractCode, lineType.value, mainKlineIndex);
                            indexBannerView.hideArrow();
                        }
                        ViewUtils.setVisibility(tvFreeGetGoldBs, View.GONE);
                        showType();
                    } else {
                        NavigateUtil.handleMiniProgramJump(mContext, BannerType.VIP_HJBS);
                    }
                });
    }

    private void initListener() {
        // Both this button and the banner's onApplyPermission callback lead to applyPermission.
        ViewUtils.setOnClickListener(tvFreeGetGoldBs, v -> applyPermission());

        klineGestureListener = new KlineChartGestureListener();
        // Registers this view so that paging back through history reaches onQueryHistory.
        klineGestureListener.setPagingListener(this);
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
        // Leaves 14dp only at the bottom, for the bottom labels enabled above; the other three
        // edges are flush.
        mainKlineChartView.setViewPortOffsets(0, 0, 0, SysUtils.dp2px(mContext, 14));

        //  隐藏右侧
        mainKlineChartView.getAxisRight().setEnabled(false);

        // 不显示图例
        mainKlineChartView.getLegend().setEnabled(false);

        // 设置事件监听器
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        // Registering the chart as an observer lets changes to the visible window reach it;
        // destroy undoes this.
        klineGestureListener.registerObserver(mainKlineChartView);

        XAxis xAxis = mainKlineChartView.getXAxis();
        // X轴底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = mainKlineChartView.getAxisLeft();
        yAxis.setLabelCount(5);
        // 左侧y轴没有padding
        yAxis.setXOffset(0);
        // Labels sit inside the plot and, with a zero x offset, against its left edge, matching
        // the zero left viewport offset.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Lets the y range follow prices instead of being pinned at zero.
        yAxis.setStartAtZero(false);
        yAxis.setTextColor(kline.axis_label_color);
        yAxis.setTextSize(kline.axis_label_size);
        yAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        yAxis.setDrawAxisLine(false);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(kline.grid_color);
    }

    @Override
    public void destroy() {
        stopRequestQuote();
        rlNetRemind = null;

        if (mainKlineChartView != null) {
            klineGestureListener.unregisterObserver(mainKlineChartView);
            mainKlineChartView = null;
        }

        klineGestureListener.removePagingListener();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_gold_bs_chart;
    }

    @Override
    public boolean isShown() {
        return true;
    }

    @Override
    public void onQueryHistory() {
        if (quoteDataCenter != null) {
            if (!quoteDataCenter.canFetchHistory()) {
                return;
            }

            processProgressBar(true);
            quoteDataCenter.fetchHistory();
        }
    }

    @Override
    public void onQueryFuture() {
        // 关闭了不提供推送数据

    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode, LineType lineType, QueryType type, KlineServiceType klineServiceType) {
        QueryType queryType = type;
        // 刷新数据时才检测数据源是否为空
        if (type != QueryType.HISTORY) {
            QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
            queryType = dataProvider.isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;
        }

        super.processErrorResponse(e, market, contractCode, lineType, queryType, klineServiceType);
        enableFetchHistoryIfNeed(queryType);
        resetKlineChartView(queryType);
    }

    private void enableFetchHistoryIfNeed(QueryType queryType) {
        if (queryType == QueryType.HISTORY) {
            SwitcherOfQueryHistory.getInstance().setCanFetch(true);
        }
    }


    /**
     * Redraws according to the query type, using the gesture listener's window; an empty provider
     * goes to resetKlineChartView instead, which clears only for NORMAL.
     */
    protected void updateKlineChart(QueryType type) {
        if (mainKlineChartView == null) {
            Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
            return;
        }

        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
        if (quoteDataProvider.isEmpty()) {
            resetKlineChartView(type);
            return;
        }

        if (type == QueryType.NORMAL) {
            //  从数最后一根K线
            klineGestureListener.initDataSize(quoteDataProvider.getDataSize());
            if (mainKlineChartView == null) {
                return;
            }

            mainKlineChartView.resetChartView();
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market, contractCode, klineServiceType);
        } else if (type == QueryType.FUTURE) {
            //   未来数据，不用刷新，只要通知观察者最新的索引
            int startIndex = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(quoteDataProvider.getDataSize());

            if (mainKlineChartView == null) {
                return;
            }
            mainKlineChartView.notifyHasLatestData(startIndex, market, contractCode, lineType, klineServiceType);
        } else if (type == QueryType.HISTORY) {
            //  历史数据
            klineGestureListener.fixDataSizeForHistory(quoteDataProvider.getDataSize());
            if (mainKlineChartView == null) {
                return;
            }
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market, contractCode, klineServiceType);
        }
    }

    protected void resetKlineChartView(QueryType queryType) {
        // Only NORMAL clears; FUTURE and HISTORY leave the current bars on screen.
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
        }
    }

    @Override
    protected synchronized void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {
        if (!isCurrentQuoteWithLineType(market, contractCode, lineType)) {
            return;
        }

        updateKlineChart(queryType);
    }
}
