/*
 * Summary row for one chart pattern. Win rate and five-day change start as NaN, so an unset value
 * differs from 0, and the name and both icons are looked up by FormType through
 * SelectData.getIntroBean.
 */
package com.nortevio.data.quote;

public class FormListData {
    public double FormWinRate = Double.NaN;//胜率
    public double FiveUpDown = Double.NaN;//最近五个交易日涨幅
    public int StockAmount;//标的个数
    public String FormType;//形态

    public FormListData() {
    }

    public FormListData(String type) {
        this.FormType = type;
    }

    public String getName(){
        return SelectData.getIntroBean(FormType).typeName;
    }

    public int getImg(){
        return SelectData.getIntroBean(FormType).icon;
    }

    public int getHeadImg(){
        return SelectData.getIntroBean(FormType).head;
    }
}
