package com.obnoria.weex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortevio.base.base.BaseActivity;
import com.obnoria.weex.util.ScanHistoryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen host of one weex page, shown by a WXPageFragment (tagged "WXPageFragment", which
 * components look up). The page comes from a bundle id (via the bundle manager, with the url as
 * its default) or a bundle url; a scanned bundle arrives as intent data {"WeexBundle": url}.
 */
public class WxActivity extends BaseActivity {

    private static final String BUNDLE_ID = "bundle_id";
    private static final String BUNDLE_URL = "bundle_url";
    private static final String PARAMS = "params";

    public static void startWithId(Context context, String bundleId, String params) {
        start(context, bundleId, "", params);
    }

    public static void startWithUrl(Context context, String url, String params) {
        start(context, "", url, params);
    }

    /**
     * The url is used while the bundle manager has no version of the bundle.
     */
    public static void start(Context context, String bundleId, String url) {
        start(context, bundleId, url, null);
    }

    private static void start(Context context, String bundleId, String url, String params) {
        Intent intent = new Intent(context, WxActivity.class);
        intent.putExtra(BUNDLE_ID, bundleId);
        intent.putExtra(BUNDLE_URL, url);
        intent.putExtra(PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT, false);
        if (savedInstanceState != null) {
            // The fragment manager restores the page.
            return;
        }
        Intent intent = getIntent();
        String bundleId = intent.getStringExtra(BUNDLE_ID);
        String url = intent.getStringExtra(BUNDLE_URL);
        Uri data = intent.getData();
        if (data != null) {
            try {
                url = new JSONObject(data.toString()).optString("WeexBundle", url);
            } catch (JSONException e) {
                url = data.toString();
            }
            // A scanned bundle: kept for the debug buttons' scan history.
            if (!TextUtils.isEmpty(url)) {
                ScanHistoryManager.saveScanUrl(this, url);
            }
        }
        if (TextUtils.isEmpty(bundleId) && TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WXPageFragment fragment = WXPageFragment.newInstance(bundleId == null ? "" : bundleId, url == null ? "" : url,
                intent.getStringExtra(PARAMS));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, WXPageFragment.TAG)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scans started from the page's debug buttons come back here.
        if (!WXPageFragment.onResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
