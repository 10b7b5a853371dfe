/*
 * Maps report or news JSON. id and source each accept one of two keys, so one class can parse both
 * payload shapes.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

/**
 * 研报信息
 */


public class NewsCustomBean {
    @SerializedName(alternate = "reportId", value = "newsId")
    public long id;
    public long publishTime;
    public String stockCode;
    public String title;
    @SerializedName(alternate = "media", value = "orgName")
    public String source;
    public String stockName;
    public String market;
}
