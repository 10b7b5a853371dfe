/*
 * Subclass of the base layer's ProgressWidget that adds no behaviour; its three constructors pass
 * straight through, so it can be used from layouts and code under this package.
 */
package com.dx168.efsmobile.trade.holding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trade screens' name for the base layer's content/loading/empty/error switcher.
 */
public class ProgressWidget extends com.nortevio.base.widget.ProgressWidget {

    public ProgressWidget(Context context) {
        super(context);
    }

    public ProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
