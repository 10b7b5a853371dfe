/*
 * Holds one trading strategy record: the stock, its direction, entry and exit prices, stop points,
 * position, teacher and room details, and timestamps. It moves between Android components as a
 * Parcelable. writeToParcel writes all twenty-nine fields in the order they are declared, and the
 * Parcel constructor reads them back in that order with matching typed calls. CREATOR is how the
 * framework rebuilds the object.
 */
package com.nortevio.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 策略信息
 *
 */

public class TradeStrategyInfo implements Parcelable {

    /**
     * BUY and SELL match the values 1 and 0 noted for direction; CREATE_ORDER and CLOSE_ORDER
     * reuse 0 and 1, so a bare 0 or 1 tells nothing without knowing which field it came from.
     */
    public static final int BUY = 1;
    public static final int SELL = 0;
    public static final int CREATE_ORDER = 0;
    public static final int CLOSE_ORDER = 1;

    public String categoryName;  //股票名
    public String code;     //股票代码
    public int companyId;
    /**
     * The times come in mixed types: createTime and updateTime are longs, while sellTime and time
     * are strings, so each pair must be handled differently.
     */
    public long createTime;  //买入时间
    public int direction;       //1.做多 0.做空
    public String ext1;
    public int id;                  //策略ID
    public double initPrice;      //买入价格
    public String initTeacherNo;
    public int isDelete;
    /**
     * Stop-loss and take-profit points are ints, unlike the prices, which are doubles.
     */
    public int losePoint;           //止损点
    public String orderCategory;    //品种类型
    public String parentCode;       //股票父级代码
    public String photoUrl;      //老师头像
    public int position;            //仓位 1 2 3 4 5
    public int profitPoint;        //止盈点
    public String remark;           //备注
    public String roomName;         //房间名字
    public String roomNo;           //房间号
    public double sellPrice;       //卖出价格
    public String sellTeacherNo;    //卖出老师的号码
    public String sellTime;         //卖出时间
    public int status;              //状态 0 跟买入（一般状态） 1 跟卖出
    public String teacherName;      //老师名字
    public int type;                //类型  1 跟单策略  2 普通策略
    public long updateTime;         //更改时间
    public String updateUser;        //更改者
    public String time;             //会变成都是今天的日期其他页面的时间展示这里可以参考,卖出时间是不显示的
    public String info;
    /**
     * The no-arg constructor leaves every field null or zero, for callers or a deserializer to
     * fill.
     */
    public TradeStrategyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write uses the call that matches the field's type, such as writeLong for the two long
     * times and writeDouble for the two prices. The Parcel constructor must make the same typed
     * reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.code);
        dest.writeInt(this.companyId);
        dest.writeLong(this.createTime);
        dest.writeInt(this.direction);
        dest.writeString(this.ext1);
        dest.writeInt(this.id);
        dest.writeDouble(this.initPrice);
        dest.writeString(this.initTeacherNo);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.losePoint);
        dest.writeString(this.orderCategory);
        dest.writeString(this.parentCode);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.position);
        dest.writeInt(this.profitPoint);
        dest.writeString(this.remark);
        dest.writeString(this.roomName);
        dest.writeString(this.roomNo);
        dest.writeDouble(this.sellPrice);
        dest.writeString(this.sellTeacherNo);
        dest.writeString(this.sellTime);
        dest.writeInt(this.status);
        dest.writeString(this.teacherName);
        dest.writeInt(this.type);
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateUser);
        dest.writeString(this.time);
        dest.writeString(this.info);
    }

    /**
     * A Parcel stores no field names, so a read out of order or of the wrong type leaves the
     * fields after it with wrong values.
     */
    protected TradeStrategyInfo(Parcel in) {
        this.categoryName = in.readString();
        this.code = in.readString();
        this.companyId = in.readInt();
        this.createTime = in.readLong();
        this.direction = in.readInt();
        this.ext1 = in.readString();
        this.id = in.readInt();
        this.initPrice = in.readDouble();
        this.initTeacherNo = in.readString();
        this.isDelete = in.readInt();
        this.losePoint = in.readInt();
        this.orderCategory = in.readString();
        this.parentCode = in.readString();
        this.photoUrl = in.readString();
        this.position = in.readInt();
        this.profitPoint = in.readInt();
        this.remark = in.readString();
        this.roomName = in.readString();
        this.roomNo = in.readString();
        this.sellPrice = in.readDouble();
        this.sellTeacherNo = in.readString();
        this.sellTime = in.readString();
        this.status = in.readInt();
        this.teacherName = in.readString();
        this.type = in.readInt();
        this.updateTime = in.readLong();
        this.updateUser = in.readString();
        this.time = in.readString();
        this.info = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a
     * TradeStrategyInfo.
     */
    public static final Parcelable.Creator<TradeStrategyInfo> CREATOR = new Parcelable.Creator<TradeStrategyInfo>() {
        @Override
        public TradeStrategyInfo createFromParcel(Parcel source) {
            return new TradeStrategyInfo(source);
        }

        @Override
        public TradeStrategyInfo[] newArray(int size) {
            return new TradeStrategyInfo[size];
        }
    };
}
