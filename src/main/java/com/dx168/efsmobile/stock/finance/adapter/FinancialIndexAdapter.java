/*
 * Renders a ranked list of stocks for one financial index, with the current stock pinned at row 0
 * and the industry average at row 1, ahead of the ranked entries. refreshData must run before
 * binding. It copies the index type, the reference value and the stock's rank into fields that
 * setViewData reads for every row, and it fills the two pinned entries. getItem shifts positions
 * by two, so ranked rows start at position 2. Each row's bar length comes from its value divided
 * by the reference, and its colour comes from the sign.
 */
package com.dx168.efsmobile.stock.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.widget.FontAutofitTextView;
import com.nortevio.data.QuoteFinancialIndexResult;
import com.nortevio.data.e.FinancialIndexType;
import com.dx168.efsmobile.R;

import java.util.List;
import java.util.Locale;

public class FinancialIndexAdapter extends AbsRecyclerAdp<QuoteFinancialIndexResult.IndexData> {

    /**
     * Both pinned entries are created once and overwritten in place by refreshData, never
     * replaced.
     */
    private QuoteFinancialIndexResult.IndexData industry;
    private QuoteFinancialIndexResult.IndexData hostData;

    private FinancialIndexType indexType;
    //比例条的参考值
    private double reference;
    //本股排名
    private int range;

    public FinancialIndexAdapter(Context context, MessageType type) {
        super(context, type);
        this.industry = new QuoteFinancialIndexResult.IndexData();
        this.hostData = new QuoteFinancialIndexResult.IndexData();
    }

    @Override
    public int getItemCount() {
        // Adds the two pinned rows only when the list has items; with an empty list the base class
        // count is used instead.
        return mItems.size() > 0 ? mItems.size() + 2 : super.getItemCount();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new FinanceIndexViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, QuoteFinancialIndexResult.IndexData data) {
        FinanceIndexViewHolder holderView = (FinanceIndexViewHolder) holder;
        // Row roles follow the adapter position: 0 is the current stock, 1 the industry average,
        // and 2 onward the ranking.
        int position = holderView.getAdapterPosition();
        holderView.updateOrder(position, range);

        boolean isBlod = false;
        // Row 0 is never bold. A ranked row turns bold when both its stockId and its marketId
        // match the current stock, which highlights it inside the ranking.
        if (position != 0) {
            boolean isHost = TextUtils.equals(hostData.stockId, data.stockId) && TextUtils.equals(hostData.marketId, data.marketId);
            isBlod = isHost;
        }
        holderView.updateName(position, data.stockName, isBlod);
        holderView.updateRatioGLPercent(data.getValue(), reference);
        // Only the colour depends on the sign; the bar length uses the absolute ratio.
        holderView.updateRatioBar(position, data.getValue() < 0);
        holderView.updateValue(data.getValue(), indexType);
    }

    @Override
    public QuoteFinancialIndexResult.IndexData getItem(int position) {
        if (position == 0) {
            return hostData;
        }
        if (position == 1) {
            return industry;
        }
        // Position 2 reads list item 0.
        return super.getItem(position - 2);
    }

