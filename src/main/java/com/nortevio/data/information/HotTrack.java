/*
 * Hot-topic record whose title getter never returns null.
 */
package com.nortevio.data.information;

import com.google.gson.annotations.SerializedName;

public class HotTrack {
    public long createTime;
    public int id;
    public String emoticonNum;
    public String topicTitle;
    public String informationNum;
    /**
     * Gson maps this field from the JSON key named here, not from the field name.
     */
    @SerializedName("informationTitile")
    public String informationTitle;

    public String getInformationTitle() {
        if (informationTitle == null) {
            return "";
        }
        return informationTitle;
    }
}
