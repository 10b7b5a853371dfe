/*
 * Lists topics as "#name" tags in a RecyclerView and colours them with the query text from setKey.
 * refreshDatas must give it a list before addDatas appends to it. Each bind sets the tag text and
 * attaches handlers. A click sends two analytics events, opens the topic detail page by id, and
 * then tells the optional listener. A long click only tells the listener and consumes the touch.
 */
package com.dx168.efsmobile.information.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.trade.SearchModel;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until refreshDatas is called; getItemCount then reports 0 rows.
     */
    private ArrayList<SearchModel.TopicBean> mDatas;
    /**
     * Null until setKey is called; read on every bind.
     */
    private String key;
    @BindView(R.id.tag_text)
    TextView tagText;

    public SearchTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later addDatas calls change that same list.
     */
    public void refreshDatas(ArrayList<SearchModel.TopicBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Precondition: refreshDatas must have set a non-null list first, or addAll throws
     * NullPointerException.
     */
    public void addDatas(ArrayList<SearchModel.TopicBean> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    private OnItemClickListener<SearchModel.TopicBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<SearchModel.TopicBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SearchTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_topic, parent, false);
        SearchTopicAdapter.ViewHolder viewHolder = new SearchTopicAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopicAdapter.ViewHolder holder, int position) {
        SearchModel.TopicBean searchResult = mDatas.get(position);
        // For example, a topic named "AI" becomes "#AI".
        String tag = "#" + searchResult.getName();
        TextTagManager.setTag(holder.tagText, tag, 2, null, null, false, null);
        ContainViewUtil.setCatain(tag, key, holder.tagText,
                ContextCompat.getColor(context, R.color.search_blue));

        // The handlers capture this bind's position and item. refreshDatas and addDatas both call
        // notifyDataSetChanged, which binds the rows again and replaces the captured values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                SensorsAnalyticsData.sensorsCommonClick(context, "home_search_topicdj");
                SensorsAnalyticsData.sensorsCommonClick(context, "search_click");
                // The detail page opens before the listener is called, whether or not a listener
                // is set.
                context.startActivity(ArticleWebViewActivity.buildTopicDetailIntent(context, searchResult.getId()));
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClik(holder.itemView, position, mDatas.get(position));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(holder.itemView, position, mDatas.get(position));
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return mDatas != null ? mDatas.isEmpty() ? 0 : mDatas.size() : 0;
    }

    /**
     * Binds its tagText in the constructor through ButterKnife, so each holder's field is set
     * before any bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_text)
        TextView tagText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks get the item view, its position and the item at that position; onItemClik
     * keeps its spelling.
     */
    public interface OnItemClickListener<T> {
        void onItemClik(View view, int pos, T data);

        void onItemLongClick(View view, int pos, T data);

    }

    /**
     * Does not refresh the list; the new key shows only on rows bound after this call.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
