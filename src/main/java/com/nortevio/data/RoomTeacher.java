/*
 * Carries a room and its teacher between Android components as a Parcelable. writeToParcel writes
 * six strings and then navType, and the Parcel constructor reads them back in the same order.
 * CREATOR is the entry point the framework uses to rebuild single objects and arrays.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomTeacher implements Parcelable {

    /**
     * Candidate values for navType; nothing in this class checks navType against them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_WG = 1;



    public String roomNo;
    public String roomToken;
    public String teacherNo;
    public String teacherName;
    public String teacherPhoto;
    public String teacherIntroduction;
    public int navType;

    /**
     * The public no-arg constructor leaves every field null or 0, for callers or a deserializer to
     * fill.
     */
    public RoomTeacher() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. A Parcel holds no field names, so
     * a field added or moved on only one side shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomNo);
        dest.writeString(this.roomToken);
        dest.writeString(this.teacherNo);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherPhoto);
        dest.writeString(this.teacherIntroduction);
        dest.writeInt(this.navType);
    }

    protected RoomTeacher(Parcel in) {
        this.roomNo = in.readString();
        this.roomToken = in.readString();
        this.teacherNo = in.readString();
        this.teacherName = in.readString();
        this.teacherPhoto = in.readString();
        this.teacherIntroduction = in.readString();
        this.navType = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a
     * RoomTeacher.
     */
    public static final Creator<RoomTeacher> CREATOR = new Creator<RoomTeacher>() {
        @Override
        public RoomTeacher createFromParcel(Parcel source) {
            return new RoomTeacher(source);
        }

        @Override
        public RoomTeacher[] newArray(int size) {
            return new RoomTeacher[size];
        }
    };
}
