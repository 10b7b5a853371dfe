/*
 * Binds trade rows in one of four modes, fixed by the MessageType given to the constructor. The
 * two detail modes show time, price, a direction icon and coloured volume. The two statistics
 * modes show price, inner and outer volume, total volume and a rate. The mode picks both the row
 * layout and the view holder, and setViewData then branches on the holder's class. Prices are
 * formatted against prePrice, which callers supply through setPrePrice. The direction icon
 * compares each row with a neighbour: the row above for DETAIL_A, the row below for DETAIL_B.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.QuoteTradeData;

import org.joda.time.DateTime;

public class QuoteTradeAdp extends AbsRecyclerAdp<QuoteTradeData> {

    /**
     * Reference price passed to every price cell. While it is 0, setValueNum receives false as its
     * last argument.
     */
    private float prePrice;

    public QuoteTradeAdp(Context context, MessageType type) {
        super(context, type);
    }

    /**
     * Does not refresh the list, so rows already bound keep their old formatting until they are
     * bound again.
     */
    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    @Override
    protected int getItemLayoutId() {
        // Layout per mode. Any other type falls through to 0.
        switch (type) {
            case TYPE_QUOTE_TRADE_DETAIL_A:
                return R.layout.item_trade_detail_a;
            case TYPE_QUOTE_TRADE_DETAIL_B:
                return R.layout.item_trade_detail_b;
            case TYPE_QUOTE_TRADE_STATISTICS_A:
                return R.layout.item_trade_statistics_a;
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                return R.layout.item_trade_statistics_b;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The type is fixed per adapter, so every row gets the same holder class. Both detail
        // modes share one holder, and both statistics modes share the other.
        switch (type) {
            case TYPE_QUOTE_TRADE_DETAIL_A:
            case TYPE_QUOTE_TRADE_DETAIL_B:
                return new TradeDetailViewHolder(getItemView(parent));
            case TYPE_QUOTE_TRADE_STATISTICS_A:
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                return new TradeStatisticsViewHolder(getItemView(parent));
            default:
                return null;

        }
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder viewHolder, QuoteTradeData bean) {
        if (viewHolder instanceof TradeDetailViewHolder) {
            int position = viewHolder.getAdapterPosition();
            // Starting from the row's own price means the equal icon is shown when no neighbour is
            // found.
            float lastPrice = bean.price;
            if (type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A) {
                // In DETAIL_A the row above is the reference. For prices [10.0, 10.5], row 1
                // compares 10.5 with 10.0 and shows the up icon. Row 0 has no row above, so it
                // shows the equal icon.
                if (position >= 1) {
                    QuoteTradeData lastItem = getItem(position - 1);
                    if (lastItem != null) {
                        lastPrice = lastItem.price;
                    }
                }
            } else {
                // In DETAIL_B the row below is the reference. When ArrayUtils.getItem returns
                // nothing for position + 1, the row's own price is kept.
                QuoteTradeData lastItem = ArrayUtils.getItem(mItems, position + 1);
                if (lastItem != null) {
                    lastPrice = lastItem.price;
                }
            }

            TradeDetailViewHolder holder = (TradeDetailViewHolder) viewHolder;
            // Time is in seconds. Multiplying by 1000L makes a long millisecond value, so 90
            // becomes 90000. A time of 0 passes null instead of a date. DETAIL_A shows minutes and
            // DETAIL_B adds seconds.
            DataHelper.setDate(holder.tvTime, bean.time != 0 ? new DateTime(bean.time * 1000L) : null, type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A ? "HH:mm" : "HH:mm:ss");
            // prePrice is the reference here. The flag is true only when a nonzero prePrice has
            // been set.
            DataHelper.setValueNum(holder.tvPrice, bean.price, prePrice, prePrice != 0);

            int iconId;
            if (bean.price > lastPrice) {
                iconId = R.drawable.ic_quote_up;
            } else if (bean.price < lastPrice) {
                iconId = R.drawable.ic_quote_down;
            } else {
                iconId = R.drawable.ic_quote_equal;
            }

            ViewUtils.setImageResource(holder.ivPriceDir, iconId);

            // Property 1 colours the volume green and 2 colours it red. Any other value keeps the
            // default colour.
            int color = R.color.common_quote_default;
            if (bean.property == 1) {
                color = R.color.common_quote_green;
            } else if (bean.property == 2) {
                color = R.color.common_quote_red;
            }
            DataHelper.setTextColorResId(holder.tvVolume, color);
            DataHelper.setVolume(holder.tvVolume, bean.volume);
        } else if (viewHolder instanceof TradeStatisticsViewHolder) {
            TradeStatisticsViewHolder holder = (TradeStatisticsViewHolder) viewHolder;
            DataHelper.setValueNum(holder.tvPrice, bean.price, prePrice, prePrice != 0);
            DataHelper.setVolume(holder.tvInnerDisk, bean.inDirection);
            DataHelper.setVolume(holder.tvOuterDisk, bean.outDirection);
            DataHelper.setVolume(holder.tvVolume, bean.volume);
            // holdRate is scaled by 100 before display, so 0.125 is passed as 12.5.
            DataHelper.setRate(holder.tvPupilRate, bean.holdRate * 100);
        }
    }


    /**
     * Views of both detail layouts, looked up by shared ids.
     */
    static class TradeDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvPrice;
        private final ImageView ivPriceDir;
        private final TextView tvVolume;

        TradeDetailViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivPriceDir = (ImageView) itemView.findViewById(R.id.iv_price_dir);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
        }
    }

    /**
     * Views of both statistics layouts. Inner and outer disk take the inDirection and outDirection
     * volumes.
     */
    static class TradeStatisticsViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrice;
        private final TextView tvInnerDisk;
        private final TextView tvOuterDisk;
        private final TextView tvVolume;
        private final TextView tvPupilRate;

        TradeStatisticsViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvInnerDisk = (TextView) itemView.findViewById(R.id.tv_inner_disk);
            tvOuterDisk = (TextView) itemView.findViewById(R.id.tv_outer_disk);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
            tvPupilRate = (TextView) itemView.findViewById(R.id.tv_pupilRate);
        }
    }
}
