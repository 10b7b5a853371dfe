/*
 * Finds the fragment's four views by id in a source view, assigns them to its fields and routes
 * clicks on the container to onViewClicked. Each click passes through a debouncing listener and is
 * bracketed by instrumentation enter and exit calls. unbind nulls those fields and removes the
 * listener, and it may run only once.
 */
package com.dx168.efsmobile.quote.widget;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BrotherSayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are cleared.
   */
  private BrotherSayFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment field is nulled.
   */
  private View containerBrotherSayView;

  @UiThread
  public BrotherSayFragment_ViewBinding(final BrotherSayFragment target, View source) {
    this.target = target;

    View view;
    target.etvContent = Utils.findRequiredViewAsType(source, R.id.brother_say_text, "field 'etvContent'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    // A required lookup that fails raises an error naming this field and method instead of leaving
    // a null.
    view = Utils.findRequiredView(source, R.id.container_brother_say, "field 'containerBrotherSay' and method 'onViewClicked'");
    target.containerBrotherSay = Utils.castView(view, R.id.container_brother_say, "field 'containerBrotherSay'", RelativeLayout.class);
    containerBrotherSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrotherSayFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvContent = null;
    target.imageTitle = null;
    target.backImage = null;
    target.containerBrotherSay = null;

    // Removing the listener drops the reference it holds to the fragment through target.
    containerBrotherSayView.setOnClickListener(null);
    containerBrotherSayView = null;
  }
}
