/*
 * Builds the ShanYan SDK's one-key-login authorization page configurations: three bottom-anchored
 * dialog variants, a full-screen variant and a fixed-size centered dialog. Each public method
 * creates or inflates its custom views, wires their clicks, then hands everything to a
 * ShanYanUIConfig.Builder and returns the built config for the caller to pass to the SDK. Screen
 * width is read in pixels and turned into dp for the builder's sizes. All variants link the same
 * three agreement pages, and every builder chain seeds the privacy checkbox from the shared
 * preference "privacy_login_checked", defaulting to unchecked.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.H5LoginSource;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.UrlUtil;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * Holds only static factories and keeps no state, so the methods can be called in any order.
 */
public class ShanYanUIConfigUtil {

    /**
     * 其他登录方式
     */
    private static View getOtherLoginView(Context context) {
        // Built in code rather than inflated; getConfig hands it to the builder together with the
        // caller's custom interface.
        TextView otherLogin = new TextView(context);
        otherLogin.setText("其他登录方式");
        otherLogin.setTextColor(0xfff0082c);
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams mOtherLogin = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 30 dp bottom margin and the two rules below center the text horizontally at the
        // bottom of its parent.
        mOtherLogin.setMargins(0, 0, 0, DeviceUtils.dip2px(context, 30));
        mOtherLogin.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mOtherLogin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLogin.setLayoutParams(mOtherLogin);

        return otherLogin;
    }


    /**
     * Dialog variant whose login button text comes from source, falling back to "立即登录". Beyond
     * what getDialogConfig does, it adds a privacy hint view near the top right and shows it after
     * a delay. Dialog width is the full screen width in dp, and height is 337 dp plus the
     * navigation bar height in dp, so a bar converted to 42 gives 379.
     */
    public static ShanYanUIConfig getDialogConfigLaunchPay(Context context, H5LoginSource source, ShanYanCustomInterface customInterface) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Raw width in pixels; px2dp converts it before it reaches the builder, for both the
        // dialog width and the login button width (width minus 32).
        int width = wm.getDefaultDisplay().getWidth();

