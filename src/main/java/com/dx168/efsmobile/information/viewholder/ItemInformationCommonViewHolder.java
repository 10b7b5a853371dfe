/*
 * Holds public references to the views of an information list row, found once by id so the adapter
 * can fill them without repeated lookups. The fields come in groups suffixed 1 and 2 (title, date
 * and read count, quote view), plus the picture, content, related-stock and best-comment views;
 * which group is shown is decided outside this class.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public class ItemInformationCommonViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llTitleImage1;
    public LinearLayout llTitleContent2;
    public TextView tvTitle1;
    public TextView tvTitle2;
    public LinearLayout llRelatedStock;
    public TextView tvContent2;
    public TextView tvDatetimeReadnum1;
    public TextView tvDatetimeReadnum2;
    public ImageView ivPicture1;
    public SimpleQuoteView simpleQuoteView1;
    public SimpleQuoteView simpleQuoteView2;
    public TextView tvBestComment;

    public ItemInformationCommonViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the inflated layout, so if this holder
        // serves a layout without one of these views, that field must be checked before use.
        llTitleImage1 = (LinearLayout) itemView.findViewById(R.id.ll_title_image_1);
        llTitleContent2 = (LinearLayout) itemView.findViewById(R.id.ll_title_content_2);
        tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title_1);
        tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title_2);
        llRelatedStock = (LinearLayout) itemView.findViewById(R.id.ll_related_stock);
        tvContent2 = (TextView) itemView.findViewById(R.id.tv_content_2);
        tvDatetimeReadnum1 = (TextView) itemView.findViewById(R.id.tv_datetime_readnum_1);
        tvDatetimeReadnum2 = (TextView) itemView.findViewById(R.id.tv_datetime_readnum_2);
        ivPicture1 = (ImageView) itemView.findViewById(R.id.iv_picture_1);
        simpleQuoteView1 = (SimpleQuoteView) itemView.findViewById(R.id.simpleQuoteView1);
        simpleQuoteView2 = (SimpleQuoteView) itemView.findViewById(R.id.simpleQuoteView2);
        tvBestComment = (TextView) itemView.findViewById(R.id.tv_best_comment);
    }
}
