/*
 * Looks up the required list view in the activity's decor view, or in a given root view, and
 * stores it in qhListView. unbind clears that field once and throws if it is called again.
 */
package com.dx168.efsmobile.me.essays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class ScopePublishEssaysActivity_ViewBinding implements Unbinder {
  private ScopePublishEssaysActivity target;

  @UiThread
  public ScopePublishEssaysActivity_ViewBinding(ScopePublishEssaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScopePublishEssaysActivity_ViewBinding(ScopePublishEssaysActivity target, View source) {
    this.target = target;

    target.qhListView = Utils.findRequiredViewAsType(source, R.id.rv_qh_list, "field 'qhListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScopePublishEssaysActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of
    // touching the released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qhListView = null;
  }
}
