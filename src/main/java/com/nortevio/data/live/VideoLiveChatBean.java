/*
 * Read-only chat line from a live room, with the sender's name and photo, a title, the message and
 * its creation time.
 */
package com.nortevio.data.live;

import org.joda.time.DateTime;

public class VideoLiveChatBean {
    private String roomNo;
    private String nickName;
    private String photoUrl;
    private String title;
    private String message;
    /**
     * When this is parsed with GsonUtil's Gson, it is read from epoch milliseconds given either as
     * a number or as an ISO string.
     */
    private DateTime createDate;

    public String getRoomNo() {
        return roomNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DateTime getCreateDate() {
        return createDate;
    }
}
