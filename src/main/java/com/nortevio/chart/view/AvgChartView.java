/*
 * Draws an intraday price chart on top of the ChartView base. drawChart strokes every line in the
 * data from the data's start position, using the inherited shared path. It can also fill the area
 * under a line with a drawable picked by the line color type. drawExtra then adds an optional
 * magic TD overlay, the crosshair highlight and the info marker. showHighlight maps a touch to a
 * clamped index into the close line, stores it in the inherited highlight field and invalidates,
 * so the next draw pass reads it. Every routine that builds the shared path resets it afterwards,
 * so the next drawing starts empty.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.ILineChartDataProvider;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.renderer.AvgAxisRenderer;
import com.nortevio.chart.renderer.MagicTdRenderer;
import com.nortevio.chart.util.MagicTdCaculator;
import com.nortevio.chart.util.MathUtil;
import com.nortevio.chart.widget.AvgInfoView;
import com.nortevio.chart.widget.AvgTopInfoView;

import java.util.List;

public class AvgChartView extends ChartView<AvgLineChartData<DataEntry>> implements ILineChartDataProvider<AvgLineChartData<DataEntry>>, IGestureObserver {
    /**
     * Reused for each filled line; it is reset before use, so it only ever holds the current
     * line's fill area.
     */
    private final Path mFillPath = new Path();
    private AvgTopInfoView avgTopInfoView = null;
    private LatestQuoteView latestQuoteView = null;
    private boolean isCommonStock = false;
    private boolean drawMagicTdData = false;
    /**
     * Field initializers run after the superclass constructor, so axisRenderer must already exist
     * when its label height is read here.
     */
    private final AvgInfoView avgInfoView = new AvgInfoView(this, axisRenderer.getLabelHeight());
    private final MagicTdRenderer magicTdRenderer;

    public boolean isCommonStock() {
        return isCommonStock;
    }

    public void setCommonStock(boolean commonStock) {
        isCommonStock = commonStock;
    }

    public void setDrawMagicTdData(boolean drawMagicTdData) {
        this.drawMagicTdData = drawMagicTdData;
    }

    public AvgChartView(Context context) {
        this(context, null);
    }

    public AvgChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.magicTdRenderer = new MagicTdRenderer(context, null);
    }

    @Override
    public void showHighlight(MotionEvent event) {
        if (!shouldDraw()) {
            return;
        }
        Line<DataEntry> line = data.getLineByLabel(Label.CLOSE);
        if (line == null) {
            return;
        }
        // computeXIndex can fall outside the data, so the index is clamped; with 240 points, a
        // touch mapping to 260 becomes 239. The index is used directly as a point index, without
        // subtracting the start position.
        int xIndex = computeXIndex(event.getX());
        xIndex = MathUtil.between(0, line.getPoints().size() - 1, xIndex);
        highlight = new Highlight(xIndex, 0);
        invalidate();
    }

    @Override
    protected AvgAxisRenderer createAxisRender() {
        return new AvgAxisRenderer(context, chartTag, this, labelTextSize);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (!shouldDraw()) {
            return;
        }

        // drawLine resets path after each stroke, so separate lines are never joined together.
        for (Line<DataEntry> line : data.getLines()) {
            linePaint.setColor(line.getColor());
            drawLine(canvas, line, data.getStartPosition());
        }
    }

    @Override
    protected void drawEmptyChart(Canvas canvas) {
        float contentRight = getContentWidth();
        float contentBottom = getContentHeight();
        // Without a viewport handler the frame starts at the canvas origin.
        float contentTop = viewPortHandler == null ? 0f : viewPortHandler.offsetTop();
        float contentLeft = viewPortHandler == null ? 0f : viewPortHandler.offsetLeft();

        linePaint.setColor(borderColor);
        canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, linePaint);
        // The midline is dashed, and the effect is cleared right after so that later strokes with
        // the shared linePaint come out solid.
        PathEffect pathEffect = new DashPathEffect(new float[]{4, 4}, 0);
        linePaint.setPathEffect(pathEffect);
        // The midline is half of the bottom edge and ignores the top offset; a bottom of 400 puts
        // it at y 200.
        float contentMiddle = contentBottom / 2;
        canvas.drawLine(contentLeft, contentMiddle, contentRight, contentMiddle, linePaint);
        linePaint.setPathEffect(null);
        if (axisRenderer == null) {
            return;
        }
        Paint textpaint = axisRenderer.getEmptyChartLabelPaint();
        float ascent = textpaint.ascent();
        float descent = textpaint.descent();
        Paint.Align textAlign = textpaint.getTextAlign();
        int color = textpaint.getColor();
        String topText, bottomText;
        // A previous price of 0 is treated as unknown and shows placeholders. Otherwise the labels
        // are ±1%, so a previous price of 10 gives "10.10" and "9.90".
        if (prePrice == 0.0f) {
            topText = "--";
            bottomText = "--";
        } else {
            topText = DataHelper.format("%.02f", prePrice * 1.01);
            bottomText = DataHelper.format("%.02f", prePrice * 0.99);
        }
        textpaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color_up);
        // ascent is negative, so subtracting it puts the text baseline one text height below the
        // top edge.
        canvas.drawText(topText, contentLeft, contentTop - ascent, textpaint);
        // Right-hand labels end at contentRight because their measured width is subtracted from
        // it.
        canvas.drawText("1.00%", contentRight - textpaint.measureText("1.00%"), contentTop - ascent, textpaint);
        textpaint.setColor(ThemeConfig.themeConfig.kline.axis_label_color_below);
        canvas.drawText(bottomText, contentLeft, contentBottom - descent, textpaint);
        canvas.drawText("-1.00%", contentRight - textpaint.measureText("-1.00%"), contentBottom - descent, textpaint);
        // The paint comes from axisRenderer and is shared, so its original align and color are put
        // back.
        textpaint.setTextAlign(textAlign);
        textpaint.setColor(color);

        axisRenderer.drawVerticalLines(canvas);
    }

    protected void drawLine(Canvas canvas, Line<DataEntry> line, int startPosition) {
        List<DataEntry> mlineData = null;
        if (line != null) {
            mlineData = line.getPoints();
        }
        if (ArrayUtils.isEmpty(mlineData)) {
            return;
        }

        // yC tracks the smallest y, which is the highest pixel reached; it becomes the top of the
        // fill drawable. xC becomes the x of the last point.
        float x = 0f, y = 0f, xC = 0f, yC = Float.MAX_VALUE;
        for (int j = startPosition; j < mlineData.size(); j++) {
            DataEntry e = mlineData.get(j);
            x = computePx(j);
            y = computePy(e.yValue);
            if (j == mlineData.size() - 1) {
                xC = x;
            }

            if (yC > y) {
                yC = y;
            }

            // A point flagged crossTradeDate starts a new subpath, so no segment joins the last
            // point of one trading day to the first of the next.
            if (j == startPosition || e.crossTradeDate) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (line.isFillPath()) {
            // The fill outline copies the line, drops to the bottom at the last x, returns to the
            // first x and closes. Clipping to that shape limits the drawable to the area under the
            // line.
            float xBegin = computePx(startPosition);
            mFillPath.reset();
            mFillPath.addPath(path);
            mFillPath.lineTo(xC, viewPortHandler.contentHeight());
            mFillPath.lineTo(xBegin, viewPortHandler.contentHeight());
            mFillPath.close();
            int save = canvas.save();
            canvas.clipPath(mFillPath);
            int bgId = R.drawable.bg_default_fill;
            // lineColorType 1 picks the up fill and -1 the down fill. Any other value keeps the
            // default fill.
            switch (lineColorType) {
                case 1:
                    bgId = R.drawable.bg_up_fill;
                    break;
                case -1:
                    bgId = R.drawable.bg_down_fill;
                    break;
            }
            Drawable drawable = getResources().getDrawable(bgId);
            drawable.setBounds((int) xBegin, (int) yC, (int) viewPortHandler.contentWidth(),
                    (int) viewPortHandler.contentHeight());
            drawable.draw(canvas);
            // Restoring to the saved count removes the clip, so later drawing is not confined to
            // the fill area.
            canvas.restoreToCount(save);
        }
        path.reset();
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        // The overlay is drawn first so that the crosshair and marker paint on top of it.
        if (this.showMagicTdData()) {
            drawMagicTdData(canvas);
        }
        drawHighlight(canvas);
        drawMarkerView(canvas);
    }

    /**
     * All three must hold: the flag is set, the close kline index list does not already contain
     * that named index, and the user has the given permission.
     */
    private boolean showMagicTdData() {
        return drawMagicTdData && !IndexFactory.getCloseKlineIndex(context).contains("神奇九转") &&
                UserPermissionHelper.hasPermission(getContext(), "HZFW.sqjz");
    }

    private void drawMagicTdData(Canvas canvas) {
        List<QuoteData> quoteDataList = data.getQuoteDataList();
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        // The overlay is recomputed from the quote list on every draw. Point i is placed at
        // computePx(i), with no start-position offset.
        MagicTdCaculator magicTdCaculator = new MagicTdCaculator();
        List<MagicTdData> magicTdDataList = magicTdCaculator.caculateAvg(quoteDataList);
        if (ArrayUtils.isEmpty(magicTdDataList)) {
            return;
        }
        for (int i = 0; i < magicTdDataList.size(); i++) {
            MagicTdData currentData = magicTdDataList.get(i);
            if (currentData == null) {
                continue;
            }
            // Each point sets the color, so a segment is stroked in the color of the point that
            // ends it.
            linePaint.setColor(currentData.isUp ? 0xFFF0082C : 0xFF2FA931);
            boolean isVeryBegin = (i == 0);
            MagicTdData preData = isVeryBegin ? null : magicTdDataList.get(i - 1);
            boolean isVeryEnd = (i == magicTdDataList.size()-1);
            MagicTdData nextData = isVeryEnd ? null : magicTdDataList.get(i + 1);
            float x = computePx(i);
            float y = computePy(currentData.close);
            // A segment starts at the first point, after a null entry, or after a point tagged 9.
            // It is stroked and labelled when it reaches a point tagged 9 or the last point. For
            // example, tags 1 to 9 at indices 0 to 8 give one segment ending with the number 9 at
            // index 8, and index 9 then starts a new one. A list of one point draws nothing.
            if (preData == null || preData.positionTag == 9) {
                path.moveTo(x, y);
            } else {
                if (nextData == null || currentData.positionTag == 9) {
                    //draw previous line
                    path.lineTo(x, y);
                    canvas.drawPath(path, linePaint);
                    //draw number
                    magicTdRenderer.drawAvgMagicTdData(canvas, currentData.isUp, currentData.positionTag, x, y);
                    //reset path
                    path.reset();
                } else {
                    //draw previous line
                    path.lineTo(x, y);
                }
            }
        }
    }

    private void drawMarkerView(Canvas canvas) {
        if(highlight == null) {
            return;
        }

        if (avgInfoView == null) {
            return;
        }

        int xIndex = highlight.getXIndex();
        // Only the highlighted index is handed to the info view; it looks up its own content for
        // it.
        avgInfoView.refreshContent(new Entry(0f, xIndex), highlight, null);
    }

    @Override
    public void drawHighlight(Canvas c) {
        if (highlight == null) {
            return;
        }
        int xIndex = highlight.getXIndex();
        Line<DataEntry> line = data.getLineByLabel(Label.CLOSE);
        List<DataEntry> lineData = null;
        if (line != null) {
            lineData = line.getPoints();
        }
        if (ArrayUtils.isEmpty(lineData)) {
            return;
        }
        float x = computePx(xIndex);
        // The index was clamped to the close line's size when the touch was handled.
        float y = computePy(lineData.get(xIndex).yValue);
        c.drawLine(0, y, getContentWidth(), y, highlightPaint); // 绘制横线
        c.drawLine(x, getContentHeight(), x, 0, highlightPaint); // 绘制竖线
        if (drawSideLabel) {
            // The precision follows the data; 2 decimal digits builds "%.2f", so 10.5 shows as
            // "10.50".
            String yValue = DataHelper.format("%." + data.getDecimalDigits() + "f", lineData.get(xIndex).yValue);
            highLightLabelRenderer.drawLeftOrRightHighlightLabel(c, x, y, yValue);
        }
        if (drawBottomLabel) {
            String xValue = DateUtils.format("HH:mm", lineData.get(xIndex).xValue);
            // The bottom time label sits below the content, in the bottom offset area.
            highLightLabelRenderer.drawBottomHighlightLabel(c, x, Float.NaN, xValue, getContentHeight() + viewPortHandler.offsetBottom());
        }
    }

    @Override
    protected boolean shouldDraw() {
        // Drawing needs at least one line; an empty list counts the same as no data.
        return data != null && data.getLines() != null && !data.getLines().isEmpty();
    }

    @Override
    protected int getLineColorType() {
        if (isUseDefaultDashColor()) {
            return super.getLineColorType();
        } else {
            // The result compares the last close with prePrice: 10.2 against 10.0 is positive,
            // picking the up fill, and equal prices give 0. Any exception while reading the last
            // point leaves latestPrice at prePrice, so the result is 0.
            float latestPrice = prePrice;
            try {
                Line<DataEntry> line = getData().getLineByLabel(Label.CLOSE);
                if (line != null) {
                    DataEntry dataEntry = ArrayUtils.getLastData(line.getPoints());
                    latestPrice = dataEntry.yValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Float.compare(latestPrice, prePrice);
        }
    }

    public AvgTopInfoView getAvgTopInfoView() {
        return avgTopInfoView;
    }

    public void setAvgTopInfoView(AvgTopInfoView avgTopInfoView) {
        this.avgTopInfoView = avgTopInfoView;
    }

    public LatestQuoteView getLatestQuoteView() {
        return latestQuoteView;
    }

    public void setLatestQuoteView(LatestQuoteView latestQuoteView) {
        this.latestQuoteView = latestQuoteView;
    }
}
