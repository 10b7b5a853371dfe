package com.nortevio.data;

/**
 * A published activity shown in banners; url is the page it opens.
 */
public class DxActivity {
    public String title;
    public String img;
    public String url;
    public String seat;
    public String shareTitle;
    public String shareContent;
    public String shareImg;
}
