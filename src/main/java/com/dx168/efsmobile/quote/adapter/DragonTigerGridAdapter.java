/*
 * Shows stock rank entries as grid cells, each with the stock name and its change rate, and opens
 * that stock's detail screen when a cell is tapped. Entries arrive through a constructor or
 * refreshData, which swaps in a new list reference and redraws every cell. onCreateViewHolder
 * inflates the same layout at every position. onBindViewHolder fills the cell through setData and
 * attaches the click handler.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.information.DragonTigerHSSZRank;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.DragonTigerStockDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情龙虎榜Adapter
 */
public class DragonTigerGridAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference: the two-argument constructor and refreshData store the caller's list
     * itself, so the caller's later edits to it change what gets bound.
     */
    private List<DragonTigerHSSZRank.StockListBean> dataList;

    private Context context;

    public DragonTigerGridAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public DragonTigerGridAdapter(List<DragonTigerHSSZRank.StockListBean> mList, Context context) {
        this.dataList = mList;
        this.context = context;
    }

    /**
     * Replaces the list instead of merging into it. A null list leaves getItemCount at zero.
     */
    public void refreshData(ArrayList<DragonTigerHSSZRank.StockListBean> newList) {
        this.dataList = newList;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_dragon_tiger_grid_top, parent, false);
        return new TrueViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof TrueViewHolder)) return;
        // Captured final so that the listener set below reads the code and name of the entry bound
        // here.
        final DragonTigerHSSZRank.StockListBean bean = dataList.get(position);
        TrueViewHolder itemHolder = (TrueViewHolder) holder;

        setData(bean, itemHolder);

        // setOnClickListener replaces any earlier listener on a reused view, so a tap opens the
        // entry last bound to it. The extras tagCode and tagName carry the stock code and name to
        // the detail activity.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DragonTigerStockDetailActivity.class);
                intent.putExtra("tagCode",bean.getScode());
                intent.putExtra("tagName",bean.getSname());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(DragonTigerHSSZRank.StockListBean bean, TrueViewHolder itemHolder) {

        itemHolder.tvGroupName.setText(bean.getSname());
        //设置涨跌幅
        DataHelper.setRate(itemHolder.tvPlateRange, bean.getChgradio(), 0.0, true);
    }

    @Override
    public int getItemCount() {
        // Covers a null list passed to the two-argument constructor or to refreshData.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    class TrueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_plate_range)
        TextView tvPlateRange;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public TrueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PlateItemClickListener {
        void plateItemClickListener(int position, DragonTigerHSSZRank.StockListBean bean);
    }

}
