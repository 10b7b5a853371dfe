/*
 * A Parcelable record for one recorded video: id, recording start time, room number, playback
 * sources, titles, teacher details, cover image and share link. Callers fill it through plain
 * getters and setters. writeToParcel writes all fourteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR uses that constructor to rebuild an
 * instance from a Parcel.
 */
package com.nortevio.data.applive;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVideoInfo implements Parcelable {
    private int id;//视频id
    private long recordingBeginTime;//录制日期
    private String roomNo;//直播房间号
    private String baseView;//回放地址
    private String videoName;//视频名称
    private String videoType;//视频类型  1.空中课堂，2.思维方法，3.技术分析,4. 大师来信，5操作，6.美股
    private String teacherName;//老师名字
    private String videoSource;//回放地址
    private String introduction;//回放介绍
    private String aliVideoSource;
    private String teacherUrl;//老师头像地址
    private String coverImage;//视频封面
    private String shareUrl;//分享URL
    private String teacherIntroduction;//老师简介

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRecordingBeginTime() {
        return recordingBeginTime;
    }

    public void setRecordingBeginTime(long recordingBeginTime) {
        this.recordingBeginTime = recordingBeginTime;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getBaseView() {
        return baseView;
    }

    public void setBaseView(String baseView) {
        this.baseView = baseView;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAliVideoSource() {
        return aliVideoSource;
    }

    public void setAliVideoSource(String aliVideoSource) {
        this.aliVideoSource = aliVideoSource;
    }

    public String getTeacherUrl() {
        return teacherUrl;
    }

    public void setTeacherUrl(String teacherUrl) {
        this.teacherUrl = teacherUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getTeacherIntroduction() {
        return teacherIntroduction;
    }

    public void setTeacherIntroduction(String teacherIntroduction) {
        this.teacherIntroduction = teacherIntroduction;
    }

    @Override
    public String toString() {
        // The label reads "VideoInfo", not the class name, and only eight fields are printed.
        // roomNo, baseView, videoType, coverImage, shareUrl and teacherIntroduction never appear
        // in this string.
        return "VideoInfo{" +
                "id=" + id +
                ", recordingBeginTime=" + recordingBeginTime +
                ", videoName='" + videoName + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", videoSource='" + videoSource + '\'' +
                ", introduction='" + introduction + '\'' +
                ", teacherUrl='" + teacherUrl + '\'' +
                ", aliVideoSource='" + aliVideoSource + '\'' +
                '}';
    }

    /**
     * Each read must match the write at the same position in writeToParcel. If a field is added,
     * moved or removed on only one side, every later field gets the wrong value or type. For
     * example, putting shareUrl before teacherUrl here alone would swap the two strings.
     */
    protected AppVideoInfo(Parcel in) {
        id = in.readInt();
        recordingBeginTime = in.readLong();
        roomNo = in.readString();
        baseView = in.readString();
        videoName = in.readString();
        videoType = in.readString();
        teacherName = in.readString();
        videoSource = in.readString();
        introduction = in.readString();
        aliVideoSource = in.readString();
        teacherUrl = in.readString();
        shareUrl = in.readString();
        coverImage = in.readString();
        teacherIntroduction = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor; all fields are primitives or strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset string
        // fields survive the round trip as null.
        dest.writeInt(id);
        dest.writeLong(recordingBeginTime);
        dest.writeString(roomNo);
        dest.writeString(baseView);
        dest.writeString(videoName);
        dest.writeString(videoType);
        dest.writeString(teacherName);
        dest.writeString(videoSource);
        dest.writeString(introduction);
        dest.writeString(aliVideoSource);
        dest.writeString(teacherUrl);
        dest.writeString(shareUrl);
        dest.writeString(coverImage);
        dest.writeString(teacherIntroduction);
    }

    /**
     * Android looks up a static field named exactly CREATOR to unparcel this type. newArray only
     * allocates a typed array whose slots start as null.
     */
    public static final Creator<AppVideoInfo> CREATOR = new Creator<AppVideoInfo>() {
        @Override
        public AppVideoInfo createFromParcel(Parcel in) {
            return new AppVideoInfo(in);
        }

        @Override
        public AppVideoInfo[] newArray(int size) {
            return new AppVideoInfo[size];
        }
    };

}
