/*
 * The quote list travels in the fragment arguments and is read once in onViewCreated, then handed
 * to the adapter and subscribed as a whole. A single listener serves every subscription, so
 * onDestroyView removes them all in one call. Each push is rebuilt into a new bean on the UI
 * thread and given to the adapter. The update waits 100 ms if the RecyclerView is mid-layout.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed list of quotes passed in the arguments. Each item is subscribed when the view is
 * created and dropped when it is destroyed, and its row is refreshed from pushes. A tap opens the
 * detail screen.
 */
@NBSInstrumented
@SuppressWarnings("unchecked")
public class HsStockFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Shared by every subscription this view makes, so one unSubscribe(listener) call in
     * onDestroyView releases them all.
     */
    private AbstractQuoteListener quoteListener;

    /**
     * The list goes through the arguments, so it comes back when the system recreates the
     * fragment.
     */
    public static HsStockFragment newInstance(ArrayList<QuoteBean> datas) {
        HsStockFragment fragment = new HsStockFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment",
                container);
        View view = inflater.inflate(R.layout.fragment_hs_stock, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null without arguments. The adapter then gets null, and the subscription loop
        // below is skipped.
        ArrayList<QuoteBean> data = null;
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelableArrayList("data");
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        BaseRecyclerViewAdapter<QuoteBean> viewAdapter = new BaseRecyclerViewAdapter<QuoteBean>(R.layout.item_hs_stock) {
            @Override
            protected void convert(BaseViewHolder holder, QuoteBean bean) {
                holder.setText(R.id.tv_name, bean.name);

                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_amplitude = holder.getView(R.id.tv_amplitude);
                TextView tv_ratio = holder.getView(R.id.tv_ratio);

                // Price is coloured against the previous close. The change percent takes updown as
                // a fraction, so 0.015 shows as 1.5.
                DataHelper.setNum(tv_price, bean.lastPrice, bean.preClosePrice, true);

                DataHelper.setNumWithSymbol(tv_amplitude, bean.updownPrice, 0, true);
                DataHelper.setRateWithSymbol(tv_ratio, !Double.isNaN(bean.updown) ? bean.updown * 100D : Double.NaN, 0, true);
            }
        };
        recyclerView.setAdapter(viewAdapter);
        // position indexes the adapter's current list. A name-tagged analytics event is sent, then
        // the detail screen gets a new ArrayList copy of the full list plus the tapped position,
        // so it can page between items.
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Context context = view1.getContext();
            List<QuoteBean> datas = adapter.getDatas();
            QuoteBean bean = datas.get(position);
            String name = bean.name;
            SensorsAnalyticsData.track(context, "mket_index",
                    new JsonObjBuilder()
                            .withParam("indexname", name)
                            .build());
            Bundle arg = NavHelper.obtainArg(name,
                    "CONTRACT_POSITION", position,
                    "CONTRACT_LIST", new ArrayList<>(datas));
            NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), arg);
        });

        viewAdapter.setDatas(data);

        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                if (quoteWrap.staticData != null) {
                    // Pushes arrive off the UI thread, so the bean is built and applied inside
                    // post.
                    recyclerView.post(() -> {
                        QuoteBean bean = new QuoteBean();
                        bean.name = quoteWrap.getInstrumentName();
                        bean.market = quoteWrap.getExchangeID();
                        bean.code = quoteWrap.getInstrumentID();
                        if (quoteWrap.dyna != null) {
                            DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                            bean.lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                            bean.updown = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                        }
                        // Statistics are read even when dyna is absent. The change is last minus
                        // previous close, for example 3200.5 - 3180.5 = 20.0, and is NaN if either
                        // value is missing.
                        if (quoteWrap.statistics != null) {
                            StatisticsOuterClass.Statistics statistics = quoteWrap.statistics;
                            bean.preClosePrice = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                            if (!Double.isNaN(bean.lastPrice) && !Double.isNaN(bean.preClosePrice)) {
                                bean.updownPrice = bean.lastPrice - bean.preClosePrice;
                            } else {
                                bean.updownPrice = Double.NaN;
                            }
                        }
                        //刷新数据
                        if (recyclerView.isComputingLayout()) {
                            // Changing adapter data while the RecyclerView is computing layout is
                            // not allowed, so the update is retried after 100 ms.
                            recyclerView.postDelayed(() -> viewAdapter.updateData(bean), 100);
                        } else {
                            viewAdapter.updateData(bean);
                        }
                    });
                }
            }
        };

        // Every passed item is subscribed at creation, not only the rows on screen, unlike
        // HsListFragment.
        if (data != null) {
            for (QuoteBean bean : data) {
                QuoteService.getInstance().subscribe(bean.market, bean.code, quoteListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every row this view subscribed, so a recreated view does not pile up listeners.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation calls wrap each lifecycle callback, with the trace started before
        // super.onCreate.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.HsStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
