/*
 * Models a stock's shareholder and share-capital figures with three detail lists, and parcels them
 * for Android. The outer constructor and writeToParcel follow the same sequence: twelve scalars,
 * then Detail, FloatTen and TopTen. That sequence differs from declaration order, so any
 * reordering must change both sides together. The nested Gdgb and Xsjj classes parcel their own
 * fields the same way, and the lists carry them element by element.
 */
package com.nortevio.data.gp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 股东持股
 */
public class QuoteF10StockerStock implements Parcelable {
    public double TotalShare;   //股本总额

    public double FloatShare;   //流通股本
    public long ShNum;          //股东总人数
    public double AvgHoldNum;   //户均持股

    public double AddNum;       //户增/减
    public double ShChange;     //股数变化
    /**
     * HolderRate and ShareRate are declared here but are parceled after EndDate, at the end of the
     * scalar block.
     */
    public double HolderRate;   //股东环比(%)
    public double ShareRate;    //股本环比(%)

    public List<Gdgb> TopTen;   //十大股东详情
    public List<Gdgb> FloatTen; //十大流通股东详情
    public List<Xsjj> Detail;

    public double TopHoldRate;      //十大股东持股占比
    public double ShareTopRate;      //十大流通股东持股占比
    public String FirstHolder;
    public String EndDate;

    /**
     * Reads must mirror writeToParcel exactly; swapping two doubles such as HolderRate and
     * TopHoldRate would silently load each into the other.
     */
    protected QuoteF10StockerStock(Parcel in) {
        TotalShare = in.readDouble();
        FloatShare = in.readDouble();
        ShNum = in.readLong();
        AvgHoldNum = in.readDouble();
        AddNum = in.readDouble();
        ShChange = in.readDouble();
        TopHoldRate = in.readDouble();
        ShareTopRate = in.readDouble();
        FirstHolder = in.readString();
        EndDate = in.readString();
        HolderRate = in.readDouble();
        ShareRate = in.readDouble();

        // Each list is created first because readList adds into the list it is given. A list
        // written as null comes back as an empty list, not null.
        Detail = new ArrayList<>();
        // The class loader lets readList load the element class named in the parcel and find its
        // CREATOR.
        in.readList(Detail, Xsjj.class.getClassLoader());

        FloatTen = new ArrayList<>();
        in.readList(FloatTen, Gdgb.class.getClassLoader());

        TopTen = new ArrayList<>();
        in.readList(TopTen, Gdgb.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads in this same order: twelve scalars, then Detail, FloatTen and
        // TopTen.
        dest.writeDouble(TotalShare);
        dest.writeDouble(FloatShare);
        dest.writeLong(ShNum);
        dest.writeDouble(AvgHoldNum);
        dest.writeDouble(AddNum);
        dest.writeDouble(ShChange);
        dest.writeDouble(TopHoldRate);
        dest.writeDouble(ShareTopRate);
        dest.writeString(FirstHolder);
        dest.writeString(EndDate);
        dest.writeDouble(HolderRate);
        dest.writeDouble(ShareRate);
        // writeList stores each element's class name before that element's own writeToParcel
        // output, which is why the read side needs a class loader.
        dest.writeList(Detail);
        dest.writeList(FloatTen);
        dest.writeList(TopTen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name through reflection when the parcel is read, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<QuoteF10StockerStock> CREATOR = new Creator<QuoteF10StockerStock>() {
        @Override
        public QuoteF10StockerStock createFromParcel(Parcel in) {
            return new QuoteF10StockerStock(in);
        }

        @Override
        public QuoteF10StockerStock[] newArray(int size) {
            return new QuoteF10StockerStock[size];
        }
    };

    /**
     * 十大股东详情
     */
    public static class Gdgb implements Parcelable {
        public String ShareName;    //股东名称
        public double HoldPct;      //占总股本比例
        public double HoldVol;      //持股市值(元)
        public String EndDate;      //截止日期

        public long HoldNum;        //持股数量

        /**
         * Gson fills VolChange from HoldChange or TopChange, whichever the JSON uses, and writes
         * it back under HoldChange.
         */
        @SerializedName(value = "HoldChange", alternate = {"TopChange"})
        public String VolChange;    //股数变化
        /**
         * Same scheme as VolChange: HoldChangeRate or TopChangeRate is read in, and HoldChangeRate
         * is written out.
         */
        @SerializedName(value = "HoldChangeRate", alternate = {"TopChangeRate"})
        public String PctChangeRate;//比上期增长

        /**
         * These reads follow declaration order, matching writeToParcel below.
         */
        protected Gdgb(Parcel in) {
            ShareName = in.readString();
            HoldPct = in.readDouble();
            HoldVol = in.readDouble();
            EndDate = in.readString();
            HoldNum = in.readLong();
            VolChange = in.readString();
            PctChangeRate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ShareName);
            dest.writeDouble(HoldPct);
            dest.writeDouble(HoldVol);
            dest.writeString(EndDate);
            dest.writeLong(HoldNum);
            dest.writeString(VolChange);
            dest.writeString(PctChangeRate);
        }

        public static final Creator<Gdgb> CREATOR = new Creator<Gdgb>() {
            @Override
            public Gdgb createFromParcel(Parcel in) {
                return new Gdgb(in);
            }

            @Override
            public Gdgb[] newArray(int size) {
                return new Gdgb[size];
            }
        };
    }

    /**
     * 股本详情
     */
    public static class Xsjj implements Parcelable {
        public String PublishDate;   //股本变动公告日
        public String FloatDate;     //流通日期
        /**
         * FloatNum and the rate fields are Strings, so they parcel as text and need parsing before
         * any arithmetic.
         */
        public String FloatNum;      //流通数量(股)
        public String ShareProperty; //股份性质

        //10%公司股本(万股) 25%公司股本(万股) 50%公司股本(万股) 75%公司股本(万股) 100%公司股本(万股)
        public String StagShareRate; //阶段性股份占比
        public String StagEndRate;   //阶段期末股本总量的占比

        public String Sign;          //符号

        /**
         * Sign is read before StagEndRate, unlike declaration order; writeToParcel uses the same
         * order, so the pair stays consistent.
         */
        protected Xsjj(Parcel in) {
            PublishDate = in.readString();
            FloatDate = in.readString();
            FloatNum = in.readString();
            ShareProperty = in.readString();
            StagShareRate = in.readString();
            Sign = in.readString();
            StagEndRate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any change to this order must also be made in the constructor above, or fields will
         * shift into their neighbours.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(PublishDate);
            dest.writeString(FloatDate);
            dest.writeString(FloatNum);
            dest.writeString(ShareProperty);
            dest.writeString(StagShareRate);
            dest.writeString(Sign);
            dest.writeString(StagEndRate);
        }

        public static final Creator<Xsjj> CREATOR = new Creator<Xsjj>() {
            @Override
            public Xsjj createFromParcel(Parcel in) {
                return new Xsjj(in);
            }

            @Override
            public Xsjj[] newArray(int size) {
                return new Xsjj[size];
            }
        };
    }
}
