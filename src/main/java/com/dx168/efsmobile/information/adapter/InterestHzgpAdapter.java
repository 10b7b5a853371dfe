/*
 * Keeps the parent's banner placement but renders ordinary rows differently. The five types HOT,
 * AD, BOOKS, VIDEO and AUDIO still get the parent's banner holders. View type 0 gets a common
 * information card. Every other code gets a video card, including the MAJOR_BANNER and
 * INTEREST_TITLE codes. Best comments are also hidden through hideBestComment.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.viewholder.ItemInformationCommonViewHolder;
import com.dx168.efsmobile.information.viewholder.ItemInformationVideoViewHolder;

public class InterestHzgpAdapter extends InterestAdapter {

    public InterestHzgpAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SpecialType.HOT_BANNER.getType()) {
            return super.onCreateViewHolder(parent, viewType);
        } else if (viewType == SpecialType.AD_BANNER.getType()) {
            return super.onCreateViewHolder(parent, viewType);
        } else if(viewType == SpecialType.BOOKS_BANNER.getType()) {
            return super.onCreateViewHolder(parent, viewType);
        } else if(viewType == SpecialType.VIDEO_BANNER.getType()) {
            return super.onCreateViewHolder(parent, viewType);
        }else if(viewType == SpecialType.AUDIO_BANNER.getType()) {
            return super.onCreateViewHolder(parent, viewType);
        }else if (viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_common_card, parent, false);
            return new ItemInformationCommonViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_video_card,parent,false);
            return new ItemInformationVideoViewHolder(view);
        }
    }

    /**
     * Always true for this list, so the parent's best-comment display is turned off here.
     */
    @Override
    protected boolean hideBestComment() {
        return true;
    }
}
