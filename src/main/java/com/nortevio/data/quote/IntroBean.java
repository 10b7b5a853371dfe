/*
 * Image resource ids and display texts describing one indicator type, built either empty or
 * through the nine-argument constructor.
 */
package com.nortevio.data.quote;

public class IntroBean {
    public int icon;//多空二头大图标
    public int head;//多空二头小图标
    public int img;//科普图片标头
    public String sensor;//神策埋点专用，不为空的话，就是要埋点
    public String typeName;//类型名称，看-后面的介绍
    public String name;//看-前面的技术指标
    public String startTxt;//开始文字
    public String endTxt;//结束文字
    public String desc;

    public IntroBean() {
    }

    /**
     * The constructor takes typeName before name, the reverse of the field order, so swapping
     * those two arguments silently swaps the labels.
     */
    public IntroBean(int icon, int head, int img, String senrong, String typeName, String name, String start, String end, String desc) {
        this.icon = icon;
        this.head = head;
        this.img = img;
        sensor = senrong;
        this.name = name;
        this.typeName = typeName;
        startTxt = start;
        endTxt = end;
        this.desc = desc;
    }
}
