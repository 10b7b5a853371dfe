/*
 * Binds one PlateRate.Plate per grid cell, showing its name, a direction arrow chosen by the sign
 * of its rate, and the rate scaled to a percent. The name color alternates red and blue by adapter
 * position, which matches the right and left columns of the fragment's two-span grid.
 */
package com.dx168.efsmobile.pk.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.pk.PlateRate;
import com.dx168.efsmobile.R;

public class TopPlateAdapter extends BaseRecyclerViewAdapter<PlateRate.Plate> {

    private Context context;

    public TopPlateAdapter(Context context) {
        super(R.layout.item_pk_plate);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PlateRate.Plate item) {
        //设置箭头方向
        ImageView ivDirection = viewHolder.getView(R.id.item_pk_plate_iv);
        // A positive rate gives the red up triangle, a negative rate the green down triangle, and
        // zero the equal sign.
        if (item.getRate() > 0.00f) {
            ivDirection.setImageResource(R.drawable.ic_triangle_up_red);
        } else if (item.getRate() < 0.00f) {
            ivDirection.setImageResource(R.drawable.ic_triangle_down_green);
        } else {
            ivDirection.setImageResource(R.drawable.ic_rectangle_equal);
        }
        //2.板块名称
        viewHolder.setText(R.id.item_pk_plate_name, item.getName());
        // An odd position such as 1 gets red text and an even position such as 0 gets blue,
        // matching the colors of RateDiffAdapter.
        if (viewHolder.getAdapterPosition() % 2 == 1) {
            ((TextView)(viewHolder.getView(R.id.item_pk_plate_name))).setTextColor(ContextCompat.getColor(context, R.color.pk_red));
        } else {
            ((TextView)(viewHolder.getView(R.id.item_pk_plate_name))).setTextColor(ContextCompat.getColor(context, R.color.pk_blue));
        }
        //3.涨跌幅
        DataHelper.setRate((TextView) viewHolder.getView(R.id.item_pk_plate_rate_tv), item.getRate() * 100f);
    }
}
