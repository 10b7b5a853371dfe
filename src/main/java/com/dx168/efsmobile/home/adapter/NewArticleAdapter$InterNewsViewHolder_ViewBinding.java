/*
 * Fills the news row holder's view fields from an inflated row by resource id, then clears them
 * again on unbind. The constructor runs once per holder. unbind may be called only once, because a
 * second call finds the target already null and throws.
 */
package com.dx168.efsmobile.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

public class NewArticleAdapter$InterNewsViewHolder_ViewBinding implements Unbinder {
  private NewArticleAdapter.InterNewsViewHolder target;

  @UiThread
  public NewArticleAdapter$InterNewsViewHolder_ViewBinding(NewArticleAdapter.InterNewsViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave the field null when the row layout has no view with that id, so one
    // holder class can serve layouts that omit some views. Required lookups (title and read count)
    // fail instead.
    target.mImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'mReadNum'", TextView.class);
    target.mContentTv = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mAuthor = Utils.findOptionalViewAsType(source, R.id.tv_author, "field 'mAuthor'", TextView.class);
    target.mQuote1 = Utils.findOptionalViewAsType(source, R.id.sqv_quote_1, "field 'mQuote1'", SimpleQuoteView.class);
    target.mQuote2 = Utils.findOptionalViewAsType(source, R.id.sqv_quote_2, "field 'mQuote2'", SimpleQuoteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewArticleAdapter.InterNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind hits the exception above
    // instead of running again.
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mTime = null;
    target.mReadNum = null;
    target.mContentTv = null;
    target.mAuthor = null;
    target.mQuote1 = null;
    target.mQuote2 = null;
  }
}
