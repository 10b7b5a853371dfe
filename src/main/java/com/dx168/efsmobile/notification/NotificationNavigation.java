/*
 * Turns a tapped push notification into the Intents that open its destination. The public
 * buildIntents reads the NotificationMessage from the source Intent, marks it read, and switches
 * on its type to pick a navigation Bundle. That Bundle names a target class under launch_activity
 * and files that target's extras under the class name plus _data. The private buildIntents then
 * expands it into an Intent array, with MainActivity optionally placed first as the stack root. A
 * few types build their Intent directly and skip that step, and some start a mini program as a
 * side effect.
 */
package com.dx168.efsmobile.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.notification.NotificationMessage;
import com.dx168.efsmobile.application.DxService;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.SecretResponseActivity;
import com.dx168.efsmobile.quote.activity.TopicPkActivity;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.web_live.HomeTabIndex;
import com.dx168.efsmobile.web_live.LiveWebViewActivity;
import com.dx168.efsmobile.web_live.TeacherTabIndex;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.obnoria.signin.SignInActivity;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Kept as one lazily created instance with no other state, so each call works only from its
 * arguments.
 */
public class NotificationNavigation {
    public static final String TAG_MSG = "pushMsg";
    /**
     * Extra key marking an Intent as a service start: NotificationUtil sends Intents carrying it
     * as true to startService and all others to startActivities.
     */
    public static final String INTENT_IS_SERVICE = "is_service";
    /**
     * Key under which a navigation Bundle names its single target class; the private buildIntents
     * checks it before the list key.
     */
    public static final String INTENT_LAUNCH_ACTIVITY = "launch_activity";
    /**
     * Key for a list of target class names, read only when launch_activity is empty; each name
     * becomes one Intent, in list order.
     */
    public static final String INTENT_LAUNCH_ACTIVITIES = "launch_activities";
    /**
     * Appended to a target class name to form the key of that target's extras, e.g.
     * WebViewActivity's extras sit under its full class name followed by _data.
     */
    public static final String SUFFIX_DATA = "_data";

    private static NotificationNavigation notificationNavigation;

    /**
     * The outer null test skips locking once the instance exists; the inner test under the class
     * lock stops two threads that both saw null from each creating one.
     */
    public static NotificationNavigation getInstance() {
        if (notificationNavigation == null) {
            synchronized (NotificationNavigation.class) {
                if (notificationNavigation == null) {
                    notificationNavigation = new NotificationNavigation();
                }
            }
        }
        return notificationNavigation;
    }

    /**
     * Builds without putting MainActivity first; NotificationReceiver uses this form when the app
     * is in the foreground.
     */
    public Intent[] buildIntents(Context context, Intent srcIntent) {
        return buildIntents(context, srcIntent, false);
    }

