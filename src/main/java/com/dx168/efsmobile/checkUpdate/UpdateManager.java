package com.dx168.efsmobile.checkUpdate;

import android.content.Context;

import com.nortevio.tools.ToastUtil;

/**
 * Checks for a new app version as soon as it is constructed. No update service is known to this
 * build (no endpoint is named anywhere), so the answer is always "no update": a check the user
 * asked for (showResult) says so, the silent start-up check stays quiet.
 */
public class UpdateManager {
    private final Context context;
    private final boolean showResult;

    public UpdateManager(Context context) {
        this(context, false);
    }

    public UpdateManager(Context context, boolean showResult) {
        this.context = context;
        this.showResult = showResult;
        checkUpdate();
    }

    private void checkUpdate() {
        if (showResult && context != null) {
            ToastUtil.getInstance().showToast("当前已是最新版本");
        }
    }
}
