/*
 * Response envelope with a code, message and server time, whose data is one course item. The item
 * is a Parcelable so it can pass between Android components. writeToParcel writes its seventeen
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * is what the framework uses to rebuild single items and arrays.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投顾校园首页
 */
public class StockSchoolBean {

    public int code;
    public StockSchoolItem data;
    public String msg = "";
    public long currentTime;

    public static class StockSchoolItem implements Parcelable {

        /**
         * Most text fields default to empty, but courseTitle and campName start null; a null
         * string stays null after a parcel round trip.
         */
        public String courseId = "";
        public String coverPic = "";
        public int divisionState;
        public String campId = "";
        public String listPic = "";
        public String courseTitle;
        public int notStudyCourse;
        public String price = "";
        public int purchaseState;
        public String onewordDesc = "";
        public int studyNumber;
        public String uintPice = "";
        public int updateNumber;
        public String campName;
        public int salesStatus;
        public int suit;
        public int tryRead;

        /**
         * The no-arg constructor keeps the field defaults, for callers and deserializers.
         */
        public StockSchoolItem() {
        }

        /**
         * Strings and ints are interleaved here, so the reads in the Parcel constructor must use
         * the same typed call at each position. If two entries are swapped, every later value
         * shifts into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.courseId);
            dest.writeString(this.coverPic);
            dest.writeInt(this.divisionState);
            dest.writeString(this.campId);
            dest.writeString(this.listPic);
            dest.writeString(this.courseTitle);
            dest.writeInt(this.notStudyCourse);
            dest.writeString(this.price);
            dest.writeInt(this.purchaseState);
            dest.writeString(this.onewordDesc);
            dest.writeInt(this.studyNumber);
            dest.writeString(this.uintPice);
            dest.writeInt(this.updateNumber);
            dest.writeString(this.campName);
            dest.writeInt(this.salesStatus);
            dest.writeInt(this.suit);
            dest.writeInt(this.tryRead);
        }

        /**
         * Reads in exactly the order writeToParcel wrote. A field added on one side must be added
         * at the same position on the other.
         */
        protected StockSchoolItem(Parcel in) {
            this.courseId = in.readString();
            this.coverPic = in.readString();
            this.divisionState = in.readInt();
            this.campId = in.readString();
            this.listPic = in.readString();
            this.courseTitle = in.readString();
            this.notStudyCourse = in.readInt();
            this.price = in.readString();
            this.purchaseState = in.readInt();
            this.onewordDesc = in.readString();
            this.studyNumber = in.readInt();
            this.uintPice = in.readString();
            this.updateNumber = in.readInt();
            this.campName = in.readString();
            this.salesStatus = in.readInt();
            this.suit = in.readInt();
            this.tryRead = in.readInt();
        }

        /**
         * Android finds this public static field by the name CREATOR when it unparcels a
         * StockSchoolItem.
         */
        public static final Parcelable.Creator<StockSchoolItem> CREATOR = new Parcelable.Creator<StockSchoolItem>() {
            @Override
            public StockSchoolItem createFromParcel(Parcel source) {
                return new StockSchoolItem(source);
            }

            @Override
            public StockSchoolItem[] newArray(int size) {
                return new StockSchoolItem[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
