/*
 * Shows one shared custom toast whose layout holds a button and a close view, and a click on
 * either cancels it. The first call inflates the layout, wires both listeners and keeps the toast
 * in a static field. Later calls reuse that toast and ignore their context argument. Every call
 * then uses reflection to set an animation style and a flags value on the toast's internal window
 * parameters, sets the duration and shows the toast.
 */
package com.obnoria.signin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ykkg.lz.R;

import java.lang.reflect.Field;

public class ClickToast {
    /**
     * These views and the toast are static and are created only once, so they keep the views
     * inflated from the context passed on the first call for as long as the class is loaded.
     */
    private static TextView btn;
    private static ImageView closeView;
    private static Toast mToast;

    public static void showToast(Context context, int duration) {
        if (mToast == null) {
            View toastView = LayoutInflater.from(context).inflate(R.layout.dialog_task_live, null);
            // setAlpha takes 0 to 255, so 204 leaves the content background about 80 percent
            // opaque.
            toastView.findViewById(R.id.content).getBackground().setAlpha(204);
            btn = toastView.findViewById(R.id.button);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Cancels the shared toast at once instead of waiting for its duration to run
                    // out.
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            closeView = toastView.findViewById(R.id.tv_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mToast = new Toast(context);
            mToast.setGravity(81, 0, 200);
            mToast.setView(toastView);
        }
        // The window parameters are reached through the toast's private fields mTN and then
        // mParams. If either field is missing or cannot be read, the exception is only printed and
        // the toast is still shown with its default window settings.
        try {
            Object tn = getField(mToast, "mTN");
            if (tn != null) {
                Object params = getField(tn, "mParams");
                if (params != null && (params instanceof WindowManager.LayoutParams)) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) params;
                    layoutParams.windowAnimations = R.style.ClickToast;
                    layoutParams.flags = 136;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToast.setDuration(duration);
        mToast.show();
    }

    /**
     * Looks up a field declared on the target's own runtime class, so inherited fields are not
     * found. A missing name throws NoSuchFieldException to the caller instead of returning null.
     */
    private static Object getField(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Object value = null;
        Field declaredField = target.getClass().getDeclaredField(fieldName);
        if (declaredField != null) {
            declaredField.setAccessible(true);
            value = declaredField.get(target);
        }
        return value;
    }
}
