/*
 * Requests runtime permission groups through AndPermission. On denial it either shows a
 * non-cancelable dialog naming the feature and the missing permissions, or reports the denial to a
 * caller-supplied Failure. Callers build an instance with create, may call showDialog, then call
 * check, and Success runs on grant. The GROUP_ arrays are both permission lists and keys:
 * buildDialogMsg picks its wording by comparing the instance's array by reference against them. A
 * static initializer, run once when the class loads, patches the library's DoubleChecker on newer
 * Android versions.
 */
package com.obnoria.applypermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nortevio.tools.AppUtil;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.checker.DoubleChecker;
import com.yanzhenjie.permission.checker.StrictChecker;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

public class PermissionChecker {

    /**
     * Request code for the app details settings screen; an Activity caller gets it back in
     * onActivityResult after returning from settings.
     */
    public static final int REQUEST_PERMISSION = 0x65;
    /**
     * Permission sets per feature. Pass these exact arrays, not copies, when a feature-specific
     * dialog message is wanted, because buildDialogMsg matches them by reference; GROUP_APP_OPEN
     * and GROUP_LOGIN have equal contents but are distinct arrays.
     */
    public static final String[] GROUP_APP_OPEN = new String[]{
            AndroidPermission.READ_PHONE_STATE.getValue()
    };
    public static final String[] GROUP_LOGIN = new String[]{
            AndroidPermission.READ_PHONE_STATE.getValue()
    };
    public static final String[] GROUP_CHANGE_AVATAR = new String[]{
            AndroidPermission.CAMERA.getValue(),
            AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue()
    };
    public static final String[] GROUP_FEEDBACK_IMG = new String[]{
            AndroidPermission.CAMERA.getValue(),
            AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue()
    };
    public static final String[] GROUP_H5_UPLOAD_IMG = new String[]{
            AndroidPermission.CAMERA.getValue(),
            AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue()
    };
    public static final String[] GROUP_OPEN_ACCOUNT = new String[]{
            AndroidPermission.CAMERA.getValue(),
            AndroidPermission.RECORD_AUDIO.getValue(),
            AndroidPermission.ACCESS_FINE_LOCATION.getValue(),
            AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue()
    };
    public static final String[] GROUP_TRADE_LOGIN = new String[]{
            AndroidPermission.READ_PHONE_STATE.getValue(),
            AndroidPermission.ACCESS_FINE_LOCATION.getValue()
    };
    public static final String[] GROUP_RECORD_AUDIO = new String[]{
            AndroidPermission.RECORD_AUDIO.getValue(),
            AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue()
    };
    public static final String[] GROUP_TRADE_LOGIN_IGNORE_LOCATION = new String[]{
            AndroidPermission.READ_PHONE_STATE.getValue()
    };

