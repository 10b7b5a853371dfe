/*
 * Draws an eleven-bar distribution chart on top of the MPAndroidChart BarChart, with each bar
 * position tied to a fixed color and a fixed x-axis label. init sets up a static chart with no
 * touch input and installs its own x-axis renderer. setData finds the value range, builds one data
 * set and hands it to the base chart. The lists filled by initColors are shared by index: bar i
 * uses transColors[i] for its fill, colors[i] for its value text and xVaules[i] for its label. The
 * renderer colors labels in the order they are drawn, so its counter must be reset before each new
 * data set.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class QuoteUDDistributionBarChart extends BarChart {
    private static final String TAG = "QuoteUDDBarChart";
    //十一个color
    private List<Integer> colors;
    //十一个透明度
    private List<Integer> transColors;
    //x轴
    private List<String> xVaules;

    public QuoteUDDistributionBarChart(Context context) {
        super(context);
    }

    public QuoteUDDistributionBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteUDDistributionBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // init runs inside the base constructor, so the lists are filled there. They have no field
        // initializers, so the values assigned here are not overwritten once construction
        // finishes.
        super.init();

        initColors();

        setScaleEnabled(false);
        // The default x-axis renderer is replaced so that the drawLabel override below is used,
        // and setData relies on this type when it casts.
        mXAxisRenderer = new MAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        setBackgroundColor(Color.WHITE);
        setDrawGridBackground(false);
        setDrawBarShadow(false);
        setHighlightFullBarEnabled(false);

        //Axis
        getDescription().setEnabled(false);
        setTouchEnabled(false);
        setDragEnabled(false);


        //Bar
        setDrawValueAboveBar(true);

        setDrawBorders(false);

        //Legend
        mLegend.setEnabled(false);

        //animator
        animateXY(1000, 1000);

        //xAxis
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawAxisLine(false);
        mXAxis.setDrawGridLines(false);
        mXAxis.setYOffset(4);
        mXAxis.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        // Eleven labels, matching the eleven bar positions, without forcing evenly spaced label
        // values.
        mXAxis.setLabelCount(11, false);

        //leftAxis
        mAxisLeft.setEnabled(false);
        mAxisLeft.setDrawAxisLine(false);
        mAxisRight.setDrawAxisLine(false);
        mAxisLeft.setLabelCount(3, true);
        mAxisRight.setEnabled(false);

        mAxisLeft.setTextColor(getResources().getColor(R.color.home_funcs_text));
        mAxisLeft.setGridColor(getResources().getColor(R.color.common_divider_line));
        mAxisLeft.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
    }

    /**
     * Both max and min start at 0, so the axis range always includes zero. For example, values {3,
     * 12, 0} give an axis from 0 to 14, and a value of -4 would pull the minimum down to -4.
     */
    public void setData(List<BarEntry> values) {
        ((MAxisRenderer) mXAxisRenderer).clearCount();
        float max = 0f;
        float min = 0f;
        for (int i = 0; i < values.size(); i++) {
            BarEntry entry = values.get(i);
            if (max < entry.getY()) {
                max = entry.getY();
            }
            if (min > entry.getY()) {
                min = entry.getY();
            }
        }
        CustomX formatter = new CustomX();

        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColors(transColors);
        set1.setValueTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        mXAxis.setValueFormatter(formatter);
        set1.setDrawValues(true);
        set1.setValueTextColors(colors);
        set1.setValueTextSize(10);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast truncates toward zero, so a bar value of 12.7 is shown as "12".
                return "" + (int) value;
            }
        });
        BarData data = new BarData(set1);
        mAxisLeft.setAxisMinimum(min);
        // The extra 2 units above the tallest bar leave room for the value text drawn above it.
        mAxisLeft.setAxisMaximum(max + 2);
        // The width is in x-axis units, so each bar fills 65% of its slot and leaves a gap between
        // neighbours.
        data.setBarWidth(0.65f); // set custom bar width
        setData(data);
        postInvalidate();
    }

    /**
     * Both color lists hold eleven entries in the same order. The first five share one hue, the
     * middle entry has a second and the last five a third. In transColors the alpha prefix of the
     * first five drops step by step toward the middle, and for the last five it rises again.
     */
    private void initColors() {
        //solid
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#F0082C"));
        colors.add(Color.parseColor("#6A788F"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#2FA931"));

        //light
        transColors = new ArrayList<>();
        transColors.add(Color.parseColor("#F0082C"));
        transColors.add(Color.parseColor("#CCF0082C"));
        transColors.add(Color.parseColor("#99F0082C"));
        transColors.add(Color.parseColor("#66F0082C"));
        transColors.add(Color.parseColor("#33F0082C"));
        transColors.add(Color.parseColor("#6A788F"));
        transColors.add(Color.parseColor("#332FA931"));
        transColors.add(Color.parseColor("#662FA931"));
        transColors.add(Color.parseColor("#992FA931"));
        transColors.add(Color.parseColor("#CC2FA931"));
        transColors.add(Color.parseColor("#2FA931"));

        // Labels at indices 0 to 10 correspond to bar x values 0 to 10 through CustomX.
        xVaules = new ArrayList<>();
        xVaules.add("涨停");
        xVaules.add(">7%");
        xVaules.add("7-5%");
        xVaules.add("5-2%");
        xVaules.add("2-0%");
        xVaules.add("平");
        xVaules.add("2-0%");
        xVaules.add("2-5%");
        xVaules.add("5-7%");
        xVaules.add("7%<");
        xVaules.add("跌停");
    }

    /**
     * Colors each x-axis label from colors, using count as a running index that moves forward by
     * one for every label drawn. The index is correct only while labels are drawn left to right,
     * eleven per pass.
     */
    class MAxisRenderer extends XAxisRenderer {
        private int count = 0;

        public MAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        public void clearCount() {
            count = 0;
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            if (colors != null) {
                mAxisLabelPaint.setColor(colors.get(count));
                count++;
            }
            // After the eleventh label count reaches 11 and wraps to 0. If colors is null, count
            // never changes.
            if (count > 10) {
                count = 0;
            }
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    /**
     * Turns an axis value into a label by truncating it to an index. For example, 3.0 gives
     * "5-2%", while a negative index, an index past the end or a null list gives an empty string.
     */
    class CustomX implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int i = (int) value;
            String xValue = "";
            if (i >= 0 && xVaules != null && i < xVaules.size()) {
                xValue = xVaules.get(i);
            }
            return xValue;
        }
    }
}
