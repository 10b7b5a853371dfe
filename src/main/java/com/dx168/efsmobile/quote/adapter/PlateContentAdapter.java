/*
 * Shows a list of sector rows, each with the sector's change, its name, and its leading stock's
 * price and change, and opens a detail screen when a row is tapped. Rows at positions 3 to 5 use a
 * bottom layout and all others a top layout. One holder type serves both, so both layouts must
 * carry the same six view ids. The data list is held by reference and replaced wholesale by
 * refreshData. A tap first notifies any registered listener, then launches the detail fragment
 * with the whole list converted to quote entries and the tapped position.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.widget.PlateContentItem;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PlateContentAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;
    private Context context;
    private List<PlateRankBean> dataList;
    private PlateContentItem.PlateItemClickListener plateItemClickListener;

    public PlateContentAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear once the
     * view is next refreshed. A null list gives zero rows.
     */
    public PlateContentAdapter(List<PlateRankBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Swaps in the new list and redraws every row. Null is accepted and yields an empty list,
     * because getItemCount checks for it.
     */
    public void refreshData(ArrayList<PlateRankBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == TOP) {
            view = LayoutInflater.from(context).inflate(R.layout.item_plate_content_custom_top, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_plate_content_custom_bottom, viewGroup, false);
        }
        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int postion) {
        // Only SearchViewHolder rows are bound. Every holder this adapter creates is one, so the
        // guard skips nothing here.
        if (!(holder instanceof SearchViewHolder))
            return;
        final PlateRankBean bean = dataList.get(postion);
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        setData(bean, viewHolder);
        // The listener is replaced on each bind, so a recycled row opens the bean captured at its
        // latest bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                launchQuoteDetail(postion, bean, view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The listener, if set, runs before navigation. The detail screen receives the converted list
     * under "CONTRACT_LIST" and the tapped index under "CONTRACT_POSITION".
     */
    final void launchQuoteDetail(int position, PlateRankBean plateBean, View v) {

        if (plateItemClickListener != null) {
            plateItemClickListener.plateItemClickListener(position, plateBean);
        }
        NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_LIST", converToQuoteData(dataList), "CONTRACT_POSITION", position));
    }

    /**
     * Builds one quote entry per non-null bean, copying code and name and fixing the market to
     * "AHZSECTOR". Null beans are dropped rather than mapped.
     */
    private ArrayList<QuoteBean> converToQuoteData(List<PlateRankBean> dataList) {
        ArrayList<QuoteBean> quoteBeans = new ArrayList<>();
        for (PlateRankBean bean : dataList) {
            QuoteBean quoteBean = null;
            if (bean == null) {
                continue;
            } else {
                quoteBean = new QuoteBean();
                quoteBean.code = bean.getPlateCode();
                quoteBean.name = bean.getPlateName();
                quoteBean.market = "AHZSECTOR";
            }
            quoteBeans.add(quoteBean);
        }
        return quoteBeans;
    }


    public void setData(PlateRankBean plateRankBean, SearchViewHolder viewHolder) {
        // A NaN rate shows the placeholder string. Otherwise the rate is formatted as a percent
        // with two decimals.
        viewHolder.tvPlateRange.setText(Double.isNaN(plateRankBean.getPlateRate()) ? context.getResources().getString(R.string.place_holder) : QuoteUtil.formatPercent(plateRankBean.getPlateRate(), 2));
        viewHolder.tvGroupName.setText(plateRankBean.getPlateName());
        viewHolder.tvStockName.setText(plateRankBean.getTopName());
        double lsPri = plateRankBean.getTopLsPri();
        double rate = plateRankBean.getTopRate();

        // The leader price uses plain double-to-string conversion, so 12.5 shows as "12.5" with no
        // fixed decimal count.
        viewHolder.tvCategoryPriceFloat.setText(Double.isNaN(lsPri) ? context.getResources().getString(R.string.place_holder) : lsPri + "");
        viewHolder.tvCategoryPriceFloatPercent.setText(Double.isNaN(rate) ? context.getResources().getString(R.string.place_holder) : QuoteCalculator.decimalChangeToPercent(rate, false));
        // Colour follows the sign of the sector rate. NaN or 0 gives the neutral colour, 0.0123
        // gives the rise colour, and -0.004 gives the fall colour.
        int plateColor = 0;
        if (Double.isNaN(plateRankBean.getPlateRate()) || plateRankBean.getPlateRate() == 0.0) {
            plateColor = R.color.quote_equal_textColor;
        } else if (plateRankBean.getPlateRate() > 0.0) {
            plateColor = R.color.quote_rise_textColor;
        } else {
            plateColor = R.color.quote_fall_textColor;
        }
        viewHolder.tvPlateRange.setTextColor(context.getResources().getColor(plateColor));
        // The sign of the leader's rate colours both its price and its percent text, so the price
        // takes the colour of the change.
        int topColor = 0;
        if (Double.isNaN(plateRankBean.getTopRate()) || plateRankBean.getTopRate() == 0.0) {
            topColor = R.color.quote_equal_textColor;
        } else if (plateRankBean.getTopRate() > 0.0) {
            topColor = R.color.quote_rise_textColor;
        } else {
            topColor = R.color.quote_fall_textColor;
        }
        viewHolder.tvCategoryPriceFloat.setTextColor(context.getResources().getColor(topColor));
        viewHolder.tvCategoryPriceFloatPercent.setTextColor(context.getResources().getColor(topColor));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_plate_range)
        TextView tvPlateRange;
        @BindView(R.id.tv_stock_name)
        TextView tvStockName;
        @BindView(R.id.tv_category_price_float)
        TextView tvCategoryPriceFloat;
        @BindView(R.id.tv_category_price_float_percent)
        TextView tvCategoryPriceFloatPercent;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public SearchViewHolder(View view) {
            super(view);
            // Fills the six annotated fields from the row view. All of them are required, so a
            // layout missing any of those ids fails here.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemViewType(int postion) {
        // Position 4 gives BOTTOM; positions 0 and 6 give TOP.
        int type = TOP;
        switch (postion) {
            case 3:
            case 4:
            case 5:
                type = BOTTOM;
                break;
            default:
                type = TOP;
                break;
        }
        return type;
    }

    /**
     * Stores the callback that launchQuoteDetail invokes. Null turns the callback off, while
     * navigation still happens.
     */
    public void setPlateItemClickListener(PlateContentItem.PlateItemClickListener plateItemClickListener) {
        this.plateItemClickListener = plateItemClickListener;
    }

    public interface PlateItemClickListener {
        void plateItemClickListener(int position, PlateRankBean bean);
    }

}