    // Above API 28, replace the library's strict checker with a proxy that skips the READ_PHONE_STATE check
    static {
        // Runs only on API 29 and above, since the test is strictly greater than P (28).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                // Delegate that receives every proxied call; any reflection failure here or below
                // falls to the catch.
                StrictChecker strictChecker = StrictChecker.class.newInstance();
                InvocationHandler invocationHandler = (proxy, method, args) -> {
                    // Only hasPermission calls have their arguments rewritten; every other
                    // interface method is forwarded unchanged at the final invoke.
                    if ("hasPermission".equals(method.getName())) {
                        // A fresh argument array leaves the caller's arguments untouched; a single
                        // String argument equal to READ_PHONE_STATE becomes an empty string, other
                        // arguments pass through.
                        Object[] newArgs = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            if (args[i] instanceof String) {
                                String arg = (String) args[i];
                                if (TextUtils.equals(arg, Manifest.permission.READ_PHONE_STATE)) {
                                    newArgs[i] = "";
                                } else {
                                    newArgs[i] = args[i];
                                }
                            } else if (args[i] instanceof String[]) {
                                // Cloned before editing so the caller's array keeps
                                // READ_PHONE_STATE; e.g. {CAMERA, READ_PHONE_STATE} is forwarded
                                // as {CAMERA, ""}.
                                String[] args1 = ((String[]) args[i]).clone();
                                for (int j = 0; j < args1.length; j++) {
                                    if (TextUtils.equals(args1[j], Manifest.permission.READ_PHONE_STATE)) {
                                        args1[j] = "";
                                    }
                                }
                                newArgs[i] = args1;
                            } else {
                                newArgs[i] = args[i];
                            }
                        }
                        return method.invoke(strictChecker, newArgs);
                    }
                    return method.invoke(strictChecker, args);
                };
                String fieldName = "STRICT_CHECKER";
                // STRICT_CHECKER is a static field of DoubleChecker, which is why it is set with a
                // null receiver below.
                Field f = DoubleChecker.class.getDeclaredField(fieldName);
                f.setAccessible(true);
                // The proxy implements only the library's PermissionChecker interface and sends
                // each call to the StrictChecker created above.
                Object proxy = Proxy.newProxyInstance(StrictChecker.class.getClassLoader(),
                        new Class[]{com.yanzhenjie.permission.checker.PermissionChecker.class}, invocationHandler);
                f.set(null, proxy);
            } catch (Exception e) {
                // Any failure, such as the field not existing, is only printed, and the library's
                // own checker stays in place.
                e.printStackTrace();
            }
        }
    }

    private Context context;
    private String[] permissions;
    /**
     * Defaults to true, so a denial shows the explanation dialog unless showDialog(false) is
     * called.
     */
    private boolean showDialogWhenDenied = true;

    /**
     * The varargs array is stored by reference, which is what lets buildDialogMsg recognise a
     * GROUP_ constant passed directly.
     */
    public PermissionChecker(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static PermissionChecker create(Context context, String... permissions) {
        return new PermissionChecker(context, permissions);
    }

    public PermissionChecker showDialog(boolean showWhenDenied) {
        this.showDialogWhenDenied = showWhenDenied;
        return this;
    }

    public void check(@NonNull Success success) {
        check(success, null);
    }

    /**
     * Success runs from the library's onGranted callback. The onDenied lambda's permissions
     * parameter shadows the field and holds the list the library reports. If showing the dialog
     * throws, the exception is printed and failure is called as though no dialog were wanted.
     */
    public void check(@NonNull Success success, @Nullable Failure failure) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(permissions -> success.call())
                .onDenied(permissions -> {
                    if (showDialogWhenDenied) {
                        try {
                            showPermissionDeniedDialog(permissions, failure);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleFailure(permissions, failure);
                        }
                    } else {
                        handleFailure(permissions, failure);
                    }
                })
                .start();
    }

    /**
     * For GROUP_TRADE_LOGIN the trade string resource is formatted with a description of what is
     * missing, then the quoted group names. E.g. a denied list holding only ACCESS_FINE_LOCATION
     * gives the location label in quotes and the location text. Any other group fills the common
     * resource with a feature name and the comma-joined quoted labels of the denied permissions.
     */
    private String buildDialogMsg(List<String> permissions) {
        String msg = "";
        if (this.permissions == GROUP_TRADE_LOGIN) {
            msg = context.getString(R.string.trade_grant_permission_tip);
            String ps = "";
            String tailMsg = "";
            if (permissions.size() == 1) {
                AndroidPermission permission = AndroidPermission.fromValue(permissions.get(0));
                ps = String.format("“%s”", permission.getGroupName());
                tailMsg = permission == AndroidPermission.READ_PHONE_STATE ?
                        "手机识别码" : "位置";
            } else {
                ps = String.format("“%s”和“%s”", AndroidPermission.READ_PHONE_STATE.getGroupName(),
                        AndroidPermission.ACCESS_FINE_LOCATION.getGroupName());
                tailMsg = "手机识别码与位置";
            }
            msg = String.format(msg, tailMsg, ps);
        } else {
            // Chosen by array identity; any array not listed, including an equal copy of one,
            // falls back to the app name.
            String groupName = this.permissions == GROUP_CHANGE_AVATAR ? "更换头像功能" :
                    this.permissions == GROUP_OPEN_ACCOUNT ? "期货开户功能" :
                            this.permissions == GROUP_FEEDBACK_IMG ? "意见反馈功能" :
                                    this.permissions == GROUP_H5_UPLOAD_IMG ? "图片上传功能" :
                                    AppUtil.getAppName(context);
            // Each denied permission string becomes its quoted group label; e.g. [CAMERA,
            // WRITE_EXTERNAL_STORAGE] gives the camera and storage labels joined by a comma.
            String ps = Joiner.on(",").join(Lists.newArrayList(Iterables.transform(permissions, input -> {
                String groupName1 = AndroidPermission.fromValue(input).getGroupName();
                return String.format("“%s”", groupName1);
            })));
            msg = context.getString(R.string.common_grant_permission_tip);
            msg = String.format(msg, groupName, ps);
        }
        return msg;
    }

    private void showPermissionDeniedDialog(List<String> permissions, @Nullable Failure failure) {
        // Not cancelable, so only a button closes it: the negative one reports failure, and the
        // positive one opens settings without calling failure. Both first pass the click to the
        // analytics tracker.
        new AlertDialog.Builder(context)
                .setTitle("开启权限")
                .setMessage(buildDialogMsg(permissions))
                .setNegativeButton("取消", (arg0, arg1) -> {
                    SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                    handleFailure(permissions, failure);
                })
                .setPositiveButton("去设置", (arg0, arg1) -> {
                    SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                    jumpToAppDetailsSetting();
                }).setCancelable(false).show();
    }

    private void handleFailure(List<String> permissions, @Nullable Failure failure) {
        if (failure != null) {
            failure.call(permissions);
        }
    }

    /**
     * Opens this app's system details page, where permissions can be granted by hand; does nothing
     * when context is null.
     */
    public void jumpToAppDetailsSetting() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // Activity contexts start it for a result with REQUEST_PERMISSION; a non-Activity context
        // has no task to launch into, so it needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Called from the library's grant callback.
     */
    public interface Success {
        void call();
    }

    /**
     * Receives the denied list from check's no-dialog path, from a dialog error, or from the
     * dialog's cancel button.
     */
    public interface Failure {
        void call(List<String> permissions);
    }
}
