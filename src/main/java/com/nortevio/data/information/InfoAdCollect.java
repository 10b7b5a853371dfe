/*
 * Groups the ads for one screen: a single video ad, a single voice ad and a list of book ads. The
 * three nested classes declare identical public fields but share no common type, so code that
 * handles them must treat each class separately.
 */
package com.nortevio.data.information;

import java.util.List;

/**
 * 位置1:视频 ，位置2:快讯 ，位置3:有声图书
 */

public class InfoAdCollect {
    public VideoAd videoAd; //视频置顶ad

    public VoiceAd voiceAd; //有声图书置顶ad

    /**
     * May be null when nothing sets it, and holds ads in whatever order they were added.
     */
    public List<BookAd> bookAdList; //位置3有声图书

    /**
     * Static nested classes, so Gson or callers can create them without an InfoAdCollect instance.
     */
    public static class VideoAd{
        public int id;
        public String coverPic; //广告图片
        public String adTitle; //广告标题
        public String adDesc; //广告描述
        public String adUrl; //广告外链
        public int adSpace; //广告位置
        public int status;
        public String remark;
        public String createUser;
        public long createTime;
        public String updateUser;
        public long updateTime;
        public int playCount; //播放次数

    }

    public static class VoiceAd{
        public int id;
        public String coverPic; //广告图片
        public String adTitle; //广告标题
        public String adDesc; //广告描述
        public String adUrl; //广告外链
        public int adSpace; //广告位置
        public int status;
        public String remark;
        public String createUser;
        public long createTime;
        public String updateUser;
        public long updateTime;
        public int playCount; //播放次数

    }

    public static class BookAd{
        public int id;
        public String coverPic; //广告图片
        public String adTitle; //广告标题
        public String adDesc; //广告描述
        public String adUrl; //广告外链
        public int adSpace; //广告位置
        public int status;
        public String remark;
        public String createUser;
        public long createTime;
        public String updateUser;
        public long updateTime;
        public int playCount; //播放次数
    }
}
