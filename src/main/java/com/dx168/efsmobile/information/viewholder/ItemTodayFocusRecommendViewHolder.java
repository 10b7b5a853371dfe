/*
 * Holder for a recommendation row that exposes its single content text view, cast to
 * AppCompatTextView, for the adapter to fill.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.R;

public class ItemTodayFocusRecommendViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tvContent;

    public ItemTodayFocusRecommendViewHolder(View itemView) {
        super(itemView);
        tvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);
    }
}
