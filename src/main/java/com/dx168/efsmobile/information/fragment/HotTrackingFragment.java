/*
 * stepAllViews sets up the adapter, the refresh switch and the refresh, load-more and retry
 * listeners, then creates the presenter and loads. Results either append a load-more page or
 * replace the list. The loading and error callbacks change the progress widget only while the list
 * is empty, so existing items stay visible during a refresh or paging. hideLoading ends both
 * refresh indicators.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.HotTrackingAdapter;
import com.dx168.efsmobile.information.presenter.HotTrackingPresenter;
import com.dx168.efsmobile.information.view.IHotTrackingView;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.data.information.HotTrack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import butterknife.BindView;

/**
 * 主题热点: the hot-tracking topics, 15 a page, with pull to refresh and load more. The
 * "not_refresh" argument turns pull to refresh off (the home page's short tab).
 */
public class HotTrackingFragment extends BaseFragment implements IHotTrackingView {
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.recycler_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    private HotTrackingPresenter presenter;
    private HotTrackingAdapter adapter;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_hot_tracking;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        adapter = new HotTrackingAdapter(getContext());
        // Passes HotTrackingAdapter.ZX_TOPIC to the adapter as its sensor source key.
        adapter.setSensorFromKey(HotTrackingAdapter.ZX_TOPIC);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        // With no arguments, or no "not_refresh" entry, pull to refresh stays enabled.
        boolean notRefresh = getArguments() != null && getArguments().getBoolean("not_refresh", false);
        swipeRefreshLayout.setEnableRefresh(!notRefresh);
        // These lambdas read the presenter field when they run, so assigning it later in this
        // method still works.
        swipeRefreshLayout.setOnRefreshListener(layout -> presenter.refresh());
        swipeRefreshLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
        // The refresh button inside the progress widget repeats the initial load.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> presenter.loadData());
        presenter = new HotTrackingPresenter(this);
        presenter.loadData();
    }

    @Override
    public void onGetHotTrackInfoSuccess(List<HotTrack> data, LoadType loadType) {
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            // An empty or null load-more page marks the end, and SmartRefreshLayout stops offering
            // load more.
            if (data == null || data.isEmpty()) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addDatas(data);
            }
            return;
        }
        // Any result that is not load more clears the no-more flag, so paging can resume after a
        // refresh.
        swipeRefreshLayout.setNoMoreData(false);
        adapter.setDatas(data);
        // An empty first page or refresh shows the empty state instead of the list.
        if (data == null || data.isEmpty()) {
            progressWidget.showEmpty();
        } else {
            progressWidget.showContent();
        }
    }

    /**
     * A failed first load shows the error view; a failed refresh or load more keeps the list.
     */
    @Override
    public void showError() {
        // An empty adapter means nothing is on screen yet, so only then is the full error view
        // shown.
        if (adapter.getItemCount() == 0) {
            progressWidget.showError();
        }
    }

    @Override
    public void hideLoading() {
        // Both are finished because this callback does not say which of the two was running.
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        // Only the first load shows the full-screen progress; refresh and load more rely on the
        // layout's own indicators.
        if (adapter.getItemCount() == 0) {
            progressWidget.showProgress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }
}
