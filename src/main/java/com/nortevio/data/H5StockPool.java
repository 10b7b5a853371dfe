/*
 * Pairs a stock code with a room number and makes the pair parcelable, so it can travel between
 * Android components.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5StockPool implements Parcelable {

    public String stockCode;
    public String roomNo;


    public H5StockPool() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stockCode);
        dest.writeString(this.roomNo);
    }

    /**
     * Reads stockCode and then roomNo, the same order writeToParcel writes them. A null written on
     * either side comes back as null.
     */
    protected H5StockPool(Parcel in) {
        this.stockCode = in.readString();
        this.roomNo = in.readString();
    }

    public static final Parcelable.Creator<H5StockPool> CREATOR = new Parcelable.Creator<H5StockPool>() {
        @Override
        public H5StockPool createFromParcel(Parcel source) {
            return new H5StockPool(source);
        }

        @Override
        public H5StockPool[] newArray(int size) {
            return new H5StockPool[size];
        }
    };
}
