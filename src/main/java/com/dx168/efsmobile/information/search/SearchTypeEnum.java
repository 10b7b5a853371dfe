/*
 * Lists the search categories, each with a display label, a position index and a distinct
 * power-of-two flag (1, 2, 4, 8, 16).
 */
package com.dx168.efsmobile.information.search;

public enum  SearchTypeEnum {
    Multiple("综合",0,1),
    Stock("股票",1,2),
    Plate("板块",2,4),
    Acticle("文章",3,8),
    Topic("话题",4,16);

    private String tip;
    private int index;
    private int flag;

    SearchTypeEnum(String tip, int index,int flag) {
        this.tip = tip;
        this.index = index;
        this.flag = flag;
    }

    public String getTip() {
        return tip;
    }

    public int getIndex() {
        return index;
    }

    public int getFlag(){
        return flag;
    }

    /**
     * Linear scan by index; an unmatched index such as 7 falls back to Stock.
     */
    public static SearchTypeEnum getSearchEnum(int index){
        for (int i = 0;i < values().length;i++){
            if (index ==  values()[i].index){
                return values()[i];
            }
        }
        return Stock;
    }
}
