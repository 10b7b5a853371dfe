/*
 * Shows a popup marker on the up-and-down tracking chart with the time and four counts of the
 * highlighted point. The constructor inflates the layout and caches five text views.
 * refreshContent maps the touched x index to a point of the UPANDDOWNTRACK_DOWN line in the owning
 * chart's current data, and copies the UpAndDownTrackData stored on that point into the views.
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
import com.nortevio.data.quote.UpAndDownTrackData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.UpAndDownTrackChartView;

import java.util.List;

import org.joda.time.DateTime;

public class UpAndDownTrackInfoView extends MarkerView {

    /**
     * The marker reads the line data from this chart on each refresh instead of holding its own
     * copy.
     */
    private UpAndDownTrackChartView upAndDownTrackChartView;

    private AppCompatTextView tvTimeValue;
    private AppCompatTextView tvUpValue;
    private AppCompatTextView tvDownValue;
    private AppCompatTextView tvNonDailyLimitValue;
    private AppCompatTextView tvStockFriedValue;

    public UpAndDownTrackInfoView(UpAndDownTrackChartView upAndDownTrackChartView) {
        super(upAndDownTrackChartView.getContext(), R.layout.widget_upanddowntrack_info);
        this.upAndDownTrackChartView = upAndDownTrackChartView;

        tvTimeValue = (AppCompatTextView) findViewById(R.id.tv_time_value);
        tvUpValue = (AppCompatTextView) findViewById(R.id.tv_up_value);
        tvDownValue = (AppCompatTextView) findViewById(R.id.tv_down_value);
        tvNonDailyLimitValue = (AppCompatTextView) findViewById(R.id.tv_nondailylimit_value);
        tvStockFriedValue = (AppCompatTextView) findViewById(R.id.tv_stockfried_value);
    }

    /**
     * Any missing link returns early without clearing the views, so they keep their previous text:
     * entry, chart, data, line, empty point list or null payload. e.getXIndex() must lie inside
     * the point list, or get throws.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight, float[] contentPoint) {
        if (e == null) {
            return;
        }
        if (upAndDownTrackChartView == null) {
            return;
        }
        LineChartData<DataEntry> lineChartData = upAndDownTrackChartView.getData();
        if (lineChartData == null) {
            return;
        }
        Line<DataEntry> line = lineChartData.getLineByLabel(Label.UPANDDOWNTRACK_DOWN);
        if (line == null) {
            return;
        }
        List<DataEntry> mPoints = line.getPoints();
        if (ArrayUtils.isEmpty(mPoints)) {
            return;
        }
        // The down line's point supplies the whole payload, including the up and other counts. e
        // is used only for its index.
        UpAndDownTrackData upAndDownTrackQuoteData = (UpAndDownTrackData) mPoints.get(e.getXIndex()).data;
        if (upAndDownTrackQuoteData == null) {
            return;
        }
        // Time holds seconds, so it is multiplied by 1000 to give the millisecond value that
        // DateTime expects, then shown as HH:mm in the default time zone.
        DataHelper.setText(tvTimeValue, new DateTime(upAndDownTrackQuoteData.Time * 1000L).toString("HH:mm"));
        // The four counts are handed to setText as they are, with no scaling done here.
        DataHelper.setText(tvUpValue, upAndDownTrackQuoteData.UpNum);
        DataHelper.setText(tvDownValue, upAndDownTrackQuoteData.DownNum);
        DataHelper.setText(tvNonDailyLimitValue, upAndDownTrackQuoteData.NonDailyLimitNum);
        DataHelper.setText(tvStockFriedValue, upAndDownTrackQuoteData.StockFriedNum);
    }

    /**
     * Both offsets are zero, leaving the marker at the base class's computed position.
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
