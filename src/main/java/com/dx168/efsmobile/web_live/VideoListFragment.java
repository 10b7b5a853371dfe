/*
 * Shows a paged video list that a presenter fills through the VideoListView callbacks.
 * Pull-to-refresh and load-more listeners forward to the presenter, and load-more passes the last
 * item's show time as the cursor. The error and content callbacks settle the refresh and load
 * indicators and switch the progress widget between progress, error, empty and content states. A
 * HomeEvent refresh posted on the Otto bus triggers a full load. Lifecycle overrides wrap the
 * super calls with monitoring calls.
 */
package com.dx168.efsmobile.web_live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.VideoInfo;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.web_live.presenter.VideoListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;

import java.util.List;

@NBSInstrumented
public class VideoListFragment extends BaseFragment implements VideoListView {
    public static final String TAG_REFRESH_DISABLE = "refreshDisable";
    public NBSTraceUnit _nbs_trace;
    /**
     * The list's last item supplies the load-more cursor, and its size picks the empty or content
     * state. onHitCountSuccess indexes into it by position.
     */
    private List<VideoInfo> mDatas ;
    private ProgressWidget progressWidget;
    private SmartRefreshLayout refreshLayout;
    private VideoListPresenter  mPresenter;
    /**
     * When true, initSmartRefreshLayout turns off pull-to-refresh but keeps the load-more
     * listener.
     */
    private boolean disableRefresh = false;


    public VideoListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment", container);

        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by the inflater.
        View inflate = inflater.inflate(R.layout.fragment_video_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment");

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initSmartRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is an empty string when there are no items. Otherwise it is the show
                // time of the last item; with three items, index 2 supplies it.
                String showTime = "";
                if (mDatas != null && mDatas.size() > 0) {
                    showTime = mDatas.get(mDatas.size() - 1).getShowTime();
                }
                mPresenter.loadMore(showTime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh();
                // Clearing the no-more-data flag lets load-more work again after an earlier
                // finishLoadMoreWithNoMoreData.
                refreshLayout.setNoMoreData(false);
            }
        });
        if (disableRefresh) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    private void initProgressWidget() {
        // The retry button in the progress widget re-runs a full load. The progress state stays
        // until showError or showContent swaps it.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.load();
            }
        });
        progressWidget.showProgress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Otto calls this for each NeedRefreshHomeEvent posted while the fragment is registered on the
     * bus.
     */
    @Subscribe
    public void onRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        mPresenter.load();
    }



    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());

        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment");

        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment");

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after the view is destroyed stops bus events from reaching a fragment
        // without views.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }





    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onLoadDataSuccess(List<VideoInfo> datas, boolean hasMore) {

    }

    @Override
    public void onHitCountSuccess(int hitCount, int position) {
        // Updates the item at position in place, so position must lie inside mDatas.
        mDatas.get(position).setHitCount(hitCount);

    }

    @Override
    public void showError(int type) {
        // Type 1 ends load-more without marking the end of data. Type 2 ends refresh and shows the
        // error state. Type 3 only ends refresh. Any other value does nothing.
        switch (type) {
            case 1:
                finishLoadMore(false);
                break;
            case 2:
                finishRefresh();
                progressWidget.showError();
                break;
            case 3:
                finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void showContent(int type) {
        // The type argument is not read; only the list size picks between the empty and content
        // states.
        if (mDatas.size() == 0) {
            progressWidget.showEmpty();
        } else {
            progressWidget.showContent();
        }
    }

    private void finishRefresh() {
        // The guard makes a call while not refreshing, or before refreshLayout exists, do nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(boolean isNoMoreData) {
        if (refreshLayout != null && refreshLayout.isLoading()) {
            // Passing true marks the end of data, which stops load-more until onRefresh clears the
            // flag. showError passes false.
            if (isNoMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragment tracing starts before super.onCreate, and fragmentOnCreateEnd closes it
        // afterwards.
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.web_live.VideoListFragment");
    }
}
