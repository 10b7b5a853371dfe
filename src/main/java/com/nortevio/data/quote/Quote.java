/*
 * Holds one instrument's quote (name, id, market, prices and volume) plus view state such as
 * comment text and click flags. It can be cloned and sent between Android components as a
 * Parcelable, but only eleven fields travel through the parcel. Comment text, both click flags,
 * extMsg, index, roomNo and the two icon types come back at their defaults.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Quote implements Parcelable, Cloneable {
    public String commentMsg;

    public boolean hasClickedComment;

    public String extMsg;

    public int Vol;

    public String quoteName = "";

    public long Ei;

    public long index;
    //最新价
    public double LsPri;

    public double OpPri;
    public double PreSePri;

    public double PreClPri;

    @SerializedName("Inst")
    public String quoteId = "";

    public String marketType = "";

    public int decimalDigits;

    public String marketId = "";
    public boolean hasClickedAiOrSimilarKline;
    public String roomNo;

    public int iconType;

    public int iconCommentType;

    public Quote() {

    }

    // key = marketType + quoteId
    public String getNewSid() {
        return marketType + quoteId;
    }

    /**
     * Reads the eleven parcelled fields in exactly the order writeToParcel writes them. PreClPri
     * comes before PreSePri in both methods, the reverse of the declaration order, so any change
     * must update both methods together.
     */
    protected Quote(Parcel in) {
        quoteName = in.readString();
        quoteId = in.readString();
        marketType = in.readString();
        marketId = in.readString();
        decimalDigits = in.readInt();
        Ei = in.readLong();

        LsPri = in.readDouble();
        OpPri = in.readDouble();
        PreClPri = in.readDouble();
        PreSePri = in.readDouble();

        Vol = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quoteName);
        dest.writeString(quoteId);
        dest.writeString(marketType);
        dest.writeString(marketId);
        dest.writeInt(decimalDigits);
        dest.writeLong(Ei);

        dest.writeDouble(LsPri);
        dest.writeDouble(OpPri);
        dest.writeDouble(PreClPri);
        dest.writeDouble(PreSePri);

        dest.writeInt(Vol);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    @Override
    public Quote clone() {
        try {
            return (Quote) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
