/*
 * Marker view whose layout can be swapped at draw time so the pie renderer can show a differently
 * shaped bubble per quadrant. setupLayoutResource inflates a layout, binds its tvContent text view
 * and sizes it. refreshContent first lets an optional EntryProcesser fill in the content for the
 * entry, then runs the base refresh. The formatter and totalNum are exposed for that processor to
 * build its text.
 */
package com.dx168.efsmobile.stock.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ViewConstructor")
public class EntryMarkerView extends MarkerView {
    /**
     * Groups thousands and drops decimals, rounding half up: 1234567.5 formats as "1,234,568".
     */
    private final DecimalFormat mDefaultFormater = new DecimalFormat("###,###,##0");
    private final int defaultTextColor;

    private EntryProcesser entryProcesser;
    private List<Integer> markerLayoutResList;
    private TextView tvContent;
    private float totalNum;

    public EntryMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mDefaultFormater.setRoundingMode(RoundingMode.HALF_UP);
        defaultTextColor = Color.parseColor("#2A4159");
    }

    /**
     * Callback run on every refreshContent, before the base class refresh, so it can write the
     * entry's text into getContentView().
     */
    public interface EntryProcesser {
        void onProcess(EntryMarkerView marker, Entry e);
    }

    /**
     * Clears the previous children so only one layout is attached; each layout must contain a
     * TextView with id tvContent, or the setTextColor call fails with a NullPointerException.
     */
    public void setupLayoutResource(int layoutResource) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setTextColor(defaultTextColor);
        // Measured with no size limits and laid out at the origin, so only the measured width and
        // height matter when the marker is drawn.
        view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // measure the view, so we know the exact size needed
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // layout the view (note - bottom and right are not used as we always
        // only use width and height on top and left)
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public TextView getContentView() {
        return tvContent;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (entryProcesser != null) {
            entryProcesser.onProcess(this, e);
        }
        super.refreshContent(e, highlight);
    }

    /**
     * Stored for the processor, for example to compute a share of a total; this class never reads
     * it itself.
     */
    public void setTotalNum(float totalNum) {
        this.totalNum = totalNum;
    }

    public DecimalFormat getDefaultFormarter() {
        return mDefaultFormater;
    }

    public float getTotalNum() {
        return totalNum;
    }

    public List<Integer> getMarkerLayoutResList() {
        return markerLayoutResList;
    }

    /**
     * Order must be quadrant one to four, matching the indexes the renderer reads; any other size
     * is rejected and the previous list is kept.
     */
    public void setFourQuadrantLayout(List<Integer> list) {
        if (list.size() != 4) {
            throw new IllegalArgumentException("布局资源数量必须为4个");
        }
        markerLayoutResList = list;
    }

    public void setEntryProcesser(EntryProcesser entryProcesser) {
        this.entryProcesser = entryProcesser;
    }
}
