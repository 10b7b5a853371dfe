/*
 * Holds report detail fields. content reads from the JSON key "abstract" or "digest", and pdfUrl
 * from "pdfUrl" or "s3url". getRatingType maps ratingId through a five-entry table.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class NewsInfoDetailBean {

    public long id;
    public String title;
    public String orgName;
    @SerializedName(alternate = "digest", value = "abstract")
    public String content;
    @SerializedName(alternate = "s3url", value = "pdfUrl")
    public String pdfUrl;
    public String type;
    public int ratingId;

    private Map<Integer, String> ratingMap = new HashMap<Integer, String>() {{
        this.put(1, "卖出");
        this.put(2, "减持");
        this.put(3, "中性");
        this.put(5, "增持");
        this.put(7, "买入");
    }};

    /**
     * Returns null for any id other than 1, 2, 3, 5 and 7.
     */
    public String getRatingType() {
        return ratingMap.get(ratingId);
    }

}