    public void refreshData(QuoteFinancialIndexResult result) {
        indexType = result.indexType;
        reference = result.reference;
        range = result.info.range;

        industry.stockName = result.info.industryName;
        industry.stockId = result.info.industryCode;
        industry.marketId = result.info.marketId;
        industry.indexValue = result.average;
        hostData.stockName = result.info.stockName;
        hostData.stockId = result.info.stockId;
        hostData.marketId = result.info.marketId;
        // range is the stock's 1-based rank, so with range 3 the value comes from list index 2;
        // range must lie between 1 and the list size.
        hostData.indexValue = result.getIndexDataList().get(result.info.range - 1).indexValue;

        // Finance report screens keep only the top six rows and replace the server reference with
        // the largest absolute value among those rows and the two pinned rows. For example, values
        // 5, -12 and 8 give 12, so the -12 row gets the full bar length. Other screens keep the
        // server reference and the whole list.
        if (type == MessageType.TYPE_FINANCE_REPORT) {
            reference = Math.max(Math.abs(industry.getValue()), Math.abs(hostData.getValue()));
            // subList is a view backed by the result's list, not a copy.
            List<QuoteFinancialIndexResult.IndexData> top6 = result.getIndexDataList().subList(0, Math.min(result.getIndexDataList().size(), 6));
            for (QuoteFinancialIndexResult.IndexData data : top6) {
                reference = Math.max(Math.abs(data.getValue()), reference);
            }
            setItems(top6, true);
        } else {
            setItems(result.getIndexDataList(), true);
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_financial_index;
    }

    static class FinanceIndexViewHolder extends RecyclerView.ViewHolder {

        public FontAutofitTextView tvOrder;
        public AppCompatImageView ivOrder;
        public FontAutofitTextView tvName;
        public View viewRatio;
        public Guideline ratioGuideLine;
        public FontAutofitTextView tvIndexValue;

        /**
         * Guideline position reached when a value equals the reference, so the longest bar spans
         * 70% of the row.
         */
        private final float ratioGLPercentMax = 0.7F;
        /**
         * Lower bound on the ratio, so a zero or tiny value still draws a short bar.
         */
        private final double minRatioBarPercent = 0.02;

        /**
         * Medal icons for ranks 1 to 3, which are positions 2 to 4.
         */
        private int[] indexIcons = new int[]{R.drawable.first_logo, R.drawable.second_logo, R.drawable.third_logo};

        public FinanceIndexViewHolder(View itemView) {
            super(itemView);
            tvOrder = (FontAutofitTextView) itemView.findViewById(R.id.tv_order);
            ivOrder = (AppCompatImageView) itemView.findViewById(R.id.iv_order);
            tvName = (FontAutofitTextView) itemView.findViewById(R.id.tv_name);
            viewRatio = itemView.findViewById(R.id.view_ratio);
            ratioGuideLine = (Guideline) itemView.findViewById(R.id.guideline3);
            tvIndexValue = (FontAutofitTextView) itemView.findViewById(R.id.tv_index_value);
        }


        public void updateName(int position, String name, boolean isBlod) {
            // Row 1 always shows the localized industry-average label and ignores the name passed
            // in.
            tvName.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (position == 1) {
                tvName.setText(R.string.industry_average);
            } else {
                tvName.setText(name);
            }
        }

        private float calculateRatioGLPercent(double percent) {
            // Worked example: percent -0.5 gives max(0.5, 0.02) × 0.7 = 0.35, and percent 0 gives
            // 0.02 × 0.7 = 0.014.
            return (float) Math.max(Math.abs(percent), minRatioBarPercent) * ratioGLPercentMax;
        }

        public void updateOrder(int position, int count) {
            // Both views are reset on every bind because recycled holders may still carry a medal
            // row's state.
            tvOrder.setVisibility(View.VISIBLE);
            ivOrder.setVisibility(View.GONE);
            if (position >= 2 && position <= 4) {
                tvOrder.setVisibility(View.GONE);
                ivOrder.setVisibility(View.VISIBLE);
                ivOrder.setImageResource(indexIcons[position - 2]);
            } else {
                // Row 1 shows a dash and row 0 shows the stock's own rank. From position 5 on, the
                // number is position - 1, so position 5 reads 4.
                tvOrder.setText(position == 1 ? "-" : position == 0 ? String.valueOf(count) : String.valueOf(position - 1));
            }
        }

        public void updateRatioGLPercent(double value, double reference) {
            // A zero reference falls back to the minimum ratio instead of dividing by zero.
            double percent = reference != 0 ? (value / reference) : minRatioBarPercent;
            ratioGuideLine.setGuidelinePercent(calculateRatioGLPercent(percent));
        }

        public void updateRatioBar(int position, boolean isLess) {
            // The industry row always uses the neutral colour, whatever its sign.
            int colorId = position == 1 ? R.color.color_bar_default : isLess ? R.color.color_Bar_negative_status : R.color.color_bar_positive_status;
            viewRatio.setBackgroundResource(colorId);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void updateValue(double value, FinancialIndexType type) {
            // Every type is shown with two decimals. Percentage indices add a percent sign,
            // per-share amounts add 元, and the rest show the bare number.
            switch (type) {
                //百分数
                case ROE:
                case NET_PROFIT_RATIO:
                case DEBT_ASSETS_RATIO:
                    tvIndexValue.setText(String.format("%1$.2f", value) + "%");
                    break;
                //金额
                case UNDIVIDED_PROFIT_PER_SHARE:
                case CAPITAL_SURPLUS_FUND_PER_SHARE:
                case NET_ASSET_PER_SHARE:
                case OPERATING_CASH_FLOW_PER_SHARE:
                    tvIndexValue.setText(String.format("%1$.2f", value) + "元");
                    break;
                default:
                    tvIndexValue.setText(String.format(Locale.getDefault(), "%1$.2f", value));
                    break;
            }
        }
    }
}
