/*
 * Connects StockEmergencyFragment's three view fields to views in its inflated layout and
 * disconnects them again. The constructor looks each view up by id and casts it, failing if one is
 * missing; unbind nulls the fields and can run only once.
 */
package com.dx168.efsmobile.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockEmergencyFragment_ViewBinding implements Unbinder {
  private StockEmergencyFragment target;

  /**
   * Invoked through ButterKnife.bind in onCreateView; findRequiredViewAsType throws
   * IllegalStateException naming the field if an id is absent or the view has the wrong type.
   */
  @UiThread
  public StockEmergencyFragment_ViewBinding(StockEmergencyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockEmergencyFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.progressWidget = null;
  }
}
