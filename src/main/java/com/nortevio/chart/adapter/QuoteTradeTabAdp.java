/*
 * Builds a two-page pager for one contract: a trade-detail fragment and a trade-statistics
 * fragment. Both fragments get the same market and contract code, stored under the keys
 * CONTRACT_MARKET and CONTRACT_CODE. Titles and fragments are filled in matching order, so index 0
 * is the detail page and index 1 the statistics page.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.fragment.QuoteTradeDetailFrag;
import com.nortevio.chart.fragment.QuoteTradeStatisticsFrag;
import com.google.common.collect.Lists;

public class QuoteTradeTabAdp extends AbsStatePagerAdp {

    public QuoteTradeTabAdp(FragmentManager fm, Context context, String market, String contractCode) {
        super(fm, context);
        // The order must match the fragments list below, or tabs get the wrong labels.
        titles = new String[]{"成交明细", "成交统计"};

        QuoteTradeDetailFrag tradeDetailFrag = new QuoteTradeDetailFrag();
        tradeDetailFrag.setArguments(NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode));
        QuoteTradeStatisticsFrag tradeStatisticsFrag = new QuoteTradeStatisticsFrag();
        tradeStatisticsFrag.setArguments(NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode));
        // Each fragment is created once here with its arguments, and the pager only serves these
        // two instances.
        fragments = Lists.newArrayList(new Fragment[]{tradeDetailFrag, tradeStatisticsFrag});
    }
}
