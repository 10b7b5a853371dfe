/*
 * Fills an ExcelLayout table with stock quotes and their money-flow figures. Header cells show a
 * column name and a sort arrow. Each row's start cell shows name, market tag and code. Each body
 * cell formats one figure, chosen by the header's sort string. The fields sortIndex and sortUp are
 * shared by header drawing and by sortData, which reorders the rows by one of fourteen numeric
 * fields and then notifies the table, so callers set both before calling sortData.
 */
package com.dx168.efsmobile.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.QuoteExtraBean;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import java.util.Collections;

import quote.Fundflow;

/**
 * Rows are QuoteExtraBean items that carry a FundFlow extra, and header cells are RankSortBean
 * entries whose sort string picks each cell's format.
 */
public class CapitalPanelAdapter extends ExcelAdapter<BaseViewHolder, QuoteExtraBean<Fundflow.FundFlow>, RankSortBean, String> {

    /**
     * convertTop reads this as the header column to mark, and sortData reads it as a key code from
     * 0 to 13, with 0 by default. Any other value makes every comparison equal, and
     * Collections.sort is stable, so the row order stays as it was.
     */
    private int sortIndex;
    /**
     * When true, the rows sort ascending and the header shows the up arrow; the default false
     * means descending.
     */
    private boolean sortUp;

