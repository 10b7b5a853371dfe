/*
 * Holds one date plus two separate lists of stock entries. Each entry carries a code, a name and a
 * change value, all kept as strings. The class only stores and returns what a setter or a
 * deserializer puts in. The getters hand back the stored ArrayList itself, so changes a caller
 * makes to it show up in this object.
 */
package com.nortevio.data.information;

import java.util.ArrayList;

public class DragonTigerHSSZRank {

    private String date;// 交易日期
    private ArrayList<StockListBean> shStockList;
    private ArrayList<StockListBean> szStockList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<StockListBean> getShStockList() {
        return shStockList;
    }

    public void setShStockList(ArrayList<StockListBean> shStockList) {
        this.shStockList = shStockList;
    }

    public ArrayList<StockListBean> getSzStockList() {
        return szStockList;
    }

    public void setSzStockList(ArrayList<StockListBean> szStockList) {
        this.szStockList = szStockList;
    }

    /**
     * Static, so it can be built without a DragonTigerHSSZRank instance.
     */
    public static class StockListBean {

        private String chgradio;// 涨跌幅
        private String scode;// 代码
        private String sname;//股票名称


        public String getChgradio() {
            return chgradio;
        }

        public void setChgradio(String chgradio) {
            this.chgradio = chgradio;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
