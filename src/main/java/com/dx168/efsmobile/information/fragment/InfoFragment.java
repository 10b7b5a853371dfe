/*
 * Hosts a two-page ViewPager, with HZFocusFragment on page 0 and HotTrackingFragment on page 1,
 * under a segmented tab bar, and keeps tab checks and page selection in step in both directions.
 * onCreateView inflates the layout, binds the views and registers on the event bus. onViewCreated
 * builds the pages and adapter and hooks double-click-to-top and a launch handler onto the tabs,
 * and onDestroyView undoes each of these. Resuming, unhiding or selecting page 0 asks the focus
 * page to reload, and analytics events record which page is shown. The search icon opens a search
 * screen whose type follows the current page.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.LaunchActivityHandler;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.utils.DoubleClickToTop;
import com.dx168.efsmobile.widgets.CommonStatusBar;
import com.dx168.efsmobile.widgets.SegmentedGroup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class InfoFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by InfoFragment_ViewBinding during ButterKnife.bind in onCreateView and nulled by
     * unbind in onDestroyView, so these fields are null outside that window and must stay
     * non-private for the binding class to assign them.
     */
    @BindView(R.id.common_status_bar)
    CommonStatusBar statusBar;

    @BindView(R.id.tab_info)
    SegmentedGroup tabInfo;

    @BindView(R.id.vp_info)
    ViewPager vpInfo;

    private Unbinder unbinder;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Kept apart from the fragments list so reloadFocusData can reach page 0 directly with its own
     * type.
     */
    private HZFocusFragment hzFocusFragment;
    private FragmentAdapter<Fragment> infoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment", container);
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // The returned unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Matched by unregister in onDestroyView, so each view lifetime registers once.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Must run after binding, since it reads statusBar, tabInfo and vpInfo.
     */
    private void initView() {
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_info_commonBack));

        // Titles and fragments share an order: index i gives the tab text for page i.
        titles = new ArrayList<String>() {{
            add("汇智看点");
            add("热议追踪");
        }};

        hzFocusFragment = new HZFocusFragment();
        fragments = new ArrayList<Fragment>() {{
            add(hzFocusFragment);
            add(new HotTrackingFragment());
        }};

        // The child fragment manager is used so both pages are nested inside this fragment.
        infoAdapter = new FragmentAdapter<>(getChildFragmentManager(), fragments, titles);
        vpInfo.setAdapter(infoAdapter);
        // Maps the checked radio id to its child index. For example, checking the second child
        // moves the pager to page 1. An id that is not found leaves the pager where it is.
        tabInfo.setOnCheckedChangeListener((RadioGroup radioGroup, int checkedId) ->{
            SensorsDataAutoTrackHelper.trackRadioGroup( radioGroup, checkedId);
            if (tabInfo != null) {
                for (int i = 0; i < tabInfo.getChildCount(); i ++) {
                    if (tabInfo.getChildAt(i).getId() == checkedId) {
                        vpInfo.setCurrentItem(i);
                        return;
                    }
                }
            }
        });
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position,this);
                // Checking the tab at the same index triggers the tab listener, which asks for the
                // page already shown, so the round trip settles on one index.
                if (tabInfo != null)
                    tabInfo.check(tabInfo.getChildAt(position).getId());
                // Both pages record news_page. Page 0 also records its hzkd events and reloads the
                // focus feed, while page 1 only records ryzz events.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(getContext(), "zx_hzkd_page");
                        SensorsAnalyticsData.track(getContext(), "zx_hzkd_tab");
                        SensorsAnalyticsData.track(getContext(), "news_page");
                        reloadFocusData();
                        break;
                    case 1:
                        SensorsAnalyticsData.track(getContext(), "zx_ryzz_page");
                        SensorsAnalyticsData.track(getContext(), "zx_ryzz_tab");
                        SensorsAnalyticsData.track(getContext(), "news_page");
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //增加双击返回顶部的功能
        DoubleClickToTop.getInstance().bind(tabInfo.getChildAt(0));
        // Both tab views are bound here and unbound again in onDestroyView.
        DoubleClickToTop.getInstance().bind(tabInfo.getChildAt(1));
        // Registers with the handler keyed "information_page_bullet". launch is called from
        // onResume and onHiddenChanged, and unregister from onDestroyView.
        LaunchActivityHandler.getInstance(getActivity().getApplicationContext(),"information_page_bullet").register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These steps read tabInfo, so they must come before unbinder.unbind, which sets tabInfo
        // to null.
        DoubleClickToTop.getInstance().unBind(tabInfo.getChildAt(0));
        DoubleClickToTop.getInstance().unBind(tabInfo.getChildAt(1));
        LaunchActivityHandler.getInstance(getActivity().getApplicationContext(),"information_page_bullet").unregister();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment");
        super.onResume();
        // Reloads on every resume; reloadFocusData skips the call when this fragment is hidden or
        // the focus page is not added.
        reloadFocusData();
        // Events are recorded only while visible. A current item of 1 records the ryzz page, and
        // any other index, including 0, records the hzkd page.
        if (isVisible()) {
            SensorsAnalyticsData.track(getActivity(), "news_page");
            if (vpInfo!=null){
                if (vpInfo.getCurrentItem()==1) {
                    SensorsAnalyticsData.track(getContext(), "zx_ryzz_page");
                }else {
                    SensorsAnalyticsData.track(getContext(), "zx_hzkd_page");
                }
            }
        }
        // The launch handler runs only while this fragment is attached and not hidden.
        if (isAdded() && !isHidden()) {
            LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "information_page_bullet").launch();
        }

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first page, the focus page, receives the hidden-state change.
        if(fragments != null && fragments.size() > 0) {
            fragments.get(0).onHiddenChanged(hidden);
        }
        // Called for both hiding and showing; when hidden, reloadFocusData does nothing.
        reloadFocusData();
        if(!hidden){
            SensorsAnalyticsData.track(getActivity(), "news_page");
            if (vpInfo!=null){
                if (vpInfo.getCurrentItem()==1) {
                    SensorsAnalyticsData.track(getContext(), "zx_ryzz_page");
                }else {
                    SensorsAnalyticsData.track(getContext(), "zx_hzkd_page");
                }
            }else {
                // With no pager bound, the hot-tracking page event is recorded.
                SensorsAnalyticsData.track(getContext(), "zx_ryzz_page");
            }
        }
        if (isAdded() && !hidden)
            LaunchActivityHandler.getInstance(getActivity().getApplicationContext(), "information_page_bullet").launch();
    }

    /**
     * Reloads only when three things hold: this fragment is not hidden, the focus page exists, and
     * the focus page is added. This covers calls made before initView or after detach.
     */
    private void reloadFocusData() {
        if (!isHidden() && hzFocusFragment != null && hzFocusFragment.isAdded()) {
            hzFocusFragment.autoReload();
        }
    }
    
    /**
     * Page 0 opens the search on Acticle and any other page on Topic. The chosen type's index is
     * passed as the "tab_index" extra, and the analytics event name follows the same page test.
     */
    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        Intent intent = new Intent();
        SearchTypeEnum typeEnum;
        if(vpInfo.getCurrentItem()==0){
            typeEnum = SearchTypeEnum.Acticle;
        }else{
            typeEnum = SearchTypeEnum.Topic;
        }
        intent.putExtra("tab_index", typeEnum.getIndex());
        intent.setClass(getActivity(), SearchActivity.class);
        startActivity(intent);

        SensorsAnalyticsData.track(getContext(), vpInfo.getCurrentItem() == 0 ? "zx_search1" : "zx_search2");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each NBS begin or start call runs before super and its end call after it, so the super
        // call falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
