/*
 * Static helpers that turn app events into navigation. They open dialogs and custom toasts, build
 * and start Intents for web pages, native screens, WeChat, system settings and URI schemes, and
 * route ad banners. The banner path starts in handleMiniProgramJump, which registers a one-shot
 * callback with DataCenter. That callback feeds handleBannerJump, which picks a mini program, an
 * external app, a scheme jump or the in-app web view from the banner's fields. The two coin toasts
 * share getField, which reads Toast internals by reflection after show() to replace the window
 * animation and flags. No static state is kept; each call works only from the arguments it is
 * handed.
 */
package com.dx168.efsmobile.chat;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.aiassistant.AlikeKlineActivity;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.choice.MainForceHoldActivity;
import com.dx168.efsmobile.quote.activity.CloudPlateChartActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.FuturekWebViewActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.LoginDialog;
import com.dx168.efsmobile.widgets.WechatDialog;
import com.dx168.efsmobile.widgets.WechatFAQDialog;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.dx168.efsmobile.widgets.dialog.MessageDialog;
import com.obnoria.signin.SignInDialog;
import com.obnoria.signin.TaskRegisterDialog;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; the public constructor throws, so the class is used as a namespace
 * and never instantiated.
 */
public class NavigateUtil {

    public NavigateUtil() { throw new RuntimeException("no instance"); }

