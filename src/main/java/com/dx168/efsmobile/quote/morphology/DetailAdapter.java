/*
 * Adapter for a morphology stock-pick detail list that mixes three row kinds chosen by each item's
 * viewType. Type 3 is a collapsible header card, type 1 is a trade-date row with a count, and type
 * 0 is a stock row with an optional chart. convert fills each kind and stores the row position as
 * a tag on clickable views. The shared onClick reads that tag to flip the header's collapsed flag
 * or a stock row's expanded flag. lastExpandedIndex keeps at most one stock row expanded.
 */
package com.dx168.efsmobile.quote.morphology;

import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.IntroBean;
import com.nortevio.data.quote.SelectData;
import com.nortevio.data.quote.StockListDetailData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * 形态选股详情
 */
public class DetailAdapter extends BaseRecyclerViewAdapter<StockListDetailData> implements View.OnClickListener {
    /**
     * Position of the stock row that is currently expanded, or -1 when none is.
     */
    private int lastExpandedIndex = -1;
    /**
     * The risk tip is built and coloured once and reused by every header bind.
     */
    private final SpannableString ssTips = new SpannableString("风险提示：本页面的产品和信息基于证券投资品种历史数据产生，仅供投资者参考，不构成投资分析、预测或者建议，不承担相关责任。市场有风险，投资需谨慎。");

