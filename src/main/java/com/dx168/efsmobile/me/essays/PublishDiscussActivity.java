/*
 * Lets the user write a short comment on a topic and post it. The topic id and a position type
 * arrive as Intent extras in onCreate. Each text change updates a length counter and enables the
 * publish button only when the box holds text. Publishing shows a progress bar, disables the
 * button and sends the text with the signed-in user's name, nickname and avatar on an IO thread.
 * The reply is handled on the main thread, closing the screen with RESULT_OK on success or
 * restoring the button on failure, and onDestroy disposes any pending request.
 */
package com.dx168.efsmobile.me.essays;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.CommonResult;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class PublishDiscussActivity extends BaseActivity {
    /**
     * Intent extra keys read by initIntent; callers opening this screen put a long under
     * TOPICPK_ID and an int under POSITIONT_TYPE.
     */
    public static final String TOPICPK_ID = "topicPkId";
    public static final String POSITIONT_TYPE = "positionType";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @BindView(R.id.pb_title_publishing)
    ProgressBar pbTitlePublishing;
    @BindView(R.id.tv_count)
    TextView tvTextLength;// 文字长度
    private long topicPkId;
    /**
     * Keeps the value 1 only when the Intent carries no extras at all; see initIntent.
     */
    private int positionType = 1;
    /**
     * Handle of the in-flight publish request, kept so onDestroy can dispose it.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_discuss);
        // Views must be bound before initListener, which attaches a watcher to the bound EditText.
        ButterKnife.bind(this);
        initIntent();
        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListener() {
        etPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 200, e.g. 37 characters give
                // "37/200"; this watcher only displays the count and does not cut the text.
                if (!TextUtils.isEmpty(s)) {
                    tvTextLength.setText(String.valueOf(s.length()) + "/200");
                } else {
                    tvTextLength.setText("0/200");
                }
                // Recomputed on every edit so the button follows whether there is text to send.
                publishButtonState();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // When extras exist, missing keys fall back to Bundle defaults: a missing positionType
        // gives 0, overriding the field default of 1, and a missing topicPkId gives 0.
        if (null != intent && null != intent.getExtras()) {
            topicPkId = intent.getExtras().getLong(TOPICPK_ID);
            positionType = intent.getExtras().getInt(POSITIONT_TYPE);
        }
    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_publish})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Analytics and tracing hooks bracket the handling, and onClickEventExit runs after either
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finish();
                break;
            case R.id.tv_title_publish:
                SensorsAnalyticsData.sensorsCommonClick(this, "htpkxq_bjgd_fban");
                // Progress is shown and the button disabled before the request starts, so a second
                // tap cannot send the same text while the request is pending.
                handlePublishingView();
                publishMessage();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 发布中显示进度并禁用发布按纽
     */
    private void handlePublishingView() {
        pbTitlePublishing.setVisibility(View.VISIBLE);
        tvTitlePublish.setEnabled(false);
    }

    private void publishMessage() {
        // The request body is built from the current text and user profile at tap time; the work
        // runs on the IO scheduler and both callbacks run on the main thread, where views may be
        // touched.
        subscribe = ApiFactory
                .getDragonTiggerApi()
                .messageInsert(PostParamBuilder.buildMessageInsertBody(topicPkId,
                        String.valueOf(Server.VARIANT.serverId),
                        UserHelper.getInstance().getUserInfo().getUsername(),
                        UserHelper.getInstance().getUserInfo().getNickname(),
                        UserHelper.getInstance().getUserInfo().getHeadImage(),
                        positionType,
                        etPublishContent.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult commonResult) throws Exception {
                        // A reply arriving while the screen is already closing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        if (commonResult.isSuccess()) {
                            ToastUtil.getInstance().showToast("发表成功！");
                            // RESULT_OK tells a caller that started this screen for a result that
                            // a comment was added.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            handPublishFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors are handled the same way as a rejected reply.
                        handPublishFail();
                    }
                });
    }

    private void handPublishFail() {
        // INVISIBLE hides the bar but keeps its layout space, so the title bar does not shift.
        pbTitlePublishing.setVisibility(View.INVISIBLE);
        // Re-enables the button only if there is still text to send.
        publishButtonState();
        ToastUtil.getInstance().showToast("发表失败，请稍候重试！");
    }

    /**
     * 发布按纽状态
     */
    private void publishButtonState() {
        String content = etPublishContent.getText().toString();
        // Any non-empty text enables publishing, including text made only of spaces.
        if (null != content && content.length() > 0) {
            tvTitlePublish.setEnabled(true);
        } else {
            tvTitlePublish.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late reply from reaching the callbacks after the activity is gone.
        if (null != subscribe) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
                subscribe = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining key and lifecycle overrides only report to the tracing agent around the
        // inherited behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
