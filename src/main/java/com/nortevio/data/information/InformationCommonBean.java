/*
 * Carries one article or video item, filled from JSON through Gson and passed between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. The related stock list goes through StockBean's own Parcel code, so a field
 * added here or in StockBean needs matching changes on both sides.
 */
package com.nortevio.data.information;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页和栏目列表通用数据bean
 */
public class InformationCommonBean implements Parcelable {
    public long id;
    public long showTime;//资讯被显示的时间
    /**
     * Defaults to 1 for objects made by the no-arg constructor; the Parcel constructor replaces it
     * with whatever was written.
     */
    public int sourceType = 1;//  源类型 1：文章；2：报告
    public int recommendModule;// 1:直播室视频 ; 10:视频
    public String title;// 标题
    public String thumbnailUrl;// 缩略图
    public long createTime = 0;//创建时间
    public String summary;//摘要
    public int articleType;// 文章类型 1：普通文章 2：文末托  3：空
    public long clickNumber;//阅读次数
    public String discussNickname;//讨论区昵称
    public String discussContent;//讨论区内容
    public String teacherNo;//老师编号
    public String teacherName;//老师名称
    /**
     * Gson accepts either JSON key when reading and writes the value key when serializing.
     */
    @SerializedName(value = "stockVoList", alternate = {"stockBeanList"})
    public List<StockBean> stockVoList;// 相关股票列表
    public long topTime;
    public int topFlag;
    public int informationType;// 1 普通咨询 2 视频直播

    protected InformationCommonBean(Parcel in) {
        id = in.readLong();
        showTime = in.readLong();
        sourceType = in.readInt();
        recommendModule = in.readInt();
        title = in.readString();
        thumbnailUrl = in.readString();
        createTime = in.readLong();
        summary = in.readString();
        articleType = in.readInt();
        clickNumber = in.readLong();
        discussNickname = in.readString();
        discussContent = in.readString();
        teacherNo = in.readString();
        teacherName = in.readString();
        // Reads back a list written by writeTypedList; a null list written out comes back as null.
        stockVoList = in.createTypedArrayList(StockBean.CREATOR);
        topTime = in.readLong();
        topFlag = in.readInt();
        informationType = in.readInt();
    }

    public InformationCommonBean() {
    }

    /**
     * True only when informationType is 2; for example informationType 1 gives false, and so does
     * an unset value of 0.
     */
    public boolean isVideo() {
        return 2 == informationType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.showTime);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.recommendModule);
        dest.writeString(this.title);
        dest.writeString(this.thumbnailUrl);
        dest.writeLong(this.createTime);
        dest.writeString(this.summary);
        dest.writeInt(this.articleType);
        dest.writeLong(this.clickNumber);
        dest.writeString(this.discussNickname);
        dest.writeString(this.discussContent);
        dest.writeString(this.teacherNo);
        dest.writeString(this.teacherName);
        dest.writeTypedList(this.stockVoList);
        dest.writeLong(this.topTime);
        dest.writeInt(this.topFlag);
        dest.writeInt(this.informationType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild items and arrays from a Parcel.
     */
    public static final Creator<InformationCommonBean> CREATOR = new Creator<InformationCommonBean>() {
        @Override
        public InformationCommonBean createFromParcel(Parcel in) {
            return new InformationCommonBean(in);
        }

        @Override
        public InformationCommonBean[] newArray(int size) {
            return new InformationCommonBean[size];
        }
    };
}
