/*
 * Hosts one HotTrackingFragment under a white status bar, with a toolbar whose right-hand slot
 * shows a search icon instead of a text action. Opening the page logs two analytics events, and
 * tapping the icon opens SearchActivity on the topic tab.
 */
package com.dx168.efsmobile.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.fragment.HotTrackingFragment;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HotTrackingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_tracking);
        setStatusBarColor(getResources().getColor(R.color.white), false);
        SensorsAnalyticsData.track(this, "zx_ryzz_page");
        SensorsAnalyticsData.track(this, "news_page");
        // The fragment is pushed only on a fresh start; after recreation the saved state is
        // non-null and the framework restores existing fragments, so this guard avoids pushing
        // another copy.
        if (savedInstanceState == null) {
            pushFragment(new HotTrackingFragment(), false);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(getString(R.string.label_info_hotTracking));
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // The shared toolbar layout carries both a text and an image action; the text one is
        // hidden so only the search icon shows on the right.
        View rightTextAction = toolbar.findViewById(R.id.common_toolbar_right_text_action);
        rightTextAction.setVisibility(View.GONE);
        ImageView rightAction = (ImageView) toolbar.findViewById(R.id.common_toolbar_right_image_action);
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setImageResource(R.drawable.ic_search_black);
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HotTrackingActivity.this, SearchActivity.class);
                // tab_index selects which search tab opens first, here the topic tab's index.
                intent.putExtra("tab_index", SearchTypeEnum.Topic.getIndex());
                startActivity(intent);
                SensorsAnalyticsData.track(HotTrackingActivity.this, "zx_search2");
            }
        });

    }
}
