/*
 * Runs the stock quote detail screen on top of QuoteChartFrag: a custom toolbar, a ViewPager of
 * detail tabs, a bottom action bar, a pull-to-refresh layout and an ad banner, with every user
 * action reported through the one IStatisticalAnalysisListener built in statisticalAnalysis().
 * stepAllViews finds the portrait views, and parseArgument then fills them, so parseArgument
 * depends on stepAllViews having run first; in landscape both return early and the portrait view
 * fields stay null. Banner lists arrive through DataCenter callbacks and are handed to
 * AdProcessLogicHelper, whose answers come back through userHasPaid and userIsMatchedAdvisor to
 * show the banner or switch a chart index. Watchlist membership is read from and written to
 * DBManager, and each change is posted on the event bus, where onOptionalChanged picks it up
 * again.
 */
package com.dx168.efsmobile.stock.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.fragment.QuoteChartFrag;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.event.AppEvent;
import com.nortevio.data.quote.RiskCondition;
import com.nortevio.data.quote.StockInfoForRisk;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.widget.ConstituentStockFragment;
import com.dx168.efsmobile.share.ShareScreenShot;
import com.dx168.efsmobile.stock.adpater.QuoteTabPagerAdp;
import com.dx168.efsmobile.stock.adpater.TabJumper;
import com.dx168.efsmobile.stock.finance.adapter.VipStrategyAdp;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.CheckPermissionValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.dx168.efsmobile.webview.NestedWebviewFragment;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.dialog.IndexHelpDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行情详情
 */
public class QuoteDetailFrag extends QuoteChartFrag implements View.OnClickListener, ViewPager.OnPageChangeListener, AdProcessLogicHelper.AdProcessEventFlowListener {
    /**
     * App bar whose offset changes swap the two toolbar layouts; it is found only in portrait, so
     * it is null in landscape.
     */
    private AppBarLayout alQuoteDetail;
    private XTabLayout tlQuoteDetail;
    private ViewPager vpQuoteDetail;
    private QuoteTabPagerAdp quoteTabPagerAdp;

    private AdBannerView adBannerView;
    private List<AdBanner> mStockDetailAdBanners;

    private AppCompatImageView ivBottomOptional;
    private AppCompatTextView tvBottomOptional;

    private LinearLayout llBottomDiagnose;
    private LinearLayout llBottomFutureKline;
    private LinearLayout llBottomMore;
    private LinearLayout llBottomWarningSetting;
    private LinearLayout llBottomShare;

    private AppCompatImageView ivVipStrategyTag;
    private AppCompatImageView ivVipStrategyArrow;

    private RelativeLayout rlBottomVipStrategy;

    /**
     * morePopup is built on first use and then reused; vipStrategyPopup is dismissed and rebuilt
     * on every open so that it picks up the current orientation and anchor.
     */
    private PopupWindow morePopup = null;
    private PopupWindow vipStrategyPopup = null;

    private AppCompatImageView ivToolbarContractPre;
    private AppCompatImageView ivToolbarContractNext;
    private LinearLayout llToolbarContractTopShow;
    private LinearLayout llToolbarContractScrollShow;
    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractStatus;
    private AppCompatTextView tvToolbarContractTime;
    private AppCompatTextView tvToolbarContractLatestValue;
    private AppCompatTextView tvToolbarContractProfitLossValue;
    private AppCompatTextView tvToolbarContractProfitLossPercentValue;

    /**
     * One Toast is reused for both the add and the delete message, so a second tap updates the
     * text in place instead of stacking toasts.
     */
    private Toast optionalToast;

    /**
     * Initial app bar expansion, read from the "VC_EXPAND" argument with a default of true; it is
     * applied again each time the ad banner becomes visible.
     */
    private boolean expand = true;
    /**
     * One-shot tab alias from the "VC_TAB_NAME_ALIAS" argument; updateQuoteTabAdapter turns it
     * into pageIndex once and then clears it, so later rebuilds keep the user's own tab.
     */
    private String tabKey;

    /**
     * Pending check for the comment tab's red dot; it is unsubscribed before the tabs are rebuilt
     * so that a result for the previous contract cannot mark the new tab.
     */
    private Subscription commentSubscribe;

    /**
     * The text view of the comment tab, found by its text inside the tab layout; the red dot is
     * drawn as its right compound drawable.
     */
    private TextView stockCommentTabTextView;
    private SmartRefreshLayout smartRefreshLayout;


    /**
     * Pending risk query for the risk tab's icon, cancelled on each tab rebuild just like
     * commentSubscribe.
     */
    private Subscription riskConditionSub;

    /**
     * Maps chart line types to analytics event ids; it is built on the first line-type switch and
     * kept for the fragment's lifetime.
     */
    private Map<LineType, String> lineTypeStringMap;

