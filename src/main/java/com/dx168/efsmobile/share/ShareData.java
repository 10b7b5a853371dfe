/*
 * Share payload with title, description, image URL, link and an optional Card, read from JSON with
 * Gson and passed between components as a Parcelable. When reading, Gson accepts either the main
 * or the alternate key named in each annotation. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.dx168.efsmobile.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareData implements Parcelable {
    /**
     * String fields start empty, so they are non-null unless a constructor argument or parsed
     * value sets them to null.
     */
    public String title = "";
    @SerializedName(value = "content", alternate = {"desc"})
    public String desc = "";

    @SerializedName(value = "imageUrl", alternate = {"imgUrl"})
    public String imgUrl = "";

    @SerializedName(value = "url", alternate = {"link"})
    public String link = "";

    /**
     * Optional card details; null unless assigned.
     */
    public Card card;

    /**
     * Parcelable holder for a single long time value.
     */
    public static class Card implements Parcelable {
        public long time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
        }

        public Card() {
        }

        public Card(long time)
        {
            this.time = time;
        }

        protected Card(Parcel in) {
            this.time = in.readLong();
        }

        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel source) {
                return new Card(source);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }

    public ShareData() {
    }

    protected ShareData(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.imgUrl = in.readString();
        this.link = in.readString();
        // Pairs with writeParcelable below; a null card is written and read back as null.
        this.card = in.readParcelable(Card.class.getClassLoader());
    }

    public ShareData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * Argument order is title, desc, link, imgUrl; it chains through the three- and two-argument
     * constructors.
     */
    public ShareData(String title, String desc, String link, String imgUrl) {
        this(title, desc, link);
        this.imgUrl = imgUrl;
    }

    public ShareData(String title, String desc, String link) {
        this(title, desc);
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.imgUrl);
        dest.writeString(this.link);
        // This order defines the parcel layout that ShareData(Parcel) reads back.
        dest.writeParcelable(this.card, flags);
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
