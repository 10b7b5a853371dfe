/*
 * Shows a list in a RecyclerView backed by mAdapter and drives its states through a
 * ProgressWidget: progress, content, error or empty, plus a load-more footer and a no-more label.
 * A subclass must assign mAdapter and presenter before onActivityCreated, which attaches the
 * adapter and calls presenter.onCreated. The presenter reports back through the IView callbacks,
 * each keyed by LoadType. Refresh results replace the list and close the parent's refresh
 * indicator, normal results replace it, and load-more results append.
 */
package com.nortevio.base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.R;
import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ProgressWidget;

import java.util.List;

public abstract class AbsRefreshFrag<T> extends AbsFrag implements IView<T> {

    protected RecyclerView rvMain;
    protected ProgressWidget progressWidget;
    protected LinearLayout llLoadMore;
    protected TextView tvNoMore;
    protected AbsRecyclerAdp<T> mAdapter;
    protected MessageType messageType;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_refresh_list;
    }

    /**
     * A layout override must keep these ids, since findViewById returns null for a missing id and
     * onActivityCreated dereferences rvMain and progressWidget.
     */
    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        rvMain = (RecyclerView) rootView.findViewById(R.id.rv_main);
        llLoadMore = (LinearLayout) rootView.findViewById(R.id.ll_load_more);
        tvNoMore = (TextView) rootView.findViewById(R.id.tv_no_more);
        progressWidget = (ProgressWidget) rootView.findViewById(R.id.progress_widget);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvMain.setNestedScrollingEnabled(false);
        rvMain.setAdapter(mAdapter);
        initProgressWidget();

        if (presenter != null) {
            presenter.onCreated();
        }
    }

    private void initProgressWidget() {
        // The refresh button inside the progress widget starts a pull-to-refresh load again.
        ViewUtils.setOnClickListener(progressWidget.findViewById(R.id.tv_refresh), v -> onRefresh());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {
        if(progressWidget != null) {
            progressWidget.showProgress();
        }
    }

    @Override
    public void showError(MessageType type, LoadType loadType) {
        // The switch has no default, and a null loadType throws; load-more errors only hide the
        // footer and keep the existing rows on screen.
        switch (loadType) {
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                showError();
                break;
            case TYPE_LOAD_NORMAL:
                showError();
                break;
            case TYPE_LOAD_MORE:
                hideMore();
                break;
        }
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {
        switch (loadType) {
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                showEmpty();
                break;
            case TYPE_LOAD_NORMAL:
                showEmpty();
                break;
            case TYPE_LOAD_MORE:
                hideMore();
                // An empty load-more page shows the no-more label, or the empty state if the list
                // has no rows.
                showNoMore();
                break;
        }
    }


    @Override
    public void showDatas(MessageType type, LoadType loadType, @NonNull List<T> data) {
        switch (loadType) {
            case TYPE_LOAD_REFRESH:
                if(progressWidget != null) {
                    progressWidget.showContent();
                }
                hideRefresh();
                if (mAdapter != null) {
                    // setItems clears the list again before appending, so data fully replaces the
                    // old rows.
                    mAdapter.clear(true);
                    mAdapter.setItems(data, true);
                }
                break;
            case TYPE_LOAD_NORMAL:
                if(progressWidget != null) {
                    progressWidget.showContent();
                }
                if (mAdapter != null) {
                    mAdapter.setItems(data, true);
                }
                break;
            case TYPE_LOAD_MORE:
                if (mAdapter != null) {
                    // Appends the page after the existing rows with one full rebind; an empty page
                    // adds nothing.
                    mAdapter.addItems(data, true, true);
                }
                break;
        }
    }

    @Override
    public void showData(MessageType type, LoadType loadType, @NonNull T model) {

    }

    public void onRefresh() {
        if (presenter != null) {
            presenter.loadPullToRefresh();
        }
    }

    public void onLoadMore() {
        // Returns early when there are no rows, no adapter or no presenter, so the first page must
        // come from a normal or refresh load.
        if (mAdapter == null || presenter == null || mAdapter.getItemCount() == 0) return;
        ViewUtils.setVisibility(tvNoMore, View.GONE);
        ViewUtils.setVisibility(llLoadMore, View.VISIBLE);
        // The presenter call runs 200 ms later through rootView and is dropped if rootView is
        // null; both loadMore overloads are called, one with the adapter's long key and one with
        // its tag.
        postDelayed(() -> {
            if (presenter != null) {
                presenter.loadMore(mAdapter.getLoadMoreLong());
                presenter.loadMore(mAdapter.getLoadMoreTag());
            }
        }, 200);
    }

    public void showError() {
        if(progressWidget != null) {
            progressWidget.showError();
        }
    }

    public void showEmpty() {
        if (progressWidget != null) {
            progressWidget.showEmpty();
            // With messageType null the widget shows its empty state and the text is not changed;
            // TYPE_NEWS, TYPE_POINT and TYPE_ANNOUNCEMENT each get their own message, and every
            // other type gets a generic one.
            if (messageType != null) {
                switch (messageType) {
                    case TYPE_NEWS:
                        progressWidget.setEmptyText("暂无动态", R.id.tv_empty_view);
                        break;
                    case TYPE_POINT:
                        progressWidget.setEmptyText("暂无观点", R.id.tv_empty_view);
                        break;
                    case TYPE_ANNOUNCEMENT:
                        progressWidget.setEmptyText("暂无公告", R.id.tv_empty_view);
                        break;
                    default:
                        progressWidget.setEmptyText("暂无数据", R.id.tv_empty_view);
                        break;
                }
            }
        }
    }

    public void hideMore() {
        ViewUtils.setVisibility(llLoadMore, View.GONE);
    }

    public void showNoMore() {
        // With no rows, the empty state replaces the list and the label stays hidden; with rows,
        // only the label is shown.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            if (progressWidget != null) {
                progressWidget.showEmpty();
            }
            ViewUtils.setVisibility(tvNoMore, View.GONE);
        } else {
            ViewUtils.setVisibility(tvNoMore, View.VISIBLE);
        }
    }
}
