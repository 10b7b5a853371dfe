/*
 * Shows one stock's financial statement as a table whose indicator header row scrolls sideways,
 * with one copy pinned above the list and one inside the list header. Intent extras pick the stock
 * and the starting statement tab. initView wires the views, and setFinanceDetailTitle then selects
 * that tab, which runs the first loadData through the presenter. The presenter answers through
 * showData or showError. The fields tabIndex, reportType, mergedFlag and statisticType are sent
 * with every load, while isTongBi only re-renders the cached lists. A touch listener sorts each
 * gesture into horizontal or vertical and forwards the events to the pinned header scroll view.
 */
package com.dx168.efsmobile.stock.finance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.finance.adapter.HSFinanceDetailAdapter;
import com.dx168.efsmobile.stock.finance.view.HSFinanceDetailIndicatorHeader;
import com.dx168.efsmobile.stock.finance.view.HSFinanceDetailTabButton;
import com.dx168.efsmobile.stock.finance.view.HSFinanceDetailViewNew;
import com.dx168.efsmobile.stock.finance.view.ObserverLinkageHScrollView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.QuoteInfoApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the period selector's callback, so taps on the detailViewNew strip arrive in
 * financeDetailViewOnClicked.
 */
@NBSInstrumented
public class HSFinanceDetailActivity extends BaseActivity implements HSFinanceDetailViewNew.FinanceDetailViewCallBack {
    /**
     * Intent extra keys; onCreate reads the code, name, market and starting tab under these.
     */
    public static final String STOCK_CODE = "STOCK_CODE";
    public static final String STOCK_NAME = "STOCK_NAME";
    public static final String STOCK_MARKET = "STOCK_MARKET";
    public static final String STOCK_TYPE = "STOCK_TYPE";
    public static final String TAB_INDEX = "TAB_INDEX";

    public NBSTraceUnit _nbs_trace;

    private LinearLayout ivBack;
    private TextView tvTitle;
    private TextView tvTongBi;
    private ImageView ivTongBi;
    private TextView tvMergeFlag;
    private HSFinanceDetailViewNew detailViewNew;

    private HSFinanceDetailTabButton selectedTab;
    private HSFinanceDetailTabButton tbZyzb;
    private HSFinanceDetailTabButton tbLrb;
    private HSFinanceDetailTabButton tbZcfz;
    private HSFinanceDetailTabButton tbXjllb;
    private TextView tvReport;
    private TextView tvOneQuarter;

    private LinearLayout llLoading;
    private LinearLayout llFailed;
    private LinearLayout llNoData;

    private HSFinanceDetailIndicatorHeader headerIndicatorHeader;
    private HSFinanceDetailIndicatorHeader topIndicatorHeader;
    private ObserverLinkageHScrollView lvHeaderHV;
    private ObserverLinkageHScrollView topTitleHV;
    private ListView listView;
    private HSFinanceDetailAdapter adapter;

    /**
     * When true, each indicator column is followed by a year-on-year column. Toggling it only
     * re-renders the cached lists and header titles and does not reload.
     */
    public boolean isTongBi = false;

    private String stockCode;
    private String stockName;
    private String stockMarket;
    /**
     * Statement tab, 0 to 3; it is sent to the presenter and mapped to an analytics page name by
     * getAction.
     */
    private int tabIndex = 0;

    /**
     * Set by listViewScrollListener while the list is touch-scrolling or flinging. It stops
     * listViewTouchListener from feeding the pinned header unless the gesture is locked as
     * horizontal.
     */
    private boolean mVerticalScrolling = false;

    /**
     * Query parameters sent with every load. reportType is reset to ALL on each tab switch,
     * mergedFlag is chosen from the popup, and statisticType keeps its initial value in this
     * class.
     */
    private QuoteInfoApi.ReportType reportType = QuoteInfoApi.ReportType.ALL;
    private QuoteInfoApi.MergedFlag mergedFlag = QuoteInfoApi.MergedFlag.REPORTING;
    private QuoteInfoApi.StatisticType statisticType = QuoteInfoApi.StatisticType.ORIGIN_YOY;

