/*
 * Shows a paged list of videos in a RecyclerView with pull-to-refresh and load-more, driven by a
 * presenter that calls back through VideoListView. onViewCreated wires the views, registers on the
 * event bus and triggers the first load. A refresh replaces mDatas and the adapter list, while
 * load-more appends and uses the show time of the last item as the paging cursor. The progress
 * widget covers the first-load, error and empty states, and its retry view reloads. Playback
 * belongs to the shared VideoPlayerManager singleton, which is paused when the fragment is hidden,
 * made invisible or paused, and destroyed with it.
 */
package com.dx168.efsmobile.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.VideoInfo;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.live.adapter.VideoListAdapter;
import com.dx168.efsmobile.live.presenter.VideoListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

@NBSInstrumented
public class VideoListFragment extends BaseFragment implements VideoListView {
    /**
     * Argument key. When it is true in the fragment arguments, pull-to-refresh is turned off while
     * load-more stays enabled.
     */
    public static final String TAG_REFRESH_DISABLE = "refreshDisable";
    public NBSTraceUnit _nbs_trace;
    private VideoListPresenter mPresenter;
    private VideoListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;
    /**
     * Fragment-side copy of the list, used for the paging cursor, hit-count positions and the
     * empty check. It is replaced on refresh and appended on load-more.
     */
    private List<VideoInfo> mDatas;
    private boolean disableRefresh = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.live.VideoListFragment",
                container);
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.live.VideoListFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so bus events such as a home refresh
        // reach the fragment only while it has a view.
        BusProvider.getInstance().register(this);

        if (getArguments() != null) {
            // Missing arguments leave refresh enabled, since the default is false.
            disableRefresh = getArguments().getBoolean(TAG_REFRESH_DISABLE, false);
        }

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.video_list_recycler_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        progressWidget = (ProgressWidget) view.findViewById(R.id.video_list_progressWidget);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new VideoListAdapter(getContext());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(activity,
                0, 1, getResources().getColor(R.color.color_info_divider)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);

        mPresenter = new VideoListPresenter(this);
        // Starts empty so load-more and showContent work before any result arrives.
        mDatas = new ArrayList<>();

        initSmartRefreshLayout();
        initProgressWidget();
        initListeners();

        // First load; the progress widget is already showing progress because initProgressWidget
        // ran before it.
        mPresenter.load();
    }


    private void initSmartRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The cursor is empty when nothing has been loaded yet. Otherwise it is the last
                // item's show time; for example, a list ending with time T passes T to loadMore.
                String time = "";
                if (mDatas != null && mDatas.size() > 0) {
                    time = mDatas.get(mDatas.size() - 1).getShowTime();
                }
                mPresenter.loadMore(time);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh();
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        if (disableRefresh) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    private void initProgressWidget() {
        progressWidget.findViewById(R.id.tv_refresh)
                .setOnClickListener(view -> mPresenter.load());
        progressWidget.showProgress();
    }

    private void initListeners() {
        mAdapter.setOnPreviewPlayBtnClickListener(position -> {
            // The adapter position indexes mDatas, so the two lists must stay in the same order.
            // The result returns with that position to onHitCountSuccess.
            mPresenter.hitCount(mDatas.get(position).getId(), position);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses only a player that exists and is playing, once the page becomes invisible to the
        // user.
        if (!isVisibleToUser && VideoPlayerManager.getInstance().getVideoPlayer() != null) {
            if (VideoPlayerManager.getInstance().getVideoPlayer().isPlaying()) {
                VideoPlayerManager.getInstance().onPause(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Same pause rule as setUserVisibleHint, applied when the fragment is hidden.
        if (hidden && VideoPlayerManager.getInstance().getVideoPlayer() != null) {
            if (VideoPlayerManager.getInstance().getVideoPlayer().isPlaying()) {
                VideoPlayerManager.getInstance().onPause(true);
            }
        }
    }

    @Subscribe
    public void onRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        // A home refresh event reloads with load rather than refresh.
        mPresenter.load();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The shared player is paused unconditionally, whether or not it is playing.
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.live.VideoListFragment");
        super.onResume();
        VideoPlayerManager.getInstance().onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.live.VideoListFragment");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Destroys the shared player before the fragment's own teardown.
        VideoPlayerManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        VideoPlayerManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLoadDataSuccess(List<VideoInfo> videoInfos, boolean isRefresh) {
        if (isRefresh) {
            // mDatas becomes the presenter's list object itself, and later appends modify that
            // same list.
            mDatas = videoInfos;
            mAdapter.setDatas(mDatas);
            finishRefresh();
        } else {
            // An empty load-more page marks the end. For example, 0 items leaves mDatas unchanged
            // and ends with finishLoadMoreWithNoMoreData.
            boolean noMoreData = videoInfos.isEmpty();
            if (!noMoreData) {
                mDatas.addAll(videoInfos);
                mAdapter.setMore(videoInfos);
            }
            finishLoadMore(noMoreData);
        }
    }

    @Override
    public void onHitCountSuccess(int hitCount, int position) {
        // Updates the stored item and redraws only that row, passing a payload so the row can
        // update in part.
        mDatas.get(position).setHitCount(hitCount);
        mAdapter.notifyItemChanged(position, "payload");
    }

    @Override
    public void showError(int errorType) {
        // Type 1 ends a load-more without marking the end, type 2 ends a refresh and shows the
        // error view, and type 3 only ends a refresh. Any other value is ignored.
        switch (errorType) {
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
        }
    }

    @Override
    public void showContent(int size) {
        // The choice is made from mDatas rather than the size argument, so an empty list shows the
        // empty view.
        if (mDatas.size() == 0) {
            progressWidget.showEmpty();
        } else {
            progressWidget.showContent();
        }
    }

    private void finishRefresh() {
        // Only ends a refresh that is actually running, so a call after the initial load, when no
        // pull gesture is in progress, has no effect.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(boolean noMoreData) {
        // Only acts while a load-more is running. The noMoreData flag picks between closing
        // normally and closing with the end-of-data state.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragment tracing starts before super.onCreate and is closed by fragmentOnCreateEnd.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.live.VideoListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.live.VideoListFragment");
    }
}
