/*
 * Shows hot topics as cards followed by one "more" footer card. getItemCount always adds one slot,
 * and getItemViewType maps every position past the data to the footer. Card and footer clicks go
 * to one OnItemClickListener. The listener is read when a click happens, so it can be set before
 * or after binding.
 */
package com.dx168.efsmobile.information.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.information.HotTrack;
import com.dx168.efsmobile.R;

import java.util.List;

/**
 * 热点追踪卡片列表adapter，末尾带"更多"项
 */

public class HotTrackingCardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * View types: each data item is TYPE_NORMAL, and the extra last slot is TYPE_FOOTER.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private List<HotTrack> datas;

    private OnItemClickListener onClickListener;

    public HotTrackingCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<HotTrack> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View itemView = inflater.inflate(R.layout.item_hot_tracking_card, parent, false);
            return new ViewHolder(context, itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_tracking_card_more, parent, false);
            return new FooterHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Captured when the row is bound, so the click reports the item shown at that time
            // without looking up the position again.
            final HotTrack hotTrack = datas.get(position);
            ((ViewHolder) holder).setView(hotTrack, position);
            ((ViewHolder) holder).tvGo.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onItemClick(hotTrack);
                }
            });
        } else if (holder instanceof FooterHolder) {
            holder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onMoreClick();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With null data only position 0 exists, and it is the footer.
        if (datas == null || position >= datas.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // One slot is always added for the footer: 3 topics give a count of 4, with the footer at
        // position 3. Empty or null data still gives 1.
        return (datas != null ? datas.size() : 0) + 1;
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_track_title)
        protected TextView title;
        @BindView(R.id.hot_track_sub_title)
        protected TextView subTitle;
        @BindView(R.id.hot_track_opinions)
        protected TextView opinions;
        @BindView(R.id.tv_go)
        protected TextView tvGo;

        private Context context;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setView(HotTrack data, int position) {
            title.setText(data.topicTitle);
            subTitle.setText(data.informationTitle);
            // Keeps the text up to and including the first 人 and appends 正在关注. For example,
            // "12人xx" becomes "12人正在关注". Text without 人 is shown as is.
            String opiniontext = data.emoticonNum;
            if (opiniontext.contains("人")) {
                int index = opiniontext.indexOf("人");
                opiniontext = data.emoticonNum.substring(0, index + 1) + "正在关注";
            }
            opinions.setText(opiniontext);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for card and footer clicks; the adapter ignores clicks while no listener is set.
     */
    public interface OnItemClickListener {
        void onItemClick(HotTrack hotTrack);

        void onMoreClick();
    }
}
