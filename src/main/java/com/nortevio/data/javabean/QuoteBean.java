/*
 * Quote snapshot for one instrument: identity (market, code, name), price and volume figures,
 * moving averages and pattern-screen fields. Doubles start as NaN so an unfilled value can be told
 * apart from zero. Identity alone defines equality and hashing. Only market, code and name travel
 * through a Parcel, so a parcelled copy loses every price field.
 */
package com.nortevio.data.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 行情bean。
 *
 */
public class QuoteBean implements Parcelable {

    //均线
    public double priceDay5 = Double.NaN;
    public double priceDay10 = Double.NaN;
    public double priceDay20 = Double.NaN;
    public double priceDay60 = Double.NaN;
    public double priceDay120 = Double.NaN;
    public double priceDay250 = Double.NaN;
    public double priceYear = Double.NaN;

    /**
     * 市场
     */
    @SerializedName("ExchCode")
    public String market;

    /**
     * 合约代码.
     */
    @SerializedName("InstCode")
    public String code;

    /**
     * 时间
     */
    @SerializedName("Time")
    public long time;



    /**
     * 名称.
     */
    @SerializedName("InstName")
    public String name;

    /**
     * 最新价格.
     */
    public double lastPrice = Double.NaN;

    /**
     * 昨收.
     */
    public double preClosePrice = Double.NaN;

    /**
     * 最高价.
     */
    public double highestPrice = Double.NaN;

    /**
     * 最低价.
     */
    public double lowestPrice = Double.NaN;

    /**
     * 换手率.
     */
    public double turnoverRate = Double.NaN;

    /**
     * 总量.
     */
    public long volume;

    /**
     * 买盘.
     */
    public List<Long> buyVolumeList;

    /**
     * 卖盘.
     */
    public List<Long> sellVolumeList;

    /**
     * 五日累计委买/委卖
     */
    public double sa = Double.NaN;

    /**
     * 委比
     */
    public double ratio = Double.NaN;

    /**
     * 涨速
     */
    public double updownSpeed = Double.NaN;

    /**
     * 涨幅
     */
    @SerializedName("UpDown")
    public double updown = Double.NaN;

    /**
     * 涨跌
     */
    public double updownPrice = Double.NaN;

    //开盘涨幅
    public double openUpdown = Double.NaN;

    /**
     * 成交额
     */
    public double amount = Double.NaN;

    /**
     * 市盈率    PE=市值/净利润
     */
    public double peRatio = Double.NaN;

    /**
     *  总市值
     */
    public double totVal = Double.NaN;

    /**
     * 流通市值
     */
    public double cirVal = Double.NaN;

    /**
     * 形态选股 form
     */
    @SerializedName("Form")
    public String updownFrom;

    /**
     * board and day are ints read from Board and Day; absent keys leave 0.
     */
    @SerializedName("Board")
    public int board;
    /**
     * 持续天数
     */
    @SerializedName("Day")
    public int day;


    public QuoteBean() {

    }

    public QuoteBean(String market, String code) {
        this.market = market;
        this.code = code;
    }

    public QuoteBean(String market, String code, String name) {
        this.market = market;
        this.code = code;
        this.name = name;
    }

    /**
     * Rebuilds only market, code and name, in the order writeToParcel wrote them; every other
     * field keeps its initializer value (NaN, 0 or null).
     */
    public QuoteBean(Parcel in) {
        market = in.readString();
        code = in.readString();
        name = in.readString();
    }

    /**
     * Compares keys built as code + "." + the lowercased market. So ("600000","SH") equals
     * ("600000","sh"), while code stays case-sensitive and prices and name are ignored. market
     * must be non-null on both objects, or toLowerCase throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QuoteBean)) {
            return false;
        }
        QuoteBean t = (QuoteBean) obj;
        String key = code + "." + market.toLowerCase();
        String key2 = t.code + "." + t.market.toLowerCase();
        return key.equals(key2);
    }

    /**
     * Hashes the same key string as equals, so equal quotes share a hash and behave as HashMap or
     * HashSet keys.
     */
    @Override
    public int hashCode() {
        String key = code + "." + market.toLowerCase();
        return key.hashCode();
    }

    public static final Creator<QuoteBean> CREATOR = new Creator<QuoteBean>() {
        @Override
        public QuoteBean createFromParcel(Parcel in) {
            return new QuoteBean(in);
        }

        @Override
        public QuoteBean[] newArray(int size) {
            return new QuoteBean[size];
        }
    };

    /**
     * Returns this so creation and naming can chain, as in new QuoteBean(m, c).setName(n).
     */
    public QuoteBean setName(String name) {
        this.name = name;
        return this;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes market, code and name in that order; the Parcel constructor must read them back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(market);
        dest.writeString(code);
        dest.writeString(name);
    }
}
