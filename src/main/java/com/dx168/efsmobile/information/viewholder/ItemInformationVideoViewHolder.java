/*
 * Holder for a video information row that caches the title, the date-and-play-count text and the
 * rounded cover image view, so the adapter can fill them directly.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;

public class ItemInformationVideoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvDatetimePlaynum;
    public RoundedImageView rivVideoCover;

    public ItemInformationVideoViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvDatetimePlaynum = (TextView) itemView.findViewById(R.id.tv_datetime_playnum);
        // The cast requires the cover view in the layout to be a RoundedImageView; otherwise
        // construction throws ClassCastException.
        rivVideoCover = (RoundedImageView) itemView.findViewById(R.id.riv_video_cover);
    }
}
