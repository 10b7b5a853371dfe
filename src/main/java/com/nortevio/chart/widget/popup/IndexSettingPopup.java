/*
 * Shows an index-settings adapter's view in a full-width popup and closes it when the adapter
 * reports confirm or cancel. The constructor loads config values into the adapter and then
 * registers the popup as its observer. Each callback unregisters before dismissing, so a closed
 * popup gets no further events.
 */
package com.nortevio.chart.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortevio.chart.adapter.IndexSettingBaseAdapter;

public class IndexSettingPopup extends PopupWindow implements IndexSettingBaseAdapter.IndexSettingObserver {
    private static final String TAG = "IndexSettingPopup";
    private final Context context;

    public IndexSettingPopup(Context context, IndexSettingBaseAdapter adapter) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // This runs before getView, so the view is built after the adapter holds the config
        // values.
        adapter.updateIndexValuesFromConfig();

        View view = adapter.getView();
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置自己为指标的观察者
        adapter.registerObserver(this);
    }

    @Override
    public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
        Log.d(TAG, "===click confirm in IndexSettingPopup===");
        adapter.unregisterObserver(this);
        dismiss();
    }

    @Override
    public void onCancelClicked(IndexSettingBaseAdapter adapter) {
        adapter.unregisterObserver(this);
        dismiss();
    }


    /**
     * Sets the height the caller gives, then shows the popup at the window's top-left corner,
     * (0,0) with no gravity.
     */
    public void showAtLocation(View parent, int height) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        setHeight(height);
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
