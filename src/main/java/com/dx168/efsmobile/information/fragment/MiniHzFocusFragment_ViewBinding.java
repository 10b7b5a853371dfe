/*
 * Binds MiniHzFocusFragment's three view fields from the inflated root by id and is the Unbinder
 * that ButterKnife.bind returns to the fragment, which calls unbind in onDestroyView.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiniHzFocusFragment_ViewBinding implements Unbinder {
  private MiniHzFocusFragment target;

  @UiThread
  public MiniHzFocusFragment_ViewBinding(MiniHzFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // another view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.rcInstrest = Utils.findRequiredViewAsType(source, R.id.rc_instrest, "field 'rcInstrest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniHzFocusFragment target = this.target;
    // A second unbind throws; the fragment calls it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks detect a destroyed view and return early.
    target.refreshLayout = null;
    target.progressWidget = null;
    target.rcInstrest = null;
  }
}
