/*
 * Shows a variant of StockAbnormalListFragment that reuses the parent's loading and views. It sets
 * its own empty-state text and starts with empty sh and sz instrument lists, then does a first
 * full load.
 */
package com.dx168.efsmobile.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.R;

import java.util.ArrayList;

public class StockAbnormalOtherListFragment extends StockAbnormalListFragment {

    /**
     * Stores the position under "index" in the arguments, where the parent reads it.
     */
    public static StockAbnormalOtherListFragment newInstance(int position) {
        StockAbnormalOtherListFragment fragment = new StockAbnormalOtherListFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvEmptyView = progressWidget.findViewById(R.id.tv_empty_view);
        tvEmptyView.setText("暂无异动个股哦~");

        this.bean.InstMap.sh = new ArrayList<>();
        this.bean.InstMap.sz = new ArrayList<>();
        // Each load-more resets the no-more-data flag and loads without refreshing, so paging can
        // continue after an earlier end.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            this.loadData(false, null);
        });
        this.loadData(true, null);
    }
}
