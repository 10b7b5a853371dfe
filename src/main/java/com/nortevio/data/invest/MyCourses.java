/*
 * Holds a course bundle with its own status and expiry, the Course entries it contains and
 * optional live-room data. hasLiveRoom decides room availability from roomNo alone, while
 * videoActive tracks whether the room is open.
 */
package com.nortevio.data.invest;

import android.text.TextUtils;

import java.util.List;

public class MyCourses {

    public static final int COMBO_STAUS_ENABLED = 0;
    public static final int COMBO_STAUS_DISABLED = 1;
    public static final int COMBO_STAUS_DELETED = 2;

    public int id;
    public String name;

    //0：有效，1：无效,2:已删除
    public int status;
    //endDate 到期时间，时间戳，单位是秒
    public long endDate;

    public List<Course> courseList;

    /**
     * 老师code
     */
    public String teacherNo;

    /**
     * 房间号
     */
    public String roomNo;

    /**
     * 房间名
     */
    public String roomName;

    /**
     * 直播间状态 1为开启，0为关闭
     */
    public static final int LIVE_ROOM_OPEN = 1;
    public static final int LIVE_ROOM_CLOSED = 0;
    public static final int LIVE_ROOM_DEFAULT = -111;
    /**
     * Starts at LIVE_ROOM_DEFAULT (-111), which differs from both OPEN (1) and CLOSED (0), so an
     * unset state can be told apart from a closed room.
     */
    public int videoActive = LIVE_ROOM_DEFAULT;

    //0普通1小课
    public int type;

    //数据来源1为小课优惠券转成，0为直接付小课单
    public int level;

    /**
     * 权限有效状态
     */
    public static final int PERMISSION_STATUS_VALID = 0;
    public static final int PERMISSION_STATUS_INVALID = 1;
    public static final int PERMISSION_STATUS_DELETED = 2;

    /**
     * True only when roomNo is non-null and non-empty; videoActive is not checked, so a room can
     * exist yet be closed.
     */
    public boolean hasLiveRoom(){
        return !TextUtils.isEmpty(roomNo);
    }

    public int lastDays;
}
