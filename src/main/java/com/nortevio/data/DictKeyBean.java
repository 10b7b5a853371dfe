package com.nortevio.data;

/**
 * One dictionary entry of the app config service. Which fields are set depends on the key asked
 * for.
 */
public class DictKeyBean {
    public String dictKey;
    /**
     * Shanyan login title.
     */
    public String launchAdLoginTitle;
    /**
     * true hides the splash ad.
     */
    public boolean noShow;
    /**
     * "1" shows the index help dialog, "0" hides it.
     */
    public String indexQuestionMarkEnabled;
    public String indexQuestionMarkContent;
}
