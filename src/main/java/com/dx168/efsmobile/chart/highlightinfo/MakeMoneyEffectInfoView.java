/*
 * Shows a popup marker on the make-money-effect chart with the time and two percentage rates of
 * the highlighted point. The constructor inflates the layout and caches three text views.
 * refreshContent uses the touched x index to pick a point of the MAKEMONEYEFFECT_LIMITUP line in
 * the owning chart's current data. It then formats the MakeMoneyEffectData attached to that point
 * into the views.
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
import com.nortevio.data.quote.MakeMoneyEffectData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.view.MakeMoneyEffectChartView;

import java.util.List;

import org.joda.time.DateTime;

public class MakeMoneyEffectInfoView extends MarkerView {

    /**
     * The marker reads data from this chart on each refresh and does not cache it.
     */
    private MakeMoneyEffectChartView makeMoneyEffectChartView;

    private AppCompatTextView tvTimeValue;
    private AppCompatTextView tvLimitupValue;
    private AppCompatTextView tvSsciupValue;

    public MakeMoneyEffectInfoView(MakeMoneyEffectChartView makeMoneyEffectChartView) {
        super(makeMoneyEffectChartView.getContext(), R.layout.widget_makemoneyeffect_info);
        this.makeMoneyEffectChartView = makeMoneyEffectChartView;

        tvTimeValue = (AppCompatTextView) findViewById(R.id.tv_time_value);
        tvLimitupValue = (AppCompatTextView) findViewById(R.id.tv_limitup_value);
        tvSsciupValue = (AppCompatTextView) findViewById(R.id.tv_ssciup_value);
    }

    /**
     * The method stops at the first missing piece: entry, chart, data, line, points or payload.
     * The views keep their old text in that case. The entry's x index must be within the line's
     * point list, or get throws.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight, float[] contentPoint) {
        if (e == null) {
            return;
        }
        if (makeMoneyEffectChartView == null) {
            return;
        }
        LineChartData<DataEntry> lineChartData = makeMoneyEffectChartView.getData();
        if (lineChartData == null) {
            return;
        }
        Line<DataEntry> line = lineChartData.getLineByLabel(Label.MAKEMONEYEFFECT_LIMITUP);
        if (line == null) {
            return;
        }
        List<DataEntry> mPoints = line.getPoints();
        if (ArrayUtils.isEmpty(mPoints)) {
            return;
        }
        // Only the index comes from e. The data object is the one stored on the matching point of
        // the limit-up line.
        MakeMoneyEffectData makeMoneyQuoteData = (MakeMoneyEffectData) mPoints.get(e.getXIndex()).data;
        if (makeMoneyQuoteData == null) {
            return;
        }
        // Time holds seconds and is multiplied by 1000 for the millisecond DateTime constructor.
        // For example, 1500000000 becomes 1500000000000 ms, which is formatted as HH:mm in the
        // default time zone.
        DataHelper.setText(tvTimeValue, new DateTime(makeMoneyQuoteData.Time * 1000L).toString("HH:mm"));
        // Both ratios are multiplied by 100 before display, so a stored 0.035 is passed as 3.5.
        DataHelper.setRateWithSymbol(tvLimitupValue, makeMoneyQuoteData.LimitUp * 100, 0.0, true);
        DataHelper.setRateWithSymbol(tvSsciupValue, makeMoneyQuoteData.SsciUp * 100, 0.0, true);
    }

    /**
     * Both offsets are zero, so the marker stays where the base class places it.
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
