/*
 * Pages through AiResult entries, creating a new GoldStockTOneItemFragment for each page with the
 * position under "indexTag" and the entry under "dataTag". No more than three pages are offered: a
 * null list gives 0 pages, two entries give 2, and five entries give 3.
 */
package com.dx168.efsmobile.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nortevio.data.trade.AiResult;
import com.dx168.efsmobile.home.GoldStockTOneItemFragment;

import java.util.List;

public class StockPoolAdapter extends FragmentStatePagerAdapter {

    private List<AiResult> list;

    public StockPoolAdapter(FragmentManager fm, List<AiResult> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("indexTag", position);
        bundle.putParcelable("dataTag", list.get(position));
        GoldStockTOneItemFragment fragment = new GoldStockTOneItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size() < 3 ? list.size() : 3;
    }
}
