/*
 * Line chart that plots per-stock change snapshots on a fixed ±0.1 left axis, with the x axis,
 * right axis, legend and description hidden and a CustomSceneRenderer installed. setQuoteDatas
 * builds the data through ChartConvertHelper.createStockSceneLineData, whose clamping keeps every
 * point inside this range. setIndexUpdown draws one dashed index line, then clears a flag so later
 * calls are ignored until setShouleUpdateIndexUpdown(true) re-arms it.
 */
package com.dx168.efsmobile.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.chart.renderer.CustomSceneRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * 自定义场景图
 */
public class CustomSceneChart extends LineChart {

    /** 自定义数据集name */
    public static final String CUSTOM_LABLE = "custom";

    /** 指数涨跌格式化器 */
    public static final IAxisValueFormatter updownValueFormatter = (value, axis) -> (value > 0 ? "+ " : "") +
            DataHelper.format("%.02f", value * 100) + "%";

    /**
     * Assigned in init, which the base chart constructors call.
     */
    private CustomSceneRenderer customSceneRenderer;
    /** 是否更新大盘涨跌幅 */
    private boolean shouleUpdateIndexUpdown;

    public CustomSceneChart(Context context) {
        super(context);
    }

    public CustomSceneChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSceneChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 初始化 */
    @Override
    protected void init() {
        super.init();

        // Set here rather than by a field initializer, because init runs inside the base
        // constructor and an initializer would run afterwards and overwrite it.
        shouleUpdateIndexUpdown = true;

        customSceneRenderer = new CustomSceneRenderer(getContext(), this, mAnimator, mViewPortHandler);
        setRenderer(customSceneRenderer);

        setBackgroundColor(Color.parseColor("#F6F9FF"));
        getLegend().setEnabled(false);
        getDescription().setEnabled(false);

        setBorderColor(Color.parseColor("#E1E7F1"));
        setBorderWidth(0.5f);

        getAxisRight().setEnabled(false);

        getXAxis().setEnabled(false);

        getDescription().setEnabled(false);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawGridLines(false);

        // ±0.1 matches the clamp in createStockSceneLineData. setLabelCount(2, true) forces
        // exactly two labels, which fall on the bounds.
        leftAxis.setAxisMaximum(0.1f);
        leftAxis.setLabelCount(2, true);

        leftAxis.setXOffset(0f);

        leftAxis.setAxisMinimum(-0.1f);
        leftAxis.setAvoidFirstLastClipping(true);

        leftAxis.setTextColor(Color.parseColor("#6A788F"));
        leftAxis.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));

        leftAxis.setAxisLineColor(Color.TRANSPARENT);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setValueFormatter(updownValueFormatter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Highlights are pushed to the renderer before each draw, so it always renders the current
        // selection.
        customSceneRenderer.setHighlighted(valuesToHighlight());

        // Drawing exceptions are printed and swallowed, so a failed frame does not crash the view.
        try {
            super.onDraw(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 画个股 */
    public void setQuoteDatas(QuoteWrap[] wraps) {
        // Builds fresh data with x restarting at 0. postInvalidate schedules a redraw and can be
        // called off the UI thread.
        LineData lineData = ChartConvertHelper.createStockSceneLineData(wraps);
        setData(lineData);

        postInvalidate();
    }

    public void setShouleUpdateIndexUpdown(boolean shouleUpdateIndexUpdown) {
        this.shouleUpdateIndexUpdown = shouleUpdateIndexUpdown;
    }

    public void setIndexUpdown(float indexUpdown) {
        // Values outside the fixed axis range are ignored, as is any call after the line was drawn
        // while the flag stays cleared.
        if (indexUpdown > 0.1f || indexUpdown < -0.1f || !shouleUpdateIndexUpdown) {
            return;
        }
        // The label uses the axis formatter, whose lambda ignores its axis argument, so passing
        // null is fine.
        LimitLine updown_line = new LimitLine(indexUpdown, updownValueFormatter.getFormattedValue(indexUpdown, null));
        updown_line.setLabelPosition(indexUpdown > 0.6 ? LimitLine.LimitLabelPosition.LEFT_BOTTOM : LimitLine.LimitLabelPosition.LEFT_TOP);

        updown_line.setLineWidth(1f);
        updown_line.setLineColor(Color.parseColor("#6A788F"));
        updown_line.setTextColor(Color.parseColor("#2A4159"));
        updown_line.enableDashedLine(10f, 6f, 0f);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawLimitLinesBehindData(true);
        // Existing lines are removed before the new one is added, so at most one index line is
        // shown.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(updown_line);

        shouleUpdateIndexUpdown = false;
        postInvalidate();
    }
}
