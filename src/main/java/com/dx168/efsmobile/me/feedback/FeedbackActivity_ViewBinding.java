/*
 * Binds FeedbackActivity's fields to views in its layout by id and sets click handlers for the
 * picture, the submit button, the four category rows and the back button. Each listener is a
 * ButterKnife debouncing listener that calls the matching activity method between instrumentation
 * enter and exit calls. The constructor must run after the content view is set, because the
 * required lookups throw when an id is missing or has the wrong type. unbind later nulls every
 * bound field, removes every listener, and may be called only once.
 */
package com.dx168.efsmobile.me.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null value to detect a repeat unbind.
   */
  private FeedbackActivity target;

  /**
   * The views that carry listeners are kept here so unbind can remove the listeners after the
   * activity's fields are nulled.
   */
  private View viewAddImg;

  private View viewCommit;

  private View viewBug;

  private View viewSug;

  private View viewFunc;

  private View viewDiss;

  private View viewBack;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLayout'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvTextLength'", TextView.class);
    // The picture view is found once and used both as the ivAddImg field and as the click source.
    // The description names both, for the error message when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivAddImg' and method 'addImg'");
    target.ivAddImg = Utils.castView(view, R.id.iv_pic, "field 'ivAddImg'", ImageView.class);
    viewAddImg = view;
    // The debouncing listener ignores further taps until the current one has been handled, so one
    // burst of taps calls addImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.addImg();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.btn_confirm, "field 'tvCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        // commit receives the clicked view; among the handlers, only onTypeClick also gets it.
        target.commit(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    // The category rows get listeners but no fields. All four call onTypeClick, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_bug, "method 'onTypeClick'");
    viewBug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onTypeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sug, "method 'onTypeClick'");
    viewSug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onTypeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_func, "method 'onTypeClick'");
    viewFunc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onTypeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diss, "method 'onTypeClick'");
    viewDiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onTypeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.back();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This order sets the indices onTypeClick uses: 0 iv_bug, 1 iv_sug, 2 iv_func, 3 iv_diss.
    target.ivs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_bug, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_sug, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_func, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_diss, "field 'ivs'", ImageView.class));
    // The labels use the same order, so ivs and tvs stay paired at each index.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_bug, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sug, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_diss, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.ivAddImg = null;
    target.etPhone = null;
    target.tvCommit = null;
    target.progressBar = null;
    target.ivs = null;
    target.tvs = null;

    // Removing the listeners drops their references to the activity, which each listener holds
    // through target.
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBug.setOnClickListener(null);
    viewBug = null;
    viewSug.setOnClickListener(null);
    viewSug = null;
    viewFunc.setOnClickListener(null);
    viewFunc = null;
    viewDiss.setOnClickListener(null);
    viewDiss = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
