/*
 * Fills the five view fields of a MyWarningsAdapter row holder with the views found by id in the
 * row layout, and sets them back to null on unbind. The constructor must run before unbind, and
 * unbind may run only once for each binding.
 */
package com.dx168.efsmobile.warning.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;

public class MyWarningsAdapter$WarningViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks a binding that has already been cleared.
   */
  private MyWarningsAdapter.WarningViewHolder target;

  @UiThread
  public MyWarningsAdapter$WarningViewHolder_ViewBinding(MyWarningsAdapter.WarningViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or the view is not of
    // the given class; the quoted text names the field in that error.
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quote_view, "field 'quoteView'", WarningQuoteView.class);
    target.llChildContainer = Utils.findRequiredViewAsType(source, R.id.ll_child_container, "field 'llChildContainer'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarningsAdapter.WarningViewHolder target = this.target;
    // A second unbind call throws here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteView = null;
    target.llChildContainer = null;
    target.ivExpand = null;
    target.tvDelete = null;
    target.tvEdit = null;
  }
}
