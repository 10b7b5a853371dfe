/*
 * Maps a topic header's status fields to a PK status code and picks the share text from that code.
 */
package com.dx168.efsmobile.utils;

import com.nortevio.data.quote.TopicHeaderBean;

public class TopicPkUtil {
    public static final String DEFAULT_SHARE_CONTENT = "快来和股友们参加话题PK发表观点：)";

    // 0: 未知, 1: PK进行中, 2: PK已结束
    public static int getPkStatus(TopicHeaderBean topicHeaderBean) {
        if (topicHeaderBean == null) {
            return 0;
        }

        // Running needs endStatus 0 and standLineStatus 1, and endStatus 1 means ended whatever
        // standLineStatus is; anything else, such as both being 0, counts as unknown.
        if (topicHeaderBean.endStatus == 0 && topicHeaderBean.standLineStatus == 1) {
            return 1;
        } else if (topicHeaderBean.endStatus == 1) {
            return 2;
        }
        return 0;
    }

    public static String getShareExtra(TopicHeaderBean topicHeaderBean, String extra, boolean isSupportOpinion) {
        if (getPkStatus(topicHeaderBean) == 1) {
            return (isSupportOpinion && extra != null) ? extra : DEFAULT_SHARE_CONTENT;
        } else {
            return DEFAULT_SHARE_CONTENT;
        }
    }
}
