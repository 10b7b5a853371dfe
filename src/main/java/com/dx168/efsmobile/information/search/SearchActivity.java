/*
 * Runs the search screen. Each change to the edit box is posted on the event bus as a search
 * request, and the screen switches between an empty-query fragment (index 0) and a results
 * fragment (index 1). Launch options read from the intent are copied into both fragments'
 * arguments, so they must be read before the fragments are built. A DataCenter callback shows or
 * hides the banner. A SearchResultEvent returns the picked stock's name, code and market through
 * setResult. onDestroy undoes the bus registration and the banner callback.
 */
package com.dx168.efsmobile.information.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.view.WholeSearchFragment;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.FragmentSwitcher;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.List;

@NBSInstrumented
public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    /**
     * Used as an intent extra and as an argument for both fragments; copied into needResult.
     */
    public static final String TAG_RESULT = "tag_result";
    public static final String TAB_INDEX = "tab_index";
    /**
     * Read into searchMode, which onSearchResultEvent compares with
     * SearchTypeEnum.Stock.getFlag().
     */
    public static final String FLAG_SEARCH_MODE = "flag_search_mode";
    /**
     * This key and the next two name the extras of the result intent built in onSearchResultEvent.
     */
    public static final String RESULT_NAME = "result_name";
    public static final String RESULT_CODE = "result_code";
    public static final String RESULT_MARKET = "result_market";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.et_search)
    EditText searchEdit;
    @BindView(R.id.iv_clear)
    ImageView clearIv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ad_banner)
    AdBannerView adBannerView;
    private Unbinder unbinder;

    /**
     * Switcher indices follow the order of addFragment calls: 0 is the empty-data fragment and 1
     * is the whole-search fragment.
     */
    private FragmentSwitcher switcher;
    private WholeSearchFragment wholeSearchFragment;
    private SearchEmptyDataFragment searchEmptyDataFragment;

    /**
     * If the intent has no extras these keep Java defaults (false, 0, 0). If extras exist but lack
     * a key, they fall back to false, the Multiple tab index and 0.
     */
    private boolean needResult;
    private int tabIndex;
    private int searchMode;
    /**
     * Held so onDestroy can remove the same callback instance from DataCenter.
     */
    private DataCenter.BannerCallBack bannerCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);
        // Registration lets onSearchResultEvent receive events. It is paired with unregister in
        // onDestroy.
        BusProvider.getInstance().register(this);
        // Must run before initView, because the fragment arguments copy needResult, tabIndex and
        // searchMode.
        initIntent();
        // Runs only on first creation. After recreation, onRestoreInstanceState rebuilds the
        // switcher and fragment references instead.
        if (savedInstanceState == null) {
            initView();
        }
        setStatusBarColor(getResources().getColor(R.color.white), false);
        SensorsAnalyticsData.track(this, "page_Search");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds both fragments from the launch options and registers them in a fixed order. It shows
     * the empty fragment, asks for the keyboard, and wires the IME search key and the banner.
     */
    private void initView() {
        if (switcher == null) {
            switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.rl_fragment_content);
        }
        if (wholeSearchFragment == null) {
            wholeSearchFragment = new WholeSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(TAG_RESULT, needResult);
            bundle.putInt(TAB_INDEX, tabIndex);
            bundle.putInt(FLAG_SEARCH_MODE, searchMode);
            wholeSearchFragment.setArguments(bundle);
        }
        if (searchEmptyDataFragment == null) {
            searchEmptyDataFragment = new SearchEmptyDataFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(TAG_RESULT, needResult);
            searchEmptyDataFragment.setArguments(bundle);
        }
        // Order matters: the empty fragment becomes index 0 and the results fragment index 1. Both
        // indices are hard-coded in afterSearchTextChanged.
        switcher.addFragment(searchEmptyDataFragment, SearchEmptyDataFragment.class.getSimpleName());
        switcher.addFragment(wholeSearchFragment, WholeSearchFragment.class.getSimpleName());
        switcher.switchToFragment(0);
        // Any exception from getting the service or requesting focus is printed and ignored, so
        // the listeners and banner below are still set up.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                searchEdit.requestFocus();
                // The keyboard request is posted 100 ms later on the edit box's queue rather than
                // made at once.
                searchEdit.postDelayed(() -> inputMethodManager.showSoftInput(searchEdit, 0), 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //软键盘搜索键监听
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(tabIndex, searchEdit.getText().toString());
            }
            return false;
        });

        // The banner click handler only records an analytics event.
        adBannerView.setOnBannerClickListener((context, banner, isClick) -> {
            SensorsAnalyticsData.track(context, "search_banner");
            return false;
        });

        queryBanner();
    }

    /**
     * A null or empty banner list hides the banner and a non-empty one shows it with the data. The
     * null check on adBannerView covers calls arriving after unbind has cleared the field.
     */
    private void queryBanner() {
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.SEARCH_BANNER;
            }

            @Override
            public void call(List<AdBanner> banners) {
                if (adBannerView == null) {
                    return;
                }
                if (banners == null || banners.size() == 0) {
                    adBannerView.setVisibility(View.GONE);
                } else {
                    adBannerView.setVisibility(View.VISIBLE);
                    adBannerView.setData(banners);
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            needResult = intent.getExtras().getBoolean(TAG_RESULT, false);
            // When the extras lack this key, the tab defaults to the Multiple search type's index.
            tabIndex = intent.getExtras().getInt(TAB_INDEX, SearchTypeEnum.Multiple.getIndex());
            searchMode = intent.getExtras().getInt(FLAG_SEARCH_MODE);
        }
    }

    public String getEditTextStr() {
        return searchEdit.getText().toString();
    }

    /**
     * Setting empty text fires afterSearchTextChanged, which hides this button and switches back
     * to the empty fragment.
     */
    @OnClick(R.id.iv_clear)
    public void clear() {
        SensorsAnalyticsData.sensorsCommonClick(this, "home_search_clear");
        if (searchEdit != null) {
            searchEdit.setText("");
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onFinishSearch() {
        SensorsAnalyticsData.sensorsCommonClick(this, "home_search_back");
        finish();
    }

    /**
     * Wired through a TextWatcher in SearchActivity_ViewBinding. It returns early before the
     * switcher exists, or once the activity is finishing.
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterSearchTextChanged(Editable s) {
        if (switcher == null) return;
        if (isFinishing()) return;

        if (s != null) {
            // Whitespace-only input trims to "" and is handled as an empty query.
            String searchStr = s.toString().trim();
            int visibility = searchStr.length() > 0 ? View.VISIBLE : View.GONE;
            clearIv.setVisibility(visibility);

            if (searchStr.length() > 0) {
                switcher.switchToFragment(1);
            } else {
                // An empty query posts SearchEmptyEvent, shows fragment 0, then resets the tab to
                // Multiple through SearchTabChangeEvent.
                BusProvider.getInstance().post(new Event.SearchEmptyEvent());
                switcher.switchToFragment(0);
                BusProvider.getInstance().post(new Event.SearchTabChangeEvent(SearchTypeEnum.Multiple.getIndex()));
            }
            // A search is posted even for an empty string. It always uses the tabIndex read from
            // the intent, which nothing in this class changes.
            search(tabIndex, searchStr);
        }
    }

    /**
     * The parameter shadows the field; callers pass the field's value.
     */
    private void search(int tabIndex, String searchStr) {
        BusProvider.getInstance().post(new Event.SearchEvent(searchStr, tabIndex));
    }

    /**
     * Otto subscriber; it receives events only while registered between onCreate and onDestroy.
     */
    @Subscribe
    public void onSearchResultEvent(Event.SearchResultEvent event) {
        if (event != null) {
            // In stock mode, a pick that MarketUtil does not count as a common stock shows a toast
            // and leaves the screen open. In every other case the pick is returned and the
            // activity finishes.
            if (searchMode == SearchTypeEnum.Stock.getFlag() && !MarketUtil.isCommonStock(event.market, event.stockCode)) {
                ToastUtil.getInstance().showToast("只支持选择个股");
            } else {
                Intent intent = new Intent();
                intent.putExtra(RESULT_NAME, event.stockName);
                intent.putExtra(RESULT_CODE, event.stockCode);
                intent.putExtra(RESULT_MARKET, event.market);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops DataCenter from calling into this activity after
        // destruction.
        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }
        BusProvider.getInstance().unregister(this);
        // Unbinding sets the bound view fields to null, which is why the banner callback checks
        // adBannerView.
        unbinder.unbind();
    }

    public boolean isNeedResult() {
        return needResult;
    }

    /**
     * After recreation the fields are null, so this builds a new switcher and new fragment
     * instances before the superclass restores state. Exceptions are printed and swallowed, so
     * super.onRestoreInstanceState always runs. Unlike initView, it neither switches to a fragment
     * nor wires listeners or the banner.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            if (switcher == null) {
                switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.rl_fragment_content);
                if (wholeSearchFragment == null) {
                    wholeSearchFragment = new WholeSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(TAG_RESULT, needResult);
                    bundle.putInt(TAB_INDEX, tabIndex);
                    bundle.putInt(FLAG_SEARCH_MODE, searchMode);

                    wholeSearchFragment.setArguments(bundle);
                }
                if (searchEmptyDataFragment == null) {
                    searchEmptyDataFragment = new SearchEmptyDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(TAG_RESULT, needResult);
                    searchEmptyDataFragment.setArguments(bundle);
                }
                switcher.addFragment(searchEmptyDataFragment, SearchEmptyDataFragment.class.getSimpleName());
                switcher.addFragment(wholeSearchFragment, WholeSearchFragment.class.getSimpleName());
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * This and the remaining lifecycle overrides only wrap the superclass calls with NBS
     * instrumentation markers.
     */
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
