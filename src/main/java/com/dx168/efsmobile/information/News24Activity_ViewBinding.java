/*
 * Looks up News24Activity's three annotated views by id, assigns them to its fields, and sets
 * those fields back to null on unbind.
 */
package com.dx168.efsmobile.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.FlashNewsCard;

public class News24Activity_ViewBinding implements Unbinder {
  private News24Activity target;

  @UiThread
  public News24Activity_ViewBinding(News24Activity target) {
    // Uses the window's decor view as the root to search, so every view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public News24Activity_ViewBinding(News24Activity target, View source) {
    this.target = target;

    // A view missing from the layout or of the wrong type throws here, naming the field in the
    // message.
    target.flashCard = Utils.findRequiredViewAsType(source, R.id.flash_card, "field 'flashCard'", FlashNewsCard.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    News24Activity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashCard = null;
    target.llContainer = null;
    target.tvCancel = null;
  }
}
