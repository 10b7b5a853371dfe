/*
 * Describes a live video program as plain getters and setters over private fields. The begin and
 * end times are held as millisecond longs, with 0 meaning unset, and are turned into Joda DateTime
 * values only in their accessors. The rule that maps null to 0 and back lives in those four
 * methods.
 */
package com.nortevio.data.live;

import org.joda.time.DateTime;

public class VideoLiveProgramBean {
    private String id;
    private String image;
    private String introduction;
    private String roomName;
    private String roomNo;
    private String thumb;

    private int top;
    private int videoStatus;

    private long videoTimeBegin;// 毫秒
    private long videoTimeEnd;// 毫秒
    private String shareTime;
    private int viewNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The parameter is named thumbImage, but it fills thumb, which getThumb returns.
     */
    public void setThumb(String thumbImage) {
        this.thumb = thumbImage;
    }

    public DateTime getVideoTimeBegin() {
        // A stored 0 marks an unset time, so the getter returns null, and a real time of exactly
        // epoch 0 cannot be told apart from unset. Each call builds a new DateTime in the default
        // time zone.
        if (videoTimeBegin == 0) {
            return null;
        }
        return new DateTime(videoTimeBegin);
    }

    public void setVideoTimeBegin(DateTime videoTimeBegin) {
        // null is stored as 0, so setVideoTimeBegin(null) followed by getVideoTimeBegin() returns
        // null. A DateTime at 1500 ms is stored as 1500 and comes back as a DateTime at 1500 ms.
        this.videoTimeBegin = (videoTimeBegin != null) ? videoTimeBegin.getMillis() : 0;
    }

    public DateTime getVideoTimeEnd() {
        // Like the begin getter, a stored 0 reads back as null.
        if (videoTimeEnd == 0) {
            return null;
        }
        return new DateTime(videoTimeEnd);
    }

    public void setVideoTimeEnd(DateTime videoTimeEnd) {
        this.videoTimeEnd = (videoTimeEnd != null) ? videoTimeEnd.getMillis() : 0;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
