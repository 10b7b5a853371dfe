/*
 * Header data for a two-sided topic: title and intro, a label for each side, participant counts
 * overall and per side, status codes, and a nested conclusion record with author and publishing
 * details.
 */
package com.nortevio.data.quote;

public class TopicHeaderBean {
    public long id;
    public String title;
    public String introduce;
    public String positiveSide;
    public String negativeSide;
    public int totalNum;
    public int positiveNum;
    public int negativeNum;
    public int endStatus;
    public int standLineStatus;
    public String positionType;
    public String messageStatus;
    public PkConclusion topicPkConclusion;

    public static class PkConclusion {
        public String authorNo;
        public String authorName;
        public String topicConclusion;
        public long publishTime;
        public int publishStatus;
    }
}
