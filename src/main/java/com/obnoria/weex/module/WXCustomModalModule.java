/*
 * Shows native toast, alert, confirm and prompt dialogs for Weex pages, reading each option from a
 * JSON parameter and returning the pressed button's title, and for prompt the typed text, through
 * the callback. Missing or unparsable options fall back to defaults: an empty message, "OK" and
 * "Cancel". The three dialog methods need the instance context to be an Activity; otherwise they
 * log an error and show nothing. Each dialog is passed to tracking, which records it as
 * activeDialog until it is dismissed, so destroy can close a dialog still on screen when the
 * module is torn down.
 */
package com.obnoria.weex.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.utils.WXLogUtils;

public class WXCustomModalModule extends WXSDKEngine.DestroyableModule {

    /**
     * The constants from here through yOffset are the keys read from the JSON parameter, plus the
     * result map keys used by prompt.
     */
    public static final String MESSAGE = "message";

    public static final String DURATION = "duration";

    public static final String POSITION = "position";

    public static final String OK_TITLE = "okTitle";

    public static final String CANCEL_TITLE = "cancelTitle";

    public static final String DEFAULT = "default";

    public static final String RESULT = "result";

    public static final String DATA = "data";

    /**
     * The only position names parseGravity recognises; the match is exact and case-sensitive.
     */
    public static final String TOP = "top";
    public static final String CENTER = "center";
    public static final String BOTTOM = "bottom";

