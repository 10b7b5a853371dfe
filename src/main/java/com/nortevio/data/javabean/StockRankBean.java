/*
 * Ranked stock row parsed from JSON keys such as Ei, LsPri and SecurityName, and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move all seven
 * fields in one fixed order, so a new field has to be added to both.
 */
package com.nortevio.data.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StockRankBean implements Parcelable {
    @SerializedName("Ei")
    private long ei;//360004
    @SerializedName("Rate")
    private float rate;//排名升降
    /**
     * Prices are float, which holds about seven significant decimal digits.
     */
    @SerializedName("LsPri")
    private float lsPri;//最新价格
    @SerializedName("UpdTm")
    private long updTm;
    @SerializedName("PreClPri")
    private float preClPri;//昨收
    /**
     * stockName and stockId default to "--", so a row without a name or code still shows a
     * placeholder.
     */
    @SerializedName("SecurityName")
    private String stockName = "--";
    @SerializedName("SecurityCode")
    private String stockId = "--";

    public StockRankBean() {
    }


    /**
     * Reads in the exact order writeToParcel writes: long, float, float, long, float, string,
     * string. A mismatch would shift every later value.
     */
    protected StockRankBean(Parcel in) {
        ei = in.readLong();
        rate = in.readFloat();
        lsPri = in.readFloat();
        updTm = in.readLong();
        preClPri = in.readFloat();
        stockName = in.readString();
        stockId = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates, leaving null slots.
     */
    public static final Creator<StockRankBean> CREATOR = new Creator<StockRankBean>() {
        @Override
        public StockRankBean createFromParcel(Parcel in) {
            return new StockRankBean(in);
        }

        @Override
        public StockRankBean[] newArray(int size) {
            return new StockRankBean[size];
        }
    };

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public long getEi() {
        return ei;
    }

    public void setEi(long ei) {
        this.ei = ei;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getLsPri() {
        return lsPri;
    }

    public void setLsPri(float lsPri) {
        this.lsPri = lsPri;
    }

    public long getUpdTm() {
        return updTm;
    }

    public void setUpdTm(long updTm) {
        this.updTm = updTm;
    }

    public float getPreClPri() {
        return preClPri;
    }

    public void setPreClPri(float preClPri) {
        this.preClPri = preClPri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ei);
        dest.writeFloat(rate);
        dest.writeFloat(lsPri);
        dest.writeLong(updTm);
        dest.writeFloat(preClPri);
        dest.writeString(stockName);
        dest.writeString(stockId);
    }
}
