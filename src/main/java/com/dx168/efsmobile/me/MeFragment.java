/*
 * Shows the user's profile page: a header with the avatar, nickname, student number, sign-in
 * state, homework and coin counts, plus an ad banner and a menu list. onCreateView binds the
 * views, registers on the event bus, fills the header from UserHelper, starts the school list
 * request and registers a banner callback. onDestroyView undoes each of these steps. Bus events
 * re-render parts of the header after login, sign-in, homework or profile changes. Taps on the
 * header and the menu rows pass through VerifyInterceptor validators before opening another
 * screen.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.CTXSUserInfo;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.quote.activity.CustomAndQuoteActivity;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.utils.validator.WxLoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.signin.SignInActivity;
import com.belromex.library.provider.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Map keys shared by buildMenuItems and the SimpleAdapter from-array; both sides must use the
     * same constants or rows render empty.
     */
    public static final String KEY_ICON = "key_icon";
    public static final String KEY_NAME = "key_name";

    @BindView(R.id.iv_avatar)
    CircleImageView avatar;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    /**
     * These Nullable bindings may be absent from the inflated layout and are then left null, which
     * is why every use below checks them first.
     */
    @Nullable
    @BindView(R.id.tv_student_number)
    TextView tvStudentNumber;

    @Nullable
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.iv_items)
    ListView lvItems;

    @Nullable
    @BindView(R.id.tv_home_work)
    TextView tvHomeWork;

    @Nullable
    @BindView(R.id.tv_coins)
    TextView tvCoins;

    @BindView(R.id.ad_banner)
    AdBannerView adBanner;

    /**
     * Kept so onDestroyView can remove it from DataCenter; otherwise DataCenter would keep calling
     * into this fragment's unbound views.
     */
    private DataCenter.BannerCallBack bannerCallback;

    private Unbinder unbinder;

    private Subscription schoolSub;

    /**
     * Holds the last successful school list result. It is null until the request returns code 1
     * with data, and jumpToMarketPage reads it.
     */
    private StockSchoolBean.StockSchoolItem schoolInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.me.MeFragment", container);
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView and refreshOnLoginChanged, because both touch the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; the @Subscribe handlers
        // below receive events only between these two calls.
        BusProvider.getInstance().register(this);
        initView();

        refreshOnLoginChanged();
        querySchoolList();
        queryBanner();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
        return view;
    }

    private void initView() {
        // For each row map, SimpleAdapter puts the Integer under KEY_ICON into iv_me_menu as an
        // image resource and the String under KEY_NAME into tv_me_menu.
        SimpleAdapter meListAdapter = new SimpleAdapter(activity, buildMenuItems(),
                R.layout.item_me_menu,
                new String[]{KEY_ICON, KEY_NAME},
                new int[]{R.id.iv_me_menu, R.id.tv_me_menu}
        );

        lvItems.setDivider(new ColorDrawable(Color.parseColor("#e1e7f1")));
        lvItems.setDividerHeight(1);
        lvItems.setAdapter(meListAdapter);
        lvItems.setOnItemClickListener(this);

        adBanner.setRatio(0.25506073F);
        adBanner.setFromTag("mypage_bannerdj");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
        super.onResume();
        // Starts the banner only while the fragment is attached and shown, so a hidden fragment
        // does not run it.
        if (isAdded() && !isHidden()) {
            if (adBanner != null) {
                adBanner.start();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.me.MeFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (adBanner != null) {
            adBanner.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // The subscription and the banner callback both touch bound views, so they are released
        // before unbind nulls those views.
        if (schoolSub != null) {
            schoolSub.unsubscribe();
        }

        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Renders the header for the current login state. Logged in: avatar from URL or the default,
     * nickname, sign-in icon, homework count, then student number and coins through
     * feedCTXSUserInfo. Logged out: every value is reset to its default or placeholder, and the
     * login prompt is shown in place of the nickname.
     */
    private void refreshOnLoginChanged() {
        boolean isLogin = UserHelper.getInstance(activity).isLogin();
        if (isLogin) {
            String url = UserHelper.getInstance().getHeadImgUrl();
            if (!TextUtils.isEmpty(url)) {
                // If the image fails to load, it falls back to the same default avatar used when
                // the URL is empty.
                GlideApp.with(activity).load(url)
                        .error(R.drawable.ic_me_default_avatar)
                        .into(avatar);
            } else {
                avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
            }
            tvNickName.setText(UserHelper.getInstance().getNickName());
            if (tvStudentNumber != null) tvStudentNumber.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);

            if (ivSignIn != null)
                ivSignIn.setImageResource(UserHelper.getInstance(activity).hasSignIn() ? R.drawable.ic_me_signed : R.drawable.ic_me_sign_in);
            if (tvHomeWork != null)
                tvHomeWork.setText("" + UserHelper.getInstance(activity).getLackHomework());

            feedCTXSUserInfo();
        } else {
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
            tvNickName.setText("");
            tvNickName.setVisibility(View.GONE);
            if (tvStudentNumber != null) tvStudentNumber.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            if (ivSignIn != null) ivSignIn.setImageResource(R.drawable.ic_me_sign_in);
            if (tvHomeWork != null) tvHomeWork.setText(R.string.me_count_default);
            if (tvCoins != null) tvCoins.setText(R.string.me_count_default);
        }
    }

    private void queryBanner() {
        // DataCenter delivers banners of type Me here. An empty or null list hides the banner
        // view, and anything else shows it and replaces its data.
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Me;
            }

            @Override
            public void call(List<AdBanner> banners) {
                if (banners == null || banners.size() == 0) {
                    adBanner.setVisibility(View.GONE);
                } else {
                    adBanner.setVisibility(View.VISIBLE);
                    adBanner.setData(banners);
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }


    private void querySchoolList() {
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where schoolInfo is read.
        schoolSub = ApiFactory.getAnswerApi()
                .getStockSchoolList(UserHelper.getInstance(activity).getUserInfo().getCtxsUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only code 1 with non-null data updates schoolInfo. Other responses and
                    // errors leave the previous value, often still null, in place.
                    if (bean == null || bean.code != 1 || bean.data == null) {
                        return;
                    }
                    schoolInfo = bean.data;
                }, throwable -> {
                });
    }


    @Subscribe
    public void onSignStatusEvent(MeEvent.SignStatusUpdateEvent e) {
        if (ivSignIn != null)
            ivSignIn.setImageResource(UserHelper.getInstance(activity).hasSignIn() ? R.drawable.ic_me_signed : R.drawable.ic_me_sign_in);
    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent e) {
        refreshOnLoginChanged();
    }

    @Subscribe
    public void onLackHomeworkEvent(MeEvent.LackHomeworkEvent e) {
        // Reads the count from UserHelper, not from the event's own field. Nothing changes while
        // logged out, so the placeholder stays.
        if (UserHelper.getInstance(activity).isLogin() && tvHomeWork != null)
            tvHomeWork.setText("" + UserHelper.getInstance(activity).getLackHomework());
    }

    @Subscribe
    public void onCTXSUserUpdatekEvent(MeEvent.CTXSUserUpdateEvent e) {
        feedCTXSUserInfo();
    }

    /**
     * With no CTXS user info, the student number shows the placeholder string and coins show "0";
     * otherwise the student number is shown after a label, and the coin count is shown as text.
     */
    protected void feedCTXSUserInfo() {
        CTXSUserInfo mUserInfo = UserHelper.getInstance(activity).getCTXSUserInfo();
        if (tvStudentNumber != null)
            tvStudentNumber.setText(mUserInfo == null ? getString(R.string.me_count_default) : "学号：" + mUserInfo.studentNo);
        if (tvCoins != null) tvCoins.setText(mUserInfo == null ? "0" : "" + mUserInfo.integrnl);
    }

    /**
     * Optional lets the binding skip any of these ids that the layout does not contain, instead of
     * failing.
     */
    @Optional
    @OnClick({R.id.iv_sign_in, R.id.ll_coins, R.id.ll_home_work, R.id.tv_login, R.id.ll_edit_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_in: {
                //签到
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_punch");

                // Each gated action is the lambda passed to start, behind the bind-phone and login
                // validators added before it.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, SignInActivity.class)));
                break;
            }
            case R.id.ll_coins: {
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_coin");
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(WebViewActivity.buildIntent(activity, UrlUtil.buildCTXSUrl(new HashMap<String, String>() {}, "rankList"))));
                break;
            }
            case R.id.ll_home_work: {

                SensorsAnalyticsData.sensorsCommonClick(activity, "my_undoh");
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> {
                            // Users who have bought a course go to the homework function. Others
                            // go to the stock-school market page, as in the COURSE menu item.
                            if (UserHelper.getInstance(activity).hasBoughtCourse()) {
                                SensorsAnalyticsData.sensorsCommonClick(activity, "home_my_task");
                                NavigateUtil.jumpToFunction(activity, "CTXS_WORK", "我的_我的作业");

                            } else {
                                jumpToMarketPage();
                            }
                        });

                break;
            }
            case R.id.tv_login:
            {
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_name");
                VerifyAndJumpEditActivity();
                break;
            }
            case R.id.ll_edit_profile: {
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_edit");
                VerifyAndJumpEditActivity();
                break;
            }
        }
    }

    /**
     * Editing the profile is gated only by the WeChat-login validator, not by the bind-phone and
     * login pair used elsewhere.
     */
    private void VerifyAndJumpEditActivity() {
        VerifyInterceptor.create()
                .addValidator(WxLoginValidator.create(activity))
                .start(() -> startActivity(new Intent(activity, EditActivity.class)));
    }

    /**
     * If the school list has not arrived yet, this re-issues the request and does nothing else for
     * this tap; the user must tap again once schoolInfo is filled.
     */
    private void jumpToMarketPage() {
        if (schoolInfo != null) {
            NavigateUtil.jumpToStockSchool(activity, schoolInfo);
        } else {
            querySchoolList();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Intent intent;
        // The position indexes a fresh getValues() list, which matches the adapter's rows only
        // while Variant.needHideBottomTab() returns the same result as when buildMenuItems ran.
        MenuItem menuItem = MenuItem.getValues().get(position);
        // Each item that either getValues list can return has a case here.
        switch (menuItem) {
            case SETTING: {
                SensorsAnalyticsData.track(activity,"my_set");
                intent = new Intent(activity, ConfigActivity.class);
                startActivity(intent);
                break;
            }
            case CUSTOM: {
                intent = new Intent(getActivity(), CustomAndQuoteActivity.class);
                startActivity(intent);
                break;
            }
            case COURSE: {
                SensorsAnalyticsData.sensorsCommonClick(activity, "my_course");
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> {
                            if (UserHelper.getInstance(activity).hasBoughtCourse()) {
                                NavigateUtil.jumpToFunction(activity, "CTXS_COURSE", "我的_我的课程");
                            } else {
                                jumpToMarketPage();
                            }
                        });
                break;
            }
            case WARNING: {
                SensorsAnalyticsData.track(activity,"my_warning");
                SensorsAnalyticsData.sensorsCommonClick(activity, "home_my_warning");
                DxApplication.sensorsPutData(activity, "Register", "from", "我的_我的预警");
                //我的预警
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, WarningSettingActivity.class) {{
                            // The instance-initializer subclass sets key_index to 1 on the intent
                            // before it is started.
                            putExtra("key_index", 1);
                        }}));
                break;
            }
            case MESSAGE: {
                SensorsAnalyticsData.track(activity,"my_notice");
                //我的消息
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, MessageActivity.class)));
                break;
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Builds one map per menu item, in getValues() order, so that row positions line up with
     * onItemClick's lookup.
     */
    private List<Map<String, Object>> buildMenuItems() {
        return new ArrayList<Map<String, Object>>() {{
            for (final MenuItem item : MenuItem.getValues()) {
                add(new HashMap<String, Object>() {{
                    put(KEY_ICON, item.iconRes);
                    put(KEY_NAME, item.name);
                }});

            }
        }};
    }


    /**
     * Each constant pairs a display name with an icon resource. Only the constants placed in the
     * lists from getValues appear in the menu.
     */
    enum MenuItem {
        WARNING("我的预警", R.drawable.ic_menu_warning),
        COURSE("我的课程", R.drawable.ic_menu_course),
        SETTING("设置", R.drawable.ic_menu_setting),
        QUESTIONS("我的提问", R.drawable.ic_menu_questions),
        CHAT("联系助教", R.drawable.ic_menu_chat),
        CUSTOM("我的自选", R.drawable.ic_menu_custom),
        MESSAGE("我的消息", R.drawable.ic_menu_message);

        MenuItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public String name;
        public int iconRes;

        public static List<MenuItem> getValues() {
            // Builds a new list on each call: four items in one order when the bottom tab is
            // hidden, and a different four otherwise. Reordering either list changes which row
            // opens which screen.
            if (Variant.needHideBottomTab()) {
                return new ArrayList<MenuItem>() {{
                    add(WARNING);
                    add(CUSTOM);
                    add(MESSAGE);
                    add(SETTING);
                }};
            }
            return new ArrayList<MenuItem>() {{
                add(MESSAGE);
                add(WARNING);
                add(COURSE);
                add(SETTING);
            }};
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // These lifecycle overrides only wrap the superclass call with tracing start and end hooks
        // for the fragment.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.me.MeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.me.MeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
