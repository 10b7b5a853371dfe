/*
 * Connects a LinkageContentAdapter.ViewHolder to the views inside one inflated row, and later
 * releases them. The constructor looks up each id under the source view and stores the result in
 * the matching holder field. unbind clears those fields and the stored target. Every lookup is
 * required, so both row layouts the adapter can inflate must contain each id listed here, with a
 * compatible view type.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public class LinkageContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null once unbind has run.
   */
  private LinkageContentAdapter.ViewHolder target;

  @UiThread
  public LinkageContentAdapter$ViewHolder_ViewBinding(LinkageContentAdapter.ViewHolder target,
      View source) {
    // Butter Knife's findRequired calls throw IllegalStateException when an id is missing from
    // source or its view has another type. The description string names the field in that error.
    this.target = target;

    target.tvZhangfu = Utils.findRequiredViewAsType(source, R.id.tv_zhangfu, "field 'tvZhangfu'", AutofitTextView.class);
    target.tvZhangsu = Utils.findRequiredViewAsType(source, R.id.tv_zhangsu, "field 'tvZhangsu'", AutofitTextView.class);
    target.tvLingzhanggu = Utils.findRequiredViewAsType(source, R.id.tv_lingzhanggu, "field 'tvLingzhanggu'", AutofitTextView.class);
    target.tvShangzhangshu = Utils.findRequiredViewAsType(source, R.id.tv_shangzhangshu, "field 'tvShangzhangshu'", AutofitTextView.class);
    target.tvXiadieshu = Utils.findRequiredViewAsType(source, R.id.tv_xiadieshu, "field 'tvXiadieshu'", AutofitTextView.class);
    target.tvGanggubi = Utils.findRequiredViewAsType(source, R.id.tv_ganggubi, "field 'tvGanggubi'", AutofitTextView.class);
    target.tvZhulijingliuru = Utils.findRequiredViewAsType(source, R.id.tv_zhulijingliuru, "field 'tvZhulijingliuru'", AutofitTextView.class);
    target.tvZhuliliuru = Utils.findRequiredViewAsType(source, R.id.tv_zhuliliuru, "field 'tvZhuliliuru'", AutofitTextView.class);
    target.tvZhuliliuchu = Utils.findRequiredViewAsType(source, R.id.tv_zhuliliuchu, "field 'tvZhuliliuchu'", AutofitTextView.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tv_zuixin, "field 'tvZuixin'", AutofitTextView.class);
    target.tvZongchengjiao = Utils.findRequiredViewAsType(source, R.id.tv_zongchengjiao, "field 'tvZongchengjiao'", AutofitTextView.class);
    // vBlank is looked up untyped as a plain View, so any view class with this id fits.
    target.vBlank = Utils.findRequiredView(source, R.id.v_blank, "field 'vBlank'");
    target.layoutScrollContent = Utils.findRequiredViewAsType(source, R.id.layout_scroll_content, "field 'layoutScrollContent'", LinearLayout.class);
    target.flQuoteContent = Utils.findRequiredViewAsType(source, R.id.fl_quote_content, "field 'flQuoteContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind reaches the null check and throws
    // instead of clearing twice.
    LinkageContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, leaving the holder
    // unusable until it is bound again.
    target.tvZhangfu = null;
    target.tvZhangsu = null;
    target.tvLingzhanggu = null;
    target.tvShangzhangshu = null;
    target.tvXiadieshu = null;
    target.tvGanggubi = null;
    target.tvZhulijingliuru = null;
    target.tvZhuliliuru = null;
    target.tvZhuliliuchu = null;
    target.tvZuixin = null;
    target.tvZongchengjiao = null;
    target.vBlank = null;
    target.layoutScrollContent = null;
    target.flQuoteContent = null;
  }
}
