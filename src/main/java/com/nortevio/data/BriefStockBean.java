/*
 * A minimal stock identity that can pass between Android components as a Parcelable and serve as
 * IStockInfo, with stockType as its market id. writeToParcel and the Parcel constructor must use
 * the same field order (code, name, type); changing one without the other swaps the fields.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.data.quote.IStockInfo;

/**
 * A stock reduced to code, name and market (stockType, e.g. "sh").
 */
public class BriefStockBean implements Parcelable, IStockInfo {

    public String stockCode;
    public String stockName;
    public String stockType;

    /**
     * An empty constructor for building the bean field by field.
     */
    public BriefStockBean() {
    }

    protected BriefStockBean(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        stockType = in.readString();
    }

    @Override
    public String getStockCode() {
        return stockCode;
    }

    @Override
    public String getStockName() {
        return stockName;
    }

    @Override
    public String getMarketId() {
        return stockType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(stockType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the content holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable. newArray returns an array filled with nulls.
     */
    public static final Creator<BriefStockBean> CREATOR = new Creator<BriefStockBean>() {
        @Override
        public BriefStockBean createFromParcel(Parcel in) {
            return new BriefStockBean(in);
        }

        @Override
        public BriefStockBean[] newArray(int size) {
            return new BriefStockBean[size];
        }
    };
}
