/*
 * Extends QuoteBean with one typed extra payload; setExtra returns this, so it can be chained
 * right after construction.
 */
package com.dx168.efsmobile.quote.entity;

import com.nortevio.data.javabean.QuoteBean;

public class QuoteExtraBean<T> extends QuoteBean {
    public T extra;

    public QuoteExtraBean() {
    }

    public QuoteExtraBean(String marketId, String code) {
        super(marketId, code);
    }

    public QuoteExtraBean<T> setExtra(T t) {
        this.extra = t;
        return this;
    }
}
