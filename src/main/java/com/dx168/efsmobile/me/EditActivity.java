/*
 * Lets a logged-in user view and change profile details: avatar, nickname, phone, password and
 * account cancellation. initView fills the avatar and nickname from the user info cached in
 * UserHelper, and onResume refreshes the masked phone number each time the screen comes back to
 * the front. A row click either opens a web page or another activity, or, for avatar and nickname,
 * first requires a bound phone and otherwise offers a dialog that leads to phone binding. A picked
 * avatar file comes back through onActivityResult and is uploaded as a multipart form on an I/O
 * thread. The response then updates both the cached user info and the image view on the main
 * thread, and the screen closes itself when the event bus reports the user as logged out.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AvatarSelectWindow;
import com.dx168.efsmobile.widgets.BaseMessageDialog;
import com.dx168.efsmobile.widgets.UnsubscribeDialog;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.dx168.efsmobile.widgets.dialog.MessageDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile editing screen; its view fields are filled by ButterKnife in onCreate and cleared again
 * in onDestroy.
 */
@NBSInstrumented
public class EditActivity extends BaseActivity {
    /**
     * onActivityResult acts on results tagged with the avatar and nickname codes; any other code
     * is ignored there.
     */
    public static final int REQUEST_CODE_AVATAR = 0x111;
    public static final int REQUEST_CODE_BIND_PHONE = 0x118;
    public static final int REQUEST_CODE_SETNICKNAME = 0x115;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_avatar)
    MeItemLayout rlAvatar;
    @BindView(R.id.rl_nickname)
    MeItemLayout rlNickName;
    @BindView(R.id.rl_phone)
    MeItemLayout rlPhone;
    @BindView(R.id.rl_wx)
    MeItemLayout rlWx;
    private Unbinder bind;
    private AvatarSelectWindow avatarSelectWindow;
    /**
     * Upload in flight, kept so onDestroy can unsubscribe before the callbacks reach the views
     * that unbind has just released.
     */
    private Subscription mChangeImgSub;
    /**
     * Created on the first cancellation click and reused after that.
     */
    private UnsubscribeDialog unsubscribeDialog;
    private BaseMessageDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; in between, onLoginResultEvent receives
        // login events.
        BusProvider.getInstance().register(this);
        setStatusBarColor(getResources().getColor(R.color.white), false);
        // Must come after ButterKnife.bind, because initView writes to ivAvatar and rlNickName.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        avatarSelectWindow = new AvatarSelectWindow(this);
        // Showing the picker dims the window to 0.5, so restoring full opacity on dismiss undoes
        // that however the popup closes.
        avatarSelectWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

        // An empty or null URL skips the load and shows the default avatar; a URL that fails to
        // load falls back to the same drawable.
        String headImage = UserHelper.getInstance(this).getUserInfo().getHeadImage();
        if (!TextUtils.isEmpty(headImage)) {
            GlideApp.with(this).load(headImage).error(getResources().getDrawable(R.drawable.mine_default_avatar)).into(ivAvatar);
        } else {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mine_default_avatar));
        }
        // The nickname is read once here and refreshed afterwards only by onActivityResult when
        // the nickname screen returns OK.
        rlNickName.setRightText(UserHelper.getInstance(this).getUserInfo().getNickname());
        rlNickName.setRightTextColor(R.color.home_funcs_text);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The phone is reread on every resume, so a change made on the change-phone web page shows
        // on return; the null check covers a view already unbound.
        if (rlPhone != null) {
            String phone = UserHelper.getInstance(this).getUserInfo().getPhone();
            // Keeps the first three and last three characters around five stars: "12345678901"
            // becomes "123*****901". An empty number, or one shorter than five characters, shows
            // as blank.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 5) {
                rlPhone.setRightText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                rlPhone.setRightTextColor(R.color.common_text_dark);
            } else {
                rlPhone.setRightText("");
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        BusProvider.getInstance().unregister(this);
        // Cancelling the upload stops its callbacks from touching ivAvatar and pbLoading after
        // unbind has nulled them.
        if (mChangeImgSub != null) {
            mChangeImgSub.unsubscribe();
        }
    }

    @OnClick({
            R.id.rl_phone,
            R.id.rl_avatar,
            R.id.rl_nickname,
            R.id.rl_reset_pwd,
            R.id.rl_unsubscribe
    })
    public void onViewClicked(View view) {
        MessageDialog dialog;
        FragmentManager fm;
        String tag;
        switch (view.getId()) {
            case R.id.rl_phone:
                // The change-phone URL comes from PageDomain, gets its parameters from UrlUtil,
                // and is passed with add_public_params set to false.
                Intent intent = WebViewActivity.buildIntent(this, UrlUtil.addChangePhoneParameters(this,
                        PageDomain.get(PageDomainType.CHANGE_PHONE)));
                intent.putExtra("add_public_params", false);
                startActivity(intent);
                break;
            case R.id.rl_avatar:
                // A bound phone is required; with one, the picker is shown from the permission
                // check callback and the window is dimmed until the dismiss listener restores it.
                if (UserHelper.getInstance().hasPhone()) {
                    PermissionChecker.create(EditActivity.this, PermissionChecker.GROUP_CHANGE_AVATAR).check(() -> {
                        avatarSelectWindow.showAtLocation(rlPhone);
                        backgroundAlpha(0.5f);
                    });
                } else {
                    // Without a phone, a notice dialog offers to jump to phone binding; each
                    // button dismisses the dialog.
                    dialog = new FuturesBaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("您尚未绑定手机，无法修改头像，是否立即跳转绑定页面?")
                            .setRightButton("确定", (d, v) -> {
                                NavigateUtil.jumpToBindPhone(EditActivity.this);
                                d.dismiss();
                            })
                            .setLeftButton("取消", (d, v) -> {
                                d.dismiss();
                            })
                            .create();
                    fm = getSupportFragmentManager();
                    tag = "AvatarTipDialog";
                    dialog.show(fm, tag);
                }
                break;
            case R.id.rl_nickname:
                // Same phone rule as the avatar; the request code lets onActivityResult refresh
                // the nickname row.
                if (UserHelper.getInstance(EditActivity.this).hasPhone()) {
                    startActivityForResult(new Intent(this, ChangeNicknameActivity.class), REQUEST_CODE_SETNICKNAME);
                } else {
                    dialog = new FuturesBaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("您尚未绑定手机，无法修改昵称，是否立即跳转绑定页面?")
                            .setRightButton("确定", (d, v) -> {
                                NavigateUtil.jumpToBindPhone(EditActivity.this);
                                d.dismiss();
                            })
                            .setLeftButton("取消", (d, v) -> {
                                d.dismiss();
                            })
                            .create();
                    fm = getSupportFragmentManager();
                    tag = "NickNameTipDialog";
                    dialog.show(fm, tag);
                }
                break;
            case R.id.rl_reset_pwd:
                startActivity(
                        WebViewActivity.buildIntentWithSidReffer(this, PageDomainType.RESET_PASSWORD, "修改密码", null)
                );
                break;
            case R.id.rl_unsubscribe:
                // One dialog instance is reused, and show is skipped while it is visible, so
                // repeated taps do not stack dialogs.
                if (unsubscribeDialog == null) {
                    unsubscribeDialog = new UnsubscribeDialog(this);
                }
                if (!unsubscribeDialog.isShowing()) {
                    unsubscribeDialog.show();
                }
                break;
        }
    }

    /**
     * Closes the screen when an event reports the user as not logged in; events with isLogin true
     * change nothing.
     */
    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        if (!event.isLogin) {
            finish();
        }
    }

    /**
     * Back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.iv_title_left_image)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AVATAR:
                // The picked image path arrives in the upload_result extra; a cancelled pick or
                // null data leaves the avatar as it was.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("upload_result");
                    updateAvatar(path);
                }
                break;
            case REQUEST_CODE_SETNICKNAME:
                if (resultCode == Activity.RESULT_OK) {
                    // The nickname comes from UserHelper's cached user info, not from data, so the
                    // row shows whatever that cache holds on return.
                    String nickName = UserHelper.getInstance(EditActivity.this).getUserInfo().getNickname();
                    rlNickName.setRightText(nickName);
                }
                break;
        }
    }

    /**
     * Uploads the image at path with the user token and server id, showing progress and disabling
     * the avatar until a response or error arrives. If no file exists there, it toasts, hides the
     * progress bar and sends no request.
     */
    public void updateAvatar(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            ToastUtil.getInstance().showToast("文件不存在");
            pbLoading.setVisibility(View.GONE);
            return;
        }

        // Token and server id go as plain form fields; the image goes as the attachment part under
        // the file's own name.
        RequestBody requestToken = RequestBody.create(MultipartBody.FORM, UserHelper.getInstance(this).getToken());
        RequestBody requestServerId = RequestBody.create(MultipartBody.FORM, Server.VARIANT.serverId + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part attachment = MultipartBody.Part.createFormData("attachment", file.getName(), requestBody);

        // Progress is shown only once the file check has passed and a request will really be sent.
        pbLoading.setVisibility(View.VISIBLE);
        ivAvatar.setEnabled(false);
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (EditActivity.this == null) {
                    return;
                }
                pbLoading.setVisibility(View.GONE);
                ivAvatar.setEnabled(true);
                ToastUtil.getInstance().showToast("头像设置失败，请重试");
            }

            @Override
            public void onNext(UserResult<UserInfo> result) {
                // Both onNext and onError restore the progress bar and the avatar, so the screen
                // is usable again however the request ends.
                pbLoading.setVisibility(View.GONE);
                ivAvatar.setEnabled(true);
                // Only a successful result with data updates the cache and reloads the image; the
                // server message is toasted in every case.
                if (result.isSuccess()) {
                    if (result.data != null) {
                        UserHelper.getInstance(EditActivity.this).getUserInfo().setHeadImage(result.data.getHeadImage());
                        GlideApp.with(EditActivity.this).load(result.data.getHeadImage()).into(ivAvatar);
                    }
                }

                ToastUtil.getInstance().showToast(result.msg);
            }
        };
        // The request runs on an I/O thread and the callbacks on the main thread, because they
        // touch views; the subscription is kept for onDestroy.
        mChangeImgSub = ApiFactory.getUserCenterApi()
                .changeHeadImg(requestToken, requestServerId, attachment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Window alpha: 0.5 dims the screen behind the avatar picker, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    public NBSTraceUnit _nbs_trace;

    /**
     * The overrides from here down only report key and lifecycle events to the tracing agent and
     * otherwise defer to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
