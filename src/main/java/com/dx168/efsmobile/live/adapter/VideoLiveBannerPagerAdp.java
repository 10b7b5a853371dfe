/*
 * Pages banner beans into one VideoLiveBannerFrag each and passes the bean under the "VC_ENTITY"
 * key that the fragment reads. setData replaces the list and marks data as set, so callers can
 * tell a list that was never loaded from one that loaded empty.
 */
package com.dx168.efsmobile.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.live.VideoLiveBannerBean;
import com.dx168.efsmobile.live.VideoLiveBannerFrag;

import java.util.List;

public class VideoLiveBannerPagerAdp extends AbsStatePagerAdp {
    private List<VideoLiveBannerBean> list;
    private boolean hasSetData = false;

    public VideoLiveBannerPagerAdp(FragmentManager fm, Context context) {
        super(fm, context);
    }

    public void setData(List<VideoLiveBannerBean> list) {
        this.hasSetData = true;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes a non-null list. getCount is 0 before data arrives, so a pager requests no pages
        // until setData.
        Bundle bundle = NavHelper.obtainArg("", "VC_ENTITY", list.get(position));
        return Fragment.instantiate(mContext, VideoLiveBannerFrag.class.getName(), bundle);
    }

    @Override
    public String getTag(int position) {
        if (list == null) return null;
        // Tags come from each bean's id, so two beans with the same id share a tag.
        return String.valueOf(list.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        return list.size();
    }

    public boolean isHasSetData() {
        return hasSetData;
    }

    public void setHasSetData(boolean hasSetData) {
        this.hasSetData = hasSetData;
    }
}
