/*
 * Receives quote snapshots through a listener and forwards each non-null part (static, statistics
 * or dyna) to an overridable update method. Each call goes through the fragment's post, not
 * straight from the listener callback.
 */
package com.nortevio.chart.fragment;

import com.nortevio.base.base.AbsFrag;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * Posts received static, statistics and dyna quote data to the update methods.
 */
public abstract class AbsQuoteFrag extends AbsFrag {

    /**
     * Public so it can be handed to QuoteService.subscribe and unSubscribe, which identify this
     * fragment's subscription by it.
     */
    public IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // Each part is checked and posted on its own, so a wrapper carrying only dyna triggers
            // only updateDyna; posts are queued in the order static, statistics, dyna.
            StaticOuterClass.Static ps = quoteWrap.staticData;
            if (ps != null) {
                AbsQuoteFrag.this.post(() -> AbsQuoteFrag.this.updateStatic(ps));
            }
            StatisticsOuterClass.Statistics tm = quoteWrap.statistics;
            if (tm != null) {
                AbsQuoteFrag.this.post(() -> AbsQuoteFrag.this.updateStatistics(tm));
            }
            DynaOuterClass.Dyna dm = quoteWrap.dyna;
            if (dm != null) {
                AbsQuoteFrag.this.post(() -> AbsQuoteFrag.this.updateDyna(dm));
            }
        }
    };

    /**
     * Empty defaults; subclasses override the parts they use.
     */
    protected void updateStatic(StaticOuterClass.Static ps) {
    }

    protected void updateStatistics(StatisticsOuterClass.Statistics tm) {
    }

    protected void updateDyna(DynaOuterClass.Dyna dm) {
    }
}
