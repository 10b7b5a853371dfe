/*
 * Adapts the shared information item adapter to search results. Before each base bind it forces
 * the item's sourceType to 1. Its title styling adds a tag image chosen by article type and colors
 * the first match of the current key in the search-blue color. setKey must hold the query before
 * binding; a null or empty key leaves titles without highlighting.
 */
package com.dx168.efsmobile.information.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.data.information.InformationCommonBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.ItemInformationCommonAdapter;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.information.viewholder.ItemInformationCommonViewHolder;

public class SearchArticleAdapter extends ItemInformationCommonAdapter{

    private String key;

    public SearchArticleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemInformationCommonViewHolder) {
           // Writes into the bean stored in mItems, so the change stays on the item after this
           // bind.
           mItems.get(position).sourceType = 1;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void handleCustomStyle(@NonNull ItemInformationCommonViewHolder holder, InformationCommonBean bean) {
        TextTagManager.TagBuild build = null;
        // Types 1, 2 and 3 select a tag drawable; any other value leaves build null.
        switch (bean.articleType) {
            case 1:
                build = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_good);
                break;
            case 2:
                build = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_more);
                break;
            case 3:
                build = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_bad);
                break;
        }

        String imgUrl = bean.thumbnailUrl;

        String content = bean.title;
        // Items with a thumbnail put the title in tvTitle1. Items without one use tvTitle2 and
        // recolor tvContent2. In both cases the highlight spans are computed on bean.title, the
        // same string being tagged.
        if (!TextUtils.isEmpty(imgUrl)) {
            TextTagManager.setTag(holder.tvTitle1, content, 2, null, build,
                    false, null,
                    ContainViewUtil.getTextTagManagerSpanBuild(bean.title, key, ContextCompat.getColor(mContext, R.color.search_blue)));
        } else {
            holder.tvContent2.setTextColor(ContextCompat.getColor(mContext, R.color.search_article_content));
            TextTagManager.setTag(holder.tvTitle2, content, 2, null, build,
                    false, null,
                    ContainViewUtil.getTextTagManagerSpanBuild(bean.title, key, ContextCompat.getColor(mContext, R.color.search_blue)));
        }
        // Related stocks and the best comment are hidden for every search item.
        holder.llRelatedStock.setVisibility(View.GONE);
        holder.tvBestComment.setVisibility(View.GONE);

    }

    public void setKey(String searchKey) {
        key = searchKey;
    }

}
