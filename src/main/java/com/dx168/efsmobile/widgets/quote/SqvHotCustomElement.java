/*
 * A favourites toggle drawn as a text button. It shows an add label with an icon, or a plain
 * followed label. Deletion is blocked, so once an item is added the button only shows that state.
 * Each successful add also sends an analytics click event.
 */
package com.dx168.efsmobile.widgets.quote;

import android.widget.TextView;

import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;

/**
 * 只支持添加和展示“已添加”状态的热门自选
 */

public class SqvHotCustomElement extends SqvAddCustomElement<TextView> {
    @Override
    protected void updateView(TextView customView, boolean alreadyCustom) {
        if (!alreadyCustom) {
            customView.setText("加自选");
            customView.setTextColor(customView.getResources().getColor(R.color.common_brand_theme));
            customView.setBackgroundResource(R.drawable.bg_btn_custom_hot_add);
            // Adds 3dp between the add icon and the label; the followed state removes the icon.
            customView.setCompoundDrawablePadding(DensityUtil.convertDpToPx(customView, 3));
            customView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_hot_add, 0, 0, 0 );
        } else {
            customView.setText("  已关注  ");
            customView.setTextColor(customView.getResources().getColor(R.color.common_text_normal));
            customView.setBackgroundResource(R.drawable.bg_btn_custom_hot_added);
            customView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0 );
        }
    }

    @Override
    protected void onAdd() {
        super.onAdd();
        // Runs after the base class has switched the button to the followed state.
        SensorsAnalyticsData.sensorsCommonClick(context, "zx_hotsearch_add");
    }

    @Override
    protected boolean canDeleteCustom() {
        // Returning false makes the base click handler ignore clicks on items that are already
        // favourites.
        return false;
    }
}
