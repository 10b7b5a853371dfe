package com.dx168.efsmobile.quote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the title at the same index.
 */
public class StockTabFragmentAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final Fragment[] fragments;
    private boolean ukUsJump;

    public StockTabFragmentAdapter(FragmentManager fm, List<String> titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Set while the pager is attached for a jump to the US/UK market.
     */
    public void setUkUsJump(boolean ukUsJump) {
        this.ukUsJump = ukUsJump;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
