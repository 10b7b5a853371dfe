/*
 * Hosts the three research-report tabs in a ViewPager with a sliding tab strip and can open on a
 * chosen tab. newInstance stores the starting index in the arguments, and onViewCreated reads it
 * back after the pager and tabs are wired, then adds a page listener that sends one analytics
 * event per newly selected tab. The title list, the fragment list and the switch in onPageSelected
 * all rely on one position order: 0 newest, 1 profit, 2 ranking.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.Arrays;
import java.util.List;

/**
 * 资讯-研报
 */
@NBSInstrumented
public class ResearchReportFragment extends BaseFragment {
    /**
     * Argument key for the starting tab index, written by newInstance and read in onViewCreated.
     */
    private static final String SELECT_INDEX = "selectIndex";
    public NBSTraceUnit _nbs_trace;

    /**
     * The IntRange annotation only guides lint; an out-of-range index is stored anyway and later
     * ignored in onViewCreated, leaving the first tab selected.
     */
    public static ResearchReportFragment newInstance(@IntRange(from = 0, to = 2) int index) {
        ResearchReportFragment reportFragment = new ResearchReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SELECT_INDEX, index);
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ResearchReportFragment", container);
        View view = inflater.inflate(R.layout.fragment_research_report, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ResearchReportFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> titleList = Arrays.asList("最新研报", "获利空间", "机构排名");
        // Must stay in the same order as titleList; the child fragment manager ties these pages to
        // this fragment's lifecycle.
        List<Fragment> fragmentList = Arrays.asList(new NewestFragment(), new ProfitFragment(), new RankingFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), fragmentList, titleList);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_news_content);
        // With three pages, a limit of 2 keeps every page retained, so the off-screen tabs are
        // built before they are selected and keep their state while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentAdapter);

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.stl_news);
        slidingTabLayout.setViewPager(viewPager);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument defaults to 0, and the range check drops anything outside 0 to 2;
            // for example 5 leaves the pager on its first page.
            int selectIndex = bundle.getInt(SELECT_INDEX, 0);
            if (selectIndex > -1 && selectIndex < 3) {
                viewPager.setCurrentItem(selectIndex);
            }
        }

        // Added after setCurrentItem, so the initial selection taken from the arguments sends no
        // analytics event; only later tab changes are tracked.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Case numbers match the pager positions; the "from" value is the tab recorded in
                // SensorHelper.currentTab, or "home" when that is null or empty.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(getActivity(), "news_report_new_tab",
                                new JsonObjBuilder().withParam("from",
                                        TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 1:
                        SensorsAnalyticsData.track(getActivity(), "news_report_profit_tab",
                                new JsonObjBuilder().withParam("from",
                                        TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 2:
                        SensorsAnalyticsData.track(getActivity(), "news_report_org_tab",
                                new JsonObjBuilder().withParam("from",
                                        TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, the same bracketing used by the
        // other lifecycle overrides below.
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
                "com.dx168.efsmobile.information.fragment.ResearchReportFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ResearchReportFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dx168.efsmobile.information.fragment.ResearchReportFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.ResearchReportFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
