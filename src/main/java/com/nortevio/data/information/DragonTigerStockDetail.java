/*
 * Holds a stock's day summary (close price, volume, change rate, amount) and a list of rank
 * entries, each of which splits into a buy-side and a sell-side list of department records. The
 * outer object owns the rank list, and each rank entry owns its two department lists. No method
 * computes or checks anything, so every figure stays the string or int it was given. Getters
 * return the stored list objects themselves, and any field never set stays null, or 0 and false
 * for the primitives.
 */
package com.nortevio.data.information;

import java.util.List;

public class DragonTigerStockDetail {

    /**
     * Price, volume, rate and amount are kept as strings, so callers must parse them before doing
     * arithmetic and handle null when a value was never set.
     */
    private String closePrice;
    private String accumVolume;
    private String changeRate;
    private String accumAmount;
    /**
     * Null until set; an empty list and a missing list are different states a caller may need to
     * tell apart.
     */
    private List<StockTradeRankListBean> stockTradeRankList;

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getAccumVolume() {
        return accumVolume;
    }

    public void setAccumVolume(String accumVolume) {
        this.accumVolume = accumVolume;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public String getAccumAmount() {
        return accumAmount;
    }

    public void setAccumAmount(String accumAmount) {
        this.accumAmount = accumAmount;
    }

    public List<StockTradeRankListBean> getStockTradeRankList() {
        return stockTradeRankList;
    }

    public void setStockTradeRankList(List<StockTradeRankListBean> stockTradeRankList) {
        this.stockTradeRankList = stockTradeRankList;
    }

    /**
     * Static nested class, so instances exist independently of any DragonTigerStockDetail.
     */
    public static class StockTradeRankListBean {

        private String explanation;
        /**
         * Totals are strings like the outer fields; nothing here checks that totalNet matches
         * totalBuy minus totalSell.
         */
        private String totalNet;
        private String totalBuy;
        private String totalSell;
        /**
         * Both lists use the same DepartmentListBean type, so which side a record belongs to is
         * known from the list that holds it.
         */
        private List<DepartmentListBean> buyDepartmentList;
        private List<DepartmentListBean> sellDepartmentList;

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getTotalNet() {
            return totalNet;
        }

        public void setTotalNet(String totalNet) {
            this.totalNet = totalNet;
        }

        public String getTotalBuy() {
            return totalBuy;
        }

        public void setTotalBuy(String totalBuy) {
            this.totalBuy = totalBuy;
        }

        public String getTotalSell() {
            return totalSell;
        }

        public void setTotalSell(String totalSell) {
            this.totalSell = totalSell;
        }

        public List<DepartmentListBean> getBuyDepartmentList() {
            return buyDepartmentList;
        }

        public void setBuyDepartmentList(List<DepartmentListBean> buyDepartmentList) {
            this.buyDepartmentList = buyDepartmentList;
        }

        public List<DepartmentListBean> getSellDepartmentList() {
            return sellDepartmentList;
        }

        public void setSellDepartmentList(List<DepartmentListBean> sellDepartmentList) {
            this.sellDepartmentList = sellDepartmentList;
        }

        /**
         * Carries per-department figures plus its own explanation and total fields with the same
         * names as the enclosing bean's; no code here copies values between the two levels.
         */
        public static class DepartmentListBean {

            private String operatedeptName;
            /**
             * Unlike most figures this count is an int, so it reads 0 rather than null when
             * absent.
             */
            private int totalBuyerSalestimes;
            private String riseProbability;
            private String net;
            private String buy;
            private String sell;
            /**
             * Starts at 0 through this initializer; any other value comes only from setDataType or
             * from a deserializer that sets the field.
             */
            private int dataType = 0;
            private String explanation;
            private String totalNet;
            private String totalBuy;
            private String totalSell;
            /**
             * Primitive boolean, so it is false until set and cannot express an unknown state.
             */
            private boolean buyType;

            public String getOperatedeptName() {
                return operatedeptName;
            }

            public void setOperatedeptName(String operatedeptName) {
                this.operatedeptName = operatedeptName;
            }

            public int getTotalBuyerSalestimes() {
                return totalBuyerSalestimes;
            }

            public void setTotalBuyerSalestimes(int totalBuyerSalestimes) {
                this.totalBuyerSalestimes = totalBuyerSalestimes;
            }

            public String getRiseProbability() {
                return riseProbability;
            }

            public void setRiseProbability(String riseProbability) {
                this.riseProbability = riseProbability;
            }

            public String getNet() {
                return net;
            }

            public void setNet(String net) {
                this.net = net;
            }

            public String getBuy() {
                return buy;
            }

            public void setBuy(String buy) {
                this.buy = buy;
            }

            public String getSell() {
                return sell;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public String getTotalNet() {
                return totalNet;
            }

            public void setTotalNet(String totalNet) {
                this.totalNet = totalNet;
            }

            public String getTotalBuy() {
                return totalBuy;
            }

            public void setTotalBuy(String totalBuy) {
                this.totalBuy = totalBuy;
            }

            public String getTotalSell() {
                return totalSell;
            }

            public void setTotalSell(String totalSell) {
                this.totalSell = totalSell;
            }

            public boolean isBuyType() {
                return buyType;
            }

            public void setBuyType(boolean buyType) {
                this.buyType = buyType;
            }
        }
    }
}
