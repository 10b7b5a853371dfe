package com.dx168.efsmobile.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.obnoria.jsbridge.BridgeWebView;

/**
 * Binds WebviewFragment's views and the refresh click.
 */
public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  private View viewRefresh;

  @UiThread
  public WebviewFragment_ViewBinding(final WebviewFragment target, View source) {
    this.target = target;

    View view;
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_progress_error_text, "field 'tvErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onTvRefreshClick'");
    viewRefresh = view;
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
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.webView = null;
    target.errorView = null;
    target.tvErrorText = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
