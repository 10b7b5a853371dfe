/*
 * Shows stock risk items grouped by classification as a two-level list. Each outer row takes one
 * list of items, shows the first item's classifyname as its header, and holds an inner
 * RecyclerView. That inner list is laid out two per line by a FlowLayoutManager and spaced by one
 * shared decoration. Inner item heights are made equal to the header TextView's natural height,
 * measured once when the outer holder is created. Each inner item's colours depend on whether it
 * is marked high risk.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.StockRiskWrapper;
import com.nortevio.data.quote.RiskData;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.manager.FlowLayoutManager;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.ArrayList;

public class RiskItemAdapter extends BaseRecyclerViewAdapter<ArrayList<StockRiskWrapper.StockRiskItem>> {

    public static final int MAX_COUNT_PER_LINE = 2;

    private final Context mContext;
    private final int dp10;
    private final int dp8;

    public RiskItemAdapter(Context context) {
        super(R.layout.item_outer_risk_sort);
        mContext = context;

        dp10 = DensityUtil.convertDpToPx(mContext, 10);
        dp8 = DensityUtil.convertDpToPx(mContext, 8);
    }

    /**
     * This one decoration object is added to every inner RecyclerView. For positions 0 to 3: 0
     * gets right dp10, 1 gets nothing, 2 gets right dp10 and top dp8, and 3 gets top dp8.
     * Left-column items thus get a gap before their neighbour, and every row after the first gets
     * a top gap.
     */
    RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition % MAX_COUNT_PER_LINE == 0) {
                outRect.right = dp10;
            }
            if (childAdapterPosition > (MAX_COUNT_PER_LINE - 1)) {
                outRect.top = dp8;
            }
        }
    };

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        RecyclerView rl_inner_recycler = viewHolder.getView(R.id.rl_inner_recycler);

        // RecyclerView配置
        rl_inner_recycler.addItemDecoration(decor);
        FlowLayoutManager manager = new FlowLayoutManager();
        rl_inner_recycler.setLayoutManager(manager);
        // The condition is true for item counts 2, 4, 6 and so on, and false for 0, 1, 3, which
        // gives the two-items-per-line rhythm.
        manager.setNewLineCondition(itemCount -> itemCount/MAX_COUNT_PER_LINE >= 1 && itemCount % MAX_COUNT_PER_LINE == 0);

        // 求出holder里的子控件的高度，为子条目设置等高
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        // Measuring with 0,0 uses unspecified mode in both directions, so the result is the view's
        // natural height. This happens before any data is bound, so the height comes from the
        // layout's text settings and not from a classification name.
        tv_name.measure(0,0);
        int measuredHeight = tv_name.getMeasuredHeight();

        // Each outer holder creates its inner adapter exactly once; convert later only swaps its
        // data.
        rl_inner_recycler.setAdapter(new InnerAdapter(measuredHeight));

        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayList<StockRiskWrapper.StockRiskItem> item) {
        // The header text comes from the first item, so the list must not be empty, because get(0)
        // on an empty ArrayList throws.
        helper.setText(R.id.tv_name, item.get(0).classifyname);

        RecyclerView rl_inner_recycler = helper.getView(R.id.rl_inner_recycler);
        ((InnerAdapter) rl_inner_recycler.getAdapter()).setDatas(item);
    }

    static class InnerAdapter extends BaseRecyclerViewAdapter<StockRiskWrapper.StockRiskItem> {

        /**
         * This is the header height measured by the outer holder, applied to every inner item so
         * that rows line up.
         */
        private final int measuredHeight;
        private final int highRiskColor = Color.parseColor("#F0082C");
        private final int lowRiskColor = Color.parseColor("#FF7400");

        public InnerAdapter(int measureHeight) {
            super(R.layout.item_inner_risk_sort);
            this.measuredHeight = measureHeight;
        }

        @Override
        protected void convert(BaseViewHolder helper, StockRiskWrapper.StockRiskItem item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(RiskData.RiskType.getBranchName(item.risktype));

            // 为子条目设置子控件的高度，让子条目等高
            ViewGroup.LayoutParams layoutParams = tv_content.getLayoutParams();
            layoutParams.height = measuredHeight;
            tv_content.setLayoutParams(layoutParams);

            // ishigh == 2 marks a high risk item
            boolean isHighRisk = item.ishigh == 2;
            // Any ishigh value other than 2 falls through to the orange low-risk background and
            // text colour.
            tv_content.setBackgroundResource(isHighRisk ? R.drawable.rect_r2_fcdcdc : R.drawable.rect_r2_fee3cc);
            tv_content.setTextColor(isHighRisk ? highRiskColor : lowRiskColor);
        }
    }
}
