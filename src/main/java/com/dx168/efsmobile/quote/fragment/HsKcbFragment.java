/*
 * Shows six rankings of the "SHSZKCB" instrument list as swipeable tabs, each page being an
 * HsListFragment created for one RankType. The page list, the header label texts, the tab titles
 * and the analytics keys are separate collections indexed by the same page position. Selecting a
 * page makes that page load its data, updates the two header labels and sends an analytics click.
 * Pull-to-refresh re-requests the list of whichever page is current, and the two clickable views
 * open either the full market list at the same ranking or a web page.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HsListFragment;
import com.dx168.efsmobile.home.MarketAllActivity;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.quote.entity.RankTypeBean;
import com.dx168.efsmobile.quote.enums.RankType;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description：科创榜
 **/
@NBSInstrumented
public class HsKcbFragment extends BaseFragment implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Labels whose text follows the selected page; they are looked up in initRankPager, which must
     * run before any page change can use them.
     */
    private TextView tvName1, tvName2;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_hs_kcb;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // Page order matters: position i here must match entry i of the header labels, tab titles
        // and analytics keys, so adding or moving a page means changing all four lists together.
        List<HsListFragment> list = new ArrayList<>();
        list.add(HsListFragment.newInstance(false, "SHSZKCB",RankType.UPDOWN));
        // Differs from the first page only by the true flag, and is titled with the second tab
        // title.
        list.add(HsListFragment.newInstance(true, "SHSZKCB",RankType.UPDOWN));
        list.add(HsListFragment.newInstance(false, "SHSZKCB", RankType.TURNRATE));
        list.add(HsListFragment.newInstance(false, "SHSZKCB",RankType.UPDOWNSPEED));
        list.add(HsListFragment.newInstance(false, "SHSZKCB",RankType.AMPLITUDE));
        list.add(HsListFragment.newInstance(false, "SHSZKCB",RankType.VOLUMERATIO));
        initRankPager(view, list);
        view.findViewById(R.id.image2).setOnClickListener(this);
        view.findViewById(R.id.text1).setOnClickListener(this);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Only the visible page refreshes, found by its pager index in the same list, so the
            // other pages keep their current data.
            list.get(viewPager.getCurrentItem()).getInstrumentList(true);
            // Closes the refresh indicator after a 2000 ms delay rather than when the reload
            // finishes.
            refreshLayout.finishRefresh(2000);
        });
    }

    private void initRankPager(View view, final List<HsListFragment> list) {
        tvName1 = view.findViewById(R.id.tv_name1);
        tvName2 = view.findViewById(R.id.tv_name2);
        List<String> data = Arrays.asList("涨幅", "涨幅", "换手率", "涨速", "振幅", "量比");
        viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(), list,
                Arrays.asList("涨幅榜", "跌幅榜", "换手榜", "涨速榜", "振幅榜", "量比榜")));
        tabLayout.setViewPager(viewPager);
        // With six pages, a limit of 5 keeps every page alive, so each list fragment is created
        // once and reused on every swipe.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            // Analytics key per page, indexed like the pages; six entries for six pages.
            String[] keys = new String[]{"mket_kc_zfb", "mket_kc_dfb", "mket_kc_hsb", "mket_kc_zsb", "mket_kc_amplitude", "mket_kc_lbb"};

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // 切换查询
                list.get(i).loadData();
                tvName1.setText(data.get(i));
                // The first two pages (both UPDOWN) share one second-column label, and the
                // remaining four use the other.
                tvName2.setText(i < 2 ? "涨跌" : "涨幅");
                SensorsAnalyticsData.sensorsCommonClick(getContext(),keys[i]);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.image2:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_kc_more");
                // Passes the current page index so the full market screen opens on the same
                // ranking.
                MarketAllActivity.startMarketAll(v.getContext(), RankTypeBean.KCB_BEAN, viewPager.getCurrentItem());
                break;
            case R.id.text1:
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_kc_about");
                // The URL comes from the configured KCB_QUICK page address with the server id
                // appended.
                startActivity(WebViewActivity.buildIntent(v.getContext(),
                        UrlUtil.appendServerId(PageDomain.get(PageDomainType.KCB_QUICK))));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
