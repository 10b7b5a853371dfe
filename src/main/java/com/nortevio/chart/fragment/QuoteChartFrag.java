/*
 * Builds the quote chart screen for one contract at a time and keeps it in step with pushed quote
 * data. The screen holds avg and avg5d price charts with their volume charts, a main kline chart
 * with two sub charts, a cyq panel, an index banner, trade detail and trade statistics lists, an
 * order-grade view and, in landscape, a contract switcher. After the views are bound,
 * parseArgument fills initial data, wires the listeners, styles every chart and starts the
 * statistics request. Superclass callbacks such as updateChart, updateDynaData and updateTicksData
 * then push data in, and updateChart routes each update by line type. Index changes from
 * containers, popups and handler messages all go through chartListener, rebirth swaps the whole
 * screen to another contract, and subclasses supply the navigation, permission and toolbar hooks.
 */
package com.nortevio.chart.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.ViewAnimator;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.Market;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.listener.AbsRecyclerViewItemClickListener;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.RecyclerViewQuoteProxy;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.InterceptParentRecyclerView;
import com.nortevio.base.widget.PercentView;
import com.nortevio.chart.R;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.adapter.QuoteListAdp;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteGradeData;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.chart.formatter.VolumeYAxisValueFormatter;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.interfaces.IChartListener;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.AvgChartGestureListener;
import com.nortevio.chart.listener.ICyqListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.presenter.QuoteTradePresenter;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.CyqView;
import com.nortevio.chart.view.IndexBannerView;
import com.nortevio.chart.view.LatestQuoteView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.QuoteGradeView;
import com.nortevio.chart.view.SubKlineChartView;
import com.nortevio.chart.widget.AvgTopInfoView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.nortevio.chart.widget.indexTab.KlineDataTypeContainer;
import com.nortevio.chart.widget.indexTab.MainKlineIndexContainer;
import com.nortevio.chart.widget.indexTab.SubKlineIndexContainer;
import com.nortevio.chart.widget.lineType.LineTypeTabContainer;
import com.nortevio.chart.widget.popup.MainKlineIndexListPopup;
import com.nortevio.chart.widget.popup.SubKlineIndexListPopup;
import com.nortevio.data.javabean.QuoteBean;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class QuoteChartFrag extends AbsQuoteChartFrag implements IPagingListener, IView<TradeStatisticsData>, ICyqListener {

    /**
     * Maps a "market.code" key to that contract's position in contractList. initLandContractList
     * builds it, and subscribeNameListener reads it to find which adapter row should get a name it
     * has just received. When a key appears twice, only its first position is stored.
     */
    private final ArrayMap<String, Integer> contractIndexMap = new ArrayMap<>();

    /**
     * Both gesture listeners get this handler and send it the numbered messages that WeakHandler
     * dispatches. The handler keeps only a weak reference to the fragment, so queued messages do
     * not keep a detached fragment alive.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private KlineDataTypeContainer klineDataTypeContainer;
    private MainKlineIndexContainer mainKlineIndexContainer;
    private SubKlineIndexContainer subKlineIndexContainer;
    private LatestQuoteView latestQuoteView;
    private LineTypeTabContainer lineTypeTabContainer;
    private AvgTopInfoView avgTopInfoView;
    private AvgChartView avgChartView;
    private AvgVolumeChartView avgVolumeChartView;
    private ViewGroup vgAvgContainer;
    private AvgChartView avgChartView5;
    private AvgVolumeChartView avgVolumeChartView5;
    private ViewGroup vgAvgContainer5;
    private LinearLayout llQuoteTrade;
    private ViewAnimator vaQuoteTrade;
    private AppCompatTextView tvTabTradeDetail;
    private AppCompatTextView tvTabTradeStatistics;
    private CyqView cyqView;
    private AppCompatImageView ivCyq;
    private KlineTopInfoView klineTopInfoView;
    private LinearLayout llKlineIndexSetting;
    private AppCompatTextView tvMainKlineIndex;
    private AppCompatTextView tvKlineIndexSetting;
    private AppCompatImageView ivMainKlineIndex;
    private LinearLayout llMainKlineIndex;
    private MainKlineChartView mainKlineChartView;
    private ViewGroup vgKlineContainer;
    private AppCompatTextView tvSubKlineIndex1;
    private AppCompatImageView ivSubKlineIndex1;
    private LinearLayout llSubKlineIndex1;
    private SubKlineChartView subKlineChartView1;
    private AppCompatTextView tvSubKlineIndex2;
    private AppCompatImageView ivSubKlineIndex2;
    private LinearLayout llSubKlineIndex2;
    private SubKlineChartView subKlineChartView2;
    private AppCompatTextView tvContractOptionalLand;
    protected RelativeLayout rlVipStrategyLand;
    private AppCompatTextView tvContractPreLand;
    private AppCompatTextView tvContractNextLand;
    private RecyclerView rvContractListLand;
    protected AppCompatImageView ivVipStrategyTagLand;
    private Space leftSpace;
    private IndexBannerView indexBannerView;
    private PercentView pvQuoteTradeStatistics;
    private RelativeLayout rlQuoteTradeDetailMore;
    private AppCompatImageView ivQuoteTradeDetailMore;
    private AppCompatTextView tvQuoteTradeDetailMore;
    private QuoteGradeView quoteGradeView;
    private ImageView ivDialog;
    private MainKlineIndexListPopup mainKlineIndexListPopup;
    private SubKlineIndexListPopup subKlineIndexListPopup;

    private InterceptParentRecyclerView rvQuoteTradeDetail;
    private InterceptParentRecyclerView rvQuoteTradeStatistics;
    private LinearLayoutManager linearLayoutManager;
    private QuoteTradeAdp quoteTradeDetailAdp;
    private QuoteTradeAdp quoteTradeStatisticsAdp;
    /**
     * True while a trade list is showing placeholder rows. It is set by resetTempData and by
     * showTradeDetail when no ticks are cached. updateTicksData clears it, and the placeholder
     * rows, when the first real batch arrives.
     */
    private boolean showTempQuoteTradeData;
    /**
     * Cached result of the isOptional() hook, refreshed in updateLandOptional and cleared by
     * resetAll. It picks the landscape add/remove label.
     */
    protected boolean isOptional;

    private AppCompatTextView tvQuoteTradeStatisticsInnerDisk, tvQuoteTradeStatisticsOuterDisk;

    private KlineChartGestureListener klineGestureListener;
    private AvgChartGestureListener avgGestureListener;

    /**
     * Every index switch from the data-type, main and sub containers, the popups and the
     * fragment's own fallback paths ends up here. Keeping this one route means that label text,
     * saved defaults, index settings and chart redraws stay consistent no matter where the switch
     * started.
     */
    private final IChartListener chartListener = new IChartListener() {

        // mContext is null once the fragment has no context. Every callback checks this first, so
        // a late event from a popup or container does nothing.
        private boolean isContextNull() {
            return mContext == null;
        }

        @Override
        public void onMainKLineDataTypeChanged(String indexName) {
            // Both data-type callbacks treat the new name the same way, as a full reload of kline
            // data.
            if (isContextNull()) return;
            swtichKlineDataType(indexName);
        }

        @Override
        public void onMainKLineDataTypeSwitched(String oldIndexName, String indexName) {
            if (isContextNull()) return;
            swtichKlineDataType(indexName);
        }

        @Override
        public void onMainKLineIndexSwitched(String oldIndexName, String indexName) {
            if (isContextNull()) return;
            // Order matters here. The field is updated first, because updateIndexSettingStatus,
            // switchIndex and hideKlineSetting all read mainKlineIndex. The name is also saved
            // under type 1 as the default for the next screen.
            mainKlineIndex = indexName;
            IndexFactory.saveDefaultIndexName(mContext, indexName, 1);
            // The label shortens "黄金BS点" to "BS点". Every other index name is shown as it is.
            DataHelper.setText(tvMainKlineIndex, TextUtils.equals("黄金BS点", mainKlineIndex) ? "BS点" : mainKlineIndex);
            updateIndexLabelWidth();
            updateIndexSettingStatus();
            mainKlineChartView.switchIndex(indexName, market, contractCode, lineType, klineServiceType);
            indexBannerView.setOnIndexChanged(market, contractCode, lineType.value, mainKlineIndex);
            ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onMainKLineIndexSettingChanged(String indexName) {
            if (isContextNull()) return;
            mainKlineChartView.notifyIndexSettingChanged(indexName);
        }

        // Type 2 drives subKlineChartView1 and type 3 drives subKlineChartView2. The default name
        // is saved before the switch, so any other type value is still saved but no view changes.
        @Override
        public void onSubKLineIndexSwitched(int type, String oldIndexName, String indexName) {
            if (isContextNull()) return;
            IndexFactory.saveDefaultIndexName(mContext, indexName, type);
            switch (type) {
                case 2:
                    subKlineIndex1 = indexName;
                    DataHelper.setText(tvSubKlineIndex1, subKlineIndex1);
                    updateIndexLabelWidth();
                    updateIndexSettingStatus();
                    subKlineChartView1.switchIndex(indexName, market, contractCode, lineType, klineServiceType);
                    break;

                case 3:
                    subKlineIndex2 = indexName;
                    DataHelper.setText(tvSubKlineIndex2, subKlineIndex2);
                    updateIndexLabelWidth();
                    updateIndexSettingStatus();
                    subKlineChartView2.switchIndex(indexName, market, contractCode, lineType, klineServiceType);
                    break;
            }
        }

        @Override
        public void onSubKLineIndexSettingChanged(int type, LineType lineType, String indexName) {
            if (isContextNull()) return;
            switch (type) {
                case 2:
                    subKlineChartView1.notifyIndexSettingChanged(indexName);
                    break;

                case 3:
                    subKlineChartView2.notifyIndexSettingChanged(indexName);
                    break;
            }
        }
    };

    /**
     * This listener is shared by the index banner, the cyq view and the main index popup. It
     * forwards permission requests, VIP jumps, popup display and banner-visibility events to the
     * fragment's hooks and to statisticalAnalysisListener.
     */
    protected final IIndexListener indexListener = new IIndexListener() {
        @Override
        public void onApplyPermission(int klineMain, String indexName, String permission) {
            applyPermission(klineMain, permission);
        }

        @Override
        public void onShowMainKlineIndexList() {
            showMainKlineIndexList();
        }

        @Override
        public void onShowArrowDown() {
            // Puts the down arrow back on the main index label. The banner's arrow is reset too,
            // but only while the banner is visible.
            ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_down);
            if (ViewUtils.isVisible(indexBannerView)) {
                indexBannerView.showArrowDown();
            }
        }

        @Override
        public void onSwitchIndexBannerVisibility(int indexViewId, boolean isVisible) {
            statisticalAnalysisListener.onSwitchIndexBannerVisibility(indexViewId, isVisible);
        }

        @Override
        public void onJumpVipIndexDetail(int serviceId, String indexType, String indexName) {
            jumpVipIndexDetail(serviceId, indexType, indexName);
        }

        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
            jumpVipIndexDescriptionPage(pageDomainType);
        }

        @Override
        public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
            // Banner and cyq jumps pass isMain as false. Only mainKlineIndexContainer passes true.
            return jumpVipIndex(serviceId, indexType, indexName, false, viewId);
        }
    };

    /**
     * The work is posted so that it runs after the pending layout pass. Each view is null-checked
     * because the post can run after onDestroyView has cleared the chart fields. ivDialog is shown
     * only when the main index is a VIP index, and each chart is then handed its label views.
     */
    protected void updateIndexLabelWidth() {
        post(() -> {
            if (ivDialog != null) {
                ivDialog.setVisibility(IndexHelper.isVipIndex(mainKlineIndex) ? View.VISIBLE : View.GONE);
            }

            if (mainKlineChartView != null) {
                mainKlineChartView.setMainLabelView(llMainKlineIndex, ivDialog);
            }

            if (subKlineChartView1 != null) {
                subKlineChartView1.setSubLabelView(llSubKlineIndex1);
            }

            if (subKlineChartView2 != null) {
                subKlineChartView2.setSubLabelView(llSubKlineIndex2);
            }
        });
    }

    /**
     * Maps the chosen name to a single "复权" setting: "前复权" gives value 0, and any other name gives
     * 1. The setting is stored both in IndexFactory's config and in preferences. updateFqType then
     * picks the service type from it, and the data center is switched and refetched. Failures are
     * only printed, so the UI stays on its previous data.
     */
    public void swtichKlineDataType(String dataTypeIndex) {
        IndexConfig indexConfig = IndexFactory.getIndexConfig("复权");
        IndexSetting[] settings = new IndexSetting[]{
                new IndexSetting(TextUtils.equals("前复权", dataTypeIndex) ? 0 : 1)
        };
        indexConfig.setIndexValues(settings);
        PreferencesUtil.saveKlineIndexSetting(mContext, "复权", settings);
        updateFqType();

        try {
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Expects the "复权" config to hold at least one value, and swtichKlineDataType writes exactly
     * one. Value 0 selects KLINEB and the label "前复权". Any other value selects KLINE and "不复权". In
     * landscape, null is passed instead of the label view.
     */
    private void updateFqType() {
        IndexSetting[] indexSettings = IndexFactory.getIndexConfig("复权").getIndexValues();
        boolean isPreFqType = indexSettings[0].value == 0;
        KlineServiceType klineServiceType = isPreFqType
                ? KlineServiceType.KLINEB
                : KlineServiceType.KLINE;
        updateKlineServiceType(klineServiceType);
        DataHelper.setText(isLandscape ? null : tvKlineIndexSetting, isPreFqType ? "前复权" : "不复权");
    }

    /**
     * Refreshes the banner for the current contract, line type and main index. It then re-applies
     * the hideKlineSetting rule, because that rule depends on the same state.
     */
    protected void refreshIndexBannerView() {
        if (indexBannerView != null) {
            indexBannerView.setOnIndexChanged(market, contractCode, lineType.value, mainKlineIndex);
        }
        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
    }

    protected void refreshCyqBannerView() {
        cyqView.setOnIndexChanged();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_chart;
    }

    /**
     * Binds every view field from the inflated root. The setup in parseArgument and its helpers
     * dereferences these fields, and in the layout without an index container those container
     * fields come back null, which the later null checks allow for.
     */
    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        super.stepAllViews(root, savedInstanceState);

        progressBar = root.findViewById(R.id.pb_chart);
        stubNetReminder = root.findViewById(R.id.stub_net_reminder);
        klineDataTypeContainer = root.findViewById(R.id.klineDataTypeContainer);
        mainKlineIndexContainer = root.findViewById(R.id.mainKlineIndexContainer);
        subKlineIndexContainer = root.findViewById(R.id.subKlineIndexContainer);
        latestQuoteView = root.findViewById(R.id.latestQuoteView);
        lineTypeTabContainer = root.findViewById(R.id.lineTypeTabContainer);
        avgTopInfoView = root.findViewById(R.id.avgTopInfoView);
        avgChartView = root.findViewById(R.id.avgChartView);
        avgVolumeChartView = root.findViewById(R.id.avgVolumeChartView);
        vgAvgContainer = root.findViewById(R.id.vg_avg_container);
        avgChartView5 = root.findViewById(R.id.avgChartView5);
        avgVolumeChartView5 = root.findViewById(R.id.avgVolumeChartView5);
        vgAvgContainer5 = root.findViewById(R.id.vg_avg_container5);
        llQuoteTrade = root.findViewById(R.id.ll_quote_trade);
        vaQuoteTrade = root.findViewById(R.id.va_quote_trade);
        tvTabTradeDetail = root.findViewById(R.id.tv_tab_trade_detail);
        tvTabTradeStatistics = root.findViewById(R.id.tv_tab_trade_statistics);
        cyqView = root.findViewById(R.id.cyqView);
        ivCyq = root.findViewById(R.id.iv_cyq);
        klineTopInfoView = root.findViewById(R.id.klineTopInfoView);
        llKlineIndexSetting = root.findViewById(R.id.ll_kline_index_setting);
        tvMainKlineIndex = root.findViewById(R.id.tv_main_kline_index);
        tvKlineIndexSetting = root.findViewById(R.id.tv_kline_index_setting);
        ivMainKlineIndex = root.findViewById(R.id.iv_main_kline_index);
        llMainKlineIndex = root.findViewById(R.id.ll_main_kline_index);
        mainKlineChartView = root.findViewById(R.id.mainKlineChartView);
        vgKlineContainer = root.findViewById(R.id.vg_kline_container);
        tvSubKlineIndex1 = root.findViewById(R.id.tv_sub_kline_index_1);
        ivSubKlineIndex1 = root.findViewById(R.id.iv_sub_kline_index_1);
        llSubKlineIndex1 = root.findViewById(R.id.ll_sub_kline_index_1);
        subKlineChartView1 = root.findViewById(R.id.subKlineChartView1);
        tvSubKlineIndex2 = root.findViewById(R.id.tv_sub_kline_index_2);
        ivSubKlineIndex2 = root.findViewById(R.id.iv_sub_kline_index_2);
        llSubKlineIndex2 = root.findViewById(R.id.ll_sub_kline_index_2);
        subKlineChartView2 = root.findViewById(R.id.subKlineChartView2);

        tvContractOptionalLand = root.findViewById(R.id.tv_contract_optional_land);
        rlVipStrategyLand = root.findViewById(R.id.rl_vip_strategy_land);
        tvContractPreLand = root.findViewById(R.id.tv_contract_pre_land);
        tvContractNextLand = root.findViewById(R.id.tv_contract_next_land);
        rvContractListLand = root.findViewById(R.id.rv_contract_list_land);
        ivVipStrategyTagLand = root.findViewById(R.id.iv_vip_strategy_tag_land);
        leftSpace = root.findViewById(R.id.left_space);

        indexBannerView = root.findViewById(R.id.indexBannerView);
        pvQuoteTradeStatistics = root.findViewById(R.id.pv_quote_trade_statistics);
        rlQuoteTradeDetailMore = root.findViewById(R.id.rl_quote_trade_detail_more);
        ivQuoteTradeDetailMore = root.findViewById(R.id.iv_quote_trade_detail_more);
        tvQuoteTradeDetailMore = root.findViewById(R.id.tv_quote_trade_detail_more);
        ivDialog = root.findViewById(R.id.iv_dialog);
        quoteGradeView = root.findViewById(R.id.quote_grade_view);
        rvQuoteTradeDetail = root.findViewById(R.id.rv_quote_trade_detail);
        rvQuoteTradeStatistics = root.findViewById(R.id.rv_quote_trade_statistics);
        tvQuoteTradeStatisticsInnerDisk = root.findViewById(R.id.tv_quote_trade_statistics_inner_disk);
        tvQuoteTradeStatisticsOuterDisk = root.findViewById(R.id.tv_quote_trade_statistics_outer_disk);
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        // The order below is required. initListener creates avgGestureListener and
        // klineGestureListener, and the init*ChartView calls register charts with them, so running
        // those calls first would hit null listeners. initData has to run before requestByContract
        // so that the fq service type and the labels are already set.
        super.parseArgument(savedInstanceState);

        initData();

        initListener();

        //初始化线图等相关View
        initLineTypeTabContainer();
        initAvgChartView(avgChartView);
        initAvgChartView(avgChartView5);
        initAvgVolumeChartView(avgVolumeChartView);
        initAvgVolumeChartView(avgVolumeChartView5);
        // A compliance click on the banner and a tap on ivDialog both open the same
        // showComplianceDialog hook.
        indexBannerView.setComplianceDialogListener(view -> showComplianceDialog(view.getContext()));
        indexBannerView.setIndexListener(indexListener);
        cyqView.setIndexListener(indexListener);
        initMainKLineChartView();
        initSubKlineChartView();
        updateLandView();
        initLandContractList();
        initQuoteTradeTab();
        // Placeholders are filled in before the statistics request starts, so the statistics list
        // has rows to show until showData replaces them.
        resetTempData();
        requestByContract();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whether the cyq panel was visible under "VC_CYQ_SHOW".
        outState.putBoolean("VC_CYQ_SHOW", ViewUtils.isVisible(cyqView));
    }

    /**
     * Shows the current index names, selects the trade detail tab and shows the cyq toggle only
     * for common stocks. updateFqType is called here so that klineServiceType is correct before
     * the first fetch.
     */
    private void initData() {
        DataHelper.setText(tvMainKlineIndex, TextUtils.equals("黄金BS点", mainKlineIndex) ? "BS点" : mainKlineIndex);
        DataHelper.setText(tvSubKlineIndex1, subKlineIndex1);
        DataHelper.setText(tvSubKlineIndex2, subKlineIndex2);
        ViewUtils.setSelected(tvTabTradeDetail, true);
        ViewUtils.setVisibility(ivCyq, isCommonStock ? View.VISIBLE : View.GONE);
        cyqView.setOnIndexChanged();
        latestQuoteView.initView(isCommonStock);
        avgChartView.setDrawMagicTdData(true);
        avgChartView.setCommonStock(isCommonStock);
        avgChartView5.setCommonStock(isCommonStock);
        updateFqType();
        updatePortOptional();
        updateLandOptional();
    }

    private void initListener() {
        // The kline gesture listener reports paging to this fragment through onQueryHistory and
        // onQueryFuture. Both gesture listeners post their events to mHandler.
        klineGestureListener = new KlineChartGestureListener();
        klineGestureListener.setHandler(mHandler);
        klineGestureListener.setPagingListener(this);
        avgGestureListener = new AvgChartGestureListener();
        avgGestureListener.setHandler(mHandler);

        ViewUtils.setOnClickListener(ivDialog, view -> showComplianceDialog(view.getContext()));
        if (klineDataTypeContainer != null) {
            klineDataTypeContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String indexName) {
                    chartListener.onMainKLineDataTypeSwitched(oldIndexName, indexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onMainKLineDataTypeChanged(indexName);
                }

                // Returning true here and in the sub container stops any VIP jump. Only the main
                // container actually calls jumpVipIndex.
                @Override
                public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
                    return true;
                }
            });
        }

        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String indexName) {
                    chartListener.onMainKLineIndexSwitched(oldIndexName, indexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onMainKLineIndexSettingChanged(indexName);
                }

                @Override
                public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
                    return jumpVipIndex(serviceId, indexType, indexName, true, viewId);
                }
            });
        }
        if (subKlineIndexContainer != null) {
            subKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String indexName) {
                    // The sub container always addresses slot 2, that is subKlineChartView1.
                    chartListener.onSubKLineIndexSwitched(2, oldIndexName, indexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onSubKLineIndexSettingChanged(2, lineType, indexName);
                }

                @Override
                public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
                    return true;
                }
            });
        }

        // A tap on any row opens QuoteTradeFrag on page 0 for the current contract. The statistics
        // list below opens the same fragment on page 1.
        ViewUtils.addOnItemTouchListener(rvQuoteTradeDetail, new AbsRecyclerViewItemClickListener(rvQuoteTradeDetail) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                statisticalAnalysisListener.onJumpTradeDetail();
                Bundle args = NavHelper.obtainArg("成交明细", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode, "CONTRACT_NAME", contractName, "STOCK_PAGE", 0);
                NavHelper.launchFrag(mContext, QuoteTradeFrag.class.getName(), args);
            }
        });

        ViewUtils.addOnItemTouchListener(rvQuoteTradeStatistics, new AbsRecyclerViewItemClickListener(rvQuoteTradeStatistics) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                statisticalAnalysisListener.onJumpTradeStatistics();
                Bundle args = NavHelper.obtainArg("成交统计", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode, "CONTRACT_NAME", contractName, "STOCK_PAGE", 1);
                NavHelper.launchFrag(mContext, QuoteTradeFrag.class.getName(), args);
            }
        });

        ViewUtils.setOnClickListener(rlQuoteTradeDetailMore, v -> swtichTradeGrade());

        if (latestQuoteView != null) {
            // When the requested orientation is landscape, the close button finishes the activity.
            // Otherwise it calls switchPortToLand(true), which requests portrait.
            latestQuoteView.setOnCloseListener(v -> {//关闭、收起按钮
                if (screenOrientationIntValue == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    finishActivity();
                } else {
                    switchPortToLand(true);
                }
            });

            latestQuoteView.setExpandListener(v -> statisticalAnalysisListener.onSwitchPanelVisibility(true));
        }

        ViewUtils.setOnClickListener(rlVipStrategyLand, view -> clickVipStrategy());
        ViewUtils.setOnClickListener(tvContractOptionalLand, v -> switchOptionalStatus());
        // The analytics event fires only when the panel is being opened. switchCmfbVisibility then
        // flips the panel to the opposite of its current state.
        ViewUtils.setOnClickListener(ivCyq, v -> {
            boolean isCmfbGone = ViewUtils.isGone(cyqView);
            if (isCmfbGone) {
                statisticalAnalysisListener.onSwitchIndexViewVisibility(R.id.index_cmfb, false);
            }
            switchCmfbVisibility(isCmfbGone);
        });

        ViewUtils.setOnClickListener(tvContractPreLand, view -> showPre());

        ViewUtils.setOnClickListener(tvContractNextLand, view -> showNext());

        // With fewer than two contracts the tag does nothing. Otherwise it toggles the landscape
        // contract list. leftSpace is hidden while the list shows, and the arrow points up while
        // the list is open. The kline charts are then rebuilt with a NORMAL update.
        ViewUtils.setOnClickListener(latestQuoteView.getContractTag(), v -> {
            if (ArrayUtils.isLessN(contractList, 2)) {
                return;
            }
            if (ViewUtils.isGone(rvContractListLand)) {
                quoteListAdp.setSelect(market, contractCode);
                ViewUtils.setVisibility(rvContractListLand, View.VISIBLE);
                ViewUtils.setVisibility(leftSpace, View.GONE);
                DataHelper.setCompoundDrawablesRight(latestQuoteView.getContractName(), R.drawable.ic_arrow_up);
            } else {
                ViewUtils.setVisibility(leftSpace, View.VISIBLE);
                ViewUtils.setVisibility(rvContractListLand, View.GONE);
                DataHelper.setCompoundDrawablesRight(latestQuoteView.getContractName(), R.drawable.ic_arrow_down);
            }
            updateKlineChart(QueryType.NORMAL);
        });

        // Opens DragSortActivity with the current market and code so that index settings can be
        // edited.
        ViewUtils.setOnClickListener(llKlineIndexSetting, v -> {
            statisticalAnalysisListener.onJumpIndexSetting();
            Intent intent = new Intent(mContext, DragSortActivity.class);
            intent.putExtra("CONTRACT_MARKET", market);
            intent.putExtra("CONTRACT_CODE", contractCode);
            startActivity(intent);
        });
        // In landscape the index labels are not tappable. Slots 2 and 3 below pick which sub
        // chart's popup opens.
        ViewUtils.setOnClickListener(llMainKlineIndex, v -> {
            if (isLandscape) {
                return;
            }

            showMainKlineIndexList();
        });

        ViewUtils.setOnClickListener(llSubKlineIndex1, v -> {
            if (isLandscape) {
                return;
            }

            showSubKlineIndexList(2);
        });

        ViewUtils.setOnClickListener(llSubKlineIndex2, v -> {
            if (isLandscape) {
                return;
            }
            showSubKlineIndexList(3);
        });

        // All three icons call switchPortToLand(false), which requests landscape.
        View subKlineToLand1 = rootView.findViewById(R.id.iv_sub_kline_to_land_1);
        ViewUtils.setOnClickListener(subKlineToLand1, v -> switchPortToLand(false));

        View avgVolumeToLand = rootView.findViewById(R.id.iv_avg_volume_to_land);
        ViewUtils.setOnClickListener(avgVolumeToLand, v -> switchPortToLand(false));

        View avgVolumeToLand5 = rootView.findViewById(R.id.iv_avg_volume_to_land_5);
        ViewUtils.setOnClickListener(avgVolumeToLand5, v -> switchPortToLand(false));

        if (lineTypeTabContainer != null) {
            // The new line type is reported to analytics first. A failure during the switch is
            // only printed, so the listener keeps working.
            lineTypeTabContainer.setOnLineTypeChangeListener(lineType -> {
                statisticalAnalysisListener.onSwitchLineType(lineType);
                try {
                    onChangeLineType(lineType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The flag decides the direction: true requests portrait and false requests landscape,
     * whatever the current orientation is.
     */
    private void switchPortToLand(boolean isToVer) {
        statisticalAnalysisListener.onSwitchScreenOrientation();
        ViewUtils.setRequestedOrientation(getActivity(), isToVer
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void initLineTypeTabContainer() {
        // Posted so the container is built with the market and code after the current pass, and
        // then shows the active line type.
        post(() -> {
            lineTypeTabContainer.initView(market, contractCode);
            lineTypeTabContainer.show(lineType);
        });
    }

    /**
     * Used for both the avg chart and the avg5d chart. Each one is registered as an observer of
     * the shared avgGestureListener and also uses it as its gesture listener, so gesture events
     * from one chart reach both. The latest quote view is attached only in landscape.
     */
    protected void initAvgChartView(AvgChartView avgChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        //背景
        avgChartView.setBackgroundColor(kline.background);
        //范围框
        avgChartView.setBorderColor(kline.border_color);
        //参考线
        avgChartView.setGridColor(kline.grid_color);

        avgChartView.setHighLightColor(kline.high_light_color);

        avgChartView.setHorizontalLinesNumber(5);

        avgChartView.setDrawBottomLabels(false);

        avgChartView.setDrawCenterDashLine(true);

        avgChartView.setDrawLeftOtherCenterLabel(false);
        avgChartView.setDrawRightCenterLabel(false);

        avgChartView.setDrawRightOtherCenterLabel(false);

        avgChartView.setViewPortOffsets(0f, getResources().getDimension(R.dimen.quote_top_offset), 0f, 0f);
        // avgGestureListener must already exist at this point, so initListener has to run before
        // this method.
        avgGestureListener.registerObserver(avgChartView);

        avgChartView.setChartGestureListener(avgGestureListener);

        avgChartView.setAvgTopInfoView(avgTopInfoView);
        avgChartView.setLatestQuoteView(isLandscape ? latestQuoteView : null);
    }

    /**
     * The volume charts share avgGestureListener with the price charts above them, and only these
     * charts draw the bottom time labels.
     */
    protected void initAvgVolumeChartView(AvgVolumeChartView avgVolumeChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        //背景
        avgVolumeChartView.setBackgroundColor(kline.background);

        avgVolumeChartView.setDrawBottomLabel(true);

        avgVolumeChartView.setDrawCenterDashLine(false);

        avgVolumeChartView.setDrawHorizontalLine(false);

        avgVolumeChartView.setDrawLeftCenterLabel(false);

        avgVolumeChartView.setHighLightColor(kline.high_light_color);

        avgVolumeChartView.setViewPortOffsets(0f,
                getResources().getDimension(R.dimen.quote_avg_top_bar_height), 0f,
                getResources().getDimension(R.dimen.quote_avg_bottom_bar_height));

        avgVolumeChartView.setChartGestureListener(avgGestureListener);
        avgGestureListener.registerObserver(avgVolumeChartView);
    }

    /**
     * 主图K线初始化
     */
    protected void initMainKLineChartView() {
        // The main chart hides its value labels, legend, right axis and x-axis labels, and draws a
        // thin border. Its gestures go through klineGestureListener, which also coordinates the
        // sub charts.
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        mainKlineChartView.setMaxVisibleValueCount(0);
        //默认边框宽度
        mainKlineChartView.setBorderWidth(0.5f);
        //显示四条边框
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setDescription("");
        mainKlineChartView.setBorderColor(kline.border_color);
        mainKlineChartView.setGridBackgroundColor(kline.background);
        mainKlineChartView.setViewPortOffsets(0f,
                getResources().getDimension(R.dimen.quote_main_kline_top_bar_height), 0f, 0f);
        mainKlineChartView.setClipHighLightToContent(true);
        mainKlineChartView.getLegend().setEnabled(false);
        mainKlineChartView.getAxisRight().setEnabled(false);
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(mainKlineChartView);

        mainKlineChartView.setKlineTopInfoView(klineTopInfoView);
        mainKlineChartView.setLatestQuoteView(isLandscape ? latestQuoteView : null);
        // Sends highlight and drag events to this fragment's showHighlight and dragMainKlineView,
        // which redraw the cyq panel.
        mainKlineChartView.setCyqListener(this);
        //监听图表的width变化
        mainKlineChartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout with a non-zero width counts as a change. For
            // example, when the width goes from 0 to 1080, the visible range is recomputed for
            // 1080 and the main chart redraws. Later layouts at the same width are skipped. Only
            // the main chart is redrawn here.
            int preChartWidth;

            @Override
            public void onGlobalLayout() {
                if (klineGestureListener != null && mainKlineChartView != null) {
                    if (preChartWidth != mainKlineChartView.getWidth()) {
                        klineGestureListener.onChartWidthChanged(mainKlineChartView);
                        //去更新新的kline范围
                        mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                                klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market,
                                contractCode, klineServiceType);
                        preChartWidth =  mainKlineChartView.getWidth();
                    }
                }
            }
        });

        XAxis xAxisMainKLine = mainKlineChartView.getXAxis();
        xAxisMainKLine.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisMainKLine.setSpaceBetweenLabels(2);
        xAxisMainKLine.setDrawLabels(false);
        xAxisMainKLine.setTextColor(kline.bottom_axis_label_color);
        xAxisMainKLine.setTextSize(kline.bottom_axis_label_size);
        xAxisMainKLine.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxisMainKLine.setAxisLineWidth(0.5f);
        xAxisMainKLine.setAxisLineColor(kline.bottom_axis_line_color);
        xAxisMainKLine.setDrawGridLines(false);

        YAxis axisLeft = mainKlineChartView.getAxisLeft();
        axisLeft.setLabelCount(5);
        axisLeft.setXOffset(0f);
        // The y range follows the data instead of starting at 0. Landscape uses twice the top and
        // bottom space that portrait uses.
        axisLeft.setStartAtZero(false);//y轴不从0开始
        axisLeft.setTextColor(kline.axis_label_color);
        axisLeft.setTextSize(kline.axis_label_size);
        axisLeft.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(kline.grid_color);
        axisLeft.setSpaceTop(isLandscape ? 32f : 16f);
        axisLeft.setSpaceBottom(isLandscape ? 32f : 16f);
    }

    /**
     * In landscape only subKlineChartView1 is set up, and it carries the bottom labels and bottom
     * padding. In portrait subKlineChartView1 hides its x labels and has no bottom padding, while
     * subKlineChartView2 takes the bottom labels and padding.
     */
    private void initSubKlineChartView() {
        initSubKlineChartView(subKlineChartView1);
        float paddingTop = getResources().getDimension(R.dimen.quote_sub_kline_top_bar_height);
        float paddingBottom = getResources().getDimension(R.dimen.quote_sub_bottom_bar_height);

        if (isLandscape) {
            subKlineChartView1.setDrawBottomLabel(true);
            subKlineChartView1.setViewPortOffsets(0, paddingTop, 0, paddingBottom);
        } else {
            subKlineChartView1.getXAxis().setDrawLabels(false);
            subKlineChartView1.setViewPortOffsets(0, paddingTop, 0, 0);

            subKlineChartView2.setDrawBottomLabel(true);
            subKlineChartView2.setViewPortOffsets(0, paddingTop, 0, paddingBottom);
            initSubKlineChartView(subKlineChartView2);
        }
    }

    /**
     * Used in landscape only. With fewer than two contracts, no arrow is drawn and the previous
     * and next buttons are hidden. No adapter is created in that case, so quoteListAdp stays null.
     */
    private void initLandContractList() {
        if (!isLandscape) {
            return;
        }
        DataHelper.setCompoundDrawablesRight(latestQuoteView.getContractName(), ArrayUtils.isLessN(contractList, 2)
                ? 0
                : ViewUtils.isGone(rvContractListLand) ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);

        if (ArrayUtils.isLessN(contractList, 2)) {
            ViewUtils.setVisibility(tvContractPreLand, View.GONE);
            ViewUtils.setVisibility(tvContractNextLand, View.GONE);
            return;
        }

        ViewUtils.setVisibility(tvContractPreLand, View.VISIBLE);
        ViewUtils.setVisibility(tvContractNextLand, View.VISIBLE);

        quoteListAdp = new QuoteListAdp(mContext);
        // A tapped row is scrolled into view only if it is not already fully visible.
        // contractPosition is updated before rebirth so that later calls to showNext and showPre
        // step from the tapped row.
        quoteListAdp.setListener((data, position) -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();

            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                rvContractListLand.scrollToPosition(position);
            }

            statisticalAnalysisListener.onSwitchContract();
            contractPosition = position;
            rebirth(data);
        });
        rvContractListLand.setAdapter(quoteListAdp);

        quoteListAdp.setItems(contractList, false);

        // Rebuilt from scratch. Building stops at the first null entry, so contracts after it get
        // no key. For a key seen twice, the first position is kept.
        contractIndexMap.clear();
        for (QuoteBean data : contractList) {
            if (data == null) {
                return;
            }

            String key = data.market + "." + data.code;
            if (contractIndexMap.get(key) == null) {
                contractIndexMap.put(key, contractIndexMap.size());
            }
        }

        RecyclerViewQuoteProxy proxy = new RecyclerViewQuoteProxy(rvContractListLand);
        // Rows without a name are subscribed when the first list reports them and unsubscribed
        // when the second list does. The contract on screen is skipped in both cases because the
        // main subscription already covers it. subscribeNameListener fills the names in as they
        // arrive.
        proxy.setSubscribeCallback((showPositions, displayPositions) -> {
            if (showPositions != null) {
                for (Integer index : showPositions) {
                    QuoteBean data = quoteListAdp.getItem(index);
                    if (data == null) {
                        continue;
                    }

                    if (TextUtils.isEmpty(data.name)) {
                        if(!TextUtils.equals(market+contractCode, data.market+data.code)) {
                            QuoteService.getInstance().subscribe(data.market, data.code, subscribeNameListener);
                        }
                    }
                }
            }

            if (displayPositions != null) {
                for (Integer index : displayPositions) {
                    QuoteBean data = quoteListAdp.getItem(index);
                    if (data == null) {
                        continue;
                    }

                    if (TextUtils.isEmpty(data.name)) {
                        if(!TextUtils.equals(market+contractCode, data.market+data.code)) {
                            QuoteService.getInstance().unSubscribe(data.market, data.code, subscribeNameListener);
                        }
                    }
                }
            }
        });
    }

    /**
     * stackFromEnd keeps the newest ticks at the bottom. Scrolling up until the first row shows
     * and then stopping asks the TICK data center for older ticks, and these come back through
     * updateTicksData with paging set.
     */
    private void initQuoteTradeTab() {
        linearLayoutManager = (LinearLayoutManager) rvQuoteTradeDetail.getLayoutManager();
        linearLayoutManager.setStackFromEnd(true);
        quoteTradeDetailAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_A);
        rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
        rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    //加载历史
                    ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                            .addExtraResponseListener(QuoteChartFrag.this)
                            .queryHistoryTick();
                }
            }
        });
        // Nested scrolling is turned off on both lists. Each tab selects its list by animator
        // child, 0 for detail and 1 for statistics.
        rvQuoteTradeDetail.setNestedScrollingEnabled(false);

        quoteTradeStatisticsAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_STATISTICS_A);
        rvQuoteTradeStatistics.setAdapter(quoteTradeStatisticsAdp);
        rvQuoteTradeStatistics.setNestedScrollingEnabled(false);
        ViewUtils.setOnClickListener(tvTabTradeDetail, v -> {
            statisticalAnalysisListener.onSwitchTradeTab(0);
            ViewUtils.setSelected(tvTabTradeDetail, true);
            ViewUtils.setSelected(tvTabTradeStatistics, false);
            vaQuoteTrade.setDisplayedChild(0);
        });
        ViewUtils.setOnClickListener(tvTabTradeStatistics, v -> {
            statisticalAnalysisListener.onSwitchTradeTab(1);
            ViewUtils.setSelected(tvTabTradeDetail, false);
            ViewUtils.setSelected(tvTabTradeStatistics, true);
            vaQuoteTrade.setDisplayedChild(1);
        });
    }

    /**
     * Only for common stocks. It blanks the grade view, sets the inner and outer disk labels to
     * "--" and shows 30 empty statistics rows until showData brings real ones.
     */
    protected void resetTempData() {
        if (!MarketUtil.isCommonStock(market, contractCode)) return;
        showTempQuoteTradeData = true;

        if (quoteGradeView != null) {
            quoteGradeView.setData(new QuoteGradeData());
        }

        DataHelper.setText(tvQuoteTradeStatisticsInnerDisk, "--");
        DataHelper.setText(tvQuoteTradeStatisticsOuterDisk, "--");

        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>();
        for (int index = 0; index < 30; index++) {
            quoteTradeDataList.add(new QuoteTradeData());
        }

        if (quoteTradeStatisticsAdp != null) {
            quoteTradeStatisticsAdp.setItems(quoteTradeDataList, true);
        }
    }

    @Override
    protected void subscribeQuote() {
        showTradeStatus();
        showTradeDetail();
        super.subscribeQuote();
    }

    private void showTradeStatus() {
        InstStatusDataProvider provider = (InstStatusDataProvider) ExtraDataProviderFactory
                .getDataProvider(market, contractCode, SubscribeType.INSTSTATUS);
        typeInstStatus = provider.getData();
        updateTypeInstStatusData();
    }

    /**
     * With no cached ticks, 30 empty rows are appended to the list the provider returned and shown
     * as placeholders. The flag records whether the list holds real data.
     */
    private void showTradeDetail() {
        TickDataProvider ticksProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.TICK);
        List<QuoteTradeData> quoteTradeDataList = ticksProvider.getDatas();
        if (ArrayUtils.isEmpty(quoteTradeDataList)) {
            showTempQuoteTradeData = true;
            for (int index = 0; index < 30; index++) {
                quoteTradeDataList.add(new QuoteTradeData());
            }

        } else {
            showTempQuoteTradeData = false;
        }

        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setItems(quoteTradeDataList, true);
        }
    }

    /**
     * Only common stocks request trade statistics. The presenter reports back to this fragment
     * through the IView methods, chiefly showData.
     */
    private void requestByContract() {
        if (!MarketUtil.isCommonStock(market, contractCode)) {
            return;
        }
        new QuoteTradePresenter(this, MessageType.TYPE_QUOTE_TRADE_STATISTICS_A,
                market, contractCode).onCreated();
    }

    /**
     * Toggles the grade view between its two layouts. The label and arrow are set from the new
     * state: one grade shows the down arrow and "查看五档", and the other state shows the up arrow and
     * "更多明细". The analytics event fires only when the view changes to one grade.
     */
    private void swtichTradeGrade() {
        if (quoteGradeView == null) {
            return;
        }

        quoteGradeView.swtichTradeGrade();

        if (quoteGradeView.isShowOneGrade()) {
            statisticalAnalysisListener.onSwitchMoreDetail();
        }

        ViewUtils.setImageResource(ivQuoteTradeDetailMore, quoteGradeView.isShowOneGrade()
                ? R.drawable.ic_arrow_down
                : R.drawable.ic_arrow_up);
        DataHelper.setText(tvQuoteTradeDetailMore, quoteGradeView.isShowOneGrade() ? "查看五档" : "更多明细");
    }

    public void showMainKlineIndexList() {
        // Any open popup is dismissed and a new one is built each time, so the popup always
        // reflects the current stock type and line type. The BS index is offered only for common
        // stocks on k1d.
        if (mainKlineIndexListPopup != null && mainKlineIndexListPopup.isShowing()) {
            mainKlineIndexListPopup.dismiss();
        }

        boolean isShowBS = isCommonStock && lineType == LineType.k1d;
        mainKlineIndexListPopup = new MainKlineIndexListPopup(mContext, isCommonStock, isShowBS);
        mainKlineIndexListPopup.setIndexListener(indexListener);
        mainKlineIndexListPopup.setIndexName(mainKlineIndex);
        mainKlineIndexListPopup.setOnIndexChangedListener(new IIndexChangedListener() {
            @Override
            public void onIndexSwitched(String oldIndexName, String indexName) {
                statisticalAnalysisListener.onSwitchMainIndex(indexName);
                chartListener.onMainKLineIndexSwitched(oldIndexName, indexName);
            }

            @Override
            public void onIndexSettingChanged(String indexName) {
                chartListener.onMainKLineIndexSettingChanged(indexName);
            }

            @Override
            public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
                return jumpVipIndex(serviceId, indexType, indexName, false, viewId);
            }
        });
        mainKlineIndexListPopup.showAtLocation(llMainKlineIndex);
        // The arrow points up while the popup is open. onShowArrowDown sets it back.
        ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_up);
    }

    /**
     * klineType 2 anchors the popup on sub label 1 and type 3 on sub label 2. The slot number is
     * captured so that later switches update the same sub chart.
     */
    public void showSubKlineIndexList(final int klineType) {
        if (subKlineIndexListPopup != null && subKlineIndexListPopup.isShowing()) {
            subKlineIndexListPopup.dismiss();
        }

        subKlineIndexListPopup = new SubKlineIndexListPopup(mContext,
                klineType == 2 ? ivSubKlineIndex1 : ivSubKlineIndex2);
        subKlineIndexListPopup.setIndexName(klineType == 2 ? subKlineIndex1 : subKlineIndex2);
        subKlineIndexListPopup.setOnIndexChangedListener(new IIndexChangedListener() {
            @Override
            public void onIndexSwitched(String oldIndexName, String indexName) {
                statisticalAnalysisListener.onSwitchSubIndex();
                chartListener.onSubKLineIndexSwitched(klineType, oldIndexName, indexName);
            }

            @Override
            public void onIndexSettingChanged(String indexName) {
                chartListener.onSubKLineIndexSettingChanged(klineType, lineType, indexName);
            }

            @Override
            public boolean onJumpVipIndex(int serviceId, String indexType, String indexName, int viewId) {
                return true;
            }
        });
        subKlineIndexListPopup.showAtLocation(klineType == 2 ? llSubKlineIndex1 : llSubKlineIndex2);
    }

    /**
     * Each sub chart is linked to the main chart and registered with klineGestureListener, so
     * panning and zooming stay in step across the kline charts. Labels use three ticks with two
     * decimals.
     */
    protected void initSubKlineChartView(SubKlineChartView subKlineChart) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        subKlineChart.setMainKlineChartView(mainKlineChartView);
        subKlineChart.setMaxVisibleValueCount(0);
        subKlineChart.setDescription("");
        subKlineChart.setDragDecelerationFrictionCoef(0.95f);
        subKlineChart.setDrawBorders(true);
        subKlineChart.setBorderWidth(0.5f);
        subKlineChart.setBorderColor(kline.border_color);
        subKlineChart.setGridBackgroundColor(kline.background);
        subKlineChart.getAxisRight().setEnabled(false);
        subKlineChart.getLegend().setEnabled(false);
        subKlineChart.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(subKlineChart);

        XAxis xAxisSubKline = subKlineChart.getXAxis();
        xAxisSubKline.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisSubKline.setSpaceBetweenLabels(2);
        xAxisSubKline.setTextColor(kline.bottom_axis_label_color);
        xAxisSubKline.setTextSize(kline.bottom_axis_label_size);
        xAxisSubKline.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxisSubKline.setDrawAxisLine(false);
        xAxisSubKline.setDrawGridLines(false);

        YAxis axisLeft = subKlineChart.getAxisLeft();
        axisLeft.setXOffset(0f);
        axisLeft.setLabelCount(3);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setStartAtZero(false);//y轴不从0开始
        axisLeft.setTextColor(kline.axis_label_color);
        axisLeft.setTextSize(kline.axis_label_size);
        axisLeft.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        axisLeft.setValueFormatter(new DefaultYAxisValueFormatter(2));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(kline.grid_color);
    }

    protected void onChangeLineType(LineType lineType) {
        // Hides the network reminder, stores the new type and switches the visible containers.
        // updateIndexSettingStatus reloads the saved index settings before the data center is
        // switched and data is refetched, so the new data is drawn with those settings. A failure
        // is only printed.
        ViewUtils.setVisibility(rlNetRemind, View.GONE);

        this.lineType = lineType;
        updateLineTypeView();
        indexBannerView.setOnIndexChanged(market, contractCode, lineType.value, mainKlineIndex);
        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);

        //下载新生成的线图
        try {
            //恢复设置
            updateIndexSettingStatus();
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Each chart is unregistered from its gesture listener and its field is set to null. The null
     * checks in updateKlineChart and resetChartView rely on this when a push arrives after the
     * view is gone. Removing the paging listener stops further onQueryHistory calls.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rlNetRemind = null;
        if (avgVolumeChartView != null) {
            avgGestureListener.unregisterObserver(avgVolumeChartView);
            avgVolumeChartView = null;
        }
        if (avgVolumeChartView5 != null) {
            avgGestureListener.unregisterObserver(avgVolumeChartView5);
            avgVolumeChartView5 = null;
        }
        if (avgChartView != null) {
            avgGestureListener.unregisterObserver(avgChartView);
            avgChartView = null;
        }
        if (avgChartView5 != null) {
            avgGestureListener.unregisterObserver(avgChartView5);
            avgChartView5 = null;
        }
        if (mainKlineChartView != null) {
            klineGestureListener.unregisterObserver(mainKlineChartView);
            mainKlineChartView = null;
        }
        if (subKlineChartView1 != null) {
            klineGestureListener.unregisterObserver(subKlineChartView1);
            subKlineChartView1 = null;
        }
        if (subKlineChartView2 != null) {
            klineGestureListener.unregisterObserver(subKlineChartView2);
            subKlineChartView2 = null;
        }
        klineGestureListener.removePagingListener();
    }

    @Override
    public void onQueryHistory() {
        if (quoteDataCenter != null) {
            boolean canContinue = quoteDataCenter.canFetchHistory();
            if (!canContinue) {
                return;
            }
            processProgressBar(true);
            quoteDataCenter.fetchHistory();
        }
    }

    @Override
    public void onQueryFuture() {

    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String
            code, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        // A HISTORY failure stays HISTORY. Any other failure becomes NORMAL when the provider
        // holds no data, and FUTURE when it does. For example, a failed NORMAL reload with 200
        // bars already cached is treated as FUTURE, and the reset methods ignore FUTURE, so the
        // charts keep those bars.
        QueryType transformedQueryType = queryType == QueryType.HISTORY
                ? QueryType.HISTORY
                : QuoteDataProviderFactory
                .getDataProvider(market, code, lineType, klineServiceType).isEmpty()
                ? QueryType.NORMAL
                : QueryType.FUTURE;
        super.processErrorResponse(throwable, market, code, lineType, transformedQueryType, klineServiceType);
        // After a HISTORY failure, history fetching is allowed again so the next page-back can
        // retry.
        enableFetchHistoryIfNeed(transformedQueryType);
        if (LineType.isAvg(lineType)) {
            resetAvgChartView(transformedQueryType);
        } else {
            resetKlineChartView(transformedQueryType);
        }
    }

    @Override
    protected void updateTradingDay() {
        showTradeDetail();
    }

    /**
     * Only the avg and avg5d price charts are cleared, and only on NORMAL. The volume charts are
     * left as they are.
     */
    private void resetAvgChartView(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            avgChartView.clear();
            avgChartView5.clear();
        }
    }

    private void enableFetchHistoryIfNeed(QueryType queryType) {
        if (queryType == QueryType.HISTORY) {
            SwitcherOfQueryHistory.getInstance().setCanFetch(true);
        }
    }

    /**
     * When the provider is empty the charts are cleared. Nothing is drawn until timerAxis is set,
     * because the chart data and the bottom axis both need it. avg5d takes the provider's prePrice
     * and falls back to the field when that is 0. avg writes the field's prePrice into the
     * provider first, so both of its charts use the same base price.
     */
    private void updateAvgChart(QueryType queryType) {
        QuoteDataProvider provider = QuoteDataProviderFactory
                .getDataProvider(market, contractCode, lineType, klineServiceType);
        if (provider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }

        if (timerAxis == null) return;

        if (LineType.isAvg5d(lineType)) {
            avgChartView5.setPrePrice(provider.getPrePrice() == 0 ? prePrice : provider.getPrePrice());
            avgChartView5.setData(buildAvg5dChartData(provider));
            avgVolumeChartView5.setPrePrice(provider.getPrePrice());
            avgVolumeChartView5.setData(build5dVolumeChartData(provider));
        } else {
            provider.setPrePrice(prePrice);
            avgChartView.setPrePrice(prePrice);
            avgChartView.setData(buildAvgChartData(provider));
            avgVolumeChartView.setPrePrice(provider.getPrePrice());
            avgVolumeChartView.setData(buildVolumeChartData(provider));
        }
    }

    private void updateKlineChart(QueryType queryType) {
        // Pushes can arrive while the kline charts are not set up, or after onDestroyView has
        // cleared them. In those cases the update is skipped.
        if (mainKlineChartView == null || subKlineChartView1 == null) {
            Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
            return;
        }
        if (!LineType.isAvg(lineType)) {
            QuoteDataProvider provider = QuoteDataProviderFactory
                    .getDataProvider(market, contractCode, lineType, klineServiceType);
            if (provider.isEmpty()) {
                resetKlineChartView(queryType);
                return;
            }
            // On NORMAL, the gesture listener's data size is reset to the full provider size, all
            // three charts are cleared and redrawn for the resulting start and end window, and the
            // cyq panel is redrawn for the bar at the window's end.
            if (queryType == QueryType.NORMAL) {
                klineGestureListener.initDataSize(provider.getDataSize());
                if (mainKlineChartView != null) {
                    mainKlineChartView.resetChartView();
                    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market,
                            contractCode, klineServiceType);
                }
                if (subKlineChartView1 != null) {
                    subKlineChartView1.resetChartView();
                    subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), subKlineIndex1, lineType, market,
                            contractCode, klineServiceType);
                }
                if (subKlineChartView2 != null) {
                    subKlineChartView2.resetChartView();
                    subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), subKlineIndex2, lineType, market,
                            contractCode, klineServiceType);
                }
                if (cyqView == null) {
                    return;
                }
                cyqView.updateChartView(provider.getCyqData(klineGestureListener.getEndIndex()),
                        mainKlineChartView, klineShowHighlight());
            } else if (queryType == QueryType.FUTURE) {
                // The size before this update is read first. Each chart then gets that old size,
                // so for example with 500 bars before and 501 after, the charts learn that one bar
                // was added after index 499.
                int originDataSize = klineGestureListener.getDataSize();
                klineGestureListener.fixDataSizeForFuture(provider.getDataSize());

                if (mainKlineChartView != null) {
                    mainKlineChartView.notifyHasLatestData(originDataSize, market,
                            contractCode, lineType, klineServiceType);
                }
                if (subKlineChartView1 != null) {
                    subKlineChartView1.notifyHasLatestData(originDataSize, market,
                            contractCode, lineType, klineServiceType);
                }
                if (subKlineChartView2 != null) {
                    subKlineChartView2.notifyHasLatestData(originDataSize, market,
                            contractCode, lineType, klineServiceType);
                }
                if (cyqView == null) {
                    return;
                }
                cyqView.updateChartView(provider.getCyqData(klineGestureListener.getEndIndex()),
                        mainKlineChartView, klineShowHighlight());
            } else if (queryType == QueryType.HISTORY) {
                // History is added before the existing bars. The listener corrects its window for
                // the new size, and the charts are redrawn for that window without being cleared
                // first.
                klineGestureListener.fixDataSizeForHistory(provider.getDataSize());
                if (mainKlineChartView != null) {
                    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market,
                            contractCode, klineServiceType);
                }
                if (subKlineChartView1 != null) {
                    subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), subKlineIndex1, lineType, market,
                            contractCode, klineServiceType);
                }
                if (subKlineChartView2 != null) {
                    subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(), subKlineIndex2, lineType, market,
                            contractCode, klineServiceType);
                }
                if (cyqView == null) {
                    return;
                }
                cyqView.updateChartView(provider.getCyqData(klineGestureListener.getEndIndex()),
                        mainKlineChartView, klineShowHighlight());
            }
        } else {
            Log.d(TAG, "wrong LineType!");
        }
    }

    /**
     * Clears the charts only when the whole data set is gone, that is on NORMAL. The cached line
     * data of every line index is cleared too, so no old contract's index lines remain.
     */
    protected void resetKlineChartView(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
            subKlineChartView1.clear();
            if (subKlineChartView2 != null) {
                subKlineChartView2.clear();
            }
            clearIndexLineData();
        }
    }

    protected void clearIndexLineData() {
        for (String indexName : IndexFactory.getLineIndexNames()) {
            IndexFactory.getIndexLine(indexName).clear();
        }
    }

    /**
     * 构造line
     */
    protected AvgLineChartData buildAvgChartData(QuoteDataProvider provider) {
        // Both builders use 2 decimals and the provider's prePrice. Only the single-day data keeps
        // the quote list.
        List<QuoteData> quoteDataList = provider.getQuoteDataList();
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, 2, provider.getPrePrice());
        data.setQuoteDataList(quoteDataList);
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(provider));
        return data;
    }

    protected AvgLineChartData<DataEntry> buildAvg5dChartData(QuoteDataProvider provider) {
        List<QuoteData> quoteDataList = provider.getQuoteDataList();
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, 2, provider.getPrePrice());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(provider));
        return data;
    }

    /**
     * The bottom axis is built only while the fragment is attached and the line type is avg or
     * avg5d. avg5d labels come from the provider's trading days. Every other case gets an empty
     * axis.
     */
    protected AxisX createBottomAxis(QuoteDataProvider provider) {
        if (isAdded()) {
            switch (lineType) {
                case avg:
                    return ChartUtil.createBottomAxisOfAvg(timerAxis);
                case avg5d:
                    return ChartUtil.createBottomAxisOfAvg5d(provider.getTradingDays());
            }
        }
        return new AxisX(new ArrayList());
    }

    /**
     * 构造成交量图数据
     */
    protected VolumeChartData buildVolumeChartData(QuoteDataProvider provider) {
        // Volume labels use the default volume formatter and the theme's axis label color. The
        // avg5d builder below differs only in using createVolumeLineData5.
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData(provider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis(provider));
        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return volumeChartData;
    }

    protected VolumeChartData build5dVolumeChartData(QuoteDataProvider provider) {
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData5(provider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis(provider));
        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return volumeChartData;
    }

    /**
     * The VIP strategy entry is shown only in landscape and only for common stocks.
     */
    protected void updateLandView() {
        if (!isLandscape) return;
        ViewUtils.setVisibility(rlVipStrategyLand, isCommonStock ? View.VISIBLE : View.GONE);
    }

    protected void updateLandOptional() {
        isOptional = isOptional();
        DataHelper.setText(tvContractOptionalLand, isOptional ? "删自选" : "加自选");
    }

    private void updateLineTypeView() {
        // avg shows the trade panel unless the contract is a plate or an index. avg5d leaves the
        // trade panel as it was.
        switch (lineType) {
            case avg:
                ViewUtils.setVisibility(vgAvgContainer, View.VISIBLE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineContainer, View.GONE);
                ViewUtils.setVisibility(llQuoteTrade,
                        MarketUtil.isPlateStock(market) || MarketUtil.isIndexStock(market, contractCode)
                                ? View.GONE
                                : View.VISIBLE);
                break;
            case avg5d:
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.VISIBLE);
                ViewUtils.setVisibility(vgKlineContainer, View.GONE);
                break;
            default:
                if (mainKlineIndexContainer != null) {
                    mainKlineIndexContainer.showGoldBsIndexTab(isCommonStock && (lineType == LineType.k1d));
                }
                // "黄金BS点" can only be used on k1d. On any other kline type the main index is
                // switched to "MA" through chartListener, which also saves the change.
                if ("黄金BS点".equals(mainKlineIndex) && (lineType != LineType.k1d)) {
                    chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
                }
                updateIndexLabelWidth();

                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineContainer, View.VISIBLE);
                ViewUtils.setVisibility(ivCyq, isCommonStock ? View.VISIBLE : View.GONE);
                // The cyq panel is shown only for common stocks and only when it was left open,
                // which showCyqView records.
                ViewUtils.setVisibility(cyqView, isCommonStock && showCyqView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies to kline types only. For the main index and both sub indexes, if the index has a
     * valid config, the saved preference is loaded into it, and when nothing is saved the defaults
     * are used.
     */
    private void updateIndexSettingStatus() {
        if (!LineType.isAvg(lineType)) {
            if (mContext == null) return;
            for (String indexName : new String[]{mainKlineIndex, subKlineIndex1, subKlineIndex2}) {
                if (IndexFactory.isValidIndexConfig(indexName)) {
                    IndexSetting[] settings = PreferencesUtil.getKlineIndexSetting(mContext, indexName);
                    IndexConfig config = IndexFactory.getIndexConfig(indexName);
                    if (settings == null) {
                        settings = config.getDefaultIndexValues();
                    }
                    config.setIndexValues(settings);
                }
            }
        }
    }

    /**
     * Cycles the sub slot to the next open index. For example, with open indexes [A, B, C] and
     * current B, (1+1)%3 = 2 selects C. With current C, (2+1)%3 = 0 wraps to A. A current name not
     * in the list gives indexOf -1 and so selects A. With no open indexes nothing changes.
     */
    private void switchSubKlineIndex(int klineType) {
        List<String> klineIndexes = IndexFactory.getSubKlineIndex(mContext);
        if (!ArrayUtils.isEmpty(klineIndexes)) {
            List<String> closedKlineIndexes = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(closedKlineIndexes)) {
                klineIndexes.removeAll(closedKlineIndexes);
            }
        }
        String currentIndexName = klineType == 2 ? subKlineIndex1 : subKlineIndex2;
        int indexSize = klineIndexes.size();
        if (indexSize == 0) {
            return;
        }
        int index = (klineIndexes.indexOf(currentIndexName) + 1) % indexSize;
        String indexName = klineIndexes.get(index);

        // When the container exists it takes the new selection. Otherwise the switch goes straight
        // to chartListener.
        if (subKlineIndexContainer != null) {
            subKlineIndexContainer.setCurrentIndex(indexName);
        } else {
            chartListener.onSubKLineIndexSwitched(klineType, currentIndexName, indexName);
        }
    }

    /**
     * Wraps forward. With 4 contracts, position 3 becomes 0 and any other position moves up one.
     * rebirth(null) loads the contract at the new position. The analytics event fires even when
     * there are too few contracts to switch.
     */
    protected void showNext() {
        statisticalAnalysisListener.onSwitchContract();
        if (ArrayUtils.isLessN(contractList, 2)) {
            return;
        }

        if (contractPosition >= ArrayUtils.getSize(contractList) - 1) {
            contractPosition = 0;
        } else {
            contractPosition += 1;
        }

        rebirth(null);

        // The landscape list scrolls only when the new row is not fully visible. The selection is
        // set after rebirth because rebirth sets market and contractCode.
        if (quoteListAdp != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();

            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (contractPosition < firstVisibleItemPosition || contractPosition > lastVisibleItemPosition) {
                rvContractListLand.scrollToPosition(contractPosition);
            }

            quoteListAdp.setSelect(market, contractCode);
        }
    }

    protected void showPre() {
        statisticalAnalysisListener.onSwitchContract();
        if (ArrayUtils.isLessN(contractList, 2)) {
            return;
        }
        // Wraps backward. With 4 contracts, position 0 is first set to 4 and then decremented to
        // 3. Any other position just moves down one.
        if (contractPosition < 1) {
            contractPosition = ArrayUtils.getSize(contractList);
        }

        contractPosition -= 1;

        rebirth(null);

        if (quoteListAdp != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();

            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (contractPosition < firstVisibleItemPosition || contractPosition > lastVisibleItemPosition) {
                rvContractListLand.scrollToPosition(contractPosition);
            }
            quoteListAdp.setSelect(market, contractCode);
        }
    }

    /**
     * Any current index that has been closed is replaced. The main index falls back to "MA", and
     * sub slot 2 moves to the next open index. In landscape the containers rebuild their tabs. In
     * portrait the fq label is refreshed and slot 3 is checked as well.
     */
    public void refreshKlineIndexContainer() {
        List<String> closeIndexNames = IndexFactory.getCloseKlineIndex(mContext);
        if (closeIndexNames.contains(mainKlineIndex)) {
            if (mainKlineIndexContainer != null) {
                mainKlineIndexContainer.setCurrentIndex("MA");
            } else {
                chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
            }
        }
        if (closeIndexNames.contains(subKlineIndex1)) {
            switchSubKlineIndex(2);
        }

        if (isLandscape) {
            if (klineDataTypeContainer != null) {
                klineDataTypeContainer.initIndexes();
            }
            if (mainKlineIndexContainer != null) {
                mainKlineIndexContainer.initIndexes();
            }
            if (subKlineIndexContainer != null) {
                subKlineIndexContainer.initIndexes();
            }
        } else {
            updateFqType();
            if (closeIndexNames.contains(subKlineIndex2)) {
                switchSubKlineIndex(3);
            }
        }
    }

    public View getReferenceView() {
        if (latestQuoteView == null) {
            return null;
        }
        return latestQuoteView.getLatestQuote();
    }

    public void rebirth(QuoteBean quoteData){
        // The old contract is torn down completely before the new one is read: requests stop,
        // quotes are unsubscribed, charts are cleared and the shared fields are reset. If the code
        // is then empty, the method returns and the fields stay cleared.
        stopRequestQuote();
        unSubscribeQuote();
        resetChartView();
        resetAll();
        if(quoteData == null){
            quoteData = ArrayUtils.getItem(contractList, contractPosition);
        }
        String code = quoteData == null ? null : quoteData.code;
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Codes containing "sh" or "sz" in any case set the market and keep only the digits, so
        // "sh123456" becomes "123456". Any other code keeps the bean's own market and code.
        if (code.toLowerCase().contains("sh")) {
            market = Market.MARKET_SH.marketType;
            contractCode = Pattern.compile("[^0-9]").matcher(code).replaceAll("");
        } else if (code.toLowerCase().contains("sz")) {
            market = Market.MARKET_SZ.marketType;
            contractCode = Pattern.compile("[^0-9]").matcher(code).replaceAll("");
        } else {
            market = quoteData.market;
            contractCode = code;
        }

        // The SH check compares against the upper-cased SH type and the SZ check against the SZ
        // type as it is. A match lowercases market.
        if(Market.MARKET_SH.marketType.toUpperCase().equals(market)
                || Market.MARKET_SZ.marketType.equals(market)) {
            market = market.toLowerCase();
        }

        isCommonStock = MarketUtil.isCommonStock(market, contractCode);
        contractName = quoteData.name;
        //刷新用户权限
        refreshUserPermission(true);
        latestQuoteView.initView(isCommonStock);
        avgChartView.setCommonStock(isCommonStock);
        avgChartView5.setCommonStock(isCommonStock);
        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.showBdwIndexTab(isCommonStock);
            mainKlineIndexContainer.showGoldBsIndexTab(isCommonStock && (lineType == LineType.k1d));
            mainKlineIndexContainer.showDkqsIndexTab(isCommonStock);
        } else {
            if (!isCommonStock && ChartConstants.ONLY_COMMON_STOCK_HAVE.contains(mainKlineIndex)) {
                chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
            }
        }
        // The new contract's subscriptions, views and statistics request are rebuilt here, after
        // isCommonStock and contractName are known.
        updateQuoteTabAdapter();
        subscribeQuote();
        updatePortView();
        updatePortOptional();
        updateLandView();
        updateLandOptional();
        updateLineTypeView();
        requestByContract();
    }

    protected void resetAll() {
        // Clears every per-contract value the push callbacks read. Any update that still arrives
        // fails the isCurrentQuoteWithLineType check or finds null data until the new contract's
        // data comes in.
        contractName = null;
        contractCode = null;
        market = null;
        preTradingDay = 0;
        tradingDay = 0;
        openPrice = 0f;
        prePrice = 0f;
        latestPrice = 0f;
        tradeTime = null;
        dyna = null;
        aStatic = null;
        statistics = null;
        typeInstStatus = null;
        quoteTradeDataList = null;
        timerAxis = null;
        isOptional = false;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }
    /**
     * 重置图表相关
     */
    private void resetChartView() {
        // Puts the placeholders back, hides the highlight in both gesture groups, and clears each
        // chart that still exists.
        resetTempData();
        if (avgGestureListener != null) {
            avgGestureListener.hideHighlight();
        }

        if (klineGestureListener != null) {
            klineGestureListener.hideHighlight();
            klineGestureListener.setShowingHighlight();
        }

        if (avgChartView != null) {
            avgChartView.clear();
            avgChartView.setShowingHighlight();
        }

        if (avgVolumeChartView != null) {
            avgVolumeChartView.clear();
        }

        if (avgChartView5 != null) {
            avgChartView5.clear();
            avgChartView5.setShowingHighlight();
        }

        if (avgVolumeChartView5 != null) {
            avgVolumeChartView5.clear();
        }

        if (mainKlineChartView != null) {
            mainKlineChartView.clear();
        }

        if (subKlineChartView1 != null) {
            subKlineChartView1.clear();
        }

        if (subKlineChartView2 != null) {
            subKlineChartView2.clear();
        }
    }

    /**
     * 五档行情数据
     */
    protected void updateTradeGrade() {
        // Builds five sell and five buy levels. Each level is read at index 0 to 4 through the
        // ArrayUtils getters, so a null dyna or a shorter list still gives each list five entries.
        // prePrice goes in with the data.
        List<Double> sellPriceList = this.dyna == null ? null : this.dyna.getSellPriceList();
        List<Long> sellVolumeList = this.dyna == null ? null : this.dyna.getSellVolumeList();

        List<Double> buyPriceList = this.dyna == null ? null : this.dyna.getBuyPriceList();
        List<Long> buyVolumeList = this.dyna == null ? null : this.dyna.getBuyVolumeList();

        List<Double> sellPrices = new ArrayList<>();
        List<Long> sellVolumes = new ArrayList<>();

        List<Double> buyPrices = new ArrayList<>();
        List<Long> buyVolumes = new ArrayList<>();

        int index = 0;
        while (index < 5) {
            sellPrices.add(ArrayUtils.getDoubleItem(sellPriceList, index));
            index++;
        }

        index = 0;
        while (index < 5) {
            sellVolumes.add(ArrayUtils.getLongItem(sellVolumeList, index));
            index++;
        }

        index = 0;
        while (index < 5) {
            buyPrices.add(ArrayUtils.getDoubleItem(buyPriceList, index));
            index++;
        }

        index = 0;
        while (index < 5) {
            buyVolumes.add(ArrayUtils.getLongItem(buyVolumeList, index));
            index++;
        }

        QuoteGradeData data = new QuoteGradeData();
        data.prePrice = prePrice;
        data.setBuyPrice(buyPrices);
        data.setBuyVolume(buyVolumes);

        data.setSellPrice(sellPrices);
        data.setSellVolume(sellVolumes);

        if (quoteGradeView != null) {
            quoteGradeView.setData(data);
        }
    }

    @Override
    protected void updateStaticData() {
        // Nothing changes until static data exists. The timer axis is rebuilt here and again in
        // updateStatisticsData, since both static and statistics data feed it.
        if (aStatic == null) return;

        updateToolbarData();
        if (latestQuoteView != null) {
            latestQuoteView.updateContractNameCode(aStatic);
        }

        updatePortView();
        updateTimerAxis();
    }

    @Override
    protected void updateStatisticsData() {
        // prePrice is passed to both trade adapters, the grade view and the latest quote view.
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setPrePrice(prePrice);
        }
        if (quoteTradeStatisticsAdp != null) {
            quoteTradeStatisticsAdp.setPrePrice(prePrice);
        }
        if (quoteGradeView != null) {
            quoteGradeView.setPrePrice(prePrice);
        }

        if (latestQuoteView != null) {
            latestQuoteView.updateOpenPrePrice(openPrice, prePrice);
        }
        updateTimerAxis();
    }

    protected void resetCyqData() {
        if (cyqView != null) {
            cyqView.resetCyqData(mainKlineChartView, klineShowHighlight());
        }
    }


    @Override
    protected void updateDynaData() {
        // Called for each dyna push and also from WeakHandler message 202. The latest quote view
        // gets the highlight state of whichever chart matches the line type: the avg chart, the
        // avg5d chart, or the kline gesture listener.
        if (dyna == null) return;

        updateToolbarTradeTime();

        if (avgChartView != null) {
            avgChartView.setPrePrice(prePrice);
        }

        if (avgVolumeChartView != null) {
            avgVolumeChartView.setPrePrice(prePrice);
        }

        if (latestQuoteView != null) {
            if (lineType == LineType.avg) {
                latestQuoteView.updateDynaData(dyna, avgChartView != null && avgChartView.isShowingHighlight());
            } else if (lineType == LineType.avg5d) {
                latestQuoteView.updateDynaData(dyna, avgChartView5 != null && avgChartView5.isShowingHighlight());
            } else {
                latestQuoteView.updateDynaData(dyna, klineShowHighlight());
            }
        }

        updateTradeGrade();
    }

    public boolean klineShowHighlight() {
        // Returns false before initListener has run, as well as when the kline charts are not
        // highlighting.
        return klineGestureListener != null && klineGestureListener.isShowingHighlight();
    }

    @Override
    protected synchronized void updateTicksData(boolean isPaging) {
        // Runs only for common stocks and non-empty tick batches. The first real batch removes the
        // placeholder rows without notifying the list.
        if (!isCommonStock) {
            return;
        }
        if (ArrayUtils.isEmpty(quoteTradeDataList)) {
            return;
        }
        if (showTempQuoteTradeData) {
            showTempQuoteTradeData = false;
            quoteTradeDetailAdp.clear(false);
        }
        if (isPaging) {
            //加载历史数据中
            int visibleChildCount = linearLayoutManager.findLastVisibleItemPosition() -
                    linearLayoutManager.findFirstVisibleItemPosition();

            quoteTradeDetailAdp.addItems(quoteTradeDataList, false, true);

            int lastPosition = Math.max(0, visibleChildCount + quoteTradeDataList.size() - 1);
            rvQuoteTradeDetail.scrollToPosition(lastPosition);

        } else {
            //最新一条数据之前是否在最后一个位置
            boolean lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                    >= linearLayoutManager.getItemCount() - 1;
            quoteTradeDetailAdp.addItems(quoteTradeDataList, true, true);
            int position = quoteTradeDetailAdp.getItemCount() - 1;

            if (lastPosition && position >= 0) {
                rvQuoteTradeDetail.scrollToPosition(position);
            }
        }
    }

    @Override
    protected synchronized void updateChart(String market, String code, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        // Drops pushes for another contract, line type or service type, for example a late reply
        // from before rebirth.
        if (!isCurrentQuoteWithLineType(market, code, lineType, klineServiceType)) return;
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, TradeStatisticsData data) {
        // When inner and outer hands are both 0, the ratio bar is hidden. The labels show hands ×
        // 100, so for example 12.5 hands shows as a volume of 1250.
        if (data.InHands == 0 && data.OutHands == 0) {
            ViewUtils.setVisibility(pvQuoteTradeStatistics, View.GONE);
        } else {
            ViewUtils.setVisibility(pvQuoteTradeStatistics, View.VISIBLE);
            if (pvQuoteTradeStatistics != null) {
                pvQuoteTradeStatistics.setWeight(data.OutHands, data.InHands);
            }
        }

        DataHelper.setVolume(tvQuoteTradeStatisticsInnerDisk, (long) (data.InHands * 100));
        DataHelper.setVolume(tvQuoteTradeStatisticsOuterDisk, (long) (data.OutHands * 100));

        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>();
        if (!ArrayUtils.isEmpty(data.PricePoints)) {
            for (TradeStatisticsData.PricePoint pricePoint : data.PricePoints) {
                quoteTradeDataList.add(
                        new QuoteTradeData(pricePoint.Price, pricePoint.InDirection, pricePoint.OutDirection, pricePoint.Total, pricePoint.HoldRate, pricePoint.PupilRate));
            }
        }

        // With no price points the previous rows stay, so the placeholders remain until real
        // points arrive. The adapter update is posted to the view queue.
        if (quoteTradeDataList.isEmpty()) {
            return;
        }

        post(() -> quoteTradeStatisticsAdp.setItems(quoteTradeDataList, true));
    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, List<TradeStatisticsData> datas) {

    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {

    }

    public void switchCmfbIndex(String indexName) {
        // Only "筹码分布" is handled. It moves the tab to k1d if needed and opens the cyq panel if it
        // is hidden.
        if (TextUtils.equals("筹码分布", indexName)) {
            if (lineType != LineType.k1d && lineTypeTabContainer != null) {
                lineTypeTabContainer.show(LineType.k1d);
            }

            if (ViewUtils.isGone(cyqView)) {
                switchCmfbVisibility(true);
            }
        }
    }

    /**
     * 主图切换指标
     */
    protected void switchIndex(String indexName) {
        // "神奇九转" is removed from the saved closed list so that it can be shown. On k1d with the
        // same index already on, nothing changes. Otherwise the tab is moved to k1d first, and
        // then the main index is switched if it differs.
        if (TextUtils.isEmpty(indexName)) {
            return;
        }
        if (TextUtils.equals("神奇九转", indexName)) {
            List<String> indexNameList = IndexFactory.getCloseKlineIndex(mContext);
            if (indexNameList.contains(indexName)) {
                indexNameList.remove(indexName);
                PreferencesUtil.saveStringArray(mContext, "key_close_kline_index_list",
                        indexNameList.toArray(new String[]{}));
            }
        }

        if (lineType == LineType.k1d && TextUtils.equals(indexName, mainKlineIndex)) {
            return;
        }
        if (lineType != LineType.k1d && lineTypeTabContainer != null) {
            lineTypeTabContainer.show(LineType.k1d);
        }

        if (TextUtils.equals(indexName, mainKlineIndex)) {
            return;
        }

        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.setCurrentIndexSelected(indexName);
        }
        chartListener.onMainKLineIndexSwitched(mainKlineIndex, indexName);
    }

    @Override
    protected void switchCmfbVisibility(boolean isVisible) {
        // The main chart widens when the panel hides and narrows when it shows. The visible bar
        // range is recomputed and the setting entry re-checked, since hideKlineSetting depends on
        // the panel's visibility.
        showCyqView = isVisible;

        ViewUtils.setImageResource(ivCyq,
                isVisible ? R.drawable.ic_right_collapse : R.drawable.ic_left_expand);
        ViewUtils.setVisibility(cyqView, isVisible ? View.VISIBLE : View.GONE);

        mainKlineChartView.setExpand(!isVisible);
        refreshKlineView(isVisible);
        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
    }

    /**
     * 调用筹码相关时，会压缩或者放大项目图表宽度，
     * 所以会需要重新刷新图表
     */
    public void refreshKlineView(boolean isVisible) {
        // Converts the cyq panel width into bars. For a 120 px panel and 8 px per bar, ceil(120 /
        // 8) = 15 bars. For 100 px and 7 px, ceil(14.29) = 15. The gesture listener grows or
        // shrinks its window by that many bars, and every kline chart plus the panel is redrawn.
        if (klineGestureListener == null) return;

        //需要对重新计算chartWidth
        QuoteDataProvider provider = QuoteDataProviderFactory
                .getDataProvider(market, contractCode, lineType, klineServiceType);
        if (provider.isEmpty()) {
            return;
        }

        float widthOfEntry = mainKlineChartView.getRenderer().xDistanceBetweenData();
        float widthOfCyqView = getResources().getDimension(R.dimen.cyq_view_width);
        int cyqDataSize = (int) Math.ceil(widthOfCyqView / widthOfEntry);

        klineGestureListener.fixExpandDataSize(isVisible, cyqDataSize);
        //去更新新的kline范围
        if (mainKlineChartView != null) {
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(), mainKlineIndex, lineType, market, contractCode,
                    klineServiceType);
        }
        if (subKlineChartView1 != null) {
            subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(), subKlineIndex1, lineType, market, contractCode,
                    klineServiceType);
        }
        if (subKlineChartView2 != null) {
            subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(), subKlineIndex2, lineType, market, contractCode,
                    klineServiceType);
        }
        if (cyqView != null) {
            cyqView.updateChartView(provider.getCyqData(klineGestureListener.getEndIndex()),
                    mainKlineChartView, klineShowHighlight());
        }
    }

    @Override
    public void showHighlight(int lineIndex) {
        // Shows the cyq distribution for the bar at lineIndex, which the main chart reports while
        // highlighting.
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory
                .getDataProvider(market, contractCode, lineType, klineServiceType);
        if (cyqView != null) {
            cyqView.setData(quoteDataProvider.getCyqData(lineIndex), mainKlineChartView);
        }
    }

    @Override
    public void dragMainKlineView() {
        // After a drag, the cyq panel follows the bar at the end of the new visible window.
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory
                .getDataProvider(market, contractCode, lineType, klineServiceType);
        if (cyqView != null) {
            cyqView.updateChartView(quoteDataProvider
                            .getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView,
                    klineShowHighlight());
        }
    }

    public boolean hideKlineSetting() {
        // The setting entry is hidden only when all of these hold: the main index is "黄金BS点", the
        // screen is portrait, the line type is k1d, the cyq panel is hidden and the user lacks
        // "HZFW.hjbs".
        return TextUtils.equals(mainKlineIndex, "黄金BS点")
                && !isLandscape && lineType == LineType.k1d
                && ViewUtils.isGone(cyqView)
                && !UserPermissionHelper.hasPermission(mContext, "HZFW.hjbs");
    }

    /**
     * Dispatches the gesture listeners' messages on the UI thread. Messages are dropped once the
     * fragment is gone, detached or without a context. 101, 103 and 201 do nothing. 102 hides the
     * kline info bar and resets cyq data. 104 and 105 cycle sub slots 2 and 3. 202 hides the avg
     * info bar and redraws the latest quote.
     */
    static class WeakHandler extends Handler {
        WeakReference<QuoteChartFrag> weakReference;

        WeakHandler(QuoteChartFrag fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteChartFrag fragment = weakReference.get();
            if (fragment == null || !fragment.isAdded()) {
                // fragment已经被系统回收或已经脱离宿主Activity
                return;
            }

            if (fragment.getContext() == null) {
                return;
            }

            switch (msg.what) {
                case 101:
                case 103:
                case 201:
                    break;
                case 102:
                    ViewUtils.setVisibility(fragment.klineTopInfoView, View.GONE);
                    //数据更新
                    fragment.resetCyqData();
                    break;
                case 104:
                    fragment.switchSubKlineIndex(2);
                    break;
                case 105:
                    fragment.switchSubKlineIndex(3);
                    break;
                case 202:
                    ViewUtils.setVisibility(fragment.avgTopInfoView, View.GONE);
                    fragment.updateDynaData();
                    break;
            }
        }
    }

    /**
     * Hooks every subclass must supply: VIP navigation, toolbar updates, the quote tab adapter
     * refresh and permission requests. The hooks after these have empty defaults.
     */
    protected abstract boolean jumpVipIndex(int serviceId, String indexType, String indexName, boolean isMain, int viewId);

    protected abstract void jumpVipIndexDescriptionPage(PageDomainType pageDomainType);

    protected abstract void jumpVipIndexDetail(int permissionServiceId, String indexId, String indexName);

    protected abstract void updateToolbarData();

    protected abstract void updateToolbarTradeTime();

    protected abstract void updateQuoteTabAdapter();

    /**
     * rebirth calls this with true after a contract switch. The default does nothing.
     */
    protected void refreshUserPermission(boolean isRefresh) {

    }

    protected void updatePortOptional() {

    }

    protected void updatePortView() {

    }

    protected boolean isOptional() {
        return false;
    }

    protected void switchOptionalStatus() {

    }

    /**
     * 开启行情权限
     */
    protected abstract void applyPermission(int serviceId, String requestPermission);

    /**
     * 打开筹码分布合规化弹框
     */
    protected void showComplianceDialog(Context context) {

    }

    protected void clickVipStrategy(){

    }

    /**
     * Fills in contract names for the landscape list. The work is posted to the view queue.
     * Replies for the contract on screen, without static data, or without a map entry or adapter
     * row are ignored. A name is written only when the row has none, and only that row is
     * refreshed.
     */
    private final AbstractQuoteListener subscribeNameListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            post(() -> {
                if (quoteWrap.staticData != null && !TextUtils.equals(market + contractCode, quoteWrap.getExchangeID() + quoteWrap.getInstrumentID())) {
                    Integer index = contractIndexMap.get(quoteWrap.getExchangeID() + "." + quoteWrap.getInstrumentID());
                    if(index == null){
                        return;
                    }
                    if(quoteListAdp == null){
                        return;
                    }
                    QuoteBean bean = quoteListAdp.getItem(index);
                    if(bean == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(bean.name)) {
                        return;
                    }
                    bean.name = quoteWrap.getInstrumentName();
                    quoteListAdp.notifyItemChanged(index);
                }
            });
        }
    };

    /**
     * Created only by initLandContractList, in landscape with at least two contracts. Everywhere
     * it is used, null is checked first.
     */
    private QuoteListAdp quoteListAdp = null;
}
