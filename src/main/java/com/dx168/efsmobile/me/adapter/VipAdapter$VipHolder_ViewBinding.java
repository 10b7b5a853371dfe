/*
 * Binds the five views of a VIP list row into a VipAdapter.VipHolder and later releases them. The
 * constructor finds each view by id in the inflated row, and unbind nulls those fields and the
 * stored target, so a second unbind throws.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class VipAdapter$VipHolder_ViewBinding implements Unbinder {
  private VipAdapter.VipHolder target;

  @UiThread
  public VipAdapter$VipHolder_ViewBinding(VipAdapter.VipHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, naming the
    // field in the message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.btnIv = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'btnIv'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdapter.VipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.btnIv = null;
    target.line = null;
  }
}
