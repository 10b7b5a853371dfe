/*
 * Offers the main K-line indexes as a pick list and reports a switch through
 * IIndexChangedListener. The constructor filters the names from IndexFactory by the isGold and
 * isStock flags and by the closed-index list, then builds the adapter and sizes the list.
 * showAtLocation places the popup above or below the anchor depending on which half of the screen
 * the anchor is in, and dims the activity. The dismiss listener restores full alpha and tells
 * IIndexListener to show the down arrow. The context must be an Activity, since both the dimming
 * and its reset cast it.
 */
package com.nortevio.chart.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.KlineIndexAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;

public class MainKlineIndexListPopup extends PopupWindow{

    private final Context context;
    private final KlineIndexAdapter klineIndexAdapter;
    private int listViewHeight;
    private IIndexListener indexListener;
    /**
     * Starts as the interface's DEFAULT instance rather than null, but setOnIndexChangedListener
     * can still set null, which the click handler checks.
     */
    private IIndexChangedListener indexChangedListener = IIndexChangedListener.DEFAULT;

    public MainKlineIndexListPopup(Context context, boolean isStock, boolean isGold){
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_kline_index_list, null);
        // The click handler reads this same filtered list by position, so its order must match the
        // rows the adapter shows.
        List<String> mainKlineIndexList = IndexFactory.getMainKlineIndex(context);

        // One fixed index name is removed unless isGold is set.
        if (!isGold) mainKlineIndexList.remove("\u9ec4\u91d1BS\u70b9");

        if (!isStock) mainKlineIndexList.removeAll(ChartConstants.ONLY_COMMON_STOCK_HAVE);  // 如果不是股票去掉仅股票才有的指标

        // Closed indexes are looked up only when some names remain. removeAll drops every matching
        // entry.
        if (!ArrayUtils.isEmpty(mainKlineIndexList)) {
            List<String> closeIndexes = IndexFactory.getCloseKlineIndex(context);
            if (!ArrayUtils.isEmpty(closeIndexes)) mainKlineIndexList.removeAll(closeIndexes);
        }
        klineIndexAdapter = new KlineIndexAdapter(context, mainKlineIndexList);

        ListView listView = (ListView) view.findViewById(R.id.lv_kline_index);
        listView.setAdapter(klineIndexAdapter);
        // The popup closes on every tap, even when no listener is set. The switch is reported only
        // if onJumpVipIndex returns true, with the adapter's current name as the old index and the
        // tapped name as the new one.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            if (indexChangedListener == null) {
                return;
            }
            String newIndex = mainKlineIndexList.get(position);
            boolean isJump = indexChangedListener.onJumpVipIndex(IndexHelper.getAllIndexIdByIndexName(newIndex), newIndex, IndexHelper.getFuncNameByIndexName(newIndex), 1);
            if (!isJump) return;
            indexChangedListener.onIndexSwitched(klineIndexAdapter.getKlineIndexName(), newIndex);
        });
        setListViewHeight(listView);

        setContentView(view);
        setWidth((int) SysUtils.dp2px(context,112));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs on every dismissal, from an item tap or an outside touch, and undoes the 0.6 dim
        // set in showAtLocation.
        setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha((Activity) context, 1f);
            if (indexListener != null) {
                indexListener.onShowArrowDown();
            }
        });

    }

    public void setIndexListener(IIndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setIndexName(String indexName) {
        if (klineIndexAdapter != null) {
            klineIndexAdapter.setSelectIndexName(indexName);
        }
    }

    public void setOnIndexChangedListener(IIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }

    /**
     * Takes the first row's height times the row count, plus count-1 dividers. For example, 6 rows
     * of 100px with 1px dividers give 605, which is kept for placing the popup above the anchor.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 获取ListView对应的Adapter
        int totalHeight = 0;
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0); // 计算子项View 的宽高
        totalHeight = listItem.getMeasuredHeight();
        int dividerHeight = listView.getDividerHeight();
        int count = listAdapter.getCount();
        listViewHeight = (dividerHeight* (count - 1) + totalHeight * count);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, listViewHeight);
        listView.setLayoutParams(params);
    }


    public void showAtLocation(View parent) {
        if (parent == null) return;
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int y = location[1];

        int popWindowY;
        Drawable popBgDrawable;
        // The anchor counts as low when its top is below half the screen height. Low: with y =
        // 1200, a 400px list and a 100px anchor, the popup goes at 1200 - 400 - 100 = 700. High:
        // with y = 300, it goes at 300 + 100*1.5 = 450.
        boolean isDown = y > (SysUtils.getHeight(context) / 2);
        if (isDown) {
            popBgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_down);
            popWindowY = y - listViewHeight - parent.getHeight();
        } else {
            popBgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_up);
            popWindowY = (int) (y + parent.getHeight() * 1.5);
        }

        setBackgroundDrawable(popBgDrawable);

        // Shifts the popup 5dp right of the anchor's left edge.
        int popWindowX = location[0] + (int)SysUtils.dp2px(context,5);

        showAtLocation(parent, Gravity.NO_GRAVITY, popWindowX, popWindowY);
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);
    }
}
