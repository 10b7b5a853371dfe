/*
 * Shows a stock's dividend-distribution list, which arrives ready-made in the fragment arguments,
 * under a custom action-bar header. stepAllViews binds the scroll container. parseArgument then
 * depends on that binding: it builds the header through initToolbar, fills the title, name and
 * market-prefixed code, and hands the parceled list to a QuoteInfoRecyclerAdp keyed by
 * TYPE_F10_DIVIDEND_DISTRIBUTION. Reaching the exact bottom of the NestedScrollView calls the
 * inherited onLoadMore, throttled by AvoidTooFastUtil.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.nortevio.base.base.AbsRefreshFrag;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.gp.QuoteF10Fhsp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;

import java.util.ArrayList;

/**
 * 权息
 */
public class QuoteF10DividendDistributionFrag extends AbsRefreshFrag<QuoteF10Fhsp>{
    /**
     * These header views live in the inflated toolbar layout, so initToolbar assigns them rather
     * than stepAllViews; they stay null when there is no activity or support action bar.
     */
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvContractName;
    private AppCompatTextView tvContractCode;
    /**
     * parseArgument dereferences this without a null check, so stepAllViews must have bound it
     * first.
     */
    private NestedScrollView nestedScrollView;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);

        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // Must come before the setText calls below, because this call is what assigns tvTitle,
        // tvContractName and tvContractCode.
        initToolbar();

        String contractMarket = bundle.getString("CONTRACT_MARKET");
        String contractCode = bundle.getString("CONTRACT_CODE");
        String contractName = bundle.getString("CONTRACT_NAME");
        ArrayList<QuoteF10Fhsp> fhsps = bundle.getParcelableArrayList("CONTRACT_LIST");

        // The cast selects NestedScrollView's listener overload; without it the five-argument
        // lambda is ambiguous with View's own setOnScrollChangeListener.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 滑到底部时加载更多
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Fires only when scrollY equals content height minus viewport height; for
                // example, a 2000px child in an 800px viewport triggers at scrollY 1200. Repeats
                // are dropped while isTooFast() returns true.
                if (AvoidTooFastUtil.isTooFast()) return;
                onLoadMore();
                // Stops a fling that is still running, so it does not keep driving the scroll
                // after the load was triggered.
                v.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        });

        DataHelper.setText(tvTitle, bundle.getString("VC_NAME"));
        DataHelper.setText(tvContractName, contractName);
        // The market is upper-cased and prefixed, so "sh" and "600000" give "SH600000"; an empty
        // or null market leaves just the code.
        DataHelper.setText(tvContractCode, (TextUtils.isEmpty(contractMarket) ? "" : contractMarket.toUpperCase()) + contractCode);

        // Assigned before the adapter is built, because the adapter receives it in its
        // constructor.
        messageType = MessageType.TYPE_F10_DIVIDEND_DISTRIBUTION;
        mAdapter = new QuoteInfoRecyclerAdp<>(mContext, messageType);
        mAdapter.setItems(fhsps, true);

        // The list is already in hand, so content is shown at once whenever the progress widget
        // exists.
        if (progressWidget != null) {
            progressWidget.showContent();
        }
    }

    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;

        // The default up arrow is turned off because the inflated layout brings its own back
        // button, which is wired below to finishActivity.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated without a parent; the MATCH_PARENT, centered params passed to setCustomView
        // give it its size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_f10, null);
        tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
        tvContractName = (AppCompatTextView) view.findViewById(R.id.tv_contract_name);
        tvContractCode = (AppCompatTextView) view.findViewById(R.id.tv_contract_code);

        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        actionBar.setCustomView(view, params);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_f10_dividend_distribution;
    }
}
