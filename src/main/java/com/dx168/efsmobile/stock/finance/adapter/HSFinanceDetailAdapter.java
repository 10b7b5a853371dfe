/*
 * Binds rows of text values into recycled row views whose value area scrolls sideways in step with
 * a shared header. setDatasList supplies rows as lists of cells. The first row is never shown, so
 * list position p displays row p+1. In that row, the first cell's title labels the row, and the
 * cells fill up to ten value columns plus matching tb columns. Each newly inflated row registers a
 * listener on the header's scroll view, so header scrolling drives every row, and the row is first
 * aligned to the header's current offset. setShowTongBi(boolean) toggles the tb columns and
 * refreshes all rows.
 */
package com.dx168.efsmobile.stock.finance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.finance.FinanceDetailContentItem;
import com.dx168.efsmobile.stock.finance.FinanceDetailItem;
import com.dx168.efsmobile.stock.finance.view.ObserverLinkageHScrollView;

import java.util.List;

/**
 * Expects headerView to contain the hs_indicators_title_horizontal_view scroll view, which getView
 * looks up each time it inflates a row.
 */
public class HSFinanceDetailAdapter extends FinanceBaseAdapter<FinanceDetailContentItem> {


    private Context context;
    private LinearLayout headerView;
    private LayoutInflater inflater;

