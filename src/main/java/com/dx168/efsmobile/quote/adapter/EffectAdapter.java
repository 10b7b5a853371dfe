/*
 * Fills a spreadsheet-like quote table from QuoteBean rows. convertTop draws the column headers
 * with a sort arrow, convertStart draws the fixed name, market and code column, and convertCell
 * formats four value columns. The adapter registers itself as its own click listener. A header tap
 * (itemIndex -1) re-sorts the backing list through sortData and redraws every row, while a row tap
 * opens the detail page with a copy of the current list. sortIndex and sortUp are the shared
 * state: onItemClick changes them, sortData reads them and convertTop shows them as arrow icons.
 */
package com.dx168.efsmobile.quote.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.CustomTypefaceSpan;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.ColorValue;
import com.dx168.efsmobile.quote.entity.EffectTopBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import java.util.ArrayList;
import java.util.Collections;

public class EffectAdapter extends ExcelAdapter<BaseViewHolder, QuoteBean, EffectTopBean, String> implements ExcelAdapter.OnItemClickListener {

    /**
     * Cell 2 needs one font span on the day number and another on the board number in the same
     * string, so two span objects are needed. Setting the same span object a second time on one
     * Spannable only moves it.
     */
    private final CustomTypefaceSpan span1;
    private final CustomTypefaceSpan span2;
    /**
     * Column currently sorted on, matching convertCell's cells 0 to 3. Sorting starts on column 1;
     * sortUp true means ascending.
     */
    private int sortIndex = 1;
    private boolean sortUp;

    public EffectAdapter(ExcelLayout layout) {
        super(layout);
        span1 = new CustomTypefaceSpan(FontCustomUtil.getDinMediumFont(layout.getContext()));
        span2 = new CustomTypefaceSpan(FontCustomUtil.getDinMediumFont(layout.getContext()));
        setItemClickListener(this);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convertTop(@NonNull BaseViewHolder viewHolder, int position) {
        int res = R.drawable.ic_sort;
        TextView textView = (TextView) viewHolder.getView(R.id.txt);
        // Only the sorted column gets an up or down arrow; every other header keeps the neutral
        // sort icon.
        if (position == sortIndex) {
            if (sortUp) {
                res = R.drawable.ic_sort_up;
            } else {
                res = R.drawable.ic_sort_down;
            }
        }
        EffectTopBean effectTopBean = getTopItem(position);
        textView.setText(effectTopBean.name);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    @Override
    public void convertStart(@NonNull BaseViewHolder viewHolder, int position) {
        QuoteBean quoteBean = getItem(position);
        if (quoteBean == null) {
            return;
        }
        viewHolder.setText(R.id.txt, quoteBean.name);
        // Upper-cases the market tag only when it has text, so a null or empty market is passed
        // through as is and toUpperCase is never called on null.
        viewHolder.setText(R.id.tv_tag, TextUtils.isEmpty(quoteBean.market) ? quoteBean.market : quoteBean.market.toUpperCase());
        viewHolder.setText(R.id.tv_code, quoteBean.code);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convertCell(@NonNull BaseViewHolder viewHolder, int position, int cell) {
        QuoteBean item = getItem(position);
        if (item == null) {
            return;
        }
        TextView textView = (TextView) viewHolder.getView(R.id.txt);
        // Placeholder that stays when a rate is NaN or the cell index is outside 0 to 3.
        String value = "--";
        switch (cell) {
            case 0:
                value = DataHelper.setNum(null, item.lastPrice);
                break;
            case 1:
                if (!Double.isNaN(item.updown)) {
                    value = DataHelper.setRateWithSymbol(null, item.updown * 100, 0, false);
                }
                break;
            case 2:
                // For example, day 3 and board 2 give the text 3天2板.
                value = item.day + "天" + item.board + "板";
                break;
            case 3:
                if (!Double.isNaN(item.openUpdown)) {
                    value = DataHelper.setRateWithSymbol(null, item.openUpdown * 100, 0, false);
                }
                break;
        }
        SpannableString spannableString = new SpannableString(value);
        int color = ContextCompat.getColor(textView.getContext(), R.color.home_funcs_text);
        // For 3天2板, indexOf returns 1, so span1 covers index 0 (the 3) and span2 covers index 2 up
        // to length-1 = 3, that is only the 2. The last character gets no font, and this column
        // keeps the neutral color.
        if (cell == 2) {
            int indexOf = value.indexOf("天");
            spannableString.setSpan(this.span1, 0, indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(this.span2, indexOf + 1, value.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (cell == 3) {
            // The open-change column takes its color from openUpdown, even when its text is the
            // placeholder.
            color = ColorValue.getUpdownColor(item.openUpdown);
        } else {
            // Price and change cells are both colored by the day's updown, so the price follows
            // the day's direction; a placeholder keeps the neutral color.
            spannableString.setSpan(this.span1, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (!TextUtils.equals("--", value)) {
                color = ColorValue.getUpdownColor(item.updown);
            }
        }
        textView.setTextColor(color);
        textView.setText(spannableString);

    }

    @Override
    public void onItemClick(View view, int itemIndex, int topIndex) {
        // With no rows there is nothing to sort or open.
        if (getData().isEmpty()) {
            return;
        }
        if (itemIndex == -1) {
            // Tapping the already sorted column flips its direction; tapping another column
            // switches to it in descending order.
            if (topIndex == sortIndex) {
                sortUp = !sortUp;
            } else {
                sortIndex = topIndex;
                sortUp = false;
            }
            sortData();
            notifyChangedAll();

        } else {
            // Passes the tapped index with a new ArrayList of the current, possibly re-sorted,
            // data, so the detail page gets rows in the order the user sees.
            NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_POSITION",
                    itemIndex, "CONTRACT_LIST", new ArrayList<>(getData())));
        }
    }

    private void sortData() {
        // Sorts the backing list in place. With sortUp false this compares o2's value to o1's and
        // gives descending order (5, 2, 9 becomes 9, 5, 2); with sortUp true the order is
        // ascending. Column 2 sorts by day only and ignores board. An unknown index leaves both
        // values at 0, so all rows compare equal.
        Collections.sort(getData(), (o1, o2) -> {
            double o1Value = 0;
            double o2Value = 0;
            switch (sortIndex) {
                case 0:
                    o1Value = o1.lastPrice;
                    o2Value = o2.lastPrice;
                    break;
                case 1:
                    o1Value = o1.updown;
                    o2Value = o2.updown;
                    break;
                case 2:
                    o1Value = o1.day;
                    o2Value = o2.day;
                    break;
                case 3:
                    o1Value = o1.openUpdown;
                    o2Value = o2.openUpdown;
                    break;
            }
            // Double.compare ranks NaN above every number, so rows with a NaN value come first
            // when descending and last when ascending.
            if (sortUp) {
                return Double.compare(o1Value, o2Value);
            } else {
                return Double.compare(o2Value, o1Value);
            }
        });
    }
}
