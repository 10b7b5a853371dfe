/*
 * Shows a paged list of past warning pushes for the logged-in user, fetched from the warning API
 * with RxJava and shown in a RecyclerView inside a pull-to-refresh and load-more layout. onCreate
 * reads the type extra and calls initView, which wires the adapter, the retry button and the
 * refresh layout, then starts the first load. onRefresh resets pageIndex to 0 before calling
 * loadData, while onLoadMore reuses the pageIndex left by the previous response. In the response,
 * page 0 replaces the list and later pages append to it. showContent and showError pick the
 * progress widget state from the adapter's item count.
 */
package com.dx168.efsmobile.warning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.warning.HistoryWarning;
import com.nortevio.data.warning.WarningItem;
import com.nortevio.data.warning.WarningResult;
import com.nortevio.data.warning.WarninigParam;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.warning.adapter.HistoryWarningsAdapter;
import com.dx168.efsmobile.widgets.refreshHeader.HsWxRefreshHeader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class HistoryWarningActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Intent extra key under which startHistoryWarning stores the warning type and onCreate reads
     * it back.
     */
    private static final String TYPE = "type";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private HistoryWarningsAdapter adapter;
    private Subscription subscription;

    /**
     * pageIndex is the next page to request and only grows after a full page arrives. type only
     * chooses which analytics event a detail click sends.
     */
    private int pageIndex,type;


    /**
     * Puts type into the intent under TYPE. onCreate reads it with a default of 0 when it is
     * absent.
     */
    public static void startHistoryWarning(Context context, int type){
        context.startActivity(new Intent(context, HistoryWarningActivity.class).putExtra(TYPE,type));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_warning);
        setStatusBarColor(Color.WHITE, false);
        ButterKnife.bind(this);
        // If type matches neither NotificationType value checked in the click listener, clicks
        // still navigate but send no analytics event.
        type = getIntent().getIntExtra(TYPE,0);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        adapter = new HistoryWarningsAdapter(this);
        // A detail click opens QuoteDetailFrag for the item's market, code and name. Announcement
        // warnings also pass STOCK_PAGE = 2 in the bundle.
        adapter.setDetailClickedListener(waringn -> {
            Bundle bundle = NavHelper.obtainArg("详情", "CONTRACT_MARKET", waringn.market, "CONTRACT_CODE", waringn.instCode, "CONTRACT_NAME", waringn.instName);
            if(waringn.type == WarningItem.ANNOUNCE_WARNING.type){
                bundle.putInt("STOCK_PAGE",2);
            }
            NavHelper.launchFrag(this, QuoteDetailFrag.class.getName(), bundle);

            // The title joins name and code with no separator. For example, name "ABC" and code
            // "600000" give "ABC600000".
            String stockNameAndCode  = waringn != null ? waringn.instName + waringn.instCode : "";
            String content  = waringn != null ? waringn.content : "";

            // The event is chosen by the activity's type from the intent, not by the clicked
            // item's own type.
            if (type == NotificationType.QUOTEWARNING.getValue()){
                SensorsAnalyticsData.track(this, "notice_warn_click", new JsonObjBuilder()
                        .withParam("title", stockNameAndCode)
                        .withParam("content", content)
                        .withParam("pushid","")
                        .build());
            } else  if (type == NotificationType.NOTICEWARNING.getValue()){
                SensorsAnalyticsData.track(this, "notice_announcement_click", new JsonObjBuilder()
                        .withParam("title", stockNameAndCode)
                        .withParam("content", content)
                        .withParam("pushid","")
                        .build());
            }
        });

        rvList.setAdapter(adapter);
       // The retry view inside the progress widget reruns the first-page load through
       // reloadWarnings.
       progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                reloadWarnings(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        swipeRefreshLayout.setRefreshHeader(new HsWxRefreshHeader(this));
        swipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load right away. The adapter must already be set, because onNext writes
        // into it.
        onRefresh(swipeRefreshLayout);
    }

    /**
     * Shows the progress state first, then takes the same page-0 path as a pull-to-refresh.
     */
    final void reloadWarnings(View view) {
        progressWidget.showProgress();
        onRefresh(swipeRefreshLayout);
    }


    /**
     * Builds the query from pageIndex, the fixed page size, the server id and the current
     * username. The request runs on the IO scheduler and callbacks run on the main thread. Each
     * call overwrites subscription, so onDestroy only cancels the most recent request.
     */
    private void loadData() {
        WarninigParam.QueryHistoryWarning queryHistoryWarning = new WarninigParam.QueryHistoryWarning();
        queryHistoryWarning.page = pageIndex;
        queryHistoryWarning.page_size = DEFAULT_PAGE_SIZE;
        queryHistoryWarning.serverId = Server.VARIANT.serverId;
        queryHistoryWarning.userId = UserHelper.getInstance(HistoryWarningActivity.this).getUserInfo().getUsername();
        subscription =ApiFactory.getWarningApi().queryHistoryWarning(queryHistoryWarning).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WarningResult<HistoryWarning>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // pageIndex is left unchanged here, so the next load-more asks for the same page
                // again.
                showError("查询失败，请稍候再试");
            }

            @Override
            public void onNext(WarningResult<HistoryWarning> historyWarningWarningResult) {
                if (historyWarningWarningResult.isSuccess()){
                    // pageIndex 0 means a refresh, so the data replaces the list. Any other value
                    // appends.
                    if(pageIndex == 0){
                        adapter.setData(historyWarningWarningResult.datas);
                    }else{
                        adapter.addData(historyWarningWarningResult.datas);
                    }
                    // Example: page 0 returns 10 items, so load-more finishes normally and
                    // pageIndex becomes 1. Page 1 then returns 4 items, so the layout is told
                    // there is no more data and pageIndex stays 1. An empty page 0 also ends with
                    // no more data, and showContent then shows the empty view.
                    if (historyWarningWarningResult.datas.size() < DEFAULT_PAGE_SIZE) {
                        swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        swipeRefreshLayout.finishLoadMore();
                        pageIndex ++;
                    }
                    showContent();
                }else{
                    // The server answered but reported failure. Its errorMsg is appended to the
                    // shown message.
                    showError("错误："+historyWarningWarningResult.errorMsg);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before loading, so that onNext replaces the list instead of appending to it.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever page the last full response advanced pageIndex to.
        loadData();
    }

    /**
     * Ends the refresh header. With no items it switches the widget to its empty view and sets the
     * empty text on tv_empty_view; otherwise it shows the list.
     */
    private void showContent() {
        setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            progressWidget.showEmpty();
            progressWidget.setEmptyText("暂无数据", R.id.tv_empty_view);
        } else {
            progressWidget.showContent();
        }
    }

    /**
     * Ends both refresh and load-more, marking load-more as failed. With no items the message
     * fills the screen as an error view. Otherwise the existing list stays visible and the message
     * appears as a toast.
     */
    private void showError(String message) {
        setRefreshing(false);
        swipeRefreshLayout.finishLoadMore(false);
        if (adapter.getItemCount() == 0) {
            progressWidget.setErrorText(message, R.id.tv_progress_error_text);
            progressWidget.showError();
        } else {
            progressWidget.showContent();
            ToastUtil.getInstance().showToast(message);
        }
    }

    /**
     * Ends only the pull-to-refresh header. Load-more is finished separately in onNext and showError.
     */
    private void setRefreshing(final boolean pullToRefresh) {
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending response, so onNext and onError never touch views of a
        // destroyed activity.
        if (subscription != null){
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Sets a fixed title and a back icon on the toolbar supplied by the base class.
        setTitle("预警推送");
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the following lifecycle overrides wrap the super call in tracing begin and end
        // calls. The super call should stay between them.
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
