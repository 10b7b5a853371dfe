/*
 * Adds a DoraemonKit entry that asks the QuoteService singleton for its subscription log text and
 * shows it in the DoKitUtil overlay.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.obnoria.quoteqas.service.QuoteService;

public class QuoteSubCheckKit implements IKit {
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
        return R.string.dokit_quote_sub;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        // If the log text is null or empty, the overlay shows its placeholder instead.
        DoKitUtil.showLogView(QuoteService.getInstance().showSubLog());
    }
}
