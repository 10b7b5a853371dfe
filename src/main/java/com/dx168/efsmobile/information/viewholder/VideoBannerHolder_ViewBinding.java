/*
 * Wires VideoBannerHolder's title and player fields to views in the row, and clears them again on
 * unbind.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.playerview.CustomVideoPlayer;

public class VideoBannerHolder_ViewBinding implements Unbinder {
  private VideoBannerHolder target;

  @UiThread
  public VideoBannerHolder_ViewBinding(VideoBannerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails at construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", CustomVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    VideoBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.playerView = null;
  }
}
