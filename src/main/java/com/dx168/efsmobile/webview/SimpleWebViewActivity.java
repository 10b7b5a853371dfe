package com.dx168.efsmobile.webview;

/**
 * Plain page such as the service terms or the privacy guide, opened before sign-in with the
 * "url" and "title" extras; WebViewActivity reads both.
 */
public class SimpleWebViewActivity extends WebViewActivity {
}