    /**
     * Assigns the inherited statisticalAnalysisListener. Every callback turns a UI action into one
     * analytics event id plus parameters, and the screen orientation and page type are read at the
     * moment of the call, not at creation.
     */
    private void statisticalAnalysis() {
        statisticalAnalysisListener = new IStatisticalAnalysisListener() {

            // Reads isLandscape at call time, so events fired after a rotation report the new
            // orientation.
            private String getScreenType() {
                return isLandscape ? "across" : "vertical";
            }

            // The plate check runs first, so a market that both checks would accept reports "bk";
            // anything that is neither a plate nor an index falls back to "gp".
            private String getPageType() {
                if (MarketUtil.isPlateStock(market)) {
                    return "bk";
                } else if (MarketUtil.isIndexStock(market, contractCode)) {
                    return "zs";
                } else {
                    return "gp";
                }
            }

            @Override
            public void onResumeContractDetail() {
                SensorsAnalyticsData.track(mContext, "stock_page", new JsonObjBuilder()
                        .withParam("marketType", getPageType())
                        .build());

            }

            @Override
            public void onJumpContractSearch() {
                SensorsAnalyticsData.track(mContext, "stock_search", new JsonObjBuilder()
                        .withParam("marketType", getPageType())
                        .build());
            }

            @Override
            public void onJumpAizg() {
                // Permission is read when the button is tapped, before the validators run, so
                // authtype reflects the user's state before any verification step.
                boolean aizgPermission = UserPermissionHelper.hasPermission(mContext, "HZFW.aizg");

                SensorsAnalyticsData.track(mContext, "stock_diag", new JsonObjBuilder()
                        .withParam("marketType", getPageType())
                        .withParam("authtype", aizgPermission ? "true" : "false")
                        .build());
            }

            @Override
            public void onJumpWarningSetting() {
                SensorsAnalyticsData.track(mContext, "stock_warning", new JsonObjBuilder()
                        .withParam("marketType", getPageType())
                        .build());
            }

            @Override
            public void onSwitchTradeTab(int index) {
                // Index 0 is the trade-detail view and 1 the totals view; any other index sends no
                // event.
                switch (index) {
                    case 0:
                        //stock_tsvol_detail 交易明细切换
                        SensorsAnalyticsData.track(mContext, "stock_tsvol_detail");
                        break;
                    case 1:
                        SensorsAnalyticsData.track(mContext, "stock_tsvol_total");
                        break;
                    default:
                        // do nothing
                        break;
                }
            }

            @Override
            public void onSwitchQuoteTabPager(String title) {
                // onPageSelected passes null when the tab or its text is missing; such switches
                // are not tracked.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                // Titles must equal the tab texts exactly; any title not listed here, for example
                // a new tab, produces no event.
                switch (title) {
                    case "资金":
                        SensorsAnalyticsData.track(mContext, "stock_capital");
                        break;
                    case "简况":
                        SensorsAnalyticsData.track(mContext, "stock_brief");
                        break;
                    case "扫雷":
                        SensorsAnalyticsData.track(mContext, "stock_sl");
                        break;
                    case "动态":
                        SensorsAnalyticsData.track(mContext, "stock_news");
                        break;
                    case "评论":
                        SensorsAnalyticsData.track(mContext, "stock_comment");
                        break;
                    case "公告":
                        SensorsAnalyticsData.track(mContext, "stock_announce");
                        break;
                    case "研报":
                        SensorsAnalyticsData.track(mContext, "stock_report");
                        break;
                    case "财务":
                        SensorsAnalyticsData.track(mContext, "stock_finance");
                        break;
                    case "板块分析":
                        SensorsAnalyticsData.track(mContext, "sectorindex_analysis");
                        break;
                    case "成分股":
                        SensorsAnalyticsData.track(mContext, "sectorindex_ingredient");
                        break;
                    default://其他标签页
                        // do nothing
                        break;
                }
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onApplyPermission(String indexName, boolean hasPermission) {
                // Only indexes that IndexHelper knows as VIP strategies are tracked, and the event
                // id comes from the entity's statisticsTag rather than a fixed string. A name with
                // no entity returns without sending anything.
                VipStrategyEntity vipStrategyEntity = IndexHelper.getVipStrategyEntityByIndexName(indexName);
                if (vipStrategyEntity == null) {
                    return;
                }
                SensorsAnalyticsData.track(mContext,
                        vipStrategyEntity.statisticsTag,
                        new JsonObjBuilder()
                                .withParam("stockpage_type", getScreenType())
                                .withParam("authtype", String.valueOf(hasPermission))
                                .withParam("code", contractCode)
                                .build());
            }

            @Override
            public void onSwitchIndexBannerVisibility(int index, boolean close) {
                // The index and close arguments do not affect the event; it carries only the
                // orientation and login state.
                String screenType = getScreenType();
                SensorsAnalyticsData.track(mContext, "stock_bs_picture", new JsonObjBuilder()
                        .withParam("stockpage_type", screenType)
                        .withParam("loginstate", UserHelper.getInstance().isLogin())
                        .build());
            }

            @Override
            public void onJumpMore() {
                SensorsAnalyticsData.track(mContext, "stock_morefunction");
            }

            // Every expand or collapse of any index view sends the same event id; neither argument
            // is passed on.
            @Override
            public void onSwitchIndexViewVisibility(int index, boolean expand) {
                SensorsAnalyticsData.track(mContext, "stock_cmfb_unfold");
            }

            @Override
            public void onSwitchLineType(LineType lineType) {

                // Line types missing from this table, or a null lineType, look up to null and are
                // skipped by the isEmpty check below.
                if (lineTypeStringMap == null) {
                    lineTypeStringMap = new HashMap<>();
                    lineTypeStringMap.put(LineType.avg, "stock_time");
                    lineTypeStringMap.put(LineType.avg5d, "stock_5day");
                    lineTypeStringMap.put(LineType.k1d, "stock_day");
                    lineTypeStringMap.put(LineType.k1w, "stock_week");
                    lineTypeStringMap.put(LineType.k1M, "stock_month");
                    lineTypeStringMap.put(LineType.k3M, "stock_season");
                    lineTypeStringMap.put(LineType.k1y, "stock_year");
                    lineTypeStringMap.put(LineType.k1m, "stock_minute");
                    lineTypeStringMap.put(LineType.k5m, "stock_5minutes");
                    lineTypeStringMap.put(LineType.k15m, "stock_15minutes");
                    lineTypeStringMap.put(LineType.k30m, "stock_30minutes");
                    lineTypeStringMap.put(LineType.k60m, "stock_60minutes");
                    lineTypeStringMap.put(LineType.k120m, "stock_120minutes");
                    lineTypeStringMap.put(LineType.k180m, "stock_180minutes");
                    lineTypeStringMap.put(LineType.k240m, "stock_240minutes");
                    lineTypeStringMap.put(LineType.mp, "stock_morekline");
                }

                String eventId = lineTypeStringMap.get(lineType);
                if (!TextUtils.isEmpty(eventId)) {
                    SensorsAnalyticsData.track(mContext,
                            eventId,
                            new JsonObjBuilder()
                                    .withParam("stockpage_type", getScreenType())
                                    .withParam("marketType", getPageType())
                                    .build());
                }

            }

            @Override
            public void onSwitchPanelVisibility(boolean expand) {
                // Only expanding the panel is reported; collapsing sends nothing.
                if (expand) {
                    SensorsAnalyticsData.track(mContext, "stock_expand", new JsonObjBuilder()
                            .withParam("marketType", getPageType())
                            .build());
                }
            }

            @Override
            public void onSwitchMoreDetail() {
                SensorsAnalyticsData.track(mContext, "stock_tsvol_detailmore");
            }

            @Override
            public void onJumpTradeDetail() {
                SensorsAnalyticsData.track(mContext, "stock_tsvol_detailclick");
            }

            @Override
            public void onJumpTradeStatistics() {
                SensorsAnalyticsData.track(mContext, "stock_tsvol_totalclick");
            }

            @Override
            public void onSwitchScreenOrientation() {
                SensorsAnalyticsData.track(mContext, "stock_switch_screen", new JsonObjBuilder()
                        .withParam("marketType", getPageType())
                        .build());
            }

            @Override
            public void onSwitchMainIndex(String indexName) {
                // An event is sent only when the index has no VIP strategy entity, so switching
                // the main chart to a VIP index is not reported here.
                VipStrategyEntity vipStrategyEntity = IndexHelper.getVipStrategyEntityByIndexName(indexName);
                if (vipStrategyEntity == null) {
                    SensorsAnalyticsData.track(mContext,
                            "stock_mainindex_change",
                            new JsonObjBuilder()
                                    .withParam("marketType", getPageType())
                                    .build());
                }
            }

            @Override
            public void onKLineVipIndexClick(String indexName, boolean hasPermission) {
                // Source 1 is the chart's index bar, which maps to the "_drop" event ids in
                // getEventByIndexName.
                vipIndexSensorsAnalyticsTrack(indexName, hasPermission, 1);
            }

            @Override
            public void onVipTacticsIndexClick(String indexName, boolean hasPermission) {
                // Source 0 is the VIP strategy drawer, which maps to the "stock_viptactics_" event
                // ids.
                vipIndexSensorsAnalyticsTrack(indexName, hasPermission, 0);
            }

            @Override
            public void onSwitchSubIndex() {
                SensorsAnalyticsData.track(mContext,
                        "stock_viceindex_change",
                        new JsonObjBuilder()
                                .withParam("marketType", getPageType())
                                .build());
            }

            @Override
            public void onJumpIndexSetting() {
                SensorsAnalyticsData.track(mContext,
                        "stock_index_set",
                        new JsonObjBuilder()
                                .withParam("marketType", getPageType())
                                .build());
            }

            @Override
            public void onJumpWlkx() {
                boolean wlkxPermission = UserPermissionHelper.hasPermission(mContext, "HZFW.wlkx");
                SensorsAnalyticsData.track(mContext,
                        "stock_wlkx",
                        new JsonObjBuilder()
                                .withParam("authtype", wlkxPermission ? "true" : "false")
                                .build());
            }

            @Override
            public void onJumpContractShare() {
                SensorsAnalyticsData.track(mContext,
                        "stock_share",
                        new JsonObjBuilder()
                                .withParam("marketType", getPageType())
                                .build());
            }

            @Override
            public void onSwitchOptional(boolean hasOptional) {
                // hasOptional is the state before the toggle, so a stock already on the watchlist
                // reports "stock_delete".
                String eventId = hasOptional ? "stock_delete" : "stock_add";
                SensorsAnalyticsData.track(mContext,
                        eventId,
                        new JsonObjBuilder()
                                .withParam("marketType", getPageType())
                                .build());
            }

            @Override
            public void onSwitchContract() {
                SensorsAnalyticsData.track(mContext,
                        "stock_change",
                        new JsonObjBuilder()
                                .withParam("marketType", getPageType())
                                .build());
            }
        };
    }

    /**
     * The listener is built first so that it exists before the super call and before any click
     * handler set up here can use it.
     */
    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        statisticalAnalysis();
        super.stepAllViews(rootView, savedInstanceState);

        // In landscape the screen goes full-screen with no toolbar, and none of the portrait views
        // below are looked up; every later method that touches them either checks isLandscape or
        // is reached only from portrait paths.
        if (isLandscape) {
            ViewUtils.setFullScreenFlags(getActivity());
            ViewUtils.setVisibility(getToolbar(), View.GONE);
            return;
        } else {
            initToolbar();
        }

        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        alQuoteDetail = (AppBarLayout) rootView.findViewById(R.id.al_quote_detail);
        tlQuoteDetail = (XTabLayout) rootView.findViewById(R.id.tl_quote_detail);
        vpQuoteDetail = (ViewPager) rootView.findViewById(R.id.vp_quote_detail);

        adBannerView = (AdBannerView) rootView.findViewById(R.id.ad_banner);
        adBannerView.setRatio(0.1466666666666667f);
        // On a banner tap, the event records whether the tap was a banner click or not, then hands
        // the banner to the ad logic with event type 0 and no permission or index name. Returning
        // true reports the click as handled.
        adBannerView.setOnBannerClickListener((context, banner, isClicked) -> {

            SensorsAnalyticsData.track(context, "stock_banner", new JsonObjBuilder()
                    .withParam("adtype", isClicked ? "banner" : "wzl")
                    .build());


            doDetailAdProcessLogic(banner, BannerType.Quote_Detail, 0, "", "", "stock_banner");


            return true;
        });

        ivBottomOptional = (AppCompatImageView) rootView.findViewById(R.id.iv_bottom_optional);
        tvBottomOptional = (AppCompatTextView) rootView.findViewById(R.id.tv_bottom_optional);
        llBottomFutureKline = (LinearLayout) rootView.findViewById(R.id.ll_bottom_future_kline);
        llBottomMore = (LinearLayout) rootView.findViewById(R.id.ll_bottom_more);
        llBottomDiagnose = (LinearLayout) rootView.findViewById(R.id.ll_bottom_diagnose);
        llBottomWarningSetting = (LinearLayout) rootView.findViewById(R.id.ll_bottom_warning_setting);
        llBottomShare = (LinearLayout) rootView.findViewById(R.id.ll_bottom_share);
        ivVipStrategyTag = (AppCompatImageView) rootView.findViewById(R.id.iv_vip_strategy_tag);
        ivVipStrategyArrow = (AppCompatImageView) rootView.findViewById(R.id.iv_vip_strategy_arrow);
        rlBottomVipStrategy = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_vip_strategy);

