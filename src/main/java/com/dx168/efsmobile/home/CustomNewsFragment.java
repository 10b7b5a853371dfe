/*
 * Hosts a two-page ViewPager of stock news and reports under a RadioGroup tab bar, and keeps the
 * checked button and the current page in step in both directions. Checking a button moves the
 * pager to that button's index in the ids list. Swiping to a page checks the matching button while
 * the change listener is detached, then logs an analytics event for that page with the tab it was
 * opened from. ButterKnife binds the two view fields in onCreateView and clears them in
 * onDestroyView, so they are only usable between those calls. The other lifecycle overrides wrap
 * the superclass calls in NBS session tracing.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class CustomNewsFragment extends BaseFragment {

    /**
     * Trace unit kept for the NBS instrumentation; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Set by the binding in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.vp_news_content)
    ViewPager vpNews;
    @BindView(R.id.tab_info)
    RadioGroup radioGroup;

    private Unbinder unbinder;

    private FragmentAdapter<Fragment> newsFragmentAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Begin and end calls bracket the inflate and bind, so the trace covers the whole view
        // creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomNewsFragment", viewGroup);
        View view = layoutInflater.inflate(R.layout.fragment_custom_news, viewGroup, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views while the
        // fragment instance lives on.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.home.CustomNewsFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so vpNews and radioGroup are already bound when initView
        // touches them.
        initView();
    }

    /**
     * Wires the radio buttons and the pager to each other. The ids list is shared by both
     * listeners, so its order must match the page order.
     */
    private void initView() {
        // Radio button ids, in the same order as the pager pages
        final List<Integer> ids = Arrays.asList(R.id.rb_left, R.id.rb_center, R.id.rb_right);
        // indexOf turns the checked button id into a page index; for example, checking rb_center
        // gives index 1, which selects the report page.
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            vpNews.setCurrentItem(ids.indexOf(checkedId));
        };
        radioGroup.setOnCheckedChangeListener(listener);
        // The order of this list is the page order: index 0 is the stock news page and index 1 is
        // the report page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CustomStockNewsFragment());
        fragments.add(new CustomReportFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        newsFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), fragments, null);
        vpNews.setAdapter(newsFragmentAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so both pages
        // stay created while the user switches between them.
        vpNews.setOffscreenPageLimit(2);
        vpNews.addOnPageChangeListener((new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Enter and exit calls bracket the whole page-selected handling for the NBS trace.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Detach the listener so checking the tab doesn't move the pager again
                radioGroup.setOnCheckedChangeListener(null);
                // radioGroup.check would otherwise fire the listener, which calls setCurrentItem
                // again on the page that was just selected.
                radioGroup.check(ids.get(position));
                radioGroup.setOnCheckedChangeListener(listener);
                // Each event's "from" value is SensorHelper.currentTab, or "home" when that is
                // null or empty.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(getActivity(), "news_stock_news_tab", new JsonObjBuilder().withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 1:
                        SensorsAnalyticsData.track(getActivity(), "news_stock_anc_tab", new JsonObjBuilder().withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 2:
                        SensorsAnalyticsData.track(activity, "news_stock_report_tab", new JsonObjBuilder().withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls vpNews and radioGroup, so they must not be used again until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace includes the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super.onResume for the session trace.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.home.CustomNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.home.CustomNewsFragment");
    }

    @Override
    public void onStart() {
        // Start calls bracket super.onStart the same way the resume calls bracket onResume.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.home.CustomNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.home.CustomNewsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the new visibility to NBS before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
