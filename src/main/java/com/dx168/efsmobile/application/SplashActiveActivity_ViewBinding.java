/*
 * Connects SplashActiveActivity's view fields to the views in its layout and routes taps on
 * tv_jump to jump(). The constructor finds each view by id, checks it exists and has the expected
 * type, and assigns it to the activity. Each tap is wrapped in a debouncing listener and in
 * instrumentation enter/exit calls. unbind() clears these fields and the click listener, and
 * throws if it is called twice.
 */
package com.dx168.efsmobile.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.playerview.EmptyControlVideoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SplashActiveActivity_ViewBinding implements Unbinder {
  private SplashActiveActivity target;

  private View tvJumpView;

  @UiThread
  public SplashActiveActivity_ViewBinding(SplashActiveActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActiveActivity_ViewBinding(final SplashActiveActivity target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    View view;
    // The view is kept in tvJumpView so unbind() can remove the click listener it attaches.
    target.tvJump = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'jump'"), R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter/exit calls bracket jump(), so the tap is timed around the whole navigation.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.jump();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.vpPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'vpPlayer'", EmptyControlVideoPlayer.class);
    target.ivVolumn = Utils.findRequiredViewAsType(source, R.id.iv_volumn, "field 'ivVolumn'", ImageView.class);
    target.ivAdvertJump = Utils.findRequiredViewAsType(source, R.id.iv_advert_jump, "field 'ivAdvertJump'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActiveActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivPage = null;
    target.tvJump = null;
    target.vpPlayer = null;
    target.ivVolumn = null;
    target.ivAdvertJump = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
