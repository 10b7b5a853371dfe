/*
 * Serves a fixed three pages of main net inflow data, one per entry in titles, each shown by a
 * MainNetInflowFragment. instantiateItem gives each page its title and a click listener, and
 * records the fragment in fragments by position. setContent later pushes each category's PlateFund
 * list into the fragments recorded so far. A click runs the analytics call and then opens
 * CapitalFlowsActivity at a tab derived from the page position.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.data.quote.PlateFund;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.home.CapitalFlowsActivity;
import com.dx168.efsmobile.quote.fragment.MainNetInflowFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainNetInflowPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<String> titles = Arrays.asList("行业主力净流入（亿）",
            "概念主力净流入（亿）",
            "地域主力净流入（亿）");

    /**
     * Indexed by page position; slots stay null until that page is instantiated.
     */
    private List<MainNetInflowFragment> fragments = new ArrayList<>();

    public MainNetInflowPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * list must hold an entry for each recorded fragment, in the same order as titles. Pages not
     * yet instantiated are skipped and get nothing from this call.
     */
    public void setContent(List<List<PlateFund>> list) {
        for (int i = 0; i < getCount(); i++) {
            if (i < fragments.size() && fragments.get(i) != null) {
                if (fragments.get(i) != null) {
                    fragments.get(i).setData(list.get(i));
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {

        return new MainNetInflowFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment the manager already holds or a new one from getItem, so
        // the listener and title are set here to cover both cases.
        MainNetInflowFragment fragment = (MainNetInflowFragment) super.instantiateItem(container, position);
        fragment.setClickMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking exceptions are caught and printed, so the activity still opens.
                try{
                    tack(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, CapitalFlowsActivity.class);
                // The page position is shifted by 2 to pick the tab: page 0 opens tab 2, and page
                // 2 opens tab 4.
                intent.putExtra("tab_index", position + 2);
                context.startActivity(intent);
            }
        });
        fragment.setTitle(titles.get(position));
        // Pads with nulls so that set at this position stays in range; for example, instantiating
        // page 2 first grows an empty list to three slots.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    private void tack( int position){
        // These labels parallel titles; the bounds check keeps positions past the array from being
        // tracked.
        String arr[] = {"行业", "概念", "地域"};
        if(position < arr.length){
            SensorsAnalyticsData.track(context, "plate_mainfunds", new JsonObjBuilder().withParam("type", arr[position]).build());
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
