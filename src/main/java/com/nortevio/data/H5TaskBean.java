/*
 * Holds a task id and its sign string in parcelable form. Both writeToParcel and the Parcel
 * constructor handle taskId before taskSign, and CREATOR rebuilds instances from that layout.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class H5TaskBean implements Parcelable {

    public String taskId;
    public String taskSign;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeString(this.taskSign);
    }

    public H5TaskBean() {
    }

    protected H5TaskBean(Parcel in) {
        this.taskId = in.readString();
        this.taskSign = in.readString();
    }

    /**
     * newArray only allocates an array of the given size; its slots stay null until filled.
     */
    public static final Parcelable.Creator<H5TaskBean> CREATOR = new Parcelable.Creator<H5TaskBean>() {
        @Override
        public H5TaskBean createFromParcel(Parcel source) {
            return new H5TaskBean(source);
        }

        @Override
        public H5TaskBean[] newArray(int size) {
            return new H5TaskBean[size];
        }
    };

}
