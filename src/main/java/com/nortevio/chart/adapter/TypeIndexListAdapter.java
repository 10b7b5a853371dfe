/*
 * Shows a list of line-type choices, each row a text view labelled with its entry's line-type text
 * and coloured as selected when that text matches the name given to setSelect. The list is copied
 * once at construction. setSelect only stores the name, so the caller must refresh the list (for
 * example with notifyDataSetChanged) for the colours to change.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 周期选择
 * <p>
 */
public class TypeIndexListAdapter extends BaseAdapter {
    private final List<KeyLineValueCombine> datas;
    private final LayoutInflater inflater;
    private String typeName;

    public TypeIndexListAdapter(Context context, List<KeyLineValueCombine> dataList) {
        // Shallow copy: later changes to the caller's list are not seen here. The argument must be
        // an ArrayList, and a null list fails here before the context check.
        this.datas = (ArrayList<KeyLineValueCombine>) ((ArrayList) dataList).clone();
        if (context == null) throw new RuntimeException("context can not be empty!!");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; a recycled row gets both its
            // colour and its text reset below.
            convertView = inflater.inflate(R.layout.item_type_index_list, parent, false);
        }
        AppCompatTextView tvName = (AppCompatTextView) convertView.findViewById(R.id.tv_id);
        KeyLineValueCombine combine = datas.get(position);
        String lineTypeShow = combine.getValue().getLineTypeShow();
        // the shown type may carry a trailing "钟" that the selected name lacks
        DataHelper.setTextColorResId(tvName,
                TextUtils.equals(lineTypeShow, typeName) || TextUtils.equals(lineTypeShow, typeName + "钟")
                        ? R.color.color_type_index_list_select
                        : R.color.color_type_index_list_unselect);

        DataHelper.setText(tvName, lineTypeShow);
        return convertView;
    }

    public void setSelect(String typeName) {
        this.typeName = typeName;
    }
}
