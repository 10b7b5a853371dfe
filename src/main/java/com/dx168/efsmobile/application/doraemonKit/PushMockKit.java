/*
 * Adds a DoraemonKit entry that opens PushTestUtil's push-test selection dialog on the current top
 * activity.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.getui.PushTestUtil;

public class PushMockKit implements IKit {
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
        return R.string.dokit_push_mock;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        // The top activity is passed instead of the click context, so the dialog opens on
        // whichever screen is in front.
        PushTestUtil.showPushSelectDialog(LifecycleCallBacks.getTopActivity());
    }
}
