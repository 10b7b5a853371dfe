/*
 * Binds the five view fields of HZFocusFragment from a root view and later clears them. The
 * constructor looks up each id and fails if a view is missing or has the wrong type. unbind sets
 * the fields back to null and may be called only once per binding.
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
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.dx168.efsmobile.widgets.InScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HZFocusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HZFocusFragment target;

  @UiThread
  public HZFocusFragment_ViewBinding(HZFocusFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.gvColumns = Utils.findRequiredViewAsType(source, R.id.gv_columns, "field 'gvColumns'", InScrollGridView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bannerView'", ActivityBannerView.class);
    target.rcInstrest = Utils.findRequiredViewAsType(source, R.id.rc_instrest, "field 'rcInstrest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HZFocusFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.progressWidget = null;
    target.gvColumns = null;
    target.bannerView = null;
    target.rcInstrest = null;
  }
}
