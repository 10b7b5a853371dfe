/*
 * Plain nested holders for a push payload, with no logic beyond getters and setters. The
 * instrument data can sit at extra.aps.json or directly at extra.json, and both use the same
 * JsonBean type, so a reader has to check both places. NotificationMessage parses JsonBean with
 * Gson on its own and reads dataType separately.
 */
package com.nortevio.data;

/**
 * A push payload as JSON: body is what the notification shows, extra what a tap opens.
 */
public class GetuiMessage {
    public Body body;
    public Extra extra;

    public static class Body {
        public String title;
        public String text;
    }

    public static class Extra {
        /**
         * NotificationMessage takes this number out before binding and maps it through
         * NotificationType.fromInt.
         */
        public int dataType;
        public long createTime;
        public String title;
        public String pushTitle;
        public String content;
        public long contentId;
        public long detailId;
        public String roomNo;
        public ApsBean aps;
        /**
         * Same type as aps.json, so the same instrument fields can arrive one level higher,
         * directly under extra.
         */
        public ApsBean.JsonBean json;
    }

    public static class ApsBean {
        public JsonBean json;

        /**
         * The instrument or topic a push is about.
         */
        public static class JsonBean {
            private String market;
            private String inst;
            private String instCode;
            private String instName;
            private String content;
            private String latest;
            /**
             * Primitive long, so it is 0 when the payload names no topic.
             */
            private long topicPkId;

            public String getMarket() {
                return market;
            }

            public void setMarket(String market) {
                this.market = market;
            }

            public String getInst() {
                return inst;
            }

            public void setInst(String inst) {
                this.inst = inst;
            }

            public String getInstCode() {
                return instCode;
            }

            public String getInstName() {
                return instName;
            }

            public String getContent() {
                return content;
            }

            public String getLatest() {
                return latest;
            }

            public long getTopicPkId() {
                return topicPkId;
            }
        }
    }
}
