/*
 * Lists publish scopes as rows showing a name, a visibility caption and a check icon, with at most
 * one row marked as selected. refreshData replaces the contents. Taps are passed to an optional
 * OnActionClickListener with the row position. The caller picks which row shows as checked through
 * setSelectedPosition.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.ScopePublishServerType;
import com.dx168.efsmobile.R;

import java.util.ArrayList;

public class ScopePublishAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ScopePublishServerType> dataList;
    /**
     * Index of the checked row; the starting value -1 matches no row, so no row is checked at
     * first.
     */
    private int selectedPosition = -1;

    public ScopePublishAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Items are copied into the adapter's own list; null or empty input leaves the list empty.
     */
    public void refreshData(ArrayList<ScopePublishServerType> items) {
        dataList.clear();
        if (items != null && !items.isEmpty()) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_scope_piblish, parent, false);
        ScopeHolder scopeHolder = new ScopeHolder(view);
        return scopeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof ScopeHolder)) return;
        ScopePublishServerType type = dataList.get(position);
        ScopeHolder scopeHolder = (ScopeHolder) holder;
        scopeHolder.name.setText(type.getAppName());
        // The entry named 全部 gets a fixed caption; every other name gets the App-visible suffix
        // appended to it.
        if ("全部".equals(type.getAppName())){
            scopeHolder.code.setText("所有App可见");
        } else {
            scopeHolder.code.setText(type.getAppName() + "App可见");
        }
        // The position is the one captured at bind time, and the listener field is read at click
        // time, so the listener can be set after binding.
        scopeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onClick(position);
                }
            }
        });
        scopeHolder.check.setImageResource(selectedPosition == position ?
                R.drawable.ic_check_true :
                R.drawable.ic_edit_custom_check_default);
    }

    /**
     * Only stores the index; rows show the new check state once the caller triggers a rebind, for
     * example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    class ScopeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_self_check)
        ImageView check;
        @BindView(R.id.list_item_self_name)
        TextView name;
        @BindView(R.id.list_item_self_symbol)
        FontTextView code;

        public ScopeHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnActionClickListener {
        void onClick(int position);
    }

    private OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.onActionClickListener = listener;
    }
}
