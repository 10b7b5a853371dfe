/*
 * Shows one list that holds either the user's recent searches or stock or sector search results,
 * and switches between them by swapping the RecyclerView adapter. onCreateView binds the views,
 * then onViewCreated registers on the event bus, reads the arguments and calls initView, which
 * builds both adapters and shows the history first. A SearchEvent or the retry button reads the
 * query from the host SearchActivity's searchEdit and calls search. search runs the request on an
 * io thread and fills the results on the main thread; an empty query goes back to the history.
 * History rows come from the SearchHistoryBean table, newest ten first, and every request
 * disposable is kept in compositeSubscription until onDestroy.
 */
package com.dx168.efsmobile.information.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.SearchRequest;
import com.nortevio.data.customequote.SearchHistoryBean;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.NewHeaderFooterRecyclerAdapter;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.adapter.SearchAdapter;
import com.dx168.efsmobile.quote.adapter.SearchHistoryAdapter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a SearchActivity: the scroll listener, the retry button, search and
 * onSearchWithType all cast getActivity() to it and read its searchEdit, so any other host throws
 * ClassCastException.
 */
@NBSInstrumented
public class SearchStockFragment extends BaseFragment {
    private static final String TAG = "SearchStockFragment";
    public static final String RESULT_AI_NAME = "resultAiName";
    public static final String RESULT_AI_CODE = "resultAiCode";
    public static final String RESULT_AI_MARKET = "resultAiMarket";
    /**
     * Argument keys read in onViewCreated; when the bundle or a key is absent the flag stays
     * false.
     */
    public static final String TAG_BOOT = "tagBoot";
    public static final String TAG_PLATE = "tagPlate";

    public NBSTraceUnit _nbs_trace;

    /**
     * Passed to both adapters when they are built, so it must be set before initView runs.
     */
    private boolean isBootFromAi = false;
    /**
     * Chooses the empty-result text in initView and replaces marketArray with the sector code.
     */
    private boolean isPlate = false;

    /**
     * Sent as markettype in every request: a one-element array holding "CN".
     */
    private String[] marketType = {"cn".toUpperCase()};
    /**
     * Sent as marketcode; stock search uses the two listed markets unless isPlate replaced the
     * value.
     */
    private String marketArray = "sh,sz";

    private SearchAdapter adapter;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Rebuilt by every doHistoryUI call around mSearchHistoryAdapter, so after the first doHistory
     * in initView it never wraps the results adapter.
     */
    private NewHeaderFooterRecyclerAdapter mHeaderFooterRecyclerViewAdapter;
    /**
     * Inflated once and reused by every history wrapper; its label decides whether a click clears
     * the history.
     */
    View footer;
    TextView footerTextView;

