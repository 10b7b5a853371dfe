/*
 * Lets the user write an essay, attach up to nine images from a picker and choose a publish scope,
 * then sends it through PublishEssaysPresenter. The presenter reports back through the
 * PublishEssaysView callbacks below. A publish tap disables the button and shows progress. With
 * images, the presenter uploads them first and imageUploadSuccess then publishes the text plus the
 * returned paths; without images, the text is published directly. Failures restore the button,
 * while success starts a three-second timer that closes the screen. While progress is visible or
 * the timer exists, text edits leave the button alone, and defaultSelection keeps earlier picker
 * choices checked when the picker reopens.
 */
package com.dx168.efsmobile.me.essays;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.ScopePublishServerType;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.ImgSelectedAdapter;
import com.dx168.efsmobile.utils.Variant;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.applypermission.AndroidPermission;
import com.obnoria.applypermission.PermissionChecker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.GifSizeFilter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class PublishEssaysActivity extends BaseActivity implements PublishEssaysView {

    /**
     * Request codes that separate picker results from scope-choice results in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 1000;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @BindView(R.id.pb_title_publishing)
    ProgressBar pbTitlePublishing;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.scope_publish)
    TextView tvScopePublish;
    ImgSelectedAdapter imgSelectedAdapter;
    PublishEssaysPresenter presenter;
    Observable<Long> timerObservable;
    Subscription timerSubscription;
    /**
     * Picker items in the same order as the adapter's image list; deletion relies on matching
     * indexes.
     */
    ArrayList<Item> defaultSelection;
    private final int REQUEST_CODE_SCOPE = 99;
    /**
     * Publish scope sent with the essay, replaced by the scope screen's result.
     */
    ScopePublishServerType scopePublishServerType = ScopePublishServerType.ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_essays);
        ButterKnife.bind(this);

        // For the LZCJ variant the scope is fixed and its option hidden, so the keyboard-following
        // listener is only installed for other variants.
        if (Variant.get() == Variant.LZCJ) {
            scopePublishServerType = ScopePublishServerType.LZCJ;
            tvScopePublish.setVisibility(View.GONE);
        } else {
            scopePublishServerType = ScopePublishServerType.ALL;
            removeWhenSoftKeyBoard();
        }

        imgSelectedAdapter = new ImgSelectedAdapter(this);
        // Three columns, matching the modulo-3 offsets in the item decoration.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setAdapter(imgSelectedAdapter);
        etPublishContent.setMovementMethod(new ScrollingMovementMethod());
        initListener();

        presenter = new PublishEssaysPresenter(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 布局变化时（如键盘弹出），把发布范围选项移到可见区域底部之上
     */
    private void removeWhenSoftKeyBoard() {
        tvScopePublish.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口实际的可见区域
                final Rect r = new Rect();
                // r receives the part of the window not covered by the keyboard or system bars, so
                // r.bottom moves up when the keyboard opens.
                PublishEssaysActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (tvScopePublish != null) {
                    // The target y keeps the option 40dp above the visible bottom; e.g. r.bottom
                    // 1800px, a height of 60px and 40dp at density 3 (120px) give y = 1620.
                    tvScopePublish.animate()
                            .y(r.bottom - tvScopePublish.getHeight() - DensityUtil.convertDpToPx(PublishEssaysActivity.this, 40))
                            .setDuration(300)
                            .start();
                }
            }
        });
    }

    private void initListener() {
        imgSelectedAdapter.setOnImgItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.iv_img_add:
                    // The picker opens only after the external storage write permission is
                    // granted.
                    PermissionChecker.create(this, AndroidPermission.WRITE_EXTERNAL_STORAGE.getValue())
                            .check(() -> selectImg());
                    break;
                case R.id.iv_delete:
                    // The picker list is trimmed at the same index so the next launch no longer
                    // preselects the deleted image; the size check skips this when the two lists
                    // are out of step.
                    imgSelectedAdapter.deleteImg(position);
                    if (defaultSelection != null && defaultSelection.size() > position) {
                        defaultSelection.remove(position);
                    }
                    // The button depends on the text only, so deleting the last image does not
                    // disable it.
                    publishButtonState();
                    break;
            }
        });

        /**
         * 设置每一项的偏移
         */
        rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);

                int space = (int) DensityUtil.dp2px(getResources(), 8);
                // Integer arithmetic truncates here; a space of 16px gives a step of 21.
                int step = space * 4 / 3; // 每列偏移步长
                // Column c = position % 3 gets left = space*(c+1) - c*step and right = step*(c+1)
                // - space*(c+1), so left + right equals step in every column and all cells get the
                // same width. With space 24px the step is 32: c=0 gives 24/8, c=1 gives 16/16 and
                // c=2 gives 8/24, leaving 24px at both edges and between columns.
                int newSpace = space * (itemPosition % 3 + 1) - itemPosition % 3 * step;

                outRect.left = newSpace;
                outRect.right = (step * (itemPosition % 3 + 1) - space * (itemPosition % 3 + 1));

                // Rows after the first get a top gap equal to the column gap.
                if (itemPosition >= 3) {
                    outRect.top = space;

                }
            }
        });

        etPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a publish is in progress or the closing timer exists, edits must not
                // re-enable the button that onClick or publishSuccess left disabled.
                if (pbTitlePublishing.getVisibility() == View.VISIBLE || timerSubscription != null) {
                    return;
                }
                publishButtonState();
            }
        });
    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_publish, R.id.scope_publish})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finish();
                break;
            case R.id.tv_title_publish:
                // The button stays disabled until a failure callback re-enables it, which blocks
                // duplicate submissions.
                pbTitlePublishing.setVisibility(View.VISIBLE);
                tvTitlePublish.setEnabled(false);

                List<String> img = imgSelectedAdapter.getImg();
                if (img != null && img.size() > 0) {
                    // Publishing waits for the upload; the presenter then calls imageUploadSuccess
                    // or imageUploadFailed.
                    presenter.batchUploadImage(img);
                } else {
                    // With no images, the image list is passed as null.
                    presenter.publishEssays(etPublishContent.getText().toString(), null, scopePublishServerType);
                }
                break;

            case R.id.scope_publish:
                // The current scope is passed under "type" so the scope screen can show it, and
                // the choice comes back under "result".
                startActivityForResult(
                        new Intent(PublishEssaysActivity.this, ScopePublishEssaysActivity.class)
                                .putExtra("type", scopePublishServerType), REQUEST_CODE_SCOPE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 选择图片
     */
    private void selectImg() {
        Bundle bundle = new Bundle();
        if (defaultSelection == null) {
            defaultSelection = new ArrayList<>();
        }
        // Earlier picker items passed under this key make the picker open with them already
        // checked.
        bundle.putParcelableArrayList("extra_default_selection", defaultSelection);

        Matisse.from(PublishEssaysActivity.this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, AppUtil.getAppApplicationId(PublishEssaysActivity.this) + ".fileprovider", "yskj"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                    }
                })
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(false)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {

                    }
                })
                .forResult(REQUEST_CODE_CHOOSE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_CHOOSE == requestCode && RESULT_OK == resultCode) {
            // The picker returns the whole selection, preselected items included, so the adapter
            // list and defaultSelection are replaced rather than appended to.
            List<String> img = Matisse.obtainPathResult(data);
            imgSelectedAdapter.setImg(img);
            defaultSelection = (ArrayList<Item>) Matisse.obtainItemResult(data);
            publishButtonState();
        }
        if (REQUEST_CODE_SCOPE == requestCode && RESULT_OK == resultCode) {
            // An exception here, such as a null result Intent or a value of another type, leaves
            // the previous scope in place, and the label is then set from that scope.
            try {
                scopePublishServerType = (ScopePublishServerType) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvScopePublish.setText(scopePublishServerType.getAppName());
        }
    }

    /**
     * 发布按纽的状态
     */
    private void publishButtonState() {
        String content = etPublishContent.getText().toString();
        // Only the text decides, so images without text cannot be published.
        if (null != content && content.length() > 0) {
            tvTitlePublish.setEnabled(true);
        } else {
            tvTitlePublish.setEnabled(false);
        }
    }


    /**
     * 图片上传成功后发布内容
     */
    @Override
    public void imageUploadSuccess(List<String> imgPaths) {
        // The text is read when the upload finishes, not when publish was tapped, so edits made
        // during the upload are sent.
        String content = etPublishContent.getText().toString();
        presenter.publishEssays(content, imgPaths, scopePublishServerType);
    }

    @Override
    public void imageUploadFailed() {
        ToastUtil.getInstance().showToast("发送失败");
        // Failure returns the screen to its editable state so the user can retry.
        tvTitlePublish.setEnabled(true);
        pbTitlePublishing.setVisibility(View.GONE);
    }

    @Override
    public void publishSuccess() {
        ToastUtil.getInstance().showToast("已发送");

        pbTitlePublishing.setVisibility(View.GONE);
        // Observable.timer emits once after three seconds and completes, and onCompleted closes
        // the screen. The button stays disabled, and the non-null timerSubscription keeps text
        // edits from re-enabling it before the screen closes.
        timerObservable = Observable.timer(3, TimeUnit.SECONDS);
        timerSubscription = timerObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    @Override
    public void publishFailed(String msg) {
        String failMsg = "发送失败";
        if (!TextUtils.isEmpty(msg)) {
            // A server message is appended after a comma; an empty or null msg leaves the plain
            // text.
            failMsg += "," + msg;
        }
        ToastUtil.getInstance().showToast(failMsg);
        tvTitlePublish.setEnabled(true);
        pbTitlePublishing.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the timer from calling finish on a destroyed
        // activity.
        if (timerSubscription != null) {
            if (!timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
                timerObservable = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining overrides only report to the tracing agent around the inherited behaviour.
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
