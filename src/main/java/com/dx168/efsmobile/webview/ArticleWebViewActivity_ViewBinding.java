/*
 * Finds the optional loading image for ArticleWebViewActivity on top of the base bindings, and
 * clears it on unbind.
 */
package com.dx168.efsmobile.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class ArticleWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
    private ArticleWebViewActivity target;

    @UiThread
    public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target) {
        // Uses the activity's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target, View source) {
        super(target, source);
        this.target = target;

        // The optional lookup leaves the field null when the view is absent.
        target.loadingIv = Utils.findOptionalViewAsType(source, R.id.iv_loading, "field 'loadingIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ArticleWebViewActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingIv = null;

        // Own fields are cleared before the base unbind runs.
        super.unbind();
    }
}
