/*
 * Describes one executive by name, position, holding, yearly pay and background, read from
 * capitalised JSON keys, and can pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the five fields in the same order (string, string, long,
 * long, string), because a Parcel is read back by position.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExecutiveInfo implements Parcelable {
    @SerializedName("Name")
    public String name;
    @SerializedName("Position")
    public String position;
    @SerializedName("Holding")
    public long holding;
    @SerializedName("TotalYearPay")
    public long totalYearPay;
    @SerializedName("BackGroundDesc")
    public String backgroundDesc;

    public ExecutiveInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means changing both methods
     * at the same position, or every later value is misread.
     */
    public ExecutiveInfo(Parcel in) {
        name = in.readString();
        position = in.readString();
        holding = in.readLong();
        totalYearPay = in.readLong();
        backgroundDesc = in.readString();
    }

    public static final Creator<ExecutiveInfo> CREATOR = new Creator<ExecutiveInfo>() {
        @Override
        public ExecutiveInfo createFromParcel(Parcel in) {
            return new ExecutiveInfo(in);
        }

        @Override
        public ExecutiveInfo[] newArray(int size) {
            // Negative sizes are clamped to 0, so a request for -1 returns an empty array instead
            // of throwing NegativeArraySizeException.
            return new ExecutiveInfo[Math.max(size, 0)];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(position);
        dest.writeLong(holding);
        dest.writeLong(totalYearPay);
        dest.writeString(backgroundDesc);
    }
}
