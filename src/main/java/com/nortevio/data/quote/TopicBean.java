/*
 * Holds a topic's messages split into a positive list and a negative list, exposed through plain
 * getters and setters; both lists stay null until set.
 */
package com.nortevio.data.quote;

import java.util.List;

public class TopicBean {

    private List<TopicListBean> positiveMessageList;
    private List<TopicListBean> negativeMessageList;

    public List<TopicListBean> getPositiveMessageList() {
        return positiveMessageList;
    }

    public void setPositiveMessageList(List<TopicListBean> positiveMessageList) {
        this.positiveMessageList = positiveMessageList;
    }

    public List<TopicListBean> getNegativeMessageList() {
        return negativeMessageList;
    }

    public void setNegativeMessageList(List<TopicListBean> negativeMessageList) {
        this.negativeMessageList = negativeMessageList;
    }
}
