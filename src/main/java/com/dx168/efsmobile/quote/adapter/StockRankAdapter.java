/*
 * Lists ranked stocks for one rank type that is fixed at construction. Each row shows the name,
 * code, price, a rate figure and a market tag. Binding hands each part to a helper that switches
 * on the rank type to choose price decimals, how the code is shown, how the rate column is
 * formatted and colored, and which tag appears. The adapter itself is the click listener for every
 * row: it reads the position stored in the row's tag during binding and forwards it. Data arrives
 * through add, which appends, or refresh, which replaces the list.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.javabean.StockRankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.entity.TurnoverValueFormatter;
import com.dx168.efsmobile.quote.enums.HSRankType;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StockRankAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    /**
     * Set once in the constructor; it drives every per-type formatting choice below.
     */
    private HSRankType mRankType;//类型

    private Context mContext;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Created empty in the constructor and only changed in place afterwards. getDatas hands out
     * this same list, so edits made through it skip the adapter's notifications.
     */
    private List<StockRankBean> mDatas;

    public StockRankAdapter(Context context, HSRankType rankType) {
        this.mContext = context;
        this.mRankType = rankType;
        mDatas = new ArrayList<>();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            // The tag is the Integer position set in onBindViewHolder. A view without that tag
            // would fail when it is cast and unboxed.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_plate_rank, parent, false);
        StockRankViewHolder holder = new StockRankViewHolder(view);
        // All rows share this one listener; the row index travels through the view tag rather than
        // through the holder.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StockRankBean data = getItem(position);

        StockRankViewHolder rankHolder = (StockRankViewHolder) holder;

        rankHolder.tvStockName.setText(data.getStockName());//股票名称显示

        handleStockCode(rankHolder, data.getStockId());

        rankHolder.tvPrice.setText(QuoteUtil.format(data.getLsPri(), getScale()));//现价

        handleRate(rankHolder, data.getRate());//涨幅

        handleColor(rankHolder, data.getLsPri() - data.getPreClPri());

        // This runs after handleStockCode. For the A-share-style types listed in both helpers, it
        // writes tvStockId again with the same prefix-stripped code.
        handleImageType(rankHolder, data.getStockId());

        // The tag must be set again on every bind because holders are recycled across positions,
        // and onClick depends on it.
        rankHolder.itemView.setTag(position);
    }

    /**
     * The HK and US rank types show prices with three decimals; all other types use two.
     */
    private int getScale() {
        int scale = 2;
        switch (mRankType) {
            case HKRISE:
            case HKFALL:
            case USAMEX:
            case USNASDAQ:
            case USNYSE:
                scale = 3;
                break;
            default:
                scale = 2;
        }
        return scale;

    }

    private void handleColor(StockRankViewHolder holder, float value) {
        holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.black_333333));
    }

    /**
     * HK and US types get a fixed tag. For the remaining listed types, the tag comes from an sh or
     * sz prefix on the stock id and is hidden for any other prefix. An empty id keeps the tag
     * visible but sets no text. Types not listed leave the tag untouched.
     */
    private void handleImageType(StockRankViewHolder holder, String stockId) {
        switch (mRankType) {
            case HKRISE:
            case HKFALL:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("HK");
                break;
            case USNASDAQ:
            case USNYSE:
            case USAMEX:
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("US");
                break;
            case SHAKE:
            case RATIO:
            case TURNOVER:
            case RISE:
            case FALL:
            case FASTRISE:
            case HANDOFF:
                if (!TextUtils.isEmpty(stockId)) {
                    if (stockId.startsWith("sh")) {
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText("SH");
                    } else if (stockId.startsWith("sz")) {
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText("SZ");
                    } else {
                        holder.tvType.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvType.setVisibility(View.VISIBLE);
                }
                holder.tvStockId.setText(QuoteUtil.getStockCodeWithouPre(stockId));
                break;
        }
    }

    /**
     * US types show the stock id exactly as received. The other listed types strip the market
     * prefix through QuoteUtil. Unlisted types leave the field as it was.
     */
    private void handleStockCode(StockRankViewHolder holder, String stockId) {
        switch (mRankType) {
            case USAMEX:
            case USNASDAQ:
            case USNYSE:
                holder.tvStockId.setText(stockId);//美股直接显示股票ID
                break;
            case HKRISE:
            case HKFALL:
            case SHAKE:
            case RATIO:
            case TURNOVER:
            case RISE:
            case FALL:
            case FASTRISE:
            case HANDOFF:
                holder.tvStockId.setText(QuoteUtil.getStockCodeWithouPre(stockId));
                break;
        }
    }

    /**
     * For the change, turnover and amplitude types the rate is a fraction that is multiplied by
     * 100 before formatting. For example, 0.0123 is shown as 1.23 percent with two decimals. Only
     * the change types pick a rise, fall or equal color from the sign; the others set no color
     * here.
     */
    private void handleRate(StockRankViewHolder holder, float rate) {
        int color;
        switch (mRankType) {
            case HKRISE:
            case HKFALL:
            case USAMEX:
            case USNASDAQ:
            case USNYSE:
            case RISE:
            case FALL:
            case FASTRISE:
                if (rate > 0) {
                    color = R.color.quote_rise_bg;
                } else if (rate < 0) {
                    color = R.color.quote_fall_bg;
                } else {
                    color = R.color.quote_equal_bg;
                }
                holder.tvRate.setText(QuoteUtil.formatPercentWithSymbol(rate * 100, 2));
                holder.tvRate.setTextColor(mContext.getResources().getColor(color));
                break;
            case HANDOFF:
                holder.tvRate.setText(QuoteUtil.formatPercent(rate * 100, 2)); //换手率乘上percent
                break;
            case SHAKE:
                holder.tvRate.setText(QuoteUtil.formatPercent(rate * 100, 2));//振幅要乘上percent
                break;
            case TURNOVER:
                // A new formatter is built on each bind. It gets the raw rate and null for its
                // other two arguments.
                TurnoverValueFormatter formatter = new TurnoverValueFormatter();
                holder.tvRate.setText(formatter.getFormattedValue(rate, null, null));//成交额使用特殊formatter
                break;
            case RATIO:
                // Volume ratio is shown as a plain number with two decimals, not as a percentage.
                holder.tvRate.setText(QuoteUtil.format(rate, 2));//量比显示两位小数
                break;
            default:
                holder.tvRate.setTextColor(0xff333333);
                break;
        }
    }


    /**
     * Only the new range is notified. For example, 20 existing rows plus 10 new ones gives
     * notifyItemRangeInserted(20, 10). An empty list makes addAll return false, so nothing is
     * notified.
     */
    public void add(List<StockRankBean> datas) {
        int positionStart = mDatas.size();
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(positionStart, mDatas.size() - positionStart);
        }
    }

    /**
     * The list is cleared and refilled in place, then every row is redrawn. Passing null makes
     * addAll throw after the old rows are already cleared.
     */
    public void refresh(List<StockRankBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public StockRankBean getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    public List<StockRankBean> getDatas() {
        return mDatas;
    }

    public boolean isEmpty() {
        return mDatas.size() == 0;
    }

    /**
     * A non-static inner holder that looks up its five text views once, with findViewById, for
     * each inflated row.
     */
    class StockRankViewHolder extends RecyclerView.ViewHolder {

        public TextView tvStockName;
        public TextView tvStockId;
        public TextView tvRate;
        public TextView tvPrice;
        public TextView tvType;


        public StockRankViewHolder(View itemView) {
            super(itemView);
            tvStockName = (TextView) itemView.findViewById(R.id.tv_stock_name);
            tvStockId = (TextView) itemView.findViewById(R.id.tv_stock_id);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
