/*
 * Plain fields for one announcement: title, body, PDF link and publish time.
 */
package com.nortevio.data;

public class AnnounceDetailBean {
    public String title;
    public String content;
    public String pdfLink;
    /**
     * Milliseconds since the epoch.
     */
    public long publishTime;
}
