/*
 * Builds a row of report-period tabs from a market and its available merge types, and reports the
 * chosen tab through a callback. setData first fills the parallel lists titles and types, then
 * creates one equal-width TextView per title, with 1dp dividers between them. A tap calls
 * onItemClick, which sends the type at that position to the callback, and then select, which
 * restyles every tab so only the tapped one looks selected and is not clickable. The first tab
 * always starts selected.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

public class HSFinanceDetailViewNew extends RelativeLayout {
    private Context context;
    private FinanceDetailViewCallBack financeDetailViewCallBack;

    /**
     * Display labels; titles.get(i), types.get(i) and buttons.get(i) all describe the same tab.
     */
    private List<String> titles = new ArrayList<>();
    private LinearLayout llFinance;
    /**
     * The four colors are resolved once in init and reused on every restyle.
     */
    private int textColorSelected = 0;
    private int textColorUnselected = 0;
    private int tabBgSelected = 0;
    private int tabBgUnselected = 0;

    private LayoutInflater inflate = null;
    /**
     * Holds only the tab views, in title order. Dividers are left out, so indexes here match
     * titles and types, while child indexes in llFinance do not.
     */
    private ArrayList<TextView> buttons = new ArrayList<>();
    /**
     * Code sent to the callback for each tab: 0 for the all tab, then 4, 3, 2 or 1 depending on
     * the report period added in initTitles.
     */
    private ArrayList<Integer> types = new ArrayList<>();

    public HSFinanceDetailViewNew(Context context) {
        this(context, null);
    }

    public HSFinanceDetailViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.finance_listview_navigationbar, this);
        llFinance = (LinearLayout) findViewById(R.id.finance_bottom_panel);

        textColorSelected = ContextCompat.getColor(context, R.color.finance_detail_bottom_tab_title_select);
        textColorUnselected = ContextCompat.getColor(context, R.color.finance_detail_bottom_tab_title_unselect);

        tabBgSelected = ContextCompat.getColor(context, R.color.finance_detail_bottom_tab_bg_select);
        tabBgUnselected = ContextCompat.getColor(context, R.color.finance_detail_bottom_tab_bg_unselect);
    }

    private void initTitleView() {
        if (titles == null || titles.size() <= 0) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so that each click lambda captures its own tab's position.
            final int index = i;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            textView.setText(titles.get(i));
            textView.setTextSize(15);

            // The first tab starts with the same selected-first look that select gives position 0;
            // every other tab starts unselected and clickable.
            if (i == 0) {
                textView.setTextColor(textColorSelected);
                textView.setBackgroundResource(R.drawable.bg_finance_merge_flag_selected_first);
                textView.setClickable(false);
            } else {
                textView.setTextColor(textColorUnselected);
                textView.setBackgroundResource(R.drawable.bg_finance_merge_flag_unselected);
                textView.setClickable(true);
            }

            buttons.add(textView);

            // The callback runs before the restyle, so it fires even when select later returns
            // early.
            textView.setOnClickListener(v -> {
                onItemClick(index);
                select(index);
            });

            llFinance.addView(textView);

            // 标签之间的分隔线
            if (i < titles.size() - 1) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) SysUtils.dp2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);

                View viewLine = new View(context);
                viewLine.setLayoutParams(params2);
                viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.finance_detail_bottom_tab_divider));
                llFinance.addView(viewLine);
            }
        }
    }

    /**
     * Expects a position inside buttons. The chosen tab's background depends on where it sits
     * (first, last or middle), so with 3 tabs select(2) uses the last style. Every other tab is
     * reset to unselected and made clickable again.
     */
    public void select(int selectIndex) {
        if (buttons == null || buttons.size() <= 0) {
            return;
        }
        TextView buttonView = buttons.get(selectIndex);
        buttonView.setClickable(false);
        buttons.get(selectIndex).setTextColor(textColorSelected);
        if (selectIndex == 0) {
            buttons.get(selectIndex).setBackgroundResource(R.drawable.bg_finance_merge_flag_selected_first);
        } else if (selectIndex == buttons.size() - 1) {
            buttons.get(selectIndex).setBackgroundResource(R.drawable.bg_finance_merge_flag_selected_last);
        } else {
            buttons.get(selectIndex).setBackgroundResource(R.drawable.bg_finance_merge_flag_selected);
        }
        for (int i = 0, j = buttons.size(); i < j; i++) {
            if (i != selectIndex) {
                buttons.get(i).setClickable(true);
                buttons.get(i).setTextColor(textColorUnselected);
                buttons.get(i).setBackgroundResource(R.drawable.bg_finance_merge_flag_unselected);
            }
        }
    }


    /**
     * Sends the type stored in types for the tapped position. Positions above 4 send nothing.
     */
    public void onItemClick(int index) {
        // The callback must have been set through setFinanceDetailViewCallBack before any tap.
        // With the US example in initTitles, tapping position 2 sends 1.
        switch (index) {
            case 0:
                financeDetailViewCallBack.financeDetailViewOnClicked(types.get(index));
                break;
            case 1:
                financeDetailViewCallBack.financeDetailViewOnClicked(types.get(index));
                break;
            case 2:
                financeDetailViewCallBack.financeDetailViewOnClicked(types.get(index));
                break;
            case 3:
                financeDetailViewCallBack.financeDetailViewOnClicked(types.get(index));
                break;
            case 4:
                financeDetailViewCallBack.financeDetailViewOnClicked(types.get(index));
                break;
        }
    }

    /**
     * A null list does nothing, and no tabs are built.
     */
    public void setData(String market, List<String> mergeTypes) {
        if (mergeTypes != null) {
            initTitles(market, mergeTypes);
            initTitleView();
        }
    }

    /**
     * The all tab, with type 0, always comes first. The rest follow a fixed order per market,
     * whatever order mergeTypes has. For example, market "us" with mergeTypes ["2","0"] gives
     * titles 全部, 年报, 单季报 and types 0, 4, 1.
     */
    private void initTitles(String market, List<String> mergeTypes) {
        if (mergeTypes == null) {
            return;
        }
        titles.add("全部");
        types.add(0);
        // The same input string maps differently by market: here "0" gives type 4, while in other
        // markets "4" does.
        if ("us".equals(market)) {
            if (mergeTypes.contains("0")) {
                titles.add("年报");
                types.add(4);
            }
            if (mergeTypes.contains("1")) {
                titles.add("中报");
                types.add(2);
            }
            if (mergeTypes.contains("2")) {
                titles.add("单季报");
                types.add(1);
            }
        } else {
            if (mergeTypes.contains("4")) {
                titles.add("年报");
                types.add(4);
            }
            if (mergeTypes.contains("3")) {
                titles.add("三季报");
                types.add(3);
            }
            if (mergeTypes.contains("1")) {
                titles.add("中报");
                types.add(2);
            }
            if (mergeTypes.contains("2")) {
                titles.add("一季报");
                types.add(1);
            }
        }
    }

    public void setFinanceDetailViewCallBack(FinanceDetailViewCallBack financeDetailViewCallBack) {
        this.financeDetailViewCallBack = financeDetailViewCallBack;
    }

    /**
     * Receives the type code of the tapped tab, not its position.
     */
    public interface FinanceDetailViewCallBack {
        void financeDetailViewOnClicked(int clicked);
    }
}
