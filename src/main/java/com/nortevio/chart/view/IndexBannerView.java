/*
 * Shows a banner over the chart when the main chart index is one specific index and the user lacks
 * the matching permission, and hides itself otherwise. setOnIndexChanged stores the chart's
 * market, contract, line type and index, checks the permission, then inflates a fresh banner whose
 * taps are forwarded to the IIndexListener. The arrow image inflated with the banner is shared by
 * the index-list click handler and by showArrowDown and hideArrow.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.permission.UserPermissionHelper;

public class IndexBannerView extends RelativeLayout {
    /**
     * Starts as a default listener and setIndexListener ignores null, so callbacks can run without
     * null checks.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;
    private View.OnClickListener clickListener;
    private AppCompatImageView ivMainKlineIndex;
    private final Context context;
    private String mainKlineIndex;
    private String market;
    private String contractCode;
    private String lineType;

    public IndexBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);// 阻止事件传递到下面
    }

    public void setIndexListener(IIndexListener indexListener) {
        if (indexListener != null) {
            this.indexListener = indexListener;
        }
    }

    /**
     * Read only while a banner is inflated, so it must be set before setOnIndexChanged to take
     * effect.
     */
    public void setComplianceDialogListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnIndexChanged(String market, String quoteType, String lineType, String mainIndex) {
        // Any empty argument hides the banner and keeps the earlier stored values.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(quoteType) || TextUtils.isEmpty(lineType) || TextUtils.isEmpty(mainIndex)) {
            setVisibility(GONE);
            return;
        }
        this.market = market;
        this.contractCode = quoteType;
        this.lineType = lineType;
        this.mainKlineIndex = mainIndex;
        // When the user already holds the permission, or the index differs, the view is hidden and
        // the listener is not called.
        if ("黄金BS点".equals(mainIndex) && !UserPermissionHelper.hasPermission(context, "HZFW.hjbs")) {
            initGoldBsBanner();
            indexListener.onSwitchIndexBannerVisibility(R.id.index_hjbs, true);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void initGoldBsBanner() {
        final int index_hjbs = R.id.index_hjbs;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_gold_bs, null);
        ivMainKlineIndex = (AppCompatImageView) view.findViewById(R.id.iv_main_kline_index);
        // The lambda reads lineType and mainKlineIndex when tapped, so it reports the latest
        // values from setOnIndexChanged.
        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_gold_bs_banner), v -> indexListener.onApplyPermission(index_hjbs, lineType, mainKlineIndex));
        ViewUtils.setOnClickListener(view.findViewById(R.id.ll_main_kline_index), v -> {
            indexListener.onShowMainKlineIndexList();
            // The arrow points up while the list is open; showArrowDown turns it back.
            ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_up);
        });
        ViewUtils.setOnClickListener(view.findViewById(R.id.tv_free_activate), v -> indexListener.onApplyPermission(index_hjbs, lineType, mainKlineIndex));
        if (clickListener != null) {
            ViewUtils.setOnClickListener(view.findViewById(R.id.iv_dialog), clickListener);
        }
        // Clearing first means repeated calls replace the banner instead of stacking copies.
        removeAllViews();
        addView(view);
    }

    public void showArrowDown() {
        ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_down);
    }

    public void hideArrow() {
        // Resource id 0 is the Android value for no resource.
        ViewUtils.setImageResource(ivMainKlineIndex, 0);
    }
}