    public DetailAdapter() {
        // The base gets 0 as its layout; the real layouts are picked per view type in
        // onCreateViewHolder.
        super(0);
        // Only the first five characters get the colour span.
        ssTips.setSpan(new ForegroundColorSpan(0xFF2A4159), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType field decides the layout, so the data list controls the row
        // kinds.
        return getItem(position).viewType;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @LayoutRes int layoutId;
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_morphology_date;
                break;
            case 0:
                layoutId = R.layout.item_morphology_list;
                break;
            case 3:
                layoutId = R.layout.item_morphology_head;
                break;
            default:
                layoutId = 0;
                break;
        }
        View view = null;
        // Unknown view types get an empty View, so creating a holder never fails on an unexpected
        // type.
        if (layoutId == 0) {
            view = new View(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockListDetailData item) {
        // This layout position is stored as a tag on the clickable views so that onClick can find
        // the item again.
        int adapterPosition = holder.getLayoutPosition();
        switch (item.viewType) {
            case 3:
                ((TextView) holder.getView(R.id.tv_tips)).setText(ssTips);
                holder.setText(R.id.tv_introduction, SelectData.getIntroBean(item.FormType).desc);
                TextView tvIntroduction = (TextView) holder.getView(R.id.tv_introduction);
                // The description is set a second time as a spanned string with its first three
                // characters coloured, and that version is what remains shown.
                SpannableString ssIntroduction = new SpannableString(SelectData.getIntroBean(item.FormType).desc);
                ssIntroduction.setSpan(new ForegroundColorSpan(0xFF2A4159), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIntroduction.setText(ssIntroduction);

                TextView tvCollapsed = (TextView) holder.getView(R.id.tv_collapsed);
                ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
                View constraint1 = holder.getView(R.id.constraint1);

                ((TextView) holder.getView(R.id.tv_title2)).setText(String.valueOf(item.num));
                IntroBean bean = SelectData.getIntroBean(item.FormType);
                ((ImageView) holder.getView(R.id.iv_show)).setImageResource(bean.img);
                ((TextView) holder.getView(R.id.tv_name1)).setText(bean.name);
                ((TextView) holder.getView(R.id.tv_name2)).setText(bean.startTxt);
                ((TextView) holder.getView(R.id.tv_name4)).setText(bean.endTxt);

                // A collapsed header hides constraint1 with the arrow at 0°; an open header shows
                // it with the arrow turned 180°.
                if (item.collapsed) {
                    tvCollapsed.setText("展开");
                    ivArrow.setRotation(0);
                    constraint1.setVisibility(View.GONE);
                } else {
                    tvCollapsed.setText("收起");
                    ivArrow.setRotation(180);
                    constraint1.setVisibility(View.VISIBLE);
                }
                // Both the arrow and the label carry the position and share this adapter as
                // listener, so either one toggles the header.
                ivArrow.setTag(adapterPosition);
                tvCollapsed.setTag(adapterPosition);
                ivArrow.setOnClickListener(this);
                tvCollapsed.setOnClickListener(this);
                break;
            case 0:
                holder.setText(R.id.tv_name, item.InstName);
                holder.setText(R.id.tv_tag, item.ExchangeID.toUpperCase());
                holder.setText(R.id.tv_code, item.InstrumentID);

                DataHelper.setNum((TextView) holder.getView(R.id.tv_price_select), Double.valueOf(item.SelectPrice));
                DataHelper.setNum((TextView) holder.getView(R.id.tv_price), Double.valueOf(item.LastPrice));
                // The raw up/down value is scaled by 100 before display, for example 0.035 becomes
                // 3.5; NaN is passed through unchanged.
                double ud = Double.isNaN(item.SelectUpDown) ? Double.NaN : item.SelectUpDown * 100;
                DataHelper.setRateWithSymbol((TextView) holder.getView(R.id.tv_updown), ud, 0.0, true);

                View line = holder.getView(R.id.view_line);
                // The divider above a stock row is hidden when the row just above it is a date
                // row.
                int previousPos = adapterPosition - 1;
                if (getItemViewType(previousPos) == 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                MorphologyChart chart = (MorphologyChart) holder.getView(R.id.view_chart);
                ImageView ivArrow2 = (ImageView) holder.getView(R.id.iv_arrow2);
                // Only an expanded row shows the chart and starts it for that exchange and
                // instrument, with the pick day and shape cycle.
                if (item.isExpanded) {
                    ivArrow2.setRotation(180);
                    chart.setVisibility(View.VISIBLE);
                    chart.setDayAndCycle(item.SelectTradeDay, 0, item.ShapeCycle).start(item.ExchangeID, item.InstrumentID);
                } else {
                    ivArrow2.setRotation(0);
                    chart.setVisibility(View.GONE);
                }

                View constraint = holder.getView(R.id.constraint);
                constraint.setTag(adapterPosition);
                constraint.setOnClickListener(this);
                break;
            case 1:
                // tradeDay is turned into a Joda DateTime and shown as yyyy-MM-dd.
                holder.setText(R.id.tv_date, new DateTime(item.tradeDay).toString("yyyy-MM-dd"));
                holder.setText(R.id.tv_num, String.valueOf(item.num));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Object viewTag = v.getTag();
        // Clicks from views without an Integer position tag are ignored.
        if (!(viewTag instanceof Integer)) return;
        int position = (int) viewTag;
        StockListDetailData item = getItem(position);
        switch (v.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_collapsed:
                // Flipping the flag and rebinding that row makes convert redraw the header in its
                // new state.
                item.collapsed = !item.collapsed;
                notifyItemChanged(position);
                break;

            case R.id.constraint:
                // Every tap on a stock row records an analytics event, whether it expands the row
                // or collapses it.
                SensorsAnalyticsData.track(v.getContext(), "xtxg_detail_stocklist");
                if (item.isExpanded) {
                    // Collapsing the open row leaves no row expanded, so the index is reset to -1.
                    lastExpandedIndex = -1;
                    item.isExpanded = false;
                } else {
                    // only one row may be expanded at a time
                    if (lastExpandedIndex > -1 && lastExpandedIndex < getItemCount()) {
                        // Example: with row 4 open, a tap on row 7 clears row 4's flag and rebinds
                        // it, then marks row 7 and stores 7; the bounds check skips an index
                        // beyond the current item count.
                        StockListDetailData lastDetailData = getItem(lastExpandedIndex);
                        lastDetailData.isExpanded = false;
                        notifyItemChanged(lastExpandedIndex);
                    }
                    item.isExpanded = true;
                    lastExpandedIndex = position;
                }
                notifyItemChanged(position);
                break;
        }

    }
}
