/*
 * A view inflated from a layout resource and painted directly onto a chart canvas at a pixel
 * position. The constructor measures and lays out the inflated content once at its natural size,
 * so it already has a size when drawn. Subclasses fill it in refreshContent and supply the offsets
 * that draw adds to the position.
 */
package com.nortevio.chart.base.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;

/**
 * A view drawn at the highlighted value. refreshContent gets the entry and its pixel position.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posx, float posy) {
        // Restoring to the saved count undoes the translation, so later chart drawing is not
        // shifted.
        int saveId = canvas.save();
        canvas.translate(posx + getXOffset(), posy + getYOffset());
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public abstract void refreshContent(Entry e, Highlight highlight, float[] pos);

    public abstract int getXOffset();

    public abstract int getYOffset();
}
