/*
 * Offers the sub-chart K-line indexes, minus closed ones, as a pick list and reports a switch
 * through IIndexChangedListener. The popup drives a caller-supplied arrow ImageView:
 * showAtLocation sets the up arrow and dims the activity, and the dismiss listener sets the down
 * arrow and restores full alpha. Whether the popup opens above or below the anchor depends on
 * which half of the screen the anchor's top is in. The context must be an Activity, since the
 * dimming casts it.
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.KlineIndexAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.listener.IIndexChangedListener;

import java.util.List;

public class SubKlineIndexListPopup extends PopupWindow{
    private final Context context;
    private final KlineIndexAdapter klineIndexAdapter;
    private final ImageView arrowImageview;
    private int listViewHeight;
    private IIndexChangedListener listener = IIndexChangedListener.DEFAULT;

    public SubKlineIndexListPopup(Context context, ImageView arrowImageview){
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.arrowImageview = arrowImageview;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_kline_index_list, null);
        // The click handler reads this filtered list by position, so its order must match the
        // adapter's rows.
        List<String> indexList = IndexFactory.getSubKlineIndex(context);

        if (!ArrayUtils.isEmpty(indexList)) {
            List<String> closeIndexes = IndexFactory.getCloseKlineIndex(context);
            if (!ArrayUtils.isEmpty(closeIndexes)) indexList.removeAll(closeIndexes);
        }
        klineIndexAdapter = new KlineIndexAdapter(context, indexList);

        ListView listView = (ListView) view.findViewById(R.id.lv_kline_index);
        listView.setAdapter(klineIndexAdapter);
        // A null listener leaves the popup open. Otherwise the popup closes and the switch is
        // reported directly, with the old name taken from the adapter and the new one from
        // indexList at the tapped position.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (listener == null) {
                return;
            }
            dismiss();
            listener.onIndexSwitched(klineIndexAdapter.getKlineIndexName(), indexList.get(position));
        });
        setListViewHeight(listView);

        setContentView(view);
        setWidth((int) SysUtils.dp2px(context,112));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs on each dismissal, whether from an item tap or an outside touch, so the arrow and
        // the dimming are reset together.
        setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha((Activity) context, 1f);
            ViewUtils.setImageResource(arrowImageview, R.drawable.ic_arrow_down);
        });

    }

    public void setIndexName(String indexName) {
        if (klineIndexAdapter != null) {
            klineIndexAdapter.setSelectIndexName(indexName);
        }
    }

    public void setOnIndexChangedListener(IIndexChangedListener listener) {
        this.listener = listener;
    }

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
        // Row heights count at most seven items, while dividers count every row. With 10 rows of
        // 100px and 1px dividers, the height is 9 + 700 = 709, so longer lists scroll inside that
        // height.
        listViewHeight = (dividerHeight* (count - 1) + totalHeight * Math.min(count,7));
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, listViewHeight);
        listView.setLayoutParams(params);
    }


    public void showAtLocation(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int y = location[1];

        int popWindowY;
        Drawable popBgDrawable;
        // Below the screen's middle, the popup goes above the anchor at y - listViewHeight -
        // anchor height. Otherwise it goes 1.5 anchor heights below y, so y = 300 with a 100px
        // anchor gives 450.
        boolean isDown = y > (SysUtils.getHeight(context) / 2);
        if (isDown) {
            popBgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_down);
            popWindowY = y - listViewHeight - parent.getHeight();
        } else {
            popBgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_popup_kline_index_up);
            popWindowY = (int) (y + parent.getHeight() * 1.5);
        }

        setBackgroundDrawable(popBgDrawable);

        int popWindowX = location[0] + (int)SysUtils.dp2px(context,5);

        showAtLocation(parent, Gravity.NO_GRAVITY, popWindowX, popWindowY);
        // The up arrow is set only after the popup is shown, and the dismiss listener puts the
        // down arrow back.
        ViewUtils.setImageResource(arrowImageview, R.drawable.ic_arrow_up);
        SysUtils.setWindowsAlpha((Activity) context, 0.6f);
    }

}