        //自定义头布局
        RelativeLayout mLinearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_authlogin, null);
        //自定义底部跳其他登录方式
        LinearLayout mRelativeLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_authlogin_dialog_jumpother, null);

        // Header and bottom views are inflated with no parent, so they get explicit layout params
        // here; each call inflates new instances, so no views are shared between returned configs.
        RelativeLayout.LayoutParams mLinearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mRelativeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLinearLayout.setLayoutParams(mLinearLayoutParams);
        mRelativeLayout.setLayoutParams(mRelativeLayoutParams);

        ImageView iv_back = mLinearLayout.findViewById(R.id.iv_back);
        String loginBtnTitle = "立即登录";
        // A null source is allowed; only a non-empty loginBtnTitle overrides the default text.
        if (source != null && !TextUtils.isEmpty(source.loginBtnTitle)) {
            loginBtnTitle = source.loginBtnTitle;
        }
        // Tapping the header's back icon asks the SDK singleton to finish its authorization
        // activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭闪验SDK授权页面
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });

        // Privacy hint layout, given to the builder through addCustomPrivacyAlertView and made
        // visible later by the delayed runnable below.
        RelativeLayout mRelativeLayoutCentre = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_launchpay, null);

        // 获取底部导航栏高度
        int navigationBarHeight = DensityUtil.getVirtualBarHeight(context) - SysUtils.getStatusBarHeight(context);
        // Top offset of the hint view, 142 dp converted to pixels as layout margins require;
        // navigationBarHeight above is the virtual bar height minus the status bar height, in
        // pixels.
        int logDialogMarginTop = (int) SysUtils.dp2px(context, 142f);

        // The hint is full width and 22 dp tall; the margins set below move it into place.
        RelativeLayout.LayoutParams mRelativeLayoutCentreParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) SysUtils.dp2px(context, 22f));

        // The params are attached before the margins are filled in; this works because the view
        // keeps a reference to the same object and has not been laid out yet.
        mRelativeLayoutCentre.setLayoutParams(mRelativeLayoutCentreParams);

        mRelativeLayoutCentreParams.topMargin= logDialogMarginTop;
        // Left margin is the width from SysUtils.getWidth minus 94 dp (47 + 47) in pixels, pushing
        // the hint toward the right edge; for example, a width of 1080 and a converted 282 give
        // 798.
        mRelativeLayoutCentreParams.leftMargin=(int)(SysUtils.getWidth(context)-SysUtils.dp2px(context,47f+47f));

        //自定义xml作为授权页面dialog模式布局
        ShanYanUIConfig shanYanUIConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, (int) SysUtils.px2dp(context, width), 337 + (int) SysUtils.px2dp(context, navigationBarHeight), 0, 0, true)
                .setAuthBGImgPath(context.getResources().getDrawable(R.drawable.bg_authlogin))
                .setNavText("")
                .addCustomView(mLinearLayout, false, true, null)
                .addCustomPrivacyAlertView(mRelativeLayoutCentre)
                .setRelativeCustomView(mRelativeLayout, true, 0, 0, 0, 25, customInterface)
                .setNavReturnImgHidden(true)
                .setNumberColor(Color.parseColor("#2A4159"))
                .setNumFieldOffsetY(46)
                .setNumberSize(25)
                .setLogBtnText(loginBtnTitle)
                .setLogBtnTextSize(20)
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.bg_btn_get_gold_bs))
                .setLogBtnOffsetY(102)
                .setLogBtnWidth((int) SysUtils.px2dp(context, width) - 32)
                .setLogBtnHeight(46)
                .setAppPrivacyColor(Color.parseColor("#6A788F"), ContextCompat.getColor(context, R.color.privacy_hyper))
                .setAppPrivacyOne("个人信息保护指引", UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .setAppPrivacyThree("免责声明", UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetBottomY(30)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyText("登录即代表您已阅读并同意", "", "", "", "")
                .setCheckBoxMargin(0, 0, 4, 16)
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_checked))
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_uncheck))
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context, "privacy_login_checked", false))
                .setPrivacyTextSize(12)// 隐私条款大小
                .setOperatorPrivacyAtLast(false)// 隐私条款一运营商隐私在前，协议2，3在后
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .build();
        // 延迟显示隐私提示布局
        mRelativeLayoutCentre.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after posting; until then the hint keeps whatever visibility its
                // inflated layout gives it.
                mRelativeLayoutCentre.setVisibility(View.VISIBLE);
            }
        }, 200);

        // The returned config holds all three custom views; the hint may still be waiting on the
        // posted runnable when the caller receives it.
        return shanYanUIConfig;
    }


    /**
     * 弹窗模式的授权页配置，带自定义头布局和底部其他登录方式布局
     */
    public static ShanYanUIConfig getDialogConfig(Context context, ShanYanCustomInterface customInterface) {
        // Same layout as getDialogConfigLaunchPay except for the fixed button text "本机号码一键登录" and
        // no privacy hint view.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        //自定义头布局
        RelativeLayout mLinearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_authlogin, null);
        //自定义底部跳其他登录方式
        LinearLayout mRelativeLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_authlogin_dialog_jumpother, null);

        RelativeLayout.LayoutParams mLinearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mRelativeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mLinearLayout.setLayoutParams(mLinearLayoutParams);
        mRelativeLayout.setLayoutParams(mRelativeLayoutParams);
        // The icon is looked up in the inflated header, so toolbar_authlogin must contain iv_back
        // or setting the listener below fails.
        ImageView iv_back = mLinearLayout.findViewById(R.id.iv_back);

        // 获取底部导航栏高度
        int navigationBarHeight = DensityUtil.getVirtualBarHeight(context) - SysUtils.getStatusBarHeight(context);

        // As in the other dialog, the back icon only finishes the SDK's authorization activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭闪验SDK授权页面
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });
        //自定义xml作为授权页面dialog模式布局
        ShanYanUIConfig shanYanUIConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, (int) SysUtils.px2dp(context, width), 337 + (int) SysUtils.px2dp(context, navigationBarHeight), 0, 0, true)
                .setAuthBGImgPath(context.getResources().getDrawable(R.drawable.bg_authlogin))
                .setNavText("")
                .addCustomView(mLinearLayout, false, true, null)
                .setRelativeCustomView(mRelativeLayout, true, 0, 0, 0, 25, customInterface)
                .setNavReturnImgHidden(true)
                .setNumberColor(Color.parseColor("#2A4159"))
                .setNumFieldOffsetY(46)
                .setNumberSize(25)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(20)
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.bg_btn_get_gold_bs))
                .setLogBtnOffsetY(102)
                .setLogBtnWidth((int) SysUtils.px2dp(context, width) - 32)
                .setLogBtnHeight(46)
                .setAppPrivacyColor(Color.parseColor("#6A788F"), ContextCompat.getColor(context, R.color.privacy_hyper))
                .setAppPrivacyOne("个人信息保护指引", UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .setAppPrivacyThree("免责声明", UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetBottomY(30)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyText("登录即代表您已阅读并同意", "", "", "", "")
                .setCheckBoxMargin(0, 0, 4, 16)
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_checked))
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_uncheck))
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context, "privacy_login_checked", false))
                .setPrivacyTextSize(12)// 隐私条款大小
                .setOperatorPrivacyAtLast(false)// 隐私条款一运营商隐私在前，协议2，3在后
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .build();
        // The dialog height is again 337 dp plus the navigation bar in dp, and the bottom "other
        // login" view reaches the builder through setRelativeCustomView along with
        // customInterface.
        return shanYanUIConfig;
    }


    /**
     * 全屏模式的授权页配置
     */
    public static ShanYanUIConfig getConfig(Context context, ShanYanCustomInterface customInterface) {
        // Full-screen page with a navigation bar titled "快捷登录", a logo and empty login button
        // text.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // From here width is in dp, as the builder's sizes expect; for example, if px2dp yields
        // 360, logBtnWidth is 328.
        width = (int) SysUtils.px2dp(context, width);
        int logBtnWidth = width - 32;
        // The "other login" text is the only custom view here and is handed to the builder with
        // customInterface.
        View otherLogin = getOtherLoginView(context);
        // Vertical offsets stack the elements: logo at 60, number at 170, slogan at 200, button at
        // 280 and privacy text at 339; the privacy text ends by naming the app from
        // AppUtil.getAppName.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("快捷登录")
                .setNavTextSize(17)
                .setNavTextBold(true)
                .setNavTextColor(Color.parseColor("#2A4159"))
                .setLogoImgPath(ContextCompat.getDrawable(context, R.drawable.onekeylogin_logo))
                .setLogoWidth(85)
                .setLogoHeight(85)
                .setLogoOffsetY(60)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#2A4159"))
                .setNumFieldOffsetY(170)
                .setNumberSize(24)
                .setLogBtnText("")
                .setLogBtnTextSize(18)
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.one_key_login_bg))
                .setLogBtnOffsetY(280)
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(46)
                .setAppPrivacyColor(Color.parseColor("#999999"), ContextCompat.getColor(context, R.color.privacy_hyper))
                .setAppPrivacyOne("个人信息保护指引", UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .setAppPrivacyThree("免责声明", UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetY(339)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyText("我已阅读并同意", "", "", "", "并授权" + AppUtil.getAppName(context) + "获取本机号码")
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_shanyan_checkbox_checked))
                .setCheckBoxMargin(0, 0, 0, 0)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_shanyan_checkbox_unchecked))
                .setCheckBoxWH(20, 37)// 勾选框大小
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context, "privacy_login_checked", false))
                .setPrivacyTextSize(12)// 隐私条款大小
                .setSloganOffsetY(200)
                .setSloganTextSize(13)
                .setSloganTextColor(Color.parseColor("#A4B1C7"))
                .addCustomView(otherLogin, true, false, customInterface)
                .build();
        // The privacy checkbox here is sized 20 by 37 with zero margins, unlike the dialogs'
        // margins of 0, 0, 4, 16.
        return uiConfig;
    }


    /**
     * A fixed 290 by 253 dialog that ignores screen width. It has a constraint-layout header whose
     * title can be replaced through preferences and a smaller 242 by 34 login button, and it calls
     * setBackPressedAvailable(false).
     */
    public static ShanYanUIConfig getDialogConfigCenter(Context context, ShanYanCustomInterface customInterface) {

        //自定义底部跳其他登录方式
        LinearLayout mRelativeLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_authlogin_dialog_jumpother_t1, null);
        // This bottom layout is the _t1 file, not the one the other dialogs use, and is placed
        // with an offset of 12 through setRelativeCustomView.
        LinearLayout.LayoutParams mRelativeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeLayout.setLayoutParams(mRelativeLayoutParams);

        // 头布局
        ConstraintLayout.LayoutParams mTitleLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ConstraintLayout mTitleLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_authlogin_center, null);
        mTitleLayout.setLayoutParams(mTitleLayoutParams);
        TextView tv_title = mTitleLayout.findViewById(R.id.tv_title);
        // Title text comes from the "launchAdLoginTitle" preference, falling back to "登录，开启你的财富之旅"
        // when none is stored.
        tv_title.setText(SharedPreferenceUtil.getString(context, "launchAdLoginTitle", "登录，开启你的财富之旅"));
        ImageView iv_back = mTitleLayout.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭闪验SDK授权页面
                SensorsAnalyticsData.sensorsCommonClick(context, "sy_close");
                OneKeyLoginManager.getInstance().finishAuthActivity();

            }
        });
        //自定义xml作为授权页面dialog模式布局
        ShanYanUIConfig shanYanUIConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, 290, 253, 0, 0, false)
                .setAuthBGImgPath(context.getResources().getDrawable(R.drawable.bg_authlogin_t1))
                .addCustomView(mTitleLayout, false, true, null)
                .setNavText("")
                .setNavReturnImgHidden(true)
                .setNumberColor(Color.parseColor("#2A4159"))
                .setNumFieldOffsetY(0)
                .setNumberSize(18)
                .setLogBtnText("立即登录")
                .setLogBtnTextSize(14)
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.bg_btn_get_gold_bs_t1))
                .setLogBtnOffsetY(60)
                .setLogBtnWidth(242)
                .setLogBtnHeight(34)
                .setAppPrivacyColor(Color.parseColor("#6A788F"), Color.parseColor("#2184ff"))
                .setAppPrivacyOne("个人信息保护指引", UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .setAppPrivacyThree("免责声明", UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .setPrivacyOffsetX(24)
                .setPrivacyOffsetBottomY(20)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyText("我已阅读并同意", "", "", "", "")
                .setCheckBoxMargin(0, 0, 4, 16)
                .setCheckedImgPath(context.getDrawable(R.drawable.ic_privacy_checked_dialog))
                .setUncheckedImgPath(context.getDrawable(R.drawable.ic_privacy_uncheck_dialog))
                .setPrivacyTextSize(10)// 隐私条款大小
                .setOperatorPrivacyAtLast(false)// 隐私条款一运营商隐私在前，协议2，3在后
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context, "privacy_login_checked", false))
                .setSloganHidden(false)
                .setLogoHidden(true)
                .setSloganOffsetY(24)
                .setShanYanSloganHidden(true)
                .setRelativeCustomView(mRelativeLayout, true, 0, 12, 0, 0, customInterface)
                .setBackPressedAvailable(false)
                .build();
        // Privacy links here use a fixed blue instead of the privacy_hyper colour resource the
        // other variants read.
        return shanYanUIConfig;
    }

}
