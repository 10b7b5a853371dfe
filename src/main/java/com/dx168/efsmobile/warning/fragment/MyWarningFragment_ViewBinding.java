/*
 * Looks up the fragment's three bound views by id and assigns them to its fields, and unbind sets
 * them back to null.
 */
package com.dx168.efsmobile.warning.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWarningFragment_ViewBinding implements Unbinder {
  private MyWarningFragment target;

  @UiThread
  public MyWarningFragment_ViewBinding(MyWarningFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the field name is used in the
    // error message.
    target.rcWarnings = Utils.findRequiredViewAsType(source, R.id.rc_warnings, "field 'rcWarnings'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.swipeRefreshLayoutEmptyView = Utils.findRequiredViewAsType(source, R.id.swipe_container_empty_view, "field 'swipeRefreshLayoutEmptyView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarningFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWarnings = null;
    target.progressWidget = null;
    target.swipeRefreshLayoutEmptyView = null;
  }
}
