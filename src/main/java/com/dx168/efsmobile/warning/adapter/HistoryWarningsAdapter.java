/*
 * Shows warning-history records in a RecyclerView and reports taps on an item's detail view. The
 * adapter keeps its own list, filled by setData, addData and clearData, and each call is followed
 * by the matching change notification. At bind time each record is formatted through
 * WarningUtil.formatHistoryWarning, and its FormatInfo fields are copied into the holder's views.
 * The record is then stored as the item view's tag, so the detail click listener can pass it to
 * the registered DetailClickedListener.
 */
package com.dx168.efsmobile.warning.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.warning.HistoryWarning;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.WarningUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史预警列表
 */
public class HistoryWarningsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter: callers' lists are copied in with addAll, so later changes to a passed
     * list are not shown until setData or addData is called again.
     */
    private List<HistoryWarning> warningList = new ArrayList<>();
    private DetailClickedListener detailClickedListener;

    public HistoryWarningsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryWarning> warningList) {
        this.warningList.clear();
        this.warningList.addAll(warningList);
        notifyDataSetChanged();
    }

    public void addData(List<HistoryWarning> warningList) {
        this.warningList.addAll(warningList);
        // The inserted range starts at the old size: 20 existing items plus 10 new ones give size
        // 30, so the range starts at 30-10 = 20 with count 10.
        notifyItemRangeInserted(this.warningList.size() - warningList.size(), warningList.size());
    }
    public void clearData() {
        this.warningList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warning_history, parent, false);
        final HistoryViewHolder holder = new HistoryViewHolder(view);
        // The listener is attached once per holder and reads the tag at click time, so a reused
        // holder reports the record it was last bound to; with no listener set, the tap is
        // ignored.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickedListener != null) {
                    HistoryWarning historyWarning = (HistoryWarning) holder.itemView.getTag();
                    detailClickedListener.onDetailClicked(historyWarning);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryWarning warningItem = warningList.get(position);
        // Formatting runs on every bind, which recomputes the relative time label against the
        // current day.
        WarningUtil.formatHistoryWarning(warningItem);
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

        historyViewHolder.tvTransformTime.setText(warningItem.formatInfo.transformTime);

        historyViewHolder.tvInstName.setText(warningItem.instName);
        historyViewHolder.tvInstCode.setText("(" + warningItem.inst + ")");
        historyViewHolder.tvContent.setText(warningItem.formatInfo.content);
        // Each row sets GONE or VISIBLE explicitly, because a reused holder may still carry the
        // visibility left by a previous record.
        if (TextUtils.isEmpty(warningItem.formatInfo.contentValue)) {
            historyViewHolder.tvContentValue.setVisibility(View.GONE);
        } else {
            historyViewHolder.tvContentValue.setVisibility(View.VISIBLE);
            historyViewHolder.tvContentValue.setText(warningItem.formatInfo.contentValue);
        }
        if (TextUtils.isEmpty(warningItem.formatInfo.info1)) {
            historyViewHolder.llInfo1.setVisibility(View.GONE);
        } else {
            historyViewHolder.llInfo1.setVisibility(View.VISIBLE);
            historyViewHolder.tvInfo1.setText(warningItem.formatInfo.info1);
            historyViewHolder.tvValue1.setText(warningItem.formatInfo.value1);
        }
        if (TextUtils.isEmpty(warningItem.formatInfo.info2)) {
            historyViewHolder.llInfo2.setVisibility(View.GONE);
        } else {
            historyViewHolder.llInfo2.setVisibility(View.VISIBLE);
            historyViewHolder.tvInfo2.setText(warningItem.formatInfo.info2);
            historyViewHolder.tvValue2.setText(warningItem.formatInfo.value2);
        }
        historyViewHolder.tvFormatTime.setText(warningItem.formatInfo.formatTime);
        // The detail click listener reads the record back from this tag.
        historyViewHolder.itemView.setTag(warningItem);
    }

    @Override
    public int getItemCount() {
        return warningList.size();
    }

    public void setDetailClickedListener(DetailClickedListener detailClickedListener) {
        this.detailClickedListener = detailClickedListener;
    }

    public interface DetailClickedListener {
        void onDetailClicked(HistoryWarning warning);
    }


    class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_transform_time)
        TextView tvTransformTime;
        @BindView(R.id.tv_inst_name)
        TextView tvInstName;
        @BindView(R.id.tv_inst_code)
        FontTextView tvInstCode;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_content_value)
        FontTextView tvContentValue;
        @BindView(R.id.tv_info1)
        TextView tvInfo1;
        @BindView(R.id.tv_value1)
        FontTextView tvValue1;
        @BindView(R.id.tv_info2)
        TextView tvInfo2;
        @BindView(R.id.tv_value2)
        FontTextView tvValue2;
        @BindView(R.id.tv_format_time)
        TextView tvFormatTime;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.ll_info1)
        LinearLayout llInfo1;
        @BindView(R.id.ll_info2)
        LinearLayout llInfo2;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