    public static Dialog showWechatFAQDialog(Context context){
        WechatFAQDialog dialog = new WechatFAQDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * The dialog is shown first, then an AIWeixin_Alert analytics event carrying the channel is
     * tracked; an empty or null channel skips only the event, not the dialog.
     */
    public static Dialog showWechatDialog(Context context, String wx_channel) {
        WechatDialog dialog = new WechatDialog(context, wx_channel);
        dialog.show();
        if (!TextUtils.isEmpty(wx_channel)) {
            SensorsAnalyticsData.track(context, "AIWeixin_Alert", new JsonObjBuilder().withParam("wx_channel", wx_channel).build());
        }
        return dialog;
    }

    public static Dialog showLoginDialog(Context context, String event) {
        LoginDialog dialog = new LoginDialog(context, event);
        dialog.show();
        return dialog;
    }

    /**
     * Maps a function code to a screen and starts it once at the end. Codes whose case only breaks
     * (jzcl, hydl, dx1j1) and unknown codes leave intent null, so nothing starts. Matching is
     * case-sensitive, so "zlzc" would not match "ZLZC". A null functionCode makes the string
     * switch throw NullPointerException.
     */
    public static void jumpToFunction(Context context, String functionCode, String msgId) {
        Intent intent = null;
        switch (functionCode){
            case "jzcl":
                break;
            case "dpyt":
                intent = new Intent(context, CloudPlateChartActivity.class);
                intent.putExtra("intent_track", msgId);
                break;
            case "aizg":
                intent = WebViewActivity.buildIntent(context, WebViewActivity.buildAiSearchUrl());
                break;
            case "xckx":
                // Anonymous Intent subclass whose initializer block adds the track extra; the
                // effect is the same as calling putExtra right after construction.
                intent = new Intent(context, AlikeKlineActivity.class){{
                    putExtra("intent_track", msgId);
                }};
                break;
            case "hydl":
                break;
            case "ZLZC":
                intent = new Intent(context, MainForceHoldActivity.class);
                break;
            case "dx1j1":
                break;
            case "CTXS_HOME":
                // CTXS_HOME starts its page from inside the start callback of the
                // bind-phone-then-login validator chain instead of through intent, so intent stays
                // null and the shared start below is skipped for this code.
                VerifyInterceptor.create().addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            // An empty map (an anonymous HashMap subclass) is passed, so
                            // buildCTXSUrl receives only the page name "home" as input.
                            Intent jumpIntent = WebViewActivity.buildIntent(context, UrlUtil.buildCTXSUrl(new HashMap<String, String>() {}, "home"));
                            context.startActivity(jumpIntent);
                        });
                break;
            case "CTXS_WORK":
                intent = WebViewActivity.buildIntent(context, UrlUtil.buildCTXSUrl(new HashMap<String, String>() {}, "myTask"));
                break;
            case "CTXS_COURSE":
                intent = WebViewActivity.buildIntent(context, UrlUtil.buildCTXSUrl(new HashMap<String, String>() {}, "myCourse"));
                break;
        }
        if(intent != null){
            context.startActivity(intent);
        }
    }

    /**
     * A non-empty source containing any of the six listed keywords routes to the WeChat dialog,
     * with the source as channel. Otherwise toLoginPage picks the login dialog. The remaining case
     * runs the bind-phone then login validators and returns null, so callers must handle a null
     * Dialog.
     */
    public static Dialog showVerifyDialog(Context context, int verifyLevel, String source, boolean toLoginPage){
        if(!TextUtils.isEmpty(source) && (source.contains("云图") || source.contains("预警") || source.contains("相似") || source.contains("诊股") || source.contains("选股") || source.contains("客服"))){
            return showWechatDialog(context, source);
        }else {
            if(toLoginPage){
                return showLoginDialog(context, source);
            }
            VerifyInterceptor.create()
                    .addValidator(BindPhoneValidator.create(context))
                    .addValidator(LoginValidator.create(context))
                    .start();
            return null;
        }
    }

    public static boolean isVerifyInterupt(Context context, int verifyLevel, String source) {
        return isVerifyInterupt(context);
    }

    public static boolean isVerifyInterupt(@NonNull Context context) {
        return false;
    }

    /**
     * Starts WeChat's launcher activity by explicit component. NEW_TASK lets this work from a
     * non-Activity context. When the app is not installed, startActivity throws
     * ActivityNotFoundException and a long toast is shown instead.
     */
    public static void jumpToWechat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and shows the dialog at once, returning it so the caller can keep a handle to dismiss
     * it.
     */
    public static Dialog showTaskRigisterDialog(Context context, String source) {
        TaskRegisterDialog dialog = new TaskRegisterDialog(context, source);
        TextUtils.isEmpty(source);
        dialog.show();
        return dialog;
    }

    public static Dialog showSignInDialog(Context context, String source, int level) {
        SignInDialog dialog = new SignInDialog(context, source, level);
        TextUtils.isEmpty(source);
        dialog.show();
        return dialog;
    }


    /**
     * Builds a long-duration toast from a custom layout with a close icon and a button. The caller
     * gets the toast back, so it can cancel it early.
     */
    public static Toast showTaskLiveToast(Context context, String coinCount) {
        final Toast toast = new Toast(context);
        // Offsets are in pixels: y = 200 lifts the toast 200 px above the bottom edge, centered
        // horizontally.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_task_live, null);
        // An alpha of 204 out of 255 leaves the content background about 80% opaque.
        layout.findViewById(R.id.content).getBackground().setAlpha(204);
        TextView tvButton = layout.findViewById(R.id.button);
        ImageView tvClose = layout.findViewById(R.id.tv_close);

        toast.setView(layout);
        toast.show();
        // The reflection on mTN and mParams depends on Toast's internal field names. If they are
        // absent on a device, getField throws NoSuchFieldException; the catch prints it and the
        // toast keeps its default animation and flags.
        try {
            //获取mTN字段的值
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                //获取mTN字段的mParams字段的值
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    //修改mParams字段的windowAnimations的值
                    params.windowAnimations = R.style.ClickToast;
                    // The assignment replaces every existing flag and keeps only KEEP_SCREEN_ON
                    // and NOT_FOCUSABLE. A toast window normally carries NOT_TOUCHABLE, and
                    // dropping it lets the close and button listeners below receive taps.
                    params.flags = (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Close cancels the toast and records a punch_task_close click.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toast != null) {
                    toast.cancel();
                }
                SensorsAnalyticsData.sensorsCommonClick(context, "punch_task_close");
            }
        });

        // The button brings MainActivity forward with CLEAR_TOP, which removes activities above an
        // existing instance. It then posts a NavigateEvent of type LIVE on the event bus and
        // records the click.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.LIVE));
                SensorsAnalyticsData.sensorsCommonClick(context, "punch_task_qkk");
            }
        });
        return toast;
    }

    /**
     * Returns null without showing anything when coinCount is 0, so callers must null-check the
     * result. For coinCount 3 the label reads "+3" followed by the coin unit text.
     */
    public static Toast showGetCoinToast(Context context, String message, int coinCount) {
        if (coinCount == 0) {
            return null;
        }
        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_get_coin, null);
        // The same R.id.button view serves as both the translucent background (204/255 alpha) and
        // the count label.
        layout.findViewById(R.id.button).getBackground().setAlpha(204);
        TextView tv_coin_count = layout.findViewById(R.id.button);
        tv_coin_count.setText("+" + coinCount + "牛币");
        toast.setView(layout);
        toast.show();
        // Same reflective tweak as in showTaskLiveToast, with the same fallback to defaults when
        // the internal fields are missing.
        try {
            //获取mTN字段的值
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                //获取mTN字段的mParams字段的值
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    //修改mParams字段的windowAnimations的值
                    params.windowAnimations = R.style.ClickToast;
                    // Same full flag replacement as in showTaskLiveToast.
                    params.flags = (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * Looks the field up only on the object's runtime class, not its superclasses, so a field
     * declared in a parent class also throws NoSuchFieldException. setAccessible allows private
     * fields to be read; a missing field surfaces to the caller as an exception.
     */
    private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Object field = null;
        Field declaredField = object.getClass().getDeclaredField(fieldName);
        if (declaredField != null) {
            declaredField.setAccessible(true);
            field = declaredField.get(object);
        }
        return field;
    }

    /**
     * Below KitKat (API 19) the dialog is always shown, and its first button reads as "already on
     * / not now". From KitKat on, enabled notifications only toast the title; otherwise the dialog
     * offers to open app settings. The dialog is not cancelable, even by an outside touch, so one
     * of its two buttons must be pressed. The context must be an AppCompatActivity, or the cast
     * throws ClassCastException.
     */
    public static void checkNotificationPermission(Context context, String title, String message, boolean check) {
        MessageDialog dialog = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialog =
                    new FuturesBaseDialog.Builder(context)
                            .setTitle(title)
                            .setContent(message)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setLeftButton("已开启/暂不开启", (dialog1, view) -> {
                                dialog1.dismiss();
                            })
                            .setRightButton("前往开启", (dialog1, view) -> {
                                jumpToAppDetailsSetting(context);
                                dialog1.dismiss();
                            }).create();
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "PermissionDialog");
        } else {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                ToastUtil.getInstance().showToast(title);
            } else {
                dialog =
                        new FuturesBaseDialog.Builder(context)
                                .setTitle(title)
                                .setContent(message)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setLeftButton("暂不开启", (dialog1, view) -> {
                                    dialog1.dismiss();
                                })
                                .setRightButton("前往开启", (dialog1, view) -> {
                                    jumpToAppDetailsSetting(context);
                                    dialog1.dismiss();
                                }).create();

                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "PermissionDialog");
            }
        }
    }

    /**
     * Opens this app's system details page, addressed by a package: URI built from the context's
     * package name.
     */
    private static void jumpToAppDetailsSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Tracks the analytics event, then builds the bind-phone page URL from the WeChat unionid, the
     * broker code and an encoded device id. If getWeixin() or getUserInfo() returned null, the
     * dereference would throw here, so user data must already be loaded.
     */
    public static void jumpToBindPhone(Context context) {
        SensorsAnalyticsData.track(context, "my_set_phonebind");
        Intent intent = WebViewActivity.buildIntent(context, UrlUtil.buildBindPhoneUrl(new HashMap<String, String>(){{
            put("unionid", UserHelper.getInstance().getWeixin().getUnionid());
            put("brokerCode", UserHelper.getInstance().getUserInfo().getBrokerCode());
            put("deviceNumber", TelephoneUtil.getEncodedDeviceId(context));
        }}));
        context.startActivity(intent);
    }

    public static void jumpToStockSchool(Context context, StockSchoolBean.StockSchoolItem item) {
        context.startActivity(WebViewActivity.buildStockSchoolIntent(context, item));
    }

    /**
     * Uses the first saved custom quote as the stock. A null or empty list falls back to the
     * default page.
     */
    public static void jumpToFutureKline(Context context){
        List<CustomeQuote> list = DBManager.getInstance(context).queryCustomShares();
        if (list != null && list.size() > 0) {
            CustomeQuote cq = list.get(0);
            String stockId = cq.stockId;
            String quoteName = cq.quoteName;
            NavigateUtil.jumpToFutureKline(context, stockId, quoteName);
        }else {
            NavigateUtil.jumpToDefaultFutureKline(context);
        }
    }

    /**
     * The default page opens without a stockCode query, and its share text names a fixed stock.
     * The FuturekWebViewActivity intent, flagged to hide the close button and show the question
     * flag, is handed to WebViewActivity.buildIntent as its last argument.
     */
    public static void jumpToDefaultFutureKline(Context context) {
        String futureKlineUrl = PageDomain.get(PageDomainType.FUTURE_KLINE);
        ShareData sharedData = new ShareData("我刚刚查了浦发银行未来20日走势预测，你也来看看吧~",
                        "解锁未来操盘信号，不看你就“亏”了",
                        futureKlineUrl);
        Intent intent = new Intent(context, FuturekWebViewActivity.class);
        intent.putExtra("show_close_btn", false);
        intent.putExtra("show_futurek_question_flag", true);
        Intent webIntent = WebViewActivity.buildIntent(context, futureKlineUrl, "", sharedData, intent);
        context.startActivity(webIntent);
    }

    /**
     * An empty or null stockCode resets stockName to the default stock and uses the bare page URL.
     * Otherwise stockCode is appended as a query parameter, e.g. code 600000 gives the base URL
     * plus stockCode=600000. The share title embeds stockName through string concatenation, so a
     * null name prints as "null".
     */
    public static void jumpToFutureKline(Context context, String stockCode, String stockName) {
        String futureKlineUrl;
        if(TextUtils.isEmpty(stockCode)){
            stockName = "浦发银行";
            futureKlineUrl = PageDomain.get(PageDomainType.FUTURE_KLINE);
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("stockCode", stockCode);
            futureKlineUrl = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.FUTURE_KLINE), params);

        }
        ShareData sharedData = new ShareData("我刚刚查了" + stockName + "未来20日走势预测，你也来看看吧~",
                "解锁未来操盘信号，不看你就“亏”了",
                futureKlineUrl);
        Intent intent = new Intent(context, FuturekWebViewActivity.class);
        intent.putExtra("show_close_btn", false);
        intent.putExtra("show_futurek_question_flag", true);
        Intent webIntent = WebViewActivity.buildIntent(context, futureKlineUrl, "", sharedData, intent);
        context.startActivity(webIntent);
    }

    /**
     * NEW_TASK allows starting from a non-Activity context. Any failure is caught, including a
     * null scheme from Uri.parse or an unhandled URI raising ActivityNotFoundException; the trace
     * is printed and a long toast asks the user to update.
     */
    public static void handleSchemeJump(Context context, String scheme) {
        try {
            Intent chooseNIntent = new Intent("android.intent.action.VIEW", Uri.parse(scheme));
            chooseNIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooseNIntent);
        } catch (Exception e) {
            ToastUtil.getInstance().showToast("跳转失败，请更新至最新版本", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * Registers a one-shot callback that acts only when DataCenter later delivers banners for this
     * type. The first banner, or null when the list is empty, goes to handleBannerJump. With a
     * null banner that method launches the type's mini program scene. The callback then removes
     * itself, so later deliveries do not jump again.
     */
    public static void handleMiniProgramJump(Context context, BannerType bannerType) {
        if(context == null){
            return;
        }
        DataCenter.BannerCallBack callBack = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return bannerType;
            }

            @Override
            public void call(List<AdBanner> bannerList) {
                AdBanner banner = null;
                if (bannerList != null && bannerList.size() != 0) {
                    banner = bannerList.get(0);
                }
                handleBannerJump(context, banner, bannerType);
                DataCenter.getInstance().removeBannerCallback(this);
            }
        };
        DataCenter.getInstance().addBannerCallback(callBack);
    }

    /**
     * Without a type, a null banner reaching the three-argument form just returns.
     */
    public static void handleBannerJump(Context context, @NonNull AdBanner banner) {
        handleBannerJump(context, banner, null);
    }

    /**
     * Checks run in a fixed order and the first match returns: null banner, jump-out, mini program
     * id, scheme URL, then the in-app web view. Example: a banner with jumpOut false, a
     * smallRoutineId and a scheme jumpUrl launches the mini program and ignores the scheme.
     */
    public static void handleBannerJump(Context context, @Nullable AdBanner banner, @Nullable BannerType bannerType) {
        if (context == null) {
            return;
        }
        if (banner == null) {
            //启动小程序
            if (bannerType != null) {
                WechatHelper.getInstance().launchHZXGBMiniProgram(context, bannerType.getScene(), "");
            }
            return;
        }
        // Unlike handleSchemeJump, this branch has no catch and no NEW_TASK flag. An unhandled URI
        // therefore throws ActivityNotFoundException to the caller.
        if (banner.isJumpOut()) {
            Uri uri = Uri.parse(banner.jumpUrl);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
            return;
        }

        if (!TextUtils.isEmpty(banner.smallRoutineId)) {
            //启动微信小程序
            WechatHelper.getInstance().launchMiniProgram(context, banner.smallRoutineId, banner.smallRoutineUrl, banner.seat);
            return;
        }
        if (UrlUtil.isSchemeUrl(banner.jumpUrl)) {
            handleSchemeJump(context, banner.jumpUrl);
            return;
        }
        //活动详情
        context.startActivity(WebViewActivity.buildIntent(context, UrlUtil.newUrlWithTokenAgentEnv(context, banner.jumpUrl)));
    }

    /**
     * Returns true only when a non-empty jumpUrl opened the web page; the null-banner, mini
     * program and scheme paths return false. The order differs from the three-argument form: a
     * non-empty jumpUrl wins over smallRoutineId. There is also no null check on context here.
     */
    public static boolean handleBannerJump(Context context, @Nullable AdBanner banner, @Nullable BannerType bannerType, @NonNull Intent intent) {
        if (banner == null) {
            //启动小程序
            if (bannerType != null) {
                WechatHelper.getInstance().launchHZXGBMiniProgram(context, bannerType.getScene(), "");
            }
        } else {
            if (!TextUtils.isEmpty(banner.jumpUrl)) {
                // requestTt runs with the application context before the page starts. The intent
                // comes from this class's buildIntent, so push data from the given intent is
                // carried along.
                GlobalRequest.requestTt(context.getApplicationContext());
                //活动详情
                context.startActivity(buildIntent(context, UrlUtil.newUrlWithTokenAgentEnv(context, banner.jumpUrl), intent));
                return true;
            } else if (!TextUtils.isEmpty(banner.smallRoutineId)) {
                //启动微信小程序
                WechatHelper.getInstance().launchMiniProgram(context, banner.smallRoutineId, banner.smallRoutineUrl, banner.seat);
            }else if (UrlUtil.isSchemeUrl(banner.jumpUrl)) {
                handleSchemeJump(context, banner.jumpUrl);
            }
        }
        return false;
    }

    /**
     * Marks the web view intent as coming from splash and forwards push data. A URI with a
     * non-empty path is copied as the data; otherwise a non-empty pushMsg extra is copied. A null
     * source intent adds neither.
     */
    public static Intent buildIntent(Context context, String url, Intent handlePushIntent) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_from_splash", true);
        if (handlePushIntent != null) {
            Uri uri = handlePushIntent.getData();
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                intent.setData(uri);
            } else {
                if (!TextUtils.isEmpty(handlePushIntent.getStringExtra("pushMsg"))) {
                    intent.putExtra("pushMsg", handlePushIntent.getStringExtra("pushMsg"));
                }
            }
        }
        return intent;
    }

    /**
     * Applies the same URI-or-pushMsg rule as buildIntent, then adds needLogin. Start failures are
     * caught and printed, so the caller carries on.
     */
    public static void jumpToMain(Context context, Uri uri, String pushMsg, boolean needLogin) {
        Intent intent = new Intent();
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            intent.setData(uri);
        } else {
            if (!TextUtils.isEmpty(pushMsg)) {
                intent.putExtra("pushMsg", pushMsg);
            }
        }

        intent.putExtra("needLogin", needLogin);
        intent.setClass(context, MainActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like handleBannerJump but has no jump-out branch. Both a null banner and the final web
     * branch open the DEFAULT_JUMP_LINK page rather than banner.jumpUrl; jumpUrl is used only when
     * it is a scheme URL.
     */
    public static void handleLZCJBannerJump(Context context, @Nullable AdBanner banner) {
        if (context == null) {
            return;
        }
        if (banner == null) {
            context.startActivity(WebViewActivity.buildIntent(context, PageDomain.get(PageDomainType.DEFAULT_JUMP_LINK)));
            return;
        }

        if (!TextUtils.isEmpty(banner.smallRoutineId)) {
            //启动微信小程序
            WechatHelper.getInstance().launchMiniProgram(context, banner.smallRoutineId, banner.smallRoutineUrl, banner.seat);
            return;
        }
        if (UrlUtil.isSchemeUrl(banner.jumpUrl)) {
            handleSchemeJump(context, banner.jumpUrl);
            return;
        }
        //活动详情
        context.startActivity(WebViewActivity.buildIntent(context, UrlUtil.newUrlWithTokenAgentEnv(context, PageDomain.get(PageDomainType.DEFAULT_JUMP_LINK))));
    }
}
