/*
 * A dialog fragment asks the user to turn on system notifications. Builder collects the title,
 * content, listeners and cancel flags into one DialogParams, create() passes it to newInstance,
 * and onCreateView applies it to the inflated layout. If the view is destroyed while the dialog is
 * still showing, the static paramCache carries the params to the next onCreateView, which takes
 * them and clears the cache. onDestroyView records whether the activity is changing
 * configurations, and onDismiss then skips the dismiss listener. The lifecycle overrides also
 * report to the NBS tracing session, and the click handlers report to Sensors tracking.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 默认开启系统通知对话框
 */
@NBSInstrumented
public class OpenSystemNotifyDialog extends DialogFragment{
    /**
     * Static, so every instance shares it; it holds at most one params object, handed from a
     * destroyed view to the next onCreateView, which consumes it and resets it to null.
     */
    private static DialogParams paramCache;

    private View contentView;
    private ImageView closeIv;
    private Button openBtn;
    private TextView titleTv;
    private TextView contentTv;
    private DialogParams dialogParams;
    /**
     * Set in onDestroyView; when true, onDismiss does not call the dismiss listener, so a
     * rotation-style teardown is not reported as a user dismissal.
     */
    private boolean changingConfigurations;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog", container);
        // Params are null when the framework rebuilt this fragment with its no-argument
        // constructor instead of newInstance. In that case the code uses the cached params if any,
        // otherwise defaults: cancelable, no text, no listeners.
        if (dialogParams == null) {
            if (paramCache != null) {
                dialogParams = paramCache;
                paramCache = null;
            } else {
                dialogParams = new DialogParams();
            }
        }
        contentView = inflater.inflate(R.layout.dialog_open_system_notify, container);

        closeIv = (ImageView) contentView.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener runs before dismiss(), so it still sees the dialog attached.
                if (dialogParams.mCloseClickListener != null) {
                    dialogParams.mCloseClickListener.onClick(OpenSystemNotifyDialog.this, v);
                }
                // The close icon always dismisses, whether or not a listener is set.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        openBtn = (Button) contentView.findViewById(R.id.btn_open);
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike the close icon, the open button never dismisses by itself; the listener
                // must call dismiss on the dialog it receives if the dialog should close.
                if (dialogParams.mOpenBtnClickListener != null) {
                    dialogParams.mOpenBtnClickListener.onClick(OpenSystemNotifyDialog.this, v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleTv = (TextView) contentView.findViewById(R.id.tv_notify_title);
        titleTv.setText(dialogParams.mTitle);

        contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        contentTv.setText(dialogParams.mContent);

        setCancelable(dialogParams.mCancelable);
        getDialog().setCanceledOnTouchOutside(dialogParams.mCanceledOnTouchOutside);
        // The key listener returns true only for BACK, which consumes that key; other keys are
        // passed on as usual.
        if (!dialogParams.mCancelable) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        // A transparent window background lets only the layout's own drawing show, instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View _nbs_view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        return _nbs_view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener fires only on a real dismissal, not when the dialog is torn down by a
        // configuration change.
        if (!changingConfigurations && dialogParams.mOnDismissListener != null) {
            dialogParams.mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        // This is computed before super.onDestroyView so it is already set when the teardown's
        // onDismiss runs.
        changingConfigurations = getActivity() != null && getActivity().isChangingConfigurations();
        // Params are cached only if the dialog is still showing, meaning the view is going away
        // without the user closing it. A dialog closed through dismiss() leaves nothing cached.
        if (getDialog() != null && getDialog().isShowing()) {
            paramCache = dialogParams;
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The isAdded guard makes a repeated show on the same instance do nothing.
        // commitAllowingStateLoss lets show run after the activity saved its state without
        // throwing, but the transaction may then be lost on restore.
        if (!isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Uses the state-loss-tolerant variant for the same reason as show.
        dismissAllowingStateLoss();
    }

    protected void initialize(DialogParams dialogParams) {
        this.dialogParams = dialogParams;
    }

    /**
     * The params are stored by reference, not copied.
     */
    public static OpenSystemNotifyDialog newInstance(DialogParams params) {
        OpenSystemNotifyDialog dialog = new OpenSystemNotifyDialog();
        dialog.initialize(params);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.widgets.dialog.OpenSystemNotifyDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Defaults: both cancel flags are true, and the text and listeners are null until a Builder
     * sets them.
     */
    private static class DialogParams {
        private String mTitle;

        private String mContent;

        private boolean mCancelable = true;

        private boolean mCanceledOnTouchOutside = true;

        private DialogInterface.OnDismissListener mOnDismissListener;

        private OnClickListener mOpenBtnClickListener;

        private OnClickListener mCloseClickListener;
    }

    /**
     * Every setter mutates the same params object and returns this for chaining. create() passes
     * that same object, so calling setters after create() also changes the dialog already created,
     * and two create() calls share one params.
     */
    public static class Builder {
        private DialogParams params = new DialogParams();

        public Builder setTitle(String title) {
            params.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            params.mContent = content;
            return this;
        }

        public Builder setOpenClickListener(OnClickListener listener) {
            params.mOpenBtnClickListener = listener;
            return this;
        }

        public Builder setCloseClickListener(OnClickListener listener) {
            params.mCloseClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.mOnDismissListener = listener;
            return this;
        }

        public OpenSystemNotifyDialog create() {
            return OpenSystemNotifyDialog.newInstance(params);
        }
    }

    /**
     * The callback receives the dialog itself so the handler can dismiss it or read its state.
     */
    public interface OnClickListener {

        /**
         * This method will be invoked when a view in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         *
         * @param which The view that was clicked.
         */
        void onClick(OpenSystemNotifyDialog dialog, View which);
    }

    public NBSTraceUnit _nbs_trace;

}
