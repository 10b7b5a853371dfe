/*
 * Shows a stock's fund flow for the day, splitting money into main and retail inflow and outflow.
 * The constructors inflate the layout and look up its views, set up the help dialog click, and
 * style the donut chart once. Callers then push raw amounts through setData, which fills the
 * amount and percentage texts, colors the net main-flow line by its sign, and rebuilds the chart's
 * single data set. Repeated setData calls reuse the same PieData object.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.BaseOneButtonDialog;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TodayFundsView extends LinearLayout {

    /**
     * Exposed through getmChart so callers can adjust the chart after it is styled here.
     */
    private PieTopLabelChart mChart;

    private AppCompatTextView tvMain;
    private AppCompatTextView tvMainDirection;
    private AppCompatTextView tvMainValue;
    private ImageView ivHelp;
    /**
     * Built on the first tap of the help icon and reused after that.
     */
    private BaseOneButtonDialog oneButtonDialog;

    /**
     * Given explicit bounds in init, because setCompoundDrawables draws nothing for a drawable
     * whose bounds are empty.
     */
    private Drawable arrowUp;
    private Drawable arrowDown;

    private AppCompatTextView tvMainIn;
    private AppCompatTextView tvMainOut;
    private AppCompatTextView tvRetailIn;
    private AppCompatTextView tvRetailOut;

    private AppCompatTextView tvMainInPercent;
    private AppCompatTextView tvMainOutPercent;
    private AppCompatTextView tvRetailInPercent;
    private AppCompatTextView tvRetailOutPercent;

    private PieData pieData;

    /**
     * Amounts keep at least one integer digit and exactly two decimals, so 123.456 prints as
     * "123.46".
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");
    /**
     * The percent pattern multiplies by 100, so a share of 0.25 prints as "25.00%".
     */
    private DecimalFormat pDf = new DecimalFormat("#####0.00%");

    public TodayFundsView(Context context) {
        super(context);
        init(context);
    }

    public TodayFundsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayFundsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PieTopLabelChart getmChart() {
        return mChart;
    }

    private void init(Context context) {
        // The layout is inflated without attaching and then added, so the findViewById calls below
        // search this view's own children.
        addView(LayoutInflater.from(context).inflate(R.layout.view_today_funds, this, false));

        mChart = (PieTopLabelChart) findViewById(R.id.pie_chart);
        tvMainDirection = (AppCompatTextView) findViewById(R.id.tv_fund_view_main_direction);
        tvMain = (AppCompatTextView) findViewById(R.id.tv_fund_view_main);
        tvMainValue = (AppCompatTextView) findViewById(R.id.tv_fund_view_main_value);
        ivHelp = (ImageView) findViewById(R.id.iv_help);

        arrowUp = ContextCompat.getDrawable(getContext(), R.drawable.ic_fund_up_arrow);
        arrowDown = ContextCompat.getDrawable(getContext(), R.drawable.ic_fund_down_arrow);
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());

        tvMainIn = (AppCompatTextView) findViewById(R.id.tv_main_in_value);
        tvMainOut = (AppCompatTextView) findViewById(R.id.tv_main_out_value);
        tvRetailIn = (AppCompatTextView) findViewById(R.id.tv_retail_in_value);
        tvRetailOut = (AppCompatTextView) findViewById(R.id.tv_retail_out_value);

        tvMainInPercent = (AppCompatTextView) findViewById(R.id.tv_main_in_percent);
        tvMainOutPercent = (AppCompatTextView) findViewById(R.id.tv_main_out_percent);
        tvRetailInPercent = (AppCompatTextView) findViewById(R.id.tv_retail_in_percent);
        tvRetailOutPercent = (AppCompatTextView) findViewById(R.id.tv_retail_out_percent);

        ivHelp.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "stock_capital_help");
                // The dialog and its texts are made only once. The isShowing check stops a quick
                // second tap from showing it again while it is open.
                if (oneButtonDialog == null) {
                    oneButtonDialog = new BaseOneButtonDialog(getContext());
                    oneButtonDialog.setMessageTxt(getResources().getString(R.string.content_zlzj));
                    oneButtonDialog.setTitleTxt(getResources().getString(R.string.title_zlzj));
                    oneButtonDialog.setHintTxt(getResources().getString(R.string.hint_zlzj));
                }
                if (!oneButtonDialog.isShowing()) {
                    oneButtonDialog.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This must run after mChart is looked up above, or the chart calls would fail on null.
        initPieChart(context);
        initPieData();
    }

    private void initPieChart(Context context) {

        mChart.setUsePercentValues(false);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.getDescription().setEnabled(false);

        mChart.setDrawEntryLabels(false);
        mChart.setEntryLabelTextSize(12);

        // The larger bottom offset leaves room under the donut inside the chart's area.
        mChart.setExtraOffsets(5, 5, 5, 30);

        mChart.setDrawHoleEnabled(true);
        mChart.setDrawCenterText(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setHoleRadius(50);
        mChart.setCenterTextColor(Color.parseColor("#2A4159"));
        mChart.setCenterText("今日资金");
        mChart.setCenterTextSize(10);


        // A radius of 0 removes the translucent ring the library draws around the hole.
        mChart.setTransparentCircleRadius(0);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        // The library starts slices at the 3 o'clock position, so -90 moves the first slice, main
        // inflow, to the top.
        mChart.setRotationAngle(-90);
        mChart.highlightValues(null);
    }

    private void initPieData() {
        // This is created once and kept, and setData swaps in a new data set on each call.
        pieData = new PieData();
        pieData.setValueTextSize(11);
        pieData.setValueTextColor(Color.WHITE);
    }

    /**
     * Builds one color per entry, in entry order, so colors line up with slices. Any label that is
     * not one of the three checked falls through to the main-outflow color.
     */
    private PieDataSet initDataSet(List<PieEntry> entries, int flag) {

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(2);
        dataSet.setSelectionShift(5);
        List<Integer> colors = new ArrayList<>();
        for (PieEntry entry : entries) {
            String label = entry.getLabel();
            if ("主力流入".equals(label)) {
                colors.add(getResources().getColor(R.color.today_fund_piechart_main_in));
            } else if ("散户流入".equals(label)) {
                colors.add(getResources().getColor(R.color.today_fund_piechart_retail_in));
            } else if ("散户流出".equals(label)) {
                colors.add(getResources().getColor(R.color.today_fund_piechart_retail_out));
            } else {
                colors.add(getResources().getColor(R.color.today_fund_piechart_main_out));
            }
        }
        dataSet.setColors(colors);

        dataSet.setSelectionShift(0);
        dataSet.setValueLineVariableLength(false);

        // Slice values are not drawn on the chart, since the text views beside it show the
        // numbers.
        dataSet.setDrawValues(false);

        return dataSet;
    }

    /**
     * Amounts are shown divided by 10000 with two decimals, so a mainIn of 1234567 shows "123.46".
     */
    public void setData(float mainIn, float mainOut, float retailIn, float retailOut) {
        tvMainIn.setText(df.format(mainIn / 10000f));
        tvMainOut.setText(df.format(mainOut / 10000f));
        tvRetailIn.setText(df.format(retailIn / 10000f));
        tvRetailOut.setText(df.format(retailOut / 10000f));

        // Each share is its amount over the sum of all four. With 100, 100, 200 and 600 the texts
        // read 10.00%, 10.00%, 20.00% and 60.00%.
        float total = mainIn + mainOut + retailIn + retailOut;
        // If the sum is zero the percentage texts are left as they were, which avoids dividing by
        // zero.
        if (total != .0f) {
            tvMainInPercent.setText(pDf.format(mainIn / total));
            tvMainOutPercent.setText(pDf.format(mainOut / total));
            tvRetailInPercent.setText(pDf.format(retailIn / total));
            tvRetailOutPercent.setText(pDf.format(retailOut / total));
        }

        // The net main flow keeps its sign in the value text. For example, mainIn 3000 and mainOut
        // 5000 give -2000, shown as "-0.20".
        float mainm = mainIn - mainOut;

        tvMainValue.setText(df.format(mainm / 10000f));

        int color;
        Drawable dra;
        // Only a strictly positive net takes the inflow labels, up arrow and red color. Zero or
        // negative takes the outflow labels, down arrow and green.
        if (mainm > .0f) {
            tvMain.setText("主力净流入");
            dra = arrowUp;
            tvMainDirection.setText("净流入");
            color = ContextCompat.getColor(getContext(), R.color.common_quote_red);
        } else {
            tvMain.setText("主力净流出");
            dra = arrowDown;
            tvMainDirection.setText("净流出");
            color = ContextCompat.getColor(getContext(), R.color.common_quote_green);
        }
        // The arrow goes on the right side of the direction text and uses the bounds set in init.
        tvMainDirection.setCompoundDrawables(null, null, dra, null);
        tvMainDirection.setTextColor(color);
        tvMainValue.setTextColor(color);

        List<PieEntry> entries = new ArrayList<>();
        int flag = 0;

        // Zero amounts get no slice. Entries are added in the order main in, retail in, retail
        // out, main out, and initDataSet picks each slice's color from its entry label.
        if (mainIn != .0f) {
            flag += 1;
            entries.add(new PieEntry(mainIn, "主力流入"));
        }
        if (retailIn != .0f) {
            flag += 2;
            entries.add(new PieEntry(retailIn, "散户流入"));
        }
        if (retailOut != .0f) {
            flag += 3;
            entries.add(new PieEntry(retailOut, "散户流出"));
        }
        if (mainOut != .0f) {
            flag += 4;
            entries.add(new PieEntry(mainOut, "主力流出"));
        }

        // If all four amounts are zero, the list is empty and the chart gets a data set with no
        // slices.
        PieDataSet dataSet = initDataSet(entries, flag);
        pieData.setDataSet(dataSet);
        mChart.setData(pieData);
        // The chart is redrawn now so the new slices show at once.
        mChart.invalidate();
    }

    /**
     * Formats a slice value for display through DataHelper.setRate, ignoring the entry and
     * data-set index it is passed.
     */
    private class PieValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return DataHelper.setRate(null, value, 0.0, false);
        }
    }
}
