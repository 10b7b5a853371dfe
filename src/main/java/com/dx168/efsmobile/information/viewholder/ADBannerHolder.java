/*
 * RecyclerView holder that shows a list of AdBanner items in a single AdBannerView. ButterKnife
 * binds the view in the constructor, so feedData can be called as soon as the holder exists.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;

import java.util.List;

public class ADBannerHolder extends RecyclerView.ViewHolder implements SpecialHolderImpl<List<AdBanner>> {
    public static final int LAYOUT_ID = R.layout.item_interest_ad_banner;
    @BindView(R.id.ad_banner)
    AdBannerView adBanner;

    public ADBannerHolder(View itemView) {
        super(itemView);
        // bind must run before feedData, because adBanner stays null until it does.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void feedData(List<AdBanner> data) {
        adBanner.setData(data);
        adBanner.setFromTag("zx_bannerdj");
    }
}
