package com.dx168.efsmobile.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page opened by OPEN_URL with transparent set: it draws over the previous screen, so the window
 * and the page's root view get no background (the web view itself is cleared by
 * WebViewActivity's transparent_background extra).
 */
public class TransparentWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
