package com.nortevio.data;

public class VideoFreeWatchTimeBean {

    /**
     * dictKey : freeTryTimes
     * time : 0
     */
    public String dictKey;
    /* 秒 */
    public String time;
}
