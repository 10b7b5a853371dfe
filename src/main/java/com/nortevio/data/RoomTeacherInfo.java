/*
 * Response envelope with a request number, code, message and server time, whose data holds one
 * teacher's room number, teacher number, name, photo and introduction.
 */
package com.nortevio.data;

public class RoomTeacherInfo {

    public String reqNo = "";
    public DataBean data;
    public int code;
    public String message = "";
    public long currentTime;

    public static class DataBean {

        public String teacherIntroduction;
        public String roomNo;
        public String teacherNo;
        public String teacherName;
        public String teacherPhoto;
    }
}
