/*
 * Shows buy/sell point data as dated groups, each a header row followed by expandable instrument
 * rows, below a title row at position 0. Adapter positions run one ahead of the inherited
 * indexMap, which maps each entry to a group index and child index in dataList. Until updateStatus
 * is given STATUS_SUCCESS, only the title and a loading or no-data row are shown. Tapping an
 * instrument row expands it to show a mini chart and collapses the row that was expanded before.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.BSPointData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MiniGoldBsChart;
import com.dx168.efsmobile.information.pinnedheader.RecyclerExpandBaseAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class BSPointAdapter extends RecyclerExpandBaseAdapter<BSPointData, BSPointData, BaseViewHolder>
        implements View.OnClickListener {
    /**
     * Values for updateStatus; they decide whether position 1 is a loading row, a no-data row or
     * real data.
     */
    public static final int STATUS_REQUEST_DATA = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;
    /**
     * These start at 2 because onCreateViewHolder uses 0 and 1 for group header and child rows.
     */
    protected static final int VIEW_TYPE_ITEM_HEADER = 2;
    protected static final int VIEW_TYPE_ITEM_NO_DATA = 3;
    protected static final int VIEW_TYPE_ITEM_LOADING = 4;

    private int currentStatus = STATUS_REQUEST_DATA;
    /**
     * Adapter position of the expanded row, or -1 when none; read to collapse it when another row
     * opens.
     */
    private int preExpandedIndex = -1;

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int id = 0;
        switch (viewType) {
            case 0: // group
                id = R.layout.item_bs_point_group_header;
                break;
            case 1: // child
                id = R.layout.item_bs_point;
                break;
            case VIEW_TYPE_ITEM_HEADER:
                id = R.layout.item_bs_point_header;
                break;
            case VIEW_TYPE_ITEM_NO_DATA:
                id = R.layout.layout_simple_empty_view;
                break;
            case VIEW_TYPE_ITEM_LOADING:
                id = R.layout.layout_loading;
                break;
        }
        View view;
        // A view type outside the switch leaves id at 0, and a plain empty View still gives the
        // holder something to wrap.
        if (id == 0) {
            view = new View(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        int viewType = getItemViewType(i);
        if (viewType == 0) {
            // Position i uses indexMap entry i - 1 because row 0 is the title; group rows show
            // that group's date and instrument count.
            int groupIndex = indexMap.get(i - 1).groupIndex;
            baseViewHolder.setText(R.id.tv_date, dataList.get(groupIndex).parent.tradingDate);
            baseViewHolder.setText(R.id.tv_num, String.valueOf(dataList.get(groupIndex).parent.instrumentNumber));
        } else if (viewType == 1) {
            BSPointData data = getBean(i);
            baseViewHolder.setText(R.id.tv_name, data.instrumentName);
            baseViewHolder.setText(R.id.tv_tag, data.marketID.toUpperCase());
            baseViewHolder.setText(R.id.tv_code, data.instrumentID);
            DataHelper.setNum(baseViewHolder.getView(R.id.tv_price_select),data.satisfiedPrice);
            DataHelper.setNum(baseViewHolder.getView(R.id.tv_price), data.lastPrice);
            // Scaled by 100 so setRateWithSymbol shows it as a percentage.
            double upDownPrice = data.getUpDownPrice();
            if (!Double.isNaN(upDownPrice)) {
                upDownPrice = upDownPrice * 100;
            }
            DataHelper.setRateWithSymbol(baseViewHolder.getView(R.id.tv_updown), upDownPrice, 0, true);
            // The divider is hidden on the first child of a group, i.e. when the row above is a
            // group header.
            baseViewHolder.getView(R.id.view_line).setVisibility(getItemViewType(i - 1) == 0 ? View.GONE : View.VISIBLE);

            MiniGoldBsChart miniGoldBsChart = baseViewHolder.getView(R.id.view_chart);
            ImageView ivArrow = baseViewHolder.getView(R.id.iv_arrow2);
            // An expanded row rotates the arrow and starts the chart for its instrument on every
            // bind; a collapsed row hides the chart.
            if (data.isExpanded) {
                ivArrow.setRotation(180);
                miniGoldBsChart.setVisibility(View.VISIBLE);
                miniGoldBsChart.start(data.marketID, data.instrumentID);
            } else {
                ivArrow.setRotation(0);
                miniGoldBsChart.setVisibility(View.GONE);
            }
            View viewClickArea = baseViewHolder.getView(R.id.constraint);
            // The position is stored as the tag so the shared onClick can find this row's bean.
            viewClickArea.setTag(i);
            viewClickArea.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the title, and position 1 is a loading or no-data row under
        // REQUEST_DATA or FAIL; otherwise the inherited type for position - 1 is used, e.g.
        // position 3 asks for index 2.
        if (position == 0) {
            return VIEW_TYPE_ITEM_HEADER;
        } else if (position == 1) {
            if (currentStatus == STATUS_REQUEST_DATA) {
                return VIEW_TYPE_ITEM_LOADING;
            } else if (currentStatus == STATUS_FAIL) {
                return VIEW_TYPE_ITEM_NO_DATA;
            }
        }
        return super.getItemViewType(position - 1);
    }

    @Override
    public int getItemCount() {
        // Before success there are exactly two rows, title plus status row; after it, the
        // inherited count plus the title.
        return currentStatus == STATUS_SUCCESS ? super.getItemCount() + 1 : 2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter hook here is paired with the exit hook at the end of the method, which runs on
        // every normal return.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // Only views tagged with an Integer position react.
        if (tag instanceof Integer) {
            int index = (int) tag;
            BSPointData data = getBean(index);
            if (v.getId() == R.id.constraint) {
                // Tapping the open row closes it; tapping another one first collapses and redraws
                // the old row, e.g. with row 3 open, tapping row 5 closes 3, opens 5 and stores 5.
                if (data.isExpanded) {
                    data.isExpanded = false;
                    preExpandedIndex = -1;
                } else {
                    // The bounds check skips the collapse when the stored position lies beyond the
                    // current row count.
                    if (preExpandedIndex > -1 && preExpandedIndex < getItemCount()) {
                        BSPointData preBean = getBean(preExpandedIndex);
                        preBean.isExpanded = false;
                        notifyItemChanged(preExpandedIndex);
                    }
                    data.isExpanded = true;
                    preExpandedIndex = index;
                }
                notifyItemChanged(index);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps an adapter position to its child bean through indexMap entry position - 1; callers pass
     * only child-row positions.
     */
    private BSPointData getBean(int position) {
        //下标0是标题栏
        int groupIndex = indexMap.get(position - 1).groupIndex;
        int childIndex = indexMap.get(position - 1).childIndex;
        return dataList.get(groupIndex).childList.get(childIndex);
    }

    /**
     * The status changes both the row count and the type of position 1, so every row is redrawn.
     */
    public void updateStatus(int status) {
        this.currentStatus = status;
        notifyDataSetChanged();
    }
}
