/*
 * Shows the recent-search list while the search box has no query: up to ten saved history rows in
 * a RecyclerView, wrapped with a header view from layout_stock_hot and a footer that also acts as
 * the clear-history button. onCreateView inflates and binds the views. onViewCreated then
 * registers on the Otto bus, reads the TAG_RESULT argument and runs initView, which builds the
 * adapters and calls doHistory. doHistory reads rows through ActiveAndroid, and doHistoryUI
 * rebuilds the header/footer wrapper around the history adapter on every call. Bus events refresh
 * or reload the list, and a scroll of more than 10 pixels clears focus and hides the soft keyboard
 * for the host SearchActivity.
 */
package com.dx168.efsmobile.information.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchEmptyDataFragment extends BaseFragment {

    public static final String RESULT_AI_CODE = "resultAiCode";
    public static final String RESULT_AI_MARKET = "resultAiMarket";
    public static final String RESULT_AI_NAME = "resultAiName";
    public NBSTraceUnit _nbs_trace;
    private SearchAdapter adapter;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Argument key for a boolean. When it is true, both adapters are created with the from-AI flag
     * set; missing arguments or a missing key read as false.
     */
    public static final String TAG_RESULT = "tag_result";
    Unbinder unbinder;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.rv_search)
    RecyclerView searchRecyclerView;

    View footer;
    TextView footerTextView;
    private View mHeaderView;
    /**
     * Set in onViewCreated before initView runs, because initView passes it to both adapter
     * constructors.
     */
    private boolean isBootFromAi = false;
    private static final String TAG = "SearchStockFragment";
    private ArrayList<SearchResult> list;
    private NewHeaderFooterRecyclerAdapter mHeaderFooterRecyclerViewAdapter;
    private String[] marketArray = new String[]{"cn"};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each view registers once.
        BusProvider.getInstance().register(this);
        isBootFromAi = getArguments() == null ? false : getArguments().getBoolean(TAG_RESULT, false);

        // Runs after ButterKnife has bound the views in onCreateView, so searchRecyclerView and
        // progressWidget are non-null here.
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS begin and end calls bracket inflation and binding so the agent can time view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment", container);
        View root = inflater.inflate(R.layout.fragment_search_emptydata, container, false);
        unbinder = ButterKnife.bind(this, root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment");
        return root;
    }


    /**
     * Builds the header, footer and both adapters, wires the footer click and the scroll listener,
     * then loads history. It needs the bound views and isBootFromAi to be set first.
     */
    private void initView() {
        //头部container
        mHeaderView = ViewGroup.inflate(getActivity(), R.layout.layout_stock_hot, null);

        list = new ArrayList<>();

        // initView footer
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_history_search_stock, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        footerTextView = (TextView) footer.findViewById(R.id.footer);
        adapter = new SearchAdapter(getActivity(), isBootFromAi);//是否来源Ai
        mSearchHistoryAdapter = new SearchHistoryAdapter(getActivity(), isBootFromAi);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(manager);

        // 添加头部尾部
        mHeaderFooterRecyclerViewAdapter = new NewHeaderFooterRecyclerAdapter(adapter);
        // doHistory, called just below, replaces whichever adapter is set here with the wrapped
        // history adapter, so the search adapter is not what the list shows after initView.
        searchRecyclerView.setAdapter(mHeaderFooterRecyclerViewAdapter);
        searchRecyclerView.setAdapter(adapter);
        doHistory();//历史搜索

        footer.findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The footer text acts as state: it holds the clear label only when the last load
                // found rows. Tapping the footer while it shows the no-history label does nothing.
                if (footerTextView.getText().toString().equals(getResources().getString(R.string.search_history_clear))) {
                    new Delete().from(SearchHistoryBean.class).execute();//清空历史搜索
                    ToastUtil.getInstance().showToast(getResources().getString(R.string.search_history_clear_success));
                    Log.d("lc", ": 历史搜索清除成功");
                    // Reloads from the now-empty table, which switches the footer to the
                    // no-history label.
                    doHistory();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //当手指滑动时，监听滑动
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动超过一定距离
                if (Math.abs(dy) > 10) {
                    //隐藏软键盘
                    if (((SearchActivity) getActivity()).searchEdit.hasFocus()) {
                        ((SearchActivity) getActivity()).searchEdit.clearFocus();
                        // Any failure while hiding the keyboard is printed and ignored; focus has
                        // already been cleared by then.
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(
                                        getActivity().getWindow().getDecorView().getWindowToken(),
                                        0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        progressWidget.showContent();
    }

    /**
     * 搜索历史数据库读取
     */
    private void doHistory() {
        // Returns at most 10 rows, highest Id first. An empty table gives an empty list, which
        // doHistoryUI treats the same as null.
        List<SearchHistoryBean> searchHistoryList = new Select().from(SearchHistoryBean.class).orderBy("Id DESC").limit(10).execute();//查询记录表，按时间降序
        doHistoryUI(searchHistoryList);
    }

    /**
     * 显示历史搜索的股票UI
     */
    private void doHistoryUI(List<SearchHistoryBean> searchHistoryList) {
        // initView already creates this adapter, so the guard matters only if the field was never
        // set.
        if (mSearchHistoryAdapter == null) {
            mSearchHistoryAdapter = new SearchHistoryAdapter(getActivity(), isBootFromAi);
        }
        searchRecyclerView.setAdapter(mSearchHistoryAdapter);
        // A new wrapper is built on each call, so every reload (after a clear or a
        // SearchEmptyEvent) starts with exactly one header and one footer.
        mHeaderFooterRecyclerViewAdapter = new NewHeaderFooterRecyclerAdapter(mSearchHistoryAdapter);
        mHeaderFooterRecyclerViewAdapter.addFooterView(footer);
        mHeaderFooterRecyclerViewAdapter.addHeaderView(mHeaderView);
        // A non-empty list gives the clear label; null or empty gives the no-history label. The
        // footer click handler depends on this choice.
        footerTextView.setText(searchHistoryList != null && !searchHistoryList.isEmpty() ? getResources().getString(R.string.search_history_clear) : getResources().getString(R.string.search_history_none));
        searchRecyclerView.setAdapter(mHeaderFooterRecyclerViewAdapter);
        // Rows go into the inner adapter first, then the wrapper, which is the adapter the
        // RecyclerView actually shows, is notified.
        mSearchHistoryAdapter.refresh(searchHistoryList);
        mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent e) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.notifyDataSetChanged();
            mHeaderFooterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.SearchEmptyEvent e) {
        doHistory();
    }

    /**
     * Runs after onDestroyView, so the view bindings are released only after the bus registration
     * is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so no bus event reaches the fragment once
        // its view is being torn down.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create phase is closed after it. The resume
        // and start hooks below follow the same begin/end pattern around super.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.search.SearchEmptyDataFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
