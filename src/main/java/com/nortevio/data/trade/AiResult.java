/*
 * A stock entry for the AI message feed, built on the Result envelope. It can be passed between
 * Android components through a Parcel. It can also work out the day's price change from the last
 * price and the rate.
 */
package com.nortevio.data.trade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AI消息
 */

public class AiResult extends Result implements Parcelable {
    public String SecurityCode = "";
    public String SecurityName = "";
    public double LsPri;
    public double Rate;
    public double PreClPri;
    public String MarketId = "";
    public String SecurityType = "";
    public String ExchangeId = "";
    public String BaseDate = "";
    public String InsertTime = "";
    public double OpenRate;
    //主力净流入
    public double leaderNetInFund;
    //净流入
    public double netInAll;

    /**
     * Reads the fields in the exact order writeToParcel writes them: leaderNetInFund and netInAll
     * come before InsertTime, not in declaration order. Fields inherited from Result are not read.
     */
    protected AiResult(Parcel in) {
        SecurityCode = in.readString();
        SecurityName = in.readString();
        LsPri = in.readDouble();
        Rate = in.readDouble();
        PreClPri = in.readDouble();
        MarketId = in.readString();
        SecurityType = in.readString();
        ExchangeId = in.readString();
        BaseDate = in.readString();
        leaderNetInFund = in.readDouble();
        netInAll = in.readDouble();
        InsertTime = in.readString();
        OpenRate = in.readDouble();
    }

    /**
     * Any field added, removed or reordered here must change in the same way in the Parcel
     * constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SecurityCode);
        dest.writeString(SecurityName);
        dest.writeDouble(LsPri);
        dest.writeDouble(Rate);
        dest.writeDouble(PreClPri);
        dest.writeString(MarketId);
        dest.writeString(SecurityType);
        dest.writeString(ExchangeId);
        dest.writeString(BaseDate);
        dest.writeDouble(leaderNetInFund);
        dest.writeDouble(netInAll);
        dest.writeString(InsertTime);
        dest.writeDouble(OpenRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AiResult> CREATOR = new Creator<AiResult>() {
        @Override
        public AiResult createFromParcel(Parcel in) {
            return new AiResult(in);
        }

        @Override
        public AiResult[] newArray(int size) {
            return new AiResult[size];
        }
    };

    /**
     * LsPri和Rate为基础数据；PreClPri为计算字段
     *
     * @return 涨跌额
     */
    public double calculateProfit() {
        // Rate is a fraction, not a percent. For example, LsPri 11 and Rate 0.1 give PreClPri 11 /
        // 1.1 = 10, so the method returns 1. The call overwrites PreClPri, and a Rate of -1
        // divides by zero.
        PreClPri = LsPri / (1 + Rate);
        return LsPri - PreClPri;
    }
}
