/*
 * Lists line-type choices for a chart tab in a small popup, marks the tab's current type, and
 * hands the picked entry back through TypeIndexPopuplistener. The constructor builds the list and
 * sizes it to fit all rows, keeping that height in listViewHeight. showAtLocation then uses that
 * height to place the popup either under the anchor near the screen's right edge or centered above
 * the anchor.
 */
package com.nortevio.chart.widget.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.TypeIndexListAdapter;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;
import com.nortevio.chart.widget.lineType.LineTypeTab;

import java.util.List;

public class LineTypeListPopup extends PopupWindow{

    private TypeIndexPopuplistener mTypeIndexlistener = null;
    private int listViewHeight;

    public LineTypeListPopup(Context context, LineTypeTab lineTypeTab, List<KeyLineValueCombine> combines, boolean isRightTop) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_line_type_list, null);
        setContentView(view);
        View btCancel = view.findViewById(R.id.rl_root);
        // Tapping the layout root closes the popup without choosing anything.
        ViewUtils.setOnClickListener(btCancel, clickedView -> LineTypeListPopup.this.dismiss());

        TypeIndexListAdapter adapter = new TypeIndexListAdapter(context, combines);
        adapter.setSelect(lineTypeTab.getShowTypeName());

        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        setListViewHeight(listView);

        // With no listener set, a tap does nothing and the popup stays open. Otherwise the popup
        // closes first and then reports the tab and the entry at the same position in combines,
        // the list the adapter was built from.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (mTypeIndexlistener == null) {
                return;
            }
            dismiss();
            mTypeIndexlistener.onItemSelected(lineTypeTab, combines.get(position));
        });
        // Picks the background from the same flag that showAtLocation uses to choose its
        // placement.
        int bgDrawableId = isRightTop ? R.drawable.bg_popup_linetype_right_up : R.drawable.bg_popup_linetype_center_down;
        setBackgroundDrawable(ContextCompat.getDrawable(context, bgDrawableId));

        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Measures only the first row at unspecified size and treats every row as that tall. For 5
     * rows of 120px and a 2px divider, the height is 2*4 + 120*5 = 608, which becomes the list's
     * layout height.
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

    public void showAtLocation(View view, boolean isRightTop) {
        int w = (int) SysUtils.dp2px(view.getContext(),112);
        setWidth(w);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right-top places the popup's right edge 16dp from the screen edge. Otherwise it is
        // centered on the anchor: with w = 336px and an anchor at x = 500 that is 100px wide, x =
        // 500 - (336-100)/2 = 382.
        int x = isRightTop ? (int)(SysUtils.getWidth(view.getContext()) - w - SysUtils.dp2px(view.getContext(),16)) : location[0] - (w-view.getWidth())/2;
        // Right-top opens just below the anchor; otherwise the popup is shifted up from the
        // anchor's top by the list height measured in the constructor.
        int y = isRightTop ? location[1] + view.getHeight() : location[1] - listViewHeight;
        showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }

    public void setTypeIndexlistener(TypeIndexPopuplistener mTypeIndexlistener) {
        this.mTypeIndexlistener = mTypeIndexlistener;
    }

    public interface TypeIndexPopuplistener {
        void onItemSelected(LineTypeTab lineTypeTab, KeyLineValueCombine keyLineValueCombine);
    }
}
