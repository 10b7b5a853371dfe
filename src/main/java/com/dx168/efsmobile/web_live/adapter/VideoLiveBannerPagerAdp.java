/*
 * Pager adapter that turns a list of banner beans into one VideoLiveBannerFrag page per entry,
 * each built with its bean in the arguments under "VC_ENTITY". setData swaps the list and
 * refreshes the pager, and the page count stays zero until a list has been given.
 */
package com.dx168.efsmobile.web_live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.live.VideoLiveBannerBean;
import com.dx168.efsmobile.web_live.VideoLiveBannerFrag;

import java.util.List;

public class VideoLiveBannerPagerAdp extends AbsStatePagerAdp {

    /**
     * Set to true by every setData call, even one with a null list, so callers can read or reset
     * it to learn whether data has arrived.
     */
    private boolean hasSetData = false;

    private List<VideoLiveBannerBean> list;

    public VideoLiveBannerPagerAdp(FragmentManager fm, Context context) {
        super(fm, context);
    }

    public void setData(List<VideoLiveBannerBean> l) {
        hasSetData = true;
        this.list = l;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = NavHelper.obtainArg("", "VC_ENTITY", list.get(position));
        return Fragment.instantiate(mContext, VideoLiveBannerFrag.class.getName(), bundle);
    }

    @Override
    public String getTag(int position) {
        if (list == null) {
            return null;
        }
        // Each page is tagged by its bean's id, so banner entries sharing an id get the same tag.
        return String.valueOf(list.get(position).id);
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public boolean isHasSetData() {
        return hasSetData;
    }

    public void setHasSetData(boolean hasSetData) {
        this.hasSetData = hasSetData;
    }
}
