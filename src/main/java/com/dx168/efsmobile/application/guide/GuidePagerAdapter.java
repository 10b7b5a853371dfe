/*
 * Supplies guide pages to the pager: one GuidePageFragment per index, with the count taken from
 * GuidePageFragment.guideBgList.
 */
package com.dx168.efsmobile.application.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager does not already hold a fragment for this
        // position.
        return GuidePageFragment.build(position);
    }

    @Override
    public int getCount() {
        return GuidePageFragment.guideBgList.size();
    }
}
