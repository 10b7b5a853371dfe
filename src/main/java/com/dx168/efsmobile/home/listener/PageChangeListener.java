package com.dx168.efsmobile.home.listener;

import android.support.v4.view.ViewPager;

/**
 * ViewPager listener for callers that only care about onPageSelected.
 */
public abstract class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
