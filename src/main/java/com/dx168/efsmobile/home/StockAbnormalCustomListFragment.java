package com.dx168.efsmobile.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Abnormal-movement list limited to the user's custom stocks. It rebuilds its request from the
 * custom list on view creation and on every custom-category change, and it has no paging.
 */
@NBSInstrumented
public class StockAbnormalCustomListFragment extends StockAbnormalListFragment {
    public NBSTraceUnit _nbs_trace;

    private View emptyView;

    /**
     * The page position is stored under "index" in the arguments.
     */
    public static StockAbnormalCustomListFragment newInstance(int index) {
        StockAbnormalCustomListFragment fragment = new StockAbnormalCustomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment", container);
        // Assigned before super.onCreateView so that call sees this fragment's layout instead of
        // the default.
        this.layout = R.layout.fragment_stock_abnormal_custom_list;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view and unregistered in onDestroyView, so events never reach a fragment
        // whose views are gone.
        BusProvider.getInstance().register(this);
        // The whole custom list is requested at once, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        emptyView = view.findViewById(R.id.custom_layout);
        progressWidget.setEmptyText("您的自选股暂无异动情况哦~", R.id.tv_empty_view);
        view.findViewById(R.id.tv_add_custom).setOnClickListener(v -> {
            startActivity(new Intent(v.getContext(), SearchActivity.class)
                    .putExtra("tab_index", SearchTypeEnum.Multiple.getIndex()));
        });
        parseData();
    }

    /**
     * Rebuilds the sh/sz code lists from the custom stocks. An empty custom list shows the
     * add-stock view and sends no request.
     */
    private void parseData() {
        QuoteTag quoteTag = new QuoteTag();
        quoteTag.TagID = 0;
        quoteTag.TagName = "全部";
        quoteTag.TagCode = "ALL";
        ArrayList<Quote> quotes = QuoteUtil.convertToCustomQuote(requireContext(), quoteTag, false,false);
        if (quotes.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            viewAdapter.setDatas(new ArrayList<>());
            progressWidget.showContent();
        } else {
            emptyView.setVisibility(View.GONE);
            // Both lists are reset to null so stocks removed since the last parse drop out. Null
            // rather than empty lets the check below detect "nothing to request".
            bean.InstMap.sh = null;
            bean.InstMap.sz = null;
            // Group custom stocks by market, stripping the market prefix from the quote id
            for (Quote quote : quotes) {
                if (MarketUtil.isSh(quote.marketId)) {
                    if (bean.InstMap.sh == null) {
                        bean.InstMap.sh = new ArrayList<>();
                    }
                    // replace strips every "sh", not just a leading one, e.g. "sh600000" becomes
                    // "600000".
                    bean.InstMap.sh.add(quote.quoteId.replace("sh", ""));
                } else if (MarketUtil.isSz(quote.marketId)) {
                    if (bean.InstMap.sz == null) {
                        bean.InstMap.sz = new ArrayList<>();
                    }
                    bean.InstMap.sz.add(quote.quoteId.replace("sz", ""));
                }
            }
            // Quotes in other markets are skipped, so a non-empty custom list can still end here.
            // AHZSECTOR is not reset by this method and still counts.
            if (bean.InstMap.sh == null && bean.InstMap.sz == null && bean.InstMap.AHZSECTOR == null) {
                progressWidget.showEmpty();
                viewAdapter.setDatas(new ArrayList<>());
            } else {
                loadData(true, null);
            }
        }
    }

    @Subscribe
    public void onCustomChanged(Event.CustomCategoriesChangeEvent quoteCategory) {
        if (quoteCategory == null) return;
        parseData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing hooks bracket the super call. Keep each begin before super and each end
        // after it.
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
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalCustomListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
