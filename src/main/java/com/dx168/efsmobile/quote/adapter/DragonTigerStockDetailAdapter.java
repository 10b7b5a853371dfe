/*
 * Lists the trading departments on one stock's rank detail, using four row kinds: plain department
 * rows, title rows that also carry a buy or sell heading, an explanation text row, and a totals
 * footer. refreshData copies the entries into the adapter's own list. getItemViewType picks a row
 * kind from each entry's data type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills the row with amounts formatted by DataHelper and colours the buy and
 * sell figures through handleBuyOrSellColor.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.information.DragonTigerStockDetail;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 龙虎榜个股详情adapter
 */

public class DragonTigerStockDetailAdapter extends RecyclerView.Adapter{

    /**
     * Row kinds returned by getItemViewType. They are chosen from the bean's own data type, not by
     * matching these values directly.
     */
    private static final int ITEM = 0;
    private static final int TITLE_ITEM = 1;
    private static final int EXPLAIN = 2;//解释
    private static final int FOOTER_TOTAL = 3;

    private Context context;
    /**
     * Created in both constructors and afterwards only cleared and refilled, never replaced, so it
     * is never null.
     */
    private List<DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean> dataList;

    public DragonTigerStockDetailAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public DragonTigerStockDetailAdapter(Context context, boolean isFollowBuy) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * reach the rows until the next refresh. Null or empty input leaves zero rows.
     */
    public void refreshData(ArrayList<DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean> newList) {
        dataList.clear();
        if (newList != null && !newList.isEmpty()) {
            dataList.addAll(newList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the entry's data type to a row kind. A null entry or type 0 gives ITEM, type 2
        // gives EXPLAIN, type 3 gives FOOTER_TOTAL, and any other type gives TITLE_ITEM. For
        // example, type 1 or type 7 both become a title row.
        return dataList.get(position) == null ? ITEM : dataList.get(position).getDataType() == 0 ? ITEM :
                dataList.get(position).getDataType() == 2 ? EXPLAIN : dataList.get(position).getDataType() == 3 ? FOOTER_TOTAL : TITLE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row kind has its own layout. The default branch is reached only by a view type
        // outside the four constants, and it falls back to the plain department layout.
        switch (viewType) {
            case ITEM:
                final View itemView = LayoutInflater.from(context).inflate(R.layout.list_dragon_stock_item, parent, false);
                return new ItemViewHolder(itemView);

            case TITLE_ITEM:
                final View titleItemView = LayoutInflater.from(context).inflate(R.layout.list_dragon_stock_title_item, parent, false);
                return new TitleItemViewHolder(titleItemView);

            case EXPLAIN:
                final View explain = LayoutInflater.from(context).inflate(R.layout.list_explain_item, parent, false);
                return new ExplainViewHolder(explain);
            case FOOTER_TOTAL:
                final View footerView = LayoutInflater.from(context).inflate(R.layout.list_dragon_stock_total_footer, parent, false);
                return new FooterItemViewHolder(footerView);
            default:
                final View itemViewDef = LayoutInflater.from(context).inflate(R.layout.list_dragon_stock_item, parent, false);
                return new ItemViewHolder(itemViewDef);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides which bean fields are shown. Plain and title rows show a
        // department's own buy, sell and net amounts, the footer shows the total amounts, and the
        // explanation row shows only text.
        if (holder instanceof ItemViewHolder) {
            final DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean bean = dataList.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.name.setText(bean.getOperatedeptName());
            DataHelper.setFormatBigWanNum(itemHolder.buy, bean.getBuy());
            DataHelper.setFormatBigWanNum(itemHolder.sell, bean.getSell());
            DataHelper.setFormatBigWanNumWithColor(itemHolder.jingValue, bean.getNet());
            // Sell figures use the fall colour and buy figures the rise colour, unless the parsed
            // amount is zero or NaN.
            handleBuyOrSellColor(bean.getSell(), itemHolder.sell,false);
            handleBuyOrSellColor(bean.getBuy(), itemHolder.buy,true);
        }else if (holder instanceof TitleItemViewHolder){
            final DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean bean = dataList.get(position);
            TitleItemViewHolder itemHolder = (TitleItemViewHolder) holder;
            itemHolder.name.setText(bean.getOperatedeptName());
            DataHelper.setFormatBigWanNum(itemHolder.buy, bean.getBuy());
            DataHelper.setFormatBigWanNum(itemHolder.sell, bean.getSell());
            DataHelper.setFormatBigWanNumWithColor(itemHolder.jingValue, bean.getNet());
            // The heading switches between the buy-side and sell-side department label according
            // to the bean's isBuyType flag.
            itemHolder.titleName.setText(bean.isBuyType()?"买入营业部名称":"卖出营业部名称");
            handleBuyOrSellColor(bean.getSell(), itemHolder.sell,false);
            handleBuyOrSellColor(bean.getBuy(), itemHolder.buy,true);
        }else if(holder instanceof FooterItemViewHolder){
            final DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean bean = dataList.get(position);
            FooterItemViewHolder itemHolder = (FooterItemViewHolder) holder;
            // The footer reads the totals getters rather than the per-department ones, and it sets
            // no name text.
            DataHelper.setFormatBigWanNum(itemHolder.buy, bean.getTotalBuy());
            DataHelper.setFormatBigWanNum(itemHolder.sell, bean.getTotalSell());
            DataHelper.setFormatBigWanNumWithColor(itemHolder.jingValue, bean.getTotalNet());
            handleBuyOrSellColor(bean.getTotalBuy(), itemHolder.buy,true);
            handleBuyOrSellColor(bean.getTotalSell(), itemHolder.sell,false);
        }else if (holder instanceof ExplainViewHolder){
            final DragonTigerStockDetail.StockTradeRankListBean.DepartmentListBean bean = dataList.get(position);
            ExplainViewHolder itemHolder = (ExplainViewHolder) holder;
            itemHolder.explain.setText(bean.getExplanation());
        }
        // Every bound holder is marked not recyclable, so RecyclerView does not put it back in its
        // pool for reuse at another position. Rows that scroll away are dropped, and new ones are
        // inflated in their place.
        holder.setIsRecyclable(false);
    }

    /**
     * Colours an amount text by sign-free rules: only zero versus non-zero and the buy or sell
     * side matter, never whether the value is negative.
     */
    private void handleBuyOrSellColor(String value,TextView txt,boolean isBuy){
        double handleNum = DataHelper.handleBigStringToDoubleValue(value);
        // Worked cases: a parsed value of 0 or NaN gives quote_equal_textColor. A value of 1234.5
        // gives quote_rise_textColor when isBuy is true, and quote_fall_textColor when it is
        // false.
        int color = Double.isNaN(handleNum) || handleNum == 0 ? R.color.quote_equal_textColor : isBuy ? R.color.quote_rise_textColor :R.color.quote_fall_textColor;
        txt.setTextColor(context.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        // dataList is set in both constructors and never reassigned, so in practice this returns
        // the list size.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.jing_value)
        TextView jingValue;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.sell)
        TextView sell;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.jing_value)
        TextView jingValue;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.sell)
        TextView sell;

        public TitleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    class FooterItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.jing_value)
        TextView jingValue;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.sell)
        TextView sell;

        public FooterItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ExplainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.explain)
        TextView explain;

        public ExplainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
