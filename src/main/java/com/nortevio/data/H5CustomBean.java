/*
 * Describes one security (market, code, name, type and a selection flag) that can be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order. CREATOR is the hook Android uses to rebuild single
 * instances and arrays.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5CustomBean implements Parcelable {
    String MarketType;
    String SecurityCode;
    String SecurityName;
    String StockType;
    boolean Selected;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MarketType);
        dest.writeString(this.SecurityCode);
        dest.writeString(this.SecurityName);
        dest.writeString(this.StockType);
        // Parcel gets no boolean here, so the flag travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.Selected ? (byte) 1 : (byte) 0);
    }

    public H5CustomBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * silently swaps values between the string fields, because a Parcel carries no field names.
     */
    protected H5CustomBean(Parcel in) {
        this.MarketType = in.readString();
        this.SecurityCode = in.readString();
        this.SecurityName = in.readString();
        this.StockType = in.readString();
        // Any nonzero byte reads back as true, which matches the 1/0 encoding. This read must stay
        // last to mirror the write.
        this.Selected = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, so all decoding logic lives
     * in that one place.
     */
    public static final Parcelable.Creator<H5CustomBean> CREATOR = new Parcelable.Creator<H5CustomBean>() {
        @Override
        public H5CustomBean createFromParcel(Parcel source) {
            return new H5CustomBean(source);
        }

        @Override
        public H5CustomBean[] newArray(int size) {
            return new H5CustomBean[size];
        }
    };

    public String getMarketType() {
        return MarketType;
    }

    public void setMarketType(String marketType) {
        MarketType = marketType;
    }

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String securityCode) {
        SecurityCode = securityCode;
    }

    public String getSecurityName() {
        return SecurityName;
    }

    public void setSecurityName(String securityName) {
        SecurityName = securityName;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