    public CapitalPanelAdapter(ExcelLayout excelLayout) {
        super(excelLayout);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void convertTop(BaseViewHolder holder, int x) {
        TextView txtView = (TextView) holder.getView(R.id.txt);
        // Only the header at sortIndex gets a direction arrow, and all others get the neutral
        // icon; for example, with sortIndex 2 and sortUp false, column 2 shows ic_sort_down.
        int drawableId;
        //排序箭头图标
        if (x != sortIndex) {
            drawableId = R.drawable.ic_sort;
        } else {
            if (sortUp) {
                drawableId = R.drawable.ic_sort_up;
            } else {
                drawableId = R.drawable.ic_sort_down;
            }
        }
        RankSortBean rankSortBean = getTopItem(x);
        // A null header item gives an empty label, but the arrow is still set.
        txtView.setText(rankSortBean == null ? "" : rankSortBean.name);
        txtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    @Override
    public void convertStart(BaseViewHolder holder, int y) {
        QuoteBean item = getItem(y);
        if (item == null) {
            return;
        }
        holder.setText(R.id.txt, item.name);
        // An empty or null market is passed through unchanged, so toUpperCase is never called on
        // null; otherwise a value such as "sh" becomes "SH".
        holder.setText(R.id.tv_tag, TextUtils.isEmpty(item.market) ? item.market : item.market.toUpperCase());
        holder.setText(R.id.tv_code, item.code);
    }

    @Override
    public void convertCell(BaseViewHolder holder, int x, int y) {
        TextView txtView = (TextView) holder.getView(R.id.txt);

        // The row bean is read at index x and the header at index y; if either is null, the cell
        // returns early and its text is left as it was.
        QuoteExtraBean<Fundflow.FundFlow> bean = getItem(x);
        if (bean == null) {
            return;
        }

        RankSortBean rankSortBean = getTopItem(y);
        if (rankSortBean == null) {
            return;
        }
        // There is no default branch, so an unrecognized sort key leaves the text untouched.
        switch (rankSortBean.sort) {
            case "LASTPRICE":
                DataHelper.setNum(txtView, bean.lastPrice, bean.preClosePrice, true);
                break;
            case "UPDOWN":
                // The value is scaled by 100, so 0.0123 becomes 1.23; NaN passes through unchanged
                // as the missing value.
                double val = Double.NaN;
                if (!Double.isNaN(bean.updown)) {
                    val = bean.updown * 100;
                }
                DataHelper.setRateWithSymbol(txtView, val, 0, true);
                break;
            case "TOTALIN":
                if (bean.extra != null) {
                    // Here setNum gets a fixed +1 against 0, and TOTALOUT passes -1, so the sign
                    // depends on the column and not on the amount; NETBIGIN passes the net figure
                    // itself instead.
                    DataHelper.setNum(txtView, 1, 0, true);
                    DataHelper.setAmount(txtView, bean.extra.getFlowMainIn());
                } else {
                    // With no extra block, NaN is passed for both values.
                    DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                }
                break;
            case "TOTALOUT":
                if (bean.extra != null) {
                    DataHelper.setNum(txtView, -1, 0, true);
                    DataHelper.setAmount(txtView, bean.extra.getFlowMainOut());
                } else {
                    DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                }
                break;
            case "NETBIGIN":
                if (bean.extra != null) {
                    double netIn = bean.extra.getFlowMainNetIn();
                    DataHelper.setNum(txtView, netIn, 0, true);
                    DataHelper.setAmount(txtView, netIn);
                } else {
                    DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                }
                break;
            case "UPDOWNSPEED":
                if (Double.isNaN(bean.updownSpeed)) {
                    DataHelper.setRateWithSymbol(txtView, Double.NaN, Double.NaN, true);
                    break;
                }
                double updownSpeed = Math.abs(bean.updownSpeed);
                // A magnitude under 0.00005 is passed as integer 0, so -0.00003 carries no sign.
                // Otherwise the signed speed is scaled by 100, so 0.0025 becomes 0.25.
                Number speed = updownSpeed < 0.00005 ? (Number) Integer.valueOf(0) : Double.valueOf(bean.updownSpeed * 100);
                DataHelper.setRateWithSymbol(txtView, speed, 0, true);
                break;
            case "VOLUME":
                // The NaN setNum call comes first; setVolume then runs only for volumes above
                // Long.MIN_VALUE, so for that value only the NaN call applies.
                DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                if (bean.volume > Long.MIN_VALUE) {
                    DataHelper.setVolume(txtView, bean.volume);
                }
                break;
            case "AMOUNT":
                // As with VOLUME, a NaN setNum call comes before the figure, but here setAmount
                // always runs; CIRVALUE and TOTALVALUE follow the same pattern.
                DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                DataHelper.setAmount(txtView, bean.amount);
                break;
            case "TURNRATE":
                double rate = Double.NaN;
                if (!Double.isNaN(bean.turnoverRate)) {
                    rate = bean.turnoverRate * 100;
                }
                // The value is scaled by 100 when it is not NaN and passed as both arguments;
                // AMPLITUDE does the same with the sa field.
                DataHelper.setRate(txtView, rate, rate, true);
                break;
            case "AMPLITUDE":
                double level = Double.NaN;
                if (!Double.isNaN(bean.sa)) {
                    level = bean.sa * 100;
                }
                DataHelper.setRate(txtView, level, level, true);
                break;
            case "VOLUMERATIO":
                // Ratio and PE values are passed unscaled, as both arguments.
                DataHelper.setNum(txtView, bean.ratio, bean.ratio, true);
                break;
            case "PERATIO":
                DataHelper.setNum(txtView, bean.peRatio, bean.peRatio, true);
                break;
            case "CIRVALUE":
                DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                DataHelper.setAmount(txtView, bean.cirVal);
                break;
            case "TOTALVALUE":
                DataHelper.setNum(txtView, Double.NaN, Double.NaN, true);
                DataHelper.setAmount(txtView, bean.totVal);
                break;
        }
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortUp(boolean sortUp) {
        this.sortUp = sortUp;
    }

    public boolean isSortUp() {
        return sortUp;
    }

    /**
     * Sorts the list from getData in place by the field that sortIndex selects, in the direction
     * that sortUp gives. It then calls notifyChangedAll, because any row may have moved.
     */
    public void sortData() {
        Collections.sort(getData(), (o1, o2) -> {
            // missing values rank below every real value
            double val1 = -Double.MAX_VALUE;
            double val2 = -Double.MAX_VALUE;
            // Each case reads one field from both rows. It keeps -Double.MAX_VALUE where the field
            // is NaN, or, for keys 0, 3 and 4, where extra is null or lacks the value. For
            // example, descending with 5.0, missing and 3.0 gives 5.0, 3.0, missing, and ascending
            // gives missing, 3.0, 5.0.
            switch (sortIndex) {
                case 0:
                    if (o2.extra != null && o2.extra.hasFlowMainNetIn()) {
                        val2 = o2.extra.getFlowMainNetIn();
                    }
                    if (o1.extra != null && o1.extra.hasFlowMainNetIn()) {
                        val1 = o1.extra.getFlowMainNetIn();
                    }
                    break;
                case 1:
                    if (!Double.isNaN(o2.lastPrice)) {
                        val2 = o2.lastPrice;
                    }
                    if (!Double.isNaN(o1.lastPrice)) {
                        val1 = o1.lastPrice;
                    }
                    break;
                case 2:
                    if (!Double.isNaN(o2.updown)) {
                        val2 = o2.updown;
                    }
                    if (!Double.isNaN(o1.updown)) {
                        val1 = o1.updown;
                    }
                    break;
                case 3:
                    if (o2.extra != null && o2.extra.hasFlowMainIn()) {
                        val2 = o2.extra.getFlowMainIn();
                    }
                    if (o1.extra != null && o1.extra.hasFlowMainIn()) {
                        val1 = o1.extra.getFlowMainIn();
                    }
                    break;
                case 4:
                    if (o2.extra != null && o2.extra.hasFlowMainOut()) {
                        val2 = o2.extra.getFlowMainOut();
                    }
                    if (o1.extra != null && o1.extra.hasFlowMainOut()) {
                        val1 = o1.extra.getFlowMainOut();
                    }
                    break;
                case 5:
                    if (!Double.isNaN(o2.updownSpeed)) {
                        val2 = o2.updownSpeed;
                    }
                    if (!Double.isNaN(o1.updownSpeed)) {
                        val1 = o1.updownSpeed;
                    }
                    break;
                case 6:
                    // Volume has no missing check and is widened to double, so a Long.MIN_VALUE
                    // volume becomes about -9.22e18. That is still above the sentinel.
                    val2 = o2.volume;
                    val1 = o1.volume;
                    break;
                case 7:
                    if (!Double.isNaN(o2.amount)) {
                        val2 = o2.amount;
                    }
                    if (!Double.isNaN(o1.amount)) {
                        val1 = o1.amount;
                    }
                    break;
                case 8:
                    if (!Double.isNaN(o2.turnoverRate)) {
                        val2 = o2.turnoverRate;
                    }
                    if (!Double.isNaN(o1.turnoverRate)) {
                        val1 = o1.turnoverRate;
                    }
                    break;
                case 9:
                    if (!Double.isNaN(o2.sa)) {
                        val2 = o2.sa;
                    }
                    if (!Double.isNaN(o1.sa)) {
                        val1 = o1.sa;
                    }
                    break;
                case 10:
                    if (!Double.isNaN(o2.ratio)) {
                        val2 = o2.ratio;
                    }
                    if (!Double.isNaN(o1.ratio)) {
                        val1 = o1.ratio;
                    }
                    break;
                case 11:
                    if (!Double.isNaN(o2.peRatio)) {
                        val2 = o2.peRatio;
                    }
                    if (!Double.isNaN(o1.peRatio)) {
                        val1 = o1.peRatio;
                    }
                    break;
                case 12:
                    if (!Double.isNaN(o2.cirVal)) {
                        val2 = o2.cirVal;
                    }
                    if (!Double.isNaN(o1.cirVal)) {
                        val1 = o1.cirVal;
                    }
                    break;
                case 13:
                    if (!Double.isNaN(o2.totVal)) {
                        val2 = o2.totVal;
                    }
                    if (!Double.isNaN(o1.totVal)) {
                        val1 = o1.totVal;
                    }
                    break;
            }
            // Swapping the arguments below gives descending order. Two missing values compare as
            // 0, and they keep their prior order.
            if (sortUp) {
                return Double.compare(val1, val2);
            }
            return Double.compare(val2, val1);
        });
        notifyChangedAll();
    }
}
