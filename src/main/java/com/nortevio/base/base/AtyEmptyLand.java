package com.nortevio.base.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * AtyEmpty in landscape, for fragments launched with SCREEN_ORIENTATION_LANDSCAPE.
 */
public class AtyEmptyLand extends AtyEmpty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
