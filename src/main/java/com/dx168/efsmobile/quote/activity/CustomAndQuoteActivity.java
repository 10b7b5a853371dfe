/*
 * A screen with two tabs that share one fragment container. The first tab is a custom quote list
 * filled with quotes converted for an all-quotes tag; the second is a stock tab fragment. Tapping
 * a tab label switches the fragment and swaps the label colours. The back icon closes the screen,
 * and the search icon opens SearchActivity on its stock tab. The ButterKnife unbinder from
 * onCreate is released in onDestroy.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.customequote.QuoteTag;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.fragment.CustomExpandListFragment;
import com.dx168.efsmobile.quote.fragment.QuoteNavigatorFrament;
import com.dx168.efsmobile.quote.fragment.StockTabFragment;
import com.dx168.efsmobile.widgets.FragmentSwitcher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CustomAndQuoteActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_fragment_content)
    FrameLayout rlFragmentContent;
    @BindView(R.id.center_view)
    View centerView;

    /**
     * Created by initView; the null checks there reuse this switcher and the fragments if initView
     * runs again.
     */
    private FragmentSwitcher switcher;
    private Unbinder unbinder;
    private CustomExpandListFragment customExpandListFragment;
    /**
     * Holds a StockTabFragment despite its name; it is the second tab.
     */
    private StockTabFragment quoteNavigatorFrament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_and_quote);
        unbinder = ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE, false);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        if (switcher == null) {
            // The switcher places its fragments into rl_fragment_content.
            switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.rl_fragment_content);
        }
        if (customExpandListFragment == null) {
            customExpandListFragment = new CustomExpandListFragment();
            Bundle args = new Bundle();
            // A tag with id 0 and code ALL, used to ask QuoteUtil for the complete custom list.
            QuoteTag quoteTag = new QuoteTag();
            quoteTag.TagID = 0L;
            quoteTag.TagName = "全部";
            quoteTag.TagCode = "ALL";
            // The quote list is converted once, when the fragment is first made; this activity
            // does not refresh it later.
            args.putParcelableArrayList("quote_list", QuoteUtil.convertToCustomQuote(this, quoteTag, false, false));
            customExpandListFragment = new CustomExpandListFragment();
            customExpandListFragment.setArguments(args);
        }
        if (quoteNavigatorFrament == null) {
            quoteNavigatorFrament = new StockTabFragment();
        }
        // The order of addFragment calls fixes the indexes: the custom list is 0 and the quote
        // fragment is 1, which is what swithTab's callers pass.
        switcher.addFragment(customExpandListFragment, CustomExpandListFragment.class.getSimpleName());
        switcher.addFragment(quoteNavigatorFrament, QuoteNavigatorFrament.class.getSimpleName());

        // Opens on the custom tab, with the custom label dark and the quote label gray.
        swithTab(0, R.color.search_content_common_dark, R.color.search_content_common_gray);
    }

    /**
     * index selects the fragment; customColor and quoteColor are colour resource ids for the two
     * labels, and the dark one marks the active tab.
     */
    private void swithTab(int index, int customColor, int quoteColor) {
        switcher.switchToFragment(index);
        tvCustom.setTextColor(getResources().getColor(customColor));
        tvQuote.setTextColor(getResources().getColor(quoteColor));
    }

    @OnClick(R.id.tv_custom)
    public void onCustomClick() {
        swithTab(0, R.color.search_content_common_dark, R.color.search_content_common_gray);
    }

    @OnClick(R.id.tv_quote)
    public void onQuoteClick() {
        // The reverse of onCustomClick: quote label dark, custom label gray, fragment 1.
        swithTab(1, R.color.search_content_common_gray, R.color.search_content_common_dark);
    }

    @OnClick(R.id.icon_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick() {
        Intent intent = new Intent();
        // Opens search on its stock tab by passing SearchTypeEnum.Stock's index under tab_index.
        intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
