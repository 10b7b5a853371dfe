/*
 * Shows today's fund flow, split into main-force and retail inflow and outflow, as a donut chart
 * plus eight text values. Construction inflates the layout, finds the chart and labels, configures
 * the chart and creates one PieData that every setData call reuses. setData writes the amounts and
 * shares, then replaces the data set with slices for the non-zero amounts only.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dx168.efsmobile.R;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 今日资金流入流出 饼图展示view
 */
public class TodayFundsInOutView extends LinearLayout {

    private AppCompatTextView tvMainIn;
    private AppCompatTextView tvMainOut;
    private AppCompatTextView tvRetailIn;
    private AppCompatTextView tvRetailOut;
    private AppCompatTextView tvMainInPercent;
    private AppCompatTextView tvMainOutPercent;
    private AppCompatTextView tvRetailInPercent;
    private AppCompatTextView tvRetailOutPercent;

    private PieTopLabelChart mChart;

    /**
     * df shows at most two decimals and no grouping. pDf multiplies by 100 before appending %, so
     * 0.2513 gives "25.13%".
     */
    private DecimalFormat df = new DecimalFormat("######.##");
    private DecimalFormat pDf = new DecimalFormat("######.##%");

    private PieData pieData;

    public PieTopLabelChart getmChart() {
        return mChart;
    }

    public TodayFundsInOutView(Context context) {
        this(context,null);
    }

    public TodayFundsInOutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TodayFundsInOutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without attaching, then added explicitly as a child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.weex_today_funds_in_out_view, this,false);
        addView(view);

        mChart = (PieTopLabelChart) findViewById(R.id.pie_chart);

        tvMainIn = (AppCompatTextView) findViewById(R.id.tv_main_in_value);
        tvMainOut = (AppCompatTextView) findViewById(R.id.tv_main_out_value);
        tvRetailIn = (AppCompatTextView) findViewById(R.id.tv_retail_in_value);
        tvRetailOut = (AppCompatTextView) findViewById(R.id.tv_retail_out_value);

        tvMainInPercent = (AppCompatTextView) findViewById(R.id.tv_main_in_percent);
        tvMainOutPercent = (AppCompatTextView) findViewById(R.id.tv_main_out_percent);
        tvRetailInPercent = (AppCompatTextView) findViewById(R.id.tv_retail_in_percent);
        tvRetailOutPercent = (AppCompatTextView) findViewById(R.id.tv_retail_out_percent);

        initPieChart(context);
        initPieData();
    }

    private void initPieChart(Context context) {
        mChart.setUsePercentValues(false);//不使用百分值
        mChart.setRotationEnabled(false);//关闭旋转手势
        mChart.setHighlightPerTapEnabled(false);//点击不高亮

        mChart.getDescription().setEnabled(false);

        //设置每个饼上面的图例的显示
        mChart.setDrawEntryLabels(false);
        mChart.setEntryLabelTextSize(12f);
        mChart.setExtraOffsets( 5.f, 5.f, 5.f, 30.f);
        mChart.setDrawHoleEnabled(true);
        // The hole shows the fixed centre text "今日资金" on a transparent background.
        mChart.setDrawCenterText(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setHoleRadius(50f);
        mChart.setCenterTextColor(Color.parseColor("#2A4159"));
        mChart.setCenterText("今日资金");
        mChart.setCenterTextSize(10);
        mChart.setTransparentCircleRadius(0);

        mChart.getLegend().setEnabled(false);//不显示图例
        // -90° starts the first slice at the 12 o'clock position.
        mChart.setRotationAngle(-90f);
        mChart.highlightValues(null);
    }

    private void initPieData() {
        pieData = new PieData();
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
    }

    /**
     * The colors set here follow the order main in, retail in, retail out, main out, which is also
     * the order setData adds entries. setData replaces them whenever at least one entry exists.
     */
    private PieDataSet initDataSet(List<PieEntry> yvalues){
        PieDataSet dataSet = new PieDataSet(yvalues, "");
        dataSet.setSliceSpace(2f);
        //selection移动出去后的距离
        dataSet.setSelectionShift(5f);

        List<Integer> colors = new ArrayList<>();
        //主力流入
        colors.add(getResources().getColor(R.color.today_fund_piechart_main_in));
        //散户流入
        colors.add(getResources().getColor(R.color.today_fund_piechart_retail_in));
        //散户流出
        colors.add(getResources().getColor(R.color.today_fund_piechart_retail_out));
        //主力流出
        colors.add(getResources().getColor(R.color.today_fund_piechart_main_out));
        dataSet.setColors(colors);

        dataSet.setSelectionShift(0);

        //值线长度不可变
        dataSet.setValueLineVariableLength(false);
        //不绘制值文案
        dataSet.setDrawValues(false);

        return dataSet;
    }

    public void setData(float tvMainIn, float tvMainOut, float tvRetailIn, float tvRetailOut) {
        // Amounts are shown divided by 10000; for example, 123456 gives "12.35".
        this.tvMainIn.setText(df.format(tvMainIn / 10000));
        this.tvMainOut.setText(df.format((tvMainOut) / 10000));
        this.tvRetailIn.setText(df.format(tvRetailIn / 10000));
        this.tvRetailOut.setText(df.format(tvRetailOut / 10000));

        // Shares are taken of the sum of all four amounts. When the sum is 0, the percent labels
        // keep their previous text rather than dividing by zero.
        float sum = tvMainIn + tvMainOut + tvRetailIn + tvRetailOut;
        if(sum != 0){
            this.tvMainInPercent.setText(pDf.format(tvMainIn / sum));
            this.tvMainOutPercent.setText(pDf.format(tvMainOut / sum));
            this.tvRetailInPercent.setText(pDf.format(tvRetailIn / sum));
            this.tvRetailOutPercent.setText(pDf.format(tvRetailOut / sum));
        }

        // Only non-zero amounts become slices, and each adds its own color alongside, so colors
        // stay matched when a slice is skipped. For example, with no main inflow, the first slice
        // is retail inflow in its own color.
        List<PieEntry> yVals = new ArrayList<PieEntry>();
        List<Integer> colors = new ArrayList<>();
        if(tvMainIn != 0){
            yVals.add(new PieEntry(tvMainIn, "主力流入"));
            colors.add(getResources().getColor(R.color.today_fund_piechart_main_in));
        }
        if(tvRetailIn != 0){
            yVals.add(new PieEntry(tvRetailIn, "散户流入"));
            colors.add(getResources().getColor(R.color.today_fund_piechart_retail_in));
        }
        if(tvRetailOut != 0){
            yVals.add(new PieEntry(tvRetailOut, "散户流出"));
            colors.add(getResources().getColor(R.color.today_fund_piechart_retail_out));
        }
        if(tvMainOut != 0){
            yVals.add(new PieEntry(tvMainOut, "主力流出"));
            colors.add(getResources().getColor(R.color.today_fund_piechart_main_out));
        }
        PieDataSet dataSet = initDataSet(yVals);
        // With all four amounts zero, there are no entries and the default color list from
        // initDataSet stays.
        if (!colors.isEmpty()) {
            dataSet.setColors(colors);
        }
        // Replaces the single data set in the reused PieData before handing it to the chart and
        // redrawing.
        pieData.setDataSet(dataSet);
        mChart.setData(pieData);
        mChart.invalidate();
    }

}
