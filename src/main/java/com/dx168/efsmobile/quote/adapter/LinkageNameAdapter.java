/*
 * Shows one item_linkage_name row per PlateRankBean, with its plate name and plate code. The list
 * is held by reference and may be null, which means zero rows. It is replaced through setDatas,
 * and getItem reads the bean at a position.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.javabean.PlateRankBean;
import com.dx168.efsmobile.R;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class LinkageNameAdapter extends RecyclerView.Adapter<LinkageNameAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PlateRankBean> quoteList;

    public LinkageNameAdapter(Context context) {
        // Starts with no list, so the adapter reports zero rows until setDatas supplies one.
        this(context, null);
    }

    public LinkageNameAdapter(Context context, List<PlateRankBean> quoteList) {
        this.mContext = context;
        this.quoteList = quoteList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_linkage_name, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlateRankBean qd = quoteList.get(position);
        holder.quoteName.setText(qd.getPlateName());
        // The nickName cell is filled with getPlateCode.
        holder.nickName.setText(qd.getPlateCode());
    }

    @Override
    public int getItemCount() {
        return quoteList != null ? quoteList.size() : 0;
    }

    public void setDatas(List<PlateRankBean> quoteList) {
        this.quoteList = quoteList;
        notifyDataSetChanged();
    }

    /**
     * Passing false only swaps the reference; the caller must call notifyDataSetChanged itself
     * before rows are bound again.
     */
    public void setDatas(List<PlateRankBean> quoteList, boolean isNotify) {
        this.quoteList = quoteList;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Reads straight from the list, so it throws if the list is null or the position is outside
     * its size.
     */
    public PlateRankBean getItem(int position) {
        return quoteList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quote_name)
        TextView quoteName;
        @BindView(R.id.tv_nick_name)
        AutofitTextView nickName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
