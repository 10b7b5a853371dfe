/*
 * Shows one configured warning as a read-only row with its description and stored value, choosing
 * the value text the same way as the editable row. If the item has a value hint, value is parsed
 * as a number, formatted to decimalNum places and followed by valueSurfix. Otherwise, if it has
 * optional values, the raw value is followed by optionalSurfix. Any other item gets an empty
 * status.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.warning.WarningItem;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;

public class MyWarningStatusView extends RelativeLayout {
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    public MyWarningStatusView(Context context, WarningItem warningItem, String value, int decimalNum) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_my_warning_status_child, this, true);
        ButterKnife.bind(this);
        tvIntroduce.setText(warningItem.introduce);
        String warnValue = "";
        if (!TextUtils.isEmpty(warningItem.valueHint)) {
            warnValue = BigDecimalUtil.format(Double.parseDouble(value), decimalNum)
                    + warningItem.valueSurfix;
        } else if (warningItem.optionalValues != null) {
            warnValue = value + warningItem.optionalSurfix;
        }
        tvStatus.setText(warnValue);
    }
}
