/*
 * Shows index names as list rows, each with the name, an icon for VIP entries and a colour marking
 * the selected one. The constructor checks the list once for any VIP index, and that flag sets how
 * every row lays out its icon and side spacers. The selected name is stored by setSelectIndexName
 * and compared with each row as it is drawn.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;

public class KlineIndexAdapter extends BaseAdapter {

    private final List<String> indexs;
    private final LayoutInflater inflater;
    private String klineIndexName;
    private boolean hasVipIndex;

    public KlineIndexAdapter(Context context, List<String> indexs) {
        this.indexs = indexs;
        // Evaluated once here, so the flag reflects the list contents at construction time.
        this.hasVipIndex = hasVipIndex();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (indexs == null) {
            return 0;
        }
        return indexs.size();
    }

    @Override
    public String getItem(int position) {
        if (indexs == null) {
            return "";
        }
        return indexs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_kline_index, parent, false);
        }
        TextView nameTV = convertView.findViewById(R.id.tv_index_name);
        String indexName = indexs.get(position);
        View iconView = convertView.findViewById(R.id.iv_index);
        boolean showIcon = IndexHelper.isVipIndexAndShowIcon(indexName);
        // If any entry in the list is a VIP index, rows without the icon make it INVISIBLE, which
        // still takes layout space, so their names line up with rows that show it. Otherwise the
        // icon is GONE and the spacers below are shown instead.
        int invisibleType = hasVipIndex ? View.INVISIBLE : View.GONE;
        ViewUtils.setVisibility(iconView, showIcon ? View.VISIBLE : invisibleType);
        ViewUtils.setVisibility(convertView.findViewById(R.id.spaceLeft), hasVipIndex ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(convertView.findViewById(R.id.spaceRight), hasVipIndex ? View.GONE : View.VISIBLE);
        // Compared before the label is shortened below, so the selection must hold the full stored
        // name. TextUtils.equals also treats two nulls as equal.
        boolean isSelected = TextUtils.equals(klineIndexName, indexName);
        DataHelper.setTextColorResId(nameTV, isSelected ? R.color.color_sub_index_list_select : R.color.color_sub_index_list_unselect);
        indexName = "黄金BS点".equals(indexName) ? "BS点" : indexName;
        DataHelper.setText(nameTV, indexName);
        return convertView;
    }

    public String getKlineIndexName() {
        return klineIndexName;
    }

    public void setSelectIndexName(String selectedIndexName) {
        klineIndexName = selectedIndexName;
    }

    public boolean hasVipIndex() {
        if (!ArrayUtils.isEmpty(indexs)) {
            for (String indexName : indexs) {
                if (IndexHelper.isVipIndex(indexName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