    /**
     * Returns an empty array when a type has nothing to show, such as CUSTOM_ABNORMAL or TOPIC_PK
     * without json, and null only if the chosen Bundle names no target, so callers must handle
     * both.
     */
    public Intent[] buildIntents(Context context,  Intent srcIntent, boolean insertMainActivity) {
        NotificationMessage notificationMessage = srcIntent.getParcelableExtra(NotificationMessage.class.getSimpleName());
        if (notificationMessage != null) {
            // Marks the message read by type and creation time before any branching, so this
            // happens even when the type later yields no Intent.
            RedDotHelper.getInstance().messageRead(notificationMessage.type, notificationMessage.createTime);
        }
        Bundle navData;
        // A missing message or type falls back to MainActivity, carrying the possibly null message
        // as an extra.
        if (notificationMessage == null || notificationMessage.type == null) {
            navData = initDefaultNavData(notificationMessage);
        } else {
            switch (notificationMessage.type) {
                // These three types are handed to DxService as a service start rather than an
                // activity.
                case NEWS_MOVE:
                case ACTIVITY_INFORMATION:
                case STOCK_EMERGENCY:
                    navData = initImportMessageNavData(notificationMessage);
                    break;
                // Markets fu and gl open MainActivity instead; every other market opens
                // QuoteDetailFrag hosted in AtyEmpty.
                case QUOTEWARNING: {
                    if ("fu".equals(notificationMessage.json.getMarket()) || "gl".equals(notificationMessage.json.getMarket())) {
                        navData = initDefaultNavData(notificationMessage);
                    } else {
                        navData = initNewWarningRemindNavData(notificationMessage, false);
                    }
                    break;
                }
                // Same market split as QUOTEWARNING, but isNotice true also sets STOCK_PAGE in the
                // quote detail arguments.
                case NOTICEWARNING: {
                    if ("fu".equals(notificationMessage.json.getMarket()) || "gl".equals(notificationMessage.json.getMarket())) {
                        navData = initDefaultNavData(notificationMessage);
                    } else {
                        navData = initNewWarningRemindNavData(notificationMessage, true);
                    }
                    break;
                }
                case COURSE_UPDATE:
                    navData = initCourseUpdateNavData(notificationMessage, context);
                    break;
                case DO_HOMEWORK:
                    navData = initMyWorkNavData(notificationMessage, context);
                    break;
                case QUESTION_ANSWERED:
                    navData = initQuestionNavData(notificationMessage, context);
                    break;
                case LIVE_START:
                    navData = initLiveStartNavData(context, notificationMessage, HomeTabIndex.LIVE);
                    break;
                case SING_IN:
                    navData = initSignInNavData(notificationMessage, context);
                    break;
                case INTERACT_MESSAGE:
                    navData = initLiveStartNavData(context, notificationMessage, HomeTabIndex.LIVE);
                    break;
                case STOCK_POOL:
                    // messageType 0 opens the live room on its stock pool tab; any other value
                    // opens the stock pool history page.
                    if (notificationMessage.messageType == 0) {
                        navData = initLiveStartNavData(context, notificationMessage, HomeTabIndex.STOCK_POOL);
                    } else {
                        navData = initStockPoolHistoryNavData(context, notificationMessage);
                    }
                    break;
                case STRATEGY_COMMENT:
                    navData = initLiveStartNavData(context, notificationMessage, HomeTabIndex.STOCK_POOL);
                    break;
                case SYSTEM_NOTIFY:
                    navData = initSystemNotify(context, notificationMessage);
                    break;
                case SECRETARY_RESPONSE:
                    // The target is named directly with no _data Bundle, so buildIntent finds no
                    // extras and starts it bare.
                    navData = new Bundle();
                    navData.putString(INTENT_LAUNCH_ACTIVITY, SecretResponseActivity.class.getName());
                    break;
                case INTERACT_REMINDER:
                    navData = initAdkDetailNavData(context, notificationMessage);
                    break;
                // Builds the quote detail Intent here and returns it at once, so
                // insertMainActivity is ignored and FLAG_ACTIVITY_NEW_TASK is set on this single
                // Intent explicitly.
                case CUSTOM_ABNORMAL:
                    if (notificationMessage.json != null) {
                        Bundle navArg = NavHelper.obtainArg(
                                "详情",
                                "CONTRACT_MARKET", notificationMessage.json.getMarket(),
                                "CONTRACT_CODE", notificationMessage.json.getInst(),
                                "CONTRACT_NAME", ""
                        );
                        Intent atyEmptyIntent = new Intent(context, AtyEmpty.class);
                        atyEmptyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        atyEmptyIntent.putExtra("KEY_FRAG_ARG", navArg);
                        atyEmptyIntent.putExtra("KEY_FRAG_NAME", QuoteDetailFrag.class.getName());
                        atyEmptyIntent.putExtra("KEY_FRAG_SCREEN_ORIENTATION", 1);
                        return new Intent[]{atyEmptyIntent};
                    } else {
                        return new Intent[0];
                    }
                case MAGIC_SIGNAL:
                    if (notificationMessage.json != null) {
                        // Without this permission no page opens: NavigateUtil starts a mini
                        // program jump and an empty array comes back. With it, the Intent matches
                        // CUSTOM_ABNORMAL plus the avg line type.
                        if (UserPermissionHelper.hasPermission(context, "HZFW.sqjz")) {
                            Bundle navArg = NavHelper.obtainArg(
                                    "详情",
                                    "CONTRACT_MARKET", notificationMessage.json.getMarket(),
                                    "CONTRACT_LINE_TYPE", LineType.avg.value,
                                    "CONTRACT_CODE", notificationMessage.json.getInst(),
                                    "CONTRACT_NAME", ""
                            );
                            Intent atyEmptyIntent = new Intent(context, AtyEmpty.class);
                            atyEmptyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            atyEmptyIntent.putExtra("KEY_FRAG_ARG", navArg);
                            atyEmptyIntent.putExtra("KEY_FRAG_NAME", QuoteDetailFrag.class.getName());
                            atyEmptyIntent.putExtra("KEY_FRAG_SCREEN_ORIENTATION", 1);
                            return new Intent[]{atyEmptyIntent};
                        } else {
                            NavigateUtil.handleMiniProgramJump(context, BannerType.VIP_SQJZ);
                            return new Intent[0];
                        }
                    } else {
                        return new Intent[0];
                    }
                // A null json returns an empty array; otherwise the topic id goes through the
                // normal Bundle path.
                case TOPIC_PK:
                    if (notificationMessage.json != null) {
                        navData = createTopicPkNaviBundle(notificationMessage);
                    } else {
                        return new Intent[0];
                    }
                    break;
                case USER_PERMISSION:
                    navData = initTransparentBarWebView(notificationMessage, context);
                    break;
                default: {
                    navData = initDefaultNavData(notificationMessage);
                    break;
                }
            }
        }
        // Only branches that chose a Bundle reach this call, so only they honor
        // insertMainActivity.
        return buildIntents(context, navData, insertMainActivity);
    }

