/*
 * Shows a paged list of institution rankings under a header row, with a tappable search area above
 * it. onViewCreated builds the adapter, wires pull-to-refresh, load-more and error-retry to
 * requestData, then starts the first load with the progress widget showing. requestData fetches 20
 * items per page off the main thread and passes the result to the adapter and to
 * updateLoadingState, which reports through the progress widget or the refresh layout depending on
 * whether the progress widget is still displayed. pageNo is shared state across these calls, and
 * an event-bus refresh event reloads from page 1.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.information.MechanismActivity;
import com.dx168.efsmobile.information.MechanismSearchActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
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

import org.jetbrains.annotations.NotNull;

/**
 * 研报资讯-机构排名
 */
@NBSInstrumented
public class RankingFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * 1-based number of the next page to request; a refresh resets it to 1 and only a non-empty
     * response advances it, so a failed or empty page is asked for again with the same number.
     */
    private int pageNo = 1;
    /**
     * Holds the subscription of the latest requestData call so onDestroyView can cancel it.
     */
    private Disposable disposable;
    private ProgressWidget progressWidget;
    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerViewAdapter<NewsInfoBean> viewAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.RankingFragment", container);
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.RankingFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.layout);
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_red_round1);
        if (drawable != null) {
            // Drawables loaded from one resource share state, so wrapping and mutating first keeps
            // the gray tint on this copy instead of recoloring the icon wherever else it is used.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(
                    ContextCompat.getColor(view.getContext(), R.color.text_home_gray_alpha10)));
            layout.setBackground(drawable);
        }
        layout.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MechanismSearchActivity.class);
            startActivity(intent);
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        viewAdapter = new BaseRecyclerViewAdapter<NewsInfoBean>(R.layout.item_ranking) {
            @NotNull
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Position 0 is always type 100 (see getItemViewType), so it gets the header
                // layout; every other position falls through to the item_ranking holder.
                if (viewType == 100) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_ranking, parent, false);
                    return new BaseViewHolder(view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 100 : 200;
            }

            @Override
            protected void convert(BaseViewHolder holder, NewsInfoBean item) {
                // Position 0 is backed by the null placeholder added in requestData, so binding it
                // would dereference null; only real rows are filled.
                if (holder.getLayoutPosition() > 0) {
                    holder.setText(R.id.tv_name, item.orgName);
                    holder.setText(R.id.tv_content, item.title);
                    holder.setText(R.id.tv_count, String.valueOf(item.newsTotal));
                }
            }
        };
        recyclerView.setAdapter(viewAdapter);
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Clicks on the header are ignored; for position n the item is the (n-1)th server
            // entry because of the placeholder.
            if (position > 0) {
                SensorsAnalyticsData.track(getActivity(), "news_report_org_orgzone");
                NewsInfoBean newsInfoBean = adapter.getItem(position);
                MechanismActivity.startMechanism(view1.getContext(), newsInfoBean.orgName);
            }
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
                // Clears the flag set by finishLoadMoreWithNoMoreData, so after reaching the end
                // once, a pull-to-refresh makes load-more work again.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });

        // Showing progress before retrying sends the result through the progress-widget branch of
        // updateLoadingState.
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            requestData(true);
        }, R.id.tv_refresh);

        // The first result is reported through the progress widget, not the refresh layout,
        // because progress is shown before the request.
        progressWidget.showProgress();
        requestData(true);
    }

    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        requestData(true);
    }

    /**
     * true reloads page 1 and replaces the adapter data; false appends the page at pageNo.
     * Example: the first load asks page 1 and moves pageNo to 2, the next load-more asks page 2
     * and moves it to 3, and a refresh sends it back to 1.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        // On failure, success false and empty false are reported and pageNo is left unchanged.
        disposable = ApiFactory.getInfoApi()
                .researchReportRank(20, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty list still counts as a success, which selects the empty view
                    // or the no-more-data footer.
                    boolean isEmpty = result.data == null || ((List) result.data).isEmpty();
                    updateLoadingState(isRefresh, true, isEmpty);
                    if (isRefresh) {
                        List datas = (List) result.data;
                        if (!isEmpty) {
                            // Slot 0 holds no data; it stands in for the header row.
                            datas = new ArrayList(datas);
                            datas.add(0, null);
                        }
                        // An empty first page is set without the placeholder, so no header row
                        // appears.
                        viewAdapter.setDatas(datas);
                    } else {
                        // Appended pages get no placeholder; only the first page carries the
                        // header slot.
                        viewAdapter.refreshMore((List) result.data);
                    }
                    if (!isEmpty) {
                        pageNo++;
                    }
                }, throwable -> updateLoadingState(isRefresh, false, false));
    }

    private void updateLoadingState(boolean isRefresh, boolean isRequestSuccess,
                                    boolean isEmpty) {
        // The widget is displayed only for the first load and error-view retries; those results
        // map straight to error, empty or content.
        if (progressWidget.isProgressDisplayed()) {
            if (!isRequestSuccess) {
                progressWidget.showError();
                return;
            }
            if (isEmpty) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        } else {
            if (isRefresh) {
                // On failure isEmpty is false, so the current list stays visible after the refresh
                // animation ends.
                refreshLayout.finishRefresh(isRequestSuccess);
                if (isEmpty) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
            } else {
                // An empty load-more page ends paging with the no-more-data footer; a failure
                // arrives with isEmpty false and only reports an unsuccessful load.
                if (isEmpty) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(isRequestSuccess);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; the dispose below stops a pending response from
        // reaching this fragment after its view is gone.
        BusProvider.getInstance().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket super.onCreate; the other lifecycle overrides below follow the
        // same begin, super, end order.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.RankingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.RankingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dx168.efsmobile.information.fragment.RankingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.RankingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
