/*
 * Splits a flat list of quote categories into pager pages of up to three categories each, and
 * shows each page with its own HZQuotesPriceFragment. setContent replaces the list and refreshes
 * the pager. instantiateItem then gives each page its slice, the full list, the slice's start
 * index and the current tagString. Only the first twelve categories are paged, so there are at
 * most four pages.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.nortevio.data.javabean.BaseQuoteBean;
import com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment;

import java.util.ArrayList;
import java.util.List;

public class HZQuotesPricePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private String tagString = "";
    private List<BaseQuoteBean> categories = new ArrayList<>();

    public HZQuotesPricePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setContent(List<BaseQuoteBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return new HZQuotesPriceFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either the fragment the manager already holds for this position or a new
        // one from getItem. Both get their slice here, which is why getItem needs no arguments.
        HZQuotesPriceFragment fragment = (HZQuotesPriceFragment) super.instantiateItem(container, position);
        // each page shows up to 3 categories
        int start = position * 3;
        if (start <= categories.size()) {
            // Example: with 7 categories, page 2 has start 6 and end min(9, 7) = 7, giving a
            // one-item slice.
            int end = Math.min(start + 3, categories.size());
            fragment.setCategories(categories.subList(start, end), categories, start);
        }
        fragment.setTagString(tagString);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes each notifyDataSetChanged from setContent rebuild every
        // page, so each page picks up its new slice.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        }
        // The count is capped at 12 before it is divided by 3 and rounded up: 7 categories give 3
        // pages, and 20 give 4.
        double count = (double) (categories.size() < 12 ? categories.size() : 12);
        return (int) Math.ceil(count / 3);
    }

    public String getTagString() {
        return tagString;
    }

    /**
     * The tag is only stored here; pages receive it the next time instantiateItem runs.
     */
    public void setTagString(String tagString) {
        this.tagString = tagString;
    }
}
