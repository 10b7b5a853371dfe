/*
 * Binds StockRankActivity's toolbar title view by id into titleTv when ButterKnife.bind runs, and
 * clears it on unbind.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class StockRankActivity_ViewBinding implements Unbinder {
  private StockRankActivity target;

  @UiThread
  public StockRankActivity_ViewBinding(StockRankActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockRankActivity_ViewBinding(StockRankActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source,R.id.common_toolbar_title, "field 'titleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StockRankActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
