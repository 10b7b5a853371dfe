/*
 * Wires a MeFragment's view fields to views found under a root view, and routes clicks from up to
 * five views to the fragment's single onViewClicked handler. The constructor resolves each field
 * by id. Required lookups fail when the view is absent; optional ones leave the field null and
 * skip the listener. References to the clickable views are kept here so unbind can detach their
 * listeners. After one unbind call, every view field this class set on the fragment is null.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private MeFragment target;

  /**
   * Held only so unbind can remove the listener. tvLoginView is always set because its lookup is
   * required; the other four stay null when their view is absent from the layout.
   */
  private View tvLoginView;
  private View ivSignInView;
  private View llEditProfileView;
  private View llCoinsView;
  private View llHomeWorkView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvStudentNumber = Utils.findOptionalViewAsType(source, R.id.tv_student_number, "field 'tvStudentNumber'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops rapid repeat clicks, and the instrumentation enter and exit
    // calls bracket the fragment's own handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // findViewById gives null when the layout has no sign-in icon; no listener is attached in that
    // case.
    view = source.findViewById(R.id.iv_sign_in);
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    if (view != null) {
      ivSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    // Optional text fields: a layout without these ids leaves them null, so fragment code must
    // null-check them.
    target.tvCoins = Utils.findOptionalViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tvHomeWork = Utils.findOptionalViewAsType(source, R.id.tv_home_work, "field 'tvHomeWork'", TextView.class);
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.iv_items, "field 'lvItems'", ListView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    // These three containers get no field of their own and are looked up only to receive clicks.
    // All clicks go to the same handler, which must tell the views apart by the view passed in.
    view = source.findViewById(R.id.ll_edit_profile);
    if (view != null) {
      llEditProfileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    view = source.findViewById(R.id.ll_coins);
    if (view != null) {
      llCoinsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    view = source.findViewById(R.id.ll_home_work);
    if (view != null) {
      llHomeWorkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tvNickName = null;
    target.tvStudentNumber = null;
    target.tvLogin = null;
    target.ivSignIn = null;
    target.tvCoins = null;
    target.tvHomeWork = null;
    target.lvItems = null;
    target.adBanner = null;

    // No null check here because the login view is required; the optional views below are checked
    // since they may never have been found.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    if (ivSignInView != null) {
      ivSignInView.setOnClickListener(null);
      ivSignInView = null;
    }
    if (llEditProfileView != null) {
      llEditProfileView.setOnClickListener(null);
      llEditProfileView = null;
    }
    if (llCoinsView != null) {
      llCoinsView.setOnClickListener(null);
      llCoinsView = null;
    }
    if (llHomeWorkView != null) {
      llHomeWorkView.setOnClickListener(null);
      llHomeWorkView = null;
    }
  }
}
