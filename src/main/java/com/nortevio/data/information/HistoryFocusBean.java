/*
 * Carries one recommended content item and lets Android pass it between components as a Parcel.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史盯盘
 */

public class HistoryFocusBean implements Parcelable {
    public int sourceType; //内容来源 1：文章  4：短新闻
    public int sourceId; //文章id
    public String recommendDate; //推荐日期
    public String content; //文章内容


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // order without the other shifts every later value.
        parcel.writeInt(sourceType);
        parcel.writeInt(sourceId);
        parcel.writeString(recommendDate);
        parcel.writeString(content);
    }

    public HistoryFocusBean() {
        super();
    }

    protected HistoryFocusBean(Parcel parcel) {
        this.sourceType = parcel.readInt();
        this.sourceId = parcel.readInt();
        this.recommendDate = parcel.readString();
        this.content = parcel.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when reading the Parcel back.
     */
    public static final Parcelable.Creator<HistoryFocusBean> CREATOR = new Parcelable.Creator<HistoryFocusBean>() {

        @Override
        public HistoryFocusBean createFromParcel(Parcel parcel){
            return new HistoryFocusBean(parcel);
        }

        @Override
        public HistoryFocusBean[] newArray(int i){
            return new HistoryFocusBean[i];
        }
    };
}
