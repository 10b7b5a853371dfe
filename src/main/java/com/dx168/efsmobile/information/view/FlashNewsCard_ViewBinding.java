/*
 * ButterKnife binding for FlashNewsCard. The constructor looks up each required child by id and
 * assigns it to the card's fields, failing if a view is missing or of the wrong type. unbind sets
 * those same fields back to null.
 */
package com.dx168.efsmobile.information.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public class FlashNewsCard_ViewBinding implements Unbinder {
  private FlashNewsCard target;

  @UiThread
  public FlashNewsCard_ViewBinding(FlashNewsCard target) {
    // The card itself is the view root searched for the children.
    this(target, target);
  }

  @UiThread
  public FlashNewsCard_ViewBinding(FlashNewsCard target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvTime'", FontTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sqv1 = Utils.findRequiredViewAsType(source, R.id.sqv_1, "field 'sqv1'", SimpleQuoteView.class);
    target.sqv2 = Utils.findRequiredViewAsType(source, R.id.sqv_2, "field 'sqv2'", SimpleQuoteView.class);
    target.sqvLayout = Utils.findRequiredViewAsType(source, R.id.ll_sqv, "field 'sqvLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashNewsCard target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.sqv1 = null;
    target.sqv2 = null;
    target.sqvLayout = null;
  }
}
