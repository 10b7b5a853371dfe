/*
 * Shows a paged list of research reports for the user's watched stocks, with pull-to-refresh,
 * load-more and a retry button on the error view. Every load goes through requestData: a fresh
 * load resets pageNo to 1 and replaces the list, while load-more appends to it, and pageNo
 * advances only when a page returns items. Without a logged-in user, the locally stored watch list
 * is sent as JSON alongside the empty username. updateLoadingState picks between the full-screen
 * progress widget states and the refresh layout's finish calls. Opened reports are remembered in
 * shared preferences by id, and their titles are shown selected.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.Server;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CustomReportFragment extends BaseFragment {
    /**
     * Preference file for read state: each key is a report id written as a decimal string, and its
     * value is true once the report has been opened.
     */
    private static final String SP_NAME = "CustomReport";
    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomReportFragment", container);
        // Registering here pairs with the unregister in onDestroyView, so needRefresh is only
        // delivered while the view exists.
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_custom_report, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CustomReportFragment");
        return view;
    }

    /**
     * Holds only the most recent request; each requestData call overwrites it, and onDestroyView
     * disposes whatever it holds then.
     */
    private Disposable disposable;
    private BaseRecyclerViewAdapter<NewsCustomBean> viewAdapter;
    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;

    /**
     * The next page to request, counting from 1. A refresh sets it back to 1, and it goes up by
     * one after each non-empty page.
     */
    private int pageNo = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        // Binds one report row: stock name, source, the date part of the publish time, and the
        // title marked selected if the report was read.
        viewAdapter = new BaseRecyclerViewAdapter<NewsCustomBean>(R.layout.item_custom_report) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, NewsCustomBean item) {
                baseViewHolder.setText(R.id.tv_name, item.stockName);
                baseViewHolder.setText(R.id.tv_source, item.source);

                String time = DateUtil.formatTime(item.publishTime);
                // Show only the date part
                baseViewHolder.setText(R.id.tv_time, time.contains(" ") ? time.split(" ")[0] : time);
                TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
                tvTitle.setText(item.title);
                // Read reports are marked as selected
                tvTitle.setSelected(SharedPreferenceUtil.getBoolean(tvTitle.getContext(), SP_NAME, Long.toString(item.id), false));
            }
        };
        recyclerView.setAdapter(viewAdapter);
        // On click, the report is marked read and its row redrawn, then its detail screen is
        // opened with the report id.
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SensorsAnalyticsData.track(activity, "news_stock_report_artzone");
            String id = Long.toString(viewAdapter.getItem(position).id);
            // Writing and redrawing only on the first open avoids repeated preference writes and
            // row refreshes on later clicks.
            if (!SharedPreferenceUtil.getBoolean(view1.getContext(), SP_NAME, id, false)) {
                SharedPreferenceUtil.saveBoolean(view1.getContext(), SP_NAME, id, true);
                viewAdapter.notifyItemChanged(position);
            }
            ReportDetailActivity.startReportDetail(view1.getContext(), viewAdapter.getItem(position).id);
        });

        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        progressWidget = view.findViewById(R.id.progress_widget);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the no-more-data flag turns load-more back on after an earlier empty
                // page called finishLoadMoreWithNoMoreData.
                refreshlayout.setNoMoreData(false);
                requestData(true);
            }
        });

        progressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Showing progress first makes updateLoadingState take the full-screen branch, so
                // the result replaces the error view.
                progressWidget.showProgress();
                requestData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, R.id.tv_refresh);
        // The first load shows full-screen progress and requests page 1.
        progressWidget.showProgress();
        requestData(true);
    }

    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent refreshEvent) {
        requestData(true);
    }


    /**
     * Requests one page of 20 reports. isFresh chooses whether the result replaces the list or is
     * appended to it.
     */
    private void requestData(boolean isFresh) {
        if (isFresh) {
            pageNo = 1;
        }

        String unRefPush = null;
        String username = UserHelper.getInstance().getUserInfo().getUsername();
        // Without a logged-in user, send the locally stored custom quotes
        if (TextUtils.isEmpty(username)) {
            QuoteTag quoteTag = new QuoteTag();
            quoteTag.TagID = 0L;
            quoteTag.TagName = "全部";
            quoteTag.TagCode = "ALL";

            ArrayList<Quote> quotes = QuoteUtil.convertToCustomQuote(getActivity(), quoteTag, false, false);

            List<Map<String, Object>> list = new ArrayList<>();
            // Each quote becomes an object with market and symbol keys, so two quotes give a JSON
            // array of two objects and an empty watch list gives an empty array.
            for (Quote quote : quotes) {
                Map<String, Object> arrayMap = new ArrayMap<>();
                arrayMap.put("market", quote.marketId);
                arrayMap.put("symbol", quote.quoteId);
                list.add(arrayMap);
            }
            Gson gson = GsonUtil.getGson();
            // For any non-null gson the instanceof check is true, so serialization goes through
            // the NBS instrumentation wrapper.
            unRefPush = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, list) : gson.toJson(list);
        }
        // The request runs on the io scheduler, and results come back on the main thread because
        // the handlers touch views and the adapter.
        disposable = ApiFactory.getInfoApi()
                .reportNews(username, unRefPush, Server.VARIANT.serverId, pageNo, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null data list and an empty one are both treated as an empty page.
                    boolean isEmpty = result.data == null || result.data.isEmpty();
                    updateLoadingState(isFresh, true, isEmpty);
                    if (isFresh) {
                        // setDatas replaces the rows for a fresh load; refreshMore appends them
                        // for load-more.
                        viewAdapter.setDatas(result.data);
                    } else {
                        viewAdapter.refreshMore(result.data);
                    }
                    // For example, if page 1 returns 20 items, pageNo becomes 2; an empty page
                    // leaves it unchanged, so the next load-more asks for the same page again.
                    if (!isEmpty) {
                        pageNo++;
                    }
                }, throwable -> {
                    // On failure isEmpty is passed as false. A load-more then ends with
                    // finishLoadMore(false), while a pull refresh without the progress view ends
                    // as a finished refresh that shows content.
                    updateLoadingState(isFresh, false, false);
                });
    }

    /**
     * Uses two display modes: the full-screen progress widget for first loads and retries, and the
     * refresh layout's finish calls for gesture-driven loads.
     */
    private void updateLoadingState(boolean isFresh, boolean isSuccess, boolean isEmpty) {
        // Progress is shown only when the first load or a retry started this request, so its
        // result decides between the error, empty and content views.
        if (progressWidget.isProgressDisplayed()) {
            if (!isSuccess) {
                progressWidget.showError();
            } else if (isEmpty) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        } else {
            if (isFresh) {
                // The refresh is always finished as successful here, even when the request failed.
                refreshLayout.finishRefresh(true);
                if (isEmpty) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
            } else {
                if (isEmpty) {
                    // An empty load-more page turns off further load-more until a refresh clears
                    // the flag.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(isSuccess);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Disposing stops a pending result from reaching progressWidget and the adapter after the
        // view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace includes the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super.onResume for the session trace.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomReportFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CustomReportFragment");
    }

    @Override
    public void onStart() {
        // Start calls bracket super.onStart for the session trace.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.CustomReportFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.CustomReportFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the new visibility to NBS before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
