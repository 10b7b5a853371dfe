/*
 * Hosts the today-focus screen: a ViewPager of detail fragments whose tabs depend on whether today
 * is a trading day. A FocusPresenter for TYPE_TODAY_FOCUS calls back into the IFocusView methods
 * below. Those callbacks rebuild the pager adapter when the trade-day flag changes, toggle title
 * versus tabs, and push banners plus each child's slice of the news list into every
 * TodayFocusDetailFragment. A second presenter fetches banners on its own, and they are merged in
 * whenever either request answers. The fragment registers on the Otto bus in parseArgument and
 * unregisters in onDestroy, so a history-list click can change the request date and trigger a
 * reload.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.HistoryFocusActivity;
import com.dx168.efsmobile.information.adapter.TodayFocusTabStatePagerAdp;
import com.dx168.efsmobile.information.presenter.FocusPresenter;
import com.dx168.efsmobile.information.view.IFocusView;
import com.dx168.efsmobile.quote.Event;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日焦点
 */

public class TodayFocusFragment extends AbsFrag implements IFocusView<InformationCommonBean> {

    private FocusPresenter presenter;
    private ViewPager vpMain;
    private XTabLayout tablayTodayFocus;
    private TextView tvTitle;
    /**
     * Last trade-day flag reported by the presenter; starts false. It drives switchToolbar and the
     * decision to rebuild the adapter.
     */
    private boolean isTradeDay;
    /**
     * Stays null until the banner request answers; re-sent to the children on every error, empty
     * or data callback, so either response order works.
     */
    private java.util.List<DxActivity> banners = null;
    /**
     * Null means the pager has not been built yet; the show callbacks test this to build it on
     * first use.
     */
    private TodayFocusTabStatePagerAdp adapter = null;

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        vpMain = (ViewPager) rootView.findViewById(R.id.vp_main);
        tablayTodayFocus = (XTabLayout)rootView.findViewById(R.id.tablay_today_focus);
        tvTitle = rootView.findViewById(R.id.tv_title);
        // Back closes the hosting activity, not just this fragment.
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_back), v -> finishActivity());
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_right_more),v -> {
            SensorsAnalyticsData.track(getActivity(), "zx_today_morelist");
            startActivity(new Intent(getActivity(), HistoryFocusActivity.class));
        });
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; while registered, the bus delivers
        // HistoryFocusListClickEvent to onHistoryFocusListClick.
        BusProvider.getInstance().register(this);
        presenter = new FocusPresenter(this,MessageType.TYPE_TODAY_FOCUS);
        // Runs alongside the main load started by loadRefresh. If banners arrive before the child
        // fragments exist, setBannerData returns early, and the later show callbacks deliver them
        // instead.
        requestTodayFocusBanner();

        loadRefresh();
    }

    private void requestTodayFocusBanner() {
        // Throwaway view for the banner presenter: only showDatas does anything, storing the list
        // and forwarding it. getContext hands back the host activity.
        new FocusPresenter(new IFocusView<DxActivity>() {

            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void showLoading(MessageType type, LoadType loadType) {

            }

            @Override
            public void showError(MessageType type, LoadType loadType) {

            }

            @Override
            public void showEmpty(MessageType type, LoadType loadType) {

            }

            @Override
            public void showEmpty(MessageType type, LoadType loadType, boolean isTradeDay) {

            }

            @Override
            public void showData(MessageType type, LoadType loadType, List<DxActivity> list, boolean isTradeDay) {
                
            }

            @Override
            public void showData(MessageType type, LoadType loadType, DxActivity bean) {

            }

            @Override
            public void showDatas(MessageType type, LoadType loadType, List<DxActivity> list) {
                banners = list;
                setBannerData();
            }
        },MessageType.TYPE_FOCUS_AD).onCreated();

    }

    private void setBannerData(){
        // Nothing is pushed when banners are still null or empty, or when the fragment is detached
        // (getFragments returns null).
        if(ArrayUtils.isEmpty(banners))return;
        List<Fragment> list = getFragments();
        if (ArrayUtils.isEmpty(list)) return;
        for(Fragment fragment:list){
            if(fragment instanceof TodayFocusDetailFragment){
                ((TodayFocusDetailFragment) fragment).setBannerData(banners);
            }
        }

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_today_focus;
    }


    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public void updateAdapter(boolean isTradeDay) {
        // getChildFragmentManager needs an attached fragment, so a callback arriving after detach
        // is ignored.
        if (!isAdded()) {
            return;
        }
        // A fresh adapter on each call swaps the tab set. A trading day and a non-trading day can
        // give different titles.
        adapter = new TodayFocusTabStatePagerAdp(getChildFragmentManager(), activity, isTradeDay);
        int count = adapter.getTitles().length;
        vpMain.setAdapter(adapter);
        // With the limit equal to the page count, every page stays instantiated once laid out.
        // That lets getFragments reach every detail fragment, so each can be handed its slice.
        vpMain.setOffscreenPageLimit(count);
        tablayTodayFocus.setupWithViewPager(vpMain);
        vpMain.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 map to the before, between and after tabs; any other position
                // sends no tracking event.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.track(getActivity(), "zx_today_befor_page");
                        break;
                    case 1:
                        SensorsAnalyticsData.track(getActivity(), "zx_today_between_page");
                        break;
                    case 2:
                        SensorsAnalyticsData.track(getActivity(), "zx_today_after_page");
                        break;
                }
            }
        });
    }

    public void loadRefresh() {
        // Null until parseArgument runs, so an earlier call does nothing. onCreated starts the
        // first load and is reused to reload after a date change.
        if (presenter != null) {
            presenter.onCreated();
        }
    }

    @Override
    public void loadPullToRefresh() {
        if (presenter != null) {
            presenter.loadPullToRefresh();
        }
    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {
        // Loading can be reported before any data. The pager is then built with the
        // non-trading-day layout so the children can show a spinner.
        if(adapter == null){
            updateAdapter(false);
        }
        List<Fragment> list = getFragments();
        if (ArrayUtils.isEmpty(list)) return;
        for(Fragment fragment:list) {
            if (fragment instanceof TodayFocusDetailFragment) {
                ((TodayFocusDetailFragment)fragment).showLoading(loadType);
            }
        }
    }

    @Override
    public void showError(MessageType type, LoadType loadType) {
        if(adapter == null){
            updateAdapter(false);
        }
        // Uses the stored isTradeDay, which this callback does not change.
        switchToolbar();
        List<Fragment> list = getFragments();
        if (ArrayUtils.isEmpty(list)) return;
        for(Fragment fragment:list) {
            if (fragment instanceof TodayFocusDetailFragment) {
                TodayFocusDetailFragment dfragment = ((TodayFocusDetailFragment) fragment);
                dfragment.setBannerData(banners);
                dfragment.showError(isTradeDay);
            }
        }
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {

    }

    public List<Fragment> getFragments(){
        // Returns null when detached; every caller guards with ArrayUtils.isEmpty.
        return isAdded() ? getChildFragmentManager().getFragments() : null;
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType, boolean isTradeDay) {
        // The adapter is rebuilt only on the first call or when the flag flips. For example,
        // stored false and reported true rebuilds with trading-day tabs, while true then true
        // keeps the existing pages.
        if(this.isTradeDay != isTradeDay || adapter == null){
            updateAdapter(isTradeDay);
        }
        // Stored after the comparison above, otherwise the flip would never be detected.
        this.isTradeDay = isTradeDay;
        switchToolbar();
        List<Fragment> list = getFragments();
        if (ArrayUtils.isEmpty(list)) return;
        if(isTradeDay){
            // On a trading day the empty state opens on the first tab.
            vpMain.setCurrentItem(0);
        }
        for(Fragment fragment:list) {
            if (fragment instanceof TodayFocusDetailFragment) {
                TodayFocusDetailFragment dfragment = ((TodayFocusDetailFragment) fragment);
                dfragment.setBannerData(banners);
                dfragment.showEmpty(isTradeDay);
            }
        }
    }

    @Override
    public void showDatas(MessageType type, LoadType loadType, List<InformationCommonBean> list) {

    }

    @Override
    public void showData(MessageType type, LoadType loadType, InformationCommonBean bean) {

    }

    @Override
    public void showData(MessageType type, LoadType loadType, List<InformationCommonBean> list, boolean isTradeDay) {
        if(this.isTradeDay != isTradeDay || adapter == null){
            updateAdapter(isTradeDay);
        }
        this.isTradeDay = isTradeDay;
        // Banners may already be cached from the ad request, so they are pushed here as well as
        // per child below.
        setBannerData();
        switchToolbar();

        List<Fragment> fragments = getFragments();
        if (ArrayUtils.isEmpty(fragments)) return;
        List<InformationCommonBean> beforeList = new ArrayList<>();
        List<InformationCommonBean> betweenList = new ArrayList<>();
        List<InformationCommonBean> afterList = new ArrayList<>();
        if (!ArrayUtils.isEmpty(list)) {
            if(this.isTradeDay){
                // The first item's module picks the visible tab on a trading day. For example,
                // recommendModule 3 selects index 2 (after). A null first item counts as 0 and
                // selects index 0.
                InformationCommonBean bean = list.get(0);
                int recommendModule = bean == null ? 0 :bean.recommendModule;
                // module 1: before, 2: between, 3: after
                switch (recommendModule){
                    case 2:
                        vpMain.setCurrentItem(1);
                        break;
                    case 3:
                        vpMain.setCurrentItem(2);
                        break;
                    default:
                        vpMain.setCurrentItem(0);
                        break;
                }
            }

            for (InformationCommonBean bean : list) {
                // Null items become -1, and they and any module outside 1 to 3 land in no slice.
                // They still reach module-0 children through the full list.
                int recommendModule = bean == null ? -1 : bean.recommendModule;
                switch (recommendModule) {
                    case 1:
                        beforeList.add(bean);
                        break;
                    case 2:
                        betweenList.add(bean);
                        break;
                    case 3:
                        afterList.add(bean);
                        break;
                }
            }
        }
        // Each child receives banners plus the list matching its getRecommendModule. A child
        // reporting a module outside 0 to 3 gets no data.
        for(Fragment fragment:fragments) {
            if (fragment instanceof TodayFocusDetailFragment) {
                TodayFocusDetailFragment todayFragment = (TodayFocusDetailFragment) fragment;
                todayFragment.setBannerData(banners);
                // module 0 shows the whole list
                switch (todayFragment.getRecommendModule()){
                    case 0:
                        todayFragment.setData(list,isTradeDay);
                        break;
                    case 1:
                        todayFragment.setData(beforeList,isTradeDay);
                        break;
                    case 2:
                        todayFragment.setData(betweenList,isTradeDay);
                        break;
                    case 3:
                        todayFragment.setData(afterList,isTradeDay);
                        break;
                }
            }
        }
    }

    private void switchToolbar(){
        // Title and tabs are mutually exclusive: tabs on a trading day, plain title otherwise.
        ViewUtils.setVisibility(tvTitle, isTradeDay ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(tablayTodayFocus, isTradeDay ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onHistoryFocusListClick(Event.HistoryFocusListClickEvent historyFocusListClickEvent) {
        // A null event yields an empty date rather than a NullPointerException.
        String date = historyFocusListClickEvent == null ? "" :historyFocusListClickEvent.date;
        if(presenter == null)return;
        presenter.setRequestDate(date);
        // Reloads through onCreated so the new date takes effect with the same callbacks as the
        // first load.
        loadRefresh();
    }
}