    /**
     * Reads json's topic id, so json must already be checked for null, as the TOPIC_PK branch
     * does.
     */
    private Bundle createTopicPkNaviBundle(NotificationMessage notificationMessage) {
        Bundle naviData = new Bundle();
        naviData.putLong("key_topic_id", notificationMessage.json.getTopicPkId());
        return createBundle(TopicPkActivity.class.getName(), naviData);
    }

    /**
     * Three outcomes by precedence: a non-empty smallRoutineId launches the mini program right
     * away, while Intents are still being built, and names WechatHelper as the target; otherwise
     * an empty url opens MainActivity; otherwise the url opens in WebViewActivity.
     */
    private Bundle initSystemNotify(Context context, NotificationMessage notificationMessage) {
        Bundle defaultNavData = new Bundle();
        Class clazz;
        if (!TextUtils.isEmpty(notificationMessage.smallRoutineId)) {
            WechatHelper.getInstance().launchMiniProgram(context, notificationMessage.smallRoutineId, notificationMessage.smallRoutineUrl, notificationMessage.pushId,"");
            clazz = WechatHelper.class;
        } else if (TextUtils.isEmpty(notificationMessage.url)) {
            clazz = MainActivity.class;
        } else {
            defaultNavData.putString("url", notificationMessage.url);
            clazz = WebViewActivity.class;
        }

        return createBundle(clazz.getName(), defaultNavData);
    }

