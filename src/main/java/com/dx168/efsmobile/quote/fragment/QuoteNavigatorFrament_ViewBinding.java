/*
 * Connects QuoteNavigatorFrament's annotated fields and click methods to the views in its layout.
 * The constructor looks up each of the three views, casts it into its field, and attaches
 * debounced click listeners for search and stock. unbind reverses this: it clears the fields,
 * detaches the listeners, and refuses to run a second time.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QuoteNavigatorFrament_ViewBinding implements Unbinder {
  private QuoteNavigatorFrament target;

  /**
   * Keeps the search view so unbind can detach its listener.
   */
  private View view2131689932;

  /**
   * Keeps the stock view so unbind can detach its listener.
   */
  private View view2131689866;

  @UiThread
  public QuoteNavigatorFrament_ViewBinding(final QuoteNavigatorFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'tvChat'");
    target.tvChat = Utils.castView(view, R.id.iv_chat, "field 'tvChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131689932 = view;
    // The debouncing listener drops rapid repeat clicks. The instrumentation enter and exit hooks
    // bracket the target call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSearchClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The clicked view is passed on so the target's switch on the view id works.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteNavigatorFrament target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChat = null;
    target.ivSearch = null;
    target.mTvStock = null;

    // Listeners are detached before the references are dropped, so no view keeps calling into the
    // fragment.
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
  }
}
