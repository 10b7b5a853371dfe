/*
 * Models a live-room response: a status envelope with server time and request number wraps one
 * room's data, which in turn holds a list of chat message entries. String fields start as empty
 * strings rather than null, but the nested objects and lists have no defaults.
 */
package com.nortevio.data;

import java.util.List;

public class HomeLiveRoomInfo {

    public int code;
    public long currentTime;
    public String message = "";
    public DataBean data;
    public String reqNo = "";


    public static class DataBean {

        public int id;
        public String image = "";
        public String introduction = "";
        public String roomName = "";
        public String thumb = "";
        public int viewNumber;
        public String roomNo = "";
        /**
         * Has no default, so it stays null unless assigned, unlike the empty-string fields around
         * it.
         */
        public List<MessageListBean> messageList;
        public int videoStatus = -1; // 回放状态
        public String videoTimeBegin = ""; // 回放开始时间
        public String videoTimeEnd = ""; // 回放结束时间
        public int shareTime; // 分享次数

        public static class MessageListBean {

            public int approveFlg;
            public long createDate;
            public int dataType;
            public int level;
            public int pushStatus;
            public int sequenceNo;
            public int userType;
            public String bidTarget = "";
            public String createUser = "";
            public String ip = "";
            public String message = "";
            public String messageNo = "";
            public String messageType = "";
            public String nickName = "";
            /**
             * Typed as Object, so its structure is not fixed here; readers must check its runtime
             * type before casting.
             */
            public Object parentInfo;
            public String parentType = "";
            public String photoUrl = "";
            public String roomNo = "";
            public String userToken = "";
        }
    }
}
