/*
 * Wraps an MPAndroidChart BarChart in a FrameLayout and draws one bar per BarChartData. Bars are
 * red when yValue is at least 0 and green otherwise, x labels come from xAxisValue, and value
 * labels go through DataHelper.setWanNum unless a custom formatter is set. init builds and styles
 * the chart once with touch turned off. setData recomputes entries, colours and y-axis bounds on
 * every call and reuses the existing data set after the first call. A tap is mapped back to a
 * BarChartData by horizontal position, but only while an ItemClickLister is set.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends FrameLayout {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * MODE_SINGLE plots absolute values so every bar rises from zero, while MODE_BOTH keeps the
     * sign; setData reads the mode on every call.
     */
    public static int MODE_SINGLE = 0;
    public static int MODE_BOTH = 1;
    private int chartMode = MODE_BOTH;

    private BarChart barChart;
    private Typeface mTf;
    @ColorInt
    private int backgroundColor = Color.TRANSPARENT;
    @ColorInt
    private int xAxisLineColor = Color.GRAY;
    @ColorInt
    private int zeroAxisLineColor = Color.parseColor("#E1E7F1");
    @ColorInt
    private int xAxisTextColor = Color.parseColor("#6a788f");
    private float xTextSize = 11f;
    /**
     * Only applied when setData creates the data set for the first time.
     */
    private float barChartWidth = 0.6f;
    private ItemClickLister itemClickLister = null;

    /**
     * Shared by the x-axis label formatter, the tap handler and setData.
     */
    private List<BarChartData> dataList = new ArrayList<>();
    /**
     * If still null at the first setData, this is replaced by a BarValueFormatter; a formatter set
     * after that has no effect on the existing data.
     */
    private IValueFormatter defaultFormater = null;

    public BarChartView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDefaultFormater(IValueFormatter defaultFormater) {
        this.defaultFormater = defaultFormater;
    }

    public void setChartMode(int mode) {
        this.chartMode = mode;
    }

    public List<BarChartData> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list used for labels and taps without rebuilding the bars; setData does both.
     */
    public void setDataList(List<BarChartData> dataList) {
        this.dataList = dataList;
    }

    private void init(Context context) {
        // The font is loaded first because initView passes mTf to the x axis.
        mTf = FontCustomUtil.getDinMediumFont(context);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        barChart = new BarChart(context);
        barChart.setBackgroundColor(backgroundColor);
        barChart.setExtraTopOffset(-30f);
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraLeftOffset(20f);
        barChart.setExtraRightOffset(20f);

        barChart.getAxisRight().setEnabled(false);

        barChart.getLegend().setEnabled(false);
        barChart.setDrawBarShadow(false);

        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setScaleEnabled(false);
        barChart.setPressed(false);
        // Touch starts off and is turned on only by setItemClickLister with a non-null listener.
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTypeface(mTf);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(xAxisTextColor);
        xAxis.setAxisLineColor(xAxisLineColor);
        xAxis.setTextSize(xTextSize);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are looked up by axis position. With three bars, a value of 1.0 gives
                // dataList.get(1).xAxisValue, so labels match the bars only when each xValue
                // equals its list index. With a single bar, only position 0 gets a label.
                if (dataList.size() == 1) {
                    if (value == 0) {
                        return dataList.get(0).xAxisValue;
                    }
                } else {
                    if (value >= 0 && value < dataList.size()) {
                        return dataList.get((int) value).xAxisValue;
                    } else {
                        return "";
                    }
                }
                return "";
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceTop(25);
        leftAxis.setSpaceBottom(15);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // The zero line is drawn as the baseline that positive and negative bars grow from.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(zeroAxisLineColor);
        leftAxis.setZeroLineWidth(0.7f);

        addView(barChart);
    }

    private void initListener() {
        barChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent motionEvent) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent motionEvent) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent motionEvent) {
                if (itemClickLister == null) return;
                Log.d(TAG, "onChartSingleTapped: labelCount = " + barChart.getXAxis().getLabelCount());
                // The tap's x is measured from the left edge of the plot area, and width is the
                // plot width without offsets and padding.
                float x = motionEvent.getX() - barChart.getExtraLeftOffset() - barChart.getPaddingLeft();
                float width = barChart.getWidth() - barChart.getExtraLeftOffset() - barChart.getExtraRightOffset() - barChart.getPaddingLeft() - barChart.getPaddingRight();
                if (x >= 0 && x < width) {
                    // The plot is split evenly into labelCount slots. For example, with width 600,
                    // labelCount 4 and x 350, the index is floor(350/600*4) = 2. This matches the
                    // bars only when setLabelCount equals the number of bars.
                    int index = (int) ((x / width) * barChart.getXAxis().getLabelCount());
                    Log.d(TAG, "onChartSingleTapped: x = " + x + ", width = " + width + ", index = " + index);
                    // Indices past the end of the list are ignored.
                    if (dataList != null && dataList.size() > index) {
                        itemClickLister.onItemClick(dataList.get(index));
                    }
                }
            }

            @Override
            public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

            }

            @Override
            public void onChartScale(MotionEvent motionEvent, float v, float v1) {

            }

            @Override
            public void onChartTranslate(MotionEvent motionEvent, float v, float v1) {

            }
        });
    }

    /**
     * Also sets the number of tap slots used by the gesture listener.
     */
    public void setLabelCount(int count) {
        barChart.getXAxis().setLabelCount(count);
    }

    public void setWidth(float width) {
        barChartWidth = width;
    }

    /**
     * Synchronized so that two setData calls cannot interleave while replacing dataList and the
     * chart data.
     */
    public synchronized void setData(List<BarChartData> dataList) {
        this.dataList = dataList;
        List<BarEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Both bounds start at 0, so the y range always includes zero. For all-positive data,
        // minValue stays 0.
        float maxValue = 0;
        float minValue = 0;
        for (BarChartData data : dataList) {
            float value = data.yValue;
            if (chartMode == MODE_SINGLE) {
                value = Math.abs(data.yValue);
            }
            maxValue = Math.max(maxValue, value);
            minValue = Math.min(minValue, value);
            yVals.add(new BarEntry(data.xValue, value, data));
            // The colour comes from the signed yValue, so bars keep their red or green in
            // MODE_SINGLE even though they are plotted as absolute values.
            colors.add(getResources().getColor(data.yValue >= 0 ? R.color.common_quote_red : R.color.common_quote_green));
        }
        float maxProvide;
        float minProvide = 0;
        float provide;
        // Padding is 20% of the range and is added twice on each side. In single mode with max
        // 100, provide is 20 and the axis runs from -20 to 140. In both mode with values from -50
        // to 100, provide is 30 and the axis runs from -110 to 160.
        if (chartMode == MODE_SINGLE) {
            provide = (float) (maxValue * 0.2);
            maxProvide = maxValue + provide;
        } else {
            provide = (float) ((maxValue - minValue) * 0.2);
            minProvide = minValue - provide;
            maxProvide = maxValue + provide;
        }

        barChart.getAxisLeft().setAxisMaximum(maxProvide + provide);
        //让最小值小于0
        barChart.getAxisLeft().setAxisMinimum(minProvide - provide);

        // When a data set already exists, only its colours and values are replaced. Value text
        // colours, formatter and bar width stay as they were at the first call.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setColors(colors);
            set1.setValues(yVals);
            // Both the data and the chart are notified so that bounds are recalculated before the
            // redraw.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals, "Values");
            set1.setColors(colors);
            // Value labels use the same colour as their bars.
            set1.setValueTextColors(colors);
            BarData data = new BarData(set1);
            data.setValueTextSize(13f);
            data.setValueTypeface(mTf);
            if (defaultFormater == null) {
                defaultFormater = new BarValueFormatter();
            }
            data.setValueFormatter(defaultFormater);
            data.setBarWidth(barChartWidth);

            barChart.setData(data);
            barChart.getData().setHighlightEnabled(false);
            barChart.invalidate();
        }
    }

    /**
     * Labels each bar with its original yValue taken from the entry's BarChartData, not the
     * plotted value. For example, a MODE_SINGLE bar plotted at 3.5 still reads as -3.5.
     */
    private class BarValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            BarChartData data = null;
            if (entry != null && entry.getData() instanceof BarChartData) {
                data = (BarChartData) entry.getData();
                value = data.yValue;
            }
            return DataHelper.setWanNum(null, value, 0.0, false);
        }
    }

    public interface ItemClickLister {
        void onItemClick(BarChartData data);
    }

    /**
     * Touch is enabled only while a listener is set, so clearing the listener also turns taps off
     * again.
     */
    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
        barChart.setTouchEnabled(itemClickLister != null);
    }

}
