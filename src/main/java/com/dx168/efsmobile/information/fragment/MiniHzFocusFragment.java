/*
 * Shows a pull-to-refresh list of interest articles plus banner items, with loading done by an
 * InterestPresenter that reports back through the InterestView callbacks renderArticleDatas,
 * renderSpecialData and showError. onViewCreated builds the views, creates the presenter and
 * starts a forced first load. Pull-to-refresh, the error view's retry button and
 * NeedRefreshHomeEvent on the bus all repeat that forced load, while load-more asks the presenter
 * for a non-forced page that is appended. The bus registration and view binding made in
 * onCreateView are released in onDestroyView, together with the presenter.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.information.adapter.InterestAdapter;
import com.dx168.efsmobile.information.presenter.InterestPresenter;
import com.dx168.efsmobile.information.view.InterestView;
import com.dx168.efsmobile.quote.Event;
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

@NBSInstrumented
public class MiniHzFocusFragment extends BaseFragment implements InterestView {

    /**
     * Fragment argument key that gates pull-to-refresh; when the arguments or the key are absent,
     * refresh stays enabled.
     */
    public static final String TAG_REFRESH_ENABLE = "refreshFlag";
    /** 最低刷新间隔 5分钟 */
    private final static long RELOAD_INTERVAL = 5 * 60 * 1000;

    public NBSTraceUnit _nbs_trace;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and set back to null by unbind,
     * which is why the view callbacks check refreshLayout for null.
     */
    @BindView(R.id.swipe_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.progress_widget) ProgressWidget progressWidget;
    @BindView(R.id.rc_instrest) RecyclerView rcInstrest;

    private Unbinder unbinder;
    private InterestPresenter interestPresenter;
    private InterestAdapter interestAdapter;
    private boolean playWhenOnResume;
    /**
     * Wall-clock time in milliseconds of the last forced load, set on first load, on
     * pull-to-refresh and on NeedRefreshHomeEvent.
     */
    private long preLoadTimestamp;
    /** 是否允许刷新 */
    private boolean enableRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment", container);
        View rootView = inflater.inflate(R.layout.fragment_hzfocus_mini, container, false);
        // Binding must come before onViewCreated, because initView there reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration lets needRefresh receive bus events; onDestroyView unregisters, so each
        // created view registers once.
        BusProvider.getInstance().register(this);
        // Read here, before onViewCreated calls initRefreshLayout, so setEnableRefresh sees the
        // final value.
        if (getArguments() != null) {
            enableRefresh = getArguments().getBoolean(TAG_REFRESH_ENABLE, true);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment");
        super.onResume();
        isVideoPlayerNotNull();
        if (!playWhenOnResume && isVideoPlayerNotNull()) {
            playWhenOnResume = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment");
    }

    private boolean isVideoPlayerNotNull() {
        return interestAdapter != null && interestAdapter.getVideoBannerHolder() != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            isVideoPlayerPlaying();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            isVideoPlayerPlaying();
        }
    }

    /**
     * Tears down in reverse of setup: leave the bus, clear the bound views, then stop the
     * presenter so later callbacks find null views and return early.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (interestPresenter != null) {
            interestPresenter.onDestroy();
        }
    }

    /**
     * Order matters: initView creates the adapter that presenter callbacks write into, and
     * initPresenter must run before loadInterestList or the null check there skips the load.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initPresenter();
        loadInterestList();
        preLoadTimestamp = System.currentTimeMillis();
    }

    private void initView() {
        initRefreshLayout();
        initInterest();
        initProgressWidget();
    }

    private void initInterest() {
        // Adapter gets the child fragment manager and an activity context; a MAJOR_BANNER entry
        // with a placeholder object is added before any data arrives, and renderSpecialData later
        // adds or removes banners by type.
        interestAdapter = new InterestAdapter(activity);
        interestAdapter.setFragmentManager(getChildFragmentManager());
        interestAdapter.setSensorFromKey("cnxh");
        interestAdapter.addBanner(InterestAdapter.SpecialType.MAJOR_BANNER, new Object());
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcInstrest.setLayoutManager(manager);
        rcInstrest.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.common_divider_line)));
        rcInstrest.setAdapter(interestAdapter);
        rcInstrest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                manager.findFirstVisibleItemPosition();
                manager.findLastVisibleItemPosition();
                interestAdapter.getVideoPosition();
                isVideoPlayerPlaying();
            }
        });
    }

    /**
     * Retry button inside the progress widget's error view: shows the spinner again and repeats
     * the forced article load plus the special-data load.
     */
    private void initProgressWidget() {
        progressWidget.findViewById(R.id.tv_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressWidget.showProgress();
                        if (interestPresenter != null) {
                            interestPresenter.loadArticles(true);//加载资讯列表，强制刷新
                            interestPresenter.loadSpecialDatas();//加载特殊返回
                        }
                    }
                });
    }

    /**
     * Load-more requests a non-forced page, which renderArticleDatas appends. Refresh forces a
     * reload and closes the header after 1000 ms whether or not data has returned;
     * renderArticleDatas also closes it if it is still refreshing when data lands.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (interestPresenter != null) {
                    interestPresenter.loadArticles(false);//加载更多，非强制刷新
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadInterestList();
                refreshLayout.finishRefresh(1000);
                preLoadTimestamp = System.currentTimeMillis();
                // Other bus subscribers learn that this list was refreshed.
                BusProvider.getInstance().post(new Event.MiniHzRefreshEvent());// 通知刷新
            }
        });
        // Applied after the listener is set; the flag comes from the arguments read in
        // onCreateView.
        refreshLayout.setEnableRefresh(enableRefresh);
    }

    /**
     * Same forced reload as a pull-to-refresh, triggered from the bus without a user gesture.
     */
    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        loadInterestList();
        refreshLayout.finishRefresh(1000);
        // 通知刷新
        BusProvider.getInstance().post(new Event.MiniHzRefreshEvent());
        preLoadTimestamp = System.currentTimeMillis();
    }

    /**
     * The presenter keeps this fragment as its view; onCreate runs before any load call.
     */
    private void initPresenter() {
        interestPresenter = new InterestPresenter(this);
        interestPresenter.onCreate();
    }

    /** 加载资讯列表，强制刷新 */
    private void loadInterestList() {
        // The presenter is null until onViewCreated has run initPresenter, so early calls do
        // nothing.
        if (interestPresenter != null) {
            interestPresenter.loadArticles(true);
            interestPresenter.loadSpecialDatas();
        }
    }

    /**
     * A failed load-more is closed with a failure state; the full-page error view replaces the
     * list only when the adapter holds no items, so existing content stays visible.
     */
    @Override
    public void showError() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore(false);
        }
        if (interestAdapter != null && interestAdapter.getItemCount() == 0) {
            progressWidget.showError();
        }
    }

    /**
     * forceRefresh replaces the adapter data, otherwise the page is appended. A page of fewer than
     * 15 items marks no more data: 15 items keep load-more on, 14 or an empty page turn it off.
     * Empty or content state changes only on a forced load, so an appended page never hides the
     * list.
     */
    @Override
    public void renderArticleDatas(boolean forceRefresh, List<InformationCommonBean> interestBeanList) {
        // The adapter or bound views may already be gone when a late presenter callback arrives
        // after the view is destroyed.
        if (interestAdapter == null) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        // A null page is treated as empty, so a forced load with null clears the list and shows
        // the empty state.
        if (interestBeanList == null) {
            interestBeanList = new ArrayList<>();
        }
        if (forceRefresh) {
            interestAdapter.setData(interestBeanList);
        } else {
            interestAdapter.addData(interestBeanList);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        //加载判断，判断是否满15个，不够则没有更多
        refreshLayout.setNoMoreData(interestBeanList.size() < 15);
        if (forceRefresh) {
            if (interestAdapter.getItemCount() == 0) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        }
    }

    /**
     * A null payload removes the banner of that type; any other payload is passed to addBanner for
     * that type.
     */
    @Override
    public void renderSpecialData(InterestAdapter.SpecialType specialType, Object data) {
        if (interestAdapter == null) {
            return;
        }
        if (data == null) {
            interestAdapter.removeBanner(specialType);
        } else {
            interestAdapter.addBanner(specialType, data);
        }
    }

    private boolean isVideoPlayerPlaying() {
        return false;
    }

    /**
     * The onCreate, onPause and onStart overrides wrap the lifecycle call in instrumentation
     * session hooks and add no behaviour of their own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.MiniHzFocusFragment");
    }
}
