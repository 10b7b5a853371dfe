/*
 * Groups the holders of a search reply: MultipelBean carries both kinds of result, and TopicBean
 * carries one topic.
 */
package com.nortevio.data.trade;

import com.nortevio.data.information.InformationCommonBean;

import java.util.ArrayList;

public class SearchModel {

    /**
     * Articles and topics found for one search.
     */
    public static class MultipelBean {
        /**
         * Gson leaves either list null when the reply omits it, so callers should check for null
         * before they iterate.
         */
        private ArrayList<InformationCommonBean> articleVoList;
        private ArrayList<TopicBean> topicVoList;

        public ArrayList<InformationCommonBean> getArticleVoList() {
            return articleVoList;
        }

        public ArrayList<TopicBean> getTopicVoList() {
            return topicVoList;
        }
    }

    /**
     * A topic hit reduced to its id and name.
     */
    public static class TopicBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
