/*
 * Dialog that takes an unlock code, sends it with a column code to the unlock API and, on a
 * successful result, stores an unlocked flag in shared preferences, posts an UnlockCodeEvent on
 * the bus and closes. The type given to the constructor picks the background, column code and
 * scene in init(), which runs once in onCreate after the views are bound. onClick routes the taps
 * on the close icon, unlock button, input and apply text. The input is cleared whenever the dialog
 * is cancelled or dismissed.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.data.CustomResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class UnlockCodeDialog extends Dialog {

    /**
     * Only these two values are matched in init(); any other type leaves columnCode empty, scene
     * at 0 and the layout's own background.
     */
    public final static int TYPE_HOME = 0X7d83;
    public final static int TYPE_FUTUREK = 0X2fd1;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.btn_unlock)
    Button button;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.rl_container)
    RelativeLayout container;
    private Context mContext;
    /**
     * The first two constructors leave this at TYPE_HOME.
     */
    private int type = TYPE_HOME;
    /**
     * Set by init() from type and sent as the first argument of the unlock call; stays empty for
     * an unmatched type.
     */
    private String columnCode = "";
    /**
     * Passed to launchHZXGBMiniProgram when the apply text is tapped; 0 unless init() matched the
     * type.
     */
    private int scene;

    public UnlockCodeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public UnlockCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public UnlockCodeDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_unlock);
        // Binding must follow setContentView, because the lookups search under the window's decor
        // view; init() then relies on the bound fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * false disables the button and input and shows the progress bar while a request is in flight;
     * true restores them and hides the bar.
     */
    private void enableWidgets(boolean enable) {
        button.setEnabled(enable);
        codeEt.setEnabled(enable);
        progressBar.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private void init() {
        switch (type) {
            case TYPE_HOME:
                container.setBackgroundResource(R.drawable.bg_dialog_unlock);
                columnCode = "JGT1";
                scene = 23;
                break;
            case TYPE_FUTUREK:
                container.setBackgroundResource(R.drawable.bg_unlock_two);
                columnCode = "WLKX";
                scene = 22;
                break;
        }
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the unlock button enabled only while the input holds at least one
                // character, so an empty code cannot be sent through the button; clearing the text
                // disables it again.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        });

        // Both cancel and dismiss clear the input so the next show starts blank; the null checks
        // guard against fields that unbind() has set to null.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (codeEt != null) {
                    codeEt.setText("");
                }
            }
        });
        // Dialog keeps a single dismiss listener, so one set by a caller before onCreate is
        // replaced here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (codeEt != null) {
                    codeEt.setText("");
                }
            }
        });
    }

    /**
     * Disables the widgets, then sends columnCode and the typed code on an IO thread and handles
     * the answer on the main thread; both onError and onNext end by re-enabling the widgets.
     */
    private void request() {
        enableWidgets(false);
        ApiFactory.getStockAiApi().unlock(columnCode, codeEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parsing failure shows the same toast as a rejected code.
                        enableWidgets(true);
                        ToastUtil.getInstance().showToast("请输入正确密码");
                    }

                    @Override
                    public void onNext(CustomResult customResult) {
                        // Success needs a non-null result whose isSucces() is true and a context
                        // to write the flag with; the flag, the bus event and the toast come
                        // before dismiss(), which clears the input through the dismiss listener.
                        if (customResult != null && customResult.isSucces() && mContext != null) {
                            SharedPreferenceUtil.saveBoolean(mContext,
                                    "key_unlock_status", true);
                            BusProvider.getInstance().post(new MeEvent.UnlockCodeEvent(true));
                            ToastUtil.getInstance().showToast("解锁成功！");
                            dismiss();
                        } else {
                            ToastUtil.getInstance().showToast("请输入正确密码");
                        }
                        // Runs after dismiss() on success as well, so the button is enabled again
                        // after the cleared text has just disabled it.
                        enableWidgets(true);
                    }
                });
    }

    /**
     * Each tap is first reported to the analytics and instrumentation hooks, then the id picks the
     * action: close dismisses, unlock logs and sends the request, the input only logs, and apply
     * logs and launches with the current scene.
     */
    @OnClick({R.id.btn_unlock, R.id.iv_close, R.id.tv_apply, R.id.et_code})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_unlock:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_enter");
                request();
                break;
            case R.id.et_code:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_input");
                break;
            case R.id.tv_apply:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "home_block_request");
                WechatHelper.getInstance().launchHZXGBMiniProgram(mContext, scene, "");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