    private HSFinanceDetailPresenter presenter;

    /**
     * Rows from the presenter; the first inner list also supplies the column titles. It starts
     * empty, so a re-render before any data arrives shows nothing.
     */
    List<List<FinanceDetailContentItem>> lists = new ArrayList<>();
    /**
     * Created on the first tap of tvMergeFlag and reused for every later tap.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_hs_detail_layout);

        setStatusBarColor(Color.WHITE, false);

        Intent intent = getIntent();
        stockCode = intent.getStringExtra(STOCK_CODE);
        stockName = intent.getStringExtra(STOCK_NAME);
        stockMarket = intent.getStringExtra(STOCK_MARKET);
        //tabIndex:0主要指标,1利润表,2资产负债表,3现金流量表
        tabIndex = intent.getIntExtra(TAB_INDEX, 0);
        presenter = new HSFinanceDetailPresenter(this);

        // Without both a code and a market, initView is skipped, so no views are wired and no load
        // is started.
        if (stockCode != null && stockMarket != null) {
            initView();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Maps tabIndex to an analytics page name; an index outside 0 to 3 yields an empty string. The
     * tab click handlers call this after selectTab has updated tabIndex, so they report the newly
     * chosen tab.
     */
    public String getAction() {
        String action = "";
        switch (tabIndex) {
            case 0:
                action = "stock_financial_mainpage";
                break;
            case 1:
                action = "stock_financial_profitpage";
                break;
            case 2:
                action = "stock_financial_debtpage";
                break;
            case 3:
                action = "stock_financial_cashpage";
                break;
        }
        return action;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Start and end are reported with getAction, so if the tab changed while the screen was
        // visible, the end event names the current tab.
        SensorsAnalyticsData.sensorsPageScreenStart(this, getAction());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, getAction());
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.finance_detail_back);
        ivBack.setOnClickListener(v -> finish());
        tvTitle = (TextView) findViewById(R.id.finance_detail_title);
        ivTongBi = (ImageView) findViewById(R.id.finance_detail_tongbi_ic);
        tvTongBi = (TextView) findViewById(R.id.finance_detail_tongbi_tv);

        // Shared by the icon and its label, and the icon's selected state decides the direction.
        // Each tap flips isTongBi, swaps the drawable and re-renders from the cached lists without
        // a network call.
        View.OnClickListener tongbiClickListener = v -> {
            SensorsAnalyticsData.sensorsCommonClick(HSFinanceDetailActivity.this, "stock_financial_compare");
            if (!ivTongBi.isSelected()) {
                isTongBi = true;
                ivTongBi.setSelected(true);
                ivTongBi.setImageDrawable(ContextCompat.getDrawable(HSFinanceDetailActivity.this, R.drawable.stock_finance_detail_tongbi_check1));
            } else {
                isTongBi = false;
                ivTongBi.setSelected(false);
                ivTongBi.setImageDrawable(ContextCompat.getDrawable(HSFinanceDetailActivity.this, R.drawable.stock_finance_detail_tongbi_uncheck));
            }
            updateListView();
        };
        ivTongBi.setOnClickListener(tongbiClickListener);
        tvTongBi.setOnClickListener(tongbiClickListener);

        tvMergeFlag = (TextView) findViewById(R.id.finance_detail_merge_flag);
        // The popup is inflated once. The constructor's focusable argument is true, so a touch
        // outside it dismisses it.
        tvMergeFlag.setOnClickListener(v -> {
            // 用PopupWindow浮动下拉框显示
            if (popupWindow == null) {
                View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_finance_detail_merge_flag, null);
                //点击外部popueWindow消失
                popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // 这行代码是为了弹出的popupWindow是否可以点击的
                popupWindow.setTouchable(true);
                // Runs on every dismissal, whether from an option tap or an outside touch, so the
                // dim set when showing is always undone.
                popupWindow.setOnDismissListener(() -> {
                    //popupWindow隐藏时恢复屏幕正常透明度
                    bgAlpha(1.0f);
                });
                tvReport = (TextView) contentView.findViewById(R.id.tv_finance_report);
                // An option reloads only when it changes the flag; tapping the current choice just
                // closes the popup.
                tvReport.setOnClickListener(reportView -> {
                    if (mergedFlag != QuoteInfoApi.MergedFlag.REPORTING) {
                        mergedFlag = QuoteInfoApi.MergedFlag.REPORTING;
                        tvMergeFlag.setText("报告期");
                        loadData();
                    }
                    popupWindow.dismiss();
                });
                tvOneQuarter = (TextView) contentView.findViewById(R.id.tv_finance_one_quarter);
                tvOneQuarter.setOnClickListener(quarterView -> {
                    if (mergedFlag != QuoteInfoApi.MergedFlag.ONE_QUARTER) {
                        mergedFlag = QuoteInfoApi.MergedFlag.ONE_QUARTER;
                        tvMergeFlag.setText("单季度");
                        loadData();
                    }
                    popupWindow.dismiss();
                });
            }

            // The option colors are refreshed on each show so the current mergedFlag is
            // highlighted, including right after the first inflation.
            if (tvReport != null && tvOneQuarter != null) {
                if (mergedFlag == QuoteInfoApi.MergedFlag.REPORTING) {
                    tvReport.setTextColor(ContextCompat.getColor(v.getContext(), R.color.finance_merge_type_selected));
                    tvOneQuarter.setTextColor(ContextCompat.getColor(v.getContext(), R.color.finance_merge_type_unselected));
                } else {
                    tvReport.setTextColor(ContextCompat.getColor(v.getContext(), R.color.finance_merge_type_unselected));
                    tvOneQuarter.setTextColor(ContextCompat.getColor(v.getContext(), R.color.finance_merge_type_selected));
                }
            }
            // 在下方显示
            PopupWindowCompat.showAsDropDown(popupWindow, tvMergeFlag, 0, 0, Gravity.START | Gravity.TOP);
            //当弹出Popupwindow时，背景变半透明
            bgAlpha(0.5f);
        });

        detailViewNew = (HSFinanceDetailViewNew) findViewById(R.id.finance_navigationbar);
        detailViewNew.setFinanceDetailViewCallBack(this);
        llLoading = (LinearLayout) findViewById(R.id.finance_detail_loading);
        llFailed = (LinearLayout) findViewById(R.id.finance_detail_failed);
        // Retrying from the failure view reloads with the current reportType, tab and flags.
        llFailed.setOnClickListener(v -> {
            initTab(reportType);
        });
        llNoData = (LinearLayout) findViewById(R.id.finance_detail_nodata);

        // Pinned header copy above the list. titleHVTouchListener forwards its touches to the
        // list-header copy.
        topTitleHV = (ObserverLinkageHScrollView) findViewById(R.id.hs_indicators_title_horizontal_view);
        topTitleHV.setFocusable(true);
        topTitleHV.setClickable(true);
        topTitleHV.setOnTouchListener(titleHVTouchListener);

        View headerView = LayoutInflater.from(this).inflate(R.layout.hs_finance_detail_header_view, null);
        // Second header copy, living in the ListView header row. It is found by the same id as the
        // pinned copy, but inside the inflated headerView.
        lvHeaderHV = (ObserverLinkageHScrollView) headerView.findViewById(R.id.hs_indicators_title_horizontal_view);
        lvHeaderHV.setFocusable(true);
        lvHeaderHV.setClickable(true);
        lvHeaderHV.setOnTouchListener(titleHVTouchListener);
        LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.hs_all_indicators_header_layout);

        topIndicatorHeader = new HSFinanceDetailIndicatorHeader(this, null);
        headerIndicatorHeader = new HSFinanceDetailIndicatorHeader(this, null);
        topTitleHV.addView(topIndicatorHeader);
        lvHeaderHV.addView(headerIndicatorHeader);
        // The two scroll views are linked to each other; onScroll below also copies the pinned
        // offset into lvHeaderHV.
        topTitleHV.setLinkView(lvHeaderHV);
        lvHeaderHV.setLinkView(topTitleHV);

        listView = (ListView) findViewById(R.id.finance_detail_listview);
        // The adapter gets the header's indicator layout along with the context.
        adapter = new HSFinanceDetailAdapter(this, linearLayout);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(listViewTouchListener);

        listView.setOnScrollListener(listViewScrollListener);
        // The header is added as non-selectable and takes list position 0, so firstVisibleItem >=
        // 1 in onScroll means it has scrolled out of view.
        listView.addHeaderView(headerView, null, false);

        // Order matters: setFinanceDetailTitle calls selectTab, which needs the tab buttons from
        // initTabButtons and starts the first load. initDetailViewNew then fills the period strip.
        initTabButtons();
        setFinanceDetailTitle();
        initDetailViewNew();
    }

    /**
     * 背景颜色透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup is open, 1.0 after
        // it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void initDetailViewNew() {
        String data = "";
        // Five entries, matching the five indexes 0 to 4 handled by financeDetailViewOnClicked.
        String[] titles = new String[]{"0", "1", "2", "3", "4"};
        detailViewNew.setData(data, Arrays.asList(titles));
    }

    private void initTabButtons() {
        tbZyzb = (HSFinanceDetailTabButton) findViewById(R.id.finance_detail_type_zyzb);
        tbLrb = (HSFinanceDetailTabButton) findViewById(R.id.finance_detail_type_lrb);
        tbZcfz = (HSFinanceDetailTabButton) findViewById(R.id.finance_detail_type_zcfz);
        tbXjllb = (HSFinanceDetailTabButton) findViewById(R.id.finance_detail_type_xjllb);

        // Each tab button wraps its work in the click instrumentation enter and exit calls.
        // Tapping the tab that is already selected skips both the reload and the analytics event.
        tbZyzb.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectedTab != tbZyzb) {
                    selectTab(0);
                    SensorsAnalyticsData.sensorsCommonClick(HSFinanceDetailActivity.this, getAction());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tbLrb.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectedTab != tbLrb) {
                    selectTab(1);
                    SensorsAnalyticsData.sensorsCommonClick(HSFinanceDetailActivity.this, getAction());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tbZcfz.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectedTab != tbZcfz) {
                    selectTab(2);
                    SensorsAnalyticsData.sensorsCommonClick(HSFinanceDetailActivity.this, getAction());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tbXjllb.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectedTab != tbXjllb) {
                    selectTab(3);
                    SensorsAnalyticsData.sensorsCommonClick(HSFinanceDetailActivity.this, getAction());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private View.OnTouchListener titleHVTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Replays the event on lvHeaderHV and returns false, so the touched view still handles
            // the event itself.
            lvHeaderHV.onTouchEvent(event);
            return false;
        }
    };


    private void loadData() {
        // Results come back asynchronously through showData or showError.
        presenter.loadData(tabIndex, stockMarket, stockCode, reportType, mergedFlag, statisticType);
    }

    /**
     * Replaces the cached rows, re-renders, and makes the period selector visible once data
     * exists.
     */
    public void showData(List<List<FinanceDetailContentItem>> lists) {
        this.lists = lists;
        updateListView();
        llLoading.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);
        detailViewNew.setVisibility(View.VISIBLE);
    }

    @Override
    public void financeDetailViewOnClicked(int index) {
        String action = "";
        switch (index) {
            case 0:
                //全部
                reportType = QuoteInfoApi.ReportType.ALL;
                action = "stock_financial_alltab";
                break;
            case 1:
                //一季报
                reportType = QuoteInfoApi.ReportType.Q1;
                action = "stock_financial_firsttab";
                break;
            case 2:
                //中报
                reportType = QuoteInfoApi.ReportType.S1;
                action = "stock_financial_midtab";
                break;
            case 3:
                //三季报
                reportType = QuoteInfoApi.ReportType.Q3;
                action = "stock_financial_thirdtab";
                break;
            case 4:
                //年报
                reportType = QuoteInfoApi.ReportType.A;
                action = "stock_financial_yeartab";
                break;
        }
        SensorsAnalyticsData.sensorsCommonClick(this, action);
        loadData();
    }

    /**
     * Sets reportType and reloads; the retry handler passes the current value, so only the load
     * repeats.
     */
    private void initTab(QuoteInfoApi.ReportType reportType) {
        this.reportType = reportType;
        loadData();
    }

    public void setFinanceDetailTitle() {
        // For example, name "ABC" and code "600000" give "ABC(600000)". The selectTab call that
        // follows selects the starting tab and triggers the first load.
        String title = stockName + "(" + stockCode + ")";
        tvTitle.setText(title);
        selectTab(tabIndex);
    }

    /**
     * Unselects the old button first. An index outside 0 to 3 keeps the previous button
     * highlighted while tabIndex still changes.
     */
    private void selectTab(int index) {
        if (selectedTab != null) {
            selectedTab.setSelectState(false);
        }
        switch (index) {
            case 0:
                selectedTab = tbZyzb;
                break;
            case 1:
                selectedTab = tbLrb;
                break;
            case 2:
                selectedTab = tbZcfz;
                break;
            case 3:
                selectedTab = tbXjllb;
                break;
        }
        if (selectedTab != null) {
            selectedTab.setSelectState(true);
        }
        // Each tab switch resets the period strip to its first entry and reportType to ALL,
        // matching case 0 of financeDetailViewOnClicked, before reloading.
        detailViewNew.select(0);
        tabIndex = index;
        this.reportType = QuoteInfoApi.ReportType.ALL;
        loadData();
    }

    private void updateListView() {
        // The status overlays are hidden before the table is shown, whether or not the rows are
        // empty.
        llLoading.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llFailed.setVisibility(View.GONE);
        if (adapter != null) {
            // Header titles and rows are rebuilt from the same lists and isTongBi value, so the
            // column count follows the toggle.
            updateIndicatorHeaders();
            adapter.setDatasList(lists);
            adapter.setShowTongBi(isTongBi);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateIndicatorHeaders() {
        // The column count comes from the first inner list. With 3 items and the toggle off, num
        // is 3. With the toggle on, num is 6 if the last item has a year-on-year value, else 5.
        if (lists != null && lists.size() > 0) {
            List<FinanceDetailContentItem> zyzbContentItemList = lists.get(0);
            FinanceDetailContentItem zyzbContentItem = zyzbContentItemList.get(zyzbContentItemList.size() - 1);
            int num = zyzbContentItemList.size();
            if (isTongBi) {
                if (zyzbContentItem.isHasTb()) {
                    num = zyzbContentItemList.size() * 2;
                } else {
                    num = zyzbContentItemList.size() * 2 - 1;
                }
            }
            topIndicatorHeader.setIndexNum(num);
            headerIndicatorHeader.setIndexNum(num);
            // With the toggle on, item i fills column 2i, plus a year-on-year title at 2i+1 when
            // it has one. The first item without one ends the loop. For 3 items where only the
            // last lacks one, titles go to columns 0, 2 and 4, with year-on-year titles at 1 and
            // 3.
            for (int i = 0; i < zyzbContentItemList.size(); i++) {
                FinanceDetailContentItem contentItem = zyzbContentItemList.get(i);
                FinanceDetailItem itemContent = contentItem.getDetailContent();
                if (isTongBi) {
                    if (contentItem.isHasTb()) {
                        topIndicatorHeader.setHeaderTitle(i * 2, itemContent.getTitle());
                        headerIndicatorHeader.setHeaderTitle(i * 2, itemContent.getTitle());
                        topIndicatorHeader.setHeaderTitle(i * 2 + 1, "同比");
                        headerIndicatorHeader.setHeaderTitle(i * 2 + 1, "同比");
                    } else {
                        topIndicatorHeader.setHeaderTitle(i * 2, itemContent.getTitle());
                        headerIndicatorHeader.setHeaderTitle(i * 2, itemContent.getTitle());
                        break;
                    }
                } else {
                    topIndicatorHeader.setHeaderTitle(i, itemContent.getTitle());
                    headerIndicatorHeader.setHeaderTitle(i, itemContent.getTitle());
                }
            }
        }
    }

    /**
     * Shows the failure view, whose click listener retries through initTab.
     */
    public void showError() {
        llLoading.setVisibility(View.GONE);
        llFailed.setVisibility(View.VISIBLE);
    }


    AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Vertical scrolling counts as active from the first touch-scroll through any fling,
            // and ends only when the list goes idle.
            switch (scrollState) {
                //当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    Log.d("HSFinanceDetailActivity", "SCROLL_STATE_IDLE将mVerticalScrolling置为false");
                    mVerticalScrolling = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    Log.d("HSFinanceDetailActivity", "SCROLL_STATE_TOUCH_SCROLL将mVerticalScrolling置为true");
                    mVerticalScrolling = true;
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mVerticalScrolling = true;
                    Log.d("HSFinanceDetailActivity", "SCROLL_STATE_FLING将mVerticalScrolling置为true");
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Once the header row has scrolled off and the offsets differ, a one-shot pre-draw
            // listener copies the pinned offset into lvHeaderHV. The header then reappears aligned
            // when scrolled back.
            if (firstVisibleItem >= 1) {
                if (lvHeaderHV.getScrollX() != topTitleHV.getScrollX()) {
                    // 在下一次绘制前让列表头部的横向位置与顶部标题一致
                    lvHeaderHV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself on its first call. Returning false
                            // cancels that draw pass, so the next frame uses the new offset.
                            lvHeaderHV.getViewTreeObserver().removeOnPreDrawListener(this);
                            lvHeaderHV.setScrollX(topTitleHV.getScrollX());
                            return false;
                        }
                    });
                }
            }
        }
    };

    /**
     * Gesture state kept across the events of one touch sequence and reset on ACTION_DOWN.
     */
    float startX = 0f;
    float startY = 0f;
    boolean isMoving = false;
    boolean isHorizontalMoving = false;

    private View.OnTouchListener listViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean flag = true;
            // The platform touch slop, in pixels, that a move must exceed before a direction is
            // chosen.
            int CLICK_MOVE_MIN = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();

                    isMoving = false;
                    isHorizontalMoving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The direction is chosen once per gesture, by the first move beyond the slop
                    // on the dominant axis. With a slop of 8, dx 20 and dy 5 lock the gesture as
                    // horizontal and return true, which keeps the ListView from handling it. A
                    // vertical lock returns false, so the list scrolls.
                    if (!isMoving) {
                        float endX = event.getX();
                        float endY = event.getY();

                        if (Math.abs(endX - startX) > CLICK_MOVE_MIN && (Math.abs(endX - startX) > Math.abs(endY - startY))) {
                            isHorizontalMoving = true;
                            isMoving = true;
                        } else if (Math.abs(endY - startY) > CLICK_MOVE_MIN && (Math.abs(endY - startY) > Math.abs(endX - startX))) {
                            isHorizontalMoving = false;
                            isMoving = true;
                            flag = false;
                        } else {
                            flag = false;
                        }
                    } else {
                        // After locking, horizontal gestures keep being consumed and vertical ones
                        // pass through to the ListView.
                        flag = isHorizontalMoving;
                    }
                    break;
                // Returning false for up, cancel and other actions lets the ListView see the end
                // of every gesture.
                default:
                    flag = false;
                    break;
            }

            // The pinned header gets the raw event unless the list is scrolling vertically, though
            // a horizontal lock overrides that. A sideways drag anywhere on the rows therefore
            // scrolls the columns.
            if (!mVerticalScrolling || isHorizontalMoving)
                topTitleHV.onTouchEvent(event);

            Log.d("HSFinanceDetailActivity", "onTouch: 返回值为" + flag);
            return flag;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing instrumentation, then keeps default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, start and stop are bracketed by the tracing instrumentation calls around the
        // superclass lifecycle methods.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
