package com.nortevio.data.information;

public class ItemBean {
    public int id;
    public String userId;
    //0:省略; 1:摘要 2:翻译 3:快讯
    //case 1,2,3,10==整个item , 1,2,3==记录数据
    public int item;
}
