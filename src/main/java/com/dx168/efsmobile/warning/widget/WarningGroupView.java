/*
 * Shows a collapsible group of warning rows under a header that reads "(checked/total)".
 * addChildView builds a WarningChildView for each item and places a divider before every row
 * except the first. It also registers a listener that moves checkedCount up or down as that row's
 * toggle changes. totalCount grows by one per added row, and the header text is refreshed after
 * each change. Clicking the header, or calling performGroupClick, shows or hides the row container
 * and swaps the arrow icon.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.warning.WarningItem;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WarningGroupView extends LinearLayout {
    /**
     * Filled with the checked count first, then the total; for example, 1 of 3 rows on gives
     * "(1/3)".
     */
    public static final String COUNT_FORMAT = "(%d/%d)";

    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_handle)
    ImageView ivHandle;
    @BindView(R.id.ll_child)
    LinearLayout llChild;

    private int totalCount;
    /**
     * Only the child toggle listeners change this, so it counts rows turned on since they were
     * added, starting from zero.
     */
    private int checkedCount;

    public WarningGroupView(Context context, String groupName) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_warning_setting_group, this, true);
        ButterKnife.bind(this);
        initView(context, groupName);
    }

    private void initView(Context context, String groupName) {
        totalCount = 0;
        checkedCount = 0;
        refreshCheckedStatus();
        tvName.setText(groupName);
        llChild.setVisibility(VISIBLE);
        rlGroup.setOnClickListener((View v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The container starts visible, so the first click collapses it and shows the down
            // arrow.
            int visibility = llChild.getVisibility() == VISIBLE ? GONE : VISIBLE;
            llChild.setVisibility(visibility);
            ivHandle.setImageResource(visibility == VISIBLE ?
                    R.drawable.ic_warning_arrow_up : R.drawable.ic_warning_arrow_down);
        });
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    private void refreshCheckedStatus() {
        tvStatus.setText(String.format(COUNT_FORMAT, checkedCount, totalCount));
    }

    public void performGroupClick() {
        rlGroup.performClick();
    }

    public WarningChildView addChildView(WarningItem item, boolean isFirst, int decimalNum, boolean disabled) {
        if (!isFirst) {
            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(getContext().getResources().getColor(R.color.waring_child_divider_color));
            // A half-dp line, indented on the left by the row padding, separates consecutive rows.
            LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) DensityUtil.dp2px(getResources(), 0.5f));
            dividerParams.leftMargin = (int) getResources().getDimension(R.dimen.warning_padding_h);
            llChild.addView(dividerView, dividerParams);
        }
        WarningChildView childView = new WarningChildView(getContext(), item, decimalNum, disabled);
        childView.setCheckedChangedlistener((boolean isChecked) -> {
            checkedCount = isChecked ? checkedCount + 1 : checkedCount - 1;
            refreshCheckedStatus();
        });
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        llChild.addView(childView, childParams);
        totalCount = totalCount + 1;
        refreshCheckedStatus();
        return childView;
    }
}
