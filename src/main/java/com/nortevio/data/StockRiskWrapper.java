/*
 * Groups product risk details, per-stock risk items and high-versus-low risk ratios; both nested
 * types carry ishigh as an int rather than a boolean.
 */
package com.nortevio.data;

import com.nortevio.data.quote.RiskDetail;

import java.util.ArrayList;
import java.util.List;

public class StockRiskWrapper {
    public List<RiskDetail> RiskDetailList; //产品详情
    public ArrayList<StockRiskItem> stockRiskItems; //风险详情列表
    public ArrayList<StockRiskRatio> stockRiskRatios; //高风险低风险占比

    /**
     * One risk entry for a stock: a classification id and name, the ishigh flag and a risk type.
     */
    public static class StockRiskItem {
        public String stockcode;
        public int classify;
        public String classifyname;
        public int ishigh;
        public int risktype;
    }

    /**
     * One share of the risk split, given as a float percent and an int count.
     */
    public static class StockRiskRatio {
        public float percent;
        public int count;
        public int ishigh;

    }
}
