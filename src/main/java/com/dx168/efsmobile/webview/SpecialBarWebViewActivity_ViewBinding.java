/*
 * Binds the custom title bar of SpecialBarWebViewActivity on top of the views its parent binding
 * class sets up. The constructor finds each required view, stores it on the activity and sends
 * back and share clicks to onPopViewClicked. unbind undoes this, and it can run only once.
 */
package com.dx168.efsmobile.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SpecialBarWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; null after unbind marks the binding as
   * released.
   */
  private SpecialBarWebViewActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are nulled.
   */
  private View specialBackView;
  private View specialShareView;

  @UiThread
  public SpecialBarWebViewActivity_ViewBinding(SpecialBarWebViewActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialBarWebViewActivity_ViewBinding(final SpecialBarWebViewActivity target, View source) {
    // Parent bindings are set first; this class only adds its own views on top.
    super(target, source);

    this.target = target;

    target.statusGapV = Utils.findRequiredView(source, R.id.v_status_gap, "field 'statusGapV'");
    target.mHomeTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mHomeTitleContent'", RelativeLayout.class);
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_title, "field 'normalTitle'", LinearLayout.class);
    View view;
    // Throws, naming the field and method, if the id is missing, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.special_back, "field 'specialBack' and method 'onPopViewClicked'");
    target.specialBack = Utils.castView(view, R.id.special_back, "field 'specialBack'", ImageView.class);
    specialBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same handler, which must tell them apart by the clicked view.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPopViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.special_share, "field 'specialShare' and method 'onPopViewClicked'");
    target.specialShare = Utils.castView(view, R.id.special_share, "field 'specialShare'", ImageView.class);
    specialShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPopViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialBarWebViewActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusGapV = null;
    target.mHomeTitleContent = null;
    target.normalTitle = null;
    target.specialBack = null;
    target.specialShare = null;

    specialBackView.setOnClickListener(null);
    specialBackView = null;
    specialShareView.setOnClickListener(null);
    specialShareView = null;

    // Parent is released last, the reverse of construction.
    super.unbind();
  }
}
