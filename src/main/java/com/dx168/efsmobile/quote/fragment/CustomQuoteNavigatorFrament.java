/*
 * Hosts two pages in a pager, a scene page at index 0 and a custom quote page at index 1, with two
 * header tabs, a sliding indicator and an edit button. The start page comes from the KEY_INDEX
 * argument or, failing that, from a stored preference. initView builds the pager and syncs the
 * header through setTabSelected, which also runs on every page change. Tab clicks and
 * handleTabSelect only move the pager and leave the restyling to the page listener. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.CustomSettingActivity;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.enums.CustomTabEnum;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.tabnav.NavTab;
import com.dx168.efsmobile.utils.tabnav.TabNavFragment;
import com.dx168.efsmobile.widgets.LimitedViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 行情- 自选Fragment
 */
@NBSInstrumented
public class CustomQuoteNavigatorFrament extends TabNavFragment {

    /**
     * Argument key for the start page: 0 for scene, 1 for custom.
     */
    public static final String KEY_INDEX = "key_index";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tab_scene)
    ImageView tabScene;
    @BindView(R.id.tab_custom)
    TextView tabCustom;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.view_pager)
    LimitedViewPager viewPager;

    /**
     * -1 means not chosen yet; initArgs replaces it with the argument's value or, failing that,
     * with 0 or 1.
     */
    private int selectedIndex = -1;
    /**
     * Binding handle from onCreateView, needed to release the views in onDestroyView.
     */
    private Unbinder bind;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament", container);
        View layout = inflater.inflate(R.layout.fragment_custom_expand_navigator, container, false);
        // Views are bound here, before onViewCreated reaches initView, which uses them.
        bind = ButterKnife.bind(this, layout);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        return layout;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgs();
        initView();
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "Stock_Tab");
    }

    /**
     * Example: with no arguments and a stored key equal to OVERVIEW's key, the result is 0. A
     * missing preference falls back to CUSTOM's key and gives 1, and so does any other stored
     * value.
     */
    private void initArgs() {
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt(KEY_INDEX, -1);
        }
        if (selectedIndex == -1) {
            // selectedIndex not set, read from sharedPreferences
            String key = SharedPreferenceUtil.getString(getActivity(), "key_custom_tab", CustomTabEnum.CUSTOM.getKey());
            selectedIndex = CustomTabEnum.OVERVIEW.getKey().equals(key) ? 0 : 1;
        }
    }

    private void initView() {
        // The order of this list fixes the index mapping used throughout: scene first, custom
        // second.
        ArrayList fragments = new ArrayList<>();
        fragments.add(new CustomSceneFragment());
        fragments.add(new CustomQuoteWrapperFragment());
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        // Keeps the header tabs in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                setTabSelected(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // setTabSelected is also called directly, because ViewPager reports no selection when the
        // requested page is already current, as with index 0 on a new pager.
        viewPager.setCurrentItem(selectedIndex);
        setTabSelected(selectedIndex);
        Util.showQuoteRiskDialog(LifecycleCallBacks.getTopActivity());
    }

    /**
     * The visibility callbacks start and end the analytics page timer for this screen.
     */
    @Override
    protected void onFragmentVisible() {
        SensorsAnalyticsData.sensorsPageScreenStart(getActivity(), "Zx_page");
    }

    @Override
    protected void onFragmentInvisible() {
        SensorsAnalyticsData.sensorsPageScreenEnd(getActivity(), "Zx_page");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields and click bindings made in onCreateView.
        bind.unbind();
    }

    /**
     * Index 0 selects the scene tab and hides the edit button; any other index selects the custom
     * tab and shows it. The indicator is constrained on both sides to the chosen tab, which
     * centers it beneath that tab; for example, index 1 pins both sides to tabCustom's id.
     */
    private void setTabSelected(int index) {
        int leftRef = -1;
        if (index == 0) {
            leftRef = tabScene.getId();
            tabScene.setSelected(true);
            tabCustom.setSelected(false);
            ivEdit.setVisibility(View.GONE);
        } else {
            leftRef = tabCustom.getId();
            tabScene.setSelected(false);
            tabCustom.setSelected(true);
            ivEdit.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivIndicator.getLayoutParams();
        params.leftToLeft = leftRef;
        params.rightToRight = leftRef;
        ivIndicator.setLayoutParams(params);

        // Remembers the current page. A tracking event is sent each time the scene page is
        // selected, including at start-up.
        selectedIndex = index;
        if (index == 0) {
            // 埋点
            SensorsAnalyticsData.track(activity, "Zxqj");
        }
    }

    @OnClick({R.id.tab_scene, R.id.tab_custom, R.id.iv_edit, R.id.tv_search})
    public void onViewClicked(View view) {
        // The two tab cases only move the pager; the page listener then restyles the header.
        switch (view.getId()) {
            case R.id.tab_scene:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_custom:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_edit:
                startActivity(new Intent(activity, CustomSettingActivity.class));
                break;
            case R.id.tv_search: // 搜索跳转
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Search");
                Intent toSearch = new Intent(activity, SearchActivity.class);
                // Opens search on its stock tab.
                toSearch.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
                startActivity(toSearch);
                break;
        }
    }

    /**
     * Maps a navigation tab to a page. Tabs other than the two custom ones return early, so the
     * pager stays where it is.
     */
    @Override
    protected void handleTabSelect(NavTab tab) {
        int index = 0;
        if (tab == NavTab.CUSTOM_SCENE) {
            index = 0;
        } else if (tab == NavTab.CUSTOM_CUSTOM) {
            index = 1;
        } else {
            // not related tab, do nothing.
            return;
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Each lifecycle override below wraps its super call in performance-tracing hooks and changes
     * no behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
