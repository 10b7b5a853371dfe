/*
 * Carries one dividend or share-distribution record and moves it across Android Parcels. The
 * Parcel constructor and writeToParcel must keep the same sequence (a long, two Strings, three
 * doubles, then a String), because Parcel reads are positional and carry no field names.
 */
package com.nortevio.data.gp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分红配股
 */
public class QuoteF10Fhsp implements Parcelable {
    public long Year;           //年份
    public String Plan;         //方案
    public String Date;         //除权除息日
    public double TransRatio;   //送股比
    public double DivRatio;     //赠股比
    public double CashDiv;      //分红比
    public String Currency;     //币种

    /**
     * This is the only constructor, so outside the package and subclasses new instances come
     * through CREATOR.
     */
    protected QuoteF10Fhsp(Parcel in) {
        Year = in.readLong();
        Plan = in.readString();
        Date = in.readString();
        TransRatio = in.readDouble();
        DivRatio = in.readDouble();
        CashDiv = in.readDouble();
        Currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Year);
        dest.writeString(Plan);
        dest.writeString(Date);
        dest.writeDouble(TransRatio);
        dest.writeDouble(DivRatio);
        dest.writeDouble(CashDiv);
        dest.writeString(Currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds CREATOR by name when unpacking, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<QuoteF10Fhsp> CREATOR = new Creator<QuoteF10Fhsp>() {
        @Override
        public QuoteF10Fhsp createFromParcel(Parcel in) {
            return new QuoteF10Fhsp(in);
        }

        @Override
        public QuoteF10Fhsp[] newArray(int size) {
            return new QuoteF10Fhsp[size];
        }
    };
}
