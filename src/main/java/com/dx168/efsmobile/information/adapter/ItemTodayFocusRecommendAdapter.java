/*
 * Lists today's recommended articles by their content text. A tap records the "zx_today_list"
 * analytics event and then opens the article web view for the entry's sourceId and sourceType.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.information.RecommendArticle;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.viewholder.ItemTodayFocusRecommendViewHolder;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

public class ItemTodayFocusRecommendAdapter extends AbsRecyclerAdp<RecommendArticle> {

    public ItemTodayFocusRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ItemTodayFocusRecommendViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, RecommendArticle data) {
        if (holder instanceof ItemTodayFocusRecommendViewHolder) {
            ItemTodayFocusRecommendViewHolder vh = (ItemTodayFocusRecommendViewHolder) holder;

            DataHelper.setText(vh.tvContent, data.content);

            ViewUtils.setOnClickListener(vh.itemView, v -> {
                SensorsAnalyticsData.track(mContext, "zx_today_list");
                // sourceType is held as a string and parsed with Integer.valueOf, so a non-numeric
                // value throws NumberFormatException inside the click handler before any activity
                // starts.
                mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, data.sourceId, Integer.valueOf(data.sourceType)));
            });
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_today_focus_recommend;
    }
}
