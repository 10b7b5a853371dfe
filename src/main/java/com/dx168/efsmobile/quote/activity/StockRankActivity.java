/*
 * Shows a paged stock ranking list from the quote API. The list has pull-to-refresh, load-more,
 * and a header that switches between rise and fall order. onCreate reads the rank type from the
 * intent, wires both refresh layouts and builds the adapter in initView. onResume starts the first
 * load while the list is empty. loadData requests 20 rows from an offset on the io scheduler and
 * handles the result on the main thread. It then refreshes or appends the adapter, ends the
 * refresh or load-more gesture and switches the ProgressWidget between content, empty and error.
 * currentRank is shared by onRateClicked, setupDrawable and loadData, so a toggle changes the
 * request, the arrow and, for RISE/FALL, the title.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.javabean.StockRankBean;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.javabean.quote.AllStockRankRsult;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.quote.adapter.StockRankAdapter;
import com.dx168.efsmobile.quote.enums.HSRankType;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class StockRankActivity extends BaseActivity {
    private static final String TAG = StockRankActivity.class.getSimpleName();
    /**
     * Intent extra key read by initIntent; its int value is mapped to an HSRankType.
     */
    public static final String RANK_TYPE = "rank_type";    //取得哪一种排名

    private static final int PROFIT_RANK = 0;        //取涨幅榜
    private static final int LOSS_RANK = 1;        //取跌幅榜
    /**
     * Only 0 or 1 is ever stored, because onRateClicked flips it with 1 - currentRank; it is sent
     * as the rank direction of each request.
     */
    private int currentRank = PROFIT_RANK;

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.common_toolbar_title)
    TextView titleTv;
    private TextView mTvRate;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private SmartRefreshLayout mSwipeRefreshLayoutEmptyView;
    private ProgressWidget mProgressWidget;

    private com.dx168.efsmobile.quote.adapter.StockRankAdapter adapter;
    /**
     * Set once in initIntent and then read for the title, the column name, the request parameters
     * and the detail screen's market tag.
     */
    private HSRankType mHSRankType;    //用于取得总数等信息

    /**
     * Replaced on every loadData call, so onDestroy unsubscribes whichever request was started
     * last.
     */
    private Subscription subscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE,false);
        // Runs before setContentView because it touches no views, and initView below needs
        // mHSRankType.
        initIntent();
        setContentView(R.layout.activity_stock_rank);
        mTvRate = findViewById(R.id.tv_rate);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayoutEmptyView = findViewById(R.id.swipe_container_empty_view);
        mSwipeRefreshLayout = findViewById(R.id.swipe_container_view);
        // Both refresh layouts get the same listeners, so the gesture works whether the list or
        // the empty view is on screen.
        mSwipeRefreshLayout.setOnRefreshListener((RefreshLayout layout) -> loadData(true));
        mSwipeRefreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        mSwipeRefreshLayoutEmptyView.setOnRefreshListener((RefreshLayout layout) -> loadData(true));
        mSwipeRefreshLayoutEmptyView.setOnLoadMoreListener(layout -> loadData(false));
        mProgressWidget = findViewById(R.id.progress_widget);
        findViewById(R.id.tv_rate).setOnClickListener(v -> onRateClicked());
        // Fills titleTv through StockRankActivity_ViewBinding; initView runs after it so every
        // view field is set.
        ButterKnife.bind(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onRateClicked() {
        // Flips 0 to 1 and 1 to 0. The title changes only for RISE/FALL screens; other rank types
        // keep their title.
        currentRank = 1 - currentRank;
        if (mHSRankType == HSRankType.RISE || mHSRankType == HSRankType.FALL) {
            switch (currentRank) {
                case PROFIT_RANK:
                    setTitle(HSRankType.RISE.getName());
                    break;

                case LOSS_RANK:
                    setTitle(HSRankType.FALL.getName());
                    break;

                default:
                    break;
            }
        }
        setupDrawable();
        // A direction change restarts from offset 0 instead of appending to rows of the other
        // order.
        loadData(true);
    }

    private void initIntent() {
        int type = 0;
        Intent intent = getIntent();
        // With no intent or no extra, type stays 0 and is mapped like any other value.
        if (intent != null) {
            type = getIntent().getIntExtra(RANK_TYPE, 0);
        } else {
            Log.w(TAG, "initIntent: Intent is NULL!");
        }
        mHSRankType = HSRankType.getFromType(type);
    }

    private void initView() {
        // Fall-type screens start in the loss ranking. The flip runs before the adapter exists,
        // and a refresh load reads the adapter only inside its callbacks.
        if (mHSRankType == HSRankType.FALL || mHSRankType == HSRankType.HKFALL) {
            onRateClicked();
        }
        mTvRate.setText(mHSRankType.getColumnName() + " ");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 0, 1, 0xffEAEAEA));
        adapter = new com.dx168.efsmobile.quote.adapter.StockRankAdapter(this, mHSRankType);
        // Opens the detail fragment with the market tag of this rank type and the clicked row's
        // stock id and name.
        adapter.setOnItemClickListener((v, position) ->
                NavHelper.launchFrag(StockRankActivity.this, QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("详情", "CONTRACT_MARKET", HSRankType.getTagString(mHSRankType), "CONTRACT_CODE", adapter.getItem(position).getStockId(), "CONTRACT_NAME", adapter.getItem(position).getStockName())
        ));
        mRecyclerView.setAdapter(adapter);
        initProgressWidget();
        setupDrawable();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Loads only when nothing is shown, so returning from a detail screen keeps the loaded
        // rows.
        if (adapter.isEmpty()) {
            loadData(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadData(boolean isRefresh) {
        // A refresh starts at 0; a load-more continues after the current rows, e.g. 40 rows shown
        // sends offset 40 with count 20.
        int offset = 0;
        if (!isRefresh) {
            offset = adapter.getItemCount();
        }
        Parameter parameter = PostParamBuilder.buildStockRankParameter(mHSRankType.getQueryParam(), currentRank, offset, 20, mHSRankType.getMarketId());
        subscriber = ApiFactory.getStockCommonApi().queryStockRank(parameter).map((QuoteResult<AllStockRankRsult> result) -> {
            if (result.data != null && result.data.Datas != null) {
                for (StockRankBean stockRankBean : result.data.Datas) {
                }
            }
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<AllStockRankRsult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (StockRankActivity.this == null) {
                            return;
                        }
                        if (isRefresh) {
                            setRefreshed(false);
                        } else {
                            mSwipeRefreshLayout.finishLoadMore(false);
                        }
                        showError();
                    }

                    @Override
                    public void onNext(QuoteResult<AllStockRankRsult> result) {
                        if (StockRankActivity.this == null) {
                            return;
                        }
                        // A failed or empty response ends only a refresh here; a load-more gesture
                        // is ended by showError's finishLoadMore(false).
                        if (!result.isSuccess() || result.data == null || result.data.Datas == null) {
                            if (isRefresh) {
                                setRefreshed(false);
                            }
                            showError();
                            return;
                        }
                        List<StockRankBean> datas = result.data.Datas;
                        if (isRefresh) {
                            setRefreshed(true);
                            adapter.refresh(datas);
                        } else {
                            mSwipeRefreshLayout.finishLoadMore(true);
                            adapter.add(datas);
                        }
                        // More pages stay enabled until the row count equals StockTotal, e.g. a
                        // total of 45 is reached on the third page (20+20+5).
                        if (adapter.getItemCount() == result.data.StockTotal) {
                            mSwipeRefreshLayout.setNoMoreData(true);
                        } else {
                            mSwipeRefreshLayout.setNoMoreData(false);
                        }
                        showContent();
                    }
                });
    }

    private void initProgressWidget() {
        // Retry button of the error view: shows the spinner and reloads from offset 0.
        mProgressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
                mProgressWidget.showProgress();
                loadData(true);
            }
        );
    }

    private void showContent() {
        // Called after each successful response; an empty result shows the empty view instead of a
        // blank list.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showEmpty();
            mProgressWidget.setEmptyText("暂无数据", R.id.tv_empty_view);
        } else {
            mProgressWidget.showContent();
        }
    }

    private void showError() {
        // With no rows the full-screen error (with its retry button) is shown; with rows the list
        // stays visible and only a toast reports the failure.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showError();
        } else {
            mProgressWidget.showContent();
            ToastUtil.getInstance().showToast("服务器开了点小差，请稍后再试");
        }
        mSwipeRefreshLayout.finishLoadMore(false);
    }

    private void setRefreshed(boolean refreshed) {
        if (mProgressWidget == null) {
            return;
        }
        // Ends the refresh on the layout the user pulled: the empty-view layout when that view is
        // displayed, otherwise the list layout.
        SmartRefreshLayout refreshLayout = mProgressWidget.isEmptyViewDisplayed() ? mSwipeRefreshLayoutEmptyView : mSwipeRefreshLayout;
        refreshLayout.finishRefresh(refreshed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(mHSRankType.getName());
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupDrawable() {
        // Bounds come from the up arrow's size and apply to both arrows; setCompoundDrawables
        // draws nothing unless bounds are set.
        int rate_width = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumWidth();
        int rate_height = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumHeight();
        // The down arrow marks PROFIT_RANK and the up arrow marks LOSS_RANK.
        Drawable rate_right_drawable = getResources().getDrawable(currentRank == PROFIT_RANK ? R.drawable.quote_list_arrow_down : R.drawable.quote_list_arrow_up);
        rate_right_drawable.setBounds(0, 0, rate_width, rate_height);
        mTvRate.setCompoundDrawables(null, null, rate_right_drawable, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report to the NBS instrumentation hooks
        // around the superclass calls.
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
