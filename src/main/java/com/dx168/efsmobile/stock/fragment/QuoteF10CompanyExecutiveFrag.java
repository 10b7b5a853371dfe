/*
 * Lists company executives in a RecyclerView, using the parcelable list passed as the
 * CONTRACT_LIST argument. It also replaces the host's action bar with a centered custom toolbar
 * whose back icon finishes the activity.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ViewUtils;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;

import java.util.ArrayList;

public class QuoteF10CompanyExecutiveFrag extends BaseFragment{
    private RecyclerView companyExecutives;

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_quote_f10_company_executive;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        companyExecutives = view.findViewById(R.id.rv_company_executives);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        initToolbar();

        // The list is raw-typed, and QuoteInfoRecyclerAdp renders it in its
        // TYPE_F10_COMPANY_EXECUTIVE layout.
        ArrayList items = argument.getParcelableArrayList("CONTRACT_LIST");
        QuoteInfoRecyclerAdp quoteF10ExecutiveRvAdp = new QuoteInfoRecyclerAdp(activity, MessageType.TYPE_F10_COMPANY_EXECUTIVE);
        companyExecutives.setAdapter(quoteF10ExecutiveRvAdp);
        quoteF10ExecutiveRvAdp.setItems(items, true);
    }

    private void initToolbar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        // This returns quietly when the fragment is detached or the activity has no support action
        // bar.
        if (appCompatActivity == null) {
            return;
        }
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // The default up arrow is hidden because the custom view has its own back icon.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The view is inflated without a parent, so its size comes from the full-size, centered
        // params passed to setCustomView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toolbar_f10_company_executive, null);
        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_back), v -> finishActivity());
        actionBar.setCustomView(view, params);
    }
}
