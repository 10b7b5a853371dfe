/*
 * Request body with preset defaults: org YR, 50 items per page, page 1, an empty RuleSubType list,
 * and an InstMap whose three lists start null.
 */
package com.nortevio.chart.entity;

import java.util.ArrayList;

/**
 * 异动请求类
 */
public class RequestBean {

    public static class InstBean {
        public ArrayList<String> sh;
        public ArrayList<String> sz;
        public ArrayList<String> AHZSECTOR;
    }

    public ArrayList<String> RuleSubType = new ArrayList<>();
    public InstBean InstMap = new InstBean();
    public String Org = "YR";
    public int Count = 50;
    public int PageNum = 1;
}
