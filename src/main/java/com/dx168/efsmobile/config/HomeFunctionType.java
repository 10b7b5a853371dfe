/*
 * Enumerates eight function entries, each pairing a fixed integer type code (0 to 7 in declaration
 * order) with a display name and a drawable resource id; the public fields are set only by the
 * constructor.
 */
package com.dx168.efsmobile.config;

import com.dx168.efsmobile.R;

public enum HomeFunctionType {

    ZNDP(0, "智能盯盘", R.drawable.ic_home_aiwatch),
    AIZG(1, "AI诊股", R.drawable.ic_home_aistock),
    ZLZC(2, "主力增持", R.drawable.ic_home_mainforce),
    WLKX(3, "未来K线", R.drawable.ic_home_futurek),
    QD(4, "签到", R.drawable.ic_home_signin),
    NBSC(5, "牛币商城", R.drawable.ic_home_mall),
    GMXT(6, "股民学堂", R.drawable.ic_home_school),
    YBJJ(7, "研报掘金", R.drawable.ic_home_report);

    public int type;
    public String name;
    public int resId;

    HomeFunctionType(int type, String name, int resId) {
        this.type = type;
        this.name = name;
        this.resId = resId;
    }
}
