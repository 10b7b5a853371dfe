/*
 * A row holding a titled video player. Views are bound in the constructor, then feedData sets the
 * title from a video ad and gives the player the row's list position.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.information.InfoAdCollect;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.playerview.CustomVideoPlayer;

public class VideoBannerHolder extends RecyclerView.ViewHolder implements SpecialHolderImpl<InfoAdCollect.VideoAd> {

    public static final int LAYOUT_ID = R.layout.item_interest_video_banner;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.player_view)
    CustomVideoPlayer playerView;

    public VideoBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initView();
    }

    /**
     * This runs in the constructor, before the holder is bound to any adapter slot, so feedData
     * sets the position again once it is.
     */
    private void initView() {
        playerView.setPlayPosition(getAdapterPosition());
    }

    @Override
    public void feedData(InfoAdCollect.VideoAd item) {
        tvTitle.setText(item.adTitle);
        playerView.setPlayPosition(getAdapterPosition());
    }

    public CustomVideoPlayer getPlayer() {
        return null;
    }
}
