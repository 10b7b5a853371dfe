/*
 * Reuses HotTrackingAdapter's row holder to show one HotTrack item as a banner: feedData renders
 * through the inherited setView, then overwrites the num label's text and typeface. A row click,
 * once data has been fed, passes the id to onItemClick, logs an event and renders the same data
 * again.
 */
package com.dx168.efsmobile.information.viewholder;

import android.graphics.Typeface;
import android.view.View;

import com.nortevio.data.information.HotTrack;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.HotTrackingAdapter;

public class HotTrackBannerHolder extends HotTrackingAdapter.ViewHolder implements SpecialHolderImpl<HotTrack> {
    public static final int LAYOUT_ID = R.layout.item_interest_hot_banner;
    private HotTrack data;

    public HotTrackBannerHolder(View itemView) {
        super(itemView.getContext(), itemView);
        itemView.setOnClickListener(v -> {
            if (data != null) {
                onItemClick(data.id);
                SensorsAnalyticsData.track(itemView.getContext(), "zx_cnxh_ryzz");
                feedData(data);
            }
        });
    }

    @Override
    public void feedData(HotTrack data) {
        this.data = data;
        // setView runs first, so it cannot replace the label overrides that follow.
        setView(data, 0);
        num.setText("热议 ");
        num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
