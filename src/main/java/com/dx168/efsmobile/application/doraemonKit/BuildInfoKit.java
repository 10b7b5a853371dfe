/*
 * Adds a DoraemonKit tool entry that, when tapped, opens a cancelable dialog on the top activity
 * showing a fixed build-time text and a latest-commit label. The other IKit methods only supply
 * category 0, the launcher icon and a name string.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.app.AlertDialog;
import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;

public class BuildInfoKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_app_launcher;
    }

    @Override
    public int getName() {
        return R.string.dokit_build_info;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        // Each label is followed by a newline and then its value, so the dialog shows label and
        // value on separate lines.
        StringBuffer buffer = new StringBuffer();
        buffer.append("编译时间：\n").
                append("2021-12-30 14:47:04").
                append("\n最新提交：\n").
                append("");
        new AlertDialog.Builder(LifecycleCallBacks.getTopActivity())
                .setTitle("编译信息")
                .setMessage(buffer.toString())
                .setCancelable(true).show();
    }
}
