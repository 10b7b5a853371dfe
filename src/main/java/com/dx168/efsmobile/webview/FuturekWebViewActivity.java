package com.dx168.efsmobile.webview;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dx168.efsmobile.me.MeEvent;
import com.nortevio.tools.DensityUtil;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.squareup.otto.Subscribe;

/**
 * Future K-line page. With show_futurek_question_flag a question icon sits left of the share
 * icon and opens the page explaining the prediction; the page's ytx:futureKCallback types 4 and
 * 5 show and hide both icons.
 */
public class FuturekWebViewActivity extends WebViewActivity {

    @Override
    protected void handleExtraViewListeners() {
        if (!getIntent().getBooleanExtra(SHOW_FUTUREK_QUESTION_FLAG, false)) {
            return;
        }
        int size = DensityUtil.convertDpToPx(this, 24);
        questionImg = new ImageView(this);
        questionImg.setImageResource(android.R.drawable.ic_menu_help);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, rightImg.getId());
        params.rightMargin = DensityUtil.convertDpToPx(this, 12);
        titleLayout.addView(questionImg, params);
        questionImg.setOnClickListener(v -> startActivity(buildIntent(this, PageDomain.get(PageDomainType.FUTURE_KLINE_DES))));
    }

    // Otto registers only the listener class's own @Subscribe methods: the page hears an unlock here.
    @Override
    @Subscribe
    public void unlockStatusChange(MeEvent.UnlockCodeEvent changeEvent) {
        super.unlockStatusChange(changeEvent);
    }
}
