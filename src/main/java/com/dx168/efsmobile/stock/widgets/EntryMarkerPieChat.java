/*
 * Pie chart that hosts a shared marker view and hands drawing to EntryMarkerPieChartRender, which
 * reads that marker back through getEntryMarketView on every value pass. Callers set the marker
 * with setEntryMarket before data is drawn, and can reach the renderer through getRender to adjust
 * the marker offset.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.PieHighlighter;

public class EntryMarkerPieChat extends PieChart {

    private EntryMarkerView entryMarketView;


    public EntryMarkerPieChat(Context context) {
        super(context);
    }

    public EntryMarkerPieChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntryMarkerPieChat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init so this renderer replaces the library default.
        mRenderer = new EntryMarkerPieChartRender(this, mAnimator, mViewPortHandler);
        mXAxis = null;
        // Pie charts need angle-based hit testing, so a PieHighlighter is installed explicitly.
        mHighlighter = new PieHighlighter(this);
    }

    public void setEntryMarket(EntryMarkerView entryMarketView) {
        this.entryMarketView = entryMarketView;
    }

    /**
     * The renderer uses this without a null check, so it must be set before the chart draws
     * values.
     */
    public EntryMarkerView getEntryMarketView() {
        return entryMarketView;
    }

    /**
     * The cast holds because init always installs an EntryMarkerPieChartRender.
     */
    public EntryMarkerPieChartRender getRender() {
        return (EntryMarkerPieChartRender) mRenderer;
    }
}
