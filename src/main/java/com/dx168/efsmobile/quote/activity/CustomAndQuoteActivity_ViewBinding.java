/*
 * Connects the views of the activity's layout to the activity's fields and routes clicks on four
 * of them to the activity's handler methods. The constructor looks up each view by id under a root
 * view and stores it in the target. For each clickable view it installs a debouncing listener that
 * calls the matching handler between instrumentation enter and exit calls. unbind undoes this: it
 * nulls the target's fields, detaches the four listeners and drops its own references, and it may
 * run only once per binding.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomAndQuoteActivity_ViewBinding implements Unbinder {
  private CustomAndQuoteActivity target;

  /**
   * Kept only so unbind can detach the listeners; centerView and rlFragmentContent get no listener
   * and are not stored here.
   */
  private View iconBackClickView;
  private View tvCustomClickView;
  private View tvQuoteClickView;
  private View ivSearchClickView;

  @UiThread
  public CustomAndQuoteActivity_ViewBinding(CustomAndQuoteActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAndQuoteActivity_ViewBinding(final CustomAndQuoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error, so a layout that drops this view fails here rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onBackClick'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackClickView = view;
    // The debouncing base class ignores clicks that follow too quickly after an accepted one, so a
    // double tap runs onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.centerView = Utils.findRequiredView(source, R.id.center_view, "field 'centerView'");
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onCustomClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    tvCustomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCustomClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onQuoteClick'");
    target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    tvQuoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onQuoteClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSearchClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Lookup and type check happen in one call, so a view of another type under this id fails
    // here.
    target.rlFragmentContent = Utils.findRequiredViewAsType(source, R.id.rl_fragment_content, "field 'rlFragmentContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAndQuoteActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.centerView = null;
    target.tvCustom = null;
    target.tvQuote = null;
    target.ivSearch = null;
    target.rlFragmentContent = null;

    // Listeners are removed so the views no longer hold handlers that refer to the activity.
    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
    tvCustomClickView.setOnClickListener(null);
    tvCustomClickView = null;
    tvQuoteClickView.setOnClickListener(null);
    tvQuoteClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}
