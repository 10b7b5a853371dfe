/*
 * Hosts a six-tab news pager in which a SlidingTabLayout drives a ViewPager whose child fragments
 * are built once the view exists, with titles and fragments kept in matching order. The tab shown
 * first comes from the KEY_TAB_INDEX argument. Later tab changes come from NavigateEvent posts on
 * the event bus, which the fragment receives between onCreateView and onDestroyView. Page
 * selections send analytics events, and page timing starts on resume or unhide and ends on pause
 * or hide. Hidden-state changes are also forwarded to the video list page.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.information.StockEmergencyFragment;
import com.dx168.efsmobile.information.fragment.HotTrackingFragment;
import com.dx168.efsmobile.information.fragment.MiniHzFocusFragment;
import com.dx168.efsmobile.information.fragment.ResearchReportFragment;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.web_live.VideoListFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    /**
     * Argument key read in initView; its int value is the page index selected on first display,
     * and getInt returns 0 when a non-null bundle lacks the key, so that case opens the first tab.
     */
    public static final String KEY_TAB_INDEX = "key_tab_index";

    @BindView(R.id.stl_news)
    SlidingTabLayout stlNews;

    @BindView(R.id.vp_news_content)
    ViewPager vpNews;

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    private Unbinder unbinder;
    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentAdapter<Fragment> newsFragmentAdapter;
    /**
     * Kept apart from the fragments list so onHiddenChanged can forward visibility to it; it stays
     * null until initView runs, hence the null check there.
     */
    private VideoListFragment videoListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding has to happen here, before onViewCreated, because initView uses vpNews and
        // stlNews.
        unbinder = ButterKnife.bind(this, rootview);
        // Paired with unregister in onDestroyView, so navigation events arrive only while the view
        // exists and vpNews is bound.
        BusProvider.getInstance().register(this);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * titles and fragments are parallel lists, so index i of one names index i of the other, and
     * onPageSelected below uses the same indices; adding or reordering a tab means changing all
     * three together.
     */
    private void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("推荐");
        titles.add("7x24");
        titles.add(getString(R.string.home_news_custom));
        titles.add("研报掘金");
        titles.add("热议");
        titles.add("开眼");

        fragments.add(new MiniHzFocusFragment());
        fragments.add(StockEmergencyFragment.newInstance(-1));
        fragments.add(new CustomNewsFragment());
        fragments.add(ResearchReportFragment.newInstance(0));
        fragments.add(new HotTrackingFragment());
        videoListFragment = new VideoListFragment();
        fragments.add(videoListFragment);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        newsFragmentAdapter = new FragmentAdapter<Fragment>(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(newsFragmentAdapter);
        // Attached after the adapter is set so the tab strip can read the page titles from it.
        stlNews.setViewPager(vpNews);

        // The tab is selected before the listener is installed, so the initial selection sends no
        // page-selection event.
        if (getArguments() != null) {
            vpNews.setCurrentItem(getArguments().getInt(KEY_TAB_INDEX));
        }

        vpNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case maps a page index to an event name; the "from" property uses
                // SensorHelper.currentTab, falling back to "home" when it is null or empty. An
                // index outside 0 to 5 sends nothing.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(getActivity(), "news_rec_tab", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 1:
                        SensorsAnalyticsData.track(getActivity(), "news_24", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 2:
                        SensorsAnalyticsData.track(getActivity(), "news_costom", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 3:
                        SensorsAnalyticsData.track(getActivity(), "news_report_tab", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 4:
                        SensorsAnalyticsData.track(getActivity(), "news_topic_tab", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                    case 5:
                        SensorsAnalyticsData.track(getActivity(), "news_vedio_tab", new JsonObjBuilder()
                                .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab).build());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only NEWS events carrying an Integer switch tabs. For example, args 3 selects the
     * ResearchReportFragment page, and because the listener is already installed this also sends
     * "news_report_tab".
     */
    @Subscribe
    public void onNavigateEvent(MainEvent.NavigateEvent navigateEvent) {

        if (navigateEvent.type ==  MainActivity.NavigateType.NEWS && navigateEvent.args instanceof Integer){
            vpNews.setCurrentItem((int) navigateEvent.args);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so the bus is unregistered in the same call to
        // keep onNavigateEvent from reaching vpNews.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStart();
    }

    private void pageStart() {
        SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "news_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        pageEnd();
    }

    private void pageEnd() {
        SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "news_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (videoListFragment != null) {
            videoListFragment.onHiddenChanged(hidden);
        }
        if (hidden) {
            pageEnd();
        } else {
            pageStart();
        }
    }
}
