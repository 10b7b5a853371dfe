/*
 * Lazily created singleton that shows text toasts with a custom layout. init must run first: it
 * stores the Context, computes the default bottom offset and may install a proxy over Toast's
 * internal notification service. Every show and cancel is posted to a main-looper Handler, and one
 * Toast field is reused or replaced depending on the call and the API level.
 */
package com.nortevio.tools;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastUtil {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ToastUtil mToastUtil = null;
    private Context context;

    private Toast mToast = null;
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private int defaultYOffset;

    /**
     * Must run before any showToast call, because the posted task builds the toast and inflates
     * its layout with this context.
     */
    public void init(Context context) {
        this.context = context;

        defaultYOffset = getDefaultYOffset(this.context);

        hookSystemToast();
    }

    public static ToastUtil getInstance() {
        if (null == mToastUtil) {
            synchronized (ToastUtil.class) {
                if (null == mToastUtil) {
                    mToastUtil = new ToastUtil();
                }
            }
        }
        return mToastUtil;
    }

    private int getDefaultYOffset(Context context) {
        int defaultYOffset;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // Reads the platform's toast_y_offset dimension id by reflection; if the resolved size
            // is not positive or the lookup throws, 65 dp converted to pixels is used.
            int resId = Integer.parseInt(clazz.getField("toast_y_offset").get(object).toString());
            defaultYOffset = (context.getResources().getDimensionPixelSize(resId) > 0) ?
                    context.getResources().getDimensionPixelSize(resId) :
                    (int) DensityUtil.dp2px(context.getResources(), 65);
        } catch (Exception e) {
            e.printStackTrace();
            defaultYOffset = (int) DensityUtil.dp2px(context.getResources(), 65);
        }
        return defaultYOffset;
    }

    //底部弹出显示的Toast
    public void showToast(Object object) {
        showToast(object, Toast.LENGTH_SHORT, false);
    }

    public void showToastOneByOne(Object object){
        showToast(object, Toast.LENGTH_SHORT, true);
    }

    //底部弹出显示的Toast
    public void showToast(Object object, int toastLength) {
        showToast(object, toastLength, false);
    }

    public void showToast(Object object, int toastLength, boolean useSingleToast) {
        showToast(object, toastLength, useSingleToast, Gravity.BOTTOM, defaultYOffset);
    }

    public void showToast(Object object, int toastLength, boolean useSingleToast, int gravity, int yOffset) {
        final String message = String.valueOf(object);
        // String.valueOf turns null into "null", so these checks drop null objects as well as the
        // literal text "null".
        if(TextUtils.isEmpty(message)) return;
        if("null".equals(message)) return;

        try{
            handler.post(() -> {
                // A new Toast is built when one per message is asked for, on first use, or above
                // API 27; otherwise the previous one is updated in place with the new text and
                // duration.
                if(useSingleToast || ToastUtil.this.mToast == null || Build.VERSION.SDK_INT > 27) {
                    mToast = new Toast(context);
                    View root = View.inflate(context, R.layout.toast_custom, null);
                    mToast.setView(root);
                    try{
                        // Styles the message text of the inflated layout; if that fails the error
                        // is printed and the toast still shows with the layout's defaults.
                        TextView message_text = mToast.getView().findViewById(android.R.id.message);
                        int paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                        int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                        message_text.setPadding(paddingH, paddingV, paddingH, paddingV);
                        message_text.setTextColor(context.getResources().getColor(R.color.toast_text_color));
                        message_text.setTextSize(15);
                    }catch (Exception ignored){
                        ignored.printStackTrace();
                    }
                }
                mToast.setText(message);
                mToast.setDuration(toastLength);

                // A gravity of 0 or less skips setGravity and keeps the toast's own placement.
                if(gravity > 0) mToast.setGravity(gravity, 0, yOffset);

                mToast.show();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            handler.post(() -> {
                if(mToast != null) mToast.cancel();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通知权限关闭时，代理系统的INotificationManager，使Toast仍能显示
    public void hookSystemToast() {
        // The hook is attempted only up to API 28 and, from API 19, only when notifications are
        // disabled for the app.
        if (Build.VERSION.SDK_INT > 28) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
            if (isOpened) {
                return;
            }
        }

        try {
            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            // Installed once per process: the real service is captured in the static field and
            // wrapped only on the first successful run.
            if (iNotificationManagerObj == null) {
                iNotificationManagerObj = getService.invoke(null);
                Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");

                Object iNotificationManagerProxy = Proxy.newProxyInstance(Toast.class.getClassLoader(), new Class[]{iNotificationManagerCls}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                        if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                            // For the toast-enqueue calls the first argument, the package name, is
                            // replaced with "android"; every other call passes straight through to
                            // the real service.
                            objects[0] = "android";
                        }
                        Log.i(TAG, "invoke: " );
                        return method.invoke(iNotificationManagerObj, objects);
                    }
                });

                Field sService = Toast.class.getDeclaredField("sService");
                sService.setAccessible(true);
                // Replacing Toast's static sService field routes every later Toast in the process
                // through the proxy.
                sService.set(null, iNotificationManagerProxy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "ToastUtil";

    private static Object iNotificationManagerObj;
}
