/*
 * Binds MainActivity's view fields to views looked up by id in a source view, and unbind sets
 * those fields back to null. The single-argument constructor uses the window's decor view as the
 * source. The activity's layout must therefore already be set when binding happens.
 */
package com.dx168.efsmobile.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // field text goes into that error message.
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.rl_fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'bottomLayout'", RelativeLayout.class);
    target.ivCustomBubble = Utils.findRequiredViewAsType(source, R.id.iv_custom_bubble, "field 'ivCustomBubble'", ImageView.class);
    target.ivSquareBubble = Utils.findRequiredViewAsType(source, R.id.iv_square_bubble, "field 'ivSquareBubble'", ImageView.class);
    target.tvTabNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvTabNews'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first so the binding no longer refers to the activity.
    this.target = null;

    target.fragmentContent = null;
    target.tabContainer = null;
    target.tabLine = null;
    target.bottomLayout = null;
    target.ivCustomBubble = null;
    target.ivSquareBubble = null;
    target.tvTabNews = null;
  }
}
