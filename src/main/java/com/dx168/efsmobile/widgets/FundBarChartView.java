/*
 * Draws daily net fund inflow as a non-interactive bar chart with a border, a left value axis only
 * and no legend; all styling is applied once in init. setData turns each list item into one bar at
 * its list index, with height netinflow divided by 10000. Each bar is red for zero or positive
 * inflow and green for negative inflow. The item dates are collected in the same order and handed
 * to the CustomX formatter on the x axis.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.data.FundResult;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class FundBarChartView extends BarChart {
    /**
     * Font loaded in init and applied to the labels of both the x axis and the left axis.
     */
    private Typeface mTf;

    public FundBarChartView(Context context) {
        super(context);
        init(context);
    }

    public FundBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FundBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this after super, so the chart is styled the same way whether it is
     * built in code or inflated from XML.
     */
    private void init(Context context) {
        mTf = FontCustomUtil.getDinMediumFont(getContext());
        //无事件交互
        setTouchEnabled(false);
        setDragEnabled(false);
        setScaleEnabled(false);
        setDrawBarShadow(false);

        getDescription().setText("");
        //绘制四周边界
        setDrawBorders(true);
        setBorderWidth(0.5f);
        setPinchZoom(false);
        setPressed(false);
        //设置边界颜色
        setBorderColor(context.getResources().getColor(R.color.common_divider_line));
        setDrawGridBackground(false);
        setGridBackgroundColor(context.getResources().getColor(R.color.common_divider_line));
        //设置图例不显示
        getLegend().setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(false);
        // A step of 1 matches the whole-number x positions that setData gives each bar.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.common_divider_line));
        xAxis.setTextColor(context.getResources().getColor(R.color.common_text_normal));
        xAxis.setTextSize(11);
        xAxis.setLabelCount(2);
        xAxis.setDrawLabels(false);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setTypeface(mTf);
        // The zero line marks where positive bars end and negative bars begin.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setXOffset(8f);
        leftAxis.setLabelCount(8);
        leftAxis.setGridColor(context.getResources().getColor(R.color.common_divider_line));
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.common_divider_line));
        leftAxis.setTextColor(context.getResources().getColor(R.color.common_text_normal));
        leftAxis.setTextSize(11);

        YAxis rightAxis = getAxisRight();
        //设置右侧坐标轴不显示
        rightAxis.setEnabled(false);
    }

    /**
     * Synchronized, so concurrent calls on the same view run one at a time; an empty list yields a
     * data set with no bars.
     */
    public synchronized void setData(List<FundResult.DateFundItem> list) {
        List<BarEntry> values = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        List<Long> dateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FundResult.DateFundItem item = list.get(i);
            // The x value is the list index, so bars are evenly spaced whatever the gaps between
            // dates; an inflow of 50000 plots as 5.
            BarEntry barEntry = new BarEntry(i, item.netinflow / 10000L);
            dateList.add(item.tradedate);
            values.add(barEntry);
            // Zero inflow falls into the red branch.
            if (item.netinflow >= 0) {
                colorList.add(getResources().getColor(R.color.common_quote_red));
            } else {
                colorList.add(getResources().getColor(R.color.common_quote_green));
            }
        }
        // dateList index i holds the date of bar i, so the formatter can look up the first and
        // last bar dates.
        getXAxis().setValueFormatter(new CustomX(dateList));
        BarDataSet set = new BarDataSet(values, "");
        // Colors are applied in list order, one per bar, matching the order of values.
        set.setColors(colorList);
        BarData data = new BarData(set);
        data.setDrawValues(false);
        setData(data);
        // Forces a redraw with the new data.
        invalidate();
    }

    /**
     * Alternates between the first and the last date on successive calls.
     */
    class CustomX implements IAxisValueFormatter {
        /**
         * The state is shared across calls, and the value argument is never read, so each label
         * depends only on call order. The first call returns the first date and the second returns
         * the last date, then the pattern repeats.
         */
        private boolean flag = false;

        private List<Long> list;

        public CustomX(List<Long> list) {
            this.list = list;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Long value1;
            if (flag) {
                flag = false;
                value1 = list.get(list.size() - 1);
            } else {
                flag = true;
                value1 = list.get(0);
            }
            return DateUtil.format(value1, "yyyy/MM/dd");
        }
    }
}
