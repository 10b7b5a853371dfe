package com.obnoria.weex.data;

public class Banner {


    /**
     * Fields without an initialiser start as null. Those set to "" start empty instead.
     */
    public String bannerTitle;// 标题

    public String shareTitle;// 分享标题

    public String shareContent;// 分享内容

    public String photoUrl;// 图片地址

    public String shareImg; //分享图片地址

    public String jumpUrl;// 跳转的地址

    public boolean abTest; // ab test 灰度

    public String videoUrl = "";// 视频地址

    public String smallRoutineId = "";

    public String smallRoutineUrl = "";

    public String seat = "";

    public Banner() {

    }
}
