/*
 * Fills the two text fields of LinkageNameAdapter.ViewHolder from one inflated row, and clears
 * them again. The constructor looks up each id under source and throws if it is missing or has
 * another type. unbind nulls the fields and the stored target, and throws if it is called a second
 * time.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public class LinkageNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinkageNameAdapter.ViewHolder target;

  @UiThread
  public LinkageNameAdapter$ViewHolder_ViewBinding(LinkageNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.quoteName = Utils.findRequiredViewAsType(source, R.id.tv_quote_name, "field 'quoteName'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickName'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteName = null;
    target.nickName = null;
  }
}
