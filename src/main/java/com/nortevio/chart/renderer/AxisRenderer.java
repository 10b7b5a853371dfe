/*
 * Serves as the base for chart axis renderers. Subclasses compute the value range and fill the
 * axis values, and this class draws the frame, grid lines and labels from the axis data held by
 * chartView. calculate must run before drawing: it calls setMinMaxValue, generateAxisValues and
 * calculateTotalPoints in that order and marks the renderer as calculated. Four line paints and
 * four label paints, indexed TOP, LEFT, RIGHT and BOTTOM, are shared by the draw methods, so each
 * method sets colour, alignment or path effect before using one. A chartTag of 2 switches to a
 * five-part layout: vertical lines at fifths of the width, drawBottomLabels5 and five times the
 * bottom-axis point count.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IChartViewInterface;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.YAxisValue;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * 图表坐标轴渲染基类
 */
public abstract class AxisRenderer<T extends IChartViewInterface> {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Indexes into linePaints and labelPaints.
     */
    protected static final int TOP = 0;
    protected static final int LEFT = 1;
    protected static final int RIGHT = 2;
    protected static final int BOTTOM = 3;
    /**
     * Gap between the view's bottom edge and the baseline of the bottom labels, as AvgAxisRenderer
     * uses it.
     */
    protected final int BOTTOM_LABEL_Y_OFFSET = 8;
    protected static final int LABEL_SIZE = 16;//label字体大小
    protected static final int AXIS_BORDER_COLOR = 0xFF1F3B57;//坐标系边框颜色
    protected static final int AXIS_LINE_COLOR = 0xFF1F3B57;//坐标系内部线颜色

    private final int chartTag;
    /**
     * Number of Y-axis values, top and bottom included; generateAxisValues reads it, so a change
     * takes effect at the next calculate.
     */
    protected int horizontalLinesNumber = 3;//Y轴刻度为3

    protected float max;
    protected float min;
    /**
     * AvgAxisRenderer multiplies its half-span by (1 + paddingValue) and sets this value to 0.
     */
    protected float paddingValue = 0.3f;

    private boolean calculated;//是否已经计算过最大最小值

    protected int lineColor = AXIS_LINE_COLOR;
    protected int borderColor = AXIS_BORDER_COLOR;

    /**
     * 坐标系刻度文字大小
     */
    protected int labelTextSize = LABEL_SIZE;

    /**
     * Filled by calculateTotalPoints with the timer axis's total minutes, times 5 when chartTag is
     * 2. computeXPositionOfDateTime divides the width by this value minus one.
     */
    protected int totalPointsOfBottomAxis;//底部坐标轴的总点数

    protected boolean drawCenterDashLine = true;//是否在中点绘制虚线
    protected boolean drawHorizontalLine = true;//是否绘制中间的水平线
    protected boolean drawVerticalLine = true;//是否绘制底部x轴上的竖线线
    protected boolean drawRightLabel = true;//是否绘制右边的label刻度值
    protected boolean drawRightCenterLabel = true;//是否绘制中间刻度值
    protected boolean drawRightOtherCenterLabel = true;//是否绘制除中间刻度值之外的值
    protected boolean drawLeftLabel = true;//是否绘制左边的label刻度值
    protected boolean drawLeftCenterLabel = true;//是否绘制中间刻度值
    protected boolean drawLeftOtherCenterLabel = true;//是否绘制除中间刻度值之外的值
    protected boolean drawBottomCenterLabel = true;
    protected boolean drawBottomLabels = true;

    protected Paint[] linePaints;
    protected Paint[] labelPaints;

    /**
     * Ascent is negative and descent positive, both relative to the baseline; both are captured
     * once in the constructor from labelPaints[0].
     */
    protected float axisLabelAscent;
    protected float axisLabelDecent;

    protected T chartView;


