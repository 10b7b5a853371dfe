package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.entity.AbnormalBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.AlarmIndividualChart;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.LoadingListener;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.home.listener.QuoteListener;
import com.dx168.efsmobile.quote.Event;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts the alarm chart above three paged lists: all, KCB and custom. Children report selections
 * through onHandle and receive loading requests for the visible page.
 */
@NBSInstrumented
public class StockAbnormalIndividualFragment extends BaseFragment implements QuoteListener<AbnormalBean>, LoadingListener.StartListener {
    public NBSTraceUnit _nbs_trace;
    private AlarmIndividualChart alarmIndividualChart;
    private ViewPager viewPager;
    private List<LoadingListener.StartListener> listeners;
    private boolean[] updateStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment", container);
        // Registered here and unregistered in onDestroyView, once per view.
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_stock_abnormal_individual, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alarmIndividualChart = view.findViewById(R.id.alarmIndividualChart);

        viewPager = view.findViewById(R.id.view_pager);

        // Each index passed to newInstance must equal its page position, because onHandle compares
        // pos with the current item. Listeners, fragments, titles and analytics keys share this
        // order.
        StockAbnormalListFragment fragment1 = StockAbnormalOtherListFragment.newInstance(0).setHandleListener(this);
        StockAbnormalListFragment fragment2 = StockAbnormalKcbListFragment.newInstance(1).setHandleListener(this);
        StockAbnormalListFragment fragment3 = StockAbnormalCustomListFragment.newInstance(2).setHandleListener(this);
        listeners = Arrays.asList(fragment1, fragment2, fragment3);

        List<StockAbnormalListFragment> fragments = Arrays.asList(fragment1, fragment2, fragment3);
        // One stale flag per page, set when a settings change happens while the page is offscreen.
        updateStatus = new boolean[fragments.size()];

        viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(), fragments, Arrays.asList(
                "全部", "科创板", "自选")));
        // With three pages, a limit of 2 keeps every page alive from any position, so their loaded
        // data survives swipes.
        viewPager.setOffscreenPageLimit(2);

        SlidingTabLayout tabs = view.findViewById(R.id.tab_layout);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            String[] keys = new String[]{"hqyd_stock_all", "hqyd_stock_kcb", "hqyd_stock_zx"};

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // keys is indexed by position and must match the page order.
                SensorsAnalyticsData.sensorsCommonClick(getContext(), keys[position]);

                // Pages marked stale by a settings change reload; others only refresh the chart
                if (updateStatus[position]) {
                    updateStatus[position] = false;
                    listeners.get(position).startLoading(null);
                } else {
                    fragments.get(position).updateChart();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            int index = bundle.getInt("childIndex", 0);
            // The value 3 passes this check, and ViewPager clamps it to the last page. A negative
            // value keeps the first page.
            if (index > -1 && index < 4) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void onHandle(int pos, AbnormalBean data) {
        if (data == null) {
            alarmIndividualChart.clear();
        } else if (viewPager.getCurrentItem() == pos) {
            alarmIndividualChart.start(data.Market, data.Instrument);
        }
    }

    @Override
    public void startLoading(LoadingListener.EndListener listener) {
        listeners.get(viewPager.getCurrentItem()).startLoading(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void handleEvent(Event.AbnormalSetting setting) {
        for (int i = 0; i < updateStatus.length; i++) {
            updateStatus[i] = i != viewPager.getCurrentItem();
        }
        listeners.get(viewPager.getCurrentItem()).startLoading(null);
    }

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
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.home.StockAbnormalIndividualFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
