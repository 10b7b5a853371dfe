/*
 * Fills a grid of sector data with three parts: a header row of column titles with sort icons, a
 * fixed first column with each sector's name and code, and body cells whose content and colour
 * depend on the column's sort key. Callers set the sorted column and its direction through
 * setSortIndex and setSortCurrentLevel, and convertTop reads both when it draws headers. Rise,
 * fall and neutral colours are resolved once in the constructor, and setColor picks among them by
 * the sign of a value.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

public class PlateQuoteLitstAdapter extends ExcelAdapter<BaseViewHolder, PlateRankBean, RankSortBean, String> {

    private Context mContext;
    /**
     * Column index whose header shows a direction arrow. Every other header shows the neutral sort
     * icon.
     */
    private int sortIndex;
    /**
     * Direction of the sorted column: 2 shows the up arrow, 1 the down arrow, and any other value
     * the neutral icon.
     */
    private int sortCurrentLevel;
    private int defaultColor;
    private int upColor;
    private int downColor;

    public PlateQuoteLitstAdapter(ExcelLayout excelLayout, Context context) {
        super(excelLayout);
        mContext = context;
        defaultColor = ContextCompat.getColor(context, R.color.quote_equal_textColor);
        upColor = ContextCompat.getColor(context, R.color.quote_rise_textColor);
        downColor = ContextCompat.getColor(context, R.color.quote_fall_textColor);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convertTop(BaseViewHolder holder, int position) {
        TextView txt = (TextView) holder.getView(R.id.txt);

        // With sortIndex 2 and level 1, column 2 gets the down arrow and every other column the
        // neutral icon.
        int imgId = R.drawable.ic_sort_up;
        if (position == sortIndex) {
            switch (sortCurrentLevel) {
                case 2:
                    imgId = R.drawable.ic_sort_up;
                    break;
                case 1:
                    imgId = R.drawable.ic_sort_down;
                    break;
                default:
                    imgId = R.drawable.ic_sort;
                    break;
            }
        } else {
            imgId = R.drawable.ic_sort;
        }

        RankSortBean topItem = getTopItem(position);
        String title = topItem == null ? "" : topItem.name;
        txt.setText(title);
        // The leading-stock column holds names, so it gets no icon and is made unclickable, which
        // keeps taps on it from acting as sort taps.
        if (topItem.sort.equals("LINGZHANGGu")) {
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txt.setClickable(false);
        } else {
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgId, 0);
            txt.setClickable(true);
        }
    }

    @Override
    public void convertStart(BaseViewHolder holder, int position) {
        PlateRankBean data = getItem(position);
        if (data != null) {
            //板块名称
            holder.setText(R.id.tv_quote_name, data.getPlateName());
            //板块代码
            holder.setText(R.id.tv_nick_name, data.getPlateCode());
        }
    }

    @Override
    public void convertCell(BaseViewHolder holder, int position, int top) {
        TextView txt = (TextView) holder.getView(R.id.txt);
        // Reset to neutral first because holders are reused. The AMOUNT and ZRATIO cases, and sort
        // keys not listed below, set no colour and would otherwise keep a reused cell's old
        // colour.
        txt.setTextColor(defaultColor);

        PlateRankBean item = getItem(position);
        if (item == null) {
            return;
        }
        RankSortBean topItem = getTopItem(top);
        if (topItem == null) {
            return;
        }

        // f is the sign of the sector change and zhangfu the sign of main net inflow. Each is -1,
        // 0 or 1, with NaN counted as 0. Price and change cells use f, and net inflow uses
        // zhangfu.
        int f, zhangfu;
        if (Double.isNaN(item.getPlateRate()) || item.getPlateRate() == 0) {
            f = 0;
        } else {
            f = item.getPlateRate() > 0.0D ? 1 : -1;
        }
        if (Double.isNaN(item.getFlowMainNetIn()) || item.getFlowMainNetIn() == 0) {
            zhangfu = 0;
        } else {
            zhangfu = item.getFlowMainNetIn() > 0.0D ? 1 : -1;
        }
        switch (topItem.sort) {
            //净主力净流入
            case "NETBIGIN":
                txt.setText(Double.isNaN(item.getFlowMainNetIn()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(item.getFlowMainNetIn()));
                setColor(zhangfu, txt);
                break;
            //最新价
            case "LASTPRICE":
                txt.setText(Double.isNaN(item.getPlateLsPri()) ? mContext.getResources().getString(R.string.place_holder) : QuoteUtil.format(item.getPlateLsPri(),2));
                setColor(f, txt);
                break;
            //涨跌幅
            case "UPDOWN":
                txt.setText(Double.isNaN(item.getPlateRate()) ? mContext.getResources().getString(R.string.place_holder) : QuoteUtil.formatPercent(item.getPlateRate(), 2));
                setColor(f, txt);
                break;
            //领涨股
            case "LINGZHANGGu":
                txt.setText(item.getTopName());
                txt.setTextColor(ContextCompat.getColor(mContext, R.color.quote_common_blue));
                break;
            //总流入
            case "TOTALIN":
                txt.setText(Double.isNaN(item.getFlowMainIn()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(item.getFlowMainIn()));
                // Total inflow always takes the rise colour and total outflow the fall colour,
                // whatever the value.
                setColor(1, txt);
                break;
            //总流出
            case "TOTALOUT":
                txt.setText(Double.isNaN(item.getFlowMainOut()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(item.getFlowMainOut()));
                setColor(-1, txt);
                break;
            //涨速
            case "UPDOWNSPEED":
                txt.setText(Double.isNaN(item.getZhangsu()) ? mContext.getResources().getString(R.string.place_holder) : QuoteCalculator.decimalChangeToPercent(item.getZhangsu(), false));
                // The check also reads the formatted text, so text judged zero by
                // isZeroPrecentString gets the neutral colour even when the raw speed is not
                // exactly 0.
                if (Double.isNaN(item.getZhangsu()) || item.getZhangsu() == 0 || QuoteCalculator.isZeroPrecentString(txt.getText().toString())) {
                    zhangfu = 0;
                } else {
                    zhangfu = item.getZhangsu() > 0.0D ? 1 : -1;
                }
                setColor(zhangfu, txt);
                break;
            //成交额
            case "AMOUNT":
                txt.setText(Double.isNaN(item.getAmount()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(item.getAmount()));
                break;
            //上涨家数
            case "Z":
                // The count is truncated to int before display, so 12.0 shows as "12".
                txt.setText(Double.isNaN(item.getZ()) ? mContext.getResources().getString(R.string.place_holder) : ((int) item.getZ()) + "");
                setColor(1, txt);
                break;
            //下跌家数
            case "D":
                txt.setText(Double.isNaN(item.getD()) ? mContext.getResources().getString(R.string.place_holder) : ((int) item.getD()) + "");
                setColor(-1, txt);
                break;
            //上涨占比
            case "ZRATIO":
                // Share of rising members among rising, flat and falling ones: Z=30, P=10, D=60
                // gives 30/100 = 0.3 before percent formatting. A zero total or a NaN Z keeps
                // "--". Sort keys not listed here leave the text untouched.
                String rate = "--";
                if (!Double.isNaN(item.getZ()) && item.getZ() + item.getP() + item.getD() != 0) {
                    rate = QuoteCalculator.decimalChangeToPercent(item.getZ() / (item.getZ() + item.getP() + item.getD()), false);
                }
                txt.setText(rate);
                break;
        }
    }

    /**
     * Any positive value picks the rise colour, 0 the neutral colour, and negatives the fall
     * colour, applied to every view passed.
     */
    private void setColor(int value, TextView... txt) {
        if (value > 0) {
            for (TextView textView : txt) {
                textView.setTextColor(upColor);
            }
        } else if (value == 0) {
            for (TextView textView : txt) {
                textView.setTextColor(defaultColor);
            }
        } else {
            for (TextView textView : txt) {
                textView.setTextColor(downColor);
            }
        }
    }

    public void setSortIndex(int index) {
        sortIndex = index;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortCurrentLevel(int level) {
        sortCurrentLevel = level;
    }

}
