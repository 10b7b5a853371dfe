/*
 * Base activity that wires a shared toolbar and status-bar placeholder from the layout, tints the
 * status bar according to the API level, and hosts a back stack of BaseFragment pages in the
 * R.id.rl_fragment_content container. setContentView(int) must be the way the layout is set,
 * because that is where the toolbar and status-bar view are looked up and cached for the later
 * title and color calls. Back presses, including the toolbar's navigation button, go through
 * handleBack. It lets the visible fragment consume the event, then pops the back stack, and
 * finishes the activity when the last entry is popped.
 */
package com.nortevio.base.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nortevio.base.R;
import com.nortevio.base.drag.DrageViewActivity;
import com.nortevio.tools.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.obnoria.push.GtPush;

public class BaseActivity extends DrageViewActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Null when the layout passed to setContentView has no R.id.common_toolbar; onTitleChanged
     * then only updates the window title.
     */
    private      Toolbar        commonToolbar;
    /**
     * Placeholder view painted with the status bar color, but only on KitKat; null when the layout
     * lacks R.id.common_status_bar.
     */
    private      View           statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans instead of resizing when the keyboard opens, and the keyboard stays
        // closed when the activity starts, even if a field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Subclasses override canInitPush to return false to skip push initialization for this
        // screen.
        if (canInitPush()) {
            GtPush.getInstance().initPush(getApplicationContext());
        }
    }

    public void setStatusBarColor(@ColorInt int statusBarColor) {
        setStatusBarColor(statusBarColor, null);
    }

    /**
     * @param statusBarColor 状态栏颜色，只支持4.4及其以上
     * @param isLightStatus  只支持 6.0 及其以上 状态栏文字是否为亮色，
     *                       true -> 亮色文字, false -> 暗色文字 （状态栏只有在6.0以上才有有效的字体颜色显示）
     */
    public void setStatusBarColor(@ColorInt int statusBarColor, Boolean isLightStatus) {
        // Below KitKat nothing is changed, not even the text-color flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .setStatusBarColor(statusBarColor);
        } else {
            // On KitKat the window honors only a fully transparent color, through the translucent
            // flag; any other color is drawn by the placeholder view.
            if(statusBarColor == Color.TRANSPARENT){
                // 4.4 设置透明
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // 在4.4 设置statusBarView 的颜色
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(statusBarColor);
            }
        }

        // 统一设置状态字体颜色
        int flag = 0;
        // White with no explicit choice means dark text; for example,
        // setStatusBarColor(Color.WHITE) on API 23 ends up with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (isLightStatus == null && statusBarColor == Color.WHITE) {
            isLightStatus = false;
        }
        // 如果设置透明的话，要求 6.0 与 4.4 一样
        if (statusBarColor == Color.TRANSPARENT) {
            // Lets content lay out behind the transparent bar on 6.0 and later too, matching the
            // KitKat translucent behavior.
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // 处理6.0 相关
        if (isLightStatus != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // true sets only the stable-layout flag, so the text stays light; false sets the
            // light-status-bar flag, which gives dark text.
            flag |= isLightStatus ?
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The flags start from zero, so this call replaces any system UI flags set earlier; a
        // color that is neither white nor transparent, with null isLightStatus, clears them all.
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Debug builds log each resumed activity's class name under the ShowName tag, alongside
        // the fragment log in BaseFragment.onResume.
        if (AppUtil.debugGetter.get()) {
            Log.v("ShowName", getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookups run after inflation, so only layouts set through this overload get the
        // shared toolbar and status-bar handling.
        commonToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        statusBarView = findViewById(R.id.common_status_bar);
        if (commonToolbar != null) {
            initToolBar(commonToolbar);
        }
        if (statusBarView != null) {
            initStatusBarView();
        }
    }

    private void initStatusBarView() {
        // The placeholder is shown only on exactly API 19 and hidden on every other level, where
        // setStatusBarColor leaves it untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (statusBarView == null)
                return;
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            if (statusBarView == null)
                return;
            statusBarView.setVisibility(View.GONE);
        }
    }

    private void initToolBar(Toolbar toolbar) {
        if (toolbar == null)
            return;
        setSupportActionBar(toolbar);
        // The built-in title is turned off because onTitleChanged writes the title into
        // R.id.common_toolbar_title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Routes the toolbar's back arrow through the same handleBack chain as the
                // hardware back key.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hook that runs once the toolbar has been installed as the support action bar.
        onInitToolBar(toolbar);
    }

    /**
     * 初始化toolbar
     */
    protected void onInitToolBar(Toolbar toolbar) {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Runs for setTitle calls and does nothing when the toolbar or its title TextView is
        // absent from the layout.
        if (commonToolbar != null) {
            TextView toolbarTitle = (TextView) commonToolbar.findViewById(R.id.common_toolbar_title);
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }

    /**
     * 添加fragment
     */
    protected void pushFragment(BaseFragment fragment) {
        pushFragment(fragment, true);
    }

    /**
     * 添加fragment
     */
    protected void pushFragment(BaseFragment fragment, boolean animated) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (animated) {
            fragmentTransaction.setCustomAnimations(R.anim.right_to_left_enter, R.anim.left_to_right_exit,
                    R.anim.pop_left_to_right_enter, R.anim.pop_left_to_right_exit);
        }
        // Replace, not add, so the container holds one page at a time; the tag from getName (class
        // name plus hash code) keeps back stack entries distinct.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.rl_fragment_content, fragment);
        fragmentTransaction.addToBackStack(fragment.getName());
        // Allows pushing after onSaveInstanceState, at the cost of losing this transaction if the
        // state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 移除Fragment
     */
    protected boolean popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        boolean isPop = false;
        int bck = fm.getBackStackEntryCount();
        FragmentTransaction transaction = fm.beginTransaction();
        // With one or zero entries left, the pop is posted asynchronously and counted as a
        // success, and onFragmentEmpty then finishes the activity, so popping the first pushed
        // page closes the screen instead of showing an empty container. With two or more, for
        // example three entries, the pop runs at once and returns whether it happened.
        if (bck <= 1) {
            fm.popBackStack();
            isPop = true;
        } else {
            isPop = fm.popBackStackImmediate();
        }
        transaction.commit();
        if (isPop && bck <= 1) {
            onFragmentEmpty();
        }
        return isPop;
    }

    /**
     * Subclasses can override this to keep the activity open when its last fragment is popped.
     */
    protected void onFragmentEmpty() {
        finish();
    }

    /**
     * @Description 清除Fragment堆栈中所有的Fragment
     */
    protected void clearFragmentStack() {
        // A null name with the inclusive flag pops every entry; this runs asynchronously and does
        // not call onFragmentEmpty.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 获得当前正在显示的Fragment
     */
    protected Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.rl_fragment_content);
    }

    @Override
    public void onBackPressed() {
        //通知fragment根据需要处理back事件
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 通知fragment根据需要处理back事件
     *
     * @return true 事件被处理
     */
    protected boolean handleBack() {
        hideSoftKeyboard();
        // The fragment in the main container gets the first say; if it declines, the back stack is
        // popped below.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.handleBack()) {
                    return true;
                }
            }
        } else {
            // With no fragment in the container, each visible BaseFragment in the activity's
            // manager is asked in list order, and the first one that handles back stops the
            // search.
            for (Fragment one : getSupportFragmentManager().getFragments()) {
                if (one instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) one;
                    if (baseFragment.isFragVisible() && baseFragment.handleBack()) {
                        return true;
                    }
                }
            }
        }
        // With an empty back stack this returns false, so onBackPressed falls through to the
        // default behavior.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return popFragment();
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 退出
     */
    protected void exit() {
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean canInitPush() {
        return true;
    }
}
