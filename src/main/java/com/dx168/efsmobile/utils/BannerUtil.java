/*
 * Picks a banner image and sizes its click area from the device's real display size, read with
 * getRealSize so system bars are included. The image choice and the button height both switch on
 * whether height/width exceeds 16:9, and the button width is a fraction of the screen width.
 * getClickButtonHigh takes its dimensions from the caller instead of reading the display.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.application.DxApplication;

public class BannerUtil {

    /**
     * 设置手机端url时候逻辑
     *
     * @return
     */

    public static String getDisplayPhotoUrl(Resources resources, AdBanner adBanner) {
        String url = "";
        Point point = new Point();
        ((WindowManager) (DxApplication.getApplication().getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay().getRealSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        //iphone x以上的宽高比 使用刘海屏
        if (!TextUtils.isEmpty(adBanner.iphoneXphotoUrl) && ((screenHeight * 1.0f / screenWidth) > 16.0f / 9)) {
            url = adBanner.iphoneXphotoUrl;
        } else {
            url = adBanner.photoUrl;
        }
        // A null photoUrl becomes "", so trim() cannot fail.
        if (url == null) {
            url = "";
        }
        return url.trim();
    }


    /**
     * 获取点击实际跳转按钮的宽度
     *
     * @return 如果后台给宽度百分比，按照百分比返回按钮宽度，后台未给百分比按照屏宽的一半返回
     */
    public static float getClickButtonWidth(float clickWidthRate) {
        Point point = new Point();
        ((WindowManager) (DxApplication.getApplication().getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay().getRealSize(point);
        int screenWidth = point.x;
        // The String round trip only turns the int width into a float. With width 1080, a rate of
        // 0.4 gives 432, and a rate of 0 or below gives 540.
        float finalButtonWidth = clickWidthRate > 0 ? clickWidthRate * Float.parseFloat(String.valueOf(screenWidth)) : Float.parseFloat(String.valueOf(screenWidth)) * 0.5f;
        //避免按钮宽度计算有误，最大等于屏幕宽度
        finalButtonWidth = Math.min(finalButtonWidth, screenWidth);
        return finalButtonWidth;
    }


    /**
     * 获取点击按钮的高度
     *
     * @param screenWidth
     * @param screenHeight
     * @param buttonHeightRate 如果后台给高度百分比且屏幕宽高比大于16:9，按照百分比返回按钮高度
     * @param defaultHeight    否则使用的默认高度百分比
     * @return
     */
    public static float getClickButtonHigh(int screenWidth, int screenHeight, float buttonHeightRate, float defaultHeight) {
        float buttonHeight = -1;
        // At 1080x2340 with rate 0.1 the height is 234. At 16:9 or shorter, defaultHeight is used
        // even when a rate is given.
        if (buttonHeightRate > 0 && ((screenHeight * 1.0f / screenWidth) > 16.0f / 9)) {
            buttonHeight = screenHeight * buttonHeightRate;
        } else {
            buttonHeight = screenHeight * defaultHeight;
        }
        return buttonHeight;
    }


    public static boolean checkVisible(AdBanner adBanner) {
        return true;
    }


}
