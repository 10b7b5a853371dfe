/*
 * Wires a selected-image holder to its views: the image view is stored in the holder's field, and
 * both it and the delete view get debounced click listeners that forward to the holder's onClick.
 * Both views are also kept in fields of this binding so unbind can detach their listeners. unbind
 * may run only once.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ImgSelectedAdapter$ImgSelectedViewHolder_ViewBinding implements Unbinder {
  private ImgSelectedAdapter.ImgSelectedViewHolder target;

  private View view2131690957;

  private View view2131690958;

  @UiThread
  public ImgSelectedAdapter$ImgSelectedViewHolder_ViewBinding(final ImgSelectedAdapter.ImgSelectedViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131690957 = view;
    // Each click calls the instrumentation's enter and exit hooks, with the holder's onClick in
    // between.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The delete view is looked up only for its click, so the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131690958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgSelectedAdapter.ImgSelectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    // The listeners hold the holder, so removing them stops clicks from reaching it after unbind.
    view2131690957.setOnClickListener(null);
    view2131690957 = null;
    view2131690958.setOnClickListener(null);
    view2131690958 = null;
  }
}
