/*
 * Holds one news item: ids, text fields, counters, image links, a long createTime and an important
 * flag. It has no logic.
 */
package com.nortevio.data.gp;

public class QuoteNews {
    public int id;
    public String title;
    public String state;
    public String category;
    public long createTime;
    public String source;
    public String content;
    public int status;
    public int hitCount;
    public String img;
    public String desc;
    public String introduction;
    public String subtitle;
    public int messageType;
    public String shareImg;
    public boolean important;//true 为头条
}
