/*
 * Fills the eight view fields of MeItemLayout from its child views by id, and sets them back to
 * null on unbind. Every lookup is a required find, so a layout that lacks any of these ids fails
 * during binding rather than later.
 */
package com.dx168.efsmobile.me.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MeItemLayout_ViewBinding implements Unbinder {
  private MeItemLayout target;

  @UiThread
  public MeItemLayout_ViewBinding(MeItemLayout target) {
    // The layout is its own root, so ids are searched among its own descendants.
    this(target, target);
  }

  @UiThread
  public MeItemLayout_ViewBinding(MeItemLayout target, View source) {
    this.target = target;

    // Plain views such as the dividers are kept as View; the typed variant below also casts to
    // ImageView or TextView.
    target.vHeaderDivider = Utils.findRequiredView(source, R.id.v_header_divider, "field 'vHeaderDivider'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightText'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRightImg'", ImageView.class);
    target.vFooterDivider = Utils.findRequiredView(source, R.id.v_footer_divider, "field 'vFooterDivider'");
    target.tvEmailRight = Utils.findRequiredViewAsType(source, R.id.tv_eMail_right, "field 'tvEmailRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is nulled; a
    // second unbind throws.
    MeItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeaderDivider = null;
    target.ivIcon = null;
    target.ivGo = null;
    target.tvText = null;
    target.tvRightText = null;
    target.ivRightImg = null;
    target.vFooterDivider = null;
    target.tvEmailRight = null;
  }
}
