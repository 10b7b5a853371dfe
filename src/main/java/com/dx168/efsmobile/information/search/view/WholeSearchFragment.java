/*
 * Hosts the search tabs in a ViewPager whose pages depend on the search mode in the arguments. In
 * stock mode there is a single stock search page and the tab strip is hidden. Otherwise four pages
 * are built in order: combined search, stock, plate (a stock search page with the tagPlate flag)
 * and articles, with a tab strip and per-page analytics. The needResult argument is forwarded to
 * each stock page under the key tagBoot. While its view exists, the fragment listens on the bus
 * and moves to the page index that a SearchTabChangeEvent carries.
 */
package com.dx168.efsmobile.information.search.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.information.search.SearchStockFragment;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.Event;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WholeSearchFragment extends BaseFragment {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    public static final String TAB_INDEX = "tab_index";
    private int tabIndex;
    public static final String FLAG_SEARCH_MODE = "flag_search_mode";
    /**
     * Compared with the Stock flag to choose the single-page layout; it stays 0 when no arguments
     * are given.
     */
    private int searchMode;
    public static final String TAG_RESULT = "tag_result";
    /**
     * Stays false when no arguments are given.
     */
    private boolean needResult = false;

    private FragmentAdapter<Fragment> fragmentAdapter;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_search_whole;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        if (getArguments() != null) {
            needResult = getArguments().getBoolean(WholeSearchFragment.TAG_RESULT, false);
            searchMode = getArguments().getInt(FLAG_SEARCH_MODE);
        }
        initView();
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (searchMode == SearchTypeEnum.Stock.getFlag()) {
            titles.add(SearchTypeEnum.Stock.getTip());
            SearchStockFragment stockFragment = new SearchStockFragment();
            Bundle args = new Bundle();
            // Each stock page gets its own Bundle carrying needResult.
            args.putBoolean("tagBoot", needResult);
            stockFragment.setArguments(args);
            fragments.add(stockFragment);
            fragmentAdapter = new FragmentAdapter<Fragment>(getChildFragmentManager(), fragments, titles);
            vpContent.setAdapter(fragmentAdapter);
            // With only one page, the tab strip is hidden and never bound to the pager, and no
            // page-change tracking is added.
            tab.setVisibility(View.GONE);
        } else {
            titles.add(SearchTypeEnum.Multiple.getTip());
            fragments.add(new MultipleSearchFragment());

            titles.add(SearchTypeEnum.Stock.getTip());
            SearchStockFragment stockFragment = new SearchStockFragment();
            Bundle args = new Bundle();
            args.putBoolean("tagBoot", needResult);
            stockFragment.setArguments(args);
            fragments.add(stockFragment);

            titles.add(SearchTypeEnum.Plate.getTip());
            SearchStockFragment plateFragment = new SearchStockFragment();
            // A fresh Bundle is needed here, since putting tagPlate into the stock page's Bundle
            // would flag that page as well.
            args = new Bundle();
            args.putBoolean("tagBoot", needResult);
            args.putBoolean("tagPlate", true);
            plateFragment.setArguments(args);
            fragments.add(plateFragment);

            titles.add(SearchTypeEnum.Acticle.getTip());
            fragments.add(SearchActicleFragment.newInstance(SearchTypeEnum.Acticle.getIndex()));

            fragmentAdapter = new FragmentAdapter<Fragment>(getChildFragmentManager(), fragments, titles);
            vpContent.setAdapter(fragmentAdapter);
            // A limit of 5 exceeds the four pages, so the pager keeps each page's view alive and
            // each page stays registered for bus events.
            vpContent.setOffscreenPageLimit(5);
            // The tab strip takes its titles from the pager's adapter, so it is bound only after
            // setAdapter.
            tab.setViewPager(vpContent);
            vpContent.setCurrentItem(tabIndex);

            // The listener is added after setCurrentItem, so the initial page selection is not
            // tracked.
            vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Only positions 0 to 3 are tracked, each with its own event name.
                    switch (position) {
                        case 0:
                            SensorsAnalyticsData.track(getActivity(),"home_search_all");
                            break;
                        case 1:
                            SensorsAnalyticsData.track(getActivity(),"home_search_stock");
                            break;
                        case 2:
                            SensorsAnalyticsData.track(getActivity(),"home_search_article");
                            break;
                        case 3:
                            SensorsAnalyticsData.track(getActivity(),"home_search_topic");
                            break;
                    }
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onSearchTabChange(Event.SearchTabChangeEvent tabChangeEvent) {
        if (tabChangeEvent != null) {
            // searchType is used directly as the page index.
            vpContent.setCurrentItem(tabChangeEvent.searchType);
        }
    }
}