    {
        // The instance initializer runs before the constructor body, so the paints exist when the
        // constructor configures them.
        linePaints = new Paint[4];
        linePaints[0] = new Paint();
        linePaints[1] = new Paint();
        linePaints[2] = new Paint();
        linePaints[3] = new Paint();

        labelPaints = new Paint[4];
        labelPaints[0] = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaints[1] = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaints[2] = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaints[3] = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public AxisRenderer(Context context, int chartTag, T chartView, Integer labelTextSizeDp) {
        this.chartTag = chartTag;
        // labelTextSizeDp, when given, replaces labelTextSize and is passed to setTextSize as it
        // is.
        for (int i = 0; i < 4; i++) {
            this.linePaints[i].setColor(lineColor);
            this.linePaints[i].setStrokeWidth(2);

            if (labelTextSizeDp != null) {
                labelTextSize = labelTextSizeDp;
            }

            this.labelPaints[i].setTextSize(labelTextSize);
            this.labelPaints[i].setTypeface(FontCustomUtil.getDinMediumFont(context));
        }

        // Read after the text size is set. Later size changes to the paints do not update these
        // cached metrics.
        axisLabelAscent = this.labelPaints[0].ascent();
        axisLabelDecent = this.labelPaints[0].descent();

        this.chartView = chartView;
    }

    public void setDrawBottomLabels(boolean drawBottomLabels) {
        this.drawBottomLabels = drawBottomLabels;
    }

    public void setDrawBottomCenterLabel(boolean drawBottomCenterLabel) {
        this.drawBottomCenterLabel = drawBottomCenterLabel;
    }

    public void setDrawRightLabel(boolean drawRightLabel) {
        this.drawRightLabel = drawRightLabel;
    }

    public void setDrawRightCenterLabel(boolean drawRightCenterLabel) {
        this.drawRightCenterLabel = drawRightCenterLabel;
    }

    public void setDrawRightOtherCenterLabel(boolean drawRightOtherCenterLabel) {
        this.drawRightOtherCenterLabel = drawRightOtherCenterLabel;
    }

    public void setDrawLeftLabel(boolean drawLeftLabel) {
        this.drawLeftLabel = drawLeftLabel;
    }

    public void setDrawLeftOtherCenterLabel(boolean drawLeftOtherCenterLabel) {
        this.drawLeftOtherCenterLabel = drawLeftOtherCenterLabel;
    }

    public void setDrawLeftCenterLabel(boolean drawLeftCenterLabel) {
        this.drawLeftCenterLabel = drawLeftCenterLabel;
    }

    public void setDrawCenterDashLine(boolean drawCenterDashLine) {
        this.drawCenterDashLine = drawCenterDashLine;
    }

    public void setDrawHorizontalLine(boolean drawHorizontalLine) {
        this.drawHorizontalLine = drawHorizontalLine;
    }

    public void setDrawVerticalLine(boolean drawVerticalLine) {
        this.drawVerticalLine = drawVerticalLine;
    }

    /**
     * 获取空图表提示文字的画笔
     */
    public Paint getEmptyChartLabelPaint() {
        // Returns the shared LEFT label paint with its colour changed. drawLeftAxisLabel sets the
        // colour again before each label, so left labels are unaffected.
        Paint paint = labelPaints[LEFT];
        paint.setColor(Color.parseColor("#2A4159"));
        return paint;
    }

    /**
     * Draws the frame first, then the horizontal and vertical grid lines; drawCenterDashLines is
     * not part of this sequence.
     */
    public final void drawAxisLines(Canvas canvas) {
        drawFrameLines(canvas);
        drawHorizontalLines(canvas);
        if(chartTag == 2){
            drawVerticalLines5(canvas);
        }else {
            drawVerticalLines(canvas);
        }
    }

    public final void drawAxisLabel(Canvas canvas) {
        drawLeftLabels(canvas);
        drawRightLabels(canvas);
        if(chartTag == 2){
            drawBottomLabels5(canvas);
        }else {
            drawBottomLabels(canvas);
        }
    }

    /**
     * 绘制矩形框
     */
    protected void drawFrameLines(Canvas canvas) {
        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();
        // The border uses the LEFT line paint with borderColor, and the grid methods set lineColor
        // back on it before drawing.
        Paint paint = linePaints[LEFT];
        paint.setColor(borderColor);
        canvas.drawLine(0, 0, width, 0, paint);           //top
        canvas.drawLine(0, height, width, height, paint); //bottom
        canvas.drawLine(0, 0, 0, height, paint);          //left
        canvas.drawLine(width, 0, width, height, paint);  //right
    }

    /**
     * 计算底部坐标轴的总点数
     */
    protected void calculateTotalPoints() {
        // Needs chart data with a timer axis; calculate later multiplies the result by 5 when
        // chartTag is 2.
        totalPointsOfBottomAxis = chartView.getData().getTimerAxis().calculateTotalMinutes();
    }

    /**
     * 绘制label
     */
    protected void drawBottomLabels(Canvas canvas) {

    }

    /**
     * Five-part counterpart of drawBottomLabels, used when chartTag is 2; it draws nothing unless
     * overridden.
     */
    protected void drawBottomLabels5(Canvas canvas) {

    }

    /**
     * 绘制左侧刻度值
     */
    protected final void drawLeftLabels(Canvas canvas) {
        if (!drawLeftLabel) {
            return;
        }
        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        //先绘制第一个刻度值,位于最上方
        YAxisValue firstYAxisValue = axisY.getValues().get(0);
        // The negative ascent moves the text down so it hangs just below the top value's line.
        drawLeftAxisLabel(axisY.format(firstYAxisValue.getValue()), firstYAxisValue.getPosition() -
                axisLabelAscent, firstYAxisValue.getLabelColor(), canvas);

        int n = axisY.getValues().size();

        //绘制中间的刻度值,如果不想绘制中间的某条线,那么要先判断
        for (int i = 1; i < n - 1; i++) {
            // The centre index is (n-1)/2, e.g. 1 for n = 3 and 2 for n = 5. drawLeftCenterLabel
            // hides that label and drawLeftOtherCenterLabel hides the remaining middle ones.
            if (drawLeftCenterLabel == false && i == (n - 1) / 2) {
                continue;
            }
            if (drawLeftOtherCenterLabel == false && i != (n - 1) / 2) {
                continue;
            }
            YAxisValue yAxisValue = axisY.getValues().get(i);
            // Subtracting the average of ascent and descent centres the glyphs on the line; ascent
            // -12 and descent 3 give position + 4.5.
            float y = yAxisValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            drawLeftAxisLabel(axisY.format(yAxisValue.getValue()), y, yAxisValue.getLabelColor(), canvas);
        }

        //绘制最底部的刻度值
        YAxisValue lastYAxisValue = axisY.getValues().get(axisY.getValues().size() - 1);
        // Raised by the descent so the text sits just above the bottom value's line.
        drawLeftAxisLabel(axisY.format(lastYAxisValue.getValue()), lastYAxisValue.getPosition() -
                axisLabelDecent, lastYAxisValue.getLabelColor(), canvas);
    }

    protected void drawRightLabels(Canvas canvas) {
        if (!drawRightLabel) {
            return;
        }
        // Same layout as the left side but reads the right axis values; AvgAxisRenderer replaces
        // this method with its own.
        AxisY axisY = chartView.getData().getAxisYRight();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        //先绘制第一个刻度值,位于最上方
        YAxisValue firstYAxisValue = axisY.getValues().get(0);
        drawRightAxisLabel(axisY.format(firstYAxisValue.getValue()), firstYAxisValue.getPosition() -
                axisLabelAscent, firstYAxisValue.getLabelColor(), canvas);

        int n = axisY.getValues().size();

        //绘制中间的刻度值,如果不想绘制中间的某条线,那么要先判断
        for (int i = 1; i < n - 1; i++) {
            if (drawRightCenterLabel == false && i == (n - 1) / 2) {
                continue;
            }
            if (drawRightOtherCenterLabel == false && i != (n - 1) / 2) {
                continue;
            }
            YAxisValue yAxisValue = axisY.getValues().get(i);
            float y = yAxisValue.getPosition() - (axisLabelAscent + axisLabelDecent) / 2;
            drawRightAxisLabel(axisY.format(yAxisValue.getValue()), y, yAxisValue.getLabelColor(), canvas);
        }

        //绘制最底部的刻度值
        YAxisValue lastYAxisValue = axisY.getValues().get(axisY.getValues().size() - 1);
        drawRightAxisLabel(axisY.format(lastYAxisValue.getValue()), lastYAxisValue.getPosition() -
                axisLabelDecent, lastYAxisValue.getLabelColor(), canvas);
    }


    /**
     * 绘制左侧刻度值
     *
     * @param value  label的值（文字）
     * @param y      label的y值
     * @param color  label的颜色
     */
    private void drawLeftAxisLabel(String value, float y, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[LEFT];
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(color);
        // Left-aligned at x 0, the content's left edge.
        canvas.drawText(value, 0, y, labelPaint);
    }

    /**
     * 绘制右边刻度值
     *
     * @param value  label的值
     * @param y      label的y值
     * @param color  label的颜色
     */
    private void drawRightAxisLabel(String value, float y, int color, Canvas canvas) {
        Paint labelPaint = labelPaints[RIGHT];
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setColor(color);
        // Right-aligned so the text ends at the content width. Being private, it cannot be reached
        // by subclasses, and AvgAxisRenderer defines its own.
        canvas.drawText(value, chartView.getContentWidth(), y, labelPaint);
    }

    /**
     * 绘制五日图的间隔线
     */
    protected final void drawVerticalLines5(Canvas canvas) {
        if (!drawVerticalLine) {
            return;
        }
        AxisX axisX = chartView.getData().getAxisXBottom();
        if (axisX == null) {
            return;
        }
        if (ArrayUtils.isEmpty(axisX.getValues())) {
            return;
        }
        Paint linePaint = linePaints[BOTTOM];
        linePaint.setColor(lineColor);

        int size = axisX.getValues().size();
        // One line per gap between X values: size values give size-1 lines at i/5 of the width,
        // e.g. 5 values give lines at 1/5 to 4/5. Indices past 5 are clamped to the right edge.
        for (int i = 1; i <= size - 1; i++) {
            float x = computeXPositionOfDateTime5(i);
            canvas.drawLine(x, 0, x, chartView.getContentHeight(), linePaint);
        }
    }

    /**
     * 绘制背景的纵向线
     */
    public void drawVerticalLines(Canvas canvas) {
        if (!drawVerticalLine)
            return;

        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();

        Paint linePaint = linePaints[LEFT];

        linePaint.setColor(lineColor);

        // A fixed quarter grid, independent of the X values.
        canvas.drawLine(width / 4.0f, 0, width / 4.0f, height, linePaint);
        canvas.drawLine(width / 2.0f, 0, width / 2.0f, height, linePaint);
        canvas.drawLine(width * 3 / 4.0f, 0, width * 3 / 4.0f, height, linePaint);
    }

    /**
     * 在图中间绘制虚线
     */
    public void drawCenterDashLines(Canvas canvas, int customColor) {
        if (!drawCenterDashLine)
            return;

        float width = chartView.getContentWidth();
        float height = chartView.getContentHeight();

        final Paint linePaint = linePaints[LEFT];

        // Dashes of 10 on and 10 off, applied to the shared LEFT paint and removed at the end.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        // 1, -1 and 0 select the rising, falling and unchanged theme colours. Any other value,
        // including an actual colour int, falls back to the dash colour.
        switch (customColor) {
            case 1:
                customColor = kline.candle_weex_increasing_color;
                break;
            case -1:
                customColor = kline.candle_decreasing_color;
                break;
            case 0:
                customColor = kline.candle_immobile_color;
                break;
            default:
                customColor = kline.candle_dash_color;
                break;
        }

        linePaint.setColor(customColor);


        canvas.drawLine(0, height / 2.0f, width, height / 2.0f, linePaint);


        // The frame and grid lines reuse this paint, so without clearing the effect they would be
        // drawn dashed.
        linePaint.setPathEffect(null);
    }

    /**
     * 绘制中间的水平线
     */
    protected final void drawHorizontalLines(Canvas canvas) {
        if (!drawHorizontalLine) {
            return;
        }
        AxisY axisY = chartView.getData().getAxisYLeft();
        if (ArrayUtils.isEmpty(axisY.getValues())) {
            return;
        }
        float width = chartView.getContentWidth();
        Paint linePaint = linePaints[LEFT];

        linePaint.setColor(lineColor);

        // Only interior values get lines; the top and bottom edges are left to drawFrameLines.
        for (int i = 1, n = axisY.getValues().size(); i < n - 1; i++) {
            float y = axisY.getValues().get(i).getPosition();
            //如果在中间绘制虚线,那么中间的线就不绘制实线了
            if (drawCenterDashLine && i == (n - 1) / 2) {
                continue;
            }
            canvas.drawLine(0, y, width, y, linePaint);
        }
    }

    /**
     * 计算最大最小值、坐标轴刻度和底部总点数
     */
    public void calculate() {
        // Order matters here: generateAxisValues reads the min and max set just before it.
        setMinMaxValue();
        generateAxisValues();
        calculateTotalPoints();
        if(chartTag == 2){
            // The five-part layout scales the point count by 5.
            totalPointsOfBottomAxis = (totalPointsOfBottomAxis ) * 5;
        }
        // Stays true until setNotCalculated is called, and isCalculated reports it.
        calculated = true;

    }

    /**
     * 设置最大值和最小值
     */
    protected abstract void setMinMaxValue();

    /**
     * 生成坐标轴显示内容
     */
    protected abstract void generateAxisValues();

    public final float getMin() {
        return min;
    }

    public final float getMax() {
        return max;
    }

    public final int getHorizontalLinesNumber() {
        return horizontalLinesNumber;
    }

    /**
     * 坐标点个数
     *
     * @param horizontalLinesNumber
     */
    public void setHorizontalLinesNumber(int horizontalLinesNumber) {
        // Takes effect at the next calculate, because axis values are generated there.
        this.horizontalLinesNumber = horizontalLinesNumber;
    }

    public final boolean isCalculated() {
        return calculated;
    }

    public final void setNotCalculated() {
        calculated = false;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * 计算某个DateTime在X轴上对应的位置
     */
    protected final float computeXPositionOfDateTime(DateTime dateTime) {
        // Walks the timer axis intervals in order. It adds the full length of each interval that
        // does not contain dateTime and, for the first one that does, only the minutes from its
        // start, then stops. Example: two 120-minute intervals with dateTime 30 minutes into the
        // second give 150, and with 241 total points x = width / 240 * 150 = 0.625 width.
        TimerAxis timerAxis = chartView.getData().getTimerAxis();
        float width = chartView.getContentWidth();

        int totalMinutes = 0;
        for (TimerAxis.RestTime restTime : timerAxis.getRestTimeList()) {
            if (DateUtils.isGE(dateTime, restTime.getStartTime()) &&
                    DateUtils.isLE(dateTime, restTime.getEndTime())) {
                totalMinutes = totalMinutes + Minutes.minutesBetween(restTime.getStartTime(), dateTime).getMinutes();
                break;
            } else {
                totalMinutes = totalMinutes + Minutes.minutesBetween(restTime.getStartTime(), restTime
                        .getEndTime()).getMinutes();
            }
        }

        // A time inside no interval sums every interval, and the result is capped at the content
        // width. The value depends on calculate having set totalPointsOfBottomAxis.
        return Math.min((width / (totalPointsOfBottomAxis - 1)) * totalMinutes, width);
    }

    protected final float computeXPositionOfDateTime5(int index) {
        float width = chartView.getContentWidth();
        // Index i of the five parts maps to i/5 of the width, capped at the width.
        return Math.min((index * width / 5), width);
    }

    /**
     * 必须在计算以后才有效
     */
    public final int getTotalPointsOfBottomAxis() {
        return totalPointsOfBottomAxis;
    }

    /**
     * 获取底部label的高度
     */
    public final float getBottomLabelHeight() {
        // Measured live from the bottom paint, unlike getLabelHeight, which uses the metrics
        // cached in the constructor.
        Paint paint = labelPaints[BOTTOM];
        return paint.descent() - paint.ascent();
    }

    /**
     * 获取刻度文字的高度
     */
    public final float getLabelHeight() {
        return axisLabelDecent - axisLabelAscent;
    }
}
