/*
 * Pages a caller-supplied list of fragments through FragmentStatePagerAdapter, with optional
 * titles. The list is held by reference and is updated by instantiateItem.
 */
package com.dx168.efsmobile.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private int currentItem = 0;
    private List<T> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Returns the fragment at the last index passed to setCurrentItem, which is 0 by default; the
     * pager does not update that index itself.
     */
    public Fragment getCurrentItem() {
        return getItem(this.currentItem);
    }

    @NotNull
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // After a state restore, the superclass can return a recreated fragment, so the list slot
        // is replaced to keep getItem matching what is shown.
        if (fragment != mFragments.get(position)) {
            mFragments.set(position, (T) fragment);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page gets an empty title; otherwise the titles list must cover
        // every position.
        if (mTitles == null) {
            return "";
        }
        return mTitles.get(position);
    }
}
