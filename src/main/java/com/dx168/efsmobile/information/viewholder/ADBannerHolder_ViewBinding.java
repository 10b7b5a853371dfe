/*
 * Binds and releases the single adBanner field of ADBannerHolder. The constructor finds the view
 * by id and stores it on the holder, and unbind clears it again; unbind may succeed only once per
 * binding.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;

public class ADBannerHolder_ViewBinding implements Unbinder {
  private ADBannerHolder target;

  @UiThread
  public ADBannerHolder_ViewBinding(ADBannerHolder target, View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADBannerHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
  }
}
