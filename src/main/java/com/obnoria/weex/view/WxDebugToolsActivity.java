/*
 * Builds its whole screen in code: a padded vertical LinearLayout inside a ScrollView, filled
 * through add in a fixed order, with the analyse switch, the proxy field and its button, then one
 * row per bundle id. Its settings live outside the activity: the switch in shared preferences, the
 * proxy in static WXEnvironment fields, and the bundle versions come from the WeexBundleManager
 * singleton.
 */
package com.obnoria.weex.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.weex.data.WxEvent;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.weex.util.WxConstants;

import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;

/**
 * Weex developer tools, reached from the debug buttons of a weex page: the analyse switch the
 * pages read, the remote devtool proxy, and every bundle with its local and standby versions
 * (tap to open it).
 */
public class WxDebugToolsActivity extends AppCompatActivity {

    /**
     * Preference key the switch reads on creation and writes on every toggle; false when never
     * saved.
     */
    private static final String KEY_SHOW_ANALYSE = "WEEX_SHOW_ANALYSE";
    /**
     * Fixed list of bundles shown; the array order is the row order.
     */
    private static final String[] BUNDLE_IDS = {WxConstants.BundleId.OVERVIEW, WxConstants.BundleId.DISCOVER,
            WxConstants.BundleId.NEWS, WxConstants.BundleId.MINE, WxConstants.BundleId.SQUARE, WxConstants.BundleId.TEACHER,
            WxConstants.BundleId.CHY_HOME, WxConstants.BundleId.TOPIC_PK_LIST};

    private LinearLayout list;
    private int padding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Weex 调试工具");
        // 16 dp in pixels, used around the list and halved above and below each bundle row.
        padding = DensityUtil.convertDpToPx(this, 16);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        Switch analyse = new Switch(this);
        analyse.setText("显示埋点分析");
        analyse.setChecked(SharedPreferenceUtil.getBoolean(this, KEY_SHOW_ANALYSE, false));
        analyse.setOnCheckedChangeListener((button, checked) -> {
            // Saves before posting the event, so a listener that reads the preference sees the new
            // value.
            SharedPreferenceUtil.saveBoolean(this, KEY_SHOW_ANALYSE, checked);
            BusProvider.getInstance().post(new WxEvent.ToggleSensorButton());
        });
        add(analyse);

        EditText proxy = new EditText(this);
        proxy.setHint("devtool 代理地址 (ws://…)");
        proxy.setText(WXEnvironment.sRemoteDebugProxyUrl);
        add(proxy);
        Button connect = new Button(this);
        connect.setText("连接 devtool 并重载");
        connect.setOnClickListener(v -> {
            String url = proxy.getText().toString().trim();
            // Input is trimmed, and an empty field does nothing, keeping the earlier proxy.
            if (TextUtils.isEmpty(url)) return;
            // Both static fields are set before WXSDKEngine.reload, so the reload sees them.
            WXEnvironment.sRemoteDebugProxyUrl = url;
            WXEnvironment.sDebugServerConnectable = true;
            WXSDKEngine.reload();
            Toast.makeText(this, "devtool", Toast.LENGTH_SHORT).show();
        });
        add(connect);

        WeexBundleManager manager = WeexBundleManager.getInstance();
        for (String bundleId : BUNDLE_IDS) {
            TextView item = new TextView(this);
            item.setPadding(0, padding / 2, 0, padding / 2);
            // Versions are read once when the screen is built and are not refreshed while it stays
            // open.
            item.setText(bundleId + "  最新 " + manager.getLocalBundleLatestVersion(bundleId)
                    + "  备用 " + manager.getStandbyVersion(bundleId));
            // Opens the bundle by id with null params; startWithId passes an empty url, so
            // WxActivity goes by the bundle id.
            item.setOnClickListener(v -> WxActivity.startWithId(this, bundleId, null));
            add(item);
        }
    }

    private void add(android.view.View view) {
        // Each child fills the list's width and takes its own height.
        list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
