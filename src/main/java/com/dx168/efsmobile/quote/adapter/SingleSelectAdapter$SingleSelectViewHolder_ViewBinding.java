/*
 * Connects the single-select adapter's view holder to its layout with ButterKnife. The constructor
 * finds the TextView with id text in the item view and stores it in the holder's textView field.
 * unbind later drops that view and the holder reference.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class SingleSelectAdapter$SingleSelectViewHolder_ViewBinding implements Unbinder {
  private SingleSelectAdapter.SingleSelectViewHolder target;

  @UiThread
  public SingleSelectAdapter$SingleSelectViewHolder_ViewBinding(SingleSelectAdapter.SingleSelectViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectAdapter.SingleSelectViewHolder target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
