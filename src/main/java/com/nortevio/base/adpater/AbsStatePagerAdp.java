/*
 * Runs ViewPager's update cycle: startUpdate, then instantiateItem and destroyItem for pages
 * entering or leaving, then setPrimaryItem, then finishUpdate. All add, attach and detach calls of
 * one pass go into a single FragmentTransaction that finishUpdate commits synchronously.
 * mCurrentPrimaryItem records the one page whose menu and user-visible hint are on.
 */
package com.nortevio.base.adpater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment pager whose pages live in the FragmentManager under a tag, by default the page title.
 * A page that leaves the pager is detached, not destroyed, so coming back (or rebuilding the
 * adapter after a restore) finds the same fragment by its tag. Subclasses fill titles and
 * fragments, or override getItem/getCount/getTag.
 */
public abstract class AbsStatePagerAdp extends PagerAdapter {

    protected final FragmentManager mFragmentManager;
    protected final Context mContext;
    /**
     * Titles run parallel to the page positions; where titles are null or too short, tags fall
     * back to the index.
     */
    protected String[] titles;
    protected List<Fragment> fragments;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public AbsStatePagerAdp(FragmentManager fm, Context context) {
        this.mFragmentManager = fm;
        this.mContext = context;
    }

    public Fragment getItem(int position) {
        // Called only when no fragment exists yet under the page's tag, and requires the fragments
        // list to be set.
        return fragments.get(position);
    }

    public String getTag(int position) {
        // Example: with titles {"A", "B"}, position 2 gets tag "2". Tags must be unique, since two
        // positions with the same tag resolve to the same fragment.
        return titles != null && position < titles.length ? titles[position] : String.valueOf(position);
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // A view id is required because fragments are added into the container by its id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is opened lazily and shared by every call until finishUpdate.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String tag = getTag(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        // A fragment found by tag was detached earlier and is reattached; otherwise a new one is
        // added under the tag.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        // Pages other than the current one start with menu and user-visible hint off;
        // setPrimaryItem turns them on for the current page.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so findFragmentByTag finds it again when
        // the page returns.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the primary page changes, turning the old page off and the new one on; a
        // null object just clears the old one.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now makes the fragment views exist before ViewPager calls
            // isViewFromObject, and allowing state loss avoids the exception after the state has
            // been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view matches its fragment when it is that fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Pages are found again by tag, so after notifyDataSetChanged every page is re-placed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
