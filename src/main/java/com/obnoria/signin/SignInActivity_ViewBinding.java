/*
 * Binds views from a sign-in layout to fields of a SignInActivity and sends clicks on six of them
 * to the activity's onViewClicked. The one-argument constructor searches the window's decor view,
 * and the other searches a given source view. Each clickable view is also kept in a field of this
 * binder so that unbind can detach its listener. unbind nulls the activity's view fields and these
 * listeners, and it can run only once. Every click handler wraps the activity callback in
 * NBSActionInstrumentation enter and exit calls.
 */
package com.obnoria.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ykkg.lz.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a null value marks the bindings
   * as cleared.
   */
  private SignInActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove those listeners later.
   */
  private View titleBackClickView;
  private View titleShareClickView;
  private View coinNumClickView;
  private View signTipClickView;
  private View signinFoliesBtnClickView;
  private View coinStoreClickView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in this string,
    // when the id is not found; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All six listeners pass the clicked view itself, so onViewClicked must tell them apart by
        // v.getId().
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_share, "field 'titleShare' and method 'onViewClicked'");
    target.titleShare = Utils.castView(view, R.id.title_share, "field 'titleShare'", TextView.class);
    titleShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_num, "field 'coinNum' and method 'onViewClicked'");
    target.coinNum = Utils.castView(view, R.id.coin_num, "field 'coinNum'", TextView.class);
    coinNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views with no click handler are found and cast in one step.
    target.signNum = Utils.findRequiredViewAsType(source, R.id.sign_num, "field 'signNum'", TextView.class);
    target.signInDayView = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signInDayView'", SignInDayView.class);
    view = Utils.findRequiredView(source, R.id.sign_tip, "field 'signTip' and method 'onViewClicked'");
    target.signTip = Utils.castView(view, R.id.sign_tip, "field 'signTip'", TextView.class);
    signTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.newTask = Utils.findRequiredViewAsType(source, R.id.new_task, "field 'newTask'", RecyclerView.class);
    target.dayTask = Utils.findRequiredViewAsType(source, R.id.day_task, "field 'dayTask'", RecyclerView.class);
    target.activityBannerView = Utils.findRequiredViewAsType(source, R.id.activity_banner_view, "field 'activityBannerView'", ActivityBannerView.class);
    view = Utils.findRequiredView(source, R.id.signin_folies_btn, "field 'signinFoliesBtn' and method 'onViewClicked'");
    target.signinFoliesBtn = Utils.castView(view, R.id.signin_folies_btn, "field 'signinFoliesBtn'", TextView.class);
    signinFoliesBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", RelativeLayout.class);
    // The coin store view is bound only for its click, so the activity gets no field for it and
    // this binder holds the only reference.
    view = Utils.findRequiredView(source, R.id.tv_coin_store, "method 'onViewClicked'");
    coinStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after this.target is
    // nulled, and the null check makes a second unbind throw instead of clearing twice.
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleShare = null;
    target.coinNum = null;
    target.signNum = null;
    target.signInDayView = null;
    target.signTip = null;
    target.newTask = null;
    target.dayTask = null;
    target.activityBannerView = null;
    target.signinFoliesBtn = null;
    target.cardView = null;
    target.svHome = null;
    target.swipeRefreshLayout = null;
    target.flParent = null;

    // Removing the listeners matters because each anonymous listener captures the activity; while
    // it stays attached to a view, that view keeps the activity reachable.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    titleShareClickView.setOnClickListener(null);
    titleShareClickView = null;
    coinNumClickView.setOnClickListener(null);
    coinNumClickView = null;
    signTipClickView.setOnClickListener(null);
    signTipClickView = null;
    signinFoliesBtnClickView.setOnClickListener(null);
    signinFoliesBtnClickView = null;
    coinStoreClickView.setOnClickListener(null);
    coinStoreClickView = null;
  }
}
