/*
 * Shows a full-screen, paged list of stock event items fetched from the info API, with
 * pull-to-refresh, load-more and a progress widget for loading, empty and error states. onCreate
 * sets the status bar, then initView wires the adapter and refresh listeners and starts the first
 * load through initProgressWidget. Every load goes through queryData, which cancels any request
 * still running, chooses a first-page or next-page call, and passes the result or failure to
 * showContent on the main thread. The subscribe field is shared by queryData, unSubscribed and
 * onDestroy, so at most one request is live at a time.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.FocusResult;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.StockEmergencyAdapter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as the click listener for the close button registered in initView.
 */
public class StockEmergencyActivity extends BaseActivity implements View.OnClickListener {

    private ProgressWidget progressWidget;
    private SmartRefreshLayout refreshLayout;
    private StockEmergencyAdapter emergencyAdapter;
    /**
     * Handle of the request in flight; it is replaced on each queryData call and cancelled before
     * the next one or on destroy.
     */
    private Subscription subscribe;

    public static void startStockPage(Context context) {
        Intent intent = new Intent(context, StockEmergencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_emergency);

        int commonBack = 0;
        Boolean needSetDark = false;
        if (Variant.needHideBottomTab()) {
            commonBack = getResources().getColor(R.color.color_info_commonBack);
            needSetDark = true;
        }
        setStatusBarColor(commonBack, needSetDark);
        initView();
        SensorsAnalyticsData.track(this,"zx_gsjb_page");
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        emergencyAdapter = new StockEmergencyAdapter(true);
        emergencyAdapter.setSensorFromKey("zx_gsjb_click");
        recyclerView.setAdapter(emergencyAdapter);
        findViewById(R.id.iv_close).setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                queryData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the no-more-data flag lets load-more fire again once a refresh follows
                // a list that had been exhausted.
                refreshlayout.setNoMoreData(false);
                queryData(true);
            }
        });
        initProgressWidget();
    }

    private void initProgressWidget() {
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);
        // The first page is requested before the retry listener is attached; a retry on the error
        // view shows the spinner again and repeats the first-page request.
        queryData(true);
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            queryData(true);
        }, R.id.tv_refresh);
    }

    private void queryData(final boolean isRefresh) {
        // Cancelling first means a slower earlier response cannot arrive after this one and mix
        // refresh and load-more results.
        unSubscribed();
        int itemCount = emergencyAdapter.getItemCount();
        Observable<FocusResult<List<StockEventBean>>> observable;
        // A load-more with an empty adapter falls back to the first-page request. Example: with 20
        // rows loaded, load-more reads the item at index 19 and sends its topFlag and showTime as
        // the cursor; with 0 rows all optional parameters go as null, the same as a refresh.
        if (!isRefresh && itemCount != 0) {
            // load the next page starting after the last loaded item
            StockEventBean item = emergencyAdapter.getItem(itemCount - 1);
            observable = ApiFactory.getInfoApi().getStockReportMore(item.topFlag, Server.VARIANT.serverId, 0, item.showTime);
        } else {
            observable = ApiFactory.getInfoApi().getStockReportMore(null, Server.VARIANT.serverId, null, null);
        }
        // The network call runs on the io scheduler and results are delivered on the main thread;
        // an error is passed on as a null list, which showContent handles like an empty page.
        subscribe = observable.map(new Func1<FocusResult<List<StockEventBean>>, List<StockEventBean>>() {
            @Override
            public List<StockEventBean> call(FocusResult<List<StockEventBean>> listFocusResult) {
                // A response without data becomes an empty list, so showContent takes its empty
                // branch instead of receiving null from a successful call.
                if (listFocusResult.data == null) {
                    return new ArrayList<>();
                }
                return listFocusResult.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> showContent(isRefresh, list), throwable -> showContent(isRefresh, null));
    }

    private void unSubscribed() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    private void showContent(boolean isRefresh, List<StockEventBean> list) {
        // Empty or failed result: stop whichever indicator is running, marking load-more as
        // exhausted, then show the empty state only if no rows are loaded, otherwise keep the
        // existing rows visible.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                finishRefresh();
            } else {
                finishLoadmore(true);
            }
            if (emergencyAdapter.getItemCount() == 0) {
                progressWidget.showEmpty();
                emergencyAdapter.clearData();
            } else {
                progressWidget.showContent();
            }
            return;
        }
        progressWidget.showContent();
        // A non-empty refresh replaces all rows; a non-empty load-more page is appended, and its
        // last row becomes the cursor for the next page.
        if (isRefresh) {
            finishRefresh();
            emergencyAdapter.setNewData(list);
        } else {
            finishLoadmore(false);
            emergencyAdapter.addData(list);
        }
    }

    private void finishRefresh() {
        // Guarded by isRefreshing because queryData(true) also runs for the initial load and the
        // error-view retry, when no pull gesture is active.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadmore(boolean noMoreData) {
        // Acts only while a load-more is running; with noMoreData true the footer moves to its end
        // state until onRefresh clears the flag.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops showContent from touching views after the activity is destroyed.
        unSubscribed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            SensorsAnalyticsData.track(this,"zx_gsjb_page_close");
            finish();
        }
    }
}
