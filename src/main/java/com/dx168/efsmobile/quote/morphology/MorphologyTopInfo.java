/*
 * Kline top info panel that keeps the parent's behavior but inflates the morphology layout
 * returned by getLayoutId.
 */
package com.dx168.efsmobile.quote.morphology;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.chart.widget.KlineTopInfoView;
import com.dx168.efsmobile.R;

public class MorphologyTopInfo extends KlineTopInfoView {

    public MorphologyTopInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_kline_top_info_morphology;
    }
}
