/*
 * Describes one sortable column of a quote ranking table: a display label, a sort key string, and
 * an optional cell width that the excel-style table reads through getCellWidth. The static factory
 * methods return a fixed column set for each ranking screen, building new beans from the sort-key
 * constants declared alongside them on every call. Beans can pass through a Parcel, but only the
 * label and sort key go with them. Equality is decided by the sort key alone, so the same key
 * under different labels in different lists counts as one column.
 */
package com.dx168.efsmobile.quote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dx168.efsmobile.widgets.excel.CellWidthConfig;
import com.dx168.efsmobile.widgets.excel.ExcelCellWidthProvider;

import java.util.Arrays;
import java.util.List;

public class RankSortBean implements Parcelable,ExcelCellWidthProvider{

    public String name;
    /**
     * Compared by equals, which dereferences it, so it must be non-null on any bean whose equals
     * is called.
     */
    public String sort;
    /**
     * Stays null under the two-argument, no-argument and Parcel constructors, and getCellWidth
     * then returns null.
     */
    public CellWidthConfig widthConfig;

    /**
     * Leaves all three fields null, so equals throws NullPointerException on such a bean until
     * sort is set.
     */
    public RankSortBean() {
    }

    public RankSortBean(String name, String sort, CellWidthConfig widthConfig) {
        this.name = name;
        this.sort = sort;
        this.widthConfig = widthConfig;
    }

    public RankSortBean(String name, String sort) {
        this.name = name;
        this.sort = sort;
    }

    /**
     * Reads name then sort, the order writeToParcel writes them; widthConfig is not in the parcel,
     * so a rebuilt bean has a null width even if the sent one had a width.
     */
    public RankSortBean(Parcel in) {
        name = in.readString();
        sort = in.readString();
    }

    @Override
    public CellWidthConfig getCellWidth() {
        return widthConfig;
    }

    /**
     * Two beans are equal when their sort keys match, whatever their names or widths: getData's
     * "涨速" and getIntervalData's "3分钟涨幅" both use SORT_UPDOWNSPEED and so compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof RankSortBean){
            RankSortBean o = (RankSortBean) obj;
            return sort.equals(o.sort);
        }
        // Reached only for null or objects that are not RankSortBean; Object.equals is identity,
        // which was already ruled out above, so this returns false.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly two strings, and any field added here must be read at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sort);
    }

    /**
     * Rebuilds beans through the Parcel constructor; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<RankSortBean> CREATOR = new Creator<RankSortBean>() {
        @Override
        public RankSortBean createFromParcel(Parcel in) {
            return new RankSortBean(in);
        }

        @Override
        public RankSortBean[] newArray(int size) {
            return new RankSortBean[size];
        }
    };


    /**
     * Sort keys are plain strings matched by String.equals, so they are case-sensitive and must be
     * spelled exactly as declared here.
     */
    public static final String SORT_LASTPRICE = "LASTPRICE";
    public static final String SORT_UPDOWN = "UPDOWN";
    public static final String SORT_UPDOWNVALUE = "UPDOWNVALUE";
    public static final String SORT_TURNRATE = "TURNRATE";
    public static final String SORT_VOLUME = "VOLUME";
    public static final String SORT_AMOUNT = "AMOUNT";
    public static final String SORT_VOLUMERATIO = "VOLUMERATIO";
    public static final String SORT_AMPLITUDE = "AMPLITUDE";
    public static final String SORT_UPDOWNSPEED = "UPDOWNSPEED";
    public static final String SORT_HIGHESTPRICE = "HIGHESTPRICE";
    public static final String SORT_LOWESTPRICE = "LOWESTPRICE";
    public static final String SORT_PERATIO = "PERATIO";
    public static final String SORT_TOTALVALUE = "TOTALVALUE";
    public static final String SORT_CIRVALUE = "CIRVALUE";