    /**
     * Passes the message url through unchanged, even when it is empty or null.
     */
    private Bundle initSignInNavData(NotificationMessage notificationMessage, Context context) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putString("url", notificationMessage.url);
        return createBundle(SignInActivity.class.getName(), defaultNavData);
    }

    /**
     * Builds the NEW_LIVE_PAGE url with roomNo and the given tab, e.g. LIVE or STOCK_POOL, as
     * query parameters; the double-brace HashMap reads the final parameters from inside its
     * initializer.
     */
    private Bundle initLiveStartNavData(Context context, final NotificationMessage notificationMessage, final HomeTabIndex homeTabIndex) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putString("url",
                UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), new HashMap<String, String>(){{
                    put("roomNo", notificationMessage.roomNo);
                    put("homeTabIndex", homeTabIndex.value);
                }}));
        return createBundle(LiveWebViewActivity.class.getName(), defaultNavData);
    }

    /**
     * Uses buildCTXSLiveUrl with the historyAchievements path instead of NEW_LIVE_PAGE, with the
     * tab fixed to STOCK_POOL.
     */
    private Bundle initStockPoolHistoryNavData(Context context, final NotificationMessage notificationMessage) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putString("url",
                UrlUtil.buildCTXSLiveUrl(new HashMap<String, String>(){{
                    put("roomNo", notificationMessage.roomNo);
                    put("homeTabIndex", HomeTabIndex.STOCK_POOL.value);
                }}, "historyAchievements"));
        return createBundle(LiveWebViewActivity.class.getName(), defaultNavData);
    }

    /**
     * Opens the live page on the famous teacher tab and its question sub-tab for the room in the
     * message.
     */
    private Bundle initQuestionNavData(final NotificationMessage notificationMessage, Context context) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putString("url",
                UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), new HashMap<String, String>(){{
                    put("roomNo", notificationMessage.roomNo);
                    put("homeTabIndex", HomeTabIndex.FAMOUS_TEACHER.value);
                    put("teacherTabIndex", TeacherTabIndex.QUESTION.value);
                }}));
        return createBundle(LiveWebViewActivity.class.getName(), defaultNavData);
    }

    /**
     * Opens ADK_DETAIL with no title bar, no back button and a transparent status bar, passing the
     * post id, item type and status bar height in dp as query parameters.
     */
    private Bundle initAdkDetailNavData(final Context context, final NotificationMessage notificationMessage) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putBoolean("show_title_bar", false);
        defaultNavData.putBoolean("force_hidden_back", true);
        defaultNavData.putBoolean("set_transparent_bar", true);
        defaultNavData.putString("url",
                UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.ADK_DETAIL),
                        new HashMap<String, String>(){{
                            put("id", notificationMessage.postContentId);
                            put("type", notificationMessage.item);
                            put("barHeight", String.valueOf(SysUtils.getStatusBarDpHeight(context)));
        }}));
        return createBundle(WebViewActivity.class.getName(), defaultNavData);
    }

    private Bundle initCourseUpdateNavData(final NotificationMessage notificationMessage, Context context) {
        Bundle defaultNavData = new Bundle();
        // suit and tryRead are added only when non-negative; e.g. suit 0 and tryRead -1 give
        // suit=0 and no tryRead parameter at all.
        defaultNavData.putString("url", UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{
            put("campId", "" + notificationMessage.contentId);
            put("courseId", "" + notificationMessage.detailId);
            if (notificationMessage.suit >= 0) {
                put("suit", "" + notificationMessage.suit);
            }
            if (notificationMessage.tryRead >= 0) {
                put("tryRead", "" + notificationMessage.tryRead);
            }
        }}, "course"));
        return createBundle(WebViewActivity.class.getName(), defaultNavData);
    }

    private Bundle initMyWorkNavData(final NotificationMessage notificationMessage, Context context) {
        Bundle defaultNavData = new Bundle();
        // No query parameters are added; only the myTask path is built.
        defaultNavData.putString("url", UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{

        }}, "myTask"));
        return createBundle(WebViewActivity.class.getName(), defaultNavData);
    }

    /**
     * Puts the message back into the extras and sets is_service, so the resulting Intent goes to
     * startService, not startActivities.
     */
    private Bundle initImportMessageNavData(NotificationMessage notificationMessage) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putParcelable(NotificationMessage.class.getSimpleName(), notificationMessage);
        defaultNavData.putBoolean(INTENT_IS_SERVICE, true);
        return createBundle(DxService.class.getName(), defaultNavData);
    }

    /**
     * QuoteDetailFrag is hosted in AtyEmpty, its name and argument Bundle travelling as
     * KEY_FRAG_NAME and KEY_FRAG_ARG. isNotice adds STOCK_PAGE 2; without it the key is absent.
     */
    private Bundle initNewWarningRemindNavData(NotificationMessage notificationMessage, boolean isNotice) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putString("KEY_FRAG_NAME", QuoteDetailFrag.class.getName());
        Bundle quoteDetailArg = new Bundle();
        quoteDetailArg.putString("VC_NAME", "详情");
        quoteDetailArg.putString("CONTRACT_MARKET", notificationMessage.json.getMarket());
        quoteDetailArg.putString("CONTRACT_CODE", notificationMessage.json.getInstCode());
        quoteDetailArg.putString("CONTRACT_NAME", notificationMessage.json.getInstName());
        if (isNotice) {
            quoteDetailArg.putInt("STOCK_PAGE", 2);
        }
        defaultNavData.putBundle("KEY_FRAG_ARG", quoteDetailArg);
        return createBundle(AtyEmpty.class.getName(), defaultNavData);
    }

    /**
     * Accepts a null message, in which case the extra is stored as null.
     */
    private Bundle initDefaultNavData(NotificationMessage notificationMessage) {
        Bundle defaultNavData = new Bundle();
        defaultNavData.putParcelable(NotificationMessage.class.getSimpleName(), notificationMessage);
        return createBundle(MainActivity.class.getName(), defaultNavData);
    }

    /**
     * Single-target form: target X with data D yields launch_activity X plus D under X_data, the
     * layout buildIntent reads back.
     */
    private Bundle createBundle(String targetClassName, Bundle targetData) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_LAUNCH_ACTIVITY, targetClassName);
        bundle.putBundle(targetClassName + SUFFIX_DATA, targetData);
        return bundle;
    }

    /**
     * The data Bundle at index i is filed under the class name at index i, so targetClassNames
     * needs at least as many entries as targetDatas; surplus names get no extras.
     */
    private Bundle createBundle(ArrayList<String> targetClassNames, List<Bundle> targetDatas) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(INTENT_LAUNCH_ACTIVITIES, targetClassNames);
        for (int i = 0; i < targetDatas.size(); i++) {
            bundle.putBundle(targetClassNames.get(i) + SUFFIX_DATA, targetDatas.get(i));
        }
        return bundle;
    }

    private Intent[] buildIntents(Context context, Bundle srcData, boolean insertMainActivity) {
        ArrayList<String> targetNavs = new ArrayList<>();
        // A single target wins; the list is read only when launch_activity is missing or empty.
        String target = srcData.getString(INTENT_LAUNCH_ACTIVITY);
        if (!TextUtils.isEmpty(target)) {
            targetNavs.add(target);
        } else {
            List<String> targets = srcData.getStringArrayList(INTENT_LAUNCH_ACTIVITIES);
            if (targets != null && !targets.isEmpty()) {
                targetNavs.addAll(targets);
            }
        }
        if (targetNavs.size() == 0) {
            return null;
        }
        //如果第一个不是首页，则在前面添加一个首页，保证首页在栈底
        if (insertMainActivity && !targetNavs.get(0).equals(MainActivity.class.getName())) {
            // Example: [WebViewActivity] with insertMainActivity true becomes [MainActivity,
            // WebViewActivity]; srcData holds no MainActivity_data key then, so MainActivity
            // starts without extras.
            targetNavs.add(0, MainActivity.class.getName());
        }
        Intent[] intents = new Intent[targetNavs.size()];
        for (int i = 0; i < targetNavs.size(); i++) {
            String targetClassName = targetNavs.get(i);
            Intent intent = buildIntent(context, targetClassName, srcData);
            if (i == 0) {//栈底的依赖activity
                // Only the first Intent gets NEW_TASK, since startActivities from a non-activity
                // context such as the receiver needs it on the root; the later Intents stack above
                // it in order.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intents[i] = intent;
        }
        return intents;
    }

    /**
     * A target without a matching _data key, such as an inserted MainActivity, gets an Intent with
     * only its component set; setClassName uses the context's package.
     */
    private Intent buildIntent(Context context, String targetClassName, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, targetClassName);
        Bundle targetBundle = bundle.getBundle(targetClassName + SUFFIX_DATA);
        if (targetBundle != null) {
            intent.putExtras(targetBundle);
        }
        return intent;
    }

    /**
     * Same chromeless WebViewActivity setup as the ADK detail page, but for FINANCE_MARKET, with
     * barHeight as the only query parameter.
     */
    private Bundle initTransparentBarWebView(NotificationMessage notificationMessage, Context context) {
        final Bundle defaultNavData = new Bundle();
        defaultNavData.putString("url", UrlUtil.appendQueryParameter(
                PageDomain.get(PageDomainType.FINANCE_MARKET), "barHeight",
                "" + SysUtils.getStatusBarDpHeight(context)));
        defaultNavData.putBoolean("show_title_bar", false);
        defaultNavData.putBoolean("force_hidden_back", true);
        defaultNavData.putBoolean("set_transparent_bar", true);
        return createBundle(WebViewActivity.class.getName(), defaultNavData);

    }
}
