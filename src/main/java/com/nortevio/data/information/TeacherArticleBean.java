/*
 * Article summary with author details and a list of tags; no behavior.
 */
package com.nortevio.data.information;

import java.util.ArrayList;

public class TeacherArticleBean {

    public int id;
    public String teacherNo;//老师编号
    public String teacherName;//老师名称
    public String photoUrl;//头像地址
    public String title;//标题
    public String summary;//摘要
    public String label; //标签
    public long showTime;
    public int clickNumber;
    public ArrayList<TagBean> tagList; //标签列表

    /**
     * Non-static inner class, so creating one in code needs a TeacherArticleBean instance.
     */
    public class TagBean {

        public int id; //主键
        public String tagName; //标签名称

    }

}
