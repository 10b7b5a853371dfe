/*
 * Fills a table-style ranking of stock quotes. It draws a header row of sortable columns, a fixed
 * first column with each stock's name, market tag and code, and body cells whose content is chosen
 * by the header column's sort key. sortIndex and sortUp are set by the caller and read only in
 * convertTop to pick each header's icon. This class does not reorder the quotes itself. Cell text
 * is written through DataHelper helpers, and some columns then force a default colour.
 */
package com.dx168.efsmobile.home.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

public class RankAdapter extends ExcelAdapter<BaseViewHolder, QuoteBean, RankSortBean, String> {
    /**
     * Header position that shows an up or down arrow; every other header shows the neutral sort
     * icon. It starts at 0, the first header position.
     */
    private int sortIndex;
    private boolean sortUp;

    public RankAdapter(ExcelLayout excelLayout) {
        super(excelLayout);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convertTop(BaseViewHolder holder, int position) {
        TextView tvText = holder.getView(R.id.txt);
        // The -1 is overwritten in every branch below, so it never reaches
        // setCompoundDrawablesWithIntrinsicBounds.
        int drawableRight = -1;
        if (position == sortIndex) {
            if (sortUp) {
                drawableRight = R.drawable.ic_sort_up;
            } else {
                drawableRight = R.drawable.ic_sort_down;
            }
        } else {
            drawableRight = R.drawable.ic_sort;
        }
        RankSortBean data = getTopItem(position);
        // A missing header item shows an empty label but still gets its sort icon.
        tvText.setText(data == null ? "" : data.name);
        tvText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
    }

    @Override
    public void convertStart(BaseViewHolder holder, int position) {
        QuoteBean data = getItem(position);
        if (data != null) {
            holder.setText(R.id.txt, data.name);
            // The market is upper-cased only when it is non-empty; a null or empty market is
            // passed to setText unchanged.
            holder.setText(R.id.tv_tag, TextUtils.isEmpty(data.market) ? data.market : data.market.toUpperCase());
            holder.setText(R.id.tv_code, data.code);
        }
    }

    @Override
    public void convertCell(BaseViewHolder holder, int position, int coloum) {
        TextView textView = holder.getView(R.id.txt);

        RankSortBean topItem = getTopItem(coloum);
        if (topItem == null) {
            return;
        }

        String sort = topItem.sort;
        QuoteBean data = getItem(position);
        if (data == null) {
            return;
        }

        // A sort key matching no case leaves the cell untouched.
        switch (sort) {
            case "LASTPRICE": {//最新
                DataHelper.setNum(textView, data.lastPrice, data.preClosePrice, true);
                break;
            }
            case "UPDOWNVALUE": {//涨跌额
                DataHelper.setValueNumWithSymbol(textView, data.updownPrice, 0d, true);
                break;
            }
            case "UPDOWN": {//涨跌幅
                // Fractional fields are scaled to percent, e.g. updown 0.0123 becomes 1.23; NaN
                // stays NaN.
                Double updownPer = !Double.isNaN(data.updown) ? data.updown * 100 : Double.NaN;
                DataHelper.setRateWithSymbol(textView, updownPer, 0d, true);
                break;
            }
            case "TURNRATE": {//换手率
                Double turnOverRate = !Double.isNaN(data.turnoverRate) ? data.turnoverRate * 100 : Double.NaN;
                // Turnover rate, volume ratio, amplitude and P/E pass the same value twice, while
                // the price columns pass preClosePrice as the second argument.
                DataHelper.setRate(textView, turnOverRate, turnOverRate, true);
                break;
            }
            case "VOLUME": {//成交量
                DataHelper.setVolume(textView, data.volume, false);
                // Volume, amount and market value cells are set to the default quote colour after
                // DataHelper writes their text.
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_quote_default));
                break;
            }
            case "AMOUNT": {//成交额
                DataHelper.setAmount(textView, data.amount);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_quote_default));
                break;
            }
            case "VOLUMERATIO": {//量比
                DataHelper.setNum(textView, data.ratio, data.ratio, true);
                break;
            }
            case "AMPLITUDE": { //振幅
                Double amplitudePer = !Double.isNaN(data.sa) ? data.sa * 100 : Double.NaN;
                DataHelper.setRate(textView, amplitudePer, amplitudePer, true);
                break;
            }
            case "UPDOWNSPEED": {//涨速
                Double speed;
                if (Double.isNaN(data.updownSpeed)) {
                    speed = Double.NaN;
                } else if (Math.abs(data.updownSpeed) < 0.00005) {
                    speed = 0d;
                } else {
                    speed = !Double.isNaN(data.updownSpeed) ? data.updownSpeed * 100 : Double.NaN;
                }
                DataHelper.setRateWithSymbol(textView, speed, speed, true);
                break;
            }
            case "HIGHESTPRICE": { //最高价
                DataHelper.setNum(textView, data.highestPrice, data.preClosePrice, true);
                break;
            }
            case "LOWESTPRICE": {//最低价
                DataHelper.setNum(textView, data.lowestPrice, data.preClosePrice, true);
                break;
            }
            case "PERATIO": {//市盈率(动)
                DataHelper.setNum(textView, data.peRatio, data.peRatio, true);
                break;
            }
            case "TOTALVALUE": {//总市值
                DataHelper.setAmount(textView, data.totVal);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_quote_default));
                break;
            }
            case "CIRVALUE": {//流通市值
                DataHelper.setAmount(textView, data.cirVal);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_quote_default));
                break;
            }
        }
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Only stores the value; the header icons change when convertTop next runs for each column.
     */
    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isSortUp() {
        return sortUp;
    }

    public void setSortUp(boolean sortUp) {
        this.sortUp = sortUp;
    }
}
