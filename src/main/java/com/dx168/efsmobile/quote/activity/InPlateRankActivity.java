/*
 * Shows the stocks inside one plate as a ranked list that loads 20 rows at a time, with the plate
 * identified by an int and a name read from the launching Intent. onCreate and initView wire up
 * the views, the adapter and the listeners. loadData runs the request on an IO thread and handles
 * the reply on the main thread, replacing the adapter's rows on a refresh or appending them on a
 * load-more. Tapping the profit header flips currentRank between the two orders and reloads from
 * the start. showContent, showError and setRefreshed then settle the ProgressWidget and whichever
 * refresh layout is active.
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
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.javabean.StockRankBean;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.javabean.quote.StockInPlateRankResult;
import com.nortevio.tools.BusProvider;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class InPlateRankActivity extends BaseActivity {
    private static final String TAG = InPlateRankActivity.class.getSimpleName();
    /**
     * The two rank orders are 0 and 1, so the header click can switch between them with 1 -
     * currentRank.
     */
    private static final int PROFIT_RANK = 0;
    private static final int LOSS_RANK = 1;

    /**
     * Intent extra keys a caller uses to pass the plate name (a String) and the plate id (an int).
     */
    public static final String PLATE_NAME = "plate_name";
    public static final String PLATE_EI = "plate_ei";

    public NBSTraceUnit _nbs_trace;

    /**
     * Sent with every request and read by setupDrawable; it starts at PROFIT_RANK, so the first
     * load and the first arrow use that order.
     */
    private int currentRank = PROFIT_RANK;

    private int mPlateEi;
    private String mPlateName;
    private StockRankAdapter adapter;

    /**
     * Both refresh layouts get the same refresh and load-more callbacks; setRefreshed picks which
     * one to finish by whether the empty view is showing.
     */
    SmartRefreshLayout mSwipeRefreshLayout;
    SmartRefreshLayout mSwipeRefreshLayoutEmptyView;

    RecyclerView mRecyclerView;
    ProgressWidget mProgressWidget;

    TextView mTvProfit;

    /**
     * Holds the one request in flight; loadData cancels it before starting another, and onDestroy
     * cancels it on exit.
     */
    private Subscription subscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setStatusBarColor(Color.WHITE, false);

        // Reads the plate fields before any view setup, so later steps such as the toolbar title
        // and the request parameters see them.
        initIntent();

        setContentView(R.layout.activity_in_plate_rank);

        // mTvProfit has to be found here, before initView, because initView ends with
        // setupDrawable, which sets this view's arrow.
        mTvProfit = (TextView) findViewById(R.id.tv_profit);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayoutEmptyView = (SmartRefreshLayout) findViewById(R.id.swipe_container_empty_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_container_view);
        mSwipeRefreshLayout.setOnRefreshListener((refreshLayout) -> loadData(true));
        mSwipeRefreshLayout.setOnLoadMoreListener((refreshLayout) -> loadData(false));
        mSwipeRefreshLayoutEmptyView.setOnRefreshListener((refreshLayout) -> loadData(true));
        mSwipeRefreshLayoutEmptyView.setOnLoadMoreListener((refreshLayout) -> loadData(false));
        mProgressWidget = (ProgressWidget) findViewById(R.id.progress_widget);
        findViewById(R.id.tv_profit).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Flips 0 to 1 or 1 to 0, redraws the arrow, then reloads from offset 0 so the
                // list never mixes both orders.
                currentRank = 1 - currentRank;
                setupDrawable();
                loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing plate id falls back to 0 and a missing name to null.
            mPlateEi = getIntent().getIntExtra(PLATE_EI, 0);
            mPlateName = getIntent().getStringExtra(PLATE_NAME);
        } else {
            Log.w(TAG, "initIntent: Intent is NULL!");
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                1,
                getResources().getColor(com.dx168.efsmobile.R.color.quote_dark_black)));

        adapter = new StockRankAdapter(this, HSRankType.RISE);
        // Opens the detail page for the tapped row, passing the market as cn along with that row's
        // stock id and name.
        adapter.setOnItemClickListener((view, position) -> NavHelper.launchFrag(this, QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("详情",
                        "CONTRACT_MARKET", "cn",
                        "CONTRACT_CODE", adapter.getItem(position).getStockId(),
                        "CONTRACT_NAME", adapter.getItem(position).getStockName())));

        mRecyclerView.setAdapter(adapter);
        initProgressWidget();
        setupDrawable();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Loads only when the list is empty, so coming back to this screen keeps the rows already
        // shown instead of fetching them again.
        if (adapter.isEmpty())
            loadData(true);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void loadData(final boolean isRefresh) {
        // A refresh asks from 0, while a load-more passes the current row count; for example, with
        // 40 rows shown it sends 40 along with a size of 20.
        int currentPage = 0;
        if (!isRefresh) {
            currentPage = adapter.getItemCount();
        }
        Parameter parameter = PostParamBuilder.buildInPlateRankParameter(mPlateEi, currentRank, currentPage, 20);
        // Cancelling the earlier request stops its late reply from landing on top of this one. Its
        // callbacks will no longer run, so on a refresh any load-more footer it left open is
        // closed here.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
            if (isRefresh) {
                mSwipeRefreshLayout.finishLoadMore(false);
                mSwipeRefreshLayoutEmptyView.finishLoadMore(false);
            }
        }
        // subscribeOn runs the network call on an IO thread, and observeOn brings the callbacks
        // back to the main thread, where the adapter and the views are changed.
        subscriber = ApiFactory.getStockCommonApi()
                .queryStockInPlateRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<StockInPlateRankResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (InPlateRankActivity.this == null)
                            return;
                        // On a refresh only the active refresh header is closed; on a load-more
                        // the main footer is closed here, and showError then closes both footers.
                        if (isRefresh)
                            setRefreshed(false);
                        else
                            mSwipeRefreshLayout.finishLoadMore(false);
                        showError();
                    }

                    @Override
                    public void onNext(QuoteResult<StockInPlateRankResult> result) {
                        if (InPlateRankActivity.this == null)
                            return;
                        // A reply with no data or no Datas list is handled like a failed request.
                        if (result.data != null && result.data.Datas != null) {
                            List<StockRankBean> stockRankBean = result.data.Datas;
                            // A refresh replaces the rows and closes the header; a load-more
                            // appends the rows and closes both footers as successful.
                            if (isRefresh) {
                                setRefreshed(true);
                                adapter.refresh(stockRankBean);
                            } else {
                                mSwipeRefreshLayout.finishLoadMore(true);
                                mSwipeRefreshLayoutEmptyView.finishLoadMore(true);
                                adapter.add(stockRankBean);
                            }

                            // Load-more is switched off once the shown count equals the server's
                            // total, e.g. a total of 45 after pages of 20, 20 and 5. Only the main
                            // layout gets this flag.
                            if (adapter.getItemCount() == result.data.StockTotal)
                                mSwipeRefreshLayout.setNoMoreData(true);
                            else
                                mSwipeRefreshLayout.setNoMoreData(false);

                            // Runs after the rows change, so an empty but successful reply shows
                            // the empty view rather than the error view.
                            showContent();
                        } else {
                            if (isRefresh)
                                setRefreshed(false);
                            showError();
                        }
                    }
                });
    }

    private void initProgressWidget() {
        // The refresh button on the error view shows the spinner and reloads from the start.
        mProgressWidget.findViewById(com.dx168.efsmobile.R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mProgressWidget.showProgress();
                loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupDrawable() {
        // Both arrows are sized from the up arrow's minimum size. setCompoundDrawables needs the
        // bounds set first, or the drawable is not drawn.
        int width = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumWidth();
        int height = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumHeight();
        // Profit order shows the down arrow and loss order shows the up arrow.
        Drawable drawable = getResources().getDrawable(currentRank == PROFIT_RANK ? R.drawable.quote_list_arrow_down : R.drawable.quote_list_arrow_up);
        drawable.setBounds(0, 0, width, height);
        mTvProfit.setCompoundDrawables(null, null, drawable, null);
    }

    private void showContent() {
        // Zero rows after a successful load shows the empty view with its text; otherwise the list
        // is shown.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showEmpty();
            mProgressWidget.setEmptyText("暂无数据", R.id.tv_empty_view);
        } else {
            mProgressWidget.showContent();
        }
    }

    private void showError() {
        // With no rows, the full error view replaces the list; with rows already shown, they stay
        // visible and a toast reports the failure. Both footers are closed either way.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showError();
        } else {
            mProgressWidget.showContent();
            ToastUtil.getInstance().showToast("服务器开了点小差，请稍后再试");
        }
        mSwipeRefreshLayout.finishLoadMore(false);
        mSwipeRefreshLayoutEmptyView.finishLoadMore(false);
    }

    private void setRefreshed(boolean refreshed) {
        // Returns early if the widget is not set yet; otherwise it finishes the refresh on the
        // layout that matches the shown state, the empty-view one when the empty view is
        // displayed.
        if (mProgressWidget == null)
            return;

        SmartRefreshLayout smartRefreshLayout;
        if (mProgressWidget.isEmptyViewDisplayed()) {
            smartRefreshLayout = mSwipeRefreshLayoutEmptyView;
        } else {
            smartRefreshLayout = mSwipeRefreshLayout;
        }
        smartRefreshLayout.finishRefresh(refreshed);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus joined in onCreate and cancels any request still running, so no
        // callback reaches the closed screen.
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Uses the plate name from the Intent as the title; the back icon finishes the screen.
        setTitle(mPlateName);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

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
