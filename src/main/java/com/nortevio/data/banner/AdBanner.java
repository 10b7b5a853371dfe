/*
 * An advertising banner model with public fields that are preset so an empty banner is usable. It
 * crosses process or component boundaries as a Parcelable, writing and reading fifteen fields in
 * the same order. Small predicates turn the integer codes into yes or no answers. The three
 * button-ratio fields are not part of the Parcel, so an unparceled copy holds their constant
 * defaults again.
 */
package com.nortevio.data.banner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AdBanner implements Parcelable {
    /**
     * These constants only seed buttonHighFull, buttonHigh and buttonWidth below; the e0 exponent
     * leaves the value unchanged.
     */
    public static final float BTN_HIGH_FULL = 0.708e0f;
    public static final float BTN_HIGH = 0.694f;
    public static final float BTN_WIDTH = 0.904e0f;


    // 是否为AB test
    public boolean abTest;
    // 跳转地址, 如果为空需要客户自己添加banner的点击效果
    public String jumpUrl = "";
    // 图片url
    public String photoUrl = "";

    public String iphoneXphotoUrl = "";
    // value为1：首页广告
    // value为2：行情页广告
    // value为3：全部知识页广告
    public String seat = "";

    // 小程序appid
    public String smallRoutineId = "";
    // 小程序path
    public String smallRoutineUrl = "";
    // 视频url
    public String videoUrl = "";
    // 文字链标题
    public String textChainAdTitle = "";
    // 是否显示，1表示显示
    public int visible = 1;
    //用户权限类型 只给特定用户展有
    public int visiblePermissionType;
    //广告跳转类型  2:外部链接跳转
    public int jumpType;
    //点击按钮图片
    public String clickButtonImg;

    //系统时间
    public long systemTime;


    //图片和按钮的大小权重比
    public int serialNumber = 0;
    public float buttonHighFull = BTN_HIGH_FULL;
    public float buttonHigh = BTN_HIGH;
    public float buttonWidth = BTN_WIDTH;

    /**
     * Keeps every declared default, so a new banner starts visible (visible 1) with jumpType 0.
     */
    public AdBanner() {
    }

    /**
     * The read order must match writeToParcel exactly. String fields take whatever was written, so
     * a null sent becomes null here despite the "" defaults.
     */
    protected AdBanner(Parcel in) {
        abTest = in.readByte() != 0;
        jumpUrl = in.readString();
        photoUrl = in.readString();
        iphoneXphotoUrl = in.readString();
        seat = in.readString();
        smallRoutineId = in.readString();
        smallRoutineUrl = in.readString();
        videoUrl = in.readString();
        textChainAdTitle = in.readString();
        visible = in.readInt();
        systemTime = in.readLong();
        serialNumber = in.readInt();
        visiblePermissionType = in.readInt();
        jumpType = in.readInt();
        clickButtonImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a byte of 1 or 0; the reading constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (abTest ? 1 : 0));
        dest.writeString(jumpUrl);
        dest.writeString(photoUrl);
        dest.writeString(iphoneXphotoUrl);
        dest.writeString(seat);
        dest.writeString(smallRoutineId);
        dest.writeString(smallRoutineUrl);
        dest.writeString(videoUrl);
        dest.writeString(textChainAdTitle);
        dest.writeInt(visible);
        dest.writeLong(systemTime);
        dest.writeInt(serialNumber);
        dest.writeInt(visiblePermissionType);
        dest.writeInt(jumpType);
        dest.writeString(clickButtonImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdBanner> CREATOR = new Creator<AdBanner>() {
        @Override
        public AdBanner createFromParcel(Parcel in) {
            return new AdBanner(in);
        }

        @Override
        public AdBanner[] newArray(int size) {
            return new AdBanner[size];
        }
    };

    /**
     * Only exactly 1 counts as visible; 0, 2 or any other value gives false.
     */
    public boolean isVisible() {
        return visible == 1;
    }

    /**
     * 判断是否是无权限用户
     */
    public boolean isNoPermissionUser() {
        // True only when visiblePermissionType equals 3; the default 0 gives false.
        return visiblePermissionType == 3;
    }

    public boolean isJumpOut() {
        // Both conditions are needed. TextUtils.isEmpty treats null and "" alike, so jumpType 2
        // with a null jumpUrl returns false.
        return jumpType == 2 && !TextUtils.isEmpty(this.jumpUrl);
    }


}
