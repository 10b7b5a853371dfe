/*
 * Holds a stock code and name tied to an article id, read from JSON through Gson and carried
 * across Android components as a Parcel.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StockBean implements Parcelable {
    public long id;
    public String stockCode;//股票代码
    public String stockName;//股票名称
    /**
     * Gson fills this from either articleId or reportId in the JSON.
     */
    @SerializedName(value = "articleId", alternate = {"reportId"})
    public long articleId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // articleId is written second, ahead of the strings, and the Parcel constructor reads it
        // in that same position.
        dest.writeLong(this.articleId);
        dest.writeString(this.stockCode);
        dest.writeString(this.stockName);
    }

    public StockBean() {
    }

    protected StockBean(Parcel in) {
        this.id = in.readLong();
        this.articleId = in.readLong();
        this.stockCode = in.readString();
        this.stockName = in.readString();
    }

    /**
     * Rebuilds instances for Parcel reads.
     */
    public static final Parcelable.Creator<StockBean> CREATOR = new Parcelable.Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel source) {
            return new StockBean(source);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
