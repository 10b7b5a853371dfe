/*
 * Holds one choice in a single-choice list: a label, a selected flag, and either an int value or a
 * market string depending on the constructor used. All four fields go through a Parcel.
 */
package com.dx168.efsmobile.quote.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleSelectBean implements Parcelable{

    public boolean isSelected = false;
    public String label;
    /**
     * Stays at 0 under the constructors that take a market string; market stays null under the
     * ones that take an int.
     */
    public int value;
    public String market;

    /**
     * Reads byte, string, int, string in the order writeToParcel writes them; a nonzero byte means
     * selected.
     */
    protected SingleSelectBean(Parcel in) {
        isSelected = in.readByte() != 0;
        label = in.readString();
        value = in.readInt();
        market = in.readString();
    }

    public SingleSelectBean(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public SingleSelectBean(boolean isSelected, String label, int value) {
        this.isSelected = isSelected;
        this.label = label;
        this.value = value;
    }

    public SingleSelectBean(String label, String market) {
        this.label = label;
        this.market = market;
    }

    public SingleSelectBean(boolean isSelected, String label, String market) {
        this.isSelected = isSelected;
        this.label = label;
        this.market = market;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be matched in the Parcel constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(label);
        dest.writeInt(value);
        dest.writeString(market);
    }

    public static final Creator<SingleSelectBean> CREATOR = new Creator<SingleSelectBean>() {
        @Override
        public SingleSelectBean createFromParcel(Parcel in) {
            return new SingleSelectBean(in);
        }

        @Override
        public SingleSelectBean[] newArray(int size) {
            return new SingleSelectBean[size];
        }
    };
}
