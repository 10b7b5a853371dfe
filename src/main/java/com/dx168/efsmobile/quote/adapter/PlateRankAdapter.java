/*
 * Lists sector rank rows showing the sector name, its leading stock and its signed percent change,
 * and reports taps with the row's position. The adapter itself is the click listener of every row:
 * onBindViewHolder stores the bound position in the row's tag, and onClick reads it back and
 * forwards it. Data sits in an internal list that add appends to and refresh replaces.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.javabean.PlateRankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PlateRankAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<PlateRankBean> mDatas;

    /**
     * When null, taps still pass through the tracking calls but are not forwarded.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public PlateRankAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            // The tag is the Integer position from the row's latest bind, unboxed here.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_plate_rank, viewGroup, false);
        RecyclerView.ViewHolder holder = new PlateRankViewHolder(v);
        // One listener instance is shared by all rows. Which row was hit comes from the view tag
        // set in onBindViewHolder.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlateRankBean item = getItem(i);

        PlateRankViewHolder holder = (PlateRankViewHolder) viewHolder;
        holder.tvPlateName.setText(item.getPlateName());
        holder.tvLead.setText(item.getTopName());
        double plateRate = item.getPlateRate();
        // The rate is scaled by 100 before formatting, so 0.0123 is passed as 1.23, shown with two
        // decimals and a sign.
        holder.tvProfit.setText(QuoteUtil.formatPercentWithSymbol(plateRate * 100, 2));
        if (plateRate < 0) {//跌
            holder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_fall_bg));
        } else if (plateRate > 0) {
            holder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_rise_bg));
        } else {
            holder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_equal_bg));
        }
        // Must be set on every bind so a recycled row reports its current position.
        holder.itemView.setTag(i);
    }


    public void add(List<PlateRankBean> plateRankBeänas) {
        int rangStart = mDatas.size();
        // Elements are copied into the adapter's own list. The inserted range is announced only
        // when that list grew: 10 existing items plus 5 new ones notify positions 10 to 14.
        boolean rs = mDatas.addAll(plateRankBeänas);
        if (rs) {
            notifyItemRangeInserted(rangStart, mDatas.size() - rangStart);
        }

    }

    public void refresh(List<PlateRankBean> plateRankBeänas) {
        // Copies the new items into the same internal list object, so the caller's list is not
        // kept.
        mDatas.clear();
        mDatas.addAll(plateRankBeänas);
        notifyDataSetChanged();
    }

    class PlateRankViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPlateName, tvProfit, tvLead;

        public PlateRankViewHolder(View v) {
            super(v);
            tvPlateName = (TextView) v.findViewById(R.id.tv_plate_name);
            tvProfit = (TextView) v.findViewById(R.id.tv_profit);
            tvLead = (TextView) v.findViewById(R.id.tv_lead);
        }
    }


    public interface OnItemClickListener {
        /**
         * 在RecyclerView的item中的view被点击之后，回调此方法
         *
         * @param view 点击的view
         * @param position view在adapter中的下标
         */
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException from the list lookup.
     */
    public PlateRankBean getItem(int position) {
        if (mDatas == null) return null;
        return mDatas.get(position);
    }

    public boolean isEmpty() {
        return mDatas.size() == 0;
    }

}
