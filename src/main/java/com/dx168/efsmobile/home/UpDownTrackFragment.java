/*
 * Builds a limit-up or limit-down tracking screen from the boolean passed to newInstance. Three
 * tab fragments sit in a ViewPager, paired by index with three radio buttons. Checking a button
 * moves the pager, and selecting a page re-checks the matching button, logs an analytics click and
 * loads that tab's data. Each tab is given this fragment as its QuoteListener, and onHandle turns
 * the reported InfoBean into three summary rows in the RecyclerView, but only for the tab
 * currently shown. Lifecycle overrides wrap the super calls with monitoring session calls.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.javabean.UpDownBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.home.listener.QuoteListener;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 涨跌轨迹
 */
@NBSInstrumented
public class UpDownTrackFragment extends BaseFragment implements QuoteListener<UpDownBean.InfoBean> {

    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the arguments in onViewCreated; stays false (the limit-up variant) when no
     * arguments were set.
     */
    private boolean isDown = false;
    private BaseRecyclerViewAdapter<Bean> viewAdapter;
    private ViewPager viewPager;
    /**
     * Position i in this list is also the pager index, the index into the radio ids and the index
     * into sensorsKeys, so all four must keep the same order.
     */
    List<UpDownTrackTabFragment> fragments = new ArrayList<>();
    /**
     * Filled in onViewCreated before the page listener can run, since onPageSelected indexes it by
     * page position.
     */
    private List<String> sensorsKeys;

    /**
     * Stores the flag in the fragment arguments rather than a field, so onViewCreated reads it
     * back from there.
     */
    public static UpDownTrackFragment newInstance(boolean isDown) {
        Bundle args = new Bundle();
        args.putBoolean("isDown", isDown);
        UpDownTrackFragment fragment = new UpDownTrackFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackFragment", container);
        View view = inflater.inflate(R.layout.fragment_up_down_track, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.home.UpDownTrackFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            isDown = getArguments().getBoolean("isDown");
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Each row shows the label plus today's and yesterday's counts, formatted as decimal text.
        viewAdapter = new BaseRecyclerViewAdapter<Bean>(R.layout.item_up_down_track) {
            @Override
            protected void convert(BaseViewHolder holder, Bean item) {
                holder.setText(R.id.tv_name, item.name);
                holder.setText(R.id.tv_price_today, Integer.toString(item.today));
                holder.setText(R.id.tv_price_yesterday, Integer.toString(item.yesterday));
            }
        };
        recyclerView.setAdapter(viewAdapter);

        viewPager = view.findViewById(R.id.view_pager);
        String [] classKeys = {"typeToday", "typeContinuity", "typeOpen"};
        for (int i = 0; i < classKeys.length; i++) {
            // Each tab gets the shared flag, its own position i and one class key, plus this
            // fragment as listener; for example, position 1 gets "typeContinuity".
            fragments.add(UpDownTrackTabFragment.newInstance(isDown, i, classKeys[i]).setListener(this));
        }
        // The pager titles are a fixed list, while the visible radio labels set below depend on
        // isDown.
        viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(), fragments, Arrays.asList("今日涨停", "连续涨停", "涨停打开")));
        // With three pages, a limit of 2 keeps every tab fragment alive, so switching tabs does
        // not destroy their views.
        viewPager.setOffscreenPageLimit(2);

        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        List<Integer> ids = Arrays.asList(R.id.rb_left, R.id.rb_center, R.id.rb_right);
        List<String> names = new ArrayList<>();
        sensorsKeys = new ArrayList<>();
        if (isDown){
            names.addAll(Arrays.asList("今日跌停", "连续跌停", "跌停打开"));
            sensorsKeys.addAll(Arrays.asList(
                    "ztzz_dt_today",
                    "ztzz_dt_continuous",
                    "ztzz_dt_open"));
        }else {
            names.addAll(Arrays.asList("今日涨停", "连续涨停", "涨停打开"));
            sensorsKeys.addAll(Arrays.asList(
                    "ztzz_zt_today",
                    "ztzz_zt_continuous",
                    "ztzz_zt_open"));
        }
        // Labels are applied in left, center, right order, matching page indexes 0, 1 and 2.
        for (int i = 0; i < ids.size(); i++) {
            ((RadioButton)view.findViewById(ids.get(i))).setText(names.get(i));
        }

        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            // Maps the checked button back to its page; for example, rb_center gives index 1.
            int index = ids.indexOf(checkedId);
            viewPager.setCurrentItem(index);
        };
        radioGroup.setOnCheckedChangeListener(listener);
        viewPager.addOnPageChangeListener(new PageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Logs the key for the selected page; for example, page 2 in the down variant logs
                // "ztzz_dt_open".
                SensorsAnalyticsData.sensorsCommonClick(getContext(), sensorsKeys.get(position));
                // Sync the tab without re-triggering the page switch
                radioGroup.setOnCheckedChangeListener(null);
                radioGroup.check(ids.get(position));
                // The same listener instance is re-attached, so later user taps still drive the
                // pager.
                radioGroup.setOnCheckedChangeListener(listener);

                // A page can be selected before its fragment has created a view; loading is
                // skipped in that case.
                if (fragments.get(position).getView() != null) {
                    fragments.get(position).loadOnceData();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

    }

    /**
     * Refreshes only the visible tab. It needs onViewCreated to have run first, because viewPager
     * and fragments are filled there.
     */
    public void loadData() {
        UpDownTrackTabFragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment.getView() != null) {
            fragment.loadOnceData();
        }
    }

    @Override
    public void onHandle(int type, UpDownBean.InfoBean infoBean) {
        // Results from a tab other than the current page are dropped; for example, type 1 arriving
        // while page 0 is shown changes nothing.
        if (viewPager.getCurrentItem() == type){
            // One InfoBean always becomes three rows (board, continued and open), each with a
            // today and a yesterday count.
            List<Bean> beans = new ArrayList<>();
            if (isDown){
                beans.add(new Bean("跌停板", infoBean.boardToday, infoBean.boardYesterday));
                beans.add(new Bean("连续跌停", infoBean.continuedToday, infoBean.continuedYesterday));
                beans.add(new Bean("跌停打开", infoBean.openToday, infoBean.openYesterday));
            }else {
                beans.add(new Bean("涨停板", infoBean.boardToday, infoBean.boardYesterday));
                beans.add(new Bean("连续涨停", infoBean.continuedToday, infoBean.continuedYesterday));
                beans.add(new Bean("涨停打开", infoBean.openToday, infoBean.openYesterday));
            }
            // Replaces the whole list with the three fresh rows instead of appending to it.
            viewAdapter.setDatas(beans);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the parent's creation work falls inside the
        // measured span.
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
                "com.dx168.efsmobile.home.UpDownTrackFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.home.UpDownTrackFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.UpDownTrackFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.UpDownTrackFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Row model for the summary list. Its private fields are read directly by the adapter in the
     * enclosing class.
     */
    private static class Bean {
        private Bean(String name, int today, int yesterday){
            this.name = name;
            this.today = today;
            this.yesterday = yesterday;
        }
        private String name;
        private int today;
        private int yesterday;
    }

}
