/*
 * Mutable row record tagged with an int viewType; the no-argument constructor leaves viewType at 0
 * and every other field at its Java default until a caller sets it.
 */
package com.nortevio.data.quote;

public class TopicListBean {
    public int viewType;

    public TopicListBean(int viewType) {
        this.viewType = viewType;
    }

    public TopicListBean() {
    }

    public boolean isOneself;
    public long publishTime;
    public int praiseNum;
    public int praiseFlag;
    public String content;
    public String headImg;
    public String userName;
    public String nickName;
    public TeacherTopicBean teacherTopicBean;
    /**
     * Unlike its neighbours this flag is private and reached only through isFront() and
     * setFront(); showFront below is a separate field with no link to it.
     */
    private boolean isFront;
    public int id;
    public Object object;
    public boolean showFront;
    public TopicHeaderBean topicHeaderBean;
    public boolean isBlue;

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }
}
