/*
 * Lists news for one contract and pages further results when its NestedScrollView is scrolled to
 * the bottom. parseArgument builds the adapter and a QuoteXwggPresenter from the contract's market
 * and code, then attaches the scroll listener that calls onLoadMore from the refresh base class.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.base.AbsRefreshFrag;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;
import com.dx168.efsmobile.stock.presenter.QuoteXwggPresenter;

public class QuoteNewsFrag extends AbsRefreshFrag<NewsCustomBean> {
    private NestedScrollView nestedScrollView;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_news;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        super.stepAllViews(rootView, savedInstanceState);
         // Must be assigned before parseArgument, which attaches the scroll listener to it.
         nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        if (isLandscape()) return;
        String marketKey = bundle.getString("CONTRACT_MARKET");
        String symbolKey = bundle.getString("CONTRACT_CODE");
        // Without both market and code, no adapter or presenter is created and no listener is
        // attached.
        if (TextUtils.isEmpty(marketKey)) {
            return;
        }

        if (TextUtils.isEmpty(symbolKey)) {
            return;
        }

        messageType = MessageType.TYPE_NEWS;
        mAdapter = new QuoteInfoRecyclerAdp<>(mContext, messageType);
        // ps is the upper-cased market and symbol is the market joined to the code: market "sh"
        // with code "600000" gives ps "SH" and symbol "sh600000".
        String ps = marketKey.toUpperCase();
        String symbol = marketKey+symbolKey;
        presenter = new QuoteXwggPresenter(this, messageType, PostParamBuilder.buildQuoteNewsRequestBody(ps, symbol));
        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // AvoidTooFastUtil throttles repeat triggers, and stopping the non-touch scroll
                // ends the fling so it does not keep landing here.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (AvoidTooFastUtil.isTooFast()) return;
                    onLoadMore();
                    v.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        });
    }

}
