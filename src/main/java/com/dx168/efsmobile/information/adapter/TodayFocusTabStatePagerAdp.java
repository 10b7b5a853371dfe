/*
 * Sets up the tabs and pages of the today-focus pager. On a trade day it builds three
 * TodayFocusDetailFragment pages, one each for before, during and after the session. Otherwise it
 * builds a single page. Each page receives its phase as the "STOCK_PAGE" argument.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.dx168.efsmobile.information.fragment.TodayFocusDetailFragment;
import com.google.common.collect.Lists;

public class TodayFocusTabStatePagerAdp extends AbsStatePagerAdp {
    /**
     * The values passed as "STOCK_PAGE". The not-trade-day value is used only by the single page.
     */
    public static final int PAGE_NOT_TRADEDAY = 0;
    public static final int PAGE_BEFORE_OPEN = 1;
    public static final int PAGE_MID_OPEN = 2;
    public static final int PAGE_AFTER_OPEN = 3;

    public TodayFocusTabStatePagerAdp(FragmentManager fm, Context context, boolean isTradeDay) {
        super(fm, context);
        // Title order must match the fragment order below: index 0 before the open, 1 mid-session,
        // 2 after.
        titles = isTradeDay ? new String[]{"盘前", "盘中", "盘后"} : new String[]{"今天你要看什么"};
        if (isTradeDay) {
            Fragment beforeFragment = new TodayFocusDetailFragment();
            beforeFragment.setArguments(NavHelper.obtainArg("", "STOCK_PAGE", PAGE_BEFORE_OPEN));
            Fragment midFragment = new TodayFocusDetailFragment();
            midFragment.setArguments(NavHelper.obtainArg("", "STOCK_PAGE", PAGE_MID_OPEN));
            Fragment afterFragment = new TodayFocusDetailFragment();
            afterFragment.setArguments(NavHelper.obtainArg("", "STOCK_PAGE", PAGE_AFTER_OPEN));
            fragments = Lists.newArrayList(beforeFragment, midFragment, afterFragment);
        } else {
            Fragment fragment = new TodayFocusDetailFragment();
            fragment.setArguments(NavHelper.obtainArg("", "STOCK_PAGE", PAGE_NOT_TRADEDAY));
            fragments = Lists.newArrayList(fragment);
        }
    }
}
