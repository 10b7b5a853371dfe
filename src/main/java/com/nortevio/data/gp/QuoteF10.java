/*
 * Aggregates one stock's F10 data: company info, shareholder and share-capital figures, a dividend
 * list, and executive and key-indicator lists. The nested KeyIndicate keeps every figure as a
 * String, so numeric use needs parsing first, while Ywgc keeps ProdPct and ProdAmount as doubles.
 */
package com.nortevio.data.gp;

import com.nortevio.data.quote.ExecutiveInfo;

import java.util.List;

public class QuoteF10 {

    public QuoteF10CompanyInfo quoteF10CompanyInfo;
    public QuoteF10StockerStock quoteF10StockerStock;
    public List<QuoteF10Fhsp> quoteF10Fhsps;
    public List<ExecutiveInfo> executiveInfo;
    public List<KeyIndicate> keyIndicate;

    public static class QuoteF10CompanyInfo {
        public String CompanyName;
        public String ListDate;
        public String IssuePrice;
        public String OfficeAddr;
        public String Industry;
        /**
         * PrimeOperates holds structured Ywgc rows, kept alongside the plain PrimeOperating text.
         */
        public List<Ywgc> PrimeOperates;
        public String Profile;
        public String PrimeOperating;
    }

    public static class KeyIndicate {
        public String EndDate;
        public String BasicEPS;
        public String NetProfit;
        public String OperatingReenue;
        public String OperatingGrowRate;
        public String ProfitGrowRate;
        public String NAPS;
        public String PB;
        public String PE;
    }

    public static class Ywgc {
        public String PeriodDate;
        public String ProdName;
        public double ProdPct;
        public double ProdAmount;
    }

}
