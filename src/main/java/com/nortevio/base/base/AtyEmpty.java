/*
 * Hosts a single fragment, chosen by class name from the launching intent, inside R.id.container
 * under a tinted status bar and a toolbar. onCreate sets the layout and styles the status bar and
 * toolbar. It then adds the fragment named by KEY_FRAG_NAME with the bundle under KEY_FRAG_ARG,
 * using the name as its tag. Activity results are forwarded to the fragment found in the
 * container, and the lifecycle methods wrap their super calls with instrumentation hooks.
 */
package com.nortevio.base.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class AtyEmpty extends AppCompatActivity {
    public static final String KEY_FRAG_NAME = "KEY_FRAG_NAME";
    public static final String KEY_FRAG_ARG = "KEY_FRAG_ARG";
    public static final String KEY_FRAG_SCREEN_ORIENTATION = "KEY_FRAG_SCREEN_ORIENTATION";

    public NBSTraceUnit _nbs_trace;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            invokeHostFragment(intent);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void invokeHostFragment(Intent intent) {
        String fragName = intent.getStringExtra(KEY_FRAG_NAME);
        Bundle bundle = intent.getBundleExtra(KEY_FRAG_ARG);
        // The name must be a Fragment subclass with a public no-argument constructor, or
        // Fragment.instantiate throws.
        Fragment fragment = Fragment.instantiate(this, fragName, bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragName);

        FragmentTransaction transaction;
        // After the activity is recreated, the manager already holds the fragment under its tag,
        // so it is shown rather than added a second time, and the new instance goes unused.
        if (fragmentByTag != null) {
            transaction = fragmentManager.beginTransaction().show(fragmentByTag);
        } else {
            transaction = fragmentManager.beginTransaction().add(R.id.container, fragment, fragName);
        }
        // commit is asynchronous, so the fragment is not yet attached when onCreate returns.
        transaction.commit();
    }

    public void initToolbar() {
        // API 21 and later colour the status bar directly. API 19 and 20 in portrait get a
        // coloured view of status-bar height pinned to the top of the decor view. Older versions,
        // and landscape on 19 or 20, get no tint.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.common_toolbar_bg));
        } else {
            if (isPort() && Build.VERSION.SDK_INT >= 19) {
                Window window = getWindow();
                ViewGroup mContentView = (ViewGroup) window.getDecorView();

                View mStatusBarTintView = new View(window.getContext());
                int statusBarHeight = SysUtils.getStatusBarHeight(window.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                params.gravity = Gravity.TOP;
                mStatusBarTintView.setLayoutParams(params);
                ViewUtils.setBackgroundColorResId(mStatusBarTintView, R.color.common_toolbar_bg);
                mContentView.addView(mStatusBarTintView);
            }
        }
        // Asks for dark status bar icons on every version; the flag only takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            // A subclass returns false from enableToolBar to hide the toolbar instead of
            // installing it as the action bar with a back icon.
            if (enableToolBar()) {
                mToolbar.setNavigationIcon(R.drawable.ic_action_back);
                ViewUtils.setBackgroundColorResId(mToolbar, R.color.common_toolbar_bg);
                setSupportActionBar(mToolbar);
            } else {
                ViewUtils.setVisibility(mToolbar, View.GONE);
            }
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the current configuration, so the answer changes on rotation; a square or undefined
     * orientation counts as not portrait.
     */
    public boolean isPort() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected boolean enableToolBar() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation before default handling; the result is the
        // platform's own.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
