/*
 * ButterKnife binding for MultipleSearchSpecificFragment: the constructor assigns the title, list,
 * progress widget and footer views from the source view by id, and unbind sets them back to null.
 */
package com.dx168.efsmobile.information.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;

public class MultipleSearchSpecificFragment_ViewBinding implements Unbinder {
  private MultipleSearchSpecificFragment target;

  @UiThread
  public MultipleSearchSpecificFragment_ViewBinding(MultipleSearchSpecificFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, naming the
    // field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.bottomMore = Utils.findRequiredViewAsType(source, R.id.bottom_more, "field 'bottomMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleSearchSpecificFragment target = this.target;
    // Only one unbind is allowed; target is cleared so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view without holding on to it; after this
    // point the fragment's isActive returns false only once getView is also null.
    target.title = null;
    target.recyclerView = null;
    target.progressWidget = null;
    target.bottomMore = null;
  }
}
