/*
 * Hosts a MajorEventFragment inside a list row. The constructor places a configured fragment into
 * the row's container right away, and the fragment's hide callback later resizes the row itself.
 * No separate binding step follows, so the fragment alone drives the row's content.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.fragment.MajorEventFragment;

public class MajorEventViewHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID = R.layout.item_interest_majorevent;

    public MajorEventViewHolder(View view, FragmentManager fragmentManager) {
        super(view);
        if (view != null) {
            // replace drops any fragment already in the container. commitAllowingStateLoss lets
            // the transaction run even after the host has saved its state, but then the
            // transaction is not restored.
            fragmentManager.beginTransaction().replace(R.id.major_layout, MajorEventFragment
                    .newInstance(false)
                    .setShowIndicator(false)
                    .setTabDrawables(new int[]{R.drawable.news_tab_one_selector,
                            R.drawable.news_tab_two_selector,
                            R.drawable.news_tab_three_selector})
                    .setTabIndicatorColor(0xFFF0082C)
                    .setTabTextColor(ContextCompat.getColorStateList(view.getContext(), R.color.tab_event_txt_color3))
                    .setOnHideListener(item -> {
                        // True collapses the row to zero height and false restores wrap-content,
                        // so a hidden fragment leaves no blank gap in the list.
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = item ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(params);
                    })).commitAllowingStateLoss();
        }
    }
}
