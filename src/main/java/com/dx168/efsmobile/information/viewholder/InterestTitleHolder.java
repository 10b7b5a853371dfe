/*
 * Plain holder for the title row layout; it binds no fields and takes no data, so the adapter only
 * needs LAYOUT_ID to inflate it.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.R;

public class InterestTitleHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID = R.layout.item_interest_title;

    public InterestTitleHolder(View itemView) {
        super(itemView);
    }
}
