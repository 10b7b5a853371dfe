/*
 * Holder that looks up the date-time and content text views once, when created, and leaves the
 * adapter to fill them through the public fields.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.R;

public class ItemHistoryFocusViewHolder extends RecyclerView.ViewHolder {
    public TextView tvDatetime;
    public TextView tvContent;

    public ItemHistoryFocusViewHolder(View itemView) {
        super(itemView);
        tvDatetime = (TextView) itemView.findViewById(R.id.tv_datetime);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }
}
