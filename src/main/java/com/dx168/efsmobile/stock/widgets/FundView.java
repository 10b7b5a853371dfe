/*
 * Shows a fund-flow summary: four horizontal bars with their amounts for extra-large, large,
 * medium and small orders, plus main and retail inflow figures. setData scales each bar to its
 * share of the four absolute values and writes every amount in units of ten thousand, colored by
 * sign. Colors default to red for up, green for down and black for zero, and setUpDownColor can
 * replace the first two.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.widget.FontAutofitTextView;
import com.dx168.efsmobile.R;

import java.text.DecimalFormat;

public class FundView extends FrameLayout {
    private FontAutofitTextView tvExtra;
    private FontAutofitTextView tvBig;
    private FontAutofitTextView tvMid;
    private FontAutofitTextView tvSmall;

    private HorizontalBar hbNetExtraBar;
    private HorizontalBar hbNetBigBar;
    private HorizontalBar hbNetMidBar;
    private HorizontalBar hbNetSmallBar;
    @ColorInt private int upColor;
    @ColorInt private int downColor;
    @ColorInt private int zeroColor;
    private AppCompatTextView tvMainInflow;
    private AppCompatTextView tvRetailInflow;

    public FundView(Context context) {
        super(context);
        init(context);
    }

    public FundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Same pattern for both signs: at most two decimals and no grouping; a negative result gets
     * DecimalFormat's default minus prefix.
     */
    DecimalFormat pDf = new DecimalFormat("######.##");
    DecimalFormat nDf = new DecimalFormat("######.##");

    private void init(Context context) {
        // Inflated with a null root, so the XML root's layout_ attributes are not applied and
        // addView gives it the FrameLayout defaults.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_fund, null);
        addView(contentView);
        upColor = ContextCompat.getColor(context, android.R.color.holo_red_light);
        downColor = ContextCompat.getColor(context, android.R.color.holo_green_light);
        zeroColor = ContextCompat.getColor(context, android.R.color.black);

        //资金流向柱状条
        hbNetExtraBar = (HorizontalBar) contentView.findViewById(R.id.v_net_extra_big_single);
        hbNetBigBar = (HorizontalBar) contentView.findViewById(R.id.v_net_big_list);
        hbNetMidBar = (HorizontalBar) contentView.findViewById(R.id.v_net_mid_list);
        hbNetSmallBar = (HorizontalBar) contentView.findViewById(R.id.v_net_small_single);

        tvExtra = (FontAutofitTextView) contentView.findViewById(R.id.tv_net_extra_big_single);
        tvBig = (FontAutofitTextView) contentView.findViewById(R.id.tv_net_big_list);
        tvMid = (FontAutofitTextView) contentView.findViewById(R.id.tv_net_mid_list);
        tvSmall = (FontAutofitTextView) contentView.findViewById(R.id.tv_net_small_single);

        tvMainInflow = (AppCompatTextView) contentView.findViewById(R.id.tv_main_inflow);
        tvRetailInflow = (AppCompatTextView) contentView.findViewById(R.id.tv_retail_inflow);
    }

    /**
     * Bars repaint right away; text views pick up the new colors only on the next setData call.
     */
    public void setUpDownColor(@ColorInt int upColor, @ColorInt int downColor) {
        this.upColor = upColor;
        this.downColor = downColor;

        hbNetExtraBar.setColor(upColor, downColor);
        hbNetBigBar.setColor(upColor, downColor);
        hbNetMidBar.setColor(upColor, downColor);
        hbNetSmallBar.setColor(upColor, downColor);
    }

    /**
     * Only the four order sizes drive bars; main and retail inflow are shown as text only.
     */
    public void setData(float mainInflow, float retailInflow, float extraBig, float big, float mid, float small) {
        // Example: 30000, −10000, 5000 and −5000 give a total of 50000 and bar shares 0.6 up, 0.2
        // down, 0.1 up and 0.1 down; if all four are zero, every ratio is 0/0, which is NaN in
        // float arithmetic.
        float totalAbs = Math.abs(extraBig) + Math.abs(big) + Math.abs(mid) + Math.abs(small);

        hbNetExtraBar.setData(Math.abs(extraBig / totalAbs), extraBig > 0);
        hbNetBigBar.setData(Math.abs(big / totalAbs), big > 0);
        hbNetMidBar.setData(Math.abs(mid / totalAbs), mid > 0);
        hbNetSmallBar.setData(Math.abs(small / totalAbs), small > 0);

        //资金流向更新
        setTextValue(tvExtra, extraBig);
        setTextValue(tvBig, big);
        setTextValue(tvMid, mid);
        setTextValue(tvSmall, small);

        setTextValue(tvMainInflow, mainInflow);
        setTextValue(tvRetailInflow, retailInflow);
    }

    /**
     * Color and text both use the value after division by 10000: 25000 becomes 2.5 in the up
     * color, and −3 becomes −0.0003, colored down and formatted as "-0".
     */
    private void setTextValue(TextView textView, float value) {
        value = value / 10000;
        if (value == 0) {
            textView.setTextColor(zeroColor);
        } else if (value > 0) {
            textView.setTextColor(upColor);
        } else {
            textView.setTextColor(downColor);
        }
        textView.setText((value > 0 ? pDf : nDf).format(value));
    }
}
