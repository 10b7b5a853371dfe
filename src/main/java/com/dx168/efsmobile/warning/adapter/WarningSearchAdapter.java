/*
 * Lists security search results as rows that show a name and a code. It passes the tapped result
 * to an OnItemClickListener. refreshData and clearData replace the list contents. onBindViewHolder
 * stores each result in its row's view tag, and the click listener, attached once per row in
 * onCreateViewHolder, reads that tag.
 */
package com.dx168.efsmobile.warning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.trade.SearchResult;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

public class WarningSearchAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener{
        void onItemClick(SearchResult searchResult);
    }
    /**
     * Created in the constructor and only ever cleared or filled in place, so bound rows always
     * read from the same list.
     */
    private List<SearchResult> dataList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public WarningSearchAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not affect the rows.
     */
    public void refreshData(List<SearchResult> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_warninig_search_result, parent, false);
        SearchViewHolder holder = new SearchViewHolder(view);
        // Attached once per created row; the listener is checked at click time, so it may be set
        // after the rows are created.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Reads the result from the tag set in onBindViewHolder, so a reused row reports
                // the result it shows now.
                SearchResult searchResult = (SearchResult) view.getTag();
                itemClickListener.onItemClick(searchResult);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResult searchResult = dataList.get(position);
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        viewHolder.productNameTv.setText(searchResult.securityName);
        viewHolder.idTv.setText(searchResult.securityCode);
        holder.itemView.setTag(searchResult);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, although the constructor always creates one.
        if (dataList == null) return 0;
        return dataList.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_productName)
        TextView productNameTv;
        @BindView(R.id.tv_id)
        TextView idTv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
