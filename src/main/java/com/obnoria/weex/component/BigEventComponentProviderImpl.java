/*
 * Provider registered at the bigevent route that places a MajorEventFragment inside an inflated
 * FrameLayout and returns that layout. It looks for a parent fragment tagged NewsFragment, then
 * weexFragment, and adds the child fragment through that parent's child fragment manager. The
 * layout's height then follows the child's hide events.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dx168.efsmobile.information.fragment.MajorEventFragment;
import com.ykkg.lz.R;
import com.obnoria.weex.component.provider.BigEventComponentProvider;

@Route(path = "/yskj/weex/component/bigevent")
public class BigEventComponentProviderImpl implements BigEventComponentProvider {
    @Override
    public FrameLayout getBigEvent(FragmentActivity context) {
        Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        // Falls back to the second tag; if neither fragment is present, the method returns null
        // and builds no view.
        if (fragment == null) {
            fragment = context.getSupportFragmentManager().findFragmentByTag("weexFragment");
        }
        if (fragment == null) {
            return null;
        }
        // Inflated with no parent, so the layout has no layout params until it is attached to a
        // parent.
        FrameLayout layout = (FrameLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_interest_majorevent, null);
        // The child fragment is attached to the container whose id is the layout's own id. commit
        // schedules the transaction rather than running it immediately.
        fragment.getChildFragmentManager().beginTransaction()
                .replace(layout.getId(),
                        MajorEventFragment.newInstance(false)
                                .setShowIndicator(false)
                                .setTabDrawables(new int[]{
                                        R.drawable.news_tab_one_selector,
                                        R.drawable.news_tab_two_selector,
                                        R.drawable.news_tab_three_selector
                                })
                                .setTabIndicatorColor(0xFFF0082C)
                                .setTabTextColor(ContextCompat.getColorStateList(context, R.color.tab_event_txt_color3))
                                .setOnHideListener(hidden -> {
                                    // Sets the height to 0 when the child reports hidden and back
                                    // to wrap_content when it is shown.
                                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                                    params.height = hidden ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layout.setLayoutParams(params);
                                })).commit();
        return layout;
    }

    /**
     * Needs no setup, so this method is left empty.
     */
    @Override
    public void init(Context context) {

    }
}
