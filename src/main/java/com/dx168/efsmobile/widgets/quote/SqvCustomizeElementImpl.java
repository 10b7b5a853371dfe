/*
 * Does nothing in every hook. A subclass can override only the hooks it needs and leave the rest
 * of the lifecycle as no-ops.
 */
package com.dx168.efsmobile.widgets.quote;

import android.view.View;

import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * 行情元素扩展的默认空实现
 */

public class SqvCustomizeElementImpl implements SqvCustomizeElement {
    @Override
    public void init(View view) {

    }

    @Override
    public void refreshDefaultStatus() {

    }

    @Override
    public void onQuoteUpdate(QuoteWrap quoteWrap) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void release(String stockName, String marketType, String stockCode) {

    }

    @Override
    public void feedData(String stockName, String marketType, String stockCode) {

    }
}
