/*
 * Shows one plate-ranking row: the plate's name and rate, and its top stock's name, last price and
 * rate, with each rate coloured by its sign. The constructor inflates the layout into this view
 * and caches the text views. It also wires a click on the root to an optional callback, followed
 * by an InPlateRankActivity launch. setData must run before any click, because the handler reads
 * the stored bean's plate fields for the intent extras. The two-argument setData also records the
 * index passed to the callback.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.data.javabean.PlateRankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.activity.InPlateRankActivity;

public class PlateContentItem extends LinearLayout {
    TextView plateNameTxt;
    TextView plateRangeTxt;
    TextView stockNameTxt;
    TextView categoryPriceTxt;
    TextView categoryPercentTxt;
    /**
     * These three hold color resource IDs, not resolved colors; setData turns them into color
     * values through getResources().getColor.
     */
    private int red;
    private int black;
    private int green;
    private PlateItemClickListener plateItemClickListener;
    /**
     * Only the two-argument setData writes this, so the one-argument form leaves the previous
     * position (0 until first set) in place.
     */
    private int itemPosition;
    private PlateRankBean rankBean;

    public PlateContentItem(Context context) {
        this(context, null);
    }

    public PlateContentItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateContentItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_plate_content_custom, this, true);
        plateNameTxt = (TextView) view.findViewById(R.id.tv_group_name);
        plateRangeTxt = (TextView) view.findViewById(R.id.tv_plate_range);
        stockNameTxt = (TextView) view.findViewById(R.id.tv_stock_name);
        categoryPriceTxt = (TextView) view.findViewById(R.id.tv_category_price_float);
        categoryPercentTxt = (TextView) view.findViewById(R.id.tv_category_price_float_percent);
        View itemTouchView = findViewById(R.id.ll_root);
        itemTouchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional and runs first; the activity is started whether or not
                // a listener is set, using the stored bean's plate ID and name as extras.
                if (plateItemClickListener != null) {
                    plateItemClickListener.plateItemClickListener(itemPosition, rankBean);
                }
                Intent intent = new Intent(getContext(), InPlateRankActivity.class);
                intent.putExtra("plate_ei", rankBean.getPlateEi());
                intent.putExtra("plate_name", rankBean.getPlateName());
                getContext().startActivity(intent);
            }
        });
        red = R.color.quote_rise_bg;
        green = R.color.quote_fall_bg;
        black = R.color.quote_equal_bg;
        ButterKnife.bind(this);
    }

    public void setData(PlateRankBean rankBean) {
        this.rankBean = rankBean;
        plateRangeTxt.setText(QuoteUtil.formatPercent(this.rankBean.getPlateRate(), 2));
        plateNameTxt.setText(rankBean.getPlateName());
        stockNameTxt.setText(rankBean.getTopName());
        double topLsPri = this.rankBean.getTopLsPri();
        double topRate = this.rankBean.getTopRate();
        // Plain string concatenation gives Java's default double text, e.g. 12.5 shows as "12.5"
        // with no fixed number of decimals.
        categoryPriceTxt.setText(topLsPri + "");
        categoryPercentTxt.setText(QuoteCalculator.decimalChangeToPercent(topRate, true));
        // The sign of the plate rate picks the color: exactly 0 gives the equal color, 0.015 gives
        // the rise color and -0.02 gives the fall color.
        int color_plate = this.rankBean.getPlateRate() == 0 ? black
                : this.rankBean.getPlateRate() > 0 ? red : green;
        plateRangeTxt.setTextColor(getResources().getColor(color_plate));
        // The stock's price and percent share one color, chosen the same way from the top stock's
        // rate, so the two texts always match.
        int color = this.rankBean.getTopRate() == 0 ? black : this.rankBean.getTopRate() > 0 ? red : green;
        categoryPriceTxt.setTextColor(getResources().getColor(color));
        categoryPercentTxt.setTextColor(getResources().getColor(color));
    }

    private double castToDouble(float topRate2) {
        return Float.valueOf(topRate2).doubleValue();
    }

    public void setData(PlateRankBean plateRankBean, int itemPosition) {
        // Stored before delegating so that a later click reports this index to the listener.
        this.itemPosition = itemPosition;
        setData(plateRankBean);
    }

    public interface PlateItemClickListener {
        void plateItemClickListener(int position, PlateRankBean rankBean);
    }

    public void setPlateItemClickListener(PlateItemClickListener plateItemClickListener) {
        this.plateItemClickListener = plateItemClickListener;
    }
}
