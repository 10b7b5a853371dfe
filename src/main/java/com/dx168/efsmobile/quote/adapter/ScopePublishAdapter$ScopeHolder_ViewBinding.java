/*
 * Wires the three views of a ScopeHolder row to its fields by resource id and clears those fields
 * again on unbind.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public class ScopePublishAdapter$ScopeHolder_ViewBinding implements Unbinder {
  private ScopePublishAdapter.ScopeHolder target;

  @UiThread
  public ScopePublishAdapter$ScopeHolder_ViewBinding(ScopePublishAdapter.ScopeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error message.
    target.check = Utils.findRequiredViewAsType(source, R.id.list_item_self_check, "field 'check'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.list_item_self_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.list_item_self_symbol, "field 'code'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScopePublishAdapter.ScopeHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.name = null;
    target.code = null;
  }
}
