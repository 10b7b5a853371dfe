/*
 * Connects WebViewActivity's view fields to views found by id in a source view, which defaults to
 * the window's decor view. It also wires the refresh view's click to onTvRefreshClick. Each lookup
 * throws if the id is missing or the view has the wrong type, naming the field or method in the
 * message. unbind nulls every field and the click listener, and may run only once per binding.
 */
package com.dx168.efsmobile.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.obnoria.jsbridge.BridgeWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Keeps the refresh view so unbind can detach its listener later.
   */
  private View view2131690661;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the field in the exception raised when the view is missing
    // or mistyped.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'titleLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_progress_error_text, "field 'tvErrorText'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'rightImg'", ImageView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.iv_title_left_image, "field 'leftImg'", ImageView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.iv_title_left_close_image, "field 'closeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onTvRefreshClick'");
    view2131690661 = view;
    // The debouncing listener drops a repeat click that arrives right after another, so a quick
    // double tap calls onTvRefreshClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRefreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.titleLayout = null;
    target.webView = null;
    target.ivBack = null;
    target.errorView = null;
    target.tvErrorText = null;
    target.titleTv = null;
    target.rightImg = null;
    target.leftImg = null;
    target.closeImg = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    view2131690661.setOnClickListener(null);
    view2131690661 = null;
  }
}
