/*
 * Embeddable version of the stock event list: the same paged fetch, refresh and load-more handling
 * and empty or error states as the activity, hosted in a fragment. onCreateView binds the views,
 * registers on the event bus and reads the optional background color and refresh-disable flag from
 * the arguments; onViewCreated then calls initView, which builds the adapter and starts the first
 * load. queryData, showContent and the finish helpers cooperate through the shared subscription
 * and the refresh layout's state. A bus refresh event reloads the first page, and onDestroyView
 * cancels the request, clears the bindings and unregisters from the bus.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.FocusResult;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.information.adapter.StockEmergencyAdapter;
import com.dx168.efsmobile.utils.Server;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StockEmergencyFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind; calling unbind nulls the three view fields below.
     */
    private Unbinder unbinder;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private StockEmergencyAdapter emergencyAdapter;
    private Subscription subscribe;
    /**
     * Argument key; when true, pull-to-refresh is switched off while load-more stays enabled.
     * newInstance stores only the color, so this flag stays false unless a caller adds it to the
     * arguments.
     */
    public static final String NOT_REFRESH = "not_refresh";
    private static final String COLOR = "color";
    private boolean disableRefresh = false;
    /**
     * Background color for the list; 0 leaves the recycler's background unchanged.
     */
    private int bgColor;

    public static StockEmergencyFragment newInstance(int bgColor) {
        StockEmergencyFragment fragment = new StockEmergencyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COLOR, bgColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the full-screen activity, not another instance of this fragment.
     */
    public static void startStockPage(Context context) {
        Intent intent = new Intent(context, StockEmergencyActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stockemergency, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so bus events reach the fragment only while its
        // view exists.
        BusProvider.getInstance().register(this);

        // Arguments are read here so disableRefresh and bgColor are set before onViewCreated calls
        // initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            disableRefresh = bundle.getBoolean(NOT_REFRESH, false);
            bgColor = bundle.getInt(COLOR, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (bgColor != 0){
            recyclerView.setBackgroundColor(bgColor);
        }
        emergencyAdapter = new StockEmergencyAdapter(false);
        emergencyAdapter.setSensorFromKey("zx_gsjb_click");
        recyclerView.setAdapter(emergencyAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                queryData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting no-more-data re-enables load-more after the list had reached its end.
                refreshlayout.setNoMoreData(false);
                queryData(true);
            }
        });
        if (disableRefresh) {
            refreshLayout.setEnableRefresh(false);
        }
        initProgressWidget();
    }

    private void initProgressWidget() {
        // The first page is requested at once; a tap on the error view's refresh button shows the
        // spinner and repeats that request.
        queryData(true);
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            queryData(true);
        }, R.id.tv_refresh);
    }

    private void queryData(final boolean isRefresh) {
        // Only one request stays active, so a late response from a cancelled call cannot overwrite
        // newer rows.
        unSubscribed();
        int itemCount = emergencyAdapter.getItemCount();
        Observable<FocusResult<List<StockEventBean>>> observable;
        // Load-more pages from the last loaded item: with 15 rows, index 14 supplies topFlag and
        // showTime as the cursor. An empty adapter falls back to the first-page request with null
        // cursor values.
        if (!isRefresh && itemCount != 0) {
            // load the next page starting after the last loaded item
            StockEventBean item = emergencyAdapter.getItem(itemCount - 1);
            observable = ApiFactory.getInfoApi().getStockReportMore(item.topFlag, Server.VARIANT.serverId, 0, item.showTime);
        } else {
            observable = ApiFactory.getInfoApi().getStockReportMore(null, Server.VARIANT.serverId, null, null);
        }
        // Fetches on the io scheduler and delivers on the main thread; a failure is passed on as a
        // null list and takes the same path as an empty page.
        subscribe = observable.map(new Func1<FocusResult<List<StockEventBean>>, List<StockEventBean>>() {
            @Override
            public List<StockEventBean> call(FocusResult<List<StockEventBean>> listFocusResult) {
                // Missing data is mapped to an empty list so showContent never receives null from
                // a successful response.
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
        // Empty or failed result: stop the active indicator, marking load-more as finished for
        // good, and show the empty state only when nothing is loaded yet.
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
        // Refresh replaces the rows; load-more appends them and closes the footer normally so more
        // pages can follow.
        if (isRefresh) {
            finishRefresh();
            emergencyAdapter.setNewData(list);
        } else {
            finishLoadmore(false);
            emergencyAdapter.addData(list);
        }
    }

    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        refreshLayout.setNoMoreData(false);
        queryData(true);
    }

    private void finishRefresh() {
        // The guard turns this into a no-op for loads not started by a pull gesture, such as the
        // initial load or a bus event.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadmore(boolean noMoreData) {
        // Acts only while load-more is running; true moves the footer to its no-more-data state.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops showContent from running later against the view fields
        // that unbind sets to null.
        unSubscribed();
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }
}
