/*
 * Shows a popup marker on the capital-flow chart with the time, main net inflow and price of the
 * highlighted point. The constructor inflates the layout and caches three text views.
 * refreshContent then looks up the touched x index among the points of the CAPITALFLOW_TOTAL_IN
 * line in the owning chart's current data, and fills the views from the QuoteData attached to that
 * point.
 */
package com.dx168.efsmobile.chart.highlightinfo;

import android.support.v7.widget.AppCompatTextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.QuoteData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.CapitalFlowChartView;

import java.util.List;

public class CapitalFlowInfoView extends MarkerView {

    /**
     * The marker reads its data from this chart's current data on every refresh and keeps no copy
     * of its own.
     */
    private CapitalFlowChartView capitalFlowChartView;

    private AppCompatTextView tvTimeValue;
    private AppCompatTextView tvFlowinValue;
    private AppCompatTextView tvPriceValue;

    public CapitalFlowInfoView(CapitalFlowChartView capitalFlowChartView) {
        super(capitalFlowChartView.getContext(), R.layout.widget_captialflow_info);
        this.capitalFlowChartView = capitalFlowChartView;

        tvTimeValue = (AppCompatTextView) findViewById(R.id.tv_time_value);
        tvFlowinValue = (AppCompatTextView) findViewById(R.id.tv_flowin_value);
        tvPriceValue = (AppCompatTextView) findViewById(R.id.tv_price_value);
    }

    /**
     * Each guard returns early and leaves the previous text in place, so a missing chart, data
     * set, line or quote only skips the update. e.getXIndex() must be a valid index into the
     * line's points, or get throws.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight, float[] contentPoint) {
        if (e == null) {
            return;
        }
        if (capitalFlowChartView == null) {
            return;
        }
        LineChartData<DataEntry> lineChartData = capitalFlowChartView.getData();
        if (lineChartData == null) {
            return;
        }
        Line<DataEntry> line = lineChartData.getLineByLabel(Label.CAPITALFLOW_TOTAL_IN);
        if (line == null) {
            return;
        }
        List<DataEntry> mPoints = line.getPoints();
        if (ArrayUtils.isEmpty(mPoints)) {
            return;
        }
        // The payload comes from the line's point and not from e, so e only supplies the index.
        QuoteData quote = (QuoteData) mPoints.get(e.getXIndex()).data;
        if (quote == null) {
            return;
        }
        // Only hours and minutes are shown, e.g. 14:05.
        DataHelper.setText(tvTimeValue, quote.getTime().toString("HH:mm"));
        DataHelper.setWanNum(tvFlowinValue, quote.getMainNetInFlow(), 0, true);
        DataHelper.setNum(tvPriceValue, quote.getPrice(), quote.getPrePrice(), true);
    }

    /**
     * Both offsets are zero, so the marker is not shifted from the position the base class
     * computes.
     */
    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