    public HSFinanceDetailAdapter(Context context, LinearLayout headerView) {
        this.context = context;
        this.headerView = headerView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The outer list holds rows and each inner list holds one row's cells; index 0 is skipped by
     * getCount and setHolder. While null, the list shows nothing.
     */
    private List<List<FinanceDetailContentItem>> datasList;

    @Override
    public int getCount() {
        if (datasList == null) {
            return 0;
        }

        // One less than the row count because row 0 is not shown: 5 rows give 4 list items, and an
        // empty list gives 0 rather than -1.
        return Math.max(0, datasList.size() - 1);
    }


    /**
     * Inflates and wires a new row only when there is no view to recycle; a recycled view reuses
     * the holder stored in its tag. A view whose tag is not a holder is returned without being
     * filled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FinanceDetailHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters are not resolved against
            // the list at this point.
            final View financeDetailBottomView = inflater.inflate(R.layout.finance_detail_hs_scroll_layout, null);

            holder = new FinanceDetailHolder();
            holder.value1 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item1);
            holder.value2 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item2);
            holder.value3 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item3);
            holder.value4 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item4);
            holder.value5 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item5);
            holder.value6 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item6);
            holder.value7 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item7);
            holder.value8 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item8);
            holder.value9 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item9);
            holder.value10 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item10);

            holder.tbValue1 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item1_tb);
            holder.tbValue2 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item2_tb);
            holder.tbValue3 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item3_tb);
            holder.tbValue4 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item4_tb);
            holder.tbValue5 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item5_tb);
            holder.tbValue6 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item6_tb);
            holder.tbValue7 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item7_tb);
            holder.tbValue8 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item8_tb);
            holder.tbValue9 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item9_tb);
            holder.tbValue10 = (TextView) financeDetailBottomView.findViewById(R.id.item_right_1tv_item10_tb);

            holder.stockName = (TextView) financeDetailBottomView.findViewById(R.id.hs_all_indicators_item_left1_stock_name_txt);
            holder.divider = financeDetailBottomView.findViewById(R.id.finance_detail_list_title_divider_line);
            holder.leftIcon = financeDetailBottomView.findViewById(R.id.left_icon);

            ObserverLinkageHScrollView mScrollView = (ObserverLinkageHScrollView) financeDetailBottomView.findViewById(R.id.item_scroll_container_scrollView);
            holder.horizontalScrollView = mScrollView;
            // Each inflated row adds one listener to the header, so header scrolls reach every row
            // view created. Recycled views skip this branch and are not registered again, which
            // keeps one listener per row view.
            ObserverLinkageHScrollView headers = (ObserverLinkageHScrollView) headerView.findViewById(R.id.hs_indicators_title_horizontal_view);
            headers.add(new OnScrollChangedListenerImp(mScrollView));
            // A row created after the header was scrolled would otherwise start at offset 0 and
            // stay out of line until the next header scroll. The scroll is posted so it runs on a
            // later pass of the main thread rather than inside getView.
            if (mScrollView.getScrollX() != headers.getScrollX()) {
                holder.horizontalScrollView.post(() -> {
                    holder.horizontalScrollView.smoothScrollTo(headers.getScrollX(), headers.getScrollY());
                    holder.horizontalScrollView.requestLayout();
                });
            }

            financeDetailBottomView.setTag(holder);
            convertView = financeDetailBottomView;

        } else if (convertView.getTag() != null && convertView.getTag() instanceof FinanceDetailHolder) {
            holder = (FinanceDetailHolder) convertView.getTag();

        } else {
            holder = null;
        }

        // With a null holder, setHolder returns at once and the view is shown as it is.
        setHolder(holder, position);
        return convertView;
    }

    private void setHolder(FinanceDetailHolder holder, int posititon) {
        int index = posititon + 1; //偏移一位 (指标名称)

        // Returns without touching the views for a null holder or data, a position past the end,
        // or an empty row, so such a view keeps the text of its previous binding.
        if (holder == null || datasList == null || index >= datasList.size() || datasList.get(index) == null || datasList.get(index).size() <= 0) {
            return;
        }
        // Visibility of the ten tb views is reapplied on every bind because a recycled view may
        // have been bound under the other setting.
        setShowTongBi(holder, isShowTongBi);

        int textSize = 14;
        List<FinanceDetailContentItem> detailItemList = datasList.get(index);
        for (int i = 0; i < detailItemList.size(); i++) {

            FinanceDetailContentItem detailItem = detailItemList.get(i); //赋值
            FinanceDetailItem item1 = detailItem.getDetailTitle();
            FinanceDetailItem item2 = detailItem.getDetailContent();
            // Only the first cell carries the row title. Its type decides size, color and weight,
            // shows the left icon for type 2 and shows the divider for type 1.
            if (i == 0 && item1 != null) {

                int titleType = item1.getTitleType();
                textSize = getTextSize(titleType);
                // tmpTextColor is a field, not a local: value cells reuse the color from the last
                // row title bound, even across rows, and it stays 0 until a first title has been
                // bound.
                tmpTextColor = getTextColor(titleType); //全局变量

                holder.stockName.setText(item1.getTitle());
                holder.stockName.setTextSize(textSize);
                holder.stockName.setTextColor(tmpTextColor);
                setTitleTextStyle(holder.stockName, titleType);
                holder.leftIcon.setVisibility(titleType == 2 ? View.VISIBLE : View.INVISIBLE);
                holder.divider.setVisibility(titleType == 1 ? View.VISIBLE : View.GONE);
            }

            //set 值
            TextView valueTextView = getValueTextView(holder, i);
            // Cells beyond the tenth get a null view and are skipped, so a row with more than ten
            // cells shows only the first ten.
            if (item2 != null && valueTextView != null) {
                int titleType = item2.getTitleType();
                textSize = getTextSize(titleType);

                valueTextView.setText(item2.getTitle());
                valueTextView.setTextSize(textSize);
                valueTextView.setTextColor(tmpTextColor);
                setTextStyle(valueTextView, titleType);

            } else if (valueTextView != null) {
                // Cleared so a recycled view does not keep a previous row's value.
                valueTextView.setText("");
            }

            //set tb值
            if (isShowTongBi) {
                // tb text is written only while isShowTongBi is true; when hidden, the views are
                // GONE and keep whatever text they had.
                TextView tbTextView = getTBTextView(holder, i);
                if (tbTextView != null && item2 != null) {
                    int titleType = item2.getTitleType();
                    textSize = getTextSize(titleType);
                    tbTextView.setText(item2.getZdf());
                    tbTextView.setTextSize(textSize);
                    // The color follows the leading character of the zdf text; see getTBTextColor.
                    tbTextView.setTextColor(getTBTextColor(item2.getZdf()));
                    setTextStyle(tbTextView, titleType);

                } else if (tbTextView != null) {
                    tbTextView.setText("");
                }
            }
        }

        // Columns past the row's size have both value and tb cleared: for a row of 3 cells,
        // columns 4 to 10 are blanked.
        if (detailItemList.size() < 10) {
            for (int i = detailItemList.size(); i < 10; i++) { //不够10个清空
                TextView valueTextView = getValueTextView(holder, i);
                TextView tbTextView = getTBTextView(holder, i);

                if (valueTextView != null)
                    valueTextView.setText("");

                if (tbTextView != null)
                    tbTextView.setText("");
            }
        }
    }

    /**
     * Maps a zero-based cell index to the holder's value views: 0 gives value1, 9 gives value10,
     * and any other index gives null. getTBTextView mirrors this for the tb views.
     */
    private TextView getValueTextView(FinanceDetailHolder holder, int postion) {

        switch (postion) {

            case 0:
                return holder.value1;

            case 1:
                return holder.value2;

            case 2:
                return holder.value3;
            case 3:
                return holder.value4;
            case 4:
                return holder.value5;
            case 5:
                return holder.value6;
            case 6:
                return holder.value7;
            case 7:
                return holder.value8;
            case 8:
                return holder.value9;
            case 9:
                return holder.value10;

            default:
                return null;
        }
    }

    private TextView getTBTextView(FinanceDetailHolder holder, int postion) {

        switch (postion) {

            case 0:
                return holder.tbValue1;

            case 1:
                return holder.tbValue2;

            case 2:
                return holder.tbValue3;
            case 3:
                return holder.tbValue4;
            case 4:
                return holder.tbValue5;
            case 5:
                return holder.tbValue6;
            case 6:
                return holder.tbValue7;
            case 7:
                return holder.tbValue8;
            case 8:
                return holder.tbValue9;
            case 9:
                return holder.tbValue10;

            default:
                return null;
        }
    }

    private int tmpTextColor = 0;

    /**
     * Every title type maps to the same color resource, so the title and value color does not vary
     * with type.
     */
    private int getTextColor(int titleType) {

        switch (titleType) {

            case 0:
                return ContextCompat.getColor(context, R.color.finance_detail_list_title_color);

            case 1:
                return ContextCompat.getColor(context, R.color.finance_detail_list_title_color);

            case 2:
                return ContextCompat.getColor(context, R.color.finance_detail_list_title_color);

            default:
                return ContextCompat.getColor(context, R.color.finance_detail_list_title_color);

        }
    }

    /**
     * Picks a color from the text's start. Empty, "-" alone, or a leading '0' stay neutral; any
     * other leading '-' gives the fall color; anything else gives the rise color. For example,
     * "-1.2%" gives finance_green_fall, "0.00%" stays neutral and "3.5%" gives finance_red_rise.
     */
    private int getTBTextColor(String tb) {
        int colorResId = R.color.finance_detail_list_title_color;
        if ("".equals(tb) || tb.equals("-") || tb.startsWith("0")) {
            colorResId = R.color.finance_detail_list_title_color;

        } else if (tb.startsWith("-")) {
            colorResId = R.color.finance_green_fall;

        } else {
            colorResId = R.color.finance_red_rise;
        }

        return ContextCompat.getColor(context, colorResId);
    }


    /**
     * Applies to all rows; it is changed through setShowTongBi(boolean), which also refreshes the
     * list.
     */
    private boolean isShowTongBi = false;

    //是否显示同闭比
    private void setShowTongBi(FinanceDetailHolder holder, boolean isShow) {
        // GONE rather than INVISIBLE, so hidden tb views take no space in the row.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        holder.tbValue1.setVisibility(visibility);
        holder.tbValue2.setVisibility(visibility);
        holder.tbValue3.setVisibility(visibility);
        holder.tbValue4.setVisibility(visibility);
        holder.tbValue5.setVisibility(visibility);
        holder.tbValue6.setVisibility(visibility);
        holder.tbValue7.setVisibility(visibility);
        holder.tbValue8.setVisibility(visibility);
        holder.tbValue9.setVisibility(visibility);
        holder.tbValue10.setVisibility(visibility);
    }


    /**
     * Moves one row's scroll view to the header's new offset; one instance is created per inflated
     * row.
     */
    private class OnScrollChangedListenerImp implements ObserverLinkageHScrollView.OnScrollChangedListener {

        ObserverLinkageHScrollView mScrollView;

        OnScrollChangedListenerImp(ObserverLinkageHScrollView scrollView) {
            this.mScrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Smooth rather than instant, so rows glide to the header's position instead of
            // jumping.
            mScrollView.smoothScrollTo(l, t);
        }
    }

    /**
     * Replaces the row source and refreshes; the first row is treated as a label row and not
     * shown.
     */
    public void setDatasList(List<List<FinanceDetailContentItem>> datasList) {
        this.datasList = datasList;
        notifyDataSetChanged();
    }

    /**
     * Only the flag is stored here; the visibility and text changes happen as each row is rebound
     * after the refresh.
     */
    public void setShowTongBi(boolean showTongBi) {
        isShowTongBi = showTongBi;
        notifyDataSetChanged();
    }

    /**
     * Created only in getView and stored as the row view's tag; it holds the ten value views and
     * ten tb views in column order.
     */
    public class FinanceDetailHolder {
        HorizontalScrollView horizontalScrollView;
        TextView stockName;
        View leftIcon;
        View divider;
        TextView value1, value2, value3, value4, value5, value6, value7, value8, value9, value10;
        TextView tbValue1, tbValue2, tbValue3, tbValue4, tbValue5, tbValue6, tbValue7, tbValue8, tbValue9, tbValue10;

        private FinanceDetailHolder() {}
    }

    private void setTitleTextStyle(TextView textView, boolean bold) {

        if (bold)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        else
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Title types 1 and 2 are bold, while 0 and any other type are normal, all using the platform
     * default typeface.
     */
    private void setTitleTextStyle(TextView textView, int titleType) {

        switch (titleType) {
            case 0: {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }

            case 1: {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            }

            case 2: {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            }

            default: {

                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
        }
    }

    private void setTextStyle(TextView textView, boolean bold) {

        if (bold)
            textView.setTypeface(FontCustomUtil.getDinBoldFont(context));

        else
            textView.setTypeface(FontCustomUtil.getDinMediumFont(context));
    }

    /**
     * Cell text uses the Din fonts from FontCustomUtil instead of the default typeface: bold for
     * types 1 and 2, medium otherwise.
     */
    private void setTextStyle(TextView textView, int titleType) {

        switch (titleType) {
            case 0: {

                textView.setTypeface(FontCustomUtil.getDinMediumFont(context));
                break;
            }

            case 1: {

                textView.setTypeface(FontCustomUtil.getDinBoldFont(context));
                break;
            }

            case 2: {

                textView.setTypeface(FontCustomUtil.getDinBoldFont(context));
                break;
            }

            default: {

                textView.setTypeface(FontCustomUtil.getDinMediumFont(context));
                break;
            }
        }
    }

    /**
     * Sizes go to setTextSize, which reads them as scale-independent pixels: type 0 gives 15, 1
     * gives 16, 2 gives 18, and any other type gives 14.
     */
    private int getTextSize(int titleType) {
        switch (titleType) {
            case 0:
                return 15;

            case 1:
                return 16;

            case 2:
                return 18;

            default:
                return 14;
        }
    }
}
