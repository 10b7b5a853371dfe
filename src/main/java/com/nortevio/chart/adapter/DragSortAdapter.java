/*
 * Backs a reorderable list of index names whose first mUnDragableSize entries stay fixed while the
 * rest can be moved. remove and insert change the caller's list directly and refresh the view.
 * Each row shows the index alias, a config icon and a toggle. The toggle is checked when the name
 * is absent from the persisted "closed" list, and switching it rewrites that list to preferences.
 * Clicks on the config icon go to the listener passed to setCheckableListener.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.PreferencesUtil;

import java.util.List;

/**
 * 类描述：可拖拽列表适配器
 */
public class DragSortAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The same list object passed in, so remove and insert change the caller's list too.
     */
    private final List<String> mItems;
    private final int mUnDragableSize;
    private ConfigClickListener mListener;

    public DragSortAdapter(Context ctx, List<String> items, int unDragableSize) {
        this.mContext = ctx;
        this.mItems = items;
        this.mUnDragableSize = unDragableSize;
    }

    public void remove(int index) {
        mItems.remove(index);
        notifyDataSetChanged();
    }

    public void insert(String item, int index) {
        mItems.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Returns only the names after the fixed prefix: with 5 items and 2 fixed, this gives items 2
     * to 4. A list no longer than the prefix gives an empty array.
     */
    public String[] getDragableList() {
        if (mItems.size() <= mUnDragableSize) {
            return new String[0];
        }
        return mItems.subList(mUnDragableSize, mItems.size()).toArray(new String[0]);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String item = mItems.get(position);
        DragViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drag_sort, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new DragViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DragViewHolder) convertView.getTag();
        }
        // Set again on every bind so a recycled row reports its current position. The listener
        // must be set before any icon is clicked.
        ViewUtils.setOnClickListener(holder.ivConfig, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onConfigClick(getItem(position));
            }
        });
        DataHelper.setText(holder.tvName, IndexFactory.getIndexAlias(item));

        // Read on every bind, so each row reflects the preferences as they are now.
        List<String> list = IndexFactory.getCloseKlineIndex(mContext);
        if (holder.toggleButton != null) {
            // Detached before setChecked so restoring a recycled row's state does not fire the
            // previous row's listener and rewrite preferences.
            holder.toggleButton.setOnCheckedChangeListener(null);
            holder.toggleButton.setChecked(!list.contains(item));
            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Read again at toggle time, so changes other rows made after this row was
                    // bound are kept.
                    List<String> list = IndexFactory.getCloseKlineIndex(mContext);
                    if (isChecked) {
                        list.remove(item);
                    } else if (!list.contains(item)) {
                        list.add(item);
                    }
                    PreferencesUtil.saveStringArray(mContext, "key_close_kline_index_list",
                            list.toArray(new String[0]));
                }
            });
            // INVISIBLE rather than GONE keeps the toggle's space, so rows in NO_CLOSE_ARR stay
            // aligned with the others.
            ViewUtils.setVisibility(holder.toggleButton, !ChartConstants.NO_CLOSE_ARR.contains(item) ? View.VISIBLE : View.INVISIBLE);
        }
        // Names in NO_CONFIG_ARR get the description icon; all others get the edit icon.
        ViewUtils.setImageResource(holder.ivConfig, ChartConstants.NO_CONFIG_ARR.contains(item) ? R.drawable.ic_kline_des : R.drawable.ic_kline_edit);
        return convertView;
    }

    /**
     * Caches the row's views in the row tag so recycled rows skip the findViewById lookups.
     */
    static class DragViewHolder {
        private AppCompatTextView tvName;
        private AppCompatImageView ivConfig;
        private ToggleButton toggleButton;

        DragViewHolder(View view) {
            tvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
            ivConfig = (AppCompatImageView) view.findViewById(R.id.iv_config);
            toggleButton = (ToggleButton) view.findViewById(R.id.toggleButton);
        }
    }

    public interface ConfigClickListener {
        void onConfigClick(String name);
    }

    /**
     * Stores the listener that receives config icon clicks.
     */
    public void setCheckableListener(ConfigClickListener listener) {
        this.mListener = listener;
    }
}
