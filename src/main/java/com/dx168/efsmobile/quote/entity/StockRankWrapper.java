/*
 * Pairs a ranking type with its list of stock rank entries as a plain holder; the getters return
 * the stored references, and both fields stay null until set.
 */
package com.dx168.efsmobile.quote.entity;

import com.nortevio.data.javabean.StockRankBean;
import com.dx168.efsmobile.quote.enums.HSRankType;

import java.util.List;

public class StockRankWrapper {

    private HSRankType rankType;
    private List<StockRankBean> rankBeanList;

    public HSRankType getRankType() {
        return rankType;
    }

    public void setRankType(HSRankType rankType) {
        this.rankType = rankType;
    }

    public List<StockRankBean> getRankBeanList() {
        return rankBeanList;
    }

    public void setRankBeanList(List<StockRankBean> rankBeanList) {
        this.rankBeanList = rankBeanList;
    }
}
