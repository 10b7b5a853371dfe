/*
 * Models a stock-pool response as a three-level tree: the envelope holds room entries, each room
 * holds chosen stocks, and each stock holds strategy comments. Every level implements Parcelable.
 * Each writeToParcel passes its list to the next level's writeToParcel through writeTypedList, and
 * each Parcel constructor rebuilds that list with the next level's CREATOR. Write and read orders
 * must match field for field at every level, because a Parcel carries no field names.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeStockPoolInfo implements Parcelable {

    /**
     * None of these fields has a default, so message and data stay null until set.
     */
    public int code;
    public String message;
    public List<DataBean> data;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // writeTypedList writes the list length and then each element through
        // DataBean.writeToParcel. A null list is written as a marker that createTypedArrayList
        // reads back as null.
        dest.writeTypedList(this.data);
    }

    public HomeStockPoolInfo() {
    }

    protected HomeStockPoolInfo(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Reads the room list last, after code and message, matching the write above.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<HomeStockPoolInfo> CREATOR = new Creator<HomeStockPoolInfo>() {
        @Override
        public HomeStockPoolInfo createFromParcel(Parcel source) {
            return new HomeStockPoolInfo(source);
        }

        @Override
        public HomeStockPoolInfo[] newArray(int size) {
            return new HomeStockPoolInfo[size];
        }
    };

    /**
     * One room's entry holds its number, the teacher's name and photo, a title, two totals kept as
     * strings, and the list of chosen stocks. It declares only the Parcel constructor, so it has
     * no no-argument constructor.
     */
    public static class DataBean implements Parcelable {

        public String roomNo;
        public String teacherName;
        public String title;
        public String teacherPhoto;
        public String totalStock;
        public String totalComment;
        public List<StockPoolVoListBean> stockPoolVoList;



        /**
         * The list is read fourth, between teacherPhoto and totalStock, not in declaration order.
         * This matches writeToParcel, which writes it in the same slot. For example, a parcel
         * holding roomNo, teacherName, title, teacherPhoto, the list and then the two totals reads
         * back correctly only while both sides keep that position.
         */
        protected DataBean(Parcel in) {
            this.roomNo = in.readString();
            this.teacherName = in.readString();
            this.title = in.readString();
            this.teacherPhoto = in.readString();
            this.stockPoolVoList = in.createTypedArrayList(StockPoolVoListBean.CREATOR);
            this.totalStock = in.readString();
            this.totalComment = in.readString();
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roomNo);
            dest.writeString(this.teacherName);
            dest.writeString(this.title);
            dest.writeString(this.teacherPhoto);
            // The list is written before totalStock and totalComment to mirror the constructor.
            // Moving it on only one side would make the reader treat list data as strings.
            dest.writeTypedList(this.stockPoolVoList);
            dest.writeString(this.totalStock);
            dest.writeString(this.totalComment);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * One chosen stock holds its id, name, code, market code, the price and time it was
         * chosen, and its comment list.
         */
        public static class StockPoolVoListBean implements Parcelable {

            public int id;
            public String stockName;
            public String stockCode;
            public double chosenPrice;
            public long chosenTime;
            public List<StockCommentItem> stockCommentList;
            public String marketStockCode;

            /**
             * chosenPrice and chosenTime are read with readDouble and readLong to match their
             * writes. Using a different width here would shift every later field. marketStockCode
             * comes after the nested comment list on both sides.
             */
            protected StockPoolVoListBean(Parcel in) {
                this.id = in.readInt();
                this.stockName = in.readString();
                this.stockCode = in.readString();
                this.chosenPrice = in.readDouble();
                this.chosenTime = in.readLong();
                this.stockCommentList = in.createTypedArrayList(StockCommentItem.CREATOR);
                this.marketStockCode = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.stockName);
                dest.writeString(this.stockCode);
                dest.writeDouble(this.chosenPrice);
                dest.writeLong(this.chosenTime);
                dest.writeTypedList(this.stockCommentList);
                dest.writeString(this.marketStockCode);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataBean's constructor uses this through createTypedArrayList to rebuild each chosen
             * stock.
             */
            public static final Creator<StockPoolVoListBean> CREATOR = new Creator<StockPoolVoListBean>() {
                @Override
                public StockPoolVoListBean createFromParcel(Parcel source) {
                    return new StockPoolVoListBean(source);
                }

                @Override
                public StockPoolVoListBean[] newArray(int size) {
                    return new StockPoolVoListBean[size];
                }
            };

            /**
             * One strategy comment on a stock. createTime is a long while updateTime is a string,
             * so the two time fields use different Parcel methods.
             */
            public static class StockCommentItem implements Parcelable {


                public int id;
                public int stockId;
                public String strategyComment;
                public String stockCode;
                public String roomNo;
                public long createTime;
                public String updateTime;
                public int status;



                /**
                 * The eight reads follow the eight writes below one for one. Adding a field means
                 * adding it at the same position on both sides.
                 */
                protected StockCommentItem(Parcel in) {
                    this.id = in.readInt();
                    this.stockId = in.readInt();
                    this.strategyComment = in.readString();
                    this.stockCode = in.readString();
                    this.roomNo = in.readString();
                    this.createTime = in.readLong();
                    this.updateTime = in.readString();
                    this.status = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.stockId);
                    dest.writeString(this.strategyComment);
                    dest.writeString(this.stockCode);
                    dest.writeString(this.roomNo);
                    dest.writeLong(this.createTime);
                    dest.writeString(this.updateTime);
                    dest.writeInt(this.status);
                }



                /**
                 * StockPoolVoListBean's constructor uses this to rebuild each comment in its
                 * nested list.
                 */
                public static final Creator<StockCommentItem> CREATOR = new Creator<StockCommentItem>() {
                    @Override
                    public StockCommentItem createFromParcel(Parcel source) {
                        return new StockCommentItem(source);
                    }

                    @Override
                    public StockCommentItem[] newArray(int size) {
                        return new StockCommentItem[size];
                    }
                };
            }
        }

        /**
         * HomeStockPoolInfo's Parcel constructor uses this to rebuild the room list. Each room
         * then rebuilds its stocks with StockPoolVoListBean.CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

}
