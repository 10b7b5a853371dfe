/*
 * Shows a list of AiResult quotes in a RecyclerView: each row has the name, the code with an
 * sz/hk/sh prefix removed, a market icon, the last price and a signed change rate, and a tap opens
 * the quote detail screen for that security. refreshData replaces the whole list and sort reorders
 * it in place, and both then redraw every row. getDataList returns the very list being shown, so
 * edits made through it appear only after a later notify call.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.trade.AiResult;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteSortHelper;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AiQuoteAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is replaced, never set to null, by refreshData; the caller's list is kept
     * as given.
     */
    private List<AiResult> dataList;
    private Context context;

    public AiQuoteAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public List<AiResult> getDataList() {
        return dataList;
    }

    public void refreshData(List<AiResult> dataList) {
        // A null argument is ignored and the current rows stay on screen.
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void sort(final QuoteSortHelper.SortColumn sortColumn, final QuoteSortHelper.DirectionType direction) {
        if (dataList != null) {
            // Rows with LsPri 0 always go to the end whatever the direction; e.g. prices 5, 0, 3
            // sorted by NEW_PRICE become 3, 5, 0 for UP and 5, 3, 0 otherwise.
            Collections.sort(dataList, (o1, o2) -> {
                if (o1.LsPri == 0 && o2.LsPri == 0) {
                    return 0;
                } else if (o1.LsPri == 0) {
                    return 1;
                } else if (o2.LsPri == 0) {
                    return -1;
                }
                double result;
                switch (sortColumn) {
                    case NEW_PRICE:
                        result = o1.LsPri - o2.LsPri;
                        break;
                    case PROFIT_RANGE:
                        result = o1.Rate - o2.Rate;
                        break;
                    // Any other column compares as equal, and since Collections.sort is stable,
                    // the nonzero-price rows keep their order.
                    default:
                        result = 0;
                        break;
                }
                // The double difference is reduced to -1, 0 or 1 because casting it to int would
                // truncate a gap such as 0.4 to 0.
                int sign = 0;
                if (result > 0) {
                    sign = 1;
                } else if (result == 0) {
                    sign = 0;
                } else {
                    sign = -1;
                }
                int resultInt = 0;
                // UP keeps ascending order; any other direction, null included, reverses it.
                if (direction == QuoteSortHelper.DirectionType.UP) {
                    resultInt = sign;
                } else {
                    resultInt = -sign;
                }
                return resultInt;
            });
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ai_child, parent, false);
        return new AiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiViewHolder viewHolder = (AiViewHolder) holder;
        final AiResult bean = dataList.get(position);

        viewHolder.nameTv.setText(bean.SecurityName);

        String code = bean.SecurityCode;
        // A code containing sz, hk or sh loses its first two characters, e.g. "sz000001" is shown
        // as "000001".
        if (!TextUtils.isEmpty(code) && (code.contains("sz") || code.contains("hk") || code.contains("sh"))) {
            code = code.substring(2);
        }
        viewHolder.idTv.setText(code);

        // ExchangeId market  填充图标
        if ("cn".equals(bean.MarketId)) {
            // cn rows take their icon from ExchangeId; us, fu or gl, and hk rows take it from
            // MarketId alone.
            if ("SZ".equals(bean.ExchangeId)) {
                viewHolder.typeIv.setImageResource(R.drawable.ic_sz);
            } else if ("SH".equals(bean.ExchangeId)) {
                viewHolder.typeIv.setImageResource(R.drawable.ic_sh);
            }
        } else if ("us".equals(bean.MarketId)) {
            viewHolder.typeIv.setImageResource(R.drawable.ic_us);
        } else if ("fu".equals(bean.MarketId) || "gl".equals(bean.MarketId)) {
            viewHolder.typeIv.setImageResource(R.drawable.ic_qh);
        } else if ("hk".equals(bean.MarketId)) {
            viewHolder.typeIv.setImageResource(R.drawable.ic_hk);
        }
        viewHolder.newPriceTv.setText(bean.LsPri + "");

        // A rate of exactly 0 counts as rising and gets a "+"; Rate is a fraction multiplied by
        // 100 before formatting, so 0.0123 becomes 1.23 ahead of the "%".
        if (bean.Rate >= 0) {
            String profitRate = "+" + BigDecimalUtil.format(bean.Rate * 100, 2) + "%";
            viewHolder.profitRateTv.setText(profitRate);
            viewHolder.profitRateTv.setTextColor(context.getResources().getColor(R.color.quote_rise_textColor));
        } else {
            String profitRate = BigDecimalUtil.format(bean.Rate * 100, 2) + "%";
            viewHolder.profitRateTv.setText(profitRate);
            viewHolder.profitRateTv.setTextColor(context.getResources().getColor(R.color.quote_fall_textColor));
        }
        // The listener captures this row's bean; if launching the detail screen throws, the stack
        // trace is printed and the tap does nothing else.
        viewHolder.itemView.setOnClickListener(v -> {
            try {
                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", bean.MarketId, "CONTRACT_CODE", bean.SecurityCode, "CONTRACT_NAME", bean.SecurityName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Non-static inner holder; ButterKnife.bind fills the five annotated fields from itemView.
     */
    class AiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_newPrice)
        TextView newPriceTv;
        @BindView(R.id.tv_profitRate)
        TextView profitRateTv;
        @BindView(R.id.tv_id)
        TextView idTv;
        @BindView(R.id.iv_type)
        ImageView typeIv;

        public AiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
