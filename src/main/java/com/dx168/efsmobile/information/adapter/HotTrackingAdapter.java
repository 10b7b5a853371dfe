/*
 * Shows a ranked list of hot topics; the rank decides each row's colours and drawables. Rows also
 * show "tracked" and "new today" markers. setDatas replaces the list and addDatas appends a page.
 * onBindViewHolder passes each row's position to ViewHolder.setView, which styles the first three
 * rows differently from the rest. A click calls onItemClick, which opens the topic page and stores
 * the topic id in DBManager. The adapter then rebinds that row, so hasTracked now returns true and
 * the title gets the tracked icon. An analytics event is sent for the click when sensorFromKey
 * matches one of the two known keys.
 */
package com.dx168.efsmobile.information.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.information.HotTrack;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.richtext.SpannableText;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题热点列表adapter
 */

public class HotTrackingAdapter extends RecyclerView.Adapter<HotTrackingAdapter.ViewHolder> {

    /**
     * Accepted values for sensorFromKey; each picks an analytics event id in the click handler.
     */
    public static final String ZX_TOPIC = "zx_topic";
    public static final String CNXH = "cnxh";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setDatas or addDatas runs; getItemCount treats null as empty.
     */
    private List<HotTrack> datas;

    /**
     * 神策 resource key
     */
    protected String sensorFromKey;

    public HotTrackingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, so a later addDatas appends into that same list object.
     */
    public void setDatas(List<HotTrack> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range: with 10 rows shown and 5 added, it calls
     * notifyItemRangeInserted(10, 5).
     */
    public void addDatas(List<HotTrack> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        int startIndex = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(startIndex, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_hot_tracking, parent, false);
        final ViewHolder viewHolder = new ViewHolder(context, itemView);
        // The position is read at click time, not at creation, because one holder is reused for
        // many rows.
        viewHolder.itemView.setOnClickListener(v -> {
            viewHolder.onItemClick(datas.get(viewHolder.getAdapterPosition()).id);
            // Rebinds the clicked row after onItemClick has stored its id, so the title switches
            // to the tracked icon.
            notifyItemChanged(viewHolder.getAdapterPosition());
            if (!TextUtils.isEmpty(sensorFromKey)) {
                String eventId = "";
                // Any other non-empty key returns from the listener without sending an event.
                switch (sensorFromKey) {
                    case ZX_TOPIC:
                        eventId = "zx_topic";
                        break;
                    case CNXH:
                        eventId = "zx_cnxh_ryzz";
                        break;
                    default:
                        return;
                }
                SensorsAnalyticsData.track(context, eventId);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list position doubles as the rank: it picks the row's style and the displayed
        // number.
        holder.setView(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public void setSensorFromKey(String sensorFromKey) {
        this.sensorFromKey = sensorFromKey;
    }

    /**
     * Binds one topic row. Its styling depends only on the position passed to setView, and its
     * tracked marker depends on DBManager.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_track_layout)
        protected ConstraintLayout layout;
        @BindView(R.id.hot_track_num_bg)
        protected View numBg;
        @BindView(R.id.hot_track_num)
        protected TextView num;
        @BindView(R.id.hot_track_bubble)
        protected ImageView bubble;
        @BindView(R.id.hot_track_title)
        protected TextView title;
        @BindView(R.id.hot_track_sub_title)
        protected TextView subTitle;
        @BindView(R.id.hot_track_opinions)
        protected TextView opinions;

        private Context context;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setView(HotTrack data, int position) {
            // Defaults for the first three rows. Each case below overrides only some of them; for
            // example, row 0 keeps the default sub-title colour, number background and bubble.
            int titleColor = R.color.hot_track_title_2;
            int subTitleColor = R.color.hot_track_sub_title_1;
            int numBgDrawbleId = R.drawable.bg_hot_track_num_1;
            int bubbleDrawbleId = R.drawable.ic_hot_track_bubble_1;

            switch (position) {
                case 0:
                    layout.setBackgroundResource(R.drawable.bg_hot_track_1);
                    titleColor = R.color.hot_track_title_1;
                    break;
                case 1:
                    layout.setBackgroundResource(R.drawable.bg_hot_track_2);
                    subTitleColor = R.color.hot_track_sub_title_2;
                    numBgDrawbleId = R.drawable.bg_hot_track_num_2;
                    bubbleDrawbleId = R.drawable.ic_hot_track_bubble_2;
                    break;
                case 2:
                    layout.setBackgroundResource(R.drawable.bg_hot_track_3);
                    titleColor = R.color.hot_track_title_3;
                    subTitleColor = R.color.hot_track_sub_title_3;
                    numBgDrawbleId = R.drawable.bg_hot_track_num_3;
                    bubbleDrawbleId = R.drawable.ic_hot_track_bubble_3;
                    break;
                default:
                    layout.setBackgroundResource(R.color.bg_hot_track_else);
                    titleColor = R.color.hot_track_title_else;
                    subTitleColor = R.color.hot_track_sub_title_else;
                    numBgDrawbleId = R.drawable.bg_hot_track_num_else;
                    bubbleDrawbleId = R.drawable.ic_hot_track_bubble_else;
                    break;
            }
            // The shown rank is 1-based: position 0 is formatted as 1.
            num.setText(String.format(context.getString(R.string.hot_track_num), position + 1));
            title.setTextColor(ContextCompat.getColor(context, titleColor));
            subTitle.setTextColor(ContextCompat.getColor(context, subTitleColor));
            numBg.setBackground(ContextCompat.getDrawable(context, numBgDrawbleId));
            bubble.setImageResource(bubbleDrawbleId);

            boolean isTracked = DBManager.getInstance(context).hasTracked(data.id);
            try {
                // A tracked topic always gets the tracked icon, even if it was created today. If
                // createTime cannot be parsed, the exception is printed and the title text is left
                // as it was.
                if (isTracked || DateUtil.isToday(data.createTime)) {
                    title.setText(new SpannableText(context)
                            .appendImage(isTracked ? R.drawable.ic_hot_track_tracked : R.drawable.ic_hot_track_new)
                            .appendString(" #" + data.topicTitle)
                            .withColor(titleColor)
                            .withBold()
                            .withSize(17)
                            .build());
                } else {
                    title.setText("#" + data.topicTitle);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Sub-title reads as the bold informationNum, a full-width colon, then the text from
            // getInformationTitle.
            subTitle.setText(new SpannableText(context)
                    .appendString(data.informationNum)
                    .withBold()
                    .appendString("：")
                    .appendString(data.getInformationTitle())
                    .build());
            opinions.setText(data.emoticonNum);
        }

        /**
         * Opens the topic page first, then stores the id so later binds show the row as tracked.
         */
        public void onItemClick(int topicId) {
            context.startActivity(ArticleWebViewActivity.buildTopicDetailIntent(context, topicId));
            DBManager.getInstance(context).setTrackedInfoId(topicId);
        }

    }
}