        ViewUtils.setOnClickListener(llBottomFutureKline, this);
        ViewUtils.setOnClickListener(llBottomDiagnose, this);
        ViewUtils.setOnClickListener(llBottomMore, this);
        ViewUtils.setOnClickListener(llBottomShare, this);
        ViewUtils.setOnClickListener(llBottomWarningSetting, this);
        ViewUtils.setOnClickListener(rlBottomVipStrategy, this);
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.ll_bottom_optional), this);

        // finishRefresh(2000) lets the refresh indicator close 2000 ms later, while permissions
        // and the current tab reload right away; refreshUserPermission(true) also redraws the
        // index banner once the permissions arrive.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(2000);
            }
            //刷新页面数据
            refreshUserPermission(true);
            requestData();
        });

        // Shows the quote risk dialog on the activity at the top of the stack, which need not be
        // this fragment's own activity.
        Util.showQuoteRiskDialog(LifecycleCallBacks.getTopActivity());
    }

    /**
     * Registering on the bus comes first so that events posted during setup reach this fragment;
     * onDestroy unregisters it.
     */
    @Override
    protected void parseArgument(Bundle bundle) {
        BusProvider.getInstance().register(this);

        // A page saved by onSaveInstanceState is restored before super runs, so a tabKey read
        // below can still override it.
        if (isRestore && bundle != null) {
            pageIndex = bundle.getInt("STOCK_PAGE");
        }

        super.parseArgument(bundle);


        // Read after super so that these values take effect on top of whatever super sets up from
        // the same bundle.
        if (bundle != null) {
            tabKey = bundle.getString("VC_TAB_NAME_ALIAS");
            expand = bundle.getBoolean("VC_EXPAND", true);
        }

        // An IdleHandler that returns false runs once, the first time the main queue goes idle,
        // and is then removed.
        Looper.myQueue().addIdleHandler(() -> {
            // 在任务队列空闲时默认会执行该方法
            startVipStrategyAnim();
            return false;
        });

        // The portrait-only setup below uses views that stepAllViews leaves null in landscape.
        if (isLandscape) return;


        alQuoteDetail.setExpanded(expand);
        refreshUserPermission(false);


        // updateQuoteTabAdapter depends on the tabKey and pageIndex resolved above, so it must
        // come after the bundle is read.
        updateToolbarSwitch();
        updateToolbarData();
        updateQuoteTabAdapter();
        updateBottomView();

        // The top layout stays shown while the reference view from the base class is still visible
        // on screen; once it scrolls out, the compact layout takes over. A null reference view
        // keeps the top layout.
        alQuoteDetail.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            View referenceView = getReferenceView();
            boolean show = (referenceView == null) || referenceView.getLocalVisibleRect(new Rect());
            switchToolbar(show);
        });


        // Registered last; its callback can show the banner and re-expand alQuoteDetail, both of
        // which are ready by this point.
        queryBanner();
    }


    /**
     * When there is no guide URL, or the user is not logged in, the banner is shown at once.
     * Otherwise AdProcessLogicHelper decides with advisor matching enabled, and its result comes
     * back through userIsMatchedAdvisor or userHasPaid.
     */
    private void bannerVisibilityCheck(AdBanner banner) {
        if (banner == null || TextUtils.isEmpty(banner.jumpUrl)) {
            // 无引导图
            setAdBannerViewVisibility(true);
            return;
        }

        if (!UserHelper.getInstance().isLogin()) {// 未登录

            setAdBannerViewVisibility(true);
            return;
        }

        AdProcessLogicHelper.getInstance(getContext())
                .setBannerType(BannerType.Quote_Detail)
                .setSensorKey("stock_banner")
                .setEventType(1)
                .setAdType(0)
                .setIsFromStartPage(false)
                .setPermissionFuncName("")
                .setNeedProcessAdvisorMatch(true)
                .setAdProcessEventFlowListener(this)
                .doAdProcessLogic();
    }


    /**
     * The page-view event is tracked before super.onResume runs.
     */
    @Override
    public void onResume() {
        statisticalAnalysisListener.onResumeContractDetail();
        super.onResume();
    }

    /**
     * Reloads only the visible tab. It does nothing until the adapter exists, and pages that are
     * not one of the three known fragment types are left as they are.
     */
    public void requestData() {
        if (quoteTabPagerAdp == null) {
            return;
        }
        Fragment item = quoteTabPagerAdp.getItem(vpQuoteDetail.getCurrentItem());
        if (item instanceof AbsFrag) {
            ((AbsFrag) item).loadPullToRefresh();
        } else if (item instanceof ConstituentStockFragment) {
            ((ConstituentStockFragment) item).loadPullToRefresh();
        } else if (item instanceof NestedWebviewFragment) {
            ((NestedWebviewFragment) item).loadPullToRefresh();
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the same callback from DataCenter.
     */
    private DataCenter.BannerCallBack bannerCallback;

    /**
     * The callback stays registered for the fragment's lifetime, unlike the one-shot callbacks
     * made in queryBannerFirst.
     */
    private void queryBanner() {
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Quote_Detail;
            }

            @Override
            public void call(List<AdBanner> adList) {
                if (adBannerView == null) {
                    return;
                }
                // An empty list hides the banner. Otherwise the whole list is stored for
                // setAdBannerViewVisibility, and only the first ad decides visibility.
                if (ArrayUtils.isEmpty(adList)) {
                    ViewUtils.setVisibility(adBannerView, View.GONE);
                } else {
                    mStockDetailAdBanners = adList;

                    AdBanner ad = adList.get(0);
                    bannerVisibilityCheck(ad);
                }
            }
        };

        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    /**
     * For a common stock, the strategy, kline, diagnose and more buttons show while warning and
     * share hide. Otherwise share shows, and warning shows unless the market is a plate. Example:
     * an index gives share plus warning, and a plate gives share only.
     */
    private void updateBottomView() {
        ViewUtils.setVisibility(rlBottomVipStrategy, isCommonStock ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llBottomFutureKline, isCommonStock ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llBottomDiagnose, isCommonStock ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llBottomMore, isCommonStock ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llBottomWarningSetting, (isCommonStock || MarketUtil.isPlateStock(market)) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(llBottomShare, (!isCommonStock) ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the two toolbar layouts is visible at a time.
     */
    protected void switchToolbar(boolean show) {
        ViewUtils.setVisibility(llToolbarContractTopShow, show ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llToolbarContractScrollShow, !show ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the action bar content with a custom layout. If there is no activity or action bar,
     * it returns early and all toolbar view fields stay null.
     */
    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;

        ActionBar ab = activity.getSupportActionBar();
        if (ab == null) return;
        ab.setDisplayHomeAsUpEnabled(false);
        // 可自定义Toolbar
        ab.setDisplayShowCustomEnabled(true);
        /* 解析Toolbar的自定义布局文件(R.layout.toolbar_quote_detail)，并设置layout参数
         * 其中layout参数要传入ActionBar.LayoutParams，并采用MATCH_PARENT模式，使得Toolbar的自定义布局文件可以撑满Toolbar */
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated without a parent; its size comes from the MATCH_PARENT layout params passed to
        // setCustomView, so it fills the toolbar.
        View toolbarView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_detail, null);

        ViewUtils.setOnClickListener(toolbarView.findViewById(R.id.iv_toolbar_contract_back), v -> finishActivity());

        ivToolbarContractPre = (AppCompatImageView) toolbarView.findViewById(R.id.iv_toolbar_contract_pre);
        ivToolbarContractNext = (AppCompatImageView) toolbarView.findViewById(R.id.iv_toolbar_contract_next);
        llToolbarContractTopShow = (LinearLayout) toolbarView.findViewById(R.id.ll_toolbar_contract_top_show);
        llToolbarContractScrollShow = (LinearLayout) toolbarView.findViewById(R.id.ll_toolbar_contract_scroll_show);
        tvToolbarContractName = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_name);
        tvToolbarContractCode = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_code);
        tvToolbarContractStatus = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_status);
        tvToolbarContractTime = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_time);
        tvToolbarContractLatestValue = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_latest_value);
        tvToolbarContractProfitLossValue = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_profit_loss_value);
        tvToolbarContractProfitLossPercentValue = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_contract_profit_loss_percent_value);

        // Previous and next step through the base class's contract list; updateToolbarSwitch hides
        // both arrows when there is nothing to step to.
        ViewUtils.setOnClickListener(ivToolbarContractPre, v -> showPre());
        ViewUtils.setOnClickListener(ivToolbarContractNext, v -> showNext());

        ViewUtils.setOnClickListener(toolbarView.findViewById(R.id.iv_toolbar_contract_search), v -> {
            statisticalAnalysisListener.onJumpContractSearch();

            startActivity(new Intent(mContext, SearchActivity.class));
        });
        ab.setCustomView(toolbarView, layoutParams);
    }


    /**
     * The saved page is read back in parseArgument when isRestore is set.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // In landscape there is no pager, so the last known pageIndex is saved instead.
        int currentItem = (vpQuoteDetail == null) ? pageIndex : vpQuoteDetail.getCurrentItem();
        outState.putInt("STOCK_PAGE", currentItem);
    }

    /**
     * One handler serves the bottom bar and the more popup. The popup reuses the warning and share
     * ids, so those cases cover taps from either place.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_bottom_vip_strategy://VIP策略
                clickVipStrategy();
                break;
            case R.id.ll_bottom_diagnose://诊股
                statisticalAnalysisListener.onJumpAizg();
                // After the phone-binding and permission validators pass, the AI page opens if the
                // user has the permission. Otherwise the diagnose id goes to jumpMiniProgram,
                // which maps it to the STOCK_AIZG banner.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(mContext))
                        .addValidator(CheckPermissionValidator.create(mContext))
                        .start(() -> {
                            if (UserPermissionHelper.hasPermission(mContext, "HZFW.aizg")) {//有权限
                                startActivity(WebViewActivity.buildIntent(mContext, WebViewActivity.buildAiDetailUrl(market + contractCode)));
                            } else {
                                jumpMiniProgram(v.getId(), null, -1);
                            }
                        });
                break;
            // The target is keyed by market followed by contract code, the same concatenation used
            // for the watchlist key.
            case R.id.ll_bottom_future_kline: //五类看涨
                statisticalAnalysisListener.onJumpWlkx();
                NavigateUtil.jumpToFutureKline(mContext, market + contractCode, contractName);

                break;
            case R.id.ll_bottom_more://更多
                showMorePopup();
                break;
            case R.id.ll_bottom_warning_setting://预警设置
                jumpWarningSetting();
                break;
            case R.id.ll_bottom_optional://自选
                switchOptionalStatus();
                break;
            case R.id.ll_bottom_share://分享
                jumpShare();
                break;
            // Both the cancel text and the outside area dismiss the more popup.
            case R.id.tv_more_cancel://更多弹出框取消和外框可点击区域
            case R.id.v_out:
                ViewUtils.popDismiss(morePopup);
                break;
        }
    }

    /**
     * Records the denied permission first, then follows the same banner path as jumpTinyProgram.
     */
    @SuppressLint("NonConstantResourceId")
    private void jumpMiniProgram(int indexId, String indexName, int source) {
        statisticalAnalysisListener.onApplyPermission(indexName, false);
        jumpTinyProgram(indexId, indexName, source);
    }

    /**
     * The first switch handles the two indexes that are switched after login. It waits 500 ms and
     * catches any exception from switchIndex, and these ids get no banner type. The second switch
     * maps the paid index ids and the diagnose button to a banner type.
     */
    private void jumpTinyProgram(int indexId, String indexName, int source) {
        switch (indexId) {
            case R.id.index_dkqs:
            case R.id.index_cmfb:
                // 登录后切换指标
                VerifyInterceptor.create()
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> UIHandler.get().postDelayed(() -> {
                            try {
                                switchIndex(indexName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 500));
                break;
        }

        BannerType bannerType = null;

        switch (indexId) {
            case R.id.index_bdw://波段王
                bannerType = BannerType.VIP_BDW;
                break;
            case R.id.index_sqjz://神奇九转
                bannerType = BannerType.VIP_SQJZ;
                break;
            case R.id.index_hjbs://黄金BS
                bannerType = BannerType.VIP_HJBS;
                break;
            case R.id.index_hjtd://黄金通道
                bannerType = BannerType.VIP_HJTD;
                break;
            case R.id.ll_bottom_diagnose://AI诊股
                bannerType = BannerType.STOCK_AIZG;
                break;
            default:
                break;
        }

        // Example: the hjbs index with source 3 gets sensor key "stock_bs_picture_click", and the
        // diagnose button gets "stock_diag" whatever its source.
        if (bannerType != null) {
            String eventId = getBannerSensorKey(indexName, source, bannerType);

            queryBannerFirst(bannerType, IndexHelper.getFuncNameByIndexId(indexId), indexName, eventId);
        }
    }

    /**
     * The popup fills the screen, and its v_out view covers the area around the menu so that taps
     * there dismiss it. Calling this while the popup is already showing only tracks the click.
     */
    private void showMorePopup() {
        statisticalAnalysisListener.onJumpMore();
        if (morePopup == null) {
            morePopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View morePopupView = LayoutInflater.from(mContext).inflate(R.layout.popup_more, null);
            ViewUtils.setOnClickListener(morePopupView.findViewById(R.id.ll_bottom_warning_setting), this);
            ViewUtils.setOnClickListener(morePopupView.findViewById(R.id.ll_bottom_share), this);
            ViewUtils.setOnClickListener(morePopupView.findViewById(R.id.tv_more_cancel), this);
            ViewUtils.setOnClickListener(morePopupView.findViewById(R.id.v_out), this);
            morePopup.setContentView(morePopupView);

            // A background drawable is set so that the outside-touch and focus settings below take
            // effect; a transparent one keeps the page visible behind the menu.
            morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
        }
        if (morePopup.isShowing()) return;
        morePopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);

    }

    private void jumpShare() {
        // Repeated taps within AvoidTooFastUtil's window are ignored before any event is tracked;
        // a failed screenshot share is only printed.
        if (AvoidTooFastUtil.isTooFast()) return;
        statisticalAnalysisListener.onJumpContractShare();
        try {
            ShareScreenShot.Share(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The warning page needs both a bound phone and a login. The Intent subclass fills its extras
     * in an initializer block with the current code, name and market.
     */
    private void jumpWarningSetting() {
        statisticalAnalysisListener.onJumpWarningSetting();

        VerifyInterceptor.create()
                .addValidator(BindPhoneValidator.create(mContext))
                .addValidator(LoginValidator.create(mContext))
                .start(() -> startActivity(new Intent(mContext, WarningSettingActivity.class) {
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_stock_code", contractCode);
                        bundle.putString("key_stock_name", contractName);
                        bundle.putString("key_market_id", market);
                        putExtras(bundle);
                    }
                }));
    }

    /**
     * authtype is always sent as "true" here. The popup anchors to the landscape strategy view
     * from the base class, or to the bottom bar button in portrait.
     */
    @Override
    protected void clickVipStrategy() {
        String screenType = isLandscape ? "across" : "vertical";
        SensorsAnalyticsData.track(mContext, "stock_viptactics", new JsonObjBuilder()
                .withParam("stockpage_type", screenType)
                .withParam("authtype", "true")
                .build());

        showVipStrategyPopup(isLandscape ? rlVipStrategyLand : rlBottomVipStrategy);
    }

    /**
     * The old popup is dismissed first so that only one is ever open. In landscape it is 127 dp
     * wide and dims the window to 0.6; in portrait it spans the width, stops the tag animation and
     * flips the arrow down.
     */
    private void showVipStrategyPopup(View relateView) {
        ViewUtils.popDismiss(vipStrategyPopup);

        int width = (int) SysUtils.dp2px(mContext, 127);
        vipStrategyPopup = new PopupWindow(isLandscape ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View vipStrategyPopupView = LayoutInflater.from(mContext).inflate(R.layout.popup_vip_strategy_list, null);
        RecyclerView rvVipStrategyList = (RecyclerView) vipStrategyPopupView.findViewById(R.id.rv_vip_strategy);
        if (!isLandscape) {
            rvVipStrategyList.addItemDecoration(new RecyclerViewDivider(activity, 0, 1, getResources().getColor(R.color.common_divider_line)));
        }

        VipStrategyAdp vipStrategyAdp = new VipStrategyAdp(mContext, null);
        vipStrategyAdp.setIndexListener(indexListener);
        rvVipStrategyList.setAdapter(vipStrategyAdp);
        vipStrategyAdp.setItems(ChartConstants.VIP_INDEX_LIST, true);

        if (isLandscape) {
            ViewUtils.setBackgroundDrawableResId(vipStrategyPopupView, R.drawable.bg_popup_linetype_center_down);
        } else {
            ViewUtils.setOnClickListener(vipStrategyPopupView.findViewById(R.id.tv_get_free), this);
            ViewUtils.setVisibility(vipStrategyPopupView.findViewById(R.id.ll_popup_vip_strategy_title), (RiskDeviceHelper.getInstance().isRisk()) ? View.GONE : View.VISIBLE);
            ViewUtils.setOnClickListener(vipStrategyPopupView.findViewById(R.id.ll_popup_vip_strategy_title), this);
        }

        // The dismiss listener undoes whichever change was made on open: it restores the window
        // alpha in landscape, or restarts the animation and points the arrow up in portrait.
        vipStrategyPopup.setOnDismissListener(() -> {
            if (isLandscape) {
                SysUtils.setWindowsAlpha(((Activity) mContext), 1f);
            } else {
                startVipStrategyAnim();
                ViewUtils.setImageResource(ivVipStrategyArrow, R.drawable.ic_vip_strategy_arrow_up);
            }
        });

        vipStrategyPopup.setContentView(vipStrategyPopupView);
        vipStrategyPopup.setOutsideTouchable(true);
        vipStrategyPopup.setFocusable(true);

        if (isLandscape) {
            SysUtils.setWindowsAlpha(((Activity) mContext), 0.6f);

        } else {
            stopVipStrategyAnim();
            ViewUtils.setVisibility(ivVipStrategyTag, View.GONE);
            ViewUtils.setImageResource(ivVipStrategyArrow, R.drawable.ic_vip_strategy_arrow_down);
        }

        // The content is measured before showing so that the popup's bottom sits just above the
        // anchor. Example in portrait: anchor top 1800 px and content height 600 px give y = 1800
        // − 600 − 1 = 1199. In landscape, x shifts left by half the width difference to center
        // over the anchor.
        int[] out = new int[2];
        relateView.getLocationOnScreen(out);

        //如果popup跟箭头对不齐，调正以下两个值
        int popupXOffset = isLandscape ? (width - rlVipStrategyLand.getWidth()) / 2 : 0;
        int popupYOffset = isLandscape ? (int) SysUtils.dp2px(mContext, 10) : 1;
        vipStrategyPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        vipStrategyPopup.showAtLocation(
                relateView,
                Gravity.NO_GRAVITY,
                out[0] - popupXOffset,
                out[1] - vipStrategyPopup.getContentView().getMeasuredHeight() - popupYOffset);
    }

    /**
     * The watchlist key is market followed by contract code, so the same code in two markets is
     * stored as two entries.
     */
    @Override
    protected void switchOptionalStatus() {
        DBManager cDb = DBManager.getInstance(mContext);
        boolean haveCustomeShare = cDb.haveCustomeShare(market + contractCode, marketType, market);

        // Tracked before the database write, using the state before the toggle, so even a failed
        // write is counted.
        statisticalAnalysisListener.onSwitchOptional(haveCustomeShare);

        // If the delete or save fails, it returns before the toast, the broadcast and the
        // "custom_changed" flag, so other screens do not refresh for a change that did not happen.
        if (haveCustomeShare) {
            boolean deleteCustomeShare = cDb.deleteCustomeShare(market, market + contractCode);
            if (!deleteCustomeShare) {//如果没有成功删除自选就直接return
                return;
            }
            showAddCustomToast(false);
            sendBroadcast(false);
            SharedPreferenceUtil.saveBoolean(mContext, "custom_changed", true);
        } else {
            boolean addCustomeShare = cDb.saveCustomeShare(market + contractCode, contractName, market, Double.NaN);
            if (!addCustomeShare) {//如果没有成功加自选就直接return
                return;
            }

            showAddCustomToast(true);
            sendBroadcast(true);
            //需要浏览器刷新自选
            SharedPreferenceUtil.saveBoolean(mContext, "custom_changed", true);
        }
    }

    /**
     * On first use the toast view is inflated and its gravity and duration set. Later calls look
     * the text view up again inside the stored toast's view.
     */
    private void showAddCustomToast(boolean add) {
        AppCompatTextView tvAddSuccess;
        if (optionalToast == null) {
            optionalToast = new Toast(getContext());
            View toastRoot = View.inflate(getContext(), R.layout.toast_add_custom, null);
            tvAddSuccess = (AppCompatTextView) toastRoot.findViewById(R.id.tv_add_success);
            optionalToast.setGravity(Gravity.CENTER, 0, 0);
            optionalToast.setDuration(Toast.LENGTH_SHORT);
            optionalToast.setView(toastRoot);
        } else {
            tvAddSuccess = (AppCompatTextView) optionalToast.getView().findViewById(R.id.tv_add_success);
        }

        tvAddSuccess.setText(add ? "添加自选成功" : "删除自选成功");
        optionalToast.show();
    }

    /**
     * The bus event also reaches this fragment's onOptionalChanged, which redraws the bottom bar.
     * Only the WebViewActivity nearest the top of the activity stack is flagged to reload.
     */
    public void sendBroadcast(boolean add) {
        CustomeQuote customeQuote = new CustomeQuote().setStockName(contractName).setStockCodeAndMaret(contractCode, market).setDecimalDigits(2);
        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(add, customeQuote));

        List<Activity> activityStack = LifecycleCallBacks.getActivityStack();
        for (int i = (activityStack.size() - 1); i >= 0; i--) {
            if (activityStack.get(i) instanceof WebViewActivity) {
                ((WebViewActivity) (activityStack.get(i))).setNeedReload(true);
                break;
            }
        }
    }

    /**
     * Banners and grant tracking happen only when the permission named for this index id is held
     * after the check; otherwise it falls back to the banner flow with source 3.
     */
    @Override
    protected void applyPermission(int indexId, String indexName) {
        VerifyInterceptor.create()
                .addValidator(CheckPermissionValidator.create(mContext))
                .start(() -> {
                    if (UserPermissionHelper.hasPermission(mContext, IndexHelper.getFuncNameByIndexId(indexId))) {//有权限
                        //更新下Banner状态
                        refreshIndexBannerView();

                        statisticalAnalysisListener.onApplyPermission(indexName, true);
                    } else {
                        jumpMiniProgram(indexId, indexName, 3);
                    }
                });
    }

    /**
     * The name is always written, but an empty market stops before the code and status. Example:
     * market "sz" and code "000001" show "(000001.SZ)". The "AHZSECTOR" market shows the bare code
     * in brackets.
     */
    @Override
    protected void updateToolbarData() {
        DataHelper.setText(tvToolbarContractName, contractName);
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.equals("AHZSECTOR", market.toUpperCase())) {
            DataHelper.setText(tvToolbarContractCode, "(" + contractCode + ")");
        } else {
            DataHelper.setText(tvToolbarContractCode, "(" + contractCode + "." + market.toUpperCase() + ")");
        }

        // The cast relies on the factory returning an InstStatusDataProvider for the INSTSTATUS
        // type.
        InstStatusDataProvider instStatusDataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode, SubscribeType.INSTSTATUS);
        typeInstStatus = instStatusDataProvider.getData();
        updateTypeInstStatusData();
    }

    /**
     * A first bourse status of "TS" marks the contract as delisted, and this overrides any trading
     * status.
     */
    private boolean isQuoteOut() {
        return aStatic != null && aStatic.getBourseStatusCount() > 0 && aStatic.getBourseStatus(0).equals("TS");
    }

    @Override
    protected void updateTypeInstStatusData() {
        // An empty status is never written, so a null or unlisted typeInstStatus leaves the
        // previous text on screen.
        String status = "";
        if (isQuoteOut()) {
            status = "已退市";
        } else if (typeInstStatus != null) {
            switch (typeInstStatus) {
                case TypeInst_Trade_Ing://交易中
                    status = "交易中";
                    break;
                case TypeInst_Trade_Close://已收盘
                    status = "已收盘";
                    break;
                case TypeInst_Trade_Rest://休息
                    status = "午间休市";
                    break;
                case TypeInst_Trade_Halted:
                case TypeInst_Trade_Halted_OneHour:
                case TypeInst_Trade_Halted_OneDay:
                case TypeInst_Trade_Halted_Continuity:
                case TypeInst_Trade_Halted_Middle:
                case TypeInst_Trade_Halted_HalfDay:
                case TypeInst_Trade_Pause:
                    status = "停牌";
                    break;
            }
        }

        if (!TextUtils.isEmpty(status)) {
            DataHelper.setText(tvToolbarContractStatus, status);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void jumpVipIndexDetail(int indexId, String indexName, String permissionFuncName) {
        // The nine-turn index opens its signal page only with permission and otherwise goes to the
        // banner flow with source 2. The chip-distribution index always opens its detail page for
        // the current contract.
        switch (indexId) {
            case R.id.index_sqjz://神奇九转
                ViewUtils.popDismiss(vipStrategyPopup);

                if (UserPermissionHelper.hasPermission(mContext, permissionFuncName)) {
                    NavHelper.launchFrag(mContext, MagicSignalWarnFrag.class.getName(), null);
                } else {
                    jumpMiniProgram(indexId, indexName, 2);
                }
                break;
            case R.id.index_cmfb:
                //筹码分布功能详情
                NavHelper.launchFrag(mContext, CyqDetailFrag.class.getName(), NavHelper.obtainArg("",
                        "CONTRACT_MARKET", market,
                        "CONTRACT_CODE", contractCode));
                break;
        }
    }

    @Override
    protected void updateToolbarTradeTime() {
        // dyna time is in seconds and is multiplied by 1000 into milliseconds for DateTime. The
        // final argument passed to setText is −1 for a delisted contract and 1 otherwise.
        DataHelper.setText(tvToolbarContractTime, dyna.hasTime() ? new DateTime(dyna.getTime() * 1000L).toString("MM-dd HH:mm:ss") : "", isQuoteOut() ? -1 : 1);
        DataHelper.setValueNum(tvToolbarContractLatestValue, latestPrice, prePrice, true);
        DataHelper.setProfitLoss(tvToolbarContractProfitLossValue, latestPrice, prePrice, 0, true);
        DataHelper.setProfitLossPercent(tvToolbarContractProfitLossPercentValue, latestPrice, prePrice, 0, true);
    }

    /**
     * Rebuilds the tabs for the current contract. It is skipped when the fragment is detached or
     * in landscape, where the pager and tab layout were never found.
     */
    @Override
    protected void updateQuoteTabAdapter() {
        if (!isAdded()) {
            return;
        }
        if (isLandscape) return;

        // The previous contract's red dot and pending queries are cleared before the new adapter
        // replaces the old tabs.
        if (stockCommentTabTextView != null) {
            stockCommentTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            stockCommentTabTextView = null;
        }

        if (commentSubscribe != null && !commentSubscribe.isUnsubscribed()) {
            commentSubscribe.unsubscribe();
        }

        if (riskConditionSub != null && !riskConditionSub.isUnsubscribed()) {
            riskConditionSub.unsubscribe();
        }

        quoteTabPagerAdp = new QuoteTabPagerAdp(getChildFragmentManager(), mContext, market, contractCode);

        String[] titles = quoteTabPagerAdp.getTitles();
        int count = titles.length;

        // If the alias matches no current title, pageIndex stays as it was. Either way tabKey is
        // cleared, so it applies only once.
        if (!TextUtils.isEmpty(tabKey)) {
            String jumperTitle = TabJumper.getJumperTitle(tabKey);
            int position = Arrays.asList(titles).indexOf(jumperTitle);
            pageIndex = (position == -1) ? pageIndex : position;
            tabKey = null;
        }

        vpQuoteDetail.setAdapter(quoteTabPagerAdp);
        // An index of 0, or one at or past the tab count, resets to the first tab. Example: with 5
        // tabs, a saved index of 7 becomes 0.
        if (pageIndex != 0 && pageIndex < count) {
            vpQuoteDetail.setCurrentItem(pageIndex);
        } else {
            pageIndex = 0;
        }
        // Removing the listener before adding it prevents duplicate page callbacks when the tabs
        // are rebuilt for a new contract.
        vpQuoteDetail.removeOnPageChangeListener(this);
        vpQuoteDetail.addOnPageChangeListener(this);
        // Common stocks get scrollable tabs; other types get fixed tabs.
        tlQuoteDetail.setTabMode(isCommonStock ? XTabLayout.MODE_SCROLLABLE : XTabLayout.MODE_FIXED);
        tlQuoteDetail.setupWithViewPager(vpQuoteDetail);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        // The comment red dot and the risk icon are set up only for common stocks, and only if
        // those tabs exist in the layout.
        if (isCommonStock) {
            stockCommentTabTextView = findCommentTextViewInTablayout(tlQuoteDetail);
            if (stockCommentTabTextView != null) {
                commentSubscribe = Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .flatMap(o -> {
                            // A locally recorded new comment shows the dot without a network call.
                            // Otherwise the server's last comment time is stored, if it is
                            // positive, and the local check runs again.
                            boolean haveNewComment = DBManager.getInstance(activity).hasNewStockComment(market, contractCode);
                            if (haveNewComment) {
                                return Observable.create(subscriber -> subscriber.onNext(true));
                            } else {
                                return ApiFactory.getInfoArticleApi()
                                        .getLastStockCommentTime(market, contractCode)
                                        .map(lastCommentTimeResult -> {
                                            if (lastCommentTimeResult.isSuccess() && lastCommentTimeResult.data != null && lastCommentTimeResult.data > 0) {
                                                DBManager.getInstance(activity).updateStockLastCommentTime(market, contractCode, lastCommentTimeResult.data);
                                                return DBManager.getInstance(activity).hasNewStockComment(market, contractCode);
                                            } else {
                                                return false;
                                            }
                                        });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                stockCommentTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_stock_comment_reddot, 0);
                            }
                        }, throwable -> {

                        });
            }

            // The risk query sends a one-element JSON list for this contract. A nonzero ishigh on
            // the first result puts bomb icons on both sides of the tab text, and anything else
            // clears them.
            TextView textView = findRiskTreeTextViewInTablayout(tlQuoteDetail);
            if (textView != null) {
                List<StockInfoForRisk> list = new ArrayList<>();
                list.add(new StockInfoForRisk(market, contractCode));
                String param = new Gson().toJson(list);
                riskConditionSub = ApiFactory.getRiskTreeApi()
                        .queryRiskConditionList(param)
                        .subscribeOn(Schedulers.io())
                        .map(listCommonResult -> {
                            boolean show = false;
                            if (listCommonResult.data != null) {
                                RiskCondition riskCondition = listCommonResult.data.get(0);
                                show = riskCondition.ishigh != 0;
                            }
                            return show;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            textView.setCompoundDrawablesWithIntrinsicBounds(aBoolean ? R.drawable.ic_risk_bomb_left : 0, 0, aBoolean ? R.drawable.ic_risk_bomb : 0, 0);
                        }, throwable -> {

                        });
            }
        }
    }

    /**
     * Searches the tab layout depth-first, from the last child to the first, and returns the first
     * TextView whose text is exactly the comment title, or null.
     */
    private TextView findCommentTextViewInTablayout(ViewGroup parent) {
        int size = parent.getChildCount() - 1;
        for (int i = size; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && TextUtils.equals("评论", ((TextView) child).getText())) {
                return (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView target = findCommentTextViewInTablayout((ViewGroup) child);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findCommentTextViewInTablayout, but for the risk tab's title.
     */
    private TextView findRiskTreeTextViewInTablayout(ViewGroup parent) {
        int size = parent.getChildCount() - 1;
        for (int i = size; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && TextUtils.equals("扫雷", ((TextView) child).getText())) {
                return (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView target = findRiskTreeTextViewInTablayout((ViewGroup) child);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    /**
     * Keeps pageIndex in step for onSaveInstanceState and requestData, and reports the tab's
     * title, which may be null.
     */
    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        XTabLayout.Tab tab = tlQuoteDetail.getTabAt(pageIndex);
        String title = tab == null ? null : tab.getText() == null ? null : tab.getText().toString();

        statisticalAnalysisListener.onSwitchQuoteTabPager(title);


        //更新评论红点
        if (TextUtils.equals("评论", title)) {
            // Opening the comment tab stores the current time as its read time on an io thread,
            // then clears the red dot on the main thread.
            Observable.just(Long.valueOf(System.currentTimeMillis()))
                    .subscribeOn(Schedulers.io())
                    .map(l -> DBManager.getInstance(activity).updateStockCommentReadTime(market, contractCode, l))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (stockCommentTabTextView != null) {
                            stockCommentTabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }, throwable -> {

                    });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    /**
     * Both arrows hide together when ArrayUtils.isLessN reports fewer than 2 contracts, since
     * there is nothing to switch to.
     */
    private void updateToolbarSwitch() {
        boolean isLessN = ArrayUtils.isLessN(contractList, 2);
        ViewUtils.setVisibility(ivToolbarContractPre, isLessN ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(ivToolbarContractNext, isLessN ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the portrait views after a contract change. It does nothing in landscape, where
     * these views do not exist.
     */
    @Override
    public void updatePortView() {
        if (isLandscape) return;

        updateToolbarData();
        updateBottomView();
        // The banner shows only for a common stock whose banner view already has data.
        ViewUtils.setVisibility(adBannerView, (!isCommonStock || adBannerView == null || !adBannerView.hasData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the event that sendBroadcast posts, from this or another screen, and redraws
     * whichever optional control fits the current orientation.
     */
    @Subscribe
    public void onOptionalChanged(Event.CustomCategoriesChangeEvent event) {
        if (this.isLandscape) {
            updateLandOptional();
        } else {
            updatePortOptional();
        }
    }

    /**
     * The watchlist state is reread from the database rather than trusted from the event, so the
     * label always matches what is stored.
     */
    @Override
    protected void updatePortOptional() {
        if (isLandscape) return;

        isOptional = isOptional();

        ViewUtils.setActivated(ivBottomOptional, isOptional);
        ViewUtils.setActivated(tvBottomOptional, isOptional);

        DataHelper.setText(tvBottomOptional, isOptional ? "删自选" : "加自选");
    }

    /**
     * Uses the same market plus contract code key as switchOptionalStatus.
     */
    @Override
    protected boolean isOptional() {
        return DBManager.getInstance(null).haveCustomeShare(market + contractCode, marketType, market);
    }


    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        refreshUserPermission(true);
    }

    /**
     * Permissions are reloaded only when the user is logged in, and the index banner redraws only
     * when refreshBannerView is true and the load calls back. The chip-distribution banner
     * refreshes at once, without waiting for the load.
     */
    @Override
    public void refreshUserPermission(boolean refreshBannerView) {
        if (UserHelper.getInstance().isLogin()) {
            UserPermissionHelper.loadUserPermission(mContext, refreshBannerView ? book -> refreshIndexBannerView(
            ) : null);
        }

        refreshCyqBannerView();
    }

    /**
     * Returns true when the caller may go ahead with the index. Chip distribution and non-VIP
     * indexes always return true, and chip distribution is tracked without switching. A VIP index
     * passes if it has a marketing image or the user holds its permission; otherwise the banner
     * flow starts and false is returned.
     */
    @Override
    protected boolean jumpVipIndex(int indexId, String indexName, String permissionFuncName, boolean jumpManual, int soure) {
        ViewUtils.popDismiss(vipStrategyPopup);
        if (R.id.index_cmfb == indexId) {//筹码分布
            // 点击不切换指标，直接跳转
            addCMFBSensorsData();
            return true;
        }
        // Non-VIP indexes need no permission and are not switched here, so the caller handles
        // them.
        if (!IndexHelper.isVipIndex(indexName)) {
            return true;
        }
        boolean hasImageUrl = IndexHelper.hasMarketingImage(indexName);
        //查询自己是否有权限
        boolean hasPermission = UserPermissionHelper.hasPermission(mContext, TextUtils.isEmpty(permissionFuncName) ? IndexHelper.getFuncNameByIndexId(indexId) : permissionFuncName);
        //四个指标埋点区分
        addVipIndexClickSensorBySource(soure, indexName, hasPermission);
        // With jumpManual set, a permitted index is not switched here; the caller decides what to
        // do with the true result.
        if (hasImageUrl || hasPermission) {//有权限
            if (!jumpManual) {
                switchIndex(indexName);
            }
        } else {
            //无权限 跳转小程序
            jumpTinyProgram(indexId, indexName, soure);
        }
        return hasImageUrl || hasPermission;
    }

    /**
     * For the hjbs page domain on a non-common stock, the URL is built with an empty market and
     * code instead of the current contract.
     */
    @Override
    protected void jumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
        ViewUtils.popDismiss(vipStrategyPopup);
        String tinyProgramUrl = WebViewActivity.buildVipUrl(IndexHelper.isHjbsPageDomainType(pageDomainType) && !isCommonStock ? "" : market, IndexHelper.isHjbsPageDomainType(pageDomainType) && !isCommonStock ? "" : contractCode, pageDomainType);
        if (mContext == null || TextUtils.isEmpty(tinyProgramUrl)) {
            return;
        }
        mContext.startActivity(WebViewActivity.buildIntent(mContext, tinyProgramUrl));


    }

    /**
     * Events for any other market or contract are ignored, so several open detail screens do not
     * all react to the same post.
     */
    @Subscribe
    public void noticeJumpVipIndexDescriptionPage(AppEvent.JumpIndexDesEvent jumpIndexDesEvent) {
        if (jumpIndexDesEvent == null ||
                !TextUtils.equals(market, jumpIndexDesEvent.market) ||
                !TextUtils.equals(contractCode, jumpIndexDesEvent.contractCode)) {
            return;
        }

        // Rapid repeat events are dropped before any page is opened.
        if (AvoidTooFastUtil.isTooFast()) return;
        String indexName = jumpIndexDesEvent.indexName;
        if (TextUtils.isEmpty(indexName)) return;
        jumpVipIndexDescriptionPage(IndexHelper.getPageDomainTypeByIndexName(indexName));
    }


    @Subscribe
    public void refreshKlineIndexContainer(AppEvent.RefreshKlineIndexContainerEvent event) {
        refreshKlineIndexContainer();
    }


    @Override
    protected void showComplianceDialog(Context context) {
        IndexHelpDialog.show(context);
    }

    /**
     * Undoes everything registered during setup (bus subscription, banner callback and ad
     * listener) so that a destroyed fragment receives no more calls.
     */
    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }

        if (!isLandscape) {
            stopVipStrategyAnim();
        }
        AdProcessLogicHelper.getInstance(getActivity()).removeAdProcessEventFlowListener(this);
        super.onDestroy();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_detail;
    }


    /**
     * 筹码分布神奇埋点
     */
    private void addCMFBSensorsData() {
        SensorsAnalyticsData.track(mContext, "stock_viptactics_cmfb",
                new JsonObjBuilder()
                        .withParam("stockpage_type", isLandscape ? "across" : "vertical")
                        .withParam("authtype", "true")
                        .build());
    }

    /**
     * 记录黄金通道、波段王、BS点、神奇九转四个指标点击埋点
     *
     * @param soure    不同接口获得的信息需要分别记录
     * @param hasRight 权限标识
     */
    private void addVipIndexClickSensorBySource(int soure, String indexName, boolean hasRight) {
        // Only sources 0 and 1 are tracked here; sources 2, 3 and any others send no click event.
        switch (soure) {
            case 0:
                statisticalAnalysisListener.onVipTacticsIndexClick(indexName, hasRight);
                break;
            case 1:
                statisticalAnalysisListener.onKLineVipIndexClick(indexName, hasRight);
                break;
        }
    }

    /**
     * Indexes without an event id, for example a source other than 0 for "DK趋势", send nothing.
     */
    private void vipIndexSensorsAnalyticsTrack(String indexName, boolean hasRight, int source) {
        String key = getEventByIndexName(indexName, source);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String screenType = isLandscape ? "across" : "vertical";
        SensorsAnalyticsData.track(mContext, key,
                new JsonObjBuilder()
                        .withParam("stockpage_type", screenType)
                        .withParam("authtype", hasRight + "")
                        .withParam("code", contractCode)
                        .build());
    }

    /**
     * 根据不同的指标来源获取不同的埋点
     * 分为两类 【source=0 来自vip策略抽屉】和【其他来源 从指标栏点击返回的埋点】
     */
    private String getEventByIndexName(String indexName, int source) {
        // Example: "波段王" gives "stock_viptactics_bdw" for source 0 and "stock_bdw_drop" for any
        // other source. indexName must not be null, because a String switch on null throws
        // NullPointerException.
        switch (indexName) {
            case "波段王":
                if (source == 0) {
                    return "stock_viptactics_bdw";
                }
                return "stock_bdw_drop";
            case "黄金通道":
                if (source == 0) {
                    return "stock_viptactics_hjtd";
                }
                return "stock_hjtd_drop";
            case "神奇九转":
                if (source == 0) {
                    return "stock_viptactics_sqjz";
                }
                return "stock_sqjz_drop";
            case "黄金BS点":
                if (source == 0) {
                    return "stock_viptactics_bs";
                }
                return "stock_bs_drop";
            // "DK趋势" has an id only for source 0; for other sources it falls through to the empty
            // string.
            case "DK趋势":
                if (source == 0) {
                    return "stock_viptactics_dkqs";
                }
        }
        return "";
    }

    /**
     * For the detail banner, an unpaid user sees the banner and a paid user gets no change, since
     * doSwitchIndex ignores that type. For index banners, the index is switched if the user has
     * paid or now holds the permission.
     */
    @Override
    public void userHasPaid(boolean hasPermission, String indexName, String permissionName, AdBanner banner, BannerType bannerType) {
        if (!hasPermission) {// 未付费

            if (bannerType == BannerType.Quote_Detail) {
                setAdBannerViewVisibility(true);

            } else {

                if (UserPermissionHelper.hasPermission(mContext, permissionName)) {

                    doSwitchIndex(bannerType, indexName);
                }
            }

        } else {
            doSwitchIndex(bannerType, indexName);
        }
    }

    /**
     * Switches only for index banners that carry a name; the detail banner and empty names are
     * ignored.
     */
    private void doSwitchIndex(BannerType bannerType, String indexName) {
        if (bannerType != BannerType.Quote_Detail && !TextUtils.isEmpty(indexName)) {// k线图指标

            switchIndex(indexName);

        }
    }

    /**
     * For the detail banner, a matched advisor with permission hides the banner. Otherwise it
     * shows. Other banner types leave the detail banner alone.
     */
    @Override
    public void userIsMatchedAdvisor(boolean hasPermission, AdBanner adBanner, BannerType bannerType) {
        if (bannerType == BannerType.Quote_Detail) {
            setAdBannerViewVisibility(!hasPermission);
        }
    }


    /**
     * When shown, the banner is loaded with the list stored by queryBanner, and the app bar goes
     * back to its initial expansion.
     */
    private void setAdBannerViewVisibility(boolean visible) {
        ViewUtils.setVisibility(adBannerView, (visible ? View.VISIBLE : View.GONE));

        if (visible) {
            // 显示剔除匹配员数据的广告数据
            adBannerView.setData(mStockDetailAdBanners);
            alQuoteDetail.setExpanded(expand);
        }
    }

    /**
     * A one-shot callback. It takes the first ad, or null for an empty list, then removes itself,
     * so each tap triggers at most one ad flow.
     */
    private void queryBannerFirst(BannerType bannerType, String permissionFuncName, String indexName, String sensorKey) {
        DataCenter.BannerCallBack bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return bannerType;
            }

            @Override
            public void call(List<AdBanner> adList) {
                AdBanner adBanner = (adList == null || adList.size() == 0) ? null : adList.get(0);


                doDetailAdProcessLogic(adBanner, bannerType, 1, permissionFuncName, indexName, sensorKey);


                DataCenter.getInstance().removeBannerCallback(this);
            }
        };

        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    /**
     * A null ad does nothing. With a guide URL it goes through AdProcessLogicHelper; without one
     * it jumps straight to the banner target.
     */
    private void doDetailAdProcessLogic(AdBanner adBanner, BannerType bannerType, int eventType, String permissionFuncName, String indexName, String sensorKey) {
        if (adBanner == null) {
            return;
        }


        if (!TextUtils.isEmpty(adBanner.jumpUrl)) {//接口返回跳转引导页地址字段
            doAdProcessLogic(adBanner, bannerType, eventType, permissionFuncName, indexName, sensorKey);

        } else {//无引导图
            //跳转链接（处理路径、H5逻辑一样，直接跳转到内置引擎）
            NavigateUtil.handleLZCJBannerJump(getActivity(), adBanner);

        }
    }

    /**
     * The eventType argument is passed to setAdType, and setEventType always gets 0. So the banner
     * click passes 0 as the ad type, and queryBannerFirst passes 1.
     */
    private void doAdProcessLogic(AdBanner adBanner, BannerType bannerType, int eventType, String permissionFuncName, String indexName, String sensorKey) {
        AdProcessLogicHelper.getInstance(getActivity())
                .setAdBanner(adBanner)
                .setBannerType(bannerType)
                .setAdType(eventType)
                .setSensorKey(sensorKey)
                .setEventType(0)
                .setIndexName(indexName)
                .setPermissionFuncName(permissionFuncName)
                .setIsFromStartPage(false)
                .setNeedProcessAdvisorMatch(true)
                .setAdProcessEventFlowListener(this)
                .doAdProcessLogic();
    }

    /**
     * Example: the STOCK_AIZG banner always gives "stock_diag". Source 3 gives
     * "stock_bs_picture_click". Source 2 gives "sqjz_vip_xhyj" for "神奇九转" and "unknown" for
     * anything else. Other sources use getEventByIndexName.
     */
    private String getBannerSensorKey(String indexName, int source, BannerType bannerType) {
        String sensorKey;

        if (bannerType == BannerType.STOCK_AIZG) {//ai诊股
            sensorKey = "stock_diag";

        } else {
            if (source == 3) {//指标banner
                sensorKey = "stock_bs_picture_click";

            } else if (source == 2) {//神奇九转
                if ("神奇九转".equals(indexName)) {
                    sensorKey = "sqjz_vip_xhyj";

                } else {
                    sensorKey = "unknown";
                }
            } else {
                sensorKey = getEventByIndexName(indexName, source);
            }
        }

        return sensorKey;
    }

    private void startVipStrategyAnim() {
    }

    private void stopVipStrategyAnim() {
    }


}