    /**
     * Default button titles used when the parameter gives none.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "Cancel";
    public static final String Y_OFFSET = "yOffset";


    @JSMethod(uiThread = true)
    @SuppressLint("ShowToast")
    public void toast(JSONObject param) {
        // With no context there is nothing to attach a toast to, so the call returns silently.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        String message = "";
        // Zero values mean a short toast, no recognised position and no vertical offset.
        int duration = 0;
        int position = 0;
        int yOffset = 0;//px
        if (param != null) {

            // One try block covers every key, so a bad value stops reading the keys after it but
            // keeps those already read; for example, a non-numeric duration keeps the message and
            // leaves position and yOffset at 0.
            try {
                message = param.getString(MESSAGE);
                if (param.containsKey(DURATION)) {
                    duration = param.getInteger(DURATION);
                }
                if (param.containsKey(POSITION)) {
                    position = parseGravity(param.getString(POSITION));
                }
                if (param.containsKey(Y_OFFSET)) {
                    // The offset arrives in dp and is converted to pixels for the current screen
                    // density; at density 2, a yOffset of 20 becomes 40 px.
                    yOffset = (int) DensityUtil.dp2px(mWXSDKInstance.getContext().getResources(),param.getInteger(Y_OFFSET));
                }

            } catch (Exception e) {
                WXLogUtils.e("[WXModalUIModule] alert param parse error ", e);
            }
        }

        // A toast with a missing or empty message is not shown, even when the other options are
        // valid.
        if (TextUtils.isEmpty(message)) {
            WXLogUtils.e("[WXModalUIModule] toast param parse is null ");
            return ;
        }
        // 0 = short, 1 = long
        int length = 0;
        // Only a duration above 3 chooses the long length: 4 gives 1, while 3 or less gives 0.
        if(duration>3){
            length = 1;
        }
        ToastUtil.getInstance().showToast(message,length,false,position, yOffset);
    }

    private int parseGravity(String positionName){
        // Unrecognised or empty names, for example "Top", return 0.
        int position = 0;
        if(!TextUtils.isEmpty(positionName)){
            if(TOP.equals(positionName)){
                position = Gravity.TOP;
            }else if(CENTER.equals(positionName)){
                position = Gravity.CENTER;
            }else if(BOTTOM.equals(positionName)){
                position = Gravity.BOTTOM;
            }
        }
        return position ;
    }


    @JSMethod(uiThread = true)
    public void alert(JSONObject param, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            String message = "";
            // getString returns null when a key is absent, and that null is replaced by the
            // defaults below.
            String okTitle = "OK";
            if (param != null) {
                try {
                    message = param.getString(MESSAGE);
                    okTitle = param.getString(OK_TITLE);
                } catch (Exception e) {
                    WXLogUtils.e("[WXModalUIModule] alert param parse error ", e);
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            if (TextUtils.isEmpty(okTitle)) {
                okTitle = OK;
            }

            // Captured as a final copy so the anonymous click listener can return it.
            final String okTitleFinal = okTitle;

            AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext());
            builder.setMessage(message);
            builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    if (callback != null) {
                        // JavaScript receives the button title, not a boolean.
                        callback.invoke(okTitleFinal);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            // Touching outside no longer closes the dialog, but the back key still cancels it, and
            // then neither button listener runs and the callback is never invoked.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            tracking(dialog);
        } else {
            WXLogUtils.e("[WXModalUIModule] when call alert mWXSDKInstance.getContext() must instanceof Activity");
        }
    }

    @JSMethod(uiThread = true)
    public void confirm(JSONObject param, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            String message = "";
            String okTitle = OK;
            String cancelTitle = CANCEL;
            if (param != null) {
                try {
                    message = param.getString(MESSAGE);
                    okTitle = param.getString(OK_TITLE);
                    cancelTitle = param.getString(CANCEL_TITLE);
                } catch (Exception e) {
                    WXLogUtils.e("[WXModalUIModule] confirm param parse error ", e);
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            if (TextUtils.isEmpty(okTitle)) {
                okTitle = OK;
            }
            if (TextUtils.isEmpty(cancelTitle)) {
                cancelTitle = CANCEL;
            }

            final String okTitleFinal = okTitle;
            final String cancelTitleFinal = cancelTitle;


            AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext());
            builder.setMessage(message);
            // Each button reports its own title, so JavaScript tells them apart by comparing
            // against the titles it sent or the defaults; if both titles are equal, the two
            // results cannot be told apart.
            builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    if (callback != null) {
                        callback.invoke(okTitleFinal);
                    }
                }
            });

            builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    if (callback != null) {
                        callback.invoke(cancelTitleFinal);
                    }
                }
            });

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            tracking(dialog);
        } else {
            WXLogUtils.e("[WXModalUIModule] when call confirm mWXSDKInstance.getContext() must instanceof Activity");
        }
    }

    @JSMethod(uiThread = true)
    public void prompt(JSONObject param, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            String message = "";
            String defaultValue = "";
            String okTitle = OK;
            String cancelTitle = CANCEL;
            if (param != null) {
                try {
                    message = param.getString(MESSAGE);
                    okTitle = param.getString(OK_TITLE);
                    cancelTitle = param.getString(CANCEL_TITLE);
                    defaultValue = param.getString(DEFAULT);
                } catch (Exception e) {
                    WXLogUtils.e("[WXModalUIModule] confirm param parse error ", e);
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            if (TextUtils.isEmpty(okTitle)) {
                okTitle = OK;
            }
            if (TextUtils.isEmpty(cancelTitle)) {
                cancelTitle = CANCEL;
            }
            final String okTitleFinal = okTitle;
            final String cancelTitleFinal = cancelTitle;
            AlertDialog.Builder builder = new AlertDialog.Builder(mWXSDKInstance.getContext());
            builder.setMessage(message);
            // The text field starts with the "default" value, or empty when none is given, and is
            // placed below the message.
            final EditText editText = new EditText(mWXSDKInstance.getContext());
            editText.setText(defaultValue);
            builder.setView(editText);
            builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    if (callback != null) {
                        // Both buttons return a map with the pressed title under "result" and the
                        // current field text under "data", so the text is reported even on cancel.
                        Map<String, String> result = new HashMap<>();
                        result.put(RESULT, okTitleFinal);
                        result.put(DATA, editText.getText().toString());
                        callback.invoke(result);
                    }
                }
            }).setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                    if (callback != null) {
                        Map<String, String> result = new HashMap<>();
                        result.put(RESULT, cancelTitleFinal);
                        result.put(DATA, editText.getText().toString());
                        callback.invoke(result);
                    }
                }
            });
            AlertDialog promptDialog = builder.create();
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            tracking(promptDialog);
        } else {
            WXLogUtils.e("when call prompt mWXSDKInstance.getContext() must instanceof Activity");
        }
    }


    /**
     * Only the most recently shown dialog is held here; showing another replaces the reference.
     */
    private Dialog activeDialog;

    private void tracking(Dialog dialog) {
        this.activeDialog = dialog;
        // Clearing the reference on dismiss means destroy does not act on a dialog that has
        // already closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activeDialog = null;
            }
        });
    }

    @Override
    public void destroy() {
        // The isShowing check skips dialogs that are no longer visible, so dismiss is called only
        // on one still on screen.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }
}
