/*
 * A compound view showing a title, up, equal and down counts, and the distribution chart, all
 * taken from one inflated layout. Each constructor calls init, which inflates the layout once and
 * keeps references to the child views. setData puts the formatted date in the title, writes the
 * three counts as text and passes the bar entries unchanged to the chart.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Description: 个股涨跌统计
 */
public class StockUDLayout extends FrameLayout {
    private TextView titleTv;
    private TextView upTv;
    private TextView downTv;
    private TextView equalTv;
    private QuoteUDDistributionBarChart chart;
    private Context context;

    public StockUDLayout(Context context) {
        super(context);
        init();
    }

    public StockUDLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockUDLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Log.d("udTest", "init: ");
        context = getContext();
        // Because the layout is inflated with a null root, layout parameters declared on its root
        // element are dropped, and addView uses the FrameLayout defaults.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_stock_ud, null));
        titleTv = findViewById(R.id.tv_title);
        upTv = findViewById(R.id.tv_up);
        downTv = findViewById(R.id.tv_down);
        equalTv = findViewById(R.id.tv_equal);
        chart = findViewById(R.id.chart);
    }

    /**
     * The time is formatted as yyyy-MM-dd inside the title. Each view is updated only if its id
     * was found in the layout. values must be non-null, because the chart loops over it.
     */
    public void setData(long time, int upCount, int equalCount, int downCount, List<BarEntry> values) {
        if (titleTv != null) {
            titleTv.setText("个股涨跌统计(" + DateUtil.format(time, "yyyy-MM-dd") + ")");
        }

        if (upTv != null) {
            upTv.setText(upCount + "");
        }
        if (equalTv != null) {
            equalTv.setText(equalCount + "");
        }
        if (downTv != null) {
            downTv.setText(downCount + "");
        }

        if (chart != null) {
            chart.setData(values);
        }
    }
}
