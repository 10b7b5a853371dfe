/*
 * Fills QuoteChangeFrament's list field from the inflated layout by id and nulls it on unbind.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class QuoteChangeFrament_ViewBinding implements Unbinder {
  private QuoteChangeFrament target;

  @UiThread
  public QuoteChangeFrament_ViewBinding(QuoteChangeFrament target, View source) {
    this.target = target;

    // Throws if rv_qh_list is missing from the layout or is not a RecyclerView.
    target.qhListView = Utils.findRequiredViewAsType(source, R.id.rv_qh_list, "field 'qhListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteChangeFrament target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qhListView = null;
  }
}