    public static final String SORT_CUSTOM_ADDDATE = "CUSTOM_ADDDATE";
    public static final String SORT_CUSTOM_ADDPRICE = "CUSTOM_ADDPRICE";
    public static final String SORT_CUSTOM_ADDPROFIT = "CUSTOM_ADDPROFIT";
    public static final String SORT_NETBIGIN = "NETBIGIN";
    public static final String SORT_TOTALIN = "TOTALIN";
    public static final String SORT_TOTALOUT = "TOTALOUT";


    /**
     * Returns a fixed-size list from Arrays.asList: entries can be replaced with set, but add or
     * remove throws UnsupportedOperationException. New beans are made on every call, so a change
     * to one returned list does not reach another. Entries built without a CellWidthConfig, such
     * as the SORT_VOLUME and SORT_AMOUNT columns, report a null width.
     */
    public static List<RankSortBean> getData(){
        return Arrays.asList(
                new RankSortBean("最新价",SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨幅",SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨跌",SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("换手",SORT_TURNRATE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("总量",SORT_VOLUME),
                new RankSortBean("金额",SORT_AMOUNT),
                new RankSortBean("量比",SORT_VOLUMERATIO, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("振幅",SORT_AMPLITUDE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨速",SORT_UPDOWNSPEED, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("最高",SORT_HIGHESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("最低",SORT_LOWESTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("市盈率",SORT_PERATIO, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("总市值",SORT_TOTALVALUE),
                new RankSortBean("流通市值",SORT_CIRVALUE)
        );
    }


    /**
     * Among the lists here, only getPlateFlow and getPlate use these keys.
     */
    public static final String SORT_D = "D";
    public static final String SORT_Z = "Z";
    public static final String SORT_LINGZHANGGu = "LINGZHANGGu";
    public static final String SORT_ZRATIO = "ZRATIO";

    /**
     * Starts with SORT_NETBIGIN and adds SORT_TOTALIN and SORT_TOTALOUT, which have no width
     * config; it leaves out the UPDOWNVALUE, HIGHESTPRICE and LOWESTPRICE keys that getData has.
     */
    public static List<RankSortBean> getFlowData(){
        return Arrays.asList(
                new RankSortBean("主力净流入",SORT_NETBIGIN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("最新价",SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨幅",SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("主力流入",SORT_TOTALIN),
                new RankSortBean("主力流出",SORT_TOTALOUT),
                new RankSortBean("涨速",SORT_UPDOWNSPEED, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("成交量",SORT_VOLUME),
                new RankSortBean("金额",SORT_AMOUNT),
                new RankSortBean("换手",SORT_TURNRATE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("振幅",SORT_AMPLITUDE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("量比",SORT_VOLUMERATIO, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("市盈率(动)",SORT_PERATIO, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("流通市值",SORT_CIRVALUE),
                new RankSortBean("总市值",SORT_TOTALVALUE)
        );
    }

    /**
     * These keys keep the SOTR_ spelling as declared; among the lists here, only getIntervalData
     * uses them.
     */
    public static final String SOTR_UPDOWN5D = "UPDOWN5D";
    public static final String SOTR_UPDOWN10D = "UPDOWN10D";
    public static final String SOTR_UPDOWN20D = "UPDOWN20D";
    public static final String SOTR_UPDOWN60D = "UPDOWN60D";
    public static final String SOTR_UPDOWN120D = "UPDOWN120D";
    public static final String SOTR_UPDOWN250D = "UPDOWN250D";
    public static final String SOTR_UPDOWNCURRYEAR = "UPDOWNCURRYEAR";

    /**
     * Every entry uses TYPE_PERCENT_OF_SCROLL with 1/3. The "3分钟涨幅" column reuses
     * SORT_UPDOWNSPEED, so it equals the speed column of the other lists.
     */
    public static List<RankSortBean> getIntervalData(){
        return Arrays.asList(
                new RankSortBean("最新价",SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("3分钟涨幅",SORT_UPDOWNSPEED, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨幅",SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨跌",SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("市盈率",SORT_PERATIO, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("5日涨幅",SOTR_UPDOWN5D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("10日涨幅",SOTR_UPDOWN10D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("20日涨幅",SOTR_UPDOWN20D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("60日涨幅",SOTR_UPDOWN60D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("120日涨幅",SOTR_UPDOWN120D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("250日涨幅",SOTR_UPDOWN250D, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("年初至今",SOTR_UPDOWNCURRYEAR, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d))
        );
    }

    /**
     * Mixes three width kinds: TYPE_PERCENT_OF_SCROLL with 1/3 for the first three entries,
     * TYPE_SPECIFIC_DP of 92 for SORT_CUSTOM_ADDDATE and 100 for the two market-value columns, and
     * no config for the rest. The SORT_CUSTOM_ keys appear only in this list.
     */
    public static List<RankSortBean> getCustomData(){
        return Arrays.asList(
                new RankSortBean("最新价",SORT_LASTPRICE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨幅",SORT_UPDOWN, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("涨跌",SORT_UPDOWNVALUE, new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1d / 3d)),
                new RankSortBean("自选日期",SORT_CUSTOM_ADDDATE, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP, 92)),
                new RankSortBean("自选价格",SORT_CUSTOM_ADDPRICE),
                new RankSortBean("自选收益",SORT_CUSTOM_ADDPROFIT),
                new RankSortBean("换手",SORT_TURNRATE),
                new RankSortBean("总量",SORT_VOLUME),
                new RankSortBean("金额",SORT_AMOUNT),
                new RankSortBean("量比",SORT_VOLUMERATIO),
                new RankSortBean("振幅",SORT_AMPLITUDE),
                new RankSortBean("涨速",SORT_UPDOWNSPEED),
                new RankSortBean("最高",SORT_HIGHESTPRICE),
                new RankSortBean("最低",SORT_LOWESTPRICE),
                new RankSortBean("市盈率(动)",SORT_PERATIO),
                new RankSortBean("总市值",SORT_TOTALVALUE, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP, 100)),
                new RankSortBean("流通市值",SORT_CIRVALUE, new CellWidthConfig(CellWidthConfig.TYPE_SPECIFIC_DP, 100))
        );
    }

    /**
     * No entry sets a width, so getCellWidth returns null for all eleven columns.
     */
    public static List<RankSortBean> getPlateFlow(){
        return Arrays.asList(
                new RankSortBean("主力净流入",SORT_NETBIGIN),
                new RankSortBean("涨幅",SORT_UPDOWN),
                new RankSortBean("领涨股",SORT_LINGZHANGGu),
                new RankSortBean("上涨家数",SORT_Z),
                new RankSortBean("下跌家数",SORT_D),
                new RankSortBean("涨股比",SORT_ZRATIO),
                new RankSortBean("主力流入",SORT_TOTALIN),
                new RankSortBean("主力流出",SORT_TOTALOUT),
                new RankSortBean("涨速",SORT_UPDOWNSPEED),
                new RankSortBean("最新",SORT_LASTPRICE),
                new RankSortBean("金额",SORT_AMOUNT)
        );
    }

    /**
     * Holds the same eleven keys as getPlateFlow in another order, again without widths.
     */
    public static List<RankSortBean> getPlate(){
        return Arrays.asList(
                new RankSortBean("涨幅",SORT_UPDOWN),
                new RankSortBean("涨速",SORT_UPDOWNSPEED),
                new RankSortBean("领涨股",SORT_LINGZHANGGu),
                new RankSortBean("上涨家数",SORT_Z),
                new RankSortBean("下跌家数",SORT_D),
                new RankSortBean("涨股比",SORT_ZRATIO),
                new RankSortBean("主力净流入",SORT_NETBIGIN),
                new RankSortBean("主力流入",SORT_TOTALIN),
                new RankSortBean("主力流出",SORT_TOTALOUT),
                new RankSortBean("最新",SORT_LASTPRICE),
                new RankSortBean("金额",SORT_AMOUNT)
        );
    }
}
