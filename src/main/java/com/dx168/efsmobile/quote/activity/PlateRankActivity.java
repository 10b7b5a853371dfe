/*
 * Shows a paged ranking of plates of one type, chosen by an int extra in the launching intent, and
 * lets the user switch between profit and loss ordering. onCreate reads the type, binds the views
 * and wires two refresh layouts to loadData, and onResume starts the first load only while the
 * adapter is empty. loadData asks for 20 rows, starting at offset 0 for a refresh or at the
 * current item count for a load-more. On the main thread it then replaces or appends rows, closes
 * the matching refresh indicator and switches the ProgressWidget between content, empty and error
 * states. Tapping a row opens InPlateRankActivity for that plate.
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
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.javabean.quote.PlateRankResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.quote.adapter.PlateRankAdapter;
import com.dx168.efsmobile.quote.enums.PlateRankType;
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
public class PlateRankActivity extends BaseActivity {
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_rank_name)
    TextView mTvRankName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container_empty_view)
    SmartRefreshLayout mSwipeRefreshLayoutEmptyView;
    @BindView(R.id.swipe_container_view)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget mProgressWidget;

    private static final String TAG = "PlateRankActivity";
    /**
     * The rank order sent with each request; onProfitClicked flips between these two with 1 -
     * currentRank, which only works while they stay 0 and 1.
     */
    private static final int PROFIT_RANK = 0;
    private static final int LOSS_RANK = 1;
    /**
     * Intent extra key for the int plate type read by initIntent.
     */
    public static final String PLATE_TYPE = "plate_type";
    private PlateRankAdapter adapter;
    private PlateRankType mPlateRankType;
    private int currentRank = PROFIT_RANK;
    /**
     * Holds only the latest request's subscription, because each loadData call overwrites it;
     * onDestroy unsubscribes it.
     */
    private Subscription subscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE, false);
        // Runs before initView so mPlateRankType is set when initView switches on it.
        initIntent();
        setContentView(R.layout.activity_plate_rank);
        // Must come before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initIntent() {
        // Falls back to type 1 when there is no intent or the extra is absent.
        int plateType = 1;
        if (getIntent() != null) {
            plateType = getIntent().getIntExtra(PlateRankActivity.PLATE_TYPE, 1);
        } else {
            Log.w(TAG, "initIntent: Intent is NULL!");
        }
        mPlateRankType = PlateRankType.getFromType(plateType);
    }

    private void initView() {
        // Other enum values leave the header text as the layout defines it.
        switch (mPlateRankType) {
            case INDUSTRY:
                mTvRankName.setText("行业名称");
                break;
            case CONCEPT:
                mTvRankName.setText("概念名称");
                break;
        }
        // Both layouts get the same handlers: pulling down reloads from offset 0 and pulling up
        // appends the next page. The empty-view layout is the one on screen while the empty state
        // shows, and setRefreshed picks which one to finish.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(false));
        mSwipeRefreshLayoutEmptyView.setOnRefreshListener(refreshLayout -> loadData(true));
        mSwipeRefreshLayoutEmptyView.setOnLoadMoreListener(refreshLayout -> loadData(false));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // The last argument is the opaque light-grey divider colour in ARGB.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 0,
                1, 0xffeaeaea));
        adapter = new PlateRankAdapter(this);
        // Passes the tapped row's plate id and name as extras, reading both from the adapter at
        // click time.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(PlateRankActivity.this, InPlateRankActivity.class);
            intent.putExtra("plate_ei", adapter.getItem(position).getPlateEi());
            intent.putExtra("plate_name", adapter.getItem(position).getPlateName());
            startActivity(intent);
        });
        mRecyclerView.setAdapter(adapter);
        initProgressWidget();
        // currentRank starts at PROFIT_RANK, so the header first shows the down arrow.
        setupDrawable();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Loading only when empty means that returning from the detail screen keeps the pages
        // already loaded instead of fetching again.
        if (adapter.isEmpty()) {
            loadData(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadData(boolean isRefresh) {
        int startIndex = 0;
        if (!isRefresh) {
            // The offset is the number of rows already shown, so after two pages of 20 the next
            // load-more sends startIndex 40.
            startIndex = adapter.getItemCount();
        }
        Parameter parameter = PostParamBuilder.buildPlateRankParameter(mPlateRankType.getType()
                , currentRank, startIndex, 20);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views directly.
        subscriber = ApiFactory.getStockCommonApi().queryPlateRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<PlateRankResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PlateRankActivity.this == null) {
                            return;
                        }
                        // Closes whichever indicator started this request; showError then picks an
                        // error page or a toast.
                        if (isRefresh) {
                            setRefreshed(false);
                        } else {
                            mSwipeRefreshLayout.finishLoadMore(false);
                        }
                        showError();
                    }

                    @Override
                    public void onNext(QuoteResult<PlateRankResult> plateRankResultQuoteResult) {
                        if (PlateRankActivity.this == null) {
                            return;
                        }
                        // A failure flag only triggers a toast; processing goes on, so any data
                        // that came back is still shown.
                        if (!plateRankResultQuoteResult.isSuccess()) {
                            ToastUtil.getInstance().showToast(plateRankResultQuoteResult.errorMsg);
                        }
                        // With no data, the indicator is closed as failed, but showContent is
                        // still called; it shows the empty state when no rows are loaded.
                        if (plateRankResultQuoteResult.data == null || plateRankResultQuoteResult.data.Datas == null) {
                            if (isRefresh) {
                                setRefreshed(false);
                            } else {
                                mSwipeRefreshLayout.finishLoadMore(false);
                            }
                            showContent();
                            return;
                        }
                        List<PlateRankBean> beans = plateRankResultQuoteResult.data.Datas;
                        // A refresh replaces the adapter's rows, and a load-more appends to them.
                        if (isRefresh) {
                            setRefreshed(true);
                            adapter.refresh(beans);
                        } else {
                            mSwipeRefreshLayout.finishLoadMore(true);
                            adapter.add(beans);
                        }
                        // Load-more is disabled once the row count equals StockTotal. For example,
                        // with a total of 45, loads of 20, 20 and 5 give counts 20, 40 and 45, and
                        // the third load turns it off.
                        if (adapter.getItemCount() == plateRankResultQuoteResult.data.StockTotal) {
                            mSwipeRefreshLayout.setNoMoreData(true);
                        } else {
                            mSwipeRefreshLayout.setNoMoreData(false);
                        }
                        showContent();
                    }
                });
    }

    private void initProgressWidget() {
        mProgressWidget.findViewById(R.id.tv_refresh)
                .setOnClickListener((view) -> {
                    // Retry button on the error view: shows the progress state, then reloads from
                    // the first page.
                    mProgressWidget.showProgress();
                    loadData(true);
                });
    }

    @OnClick(R.id.tv_profit)
    public void onProfitClicked() {
        // Toggles 0 to 1 (loss) or 1 to 0 (profit), then reloads from offset 0 because the order
        // has changed.
        currentRank = 1 - currentRank;
        setupDrawable();
        loadData(true);
    }

    private void setupDrawable() {
        // Both arrows are sized from the up arrow. setCompoundDrawables draws a drawable only
        // within bounds set on it, so setBounds below is required.
        int width = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumWidth();
        int height = getResources().getDrawable(R.drawable.quote_list_arrow_up).getMinimumHeight();
        // Down arrow for the profit ranking, up arrow for the loss ranking.
        Drawable drawable = getResources().getDrawable(currentRank == PROFIT_RANK ?
                R.drawable.quote_list_arrow_down : R.drawable.quote_list_arrow_up);
        drawable.setBounds(0, 0, width, height);
        mTvProfit.setCompoundDrawables(null, null, drawable, null);
    }

    private void showContent() {
        // With no rows the empty state shows with its text; otherwise the list shows.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showEmpty();
            mProgressWidget.setEmptyText("暂无数据", R.id.tv_empty_view);
        } else {
            mProgressWidget.showContent();
        }
    }

    private void showError() {
        // The full error page appears only when nothing is loaded. With rows already on screen
        // they stay visible and a toast reports the failure.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showError();
        } else {
            mProgressWidget.showContent();
            ToastUtil.getInstance().showToast("服务器开了点小差，请稍后再试");
        }
        // Also ends any running load-more, including when the failed request was a refresh.
        mSwipeRefreshLayout.finishLoadMore(false);
    }

    private void setRefreshed(boolean isSuccess) {
        // If mProgressWidget is null, no indicator is finished.
        if (mProgressWidget == null) {
            return;
        }
        RefreshLayout refreshLayout;
        // Finishes the layout that is currently visible; finishing the other one would leave the
        // visible spinner running.
        if (mProgressWidget.isEmptyViewDisplayed()) {
            refreshLayout = mSwipeRefreshLayoutEmptyView;
        } else {
            refreshLayout = mSwipeRefreshLayout;
        }
        refreshLayout.finishRefresh(isSuccess);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Stops delivery of a pending response, so its callbacks cannot update the views of a
        // destroyed activity.
        if (subscriber != null) subscriber.unsubscribe();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // The toolbar title comes from the plate type read in initIntent.
        setTitle(mPlateRankType.getName());
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener((v) -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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

    /**
     * Trace unit field used by the tracing calls in onCreate.
     */
    public NBSTraceUnit _nbs_trace;
}
