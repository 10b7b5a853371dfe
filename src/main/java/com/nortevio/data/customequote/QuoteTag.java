/*
 * An ActiveAndroid row in table "QuoteTag" holding a tag's id, code and name. It is also a
 * Parcelable that carries the in-memory index as well. compareTo orders tags by index, so a list
 * of tags sorts into display position.
 */
package com.nortevio.data.customequote;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "QuoteTag")
public class QuoteTag extends Model implements Parcelable, Comparable<QuoteTag> {
    @Column(name = "tagId")
    public long TagID;
    @Column(name = "tagCode")
    public String TagCode;
    @Column(name = "tagName")
    public String TagName = "";

    /**
     * There is no column for index, so it is not stored in the table. A tag loaded from the
     * database has index 0 until the caller sets it.
     */
    public int index;

    public QuoteTag() {
    }

    public QuoteTag(long id, String code, String name) {
        this.TagID = id;
        this.TagCode = code;
        this.TagName = name;
    }

    protected QuoteTag(Parcel in) {
        TagID = in.readLong();
        TagCode = in.readString();
        TagName = in.readString();
        index = in.readInt();
    }

    public static final Creator<QuoteTag> CREATOR = new Creator<QuoteTag>() {
        @Override
        public QuoteTag createFromParcel(Parcel in) {
            return new QuoteTag(in);
        }

        @Override
        public QuoteTag[] newArray(int size) {
            return new QuoteTag[size];
        }
    };

    @Override
    public int compareTo(QuoteTag quoteTag) {
        // Compares instead of subtracting, so large indexes cannot overflow. For example, index 1
        // vs 3 gives -1, 3 vs 3 gives 0, and 5 vs 3 gives 1. Tags with different ids but the same
        // index compare as equal.
        if (this.index < quoteTag.index) {
            return -1;
        } else {
            return this.index == quoteTag.index ? 0 : 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: id, code, name, then index.
        dest.writeLong(TagID);
        dest.writeString(TagCode);
        dest.writeString(TagName);
        dest.writeInt(index);
    }


}
