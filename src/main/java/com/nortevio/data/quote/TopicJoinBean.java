/*
 * Record of a user joining a topic and taking a position.
 */
package com.nortevio.data.quote;

public class TopicJoinBean {

    public long topicPkId;//话题ID
    public String userName;
    public String serverId;
    public int positionType;//立场
}