    @BindView(R.id.rv_search)
    RecyclerView searchRecyclerView;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    private Unbinder unbinder;
    /**
     * Backing list handed to adapter.refreshData; search clears and refills it in place.
     */
    private ArrayList<SearchResult> list;
    /**
     * Only the newest search request. cancelLastRequest disposes it before the next one starts, so
     * a slow older reply cannot overwrite newer results.
     */
    protected Disposable subscription;
    /**
     * Holds every request subscription until onDestroy disposes it; a disposed CompositeDisposable
     * disposes anything added to it later at once.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroyView. The @Subscribe methods below only receive events while the
        // fragment is registered.
        BusProvider.getInstance().register(this);
        // Without arguments both flags keep their false defaults, which gives stock search with
        // the default market codes.
        if (getArguments() != null) {
            isBootFromAi = getArguments().getBoolean(TAG_BOOT, false);
            isPlate = getArguments().getBoolean(TAG_PLATE, false);
        }
        if (isPlate) {
            marketArray = "AHZSECTOR";
        }
        // Runs last, because initView reads isPlate and isBootFromAi, and the views bound in
        // onCreateView.
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.search.SearchStockFragment", container);
        View view = inflater.inflate(R.layout.fragment_search_stock, container, false);
        // Kept so that onDestroy can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.search.SearchStockFragment");
        return view;
    }

    /**
     * Builds the footer and both adapters, shows the history, and wires the clear, scroll and
     * retry handlers.
     */
    private void initView() {
        tvEmptyView.setText(isPlate ? "未找到相关板块" : "未找到相关股票");
        list = new ArrayList<>();

        //搜索历史底部
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_history_search_stock, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        footerTextView = (TextView) footer.findViewById(R.id.footer);

        adapter = new SearchAdapter(getActivity(), isBootFromAi);
        mSearchHistoryAdapter = new SearchHistoryAdapter(getActivity(), isBootFromAi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(layoutManager);
        mHeaderFooterRecyclerViewAdapter = new NewHeaderFooterRecyclerAdapter(adapter);
        searchRecyclerView.setAdapter(mHeaderFooterRecyclerViewAdapter);
        // This replaces the wrapper set on the line above; doHistory then switches the list to a
        // new history wrapper straight away.
        searchRecyclerView.setAdapter(adapter);
        doHistory();
        //清除历史记录
        footer.findViewById(R.id.footer).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Acts only when the footer shows the clear label. When it shows the no-history text,
            // the click does nothing.
            if (footerTextView.getText().toString().equals(getResources().getString(R.string.search_history_clear))) {
                // Deletes every SearchHistoryBean row. The doHistory call below then loads an
                // empty list, so the label becomes the no-history text.
                new Delete().from(SearchHistoryBean.class).execute();
                ToastUtil.getInstance().showToast(getResources().getString(R.string.search_history_clear_success));
                Log.d("lc", ": 历史搜索清除成功");
                doHistory();
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll of more than 10 pixels in one callback counts: dy = -15 clears
                // focus and hides the keyboard, dy = 8 does not.
                if (Math.abs(dy) > 10) {
                    if (((SearchActivity) getActivity()).searchEdit.hasFocus()) {
                        ((SearchActivity) getActivity()).searchEdit.clearFocus();
                        // Any exception from the window or service lookup is printed and
                        // swallowed, so scrolling goes on.
                        try {
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        });
        progressWidget.showContent();
        // Retry button of the error state: shows progress, then searches again with the text now
        // in the host's search box.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            progressWidget.showProgress();
            search(((SearchActivity) getActivity()).searchEdit.getText().toString());
            NBSActionInstrumentation.onClickEventExit();
        });

    }

    /**
     * Puts the results adapter back on the list and gives it the current contents of list.
     */
    private void refreshData() {
        // Recreates the results adapter if it is null, so that the refreshData call below always
        // has one.
        if (adapter == null) {
            adapter = new SearchAdapter(getActivity(), isBootFromAi);
            searchRecyclerView.setAdapter(adapter);
        }
        searchRecyclerView.setAdapter(adapter);
        mHeaderFooterRecyclerViewAdapter.removeFooterView(footer);
        adapter.refreshData(list);
        mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty query sends a request; an empty one clears the results and shows the history
     * again.
     */
    private void search(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Disposes the previous request first, so only the newest query can deliver results.
            cancelLastRequest();

            SearchRequest params = new SearchRequest();
            params.markettype = marketType;
            params.marketcode = marketArray;
            params.key = text;
            // Asks for at most 20 matches.
            params.count = 20;

            subscription = ApiFactory.getSearchApi().searchProduct(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                try {
                                    if (result != null) {
                                        // Drops the reply if the search box was emptied while the
                                        // request ran, so the history view shown for the empty box
                                        // stays.
                                        if (!TextUtils.isEmpty(((SearchActivity) getActivity()).searchEdit.getText().toString())) {
                                            // A null or empty Data list clears the old results and
                                            // shows the empty view instead of keeping stale rows.
                                            if (result.Data != null && !(result.Data.isEmpty())) {
                                                list.clear();
                                                list.addAll(result.Data);
                                                // The adapter gets the query that produced these
                                                // results, not the current text of the box.
                                                adapter.setKey(text);
                                                refreshData();
                                                progressWidget.showContent();
                                            } else {
                                                list.clear();
                                                refreshData();
                                                progressWidget.showEmpty();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            },
                            throwable -> {
                                Log.e(TAG, "onError: " + throwable.toString());
                                progressWidget.showError();
                            });
            // Adds the new disposable to the composite so that onDestroy can dispose it.
            subscribe();
        } else {
            list.clear();
            refreshData();
            progressWidget.showContent();
            doHistory();
        }
    }

    //得到搜索历史并展示UI
    private void doHistory() {
        // Newest first by descending Id, at most 10 rows.
        List<SearchHistoryBean> searchHistoryBeanList = new Select().from(SearchHistoryBean.class).orderBy("Id DESC").limit(10).execute();
        doHistoryUI(searchHistoryBeanList);
    }

    //展示Ui
    private void doHistoryUI(List<SearchHistoryBean> searchHistoryBeanList) {
        if (mSearchHistoryAdapter == null) {
            mSearchHistoryAdapter = new SearchHistoryAdapter(getActivity(), isBootFromAi);
        }
        searchRecyclerView.setAdapter(mSearchHistoryAdapter);
        mHeaderFooterRecyclerViewAdapter = new NewHeaderFooterRecyclerAdapter(mSearchHistoryAdapter);
        mHeaderFooterRecyclerViewAdapter.addFooterView(footer);
        // A null list is treated like an empty one and gets the no-history label.
        if (searchHistoryBeanList != null && !searchHistoryBeanList.isEmpty()) {
            footerTextView.setText(getResources().getString(R.string.search_history_clear));
        } else {
            footerTextView.setText(getResources().getString(R.string.search_history_none));
        }
        searchRecyclerView.setAdapter(mHeaderFooterRecyclerViewAdapter);
        mSearchHistoryAdapter.refresh(searchHistoryBeanList);
        mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows of both adapters; nothing is loaded again.
     */
    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if(mSearchHistoryAdapter != null){
            mSearchHistoryAdapter.notifyDataSetChanged();
            mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The views are unbound here, after onDestroyView has already unregistered the fragment from
     * the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Nothing is disposed if no search was ever sent, because unsubscribe checks subscription
        // first.
        unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, so no bus event reaches this fragment once its view starts to
        // go away.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Disposes only the newest request; disposing one that has already finished has no effect.
     */
    public void cancelLastRequest() {
        if (subscription != null) {
            subscription.dispose();
        }
    }


    public void subscribe() {
        if (subscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * Disposes the whole composite, so every request added before is cancelled and any request
     * added later is disposed at once.
     */
    public void unsubscribe() {
        if (subscription != null && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
        }
    }

    /**
     * The event only triggers the search; the query comes from the host's search box, not from the
     * event.
     */
    @Subscribe
    public void onSearchWithType(Event.SearchEvent event) {
        if (event != null) {
            search(((SearchActivity) getActivity()).searchEdit.getText().toString());
        }
    }

    /**
     * This method and the lifecycle overrides below only wrap the super call in NBS trace and
     * session calls; the begin, super, end order is kept in each one.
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
                "com.dx168.efsmobile.information.search.SearchStockFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.search.SearchStockFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.information.search.SearchStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.search.SearchStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
