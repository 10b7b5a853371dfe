/*
 * Shows a paged, pull-to-refresh list of news about the user's watched stocks, fetched from the
 * info API 20 items at a time. onViewCreated builds the adapter, the click handler and the refresh
 * listeners, then starts the first load. requestData is also triggered by refresh, load-more, the
 * error view and NeedRefreshHomeEvent from the event bus; it sends the logged-in user name or, for
 * a guest, a JSON list of locally stored market/symbol pairs. Each result replaces or extends the
 * adapter's list, and updateLoadingState chooses between the full-screen progress widget and the
 * refresh layout's own indicators. pageNo is shared by every load path, and opened articles are
 * remembered in shared preferences by item id.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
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
import com.nortevio.data.CommonResult;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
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
import java.util.Map;

/**
 * 自选股资讯
 */
@NBSInstrumented
public class CustomStockNewsFragment extends BaseFragment {
    /**
     * Preferences file holding one boolean per news id, set to true once that article has been
     * opened.
     */
    private static final String SP_NAME = "CustomStockNews";
    public NBSTraceUnit _nbs_trace;
    /**
     * The list is replaced on refresh and appended to on load-more.
     */
    private BaseRecyclerViewAdapter<NewsCustomBean> viewAdapter;

    /**
     * Holds only the most recent request; onDestroyView disposes it so a late result does not
     * reach views that are gone.
     */
    private Disposable disposable;
    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;

    /**
     * Next 1-based page to request. It is reset to 1 on refresh and advanced only after a
     * non-empty page, so after two non-empty loads it is 3.
     */
    private int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomStockNewsFragment", container);
        // Pairs with the unregister in onDestroyView, so NeedRefreshHomeEvent is received only
        // while this view exists.
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_custom_stock, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CustomStockNewsFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        viewAdapter = new BaseRecyclerViewAdapter<NewsCustomBean>(R.layout.item_custom_report) {
            @Override
            protected void convert(BaseViewHolder helper, NewsCustomBean item) {
                helper.setText(R.id.tv_name, item.stockName);
                helper.setText(R.id.tv_source, item.source);
                helper.setText(R.id.tv_time, DateUtil.formatTime(item.publishTime));
                TextView textView = (TextView) helper.getView(R.id.tv_title);
                textView.setText(item.title);
                // The title's selected state mirrors the stored read flag on every bind, so
                // recycled rows show the right read status.
                boolean isSelected = SharedPreferenceUtil.getBoolean(textView.getContext(), SP_NAME, Long.toString(item.id), false);
                textView.setSelected(isSelected);
            }
        };

        recyclerView.setAdapter(viewAdapter);
        // On click, the read flag is stored once and only that row is redrawn, then the article
        // opens with its id, market and stock code.
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SensorsAnalyticsData.track(activity, "news_stock_news_artzone");
            NewsCustomBean item = viewAdapter.getItem(position);
            String sId = Long.toString(item.id);
            boolean isSelected = SharedPreferenceUtil.getBoolean(view1.getContext(), SP_NAME, sId, false);
            // Only the first open writes the flag and redraws; later clicks go straight to
            // launching the article.
            if (!isSelected) {
                SharedPreferenceUtil.saveBoolean(view1.getContext(), SP_NAME, sId, true);
                viewAdapter.notifyItemChanged(position);
            }

            Context context = view1.getContext();
            context.startActivity(ArticleWebViewActivity.buildCustomStockNewsIntent(context, item.id, item.market, item.stockCode));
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
                // Clears the no-more-data state left by an empty load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });
        // A tap on the error view shows the spinner again, so updateLoadingState reports the retry
        // through the progress widget.
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            requestData(true);
        }, R.id.tv_refresh);
        // Because progress is shown before the first request, updateLoadingState sends the first
        // result to the progress widget and not to the refresh layout.
        progressWidget.showProgress();
        requestData(true);
    }


    @Subscribe
    public void needRefresh(HomeEvent.NeedRefreshHomeEvent event) {
        requestData(true);
    }

    /**
     * Requests page pageNo with a page size of 20. isRefresh restarts at page 1 and replaces the
     * list; otherwise the page is appended.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }

        String userName = UserHelper.getInstance().getUserInfo().getUsername();
        String symbols = null;
        // A guest has no user name, so the watch list comes from local quotes under a default tag
        // with id 0 and code "ALL". When logged in, symbols stays null and only the user name is
        // sent.
        if (TextUtils.isEmpty(userName)) {
            QuoteTag defaultTag = new QuoteTag();
            defaultTag.TagID = 0L;
            defaultTag.TagName = "全部";
            defaultTag.TagCode = "ALL";
            ArrayList<Quote> quotes = QuoteUtil.convertToCustomQuote(getActivity(), defaultTag, false, false);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Quote quote : quotes) {
                Map<String, Object> map = new ArrayMap<>();
                map.put("market", quote.marketId);
                map.put("symbol", quote.quoteId);
                list.add(map);
            }
            Gson gson = GsonUtil.getGson();
            // Produces a JSON array with one object holding market and symbol keys per local
            // quote.
            symbols = !(gson instanceof Gson) ? gson.toJson(list) : NBSGsonInstrumentation.toJson(gson, list);
        }

        // The network call runs on the IO scheduler and the result is delivered on the main
        // thread, because it updates the adapter and views.
        disposable = ApiFactory.getInfoApi().stockNews(userName, symbols, Server.VARIANT.serverId, pageNo, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CommonResult<List<NewsCustomBean>> result) -> {
                    // Null and empty data both count as empty: an empty load-more ends paging, and
                    // pageNo stays the same.
                    boolean isEmptyData = result.data == null || result.data.isEmpty();
                    updateLoadingState(isRefresh, true, isEmptyData);
                    if (isRefresh) {
                        viewAdapter.setDatas(result.data);
                    } else {
                        viewAdapter.refreshMore(result.data);
                    }
                    // For example, a refresh loads page 1 and sets pageNo to 2, so the next
                    // load-more asks for page 2.
                    if (!isEmptyData) {
                        pageNo++;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Passing isEmptyData as false makes a failed load-more finish as failed
                    // instead of marking no more data. pageNo is unchanged, so a retry asks for
                    // the same page.
                    updateLoadingState(isRefresh, false, false);
                });

    }

    /**
     * While the progress widget is showing (first load or error retry), it switches to error,
     * empty or content. After that, a load-more ends with no-more-data when empty, or with
     * finishLoadMore(isSuccess). A refresh always finishes as successful and then shows empty or
     * content, so a failed refresh keeps the content view.
     */
    private void updateLoadingState(boolean refresh, boolean isSuccess, boolean isEmptyData) {
        if (progressWidget.isProgressDisplayed()) {
            if (!isSuccess) {
                progressWidget.showError();
            } else if (isEmptyData) {
                progressWidget.showEmpty();
            } else {
                progressWidget.showContent();
            }
        } else {
            if (!refresh) {
                if (isEmptyData) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(isSuccess);
                }
            } else {
                refreshLayout.finishRefresh(true);
                if (isEmptyData) {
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Each instrumented lifecycle method opens its trace before calling super and closes it after,
     * so the measured span covers the superclass work.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomStockNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.CustomStockNewsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.CustomStockNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.CustomStockNewsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
