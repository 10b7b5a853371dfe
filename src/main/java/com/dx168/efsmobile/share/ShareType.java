/*
 * Lists the share targets shown to the user, each with a display label, an icon drawable and, for
 * the two chat targets, the platform name used by the share library.
 */
package com.dx168.efsmobile.share;

import android.support.annotation.IntegerRes;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dx168.efsmobile.R;

/**
 * 分享渠道
 */
public enum ShareType {

    WECHAT("微信好友", R.drawable.ssdk_oks_logo_wechat, Wechat.NAME), // 微信
    WECHATMOMENTS("朋友圈", R.drawable.ssdk_oks_logo_wechatmoments, WechatMoments.NAME),
    /**
     * Built with the two-argument constructor, so getPlatform returns null for this value and for
     * PICTURE.
     */
    CARD("荔枝卡片", R.drawable.ssdk_oks_logo_card),
    PICTURE("保存图片", R.drawable.ssdk_oks_logo_save);//保存图片

    private String name;
    /**
     * Holds a drawable resource id, even though the annotation is IntegerRes.
     */
    @IntegerRes
    private int iconRes;
    private String platform; // 分享平台

    ShareType(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    ShareType(String name, int iconRes, String platform) {
        this.name = name;
        this.iconRes = iconRes;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getIconRes() {
        return iconRes;
    }

}
