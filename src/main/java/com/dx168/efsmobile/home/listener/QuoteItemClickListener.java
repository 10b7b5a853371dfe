/*
 * Opens the quote detail screen when a list row is tapped. It passes the tapped index and a copy
 * of the adapter's current data list as launch arguments.
 */
package com.dx168.efsmobile.home.listener;

import android.view.View;

import com.nortevio.base.base.NavHelper;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.ArrayList;
import java.util.List;

public class QuoteItemClickListener<T> implements BaseRecyclerViewAdapter.OnItemClickListener<T>  {

    @Override
    public void onItemClick(BaseRecyclerViewAdapter<T> adapter, View view, int position) {
        // 处理点击事件
        List<T> datas = adapter.getDatas();
        // The adapter's list is copied into a new ArrayList so the detail screen gets its own
        // list. CONTRACT_POSITION indexes into that list.
        NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("", "CONTRACT_POSITION", position,
                        "CONTRACT_LIST", new ArrayList(datas)));
    }
}
