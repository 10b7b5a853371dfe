/*
 * Binds a RecyclerView list of MagicSignalData items of three kinds: header (type 3), date (type
 * 1) and stock row (type 0). Each item's own viewType picks both the layout and how convert fills
 * it. Header and stock rows store their adapter position as the tag of their clickable views and
 * use the adapter as the click listener. onClick reads that position back, flips the item's
 * isExpanded flag and calls notifyItemChanged so convert redraws the row. Expanded state lives on
 * the data items, and lastExpandedIndex lets opening one stock row close the one opened before it.
 */
package com.dx168.efsmobile.stock.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.MagicSignalData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MiniMagicTdChart;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.joda.time.DateTime;

/**
 * desc:神奇九转预警预览 ChildAdapter
 */
@NBSInstrumented
public class MagicSignalWarnChildAdapter extends BaseRecyclerViewAdapter<MagicSignalData> implements View.OnClickListener {

    /**
     * Position of the stock row last opened by a row click, or -1 when none; onClick uses it to
     * close that row when another opens.
     */
    private int lastExpandedIndex = -1;
    /**
     * Set once in the constructor; decides whether header rows show the description line and
     * arrow, along with their expand toggle.
     */
    private boolean bottom;

    public MagicSignalWarnChildAdapter(boolean bottom) {
        super(0);
        this.bottom = bottom;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so every item must carry 3, 1 or 0 to get a real
        // layout.
        return getItem(position).viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        // Any other type keeps layout 0 and gets an empty plain View, which convert's switch also
        // leaves alone.
        switch (viewType) {
            case 3:
                layout = R.layout.item_magic_signal_warn_head;
                break;
            case 1:
                layout = R.layout.item_morphology_date;
                break;
            case 0:
                layout = R.layout.item_magic_signal_list;
                break;
        }

        View itemView = null;
        if (layout == 0) {
            itemView = new View(parent.getContext());
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }

        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicSignalData item) {
        // This position becomes the tag that onClick reads to find the item.
        int layoutPosition = holder.getLayoutPosition();
        switch (item.viewType) {
            case 3:
                holder.setText(R.id.text, item.Name);
                if (bottom) {
                    holder.setVisiblity(R.id.ll_layout, View.VISIBLE);
                    holder.setVisiblity(R.id.view_line, View.VISIBLE);

                    TextView tvDesc = holder.getView(R.id.tv_desc);
                    ImageView ivArrow = holder.getView(R.id.iv_arrow);
                    // Text and arrow carry the same position and listener, so tapping either
                    // toggles the same header.
                    tvDesc.setTag(layoutPosition);
                    tvDesc.setOnClickListener(this);
                    ivArrow.setTag(layoutPosition);
                    ivArrow.setOnClickListener(this);
                    if (item.isExpanded) {
                        // Expanded shows the full description with the arrow turned 180 degrees;
                        // collapsed clips it to one line.
                        tvDesc.setMaxLines(Integer.MAX_VALUE);
                        ivArrow.setRotation(180);
                    } else {
                        tvDesc.setMaxLines(1);
                        ivArrow.setRotation(0);
                    }
                } else {
                    holder.setVisiblity(R.id.ll_layout, View.GONE);
                    holder.setVisiblity(R.id.view_line, View.GONE);
                }
                break;
            case 1:
                // TradingDay is handed to a Joda DateTime and printed as year-month-day.
                holder.setText(R.id.tv_date, new DateTime(item.TradingDay).toString("yyyy-MM-dd"));
                holder.setText(R.id.tv_num,String.valueOf(item.num));
                break;

            case 0:
                holder.setText(R.id.tv_name, item.Name);
                holder.setText(R.id.tv_tag, item.ExchangeID.toUpperCase());
                holder.setText(R.id.tv_code, item.InstrumentID);
                DataHelper.setNum((TextView) holder.getView(R.id.tv_price_select), item.SatisfiedPrice);
                DataHelper.setNum((TextView) holder.getView(R.id.tv_price), item.LastPrice);
                double upDown = item.getUpDownPrice();
                // The change value is scaled by 100, so 0.0123 is shown as 1.23, while NaN is
                // passed on unchanged.
                DataHelper.setRateWithSymbol((TextView) holder.getView(R.id.tv_updown), Double.isNaN(upDown) ? Double.NaN : upDown * 100, 0.0, true);

                View view = holder.getView(R.id.view_line);
                // The divider is hidden when the row directly follows a date row, so the first
                // stock under each date has no top line.
                int headViewType = getItemViewType(layoutPosition - 1);
                if (headViewType == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                ///展开状态图表显示
                MiniMagicTdChart magicTdChart = holder.getView(R.id.view_chart);
                ImageView iv_arrow = holder.getView(R.id.iv_arrow2);
                //是展开
                if (item.isExpanded) {
                    iv_arrow.setRotation(180);
                    magicTdChart.setVisibility(View.VISIBLE);
                    magicTdChart.start(item.ExchangeID, item.InstrumentID);
                } else {
                    iv_arrow.setRotation(0);
                    magicTdChart.setVisibility(View.GONE);
                }

                // The whole row container is the tap target for opening and closing the chart.
                View v = holder.getView(R.id.constraint);
                v.setTag(layoutPosition);
                v.setOnClickListener(this);
                break;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object object = v.getTag();
        // Only views tagged with an Integer position are handled; any other click does nothing
        // here.
        if (object instanceof Integer) {
            /**
             * 点击的对应索引
             */
            int pos = (Integer) object;
            MagicSignalData item = getItem(pos);
            switch (v.getId()) {
                case R.id.tv_desc:
                case R.id.iv_arrow:
                    // Header toggles flip only their own flag and leave lastExpandedIndex alone.
                    item.isExpanded = !item.isExpanded;
                    notifyItemChanged(pos);
                    break;
                case R.id.constraint:
                    SensorsAnalyticsData.track(v.getContext(), "xtxg_detail_stocklist");

                    //点击子按钮 收起
                    if (item.isExpanded) {
                        // Closing the open row clears the index, so the next opening has nothing
                        // to close.
                        lastExpandedIndex = -1;
                        item.isExpanded = false;
                    } else {
                        // The range check skips an index that points past the current list.
                        // Example: row 4 is open and row 7 is tapped; row 4 is closed and redrawn,
                        // row 7 opens and lastExpandedIndex becomes 7.
                        if (lastExpandedIndex > -1 && lastExpandedIndex < getItemCount()) {
                            MagicSignalData lastItem = getItem(lastExpandedIndex);
                            lastItem.isExpanded = false;
                            notifyItemChanged(lastExpandedIndex);
                        }
                        //展开
                        item.isExpanded = true;
                        lastExpandedIndex = pos;
                    }

                    // Both branches change the tapped item, so it is redrawn either way.
                    notifyItemChanged(pos);
                    break;
            }
        }
        // Pairs with the enter call at the start of this method.
        NBSActionInstrumentation.onClickEventExit();
    }
}
