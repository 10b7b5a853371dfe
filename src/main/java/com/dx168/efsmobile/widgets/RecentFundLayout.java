/*
 * Displays a fund series as a bar chart, with its first and last trade dates as labels inside the
 * inflated layout_recentfund tree. setData keeps the result and reverses its dateFundBeanList in
 * place. Once isInit shows the child views exist, setData calls draw, which passes the list to the
 * chart and formats the two end dates as yyyy/MM/dd.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.data.FundResult;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.Collections;

public class RecentFundLayout extends FrameLayout {
    private boolean isInit = false;
    private TextView dateStartTv;
    private TextView dateEndTv;
    private FundBarChartView fundBarChartView;
    private FundResult data;

    public RecentFundLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecentFundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecentFundLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent means the root's layout_ attributes from XML are ignored;
        // addView then gives it default frame params.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_recentfund, null);
        dateStartTv = (TextView) layout.findViewById(R.id.tv_dateStart);
        dateEndTv = (TextView) layout.findViewById(R.id.tv_dateEnd);
        fundBarChartView = (FundBarChartView) layout.findViewById(R.id.barChart);
        addView(layout);
        if (data != null) draw();
        isInit = true;
    }

    private void draw() {
        fundBarChartView.setData(data.dateFundBeanList);
        // Labels are only written for two or more entries; with zero or one they keep their
        // previous text.
        if (data.dateFundBeanList.size()>1) {
            dateStartTv.setText(DateUtil.format(data.dateFundBeanList.get(0).tradedate, "yyyy/MM/dd"));
            dateEndTv.setText(DateUtil.format(data.dateFundBeanList.get(data.dateFundBeanList.size() - 1).tradedate, "yyyy/MM/dd"));
        }
    }

    public void setData(FundResult data) {
        this.data = data;
        // The reversal changes the caller's list, so the element it had last becomes index 0 and
        // supplies the start date.
        Collections.reverse(this.data.dateFundBeanList);
        if (isInit) draw();
    }
}
