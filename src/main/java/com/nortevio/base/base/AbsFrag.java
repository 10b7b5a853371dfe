/*
 * Base fragment that routes refresh and normal loads to an optional presenter and tells that
 * presenter to tear down when the view is destroyed. It gets a toolbar only when the host activity
 * is AtyEmpty. It posts runnables through the inherited rootView and drops them silently while
 * that view is null.
 */
package com.nortevio.base.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nortevio.base.interfaces.IPresenter;

public abstract class AbsFrag extends BaseFragment {

    protected String TAG = getClass().getSimpleName();

    protected IPresenter presenter;

    @Override
    protected abstract void stepAllViews(View rootView, Bundle savedInstanceState);

    @Override
    protected abstract void parseArgument(Bundle argument);

    public void loadPullToRefresh() {
        if (presenter != null) {
            presenter.loadPullToRefresh();
        }

    }

    public void loadNormal() {
        if (presenter != null) {
            presenter.loadNormal();
        }
    }

    /**
     * Empty here; hideRefresh in a child fragment calls it on its parent AbsFrag.
     */
    public void pullRefreshComplete() {

    }

    public void hideRefresh() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AbsFrag) {
            AbsFrag parent = (AbsFrag) parentFragment;
            parent.pullRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null) {
            presenter.onDestroy();
        }
    }

    protected Toolbar getToolbar() {
        if (getActivity() instanceof AtyEmpty) {
            return ((AtyEmpty) getActivity()).getToolbar();
        } else {
            return null;
        }
    }

    protected float getToolbarHeight() {
        Toolbar toolbar = getToolbar();
        // Returns 0 when no AtyEmpty toolbar exists, and also before layout, since getHeight stays
        // 0 until the toolbar is measured.
        if (toolbar == null) return 0;
        return toolbar.getHeight();
    }


    protected void removeCallbacks(Runnable callback) {
        if (rootView != null) {
            rootView.removeCallbacks(callback);
        }
    }

    protected void post(Runnable runnable) {
        if (rootView != null) {
            rootView.post(runnable);
        }
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        if (rootView != null) {
            rootView.postDelayed(runnable, delayMillis);
        }
    }
}
