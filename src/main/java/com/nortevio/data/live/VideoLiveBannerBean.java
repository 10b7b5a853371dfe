/*
 * Carries one live video banner between Android components by writing its six fields to a Parcel
 * and reading them back through CREATOR.
 */
package com.nortevio.data.live;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoLiveBannerBean implements Parcelable {
    public String desc;
    public int id;
    public String img;
    public String shareImg;
    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order desc, id, img, shareImg, title, url must match the read order in the
        // Parcel constructor exactly. A new field has to be added at the same position in both
        // places.
        dest.writeString(this.desc);
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.shareImg);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public VideoLiveBannerBean() {
    }

    protected VideoLiveBannerBean(Parcel in) {
        this.desc = in.readString();
        this.id = in.readInt();
        this.img = in.readString();
        this.shareImg = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean from a Parcel and to size
     * typed arrays.
     */
    public static final Parcelable.Creator<VideoLiveBannerBean> CREATOR = new Parcelable.Creator<VideoLiveBannerBean>() {
        @Override
        public VideoLiveBannerBean createFromParcel(Parcel source) {
            return new VideoLiveBannerBean(source);
        }

        @Override
        public VideoLiveBannerBean[] newArray(int size) {
            return new VideoLiveBannerBean[size];
        }
    };
}
