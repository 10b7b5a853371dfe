/*
 * Hooks that SimpleQuoteView calls on each extension element, mirroring its own lifecycle: init,
 * feeding an instrument, quote updates, resets to the default state, start, stop and release.
 */
package com.dx168.efsmobile.widgets.quote;

import android.view.View;

import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * 行情元素扩展接口
 */

public interface SqvCustomizeElement {

    void init(View view);

    void release(String stockName, String marketType, String stockCode);

    /**
     * 刷新默认视图
     */
    void refreshDefaultStatus();

    void feedData(String stockName, String marketType, String stockCode);
    
    /**
     * 更新行情
     */
    void onQuoteUpdate(QuoteWrap quoteWrap);

    void stop();

    void start();

}
