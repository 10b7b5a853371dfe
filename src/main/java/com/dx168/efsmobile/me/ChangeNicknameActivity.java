/*
 * Screen for changing the user's nickname. onCreate fills the edit field with the stored nickname,
 * and saving checks that the input is non-empty and different from that nickname before sending a
 * change request. The request runs on an IO thread and its result comes back on the main thread.
 * While it is pending, the save action, the field and the clear icon are disabled. On success the
 * cached user info is updated, RESULT_OK is set and the activity finishes. The lifecycle and key
 * overrides wrap their super calls with NBS tracing hooks.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ChangeNicknameActivity extends BaseActivity {
    private static final String TAG = "ChangeNicknameActivity";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.common_toolbar)
    Toolbar toolbar;
    @BindView(R.id.common_toolbar_right_text_action)
    TextView toolbarRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_nickname)
    EditText nicknameEdit;
    @BindView(R.id.iv_nicknameClear)
    ImageView nicknameClear;
    @BindView(R.id.pb_loading)
    ProgressBar loading;
    /**
     * Nickname loaded in onCreate and compared in saveNickname to reject an unchanged name; it
     * stays "" if the lookup throws.
     */
    private String defaultName = "";
    private String changeName = "";
    /**
     * Most recent change request; onDestroy unsubscribes it so a late response does not reach the
     * observer.
     */
    private Subscription editSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changenickname);
        // Binding must follow setContentView because it finds the views in the window that layout
        // just set up.
        ButterKnife.bind(this);
        toolbarRight.setText("保存");
        toolbarRight.setTextColor(getResources().getColor(R.color.common_quote_red));
        setStatusBarColor(Color.WHITE, false);
        // Any exception from the user lookup or from placing the cursor is printed and ignored,
        // leaving the field with whatever was set so far.
        try {
            defaultName = UserHelper.getInstance(this).getUserInfo().getNickname();
            // The binding's onNicknameChange watcher is already attached, so this fill shows the
            // clear icon for a non-empty name; the status watcher below is not attached yet and
            // does not run.
            nicknameEdit.setText(defaultName);
            // Puts the cursor after the last character; for "abc" the selection index is 3.
            nicknameEdit.setSelection(defaultName.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On every edit this resets the status line to the length hint in the normal colour; it
        // runs alongside onNicknameChange, which the binding attached.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvStatus.setText("昵称长度为1-16个字符");
                tvStatus.setTextColor(ContextCompat.getColor(ChangeNicknameActivity.this, R.color.common_text_normal));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void enableWidget() {

        // These three are always switched together so no second save or edit can start while a
        // request is pending.
        toolbarRight.setEnabled(true);
        nicknameEdit.setEnabled(true);
        nicknameClear.setEnabled(true);
    }

    private void disableWidget() {

        toolbarRight.setEnabled(false);
        nicknameEdit.setEnabled(false);
        nicknameClear.setEnabled(false);
    }

    /**
     * Disables the widgets first, so the request is sent only once, then subscribes the observer
     * below to the change call.
     */
    private void setNickname() {
        disableWidget();
        Observer changSubscriber = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is hidden and the widgets are re-enabled so the user can
                // retry.
                ToastUtil.getInstance().showToast("昵称修改失败", Toast.LENGTH_SHORT);
                if (ChangeNicknameActivity.this == null) {
                    return;
                }
                loading.setVisibility(View.INVISIBLE);
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> result) {
                // Widgets are re-enabled before the branch; on success the spinner stays visible
                // until finish closes the screen.
                enableWidget();
                // Success needs both the flag and data; a server message, when present, replaces
                // the default toast text.
                if (result.isSuccess() && result.data != null) {
                    String msg = TextUtils.isEmpty(result.msg) ? "设置成功" : result.msg;
                    ToastUtil.getInstance().showToast(msg, Toast.LENGTH_SHORT);
                    UserInfo userInfo = UserHelper.getInstance(ChangeNicknameActivity.this).getUserInfo();
                    // Only the nickname in the cached user info changes, and it is taken from the
                    // server's reply, not from the typed text.
                    userInfo.setNickname(result.data.getNickname());
                    UserHelper.getInstance(ChangeNicknameActivity.this).saveUserInfo(userInfo);
                    ChangeNicknameActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    String msg = TextUtils.isEmpty(result.msg) ? "昵称修改失败, 请重试" : result.msg;
                    ToastUtil.getInstance().showToast(msg, Toast.LENGTH_SHORT);
                    loading.setVisibility(View.INVISIBLE);
                    enableWidget();
                }


            }
        };
        // The raw field text is sent untrimmed with the user token and server id; subscribeOn(io)
        // keeps the call off the UI thread, and observeOn(mainThread) lets the callbacks update
        // views.
        editSubscription = ApiFactory.getUserCenterApi().changeNickName(UserHelper.getInstance(this).getToken(), nicknameEdit.getText().toString(), Server.VARIANT.serverId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(changSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editSubscription != null) {
            editSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.common_toolbar_right_text_action)
    public void saveNickname() {
        // The check is untrimmed, so "  " counts as non-empty. With default "Tom", typing "Tom"
        // shows the unchanged toast, while "Tim" shows the spinner and sends the request.
        changeName = nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(changeName)) {
            ToastUtil.getInstance().showToast("昵称不能为空，请重新设置", Toast.LENGTH_SHORT);
        } else if (!changeName.equals(defaultName)) {
            //保存新昵称操作
            loading.setVisibility(View.VISIBLE);
            setNickname();
        } else {
            ToastUtil.getInstance().showToast("新昵称与旧昵称一致，请重新设置", Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.iv_nicknameClear)
    public void clearInput() {
        // Setting empty text fires both watchers, so the clear icon is hidden and the status hint
        // is reset.
        nicknameEdit.setText("");
    }

    @OnTextChanged(R.id.et_nickname)
    public void onNicknameChange() {
        // Trims before testing, so "  " hides the icon; the visibility checks skip setVisibility
        // calls when the state is already right.
        String name = nicknameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && nicknameClear.getVisibility() == View.GONE) {
            nicknameClear.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(name) && nicknameClear.getVisibility() != View.GONE) {
            nicknameClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        // Sets the title and the back icon on the toolbar that is passed in.
        setTitle(getString(R.string.title_changeNickname));
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Reports the key to the instrumentation, then leaves handling to the default behaviour.
    NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    // Begin and end hooks bracket super so the instrumentation can time the restart.
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    // Start and stop notices let the monitor track whether the app is in the foreground.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
