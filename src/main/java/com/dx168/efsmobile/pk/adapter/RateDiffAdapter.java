/*
 * Binds one Pair per grid cell. first is a rate fraction that sets the arrow and the percent text,
 * and second is a day count shown as a label. The label's background and text color alternate
 * between red and blue by adapter position.
 */
package com.dx168.efsmobile.pk.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.dx168.efsmobile.R;

public class RateDiffAdapter extends BaseRecyclerViewAdapter<Pair<Float, Integer>> {

    private Context context;

    public RateDiffAdapter(Context context) {
        super(R.layout.item_pk_diff);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Pair<Float, Integer> item) {
        //设置箭头方向
        ImageView ivDirection = viewHolder.getView(R.id.item_pk_indicate_iv);
        // The sign picks the arrow: above zero gives the red up triangle, below zero the green
        // down triangle, and exactly zero the equal sign.
        if (item.first > 0.00f) {
            ivDirection.setImageResource(R.drawable.ic_triangle_up_red);
        } else if (item.first < 0.00f) {
            ivDirection.setImageResource(R.drawable.ic_triangle_down_green);
        } else {
            ivDirection.setImageResource(R.drawable.ic_rectangle_equal);
        }
        //2.设置涨跌邻比
        DataHelper.setRate((TextView) viewHolder.getView(R.id.item_pk_rate_tv), item.first * 100f);
        // For example, second = 5 gives the label "大盘5日".
        viewHolder.setText(R.id.item_pk_market_date, "大盘" + String.valueOf(item.second) +"日");
        // Odd positions, which are the right column in the fragment's two-span grid, get red. Even
        // positions, the left column, get blue.
        if (viewHolder.getAdapterPosition() % 2 == 1) {
            viewHolder.getView(R.id.item_pk_market_date).setBackgroundResource(R.drawable.bg_pk_red);
            ((TextView)(viewHolder.getView(R.id.item_pk_market_date))).setTextColor(ContextCompat.getColor(context, R.color.pk_red));
        } else {
            viewHolder.getView(R.id.item_pk_market_date).setBackgroundResource(R.drawable.bg_pk_blue);
            ((TextView)(viewHolder.getView(R.id.item_pk_market_date))).setTextColor(ContextCompat.getColor(context, R.color.pk_blue));
        }
    }

}
