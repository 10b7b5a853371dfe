/*
 * Carries one stock quote snapshot, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a field on one
 * side without the other shifts every later value. Dates travel as Serializable objects and the
 * four order-book lists through writeList and readList. toString renders the whole object as JSON
 * via the shared Gson from GsonUtil.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.data.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@NBSInstrumented
public class StockQuote implements Parcelable {

    public long Ei;
    public String marketType = "";
    @SerializedName("SecurityName")
    public String quoteName;
    @SerializedName("SecurityCode")
    public String quoteId;
    @SerializedName("UpdTime")
    public DateTime UpdTm;//更新时间
    @SerializedName("Volume")
    public long TotalVol;//总成交量
    @SerializedName("Turnover")
    public double TotalTuov;//总成交额
    @SerializedName("LastPrice")
    public double LsPri;//最新价
    @SerializedName("OpenPrice")
    public double OpPri;//开盘价
    @SerializedName("HighPrice")
    public double HiPri;//最高价
    @SerializedName("LowPrice")
    public double LoPri;//最低价
    @SerializedName("PreClosePrice")
    public double PreClPri;//昨收价
    public double AvPri;//均价
    public double PED;//市盈率(动)
    public double PES;//市盈率(静)
    public double NAV;//市净率
    @SerializedName("Ratio")
    public double VolumeRatio;//量比
    public double Committee;//委比
    public double CirVal;//流通市值
    public double TotVal;//总市值
    public double CirStock;//流通股本
    public double TotStock;//总股本
    @SerializedName("TurnoverRate")
    public double TuovRate;//换手率
    public double SA;//外盘、卖盘
    //存放买卖盘口的价格、量的list
    public List<Double> BP;//买入价
    public List<Long> BV;//买入量
    public List<Double> SP;//卖出价
    public List<Long> SV;//卖出量
    public long TradeVol;//瞬间成交量
    public int decimalDigits;//小数点位数
    @SerializedName("LimitUp")
    public double ULP;//涨停价UpLimitPrice
    @SerializedName("LimitDown")
    public double LLP;//跌停价LowLimitPrice
    public String Status;
    public double NP;
    public double WP;//加权平均
    @SerializedName("Date")
    public DateTime TrdDy;//交易日

    public long Z;
    public long P;
    public long D;

    @Override
    public String toString() {
        // Serializes every field to JSON with GsonUtil's shared Gson, routed through the
        // networkbench instrumentation wrapper instead of calling Gson directly.
        return NBSGsonInstrumentation.toJson(GsonUtil.getGson(), this);
    }

    /**
     * Gson uses this constructor when present, so field initializers such as marketType's run for
     * parsed objects before JSON values overwrite them.
     */
    public StockQuote() {
    }

    /**
     * Must mirror writeToParcel field for field and type for type; any mismatch misreads every
     * later field.
     */
    protected StockQuote(Parcel in) {
        Ei = in.readLong();
        marketType = in.readString();
        quoteName = in.readString();
        quoteId = in.readString();
        // A null date written by writeSerializable reads back as null, so the cast also accepts
        // absent values.
        UpdTm = (DateTime) in.readSerializable();
        TotalVol = in.readLong();
        TotalTuov = in.readDouble();
        LsPri = in.readDouble();
        OpPri = in.readDouble();
        HiPri = in.readDouble();
        LoPri = in.readDouble();
        PreClPri = in.readDouble();
        AvPri = in.readDouble();
        PED = in.readDouble();
        PES = in.readDouble();
        NAV = in.readDouble();
        VolumeRatio = in.readDouble();
        Committee = in.readDouble();
        CirVal = in.readDouble();
        TotVal = in.readDouble();
        CirStock = in.readDouble();
        TotStock = in.readDouble();
        TuovRate = in.readDouble();
        SA = in.readDouble();
        // readList appends into the given list, so each list is created fresh first; a list that
        // was null when written comes back empty, not null.
        BP = new ArrayList<>();
        in.readList(BP, Double.class.getClassLoader());
        BV = new ArrayList<>();
        in.readList(BV, Long.class.getClassLoader());
        SP = new ArrayList<>();
        in.readList(SP, Double.class.getClassLoader());
        SV = new ArrayList<>();
        in.readList(SV, Long.class.getClassLoader());
        TradeVol = in.readLong();
        decimalDigits = in.readInt();
        ULP = in.readDouble();
        LLP = in.readDouble();
        Status = in.readString();
        NP = in.readDouble();
        WP = in.readDouble();
        TrdDy = (DateTime) in.readSerializable();
        Z = in.readLong();
        P = in.readLong();
        D = in.readLong();
    }

    /**
     * Parcelable requires this static field named CREATOR; newArray returns an array of nulls for
     * the framework to fill.
     */
    public static final Creator<StockQuote> CREATOR = new Creator<StockQuote>() {
        @Override
        public StockQuote createFromParcel(Parcel in) {
            return new StockQuote(in);
        }

        @Override
        public StockQuote[] newArray(int size) {
            return new StockQuote[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Ei);
        dest.writeString(marketType);
        dest.writeString(quoteName);
        dest.writeString(quoteId);
        // Joda DateTime is Serializable, so it goes through Java serialization, which costs more
        // than the primitive writes around it.
        dest.writeSerializable(UpdTm);
        dest.writeLong(TotalVol);
        dest.writeDouble(TotalTuov);
        dest.writeDouble(LsPri);
        dest.writeDouble(OpPri);
        dest.writeDouble(HiPri);
        dest.writeDouble(LoPri);
        dest.writeDouble(PreClPri);
        dest.writeDouble(AvPri);
        dest.writeDouble(PED);
        dest.writeDouble(PES);
        dest.writeDouble(NAV);
        dest.writeDouble(VolumeRatio);
        dest.writeDouble(Committee);
        dest.writeDouble(CirVal);
        dest.writeDouble(TotVal);
        dest.writeDouble(CirStock);
        dest.writeDouble(TotStock);
        dest.writeDouble(TuovRate);
        dest.writeDouble(SA);
        dest.writeList(BP);
        dest.writeList(BV);
        dest.writeList(SP);
        dest.writeList(SV);
        dest.writeLong(TradeVol);
        dest.writeInt(decimalDigits);
        dest.writeDouble(ULP);
        dest.writeDouble(LLP);
        dest.writeString(Status);
        dest.writeDouble(NP);
        dest.writeDouble(WP);
        dest.writeSerializable(TrdDy);
        dest.writeLong(Z);
        dest.writeLong(P);
        dest.writeLong(D);
    }
}
