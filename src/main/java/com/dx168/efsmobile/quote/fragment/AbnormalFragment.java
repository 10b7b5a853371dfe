/*
 * Shows the market-wide and single-stock alarm lists as two swipeable tabs. The plate list sits at
 * pager index 0 and the stock list at index 1. The "more" button and page switches send analytics
 * events chosen by the current index. The button also opens StockAbnormalActivity on the same
 * index.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.StockAbnormalActivity;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;

@NBSInstrumented
public class AbnormalFragment extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abnormal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SlidingTabLayout tabLayout = view.findViewById(R.id.tab_layout1);
        ViewPager viewPager = view.findViewById(R.id.view_pager1);
        // The order of the two lists fixes the index mapping (0 plate, 1 stock) that the click and
        // page listeners below rely on, so the fragments, titles and those switch cases must be
        // reordered together.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),
                Arrays.asList(new AlarmPlateFragment(), new AbnormalPersonFragment()),
                Arrays.asList("大盘异动", "个股异动"));
        viewPager.setAdapter(adapter);
        // The tab strip is bound only after the adapter is set, so it is built from the pager's
        // two pages.
        tabLayout.setViewPager(viewPager);

        View more = view.findViewById(R.id.image);
        more.setOnClickListener(v -> {
            // Any index other than 1 is reported as "plate".
            String type = viewPager.getCurrentItem() == 1 ? "stock" : "plate";
            SensorsAnalyticsData.track(v.getContext(), "mket_moremove", new JsonObjBuilder()
                    .withParam("type", type).build());
            // Passes the current index, so tapping "more" while on the stock tab (index 1) opens
            // the full screen on its stock tab.
            StockAbnormalActivity.startStockAbnormal(v.getContext(), viewPager.getCurrentItem());
        });

        viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String label = null;
                // An index outside 0 and 1 leaves label null, so no click event is sent.
                switch (position) {
                    case 0:
                        label = "mket_platemove";
                        break;
                    case 1:
                        label = "mket_stockmove";
                        break;
                }
                if (label != null) {
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), label);
                }
            }
        });
    }
}
