/*
 * Binds plate ranking rows (PlateRankBean) into a RecyclerView, one row per list entry. Each row's
 * value cells are filled, and some are colored by sign. onCreateViewHolder chooses between two row
 * layouts using isFund. onBindViewHolder formats each value, writing the place_holder string where
 * a value is NaN, then works out a rise, equal or fall sign for each colored cell and passes it to
 * setColor. The caller owns the list and swaps it with setDatas; getDatas returns that same
 * reference.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class LinkageContentAdapter extends RecyclerView.Adapter<LinkageContentAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The list may be null; getItemCount then reports zero, so onBindViewHolder is never reached
     * with a null list.
     */
    private List<PlateRankBean> quoteList;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; rows already
     * inflated keep the layout they were created with.
     */
    private boolean isFund;
    private boolean isLand;

    public LinkageContentAdapter(Context context, List<PlateRankBean> quoteList) {
        this.mContext = context;
        this.quoteList = quoteList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isFund) {
            view = mLayoutInflater.inflate(R.layout.item_linkage_fund_content, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_linkage_content, parent, false);
        }
        // The holder constructor binds every cell, so whichever layout was inflated must contain
        // all the ids the holder declares.
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so this get stays in range as long as
        // the list is never changed without a notify.
        PlateRankBean qd = quoteList.get(position);

        //涨幅
        holder.tvZhangfu.setText(Double.isNaN(qd.getPlateRate()) ? mContext.getResources().getString(R.string.place_holder) : QuoteUtil.formatPercent(qd.getPlateRate(), 2));
        //涨速
        holder.tvZhangsu.setText(Double.isNaN(qd.getZhangsu()) ? mContext.getResources().getString(R.string.place_holder) : QuoteCalculator.decimalChangeToPercent(qd.getZhangsu(), false));

        //领涨股
        holder.tvLingzhanggu.setText(qd.getTopName());

        //上涨数
        holder.tvShangzhangshu.setText(Double.isNaN(qd.getZ()) ? mContext.getResources().getString(R.string.place_holder) : "" + (int) qd.getZ());
        //下跌数
        holder.tvXiadieshu.setText(Double.isNaN(qd.getD()) ? mContext.getResources().getString(R.string.place_holder) : "" + (int) qd.getD());
        //港股比
        if (Double.isNaN(qd.getZ()) || (qd.getZ() + qd.getP() + qd.getD()) == 0) {
            // Shows "--" when getZ is NaN or getZ, getP and getD sum to zero, which also keeps the
            // division below from dividing by zero. The log line records the counts and the plate
            // for such rows.
            holder.tvGanggubi.setText("--");
            Log.d(" holder.tvGanggubi", ": qd.getZ()" + qd.getZ() +
                    "qd.getP()" + qd.getP() +
                    "qd.getD()" + qd.getD() +
                    "qd.getPlateName()" + qd.getPlateName() +
                    "etPlateCode" + qd.getPlateCode());
        } else {
            // This is the share of getZ in the sum of getZ, getP and getD. With Z = 6, P = 1 and D
            // = 3 the ratio is 6 / 10 = 0.6, which decimalChangeToPercent formats as a percent
            // string.
            holder.tvGanggubi.setText(QuoteCalculator.decimalChangeToPercent(qd.getZ() / (qd.getZ() + qd.getP() + qd.getD()), false));
        }


        //最新
        holder.tvZuixin.setText(Double.isNaN(qd.getPlateLsPri()) ? mContext.getResources().getString(R.string.place_holder) : QuoteUtil.format(qd.getPlateLsPri(), 2));

        //总成交
        holder.tvZongchengjiao.setText(Double.isNaN(qd.getAmount()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(qd.getAmount()));


        //主力净流入
        holder.tvZhulijingliuru.setText(Double.isNaN(qd.getFlowMainNetIn()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(qd.getFlowMainNetIn()));
        //主力流入
        holder.tvZhuliliuru.setText(Double.isNaN(qd.getFlowMainIn()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(qd.getFlowMainIn()));
        //主力流出
        holder.tvZhuliliuchu.setText(Double.isNaN(qd.getFlowMainOut()) ? mContext.getResources().getString(R.string.place_holder) : BigDecimalUtil.formatBigDecimalAmount(qd.getFlowMainOut()));

        // symbol holds 1, 0 or -1 and is reset to 0 before each cell group, so a NaN or exactly
        // zero value gets the equal color.
        int symbol = 0;
        //涨幅
        if(!Double.isNaN(qd.getPlateRate()) && qd.getPlateRate()!=0.0){
            // The sign of getPlateRate colors both tvZhangfu and tvZuixin.
            symbol = qd.getPlateRate() > 0 ? 1 : -1;
        }
        setColor(symbol, holder.tvZhangfu, holder.tvZuixin);
        //涨速 判断0%
        symbol = 0;
        // Besides the NaN and zero checks, this passes the tvZhangsu text set above to
        // isZeroPrecentString, so the displayed text can keep the cell at the equal color. This
        // check must therefore run after setText.
        if(!Double.isNaN(qd.getZhangsu()) && qd.getZhangsu() != 0.0 && !QuoteCalculator.isZeroPrecentString(holder.tvZhangsu.getText().toString())){
            symbol = qd.getZhangsu() > 0 ? 1 : -1;
        }
        setColor( symbol, holder.tvZhangsu);

        //主力净流入
        symbol = 0;
        if(!Double.isNaN(qd.getFlowMainNetIn()) && qd.getFlowMainNetIn() != 0.0){
            symbol = qd.getFlowMainNetIn() > 0 ? 1 : -1;
        }
        setColor( symbol, holder.tvZhulijingliuru);

        // These four cells get a fixed color regardless of their values: tvZhuliliuru and
        // tvShangzhangshu take the rise color, tvZhuliliuchu and tvXiadieshu the fall color. Each
        // colored cell is reset on every bind, so a recycled holder never keeps the color from its
        // previous row.
        setColor( 1, holder.tvZhuliliuru,holder.tvShangzhangshu);
        setColor(-1, holder.tvZhuliliuchu,holder.tvXiadieshu);


    }

    /**
     * 设置颜色
     */
    private void setColor(int type, TextView... tvs) {
        // Maps type > 0 to the rise color, 0 to the equal color and anything below 0 to the fall
        // color. The color is resolved through ContextCompat and applied to every view passed in.
        int color;
        if (type > 0) {
            color = R.color.quote_rise_textColor;
            for (TextView tv : tvs) {
                tv.setTextColor(ContextCompat.getColor(mContext, color));
            }
        } else if (type == 0) {
            color = R.color.quote_equal_textColor;
            for (TextView tv : tvs) {
                tv.setTextColor(ContextCompat.getColor(mContext, color));
            }
        } else {
            color = R.color.quote_fall_textColor;
            for (TextView tv : tvs) {
                tv.setTextColor(ContextCompat.getColor(mContext, color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return quoteList != null ? quoteList.size() : 0;
    }

    /**
     * With isNotify false the list is swapped silently. The caller must then notify the adapter
     * before rows are next bound, or RecyclerView may still use the old item count against the new
     * list.
     */
    public void setDatas(List<PlateRankBean> quoteList, boolean isNotify) {
        this.quoteList = quoteList;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored reference itself, so changes made to it reach the rows only after a
     * notify.
     */
    public List<PlateRankBean> getDatas() {
        return quoteList;
    }

    /**
     * Same as setDatas(quoteList, true).
     */
    public void setDatas(List<PlateRankBean> quoteList) {
        this.quoteList = quoteList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zhangfu)
        AutofitTextView tvZhangfu;
        @BindView(R.id.tv_zhangsu)
        AutofitTextView tvZhangsu;
        @BindView(R.id.tv_lingzhanggu)
        AutofitTextView tvLingzhanggu;
        @BindView(R.id.tv_shangzhangshu)
        AutofitTextView tvShangzhangshu;
        @BindView(R.id.tv_xiadieshu)
        AutofitTextView tvXiadieshu;
        @BindView(R.id.tv_ganggubi)
        AutofitTextView tvGanggubi;
        @BindView(R.id.tv_zhulijingliuru)
        AutofitTextView tvZhulijingliuru;
        @BindView(R.id.tv_zhuliliuru)
        AutofitTextView tvZhuliliuru;
        @BindView(R.id.tv_zhuliliuchu)
        AutofitTextView tvZhuliliuchu;
        @BindView(R.id.tv_zuixin)
        AutofitTextView tvZuixin;
        @BindView(R.id.tv_zongchengjiao)
        AutofitTextView tvZongchengjiao;
        @BindView(R.id.v_blank)
        View vBlank;
        @BindView(R.id.layout_scroll_content)
        LinearLayout layoutScrollContent;
        @BindView(R.id.fl_quote_content)
        FrameLayout flQuoteContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public boolean isFund() {
        return isFund;
    }

    public void setFund(boolean fund) {
        isFund = fund;
    }

}
