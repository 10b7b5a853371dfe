/*
 * Adds a DoraemonKit entry whose tap clears the quote HTTP token held statically in
 * QuoteRequestHelper. It shows no feedback and keeps no state of its own.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

public class QuoteHttpTokenKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_quote_token;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        // This overwrites a static field that every user of QuoteRequestHelper shares.
        QuoteRequestHelper.httpToken = "";
    }
}
