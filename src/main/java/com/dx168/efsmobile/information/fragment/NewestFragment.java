/*
 * Lists research report news fetched from the info API in pages of 20, grouped under pinned date
 * headers, and opens the report detail when an item is tapped. requestData is the one load path,
 * used for the first display, pull-to-refresh, load-more, error retry and NeedRefreshHomeEvent,
 * and it shares the pageNo counter across all of them. updateLoadingState routes each result
 * either to the progress widget or to the refresh layout's finish calls. The adapter's quote
 * subscription follows visibility: it subscribes when resumed and visible, and unsubscribes on
 * pause or when hidden.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.information.adapter.NewestAdapter;
import com.dx168.efsmobile.information.pinnedheader.PinnedHeaderItemDecoration;
import com.dx168.efsmobile.information.pinnedheader.RecyclerExpandBaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewestFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    private Disposable disposable;
    private SmartRefreshLayout refreshLayout;
    private NewestAdapter newestAdapter;
    private ProgressWidget progressWidget;

    /**
     * 1-based page to request next; reset to 1 on refresh and incremented only after a non-empty
     * page.
     */
    private int pageNo = 1;

    public NewestFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment", container);
        // Registered so needRefresh gets bus events; onDestroyView unregisters.
        BusProvider.getInstance().register(this);
        View rootView = inflater.inflate(R.layout.fragment_newest, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        newestAdapter = new NewestAdapter();
        recyclerView.setAdapter(newestAdapter);
        // Each tap records an analytics event, then opens the report detail by the item's id.
        newestAdapter.setOnItemClickListener((v, data) -> {
            SensorsAnalyticsData.track(activity, "news_report_new_artzone");
            ReportDetailActivity.startReportDetail(v.getContext(), data.id);
        });
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        progressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier end-of-data mark so load-more works again after the list is
                // reloaded.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });

        progressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressWidget.showProgress();
                requestData(true);
            }
        }, R.id.tv_refresh);

        // Showing the spinner first makes updateLoadingState send the first result to the progress
        // widget rather than to the refresh layout.
        progressWidget.showProgress();
        requestData(true);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment");
        super.onResume();
        // Only a page visible to the user subscribes, so off-screen pages sharing the same
        // lifecycle do not; onPause uses the same check.
        if (getUserVisibleHint()) {
            if (null != newestAdapter) {
                newestAdapter.subscribeQuote();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (getUserVisibleHint()) {
            if (null != newestAdapter) {
                newestAdapter.unSubscribeQuote();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null if the hint arrives before onViewCreated; onResume then subscribes
        // instead.
        if (null != newestAdapter) {
            if (isVisibleToUser) {
                newestAdapter.subscribeQuote();
            } else {
                newestAdapter.unSubscribeQuote();
            }
        }
    }

    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the adapter and views are touched only there.
        disposable = ApiFactory.getInfoApi()
                .researchReportNews(20, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty page counts as empty and stops further paging.
                    boolean resultIsEmpty = result.data == null || result.data.isEmpty();
                    updateLoadingState(isRefresh, true, resultIsEmpty);
                    List<RecyclerExpandBaseAdapter.ExpandGroupItemEntity<String, NewsInfoBean>> datas = new ArrayList<>();
                    if (!resultIsEmpty) {
                        pageNo++;
                        // 按发布日期分组，相邻同日期的资讯归为一组
                        List<List<NewsInfoBean>> childList = new ArrayList<>();
                        // Only adjacent items with the same publishDate share a group, so dates A,
                        // A, B, A give three groups: [A, A], [B], [A].
                        int index = -1;
                        long preDataTime = 0;
                        for (NewsInfoBean data : result.data) {
                            if (data.publishDate == preDataTime) {
                                childList.get(index).add(data);
                            } else {
                                index++;
                                preDataTime = data.publishDate;
                                List<NewsInfoBean> tmp = new ArrayList<>();
                                tmp.add(data);
                                childList.add(tmp);
                            }
                        }
                        for (List<NewsInfoBean> childs : childList) {
                            RecyclerExpandBaseAdapter.ExpandGroupItemEntity<String, NewsInfoBean> itemEntity = new RecyclerExpandBaseAdapter.ExpandGroupItemEntity<>();
                            itemEntity.expand = true;
                            // The header text is the first child's getDate(), and every group
                            // starts expanded.
                            itemEntity.parent = childs.get(0).getDate();
                            itemEntity.childList = childs;
                            datas.add(itemEntity);
                        }

                    }
                    // A refresh replaces the whole list, while load-more appends, which for an
                    // empty page adds nothing.
                    if (isRefresh) {
                        newestAdapter.setData(datas);
                    } else {
                        newestAdapter.addData(datas);
                    }
                }, throwable -> {
                    // On failure the list data is left unchanged and only the loading state
                    // reports the error.
                    throwable.printStackTrace();
                    updateLoadingState(isRefresh, false, false);
                });
    }

    /**
     * While the spinner shows, the outcome picks error, empty or content. Otherwise a load-more
     * closes with no more data when empty, or with its success flag, and a refresh closes with its
     * success flag and then shows empty or content. For example, a failed load-more is not empty,
     * so it ends with finishLoadMore(false).
     */
    private void updateLoadingState(boolean finishRefresh, boolean isSuccess, boolean isEmpty) {
        if (progressWidget.isProgressDisplayed()) {
            if (!isSuccess) {
                progressWidget.showError();
            } else if (isEmpty) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        } else {
            if (!finishRefresh) {
                if (isEmpty) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(isSuccess);
                }
            } else {
                refreshLayout.finishRefresh(isSuccess);
                if (isEmpty) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Disposing the pending request stops its callbacks from touching views after they are
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.NewestFragment");
    }

}
