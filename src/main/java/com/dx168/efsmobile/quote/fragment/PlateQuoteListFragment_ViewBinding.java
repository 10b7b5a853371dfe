/*
 * Binds two views of PlateQuoteListFragment by id in its constructor and nulls those fields again
 * on unbind.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlateQuoteListFragment_ViewBinding implements Unbinder {
  private PlateQuoteListFragment target;

  /**
   * findRequiredViewAsType throws if either id is missing from source or has a different view
   * type.
   */
  @UiThread
  public PlateQuoteListFragment_ViewBinding(PlateQuoteListFragment target, View source) {
    this.target = target;

    target.mCustomLinkageScrollView = Utils.findRequiredViewAsType(source, R.id.quote_list_linkageScrollView, "field 'mCustomLinkageScrollView'", ExcelLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateQuoteListFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomLinkageScrollView = null;
    target.smartRefreshLayout = null;
  }
}
