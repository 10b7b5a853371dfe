/*
 * Lists signal entries grouped by trading day under sticky day headers, led by a description row.
 * create stores an isFree flag, which is read when the adapter is built. If updateData arrives
 * before the view exists, the description and map are cached and replayed at the end of
 * stepAllViews. After that, each call rebuilds the adapter's rows in place.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.quote.MagicSignalData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.MagicSignalWarnChildAdapter;
import com.dx168.efsmobile.widgets.sticky.StickyLinearLayoutManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagicSignalWarnChildFrag extends BaseFragment {

    private MagicSignalWarnChildAdapter adapter;
    private LinkedHashMap<String, List<MagicSignalData>> map;
    private String desc;

    public static MagicSignalWarnChildFrag create(boolean isFree) {
        MagicSignalWarnChildFrag frag = new MagicSignalWarnChildFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isFree);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_magic_signal_warn_child;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);

        boolean isFree = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFree = bundle.getBoolean("type", false);
        }

        adapter = new MagicSignalWarnChildAdapter(isFree);
        RecyclerView.LayoutManager mgr = new StickyLinearLayoutManager(view.getContext())
                .setHandleSticky(position -> {
                    MagicSignalData data = adapter.getItem(position);
                    return data.isSticky;
                });
        recycler.setLayoutManager(mgr);
        recycler.setAdapter(adapter);

        // item标题
        MagicSignalData title = new MagicSignalData();
        title.viewType = 3;

        // Replays data that updateData received before the adapter existed.
        if (desc != null && map != null) {
            updateData(desc, map);
        }
    }

    public void updateData(String desc, LinkedHashMap<String, List<MagicSignalData>> map) {
        // A null adapter means the view is not built yet, so the data is kept for stepAllViews
        // instead.
        if (adapter == null) {
            this.desc = desc;
            this.map = map;
            return;
        }

        // The adapter's own list is cleared and refilled in place, so notifyDataSetChanged can
        // show the new rows. Example: desc plus a map of D1 with [a, b] and D2 with [c] gives six
        // rows: desc, header D1 with num 2, a, b, header D2 with num 1, c.
        List<MagicSignalData> allData = adapter.getDatas();
        allData.clear();

        //描述
        MagicSignalData signalData = new MagicSignalData();
        // viewType 3 marks the description row, which carries its text in Name.
        signalData.viewType = 3;
        signalData.Name = desc;
        allData.add(signalData);

        // 内容
        for (Map.Entry<String, List<MagicSignalData>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<MagicSignalData> value = entry.getValue();


            MagicSignalData timeData = new MagicSignalData().setSticky(true);
            // viewType 1 is a day header holding the day key and its entry count, followed
            // directly by that day's entries.
            timeData.viewType = 1;
            timeData.TradingDay = key;
            timeData.num = value.size();
            allData.add(timeData);
            allData.addAll(value);
        }

        adapter.notifyDataSetChanged();

    }

}
