/*
 * Shows a three-column grid of hot stocks inside a search screen. Tapping a stock either hands it
 * back to the search or opens a quote detail page. initView builds the grid and its adapter, wires
 * the click handler, then asks DataCenter for hot-stock data and fills the adapter from the
 * success callback. The click handler reads the adapter's current list, so it sees whatever the
 * most recent successful fetch delivered. The lifecycle overrides only wrap their super calls with
 * NBS session begin/end hooks.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DataCenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TodaySelectFragment extends BaseFragment {

    public static final String TAG = "TodaySelectFragment";
    public NBSTraceUnit _nbs_trace;
    protected List<BriefStockBean> datas;
    protected RecyclerView rcStockList;

    /**
     * The layout is inflated with attachToRoot false because the returned view is attached to the
     * container by the fragment framework. The begin and end tracing calls bracket the inflation
     * so its time is recorded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment", container);
        View fragView = inflater.inflate(R.layout.fragment_today_select_in_search, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment");
        return fragView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only once the view exists, because it looks up the RecyclerView inside
        // that view.
        initView(view);
    }

    /**
     * The adapter is a final local so the fetch callback can fill the same instance that is set on
     * the list. Until that callback succeeds, the grid is empty.
     */
    protected void initView(View view) {
        rcStockList = (RecyclerView) view.findViewById(R.id.rc_select_list);
        rcStockList.setLayoutManager(new GridLayoutManager(activity, 3));

        final BaseRecyclerViewAdapter<BriefStockBean> adapter = new BaseRecyclerViewAdapter<BriefStockBean>(R.layout.item_search_hot_stock) {
            @Override
            protected void convert(BaseViewHolder helper, BriefStockBean item) {
                // Each cell shows only the stock name. Code and type are carried along for the
                // click handler.
                helper.setText(R.id.tv_name, item.stockName);
            }
        };

        // Every tap logs an analytics click first, then takes exactly one of two paths.
        adapter.setOnItemClickListener((baseAdapter, view1, position) -> {
            SensorsAnalyticsData.sensorsCommonClick(activity, "Ss_hotsearch");
            // When the host is a SearchActivity that wants a result, the tapped stock's name, code
            // and type go out on the event bus. The return skips opening the detail page.
            if (getActivity() instanceof SearchActivity && ((SearchActivity) getActivity()).isNeedResult()) {
                BriefStockBean briefStockBean = baseAdapter.getDatas().get(position);
                BusProvider.getInstance().post(new Event.SearchResultEvent(briefStockBean.stockName, briefStockBean.stockCode, briefStockBean.stockType));
                return;
            }
            // The whole list is converted, not just the tapped item, so the detail page gets every
            // hot stock with position pointing at the tapped one. For example, tapping the third
            // cell passes position 2 into a list of all the stocks.
            ArrayList<QuoteBean> stockList = converToQuoteData(baseAdapter.getDatas());
            NavHelper.launchFrag(activity,
                    QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情",
                            "CONTRACT_LIST", stockList,
                            "CONTRACT_POSITION", position));
        });
        rcStockList.setAdapter(adapter);

        DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
            @Override
            public void onSuccess(List<BriefStockBean> results) {
                // A null or empty result leaves the adapter untouched, so the grid keeps whatever
                // it showed before.
                if (results != null && results.size() > 0) {
                    adapter.setDatas(results);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Copies each stock's code, name and type into the code, name and market fields of a new
     * QuoteBean. Input order is kept, so an index into the adapter list still points at the same
     * stock in the result.
     */
    private ArrayList<QuoteBean> converToQuoteData(List<BriefStockBean> datas) {
        ArrayList<QuoteBean> stockList = new ArrayList<>();
        for (BriefStockBean bean : datas) {
            QuoteBean quote = new QuoteBean();
            quote.code = bean.stockCode;
            quote.name = bean.stockName;
            quote.market = bean.stockType;
            stockList.add(quote);
        }
        return stockList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause hook is told whether the fragment is currently visible, and runs before
        // super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.TodaySelectFragment");
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
