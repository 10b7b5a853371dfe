/*
 * Looks up the quote wrapper fragment's index quote, banner, container, hot-stock and shortcut
 * views by resource id, stores thirteen of them in the fragment's fields, and connects twelve
 * clickable views to four handlers grouped by area. The index quote view calls the no-argument
 * onIndexQuoteViewClicked. The hot switch, both toggles and the shrunk hot-stock row call
 * onHotStockAreaClicked, the three hot quote views call onHotSearchClicked, and four shortcut
 * texts call onShortCutClicked. unbind reverses this exactly once: it clears the fields, removes
 * every listener and drops the kept views.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomQuoteWrapperFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there depends on it.
   */
  private CustomQuoteWrapperFragment target;

  /**
   * Each view field holds one clickable view found in the constructor (view2131758559 is
   * sqv_index) so that unbind can remove its listener; these fields are set only in the
   * constructor and cleared only in unbind.
   */
  private View view2131758559;

  private View view2131758565;

  private View view2131758562;

  private View view2131758563;

  private View view2131758564;

  private View view2131758566;

  private View view2131758567;

  private View view2131758568;

  private View view2131758569;

  private View view2131758570;

  private View view2131758571;

  private View view2131758558;

  /**
   * Must run on the UI thread with source already holding the inflated layout; a missing id or a
   * mismatched type throws from Utils before later bindings run, and the fields assigned before
   * that point stay set.
   */
  @UiThread
  public CustomQuoteWrapperFragment_ViewBinding(final CustomQuoteWrapperFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sqv_index, "field 'sqvIndex' and method 'onIndexQuoteViewClicked'");
    target.sqvIndex = Utils.castView(view, R.id.sqv_index, "field 'sqvIndex'", SimpleQuoteView.class);
    view2131758559 = view;
    // DebouncingOnClickListener runs doClick only when no other debounced click has been handled
    // earlier in the same frame; that gate is shared by every such listener, so a quick tap on a
    // second view right after the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Unlike the other handlers, onIndexQuoteViewClicked gets no View; only sqv_index is
        // routed to it, so there is nothing to tell apart.
        target.onIndexQuoteViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // dividerView is bound as a plain View, so no cast or type check is made; adBanner,
    // flFragmentContainer and the fields below are checked against their declared classes.
    target.dividerView = Utils.findRequiredView(source, R.id.v_divider_banner, "field 'dividerView'");
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_switch, "field 'tvHotSwitch' and method 'onHotStockAreaClicked'");
    target.tvHotSwitch = Utils.castView(view, R.id.tv_hot_switch, "field 'tvHotSwitch'", TextView.class);
    view2131758562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Four views share onHotStockAreaClicked (tv_hot_switch, iv_hot_shrink_toggle,
        // iv_hot_expand_toggle and rl_hot_stock_shrink), so the handler must branch on v to know
        // which one fired.
        target.onHotStockAreaClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_shrink_toggle, "field 'ivHotShrinkToggle' and method 'onHotStockAreaClicked'");
    target.ivHotShrinkToggle = Utils.castView(view, R.id.iv_hot_shrink_toggle, "field 'ivHotShrinkToggle'", ImageView.class);
    view2131758563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotStockAreaClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rlHotStockExpand gets no listener, while rl_hot_stock_shrink below is clickable as a whole;
    // among the expand views only iv_hot_expand_toggle is connected.
    target.rlHotStockExpand = Utils.findRequiredViewAsType(source, R.id.rl_hot_stock_expand, "field 'rlHotStockExpand'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hot_expand_toggle, "field 'ivHotExpandToggle' and method 'onHotStockAreaClicked'");
    target.ivHotExpandToggle = Utils.castView(view, R.id.iv_hot_expand_toggle, "field 'ivHotExpandToggle'", ImageView.class);
    view2131758564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotStockAreaClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hot_stock_shrink, "field 'rlHotStockShrink' and method 'onHotStockAreaClicked'");
    target.rlHotStockShrink = Utils.castView(view, R.id.rl_hot_stock_shrink, "field 'rlHotStockShrink'", RelativeLayout.class);
    view2131758566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotStockAreaClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // mvHotStock is a field only and gets no click binding.
    target.mvHotStock = Utils.findRequiredViewAsType(source, R.id.mv_hot_stock, "field 'mvHotStock'", MarqueeView.class);
    // sqv_hot_1 through sqv_hot_3 all pass the tapped view to onHotSearchClicked, so a fourth hot
    // slot would need its own field, a kept view and an unbind entry.
    view = Utils.findRequiredView(source, R.id.sqv_hot_1, "field 'sqvHot1' and method 'onHotSearchClicked'");
    target.sqvHot1 = Utils.castView(view, R.id.sqv_hot_1, "field 'sqvHot1'", SimpleQuoteView.class);
    view2131758567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotSearchClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sqv_hot_2, "field 'sqvHot2' and method 'onHotSearchClicked'");
    target.sqvHot2 = Utils.castView(view, R.id.sqv_hot_2, "field 'sqvHot2'", SimpleQuoteView.class);
    view2131758568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotSearchClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sqv_hot_3, "field 'sqvHot3' and method 'onHotSearchClicked'");
    target.sqvHot3 = Utils.castView(view, R.id.sqv_hot_3, "field 'sqvHot3'", SimpleQuoteView.class);
    view2131758569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onHotSearchClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The four shortcut texts (tv_warning, tv_news, tv_abnormal and tv_fund) have no fragment
    // fields; they reach the fragment only through this listener and the kept view, and
    // onShortCutClicked must tell them apart by v.
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onShortCutClicked'");
    view2131758570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onShortCutClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onShortCutClicked'");
    view2131758571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onShortCutClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal, "method 'onShortCutClicked'");
    view2131758558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onShortCutClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund, "method 'onShortCutClicked'");
    view2131758565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onShortCutClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuoteWrapperFragment target = this.target;
    // A second call throws instead of silently succeeding, since the target reference is the only
    // record of whether the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer holds these views after unbind.
    target.sqvIndex = null;
    target.dividerView = null;
    target.adBanner = null;
    target.flFragmentContainer = null;
    target.tvHotSwitch = null;
    target.ivHotShrinkToggle = null;
    target.rlHotStockExpand = null;
    target.ivHotExpandToggle = null;
    target.rlHotStockShrink = null;
    target.mvHotStock = null;
    target.sqvHot1 = null;
    target.sqvHot2 = null;
    target.sqvHot3 = null;

    // Each listener captures the final target, so detaching it breaks the link from view to
    // fragment; dropping the kept views afterwards leaves the binding holding no views.
    view2131758559.setOnClickListener(null);
    view2131758559 = null;
    view2131758562.setOnClickListener(null);
    view2131758562 = null;
    view2131758563.setOnClickListener(null);
    view2131758563 = null;
    view2131758564.setOnClickListener(null);
    view2131758564 = null;
    view2131758566.setOnClickListener(null);
    view2131758566 = null;
    view2131758567.setOnClickListener(null);
    view2131758567 = null;
    view2131758568.setOnClickListener(null);
    view2131758568 = null;
    view2131758569.setOnClickListener(null);
    view2131758569 = null;
    view2131758570.setOnClickListener(null);
    view2131758570 = null;
    view2131758571.setOnClickListener(null);
    view2131758571 = null;
    view2131758558.setOnClickListener(null);
    view2131758558 = null;
    view2131758565.setOnClickListener(null);
    view2131758565 = null;
  }
}
