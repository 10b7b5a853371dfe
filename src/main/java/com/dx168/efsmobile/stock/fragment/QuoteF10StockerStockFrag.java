/*
 * Shows a stock's shareholder research from a single parceled QuoteF10StockerStock: one
 * restricted-share unlock record plus the top-ten and top-ten-float holder tables. stepAllViews
 * binds the body views. parseArgument then builds the custom action-bar header through
 * initToolbar, fills the title, name and market-prefixed code, and attaches two
 * QuoteInfoRecyclerAdp instances of type TYPE_F10_TEN_STOCKER. Next it selects one unlock record
 * from Detail by its Sign flag and fills four unlock fields. Finally each table receives its
 * items, with the first entry's EndDate shown as a caption.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.gp.QuoteF10StockerStock;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 股东研究
 */
public class QuoteF10StockerStockFrag extends BaseFragment {

    /**
     * These header views sit in the inflated toolbar layout and are assigned only by initToolbar;
     * they remain null without an activity or support action bar.
     */
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvContractName;
    private AppCompatTextView tvContractCode;
    /**
     * The four unlock fields are written only when a record is selected; otherwise they keep
     * whatever the layout already shows.
     */
    private AppCompatTextView tvUnlimitTime;
    private AppCompatTextView tvUnlimitAmount;
    private AppCompatTextView tvUnlimitPercent;
    private AppCompatTextView tvUnlimitType;

    /**
     * Date captions and lists for the two holder tables, filled only when the parceled entity is
     * present.
     */
    private AppCompatTextView tvTenStockerTime;
    private AppCompatTextView tvTenCircleStockerTime;
    private RecyclerView rvTenStocker;
    private RecyclerView rvTenCircleStocker;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        tvUnlimitTime = (AppCompatTextView) view.findViewById(R.id.tv_unlimit_time);
        tvUnlimitAmount = (AppCompatTextView) view.findViewById(R.id.tv_unlimit_amount);
        tvUnlimitPercent = (AppCompatTextView) view.findViewById(R.id.tv_unlimit_percent);
        tvUnlimitType = (AppCompatTextView) view.findViewById(R.id.tv_unlimit_type);

        tvTenStockerTime = (AppCompatTextView) view.findViewById(R.id.tv_ten_stocker_time);
        tvTenCircleStockerTime = (AppCompatTextView) view.findViewById(R.id.tv_ten_circle_stocker_time);
        rvTenStocker = (RecyclerView) view.findViewById(R.id.rv_ten_stocker);
        rvTenCircleStocker = (RecyclerView) view.findViewById(R.id.rv_ten_circle_stocker);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // Must run before the setText calls below, because it assigns the three header views they
        // write to.
        initToolbar();

        // The title, name and code are read and shown the same way as in the dividend screen, with
        // the market upper-cased and put before the code.
        String contractMarket = bundle.getString("CONTRACT_MARKET");
        String contractCode = bundle.getString("CONTRACT_CODE");
        String contractName = bundle.getString("CONTRACT_NAME");
        // May be null; every use below is guarded, so a missing entity leaves the unlock fields
        // and both lists unfilled.
        QuoteF10StockerStock stocker = bundle.getParcelable("VC_ENTITY");

        DataHelper.setText(tvTitle, bundle.getString("VC_NAME"));
        DataHelper.setText(tvContractName, contractName);
        DataHelper.setText(tvContractCode, (TextUtils.isEmpty(contractMarket) ? "" : contractMarket.toUpperCase()) + contractCode);

        QuoteInfoRecyclerAdp mTenStockerAdp = new QuoteInfoRecyclerAdp<>(mContext, MessageType.TYPE_F10_TEN_STOCKER);
        // Nested scrolling is disabled so the list moves with the enclosing scroll container
        // instead of scrolling on its own.
        rvTenStocker.setNestedScrollingEnabled(false);
        rvTenStocker.setAdapter(mTenStockerAdp);

        // Uses the same message type as the top-ten adapter; the two tables differ only in the
        // items each is given.
        QuoteInfoRecyclerAdp mCircleTenStockerAdp = new QuoteInfoRecyclerAdp<>(mContext, MessageType.TYPE_F10_TEN_STOCKER);
        rvTenCircleStocker.setNestedScrollingEnabled(false);
        rvTenCircleStocker.setAdapter(mCircleTenStockerAdp);

        //解禁: 优先取第一条 "N" 记录, 否则取最后一条 "Y" 记录
        if (stocker != null && !ArrayUtils.isEmpty(stocker.Detail)) {
            // Entries are split by Sign while keeping Detail's order; any value other than "Y" or
            // "N", including null, goes into neither list.
            List<QuoteF10StockerStock.Xsjj> agreeXsjjs = new ArrayList<>();
            List<QuoteF10StockerStock.Xsjj> failureXsjjs = new ArrayList<>();

            for (QuoteF10StockerStock.Xsjj detail : stocker.Detail) {
                if ("Y".equals(detail.Sign)) {
                    agreeXsjjs.add(detail);
                }

                if ("N".equals(detail.Sign)) {
                    failureXsjjs.add(detail);
                }
            }

            QuoteF10StockerStock.Xsjj xsjj = null;
            // For example, Signs Y, N, Y, N select index 1, the first N; Signs Y, Y select index
            // 1, the last Y. With no Y or N at all, xsjj stays null and the fields are left
            // untouched.
            if (!ArrayUtils.isEmpty(failureXsjjs)) {
                xsjj = failureXsjjs.get(0);
            } else if (!ArrayUtils.isEmpty(agreeXsjjs)) {
                xsjj = agreeXsjjs.get(agreeXsjjs.size() - 1);
            }

            if (xsjj != null) {
                //1.解限时间
                DataHelper.setText(tvUnlimitTime, xsjj.FloatDate);
                //2.股数(股)
                DataHelper.setFormatBigNumWithStock(tvUnlimitAmount, xsjj.FloatNum);
                // StagShareRate is scaled by 100 before display, so "0.0523" becomes 5.23. A null
                // or non-numeric value makes Double.parseDouble throw, and the catch writes null
                // text instead.
                try {
                    ///3.占总股本比例
                    DataHelper.setRate(tvUnlimitPercent, Double.parseDouble(xsjj.StagShareRate) * 100.0,
                            0.0, false);
                } catch (Exception e) {
                    DataHelper.setText(tvUnlimitPercent, null);
                }
                //4.股份类型
                DataHelper.setText(tvUnlimitType, xsjj.ShareProperty);
            }
        }
        //十大股东 / 十大流通股东
        if (stocker != null) {
            // The caption uses only the first entry's EndDate, wrapped in parentheses; a list that
            // ArrayUtils.isEmpty reports as empty gives an empty caption.
            DataHelper.setText(tvTenStockerTime, ArrayUtils.isEmpty(stocker.TopTen) ? "" : "(" + stocker.TopTen.get(0).EndDate + ")", -1);
            mTenStockerAdp.setItems(stocker.TopTen, true);
            // Same caption rule as above, applied to the float-holder list and its adapter.
            DataHelper.setText(tvTenCircleStockerTime, ArrayUtils.isEmpty(stocker.FloatTen) ? "" : "(" + stocker.FloatTen.get(0).EndDate + ")", -1);
            mCircleTenStockerAdp.setItems(stocker.FloatTen, true);
        }
    }

    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;

        // The default up arrow is hidden because the custom layout has its own back button, which
        // calls finishActivity.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated with no parent; setCustomView applies the full-size, centered params instead.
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
        return R.layout.frag_quote_f10_stocker_stock;
    }
}
