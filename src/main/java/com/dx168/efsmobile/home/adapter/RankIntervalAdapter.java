/*
 * Fills one cell of a ranking table by reading the column's sort key from the header item at
 * topPosition and choosing which figure of the row's quote to write into the cell's TextView
 * through DataHelper. convertCell first maps the key string to a type number, then formats the
 * value for that type. For the period columns, the private helpers compute (lastPrice - base) /
 * base against the quote's stored period price, and convertCell scales that ratio by 100. A helper
 * returns NaN when either price is NaN or the base is zero, and the NaN reaches the formatter
 * unchanged.
 */
package com.dx168.efsmobile.home.adapter;

import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.FluentBigDecimal;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import java.math.RoundingMode;

/**
 * Adds the interval-change columns on top of RankAdapter, taking rows from its getItem and headers
 * from its getTopItem.
 */
public class RankIntervalAdapter extends RankAdapter {

    public RankIntervalAdapter(ExcelLayout excelLayout) {
        super(excelLayout);
    }

    @Override
    public void convertCell(BaseViewHolder holder, int position, int topPosition) {
        TextView topTxtView = holder.getView(R.id.txt);
        // A missing header or row item returns before anything is written, so the cell keeps
        // whatever text it already had.
        RankSortBean sortBean = getTopItem(topPosition);
        if (sortBean == null) return;
        String topTxt = sortBean.sort;
        QuoteBean item = getItem(position);
        if (item == null) return;
        int type = -1;
        // The sort key must be non-null, because a switch on a null String throws
        // NullPointerException. A key not listed leaves type at -1, which matches no case in the
        // second switch, so nothing is written.
        switch (topTxt) {
            case "LASTPRICE":
                type = 0;
                break;
            case "UPDOWN":
                type = 1;
                break;
            case "UPDOWNVALUE":
                type = 2;
                break;
            case "UPDOWNSPEED":
                type = 3;

                break;
            case "PERATIO":
                type = 4;
                break;
            case "UPDOWN5D":
                type = 5;
                break;
            case "UPDOWN10D":
                type = 6;
                break;
            case "UPDOWN20D":
                type = 7;
                break;
            case "UPDOWN60D":
                type = 8;
                break;
            case "UPDOWN120D":
                type = 9;
                break;
            case "UPDOWN250D":
                type = 10;
                break;
            case "UPDOWNCURRYEAR":
                type = 11;
                break;
        }
        switch (type) {
            case 0:
                // Price column: lastPrice is passed along with preClosePrice as the second value.
                DataHelper.setNum(topTxtView, item.lastPrice, item.preClosePrice, true);
                break;
            case 1:
                double result;
                // lastPrice here only carries the percentage. It starts as NaN so a NaN updown
                // reaches the formatter as NaN; otherwise updown 0.0123 becomes 1.23.
                double lastPrice = Double.NaN;
                if (!Double.isNaN(item.updown)) {
                    result = item.updown * 100;
                    lastPrice = result;
                }
                DataHelper.setRateWithSymbol(topTxtView, lastPrice, 0, true);
                break;
            case 2:
                // 从后台获取的涨跌数值
                DataHelper.setNumWithSymbol(topTxtView, item.updownPrice, 0, true);
                break;
            case 3:
                if (Double.isNaN(item.updownSpeed)) {
                    DataHelper.setRateWithSymbol(topTxtView, Double.NaN, Double.NaN, true);
                } else {
                    // A speed whose magnitude is under 0.00005 is shown as 0 instead of being
                    // scaled, so -0.00004 gives 0 while 0.0012 gives 0.12. The cast keeps the zero
                    // branch a boxed Integer instead of letting it widen to 0.0.
                    Number speed = Math.abs(item.updownSpeed) < 0.00005 ? (Number) 0 : item.updownSpeed * 100;
                    DataHelper.setRateWithSymbol(topTxtView, speed, 0, true);
                }
                break;
            case 4:
                // peRatio is passed as both values, unlike the price column, which pairs lastPrice
                // with preClosePrice.
                DataHelper.setNum(topTxtView, item.peRatio, item.peRatio, true);
                break;
            case 5:
                // Every period column follows the same pattern: the helper's ratio is multiplied
                // by 100 and NaN is kept as NaN, so a ratio of 0.1 is shown from 10.
                double updown5d = getUpdown5d(item);
                double percent5d = Double.isNaN(updown5d) ? Double.NaN : updown5d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent5d, 0, true);
                break;
            case 6:
                double updown10d = getUpdown10d(item);
                double percent10d = Double.isNaN(updown10d) ? Double.NaN : updown10d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent10d, 0, true);
                break;
            case 7:
                double updown20d = getUpdown20d(item);
                double percent20d = Double.isNaN(updown20d) ? Double.NaN : updown20d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent20d, 0, true);
                break;
            case 8:
                double updown60d = getUpdown60d(item);
                double percent60d = Double.isNaN(updown60d) ? Double.NaN : updown60d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent60d, 0, true);
                break;
            case 9:
                double updown120d = getUpdown120d(item);
                double percent120d = Double.isNaN(updown120d) ? Double.NaN : updown120d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent120d, 0, true);
                break;
            case 10:
                double updown250d = getUpdown250d(item);
                double percent250d = Double.isNaN(updown250d) ? Double.NaN : updown250d * 100;
                DataHelper.setRateWithSymbol(topTxtView, percent250d, 0, true);
                break;
            case 11:
                double updownYear = getUpdownYear(item);
                double percentYear = Double.isNaN(updownYear) ? Double.NaN : updownYear * 100;
                DataHelper.setRateWithSymbol(topTxtView, percentYear, 0, true);
                break;
        }
    }

    /**
     * Five-day change ratio. For example, lastPrice 11 and priceDay5 10 give (11 - 10) / 10 = 0.1.
     * NaN in either price returns NaN, and a zero base returns NaN before any division is tried.
     */
    private double getUpdown5d(QuoteBean item) {
        if (Double.isNaN(item.priceDay5) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay5 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay5).div(item.priceDay5).value();
    }

    /**
     * Same computation with priceDay10 as the base; lastPrice 9 and priceDay10 10 give -0.1.
     */
    private double getUpdown10d(QuoteBean item) {
        if (Double.isNaN(item.priceDay10) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay10 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay10).div(item.priceDay10).value();
    }

    /**
     * Same computation with priceDay20 as the base and the same NaN and zero-base rules.
     */
    private double getUpdown20d(QuoteBean item) {
        if (Double.isNaN(item.priceDay20) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay20 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay20).div(item.priceDay20).value();
    }

    /**
     * Same computation with priceDay60 as the base.
     */
    private double getUpdown60d(QuoteBean item) {
        if (Double.isNaN(item.priceDay60) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay60 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay60).div(item.priceDay60).value();
    }

    /**
     * Same computation with priceDay120 as the base.
     */
    private double getUpdown120d(QuoteBean item) {
        if (Double.isNaN(item.priceDay120) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay120 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay120).div(item.priceDay120).value();
    }

    /**
     * Same computation with priceDay250 as the base.
     */
    private double getUpdown250d(QuoteBean item) {
        if (Double.isNaN(item.priceDay250) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceDay250 == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceDay250).div(item.priceDay250).value();
    }

    /**
     * Same computation against priceYear, the base used for the UPDOWNCURRYEAR column.
     */
    private double getUpdownYear(QuoteBean item) {
        if (Double.isNaN(item.priceYear) || Double.isNaN(item.lastPrice)) {
            return Double.NaN;
        }
        if (item.priceYear == 0) {
            // 用于过滤除数为0的分母
            return Double.NaN;
        }

        return new FluentBigDecimal(item.lastPrice).with(4, RoundingMode.HALF_UP).sub(
                item.priceYear).div(item.priceYear).value();
    }
}
