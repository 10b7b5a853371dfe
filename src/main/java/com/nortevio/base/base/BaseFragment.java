/*
 * Base fragment that inflates and binds its layout, hands either saved state or arguments to
 * subclass hooks, and tracks whether it is really visible to the user. Visibility is recomputed
 * from resume, pause, setUserVisibleHint and onHiddenChanged by combining the added, hidden,
 * user-hint and parent-visibility states. Each change is pushed down to child BaseFragments so
 * that nested pages follow their parent. handleBack and the pushFragment overloads work on the
 * child fragment manager, and BaseActivity consults handleBack and uses getName as the back stack
 * tag.
 */
package com.nortevio.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.R;
import com.nortevio.tools.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented public class BaseFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Changed only through changeCurrentVisible, so onFragmentVisible and onFragmentInvisible fire
     * once per actual change rather than on every lifecycle call.
     */
    protected boolean isFragVisible = false;

    protected Activity activity;
    private Unbinder unbinder;
    protected View rootView;
    protected Context mContext;
    /**
     * Read from IS_RESTORE in the saved state; when true, parseArgument receives the saved state
     * instead of the arguments.
     */
    protected boolean isRestore;

    protected static final String IS_RESTORE = "IS_RESTORE";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            isRestore = savedInstanceState.getBoolean(IS_RESTORE, false);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Casts the host context to Activity; the keyboard helpers below read this field, so they
        // need the fragment to have been attached.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.nortevio.base.base.BaseFragment", container);
        // When getFragLayoutId returns 0, no view is inflated and nothing is bound, and this
        // method returns null.
        if (getFragLayoutId() != 0) {
            rootView = inflater.inflate(getFragLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        View onCreateView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        return onCreateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before parseArgument, so subclasses set up their views first and then fill them
        // from the arguments.
        stepAllViews(rootView,  savedInstanceState);
        parseArgument(isRestore?savedInstanceState:getArguments());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no layout was inflated, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean isFinishing() {
        // With no activity, the fragment reports itself as finishing.
        if (getActivity() == null) {
            return true;
        } else {
            return getActivity().isFinishing();
        }
    }

    public void finishActivity() {
        if (getActivity() == null) {
            return;
        }else{
            getActivity().finish();
        }
    }

    /**
     * 是否是横屏
     *
     * @return
     */
    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public String getName(){
        // Class name plus hash code, for example "HomeFrag" and 12345 give "HomeFrag12345", so two
        // instances of one class get different back stack tags.
        return getClass().getSimpleName() + hashCode();
    }
    @CallSuper @Override @SensorsDataInstrumented public void onResume() {
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        super.onResume();
        // Resuming only may make the fragment visible; the full check in fragVisibleMayChange
        // decides.
        fragVisibleMayChange(true);
        if (AppUtil.debugGetter.get()) {
            // Top-level fragments are level 1 and each parent adds one, so the log is indented by
            // one " ｜" per nesting level and marks visible fragments with ">>" and others with
            // "--".
            int level = getFragmentLevel(this);
            StringBuilder levelSB = new StringBuilder();
            levelSB.append(" ");
            for (int i = 0; i < level; i++)
                levelSB.append(" ｜");
            Log.v("ShowName", levelSB.append(isFragVisible ? ">> " : "-- ").append(toString()).toString());
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
    }

    @CallSuper @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this.isVisible());
        super.onPause();
        // Pausing always turns visibility off, whatever the hint or hidden state.
        fragVisibleMayChange(false);
    }

        @Override
    @CallSuper
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
            super.setUserVisibleHint(isVisibleToUser);
        // false turns visibility off at once; true rechecks every condition.
        fragVisibleMayChange(isVisibleToUser);
    }

    @CallSuper @Override @SensorsDataInstrumented public void onHiddenChanged(boolean hidden) {
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        // hide() and show() on this fragment change its visibility through this callback.
        fragVisibleMayChange(!hidden);
    }

    public boolean isFragVisible() {
        return isFragVisible;
    }

    protected void fragVisibleMayChange(boolean mayBecomeVisible) {
        if (mayBecomeVisible) {
            Fragment parent = getParentFragment();
            boolean parentVisible = true;

            // A parent that is not a BaseFragment, or no parent at all, counts as visible, so only
            // an invisible BaseFragment parent blocks the child.
            if ((parent instanceof BaseFragment) && !((BaseFragment) parent).isFragVisible())
                parentVisible = false;
            // All four must hold; for example, a resumed, added, shown fragment whose user hint is
            // false stays invisible until setUserVisibleHint(true).
            boolean newVisible = isAdded() && !isHidden() && getUserVisibleHint() && parentVisible;
            if (isFragVisible != newVisible)
                changeCurrentVisible(newVisible);
        } else if (isFragVisible) {
            changeCurrentVisible(false);
        }
    }

    protected void changeCurrentVisible(boolean newVisible) {
        if (AppUtil.debugGetter.get()) {
            Log.d("FragVisisble", new StringBuilder().append(newVisible ? "+++ " : "--- ").append(toString()).toString());
        }
        isFragVisible = newVisible;
        // The state is stored before the callbacks run, so isFragVisible already returns the new
        // value inside them.
        if (isFragVisible) onFragmentVisible();
        else onFragmentInvisible();
        // When turning invisible every child BaseFragment switches off; when turning visible each
        // child still needs its own hint, hidden state and added state to allow it.
        for (Fragment c : getChildFragmentManager().getFragments()) {
            if (c instanceof BaseFragment)
                ((BaseFragment) c).fragVisibleMayChange(newVisible);
        }
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    @CallSuper
    public boolean handleBack() {
        // A fragment that is not visible never consumes back.
        if (!isFragVisible) return false;
        // Only the first BaseFragment in the child list is asked, and its answer is returned even
        // if later children would handle back; overrides must call super first.
        for (Fragment c : getChildFragmentManager().getFragments()) {
            if (c instanceof BaseFragment)
                return ((BaseFragment) c).handleBack();
        }
        return false;
    }

    private int getFragmentLevel(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        // The recursion ends at a fragment with no parent, which is level 1.
        if (parent == null)
            return 1;
        else
            return 1 + getFragmentLevel(parent);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        View v = getView();
        if (v != null) {
            //强制隐藏键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view takes focus first so the keyboard targets it.
        view.requestFocus();
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 设置被加入的Fragment
     */
    protected void pushFragment(BaseFragment fragment, int containerId) {
        // Defaults to no animation and no back stack entry, so a later back press does not bring
        // back the replaced child.
        pushFragment(fragment, containerId, false);
    }

    /**
     * 设置被加入的Fragment
     */
    protected void pushFragment(BaseFragment fragment, int containerId, boolean isAnimation) {
        pushFragment(fragment, containerId, isAnimation, false);
    }

    /**
     * 设置被加入的Fragment
     */
    protected void pushFragment(BaseFragment fragment, int containerId, boolean isAnimation, boolean addToBackStack) {
        // Uses the child manager, so containerId must be a view inside this fragment's layout, not
        // the activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (isAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.right_to_left_enter, R.anim.left_to_right_exit,
                    R.anim.pop_left_to_right_enter, R.anim.pop_left_to_right_exit);
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(containerId, fragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragment.getName());
        // Allows the change after onSaveInstanceState, but the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Subclasses return their layout resource; 0 means no view is created.
     */
    protected int getFragLayoutId(){
        return 0;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.nortevio.base.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.nortevio.base.base.BaseFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Hook called from onActivityCreated with the inflated root view, which is null when no layout
     * was inflated.
     */
    protected void stepAllViews(View rootView,  Bundle savedInstanceState) {

    }

    /**
     * Receives getArguments() normally, or the saved state when isRestore is set; either may be
     * null.
     */
    protected void parseArgument(Bundle args) {
    }

}
