/*
 * Provides the stock search shown over the alert screen. Typing queries the search API and lists
 * the matches, while an empty box shows a default settings list instead. Picking a match posts a
 * SelectCategoryEvent, and the host then loads that stock and hides this fragment; the close
 * button posts a SwichSearchEvent to hide it. The host passes KEY_SHOW_CLOSE to decide whether
 * close shows at start. All search requests go into one disposable set, which is cleared when the
 * view is destroyed.
 */
package com.dx168.efsmobile.warning.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.SearchRequest;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.WarningSettingsFactory;
import com.dx168.efsmobile.warning.adapter.WarningSearchAdapter;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class WarningSearchFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rc_results)
    RecyclerView rcResults;
    @BindView(R.id.v_warnings)
    WarningSettingView setWarningView;

    /**
     * Read in onViewCreated; without arguments the close button keeps its layout visibility.
     */
    public static final String KEY_SHOW_CLOSE = "key_show_close";

    public NBSTraceUnit _nbs_trace;

    private WarningSearchAdapter adapter;
    private Unbinder unbinder;
    /**
     * Holds every in-flight search so onDestroyView can cancel them; clear, unlike dispose, leaves
     * the set usable afterwards.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.WarningSearchFragment", container);
        View v = inflater.inflate(R.layout.fragment_warning_search, container, false);
        unbinder = ButterKnife.bind(this, v);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            boolean isShowClose = getArguments().getBoolean(KEY_SHOW_CLOSE, false);
            tvClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        }
        init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment显示时弹出键盘
        if (!hidden) {
            showSoftKeyboard(etSearch);
        }
    }

    private void init() {
        adapter = new WarningSearchAdapter(activity);
        // Codes are stripped of their prefix before posting. Setting empty text then runs
        // afterSearchTextChanged, which hides the results and shows the settings list again.
        adapter.setItemClickListener(warningResult -> {
            BusProvider.getInstance().post(new WarningEvent.SelectCategoryEvent(
                    QuoteUtil.getStockCodeWithouPre(warningResult.securityCode),
                    warningResult.securityName,
                    warningResult.exchangeId));
            etSearch.setText("");
            etSearch.clearFocus();
            tvClose.setVisibility(View.VISIBLE);
            hideSoftKeyboard();
        });

        rcResults.addItemDecoration(new RecyclerViewDivider(activity, 0,
                (int) DensityUtil.dp2px(activity.getResources(), 0.5f),
                activity.getResources().getColor(R.color.waring_divider_color)));
        rcResults.setLayoutManager(new LinearLayoutManager(activity));
        rcResults.setAdapter(adapter);

        // With no market given, the default settings show as a preview under the empty box.
        setWarningView.setItems(WarningSettingsFactory.getSettings(null), 2, true);
    }

    private void search(String key) {
        SearchRequest param = new SearchRequest();
        // Searches only markets sh and sz, with markettype "CN", and asks for at most 10 results.
        param.markettype = new String[]{"cn".toUpperCase()};
        param.marketcode = "sh,sz";
        param.key = key;
        param.count = 10;
        // Each keystroke starts a new request, and replies are applied in the order they arrive.
        // Errors are ignored and leave the list as it is.
        searchDisposables.add(ApiFactory.getSearchApi().searchProduct(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (activity == null) {
                        return;
                    }
                    //搜索框为空时不处理返回值
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        return;
                    }
                    if (data.Data == null || data.Data.isEmpty()) {
                        adapter.clearData();
                    } else {
                        adapter.refreshData(data.Data);
                    }
                }, error -> {

                }));
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterSearchTextChanged(Editable s) {
        // Empty text swaps back to the settings list. Any other text hides that list and searches
        // the trimmed string, so whitespace-only input is searched as an empty key.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            ivClear.setVisibility(View.GONE);
            rcResults.setVisibility(View.GONE);
            setWarningView.setVisibility(View.VISIBLE);
            adapter.clearData();
        } else {
            ivClear.setVisibility(View.VISIBLE);
            rcResults.setVisibility(View.VISIBLE);
            setWarningView.setVisibility(View.GONE);
            search(s.toString().trim());
        }
    }

    @OnClick({R.id.tv_close, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Hides the keyboard, then asks the host to hide this fragment.
                hideSoftKeyboard();
                BusProvider.getInstance().post(new WarningEvent.SwichSearchEvent(false));
                break;
            case R.id.iv_clear:
                // Clearing the text goes through afterSearchTextChanged, which restores the
                // settings list.
                etSearch.setText("");
                break;
        }
    }

    /**
     * The null check allows the host to call this before this fragment's view is bound.
     */
    public void setCloseBtnVisibility(int visibility) {
        if (tvClose != null) {
            tvClose.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending searches are cancelled before unbinding, so their callbacks never touch released
        // views.
        searchDisposables.clear();
        unbinder.unbind();
    }

    /**
     * These lifecycle overrides only wrap the super calls in instrumentation begin and end hooks.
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
                "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
