/*
 * Copies banner data from two source types into the Weex Banner model, producing one Banner per
 * source item in the same order.
 */
package com.obnoria.weex.adapter;

import com.nortevio.data.DxActivity;
import com.nortevio.data.banner.AdBanner;
import com.obnoria.weex.data.Banner;

import java.util.LinkedList;
import java.util.List;

public class DataAdapter {

    /**
     * An empty list gives an empty result, and a null list throws NullPointerException from the
     * loop; Banner fields not set here keep their defaults.
     */
    public static List<Banner> adaptHomeBanner(List<DxActivity> dxActivities){
        List<Banner> list = new LinkedList<>();
        for (DxActivity obj : dxActivities){
            Banner banner = new Banner();
            banner.photoUrl = obj.img;
            banner.jumpUrl = obj.url;
            banner.bannerTitle = obj.title;
            banner.shareTitle = obj.shareTitle;
            banner.shareContent = obj.shareContent;
            banner.shareImg = obj.shareImg;
            banner.seat = obj.seat;
            list.add(banner);
        }
        return list;
    }

    /**
     * Unlike adaptHomeBanner, this copies the abTest, video and smallRoutine fields but no title
     * or share fields.
     */
    public static List<Banner> adaptAdBanner(List<AdBanner> dxActivities){
        List<Banner> list = new LinkedList<>();
        for (AdBanner obj : dxActivities){
            Banner banner = new Banner();
            banner.abTest = obj.abTest;
            banner.photoUrl = obj.photoUrl;
            banner.jumpUrl = obj.jumpUrl;
            banner.seat = obj.seat;
            banner.smallRoutineId = obj.smallRoutineId;
            banner.smallRoutineUrl = obj.smallRoutineUrl;
            banner.videoUrl = obj.videoUrl;
            list.add(banner);
        }
        return list;
    }
}
