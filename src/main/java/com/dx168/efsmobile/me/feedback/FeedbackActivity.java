/*
 * Collects user feedback in a fixed flow: the user picks one of four issue categories before
 * typing, may attach one picture through a popup picker, may enter a phone number, and then
 * submits. The category click handler, the text watcher and the submit handler share
 * selectPosition, feedBackType and imgPath. On submit the category label is put in front of the
 * text, and whether imgPath is set decides which presenter overload runs. The presenter reports
 * back through the FeedbackView callbacks, which lock the form during a request and close the
 * screen a few seconds after success. The lifecycle overrides wrap each superclass call in tracing
 * hooks.
 */
package com.dx168.efsmobile.me.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.widgets.AvatarSelectWindow;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.applypermission.PermissionChecker;

import java.util.List;

/**
 * Acts as the FeedbackView for its own presenter, so the presenter drives the progress and success
 * UI through this instance.
 */
@NBSInstrumented
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    /**
     * Held for the tracing instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ll_root)
    LinearLayout rootLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvTextLength;
    @BindView(R.id.iv_pic)
    ImageView ivAddImg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_confirm)//确认
            Button tvCommit;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    /**
     * The order iv_bug, iv_sug, iv_func, iv_diss must match the indices 0 to 3 that onTypeClick
     * assigns, because both lists are indexed with selectPosition directly.
     */
    @BindViews({R.id.iv_bug, R.id.iv_sug, R.id.iv_func, R.id.iv_diss})
    List<ImageView> ivs;
    @BindViews({R.id.tv_bug, R.id.tv_sug, R.id.tv_func, R.id.tv_diss})
    List<TextView> tvs;

    private FeedbackPresenter presenter;
    private AvatarSelectWindow avatarSelectWindow;

    /**
     * selectPosition is the index into ivs and tvs of the chosen category, from 0 to 3, or -1
     * while none is chosen; beforeSelectPosition keeps the previous value so the old icon can be
     * reset.
     */
    private int selectPosition = -1, beforeSelectPosition = -1;//-1没选中
    /**
     * A null or empty imgPath means no picture is attached. feedBackType starts empty, which keeps
     * the submit button disabled in afterTextChanged until a category is picked.
     */
    private String imgPath, feedBackType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before initView, since every bound field stays null until this call.
        ButterKnife.bind(this);
        presenter = new FeedbackPresenter(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate, so it is non-null here and is released after the
        // superclass teardown.
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data replaces the attached picture; a cancel
        // leaves the previous imgPath and preview as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            imgPath = data.getStringExtra("upload_result");

            //显示
            GlideApp.with(this).load(imgPath).into(ivAddImg);
            // Shows the picker's delete option now that a picture exists; the delete callback set
            // in initView hides it again.
            avatarSelectWindow.setDeleteTvVisible(true);
        }
    }


    private void initView() {
        // The picker window is created once and reused by addImg. Its delete callback restores the
        // placeholder icon and clears imgPath, so commit falls back to the call without a picture.
        avatarSelectWindow = new AvatarSelectWindow(this);
        avatarSelectWindow.setTitle("添加图片");
        avatarSelectWindow.setOnDeletePicListener(() -> {
            ivAddImg.setImageResource(R.drawable.ic_fb_add);
            imgPath = null;
            avatarSelectWindow.setDeleteTvVisible(false);
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(FeedbackActivity.this,"my_feedback_ac");

                    // Without a category the field gives up focus and a toast asks for one, so no
                    // text can be typed before feedBackType is set.
                    if (selectPosition == -1) {
                        etContent.clearFocus();
                        etContent.setSelected(false);
                        ToastUtil.getInstance().showToast("请先选择问题类型", Toast.LENGTH_LONG);
                    }
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(FeedbackActivity.this,"my_feedback_acph");
                }
            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, 37 characters
                // display as "37/200".
                if (!TextUtils.isEmpty(s)) {
                    tvTextLength.setText(String.valueOf(s.length()) + "/200");
                } else {
                    tvTextLength.setText("0/200");
                }
                // Submit is enabled only when the trimmed text is non-empty and a category label
                // exists. Three spaces show "3/200" but keep the button disabled and its text
                // dimmed to semi-transparent white.
                boolean isEnable = !TextUtils.isEmpty(etContent.getText().toString().trim()) && !TextUtils.isEmpty(feedBackType);
                tvCommit.setEnabled(isEnable);
                tvCommit.setTextColor(Color.parseColor(isEnable ? "#ffffff" : "#99ffffff"));
            }
        });
    }

    @OnClick({R.id.ll_bug, R.id.ll_sug, R.id.ll_func, R.id.ll_diss})
    void onTypeClick(View view) {
        // Saves the old index before the switch overwrites it, so the previous category can get
        // its default look back.
        beforeSelectPosition = selectPosition;
        switch (view.getId()) {
            case R.id.ll_bug:
                selectPosition = 0;
                break;
            case R.id.ll_sug:
                selectPosition = 1;
                break;
            case R.id.ll_func:
                selectPosition = 2;
                break;
            case R.id.ll_diss:
                selectPosition = 3;
                break;
        }

        // Tapping the category that is already selected does nothing: no analytics event and no
        // icon change.
        if (selectPosition == beforeSelectPosition) return;

        SensorsAnalyticsData.sensorsCommonClick(this,"my_feedback_type");

        // Example: with the bug category chosen (0), tapping the suggestion row makes
        // selectPosition 1. The suggestion icon and text are highlighted and feedBackType takes
        // its label, then index 0 goes back to its default icon and normal text color.
        switch (selectPosition) {
            case 0:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_bug);
                feedBackType = "【BUG反馈】";
                break;
            case 1:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_sug);
                feedBackType = "【产品意见】";
                break;
            case 2:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_func);
                feedBackType = "【想要新功能】";
                break;
            case 3:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_diss);
                feedBackType = "【就是吐槽】";
                break;
        }
        tvs.get(selectPosition).setTextColor(getResources().getColor(R.color.common_text_dark));
        // On the first selection beforeSelectPosition is -1, so there is nothing to reset.
        if (beforeSelectPosition != -1) {
            tvs.get(beforeSelectPosition).setTextColor(getResources().getColor(R.color.common_text_normal));
            switch (beforeSelectPosition) {
                case 0:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_bug_def);
                    break;
                case 1:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_sug_def);
                    break;
                case 2:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_func_def);
                    break;
                case 3:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_diss_def);
                    break;
            }
        }
    }

    @OnClick(R.id.iv_pic)
    void addImg() {
        SensorsAnalyticsData.sensorsCommonClick(this,"my_feedback_pic");
        // The picker opens only once the permission group is granted, and the soft keyboard is
        // hidden before the window appears over rootLayout.
        PermissionChecker.create(this, PermissionChecker.GROUP_FEEDBACK_IMG).check(() -> {
            DeviceUtils.hideInputSoftFromWindowMethod(this, getCurrentFocus());
            avatarSelectWindow.showAtLocation(rootLayout);
        });


    }

    @OnClick(R.id.iv_title_left_image)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void commit(View view) {

        // The phone number is trimmed, but the content keeps its whitespace and is prefixed with
        // the category label. A bug report "crash" is sent as the bug label followed directly by
        // "crash".
        String phone = etPhone.getText().toString().trim();
        String content = feedBackType + etContent.getText().toString();
        // A null or empty imgPath selects the two-argument call, which sends no picture.
        if (TextUtils.isEmpty(imgPath)) {
            presenter.feedback(phone, content);
        } else {
            presenter.feedback(phone, content, imgPath);
        }
    }


    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(false);
            etContent.setEnabled(false);
            etPhone.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            tvCommit.setEnabled(true);
            etContent.setEnabled(true);
            etPhone.setEnabled(true);
        }
    }

    @Override
    public void onSuccess() {
        tvCommit.setEnabled(false);
        etContent.setEnabled(false);
        etPhone.setEnabled(false);
        tvCommit.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);//3s
    }

    @Override
    public void sensor() {
        SensorsAnalyticsData.sensorsCommonClick(this,"lz_feedback");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * This hook and the other lifecycle overrides wrap the superclass call in begin and end
     * tracing markers so the instrumentation can time each stage.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
