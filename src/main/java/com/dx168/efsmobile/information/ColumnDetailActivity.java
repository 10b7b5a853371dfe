/*
 * Shows one news column: a collapsible header with the column's name and introduction, above a
 * paged article list that pulls to refresh and loads more at the bottom. onCreate binds the views,
 * reads the ColumnType from the launching intent (MARKET_HOT if absent) and then initViews creates
 * the presenter with that column's id. Refresh and load-more gestures call
 * presenter.loadData(true/false), and results come back through the ColumnDetailView callbacks
 * renderDatas and showError. isInit records whether any page has loaded yet, which decides whether
 * a failure shows the full-page error. The lifecycle overrides wrap each super call in the
 * performance agent's begin/end hooks.
 */
package com.dx168.efsmobile.information;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.ColumnDetailAdapter;
import com.dx168.efsmobile.information.adapter.ItemInformationCommonAdapter;
import com.dx168.efsmobile.information.presenter.ColumnDetailPresenter;
import com.dx168.efsmobile.information.view.ColumnDetailView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@NBSInstrumented
public class ColumnDetailActivity extends BaseActivity implements ColumnDetailView{


    private static final String TAG = ColumnDetailActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Default used when the intent carries no type; getType may overwrite it before initViews
     * reads it.
     */
    private ColumnType columnType = ColumnType.MARKET_HOT;
    private ColumnDetailPresenter presenter;
    private ItemInformationCommonAdapter adapter;
    private Unbinder unbinder;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.tv_columnName)
    TextView columnNameTv;
    @BindView(R.id.tv_columnName_true)
    TextView trueNameTv;
    @BindView(R.id.tv_introduce)
    TextView introduceTv;
    @BindView(R.id.tv_thumbnailIntroduce)
    TextView thumbnailIntroduceTv;
    @BindView(R.id.ll_introduce)
    LinearLayout introduceLayout;
    @BindView(R.id.ll_thumbnailIntroduce)
    LinearLayout thumbnailIntroduceLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_detail)
    RelativeLayout detailRl;

    /**
     * Intent extra key; its value must be a ColumnType, because getType casts whatever is stored
     * under it.
     */
    public static final String TAG_TYPE = "ColumnDetailActivity_type";
    /**
     * Stays false until the first renderDatas, then stays true for the life of the activity.
     */
    private boolean isInit;

    @Override
    public void showError(boolean isRefresh) {
        // Once any page has rendered, a failure keeps the current list on screen and only shows
        // the toast.
        if(!isInit){
            progressWidget.showError();
        }
        // Ends only the gesture that started this load, so the matching refresh or load-more
        // indicator stops.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        ToastUtil.getInstance().showToast("数据获取失败，请刷新重试");
    }

    @Override
    public void renderDatas(boolean isRefresh, List<InformationCommonBean> datas) {

        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
            adapter.setItems(datas,true);
            // A page with fewer than 15 items counts as the last one: 12 items turn load-more off,
            // while exactly 15 leave it on.
            if (datas.size() < 15) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // An empty refresh shows the empty state instead of an empty list.
            if (datas.size() == 0) {
                progressWidget.showEmpty();
            }else {
                progressWidget.showContent();
            }

        } else {
            adapter.addItems(datas,true,true);
            // Same 15-item rule as refresh, but here a full page must still end the load-more
            // gesture explicitly.
            if (datas.size() < 15) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishLoadMore();
            }

            progressWidget.showContent();
        }
        // Set only after a successful render, so earlier failures keep showing the full-page
        // error.
        if(!isInit){
            isInit = true;
        }
    }

    /**
     * Fixed set of columns; id is passed to the presenter, while name and introduction fill the
     * header.
     */
    public enum ColumnType {
        MARKET_HOT(1, "市场热点", R.drawable.ic_info_column_scrd, "我们在盘前告诉你今天可能出现的热点，盘中有突发重磅带来的投资机会也会第一时间给你提醒！") ,
        QUOTE(2, "机构情报", R.drawable.ic_info_column_hqbb, "曝光：机构内部会议纪要，游资操盘手的日记，著名金融研究所的投资报告！神秘的机构不再有秘密！"),
        ZF(3, "股市学堂", R.drawable.ic_info_column_zfjx, "假如每天不进步一点点，如何在股市里多赚一点点！我们为你铺一条从小白到牛散的进阶之路！"),
        DEEP(4, "深度研报", R.drawable.ic_info_column_sdyb, "最新政策通俗化解读，行业产业链精细分析，深度挖掘上市公司不可告人的秘密。"),
        STRATEGY(5, "导师策略", R.drawable.ic_info_column_dscl, "这里有知名财经大V，新浪金牌理财师，曾经的基金经理和券商投顾，和大量的草根牛散等，每日为你解盘，定制你的私人投资计划！");

        public int id;
        public String name;
        public int iconRes;
        public String introduction;

        ColumnType(int id, String name, int iconRes,String introduction) {
            this.id = id;
            this.name = name;
            this.iconRes = iconRes;
            this.introduction = introduction;
        }
    }

    /**
     * The thumbnail intro expands to the full intro, and tapping the full intro or its close icon
     * collapses it back. Both directions send the same tracking event.
     */
    @OnClick({R.id.iv_back, R.id.ll_thumbnailIntroduce, R.id.ll_introduce, R.id.iv_closeIntroduce})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_thumbnailIntroduce:
                SensorsAnalyticsData.track(ColumnDetailActivity.this, "zx_column_open");
                thumbnailIntroduceLayout.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_introduce:
            case R.id.iv_closeIntroduce:
                SensorsAnalyticsData.track(ColumnDetailActivity.this, "zx_column_open");
                introduceLayout.setVisibility(View.GONE);
                thumbnailIntroduceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binding must come before getType and initViews because initViews uses the bound fields.
     * getType must come before initViews and sensorDataPage because both read columnType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_columndetail);
        setStatusBarColor(Color.TRANSPARENT,true);
        unbinder = ButterKnife.bind(this);
        getType();

        initViews();

        sensorDataPage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**初始化view 数据**/
    private void initViews(){
        // The status bar was made transparent in onCreate, so the collapsing layout is padded by
        // its height to keep the header below it.
        int statusHeight = SysUtils.getStatusBarHeight(this);
        findViewById(R.id.collLayout).setPadding(0,statusHeight,0,0);
        columnNameTv.setText(columnType.name);
        introduceTv.setText(columnType.introduction);
        introduceTv.setText(columnType.introduction);
        thumbnailIntroduceTv.setText(columnType.introduction);

        // The presenter is created after getType, so it is given the id of the chosen column.
        presenter = new ColumnDetailPresenter(this, columnType.id);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 presenter.loadData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadData(false);
            }
        });

        adapter = new ColumnDetailAdapter(this);
        adapter.setSensorFromKey("ZX_COLUNM_ARTICLE");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // First load counts as a refresh, so it replaces the list and can set the empty state.
        presenter.loadData(true);
        // The retry button inside the progress widget shows the spinner again and reloads from the
        // first page.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                progressWidget.showProgress();
                presenter.loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                SysUtils.px2dp(ColumnDetailActivity.this, verticalOffset);

                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, compared here in raw units. At -80 the detail block hides and the
                // compact title shows the column name; at -30 the detail shows and the title is
                // cleared.
                if (Math.abs(verticalOffset) > 65) {

                    detailRl.setVisibility(View.INVISIBLE);
                    trueNameTv.setText(columnType.name);
                }else {


                    detailRl.setVisibility(View.VISIBLE);
                    trueNameTv.setText("");
                }
            }
        });
    }

    //神策统计
    private void sensorDataPage(){
        // Maps each column to its page-view event name; an unmatched value returns without
        // tracking.
        String from;
        switch (columnType){
            case MARKET_HOT:
                from = "zx_column_scrd_page";
                break;

            case QUOTE:
                from = "zx_column_jgqb_page";
                break;

            case ZF:
                from = "zx_column_gsxt_page";
               break;

            case DEEP:
                from = "zx_column_sdyb_page";
                break;

            case STRATEGY:
                from = "zx_column_dscl_page";
               break;

            default:
                return;
        }
        SensorsAnalyticsData.track(ColumnDetailActivity.this,from);
    }

    /**
     * Keeps the default unless the intent has extras and a non-null value under TAG_TYPE.
     */
    private void getType() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.get(TAG_TYPE) != null) {
                columnType = (ColumnType) bundle.get(TAG_TYPE);
            }
        }
    }

    /**
     * Detaches the presenter and clears the view bindings, so late callbacks do not reach views
     * that have been unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSub();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * This override and those below only add agent hooks around the super call, keeping the order
     * begin, super, end.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
