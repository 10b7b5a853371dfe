/*
 * Shows a risk report as a flat RecyclerView list built from RiskData items: header, root, branch,
 * leaf and statement rows, told apart by itemType 0 to 4. refreshData keeps the caller's list, and
 * refreshRiskDataList flattens it into riskDataList, which every adapter callback reads. Tapping a
 * branch row toggles that one branch in place through handleBranch. The header's fold-all control
 * flips branchesUnfolded and rebuilds the whole list through handleAllBranches. Clicks on the pie
 * chart's help control go to an optional OnChildClickListener.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.quote.RiskData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widgets.RiskWarnPieChart;

import java.util.ArrayList;
import java.util.List;

public class RiskAdapter extends RecyclerView.Adapter {
    /**
     * Caller's list as given, with leaves reached only through their branches; it is the source
     * for every full rebuild.
     */
    private List<RiskData> originalRiskDataList = new ArrayList<>();

    /**
     * Visible rows: the original items with each unfolded branch's leaves spliced in after it;
     * every position RecyclerView passes in indexes this list.
     */
    private List<RiskData> riskDataList = new ArrayList<>();

    /**
     * State of the header's fold-all toggle; it is separate from each branch's own isUnfolded
     * flag, so tapping single branches does not change it.
     */
    private boolean branchesUnfolded = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, which is the item's itemType: 0 header, 1 root,
        // 2 branch, 3 leaf, 4 statement.
        switch (viewType){
            case 0:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_risk_header,parent,false);
                final RecyclerView.ViewHolder finalHolder = new RiskHeaderHolder(view);
                ((RiskHeaderHolder)finalHolder).riskWarnPieChart.setOnHelpClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onChildClickListener != null) {
                            // The position is read when the view is clicked, not when the holder
                            // was made, so it reflects the header's current row.
                            onChildClickListener.onViewClicked(view, finalHolder.getAdapterPosition());
                        }
                    }
                });
                return finalHolder;
            }
            case 1:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_risk_root,parent,false);
                return new RiskRootHolder(view);
            }
            case 2:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_risk_branch,parent,false);
                return new RiskBranchHolder(view);
            }
            case 3:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_risk_leaf,parent,false);
                return new RiskLeafHolder(view);
            }
            case 4:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_risk_statement, parent, false);
                return new RiskStatementHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Each row is cast to the RiskData subtype that matches its itemType, so an item whose
        // itemType disagrees with its class throws ClassCastException.
        final RiskData data = riskDataList.get(position);
        if (data.itemType == 1){
            ((RiskRootHolder)holder).name.setText(((RiskData.RiskRoot)data).name);
        }else if (data.itemType == 2){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current position is used because inserting or removing leaves
                    // above this branch moves it after binding.
                    handleBranch(holder.getAdapterPosition());
                }
            });
            RiskBranchHolder branchHolder = (RiskBranchHolder) holder;
            branchHolder.name.setText(((RiskData.RiskBranch)data).name);
            branchHolder.levelIcon.setImageResource(((RiskData.RiskBranch) data).riskLevel.getResId());
            branchHolder.description.setText(((RiskData.RiskBranch) data).description);
            // An unfolded branch hides its description and divider with INVISIBLE, which keeps
            // their space, and turns the arrow 180 degrees.
            branchHolder.description.setVisibility(((RiskData.RiskBranch) data).isUnfolded ? View.INVISIBLE : View.VISIBLE);
            branchHolder.arrow.setRotation(((RiskData.RiskBranch) data).isUnfolded ? 180 : 0);
            branchHolder.divider.setVisibility(((RiskData.RiskBranch) data).isUnfolded ? View.INVISIBLE : View.VISIBLE);
        }else if (data.itemType == 3){
            ((RiskLeafHolder)holder).content.setText(((RiskData.RiskLeaf)data).content);
        }else if(data.itemType == 0){
            RiskHeaderHolder headerHolder = (RiskHeaderHolder) holder;
            headerHolder.handleAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the shared fold-all state, updates this header's label and arrow
                    // directly, then rebuilds the list with every branch set to match.
                    branchesUnfolded = !branchesUnfolded;
                    ((RiskHeaderHolder)holder).handleAll.setText(branchesUnfolded ? R.string.risk_fold_all : R.string.risk_unfold_all);
                    ((RiskHeaderHolder)holder).handleArrow.setRotation(branchesUnfolded ? 180 : 0);
                    handleAllBranches(branchesUnfolded);
                }
            });
            RiskData.RiskHeader header = (RiskData.RiskHeader) data;
            // The chart is hidden only when both ratios and items are null; if either one is
            // present, both are passed on, and one of them may be null.
            if (header.stockRiskItems == null && header.stockRiskRatios == null){
                headerHolder.riskWarnPieChart.setVisibility(View.GONE);
            }else {
                headerHolder.riskWarnPieChart.setData(header.stockRiskRatios, header.stockRiskItems);
                headerHolder.riskWarnPieChart.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return riskDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The itemType doubles as the view type, so it has to be one of the five values
        // onCreateViewHolder handles.
        return riskDataList.get(position).itemType;
    }

    public void refreshData(List<RiskData> riskDataList){
        // A null or empty list is ignored, so the rows already shown stay on screen.
        if (riskDataList == null || riskDataList.isEmpty()){
            return;
        }
        // The list itself is kept, not copied, so later folding writes isUnfolded into the
        // caller's RiskBranch objects.
        originalRiskDataList = riskDataList;
        refreshRiskDataList();
    }

    // Flattens the original list, inserting the leaves of every unfolded branch after it
    private void refreshRiskDataList(){
        riskDataList.clear();
        // For the original list [header, branch A unfolded with leaves a1 and a2, branch B
        // folded], this yields [header, A, a1, a2, B].
        for (RiskData data : originalRiskDataList) {
            riskDataList.add(data);
            if (data.itemType == 2
                    && ((RiskData.RiskBranch)data).isUnfolded){
                riskDataList.addAll(((RiskData.RiskBranch)data).riskLeaves);
            }
        }
        // A full refresh is used because rows may have been added or dropped anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * Sets every top-level branch to the same fold state, then rebuilds from the original list, so
     * leaves already showing are dropped and added again.
     */
    public void handleAllBranches(boolean toUnfold){
        for (RiskData data : originalRiskDataList) {
            if (data.itemType == 2) {
                ((RiskData.RiskBranch) data).isUnfolded = toUnfold;
            }
        }
        refreshRiskDataList();
    }

    public void handleBranch(int position){
        // The row at position has to be a branch; callers pass the position of a tapped branch
        // row.
        RiskData.RiskBranch branch = (RiskData.RiskBranch) riskDataList.get(position);
        boolean isUnfolded = branch.isUnfolded;
        branch.isUnfolded = !isUnfolded;
        // The branch row is redrawn first so its arrow, description and divider follow the new
        // flag.
        notifyItemChanged(position);
        // Example: unfolding a branch at position 3 that has two leaves inserts them at 4 and 5
        // and reports the range (4, 2); folding it removes those two leaves and reports the same
        // range.
        if (isUnfolded){
            riskDataList.removeAll(branch.riskLeaves);
            notifyItemRangeRemoved(position + 1, branch.riskLeaves.size());
        }else {
            riskDataList.addAll(position + 1,branch.riskLeaves);
            notifyItemRangeInserted(position + 1, branch.riskLeaves.size());
        }
    }

    public List<RiskData> getData(){
        // Returns the live visible list rather than a copy, so a caller's changes alter what the
        // adapter shows.
        return riskDataList;
    }

    class RiskHeaderHolder extends RecyclerView.ViewHolder{
        TextView handleAll;
        ImageView handleArrow;
        private final RiskWarnPieChart riskWarnPieChart;

        public RiskHeaderHolder(View itemView) {
            super(itemView);
            handleAll = (TextView) itemView.findViewById(R.id.risk_handle_all);
            handleArrow = (ImageView) itemView.findViewById(R.id.risk_handle_arrow);
            riskWarnPieChart = (RiskWarnPieChart) itemView.findViewById(R.id.risk_pie_chart);
        }
    }

    class RiskRootHolder extends RecyclerView.ViewHolder{
        TextView name;
        public RiskRootHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.risk_root_name);
        }
    }

    class RiskBranchHolder extends RecyclerView.ViewHolder{
        TextView name;
        ImageView levelIcon;
        ImageView arrow;
        TextView  description;
        View      divider;
        public RiskBranchHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.risk_branch_name);
            levelIcon = (ImageView) itemView.findViewById(R.id.risk_branch_level);
            arrow = (ImageView) itemView.findViewById(R.id.risk_branch_arrow);
            description = (TextView) itemView.findViewById(R.id.risk_branch_description);
            divider = itemView.findViewById(R.id.risk_branch_divider);
        }
    }

    class RiskLeafHolder extends RecyclerView.ViewHolder{
        TextView content;

        public RiskLeafHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.risk_leaf_content);
        }
    }

    /**
     * Statement row; onBindViewHolder sets nothing on it, so it shows whatever its layout holds.
     */
    class RiskStatementHolder extends RecyclerView.ViewHolder{
        TextView statement;

        public RiskStatementHolder(View itemView) {
            super(itemView);
            statement = (TextView) itemView.findViewById(R.id.risk_statement);
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener){
        this.onChildClickListener = listener;
    }

    /**
     * Optional; while it is null, clicks on the pie chart's help control do nothing.
     */
    private OnChildClickListener onChildClickListener;

    public interface OnChildClickListener{
        /**
         * parentPosition is the adapter position of the header row that holds the clicked view.
         */
        public void onViewClicked(View view, int parentPosition);
    }
}
