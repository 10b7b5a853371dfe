/*
 * Parcelable bundle of page arguments: a width int plus stock market, stock code and page type
 * strings. It is built with chainable setters and can travel through a Parcel between Android
 * components.
 */
package com.obnoria.weex.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WeexArgs implements Parcelable {

    public static final String OVER_VIEW_DETAIL = "OverViewDetail";
    public static final String OVER_VIEW_CUSTOM = "OverViewCustom";

    private int weexWidth;

    private String stockMarket;

    private String stockCode;

    private String pageType;

    public int getWeexWidth() {
        return weexWidth;
    }

    /**
     * Each setter returns this so calls chain, as in new
     * WeexArgs().setStockMarket(m).setStockCode(c).
     */
    public WeexArgs setWeexWidth(int weexWidth) {
        this.weexWidth = weexWidth;
        return this;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public WeexArgs setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
        return this;
    }

    public String getStockCode() {
        return stockCode;
    }

    public WeexArgs setStockCode(String stockCode) {
        this.stockCode = stockCode;
        return this;
    }

    public String getPageType() {
        return pageType;
    }

    public WeexArgs setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int first, then three strings. The Parcel constructor must read in exactly
        // this order, or values shift into the wrong fields.
        dest.writeInt(this.weexWidth);
        dest.writeString(this.stockMarket);
        dest.writeString(this.stockCode);
        dest.writeString(this.pageType);
    }

    public WeexArgs() {
    }

    protected WeexArgs(Parcel in) {
        // Mirrors writeToParcel's order; a null string written to the Parcel reads back as null.
        this.weexWidth = in.readInt();
        this.stockMarket = in.readString();
        this.stockCode = in.readString();
        this.pageType = in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<WeexArgs> CREATOR = new Parcelable.Creator<WeexArgs>() {
        @Override
        public WeexArgs createFromParcel(Parcel source) {
            return new WeexArgs(source);
        }

        @Override
        public WeexArgs[] newArray(int size) {
            return new WeexArgs[size];
        }
    };
}
