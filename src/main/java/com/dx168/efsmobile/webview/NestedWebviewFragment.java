/*
 * A WebviewFragment variant that uses its own nested layout and reloads its page whenever a login
 * result arrives. It joins the shared Otto bus from onCreateView to onDestroyView, so events are
 * received only while a view exists. The remaining lifecycle overrides wrap the parent calls with
 * NetworkBench tracing hooks and add no behaviour of their own.
 */
package com.dx168.efsmobile.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

@NBSInstrumented
public class NestedWebviewFragment extends WebviewFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Factory that stores url in the arguments Bundle under fragment_url_key and returns the
     * fragment typed as its parent class.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new NestedWebviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("fragment_url_key", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment",container);
        // Registration happens before the parent builds the view and is undone in onDestroyView,
        // so each created view pairs with one registration. Moving either call would break that
        // pairing.
        BusProvider.getInstance().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads on every login event without looking at the event's contents.
     */
    @Override
    @Subscribe
    public void onLoginResultEvent(final MeEvent.LoginEvent event) {
        reload();
    }

    /**
     * Pull-to-refresh takes the same path as a login event: a plain reload.
     */
    public void loadPullToRefresh() {
        reload();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_nested_web_view;
    }

    // <editor-fold defaultstate="collapsed" desc="Fragment埋点">

    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the parent's work falls
        // inside the measured span. The hooks below follow the same begin-before, end-after order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.webview.NestedWebviewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    // </editor-fold>
}
