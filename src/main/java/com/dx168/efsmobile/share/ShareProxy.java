/*
 * Builds and runs share flows of two kinds: link shares handed to OnekeyShare for one platform,
 * and image cards drawn on screen and captured as bitmaps. Each card flow takes the top activity
 * from LifecycleCallBacks, inflates a card layout, fills it, scales it and adds it over
 * android.R.id.content, then shows a ShareDialog. When an option is picked, the card is captured
 * with getBitmapFromView and sent to a platform or saved. Dismissing the dialog removes the
 * overlay. The static shareCardInfo feeds several cards, links get extra query parameters, and
 * analytics events are sent through SensorsAnalyticsData.
 */
package com.dx168.efsmobile.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.ShareCardInfo;
import com.nortevio.data.quote.TopicHeaderBean;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.FlashNewsCard;
import com.dx168.efsmobile.information.view.TopicPkProgressView;
import com.dx168.efsmobile.utils.QRCodeUtil;
import com.dx168.efsmobile.utils.TgQrHelper;
import com.dx168.efsmobile.utils.TopicPkUtil;
import com.dx168.efsmobile.utils.VipHelper;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.obnoria.jsbridge.BridgeEventBusHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 分享助手类 处理分享的一些事物
 */
@NBSInstrumented
public class ShareProxy {
    /**
     * Shared by all card flows: showNewsCardNew, shareTopicPkLayout and shareSplashCard read it,
     * and this class only reads it. When null, showNewsCardNew fills in built-in defaults,
     * shareSplashCard keeps whatever its layout holds and shareTopicPkLayout keeps the bundled QR
     * image.
     */
    public static ShareCardInfo shareCardInfo;

    /**
     * 根据分享的卡片类型进行处理
     *
     * @param activity
     * @param cardShare
     */
    public static void shareCard(Context activity, CardShare cardShare) {
        // Only subType "1" (the game card) is handled, and any other value does nothing. Calling
        // equals on the literal means a null subType just falls through with no exception.
        if ("1".equals(cardShare.subType)) {
            ShareProxy.shareGame(activity);
        }
    }

    /**
     * 分享
     *
     * @param context
     * @param data    分享的数据
     */
    public static void share(final Context context, ShareData data) {
        // Null input makes the call a no-op, so no dialog appears and no event is tracked.
        if (context == null || data == null) {
            return;
        }
        ShareDialog shareDialog;
        // A card in the data picks the dialog variant that offers the CARD option, and without a
        // card the common dialog is used.
        if (data.card != null) {
            shareDialog = ShareDialog.buildCardDialog(context);
        } else {
            shareDialog = ShareDialog.buildCommonDialog(context);
        }
        // Options that carry a platform string go straight to shareWithPlatform. Of the options
        // with no platform, only CARD is handled here, by drawing the card overlay, and the rest
        // are ignored.
        shareDialog.setSelectListener((shareType) -> {
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                shareWithPlatform(context, data, shareType.getPlatform());
            } else {
                if (shareType == ShareType.CARD) {
                    //卡片分享
                    showNewsCardNew(context, data);
                }
            }
        });
        shareDialog.show();
        // The "share" event is tracked when the dialog opens, before and whether or not the user
        // picks anything.
        SensorsAnalyticsData.track(context, "share", new JsonObjBuilder().withParam("share_title", data.title).withParam("share_url", data.link).build());
    }

    /**
     * 根据平台进行分享
     *
     * @param context
     * @param data
     * @param platform 平台
     */
    public static void shareWithPlatform(final Context context, final ShareData data, String platform) {
        if (context == null || data == null) {
            return;
        }

        // An empty platform returns before any OnekeyShare is built, so nothing is shown and no
        // platform event is tracked.
        if (TextUtils.isEmpty(platform)) {
            return;
        }

        // A new OnekeyShare is configured on every call, so no settings carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        String appName = context.getString(R.string.app_name);

        //分享的标题
        String title = appName;
        // The title falls back to the app name when data.title is null or empty.
        if (!TextUtils.isEmpty(data.title)) {
            title = data.title;
        }
        oks.setTitle(title);
        String description = "阅读，开启智慧投资之旅";
        // Same fallback rule for the body text: the fixed phrase is used unless data.desc has
        // content.
        if (!TextUtils.isEmpty(data.desc)) {
            description = data.desc;
        }
        oks.setText(description);
        //当分享数据里面imgUrl不为空时候，使用imgUrl
        if (!TextUtils.isEmpty(data.imgUrl)) {
            oks.setImageUrl(data.imgUrl);
        } else {
            //否则使用默认的分享图标
            String logoPath = ShareImageUtil.getShareIconPath(context);
            if (!TextUtils.isEmpty(logoPath)) {
                oks.setImagePath(logoPath);
            } else {
                Bitmap bitmap = ShareImageUtil.getShareIconBitmap(context);
                if (bitmap != null) {
                    oks.setImageData(bitmap);
                }
            }
        }

        // appendLinkParams gives "" for a null or empty link, so both the title link and the share
        // link are empty strings then.
        String url = appendLinkParams(context, data.link);
        //点击标题跳转的链接
        oks.setTitleUrl(url);
        //分享的链接
        oks.setUrl(url);

        // Only cancel is reported, as a "back" event. Completion and errors run no code.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                SensorsAnalyticsData.track(context, "back", new JsonObjBuilder().withParam("share_title", data.title).withParam("share_url", data.link).build());
            }
        });

        // The platform is set before show so the share is bound to that single platform.
        oks.setPlatform(platform);
        oks.show(context);

        // Platform events are tracked after the share UI is launched. Only WeChat friends and
        // WeChat moments map to a key and label. For other platforms both strings stay empty, so
        // both tracking calls below are skipped.
        String platformKey = "";
        String platformText = "";
        if (platform.equals(ShareType.WECHAT.getPlatform())) {
            platformKey = "share_friend";
            platformText = "微信好友";
        } else if (platform.equals(ShareType.WECHATMOMENTS.getPlatform())) {
            platformKey = "share_pyq";
            platformText = "微信朋友圈";
        }
        if (!TextUtils.isEmpty(platformText)) {
            // data.title is passed in two argument positions.
            SensorsAnalyticsData.sensorsShare(context, UserHelper.getInstance().getUserInfo().getUserTypeString(), platformText, data.title, data.title, data.link);
        }
        if (!TextUtils.isEmpty(platformKey)) {
            SensorsAnalyticsData.track(context, platformKey, new JsonObjBuilder().withParam("share_title", data.title).withParam("share_url", data.link).build());
        }
    }

    /**
     * 根据平台进行分享图片
     *
     * @param context
     * @param bitmap   分享的图片数据
     * @param platform 平台
     */
    public static void shareImageWithPlatform(final Context context, final Bitmap bitmap, String platform) {
        // Only the bitmap is shared. No title, text or link is set, unlike shareWithPlatform.
        if (context == null || bitmap == null) {
            return;
        }

        if (TextUtils.isEmpty(platform)) {
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageData(bitmap);
        oks.setPlatform(platform);
        oks.show(context);
    }

    /**
     * 去除字符串两端空白，包括全角空格
     *
     * @param source
     * @return
     */
    public static String trimPlus(String source) {
        // source must not be null, since toCharArray on null throws NullPointerException.
        char[] chars = source.toCharArray();
        int len = chars.length;
        int st = 0;
        int left = st;
        int right = len;

        while ((st < right) && (chars[st] <= ' ')) {
            st++;
        }
        while ((st < right) && (chars[right - 1] <= ' ')) {
            right--;
        }

        while ((st < right) && (chars[st] == '\u3000')) {
            st++;
        }
        while ((st < right) && (chars[right - 1] == '\u3000')) {
            right--;
        }

        // When nothing was trimmed, the same instance is returned, otherwise a substring. For
        // all-blank input st meets right and the result is "".
        return (st > left || right < len) ? source.substring(st, right) : source;
    }


    /**
     * Shows the news share card, styled with shareCardInfo, over the top activity and offers image
     * sharing or saving. data.card must be present.
     */
    public static void showNewsCardNew(final Context context, ShareData data) {
        if (context == null || data == null) {
            return;
        }

        if (data.card == null) {
            return;
        }

        // The overlay goes into the top activity, not into the context passed in, which is used
        // only for resources, strings and Glide. With no top activity there is nowhere to attach,
        // so nothing happens.
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with a null parent, so the layout params from the XML root are dropped. The
        // next line sets full-screen params by hand.
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_news_share_card_new, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        final View cardLayout = view.findViewById(R.id.rl_card);

        // The card is designed 375dp wide and is scaled to 80% of screen width. For example, a
        // 1080px screen at density 3 gives 375dp = 1125px, so scale = 864 / 1125 = 0.768. Only
        // cardContainer is scaled. getBitmapFromView draws the inner card with View.draw, which
        // leaves out the view's own scale, so the captured image stays at layout size.
        float scale = DensityUtil.getScreenWidth(context.getResources()) * 0.80f / DensityUtil.convertDpToPx(activity, 375);
        cardContainer.setScaleX(scale);
        cardContainer.setScaleY(scale);

        // The overlay is attached before the dialog appears, so the card is laid out and has a
        // non-zero size by the time an option triggers the capture.
        root.addView(view);

        FontTextView tvDate = (FontTextView) view.findViewById(R.id.tv_date);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        TextView tvArticleNumber = (TextView) view.findViewById(R.id.tv_article_number);
        TextView tvFollowerNumber = (TextView) view.findViewById(R.id.tv_follower_number);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qrCode);

        ivLogo.setImageResource(R.drawable.onekeylogin_logo);
        ivQrCode.setImageResource(R.drawable.ic_qrcode_share);
        if (shareCardInfo != null) {
            tvName.setText(shareCardInfo.name);
            // Concatenating with "" turns the count into a String, so the text overload of setText
            // is used.
            tvArticleNumber.setText(shareCardInfo.articalNum + "");
            tvFollowerNumber.setText(shareCardInfo.followNum + "");
            tvIntroduce.setText(shareCardInfo.remark);
            tvRemark.setText(shareCardInfo.qrCodeRemark);
            GlideApp.with(context).load(shareCardInfo.logoImg).into(ivLogo);
            GlideApp.with(context).load(shareCardInfo.qrCodeImg).into(ivQrCode);
        } else {
            tvName.setText(R.string.app_name);
            tvIntroduce.setText(R.string.app_name);
            tvRemark.setText(String.format("下载%sapp", context.getString(R.string.app_name)));
            tvArticleNumber.setText("1688");
            tvFollowerNumber.setText("5689");
        }
        // A time of zero or below falls back to the current time. The pattern is applied in the
        // device's default time zone.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.card.time <= 0L ? System.currentTimeMillis() : data.card.time));
        // An empty description gets the fixed phrase. Otherwise the text is trimmed with trimPlus,
        // which also strips full-width spaces.
        if (data.desc == null || data.desc.length() <= 0) {
            tvContent.setText("阅读，开启智慧投资之旅");
        } else {
            tvContent.setText(trimPlus(data.desc));
        }

        // The title view is shown only when there is a title, and otherwise keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(data.title)) {
            tvTitle.setText(data.title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        ShareDialog shareDialog = ShareDialog.buildImageDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            // The card is captured each time an option is picked, so Glide images that have loaded
            // by then are included. It is captured even for options that end up in neither branch.
            Bitmap bitmap = getBitmapFromView(cardLayout);
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                shareImageWithPlatform(context, bitmap, shareType.getPlatform());
            } else if (shareType == ShareType.PICTURE) {
                // The file name uses whole seconds, so two saves in the same second get the same
                // name.
                ShareImageUtil.saveImage(context, bitmap, "news_card_" + System.currentTimeMillis() / 1000);
            }

        });

        // Dismissing the dialog is the only point where the overlay is removed.
        shareDialog.setOnDismissListener((dialog) -> {
            if (root != null) {
                root.removeView(view);
            }
        });
        shareDialog.show();
    }

    /**
     * vip 特权分享
     */
    public static void shareVipPrivilege(final Context context, String qrCodeUrl, final OnShareDialogCallBack onShareDialogCallBack) {
        // The card needs a top activity to host it, and the call silently does nothing without
        // one.
        if (context == null) return;
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) return;
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_vip_share_card_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        View cardView = cardContainer.findViewById(R.id.cardView);

        // With an empty URL the QR image from the layout stays in place.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            GlideApp.with(context)
                    .load(qrCodeUrl)
                    .into((ImageView) cardView.findViewById(R.id.iv_qrCode));
        }

        // No scale is applied here, unlike the other card flows, so the card shows at its layout
        // size.
        root.addView(view);

        ShareDialog shareDialog = ShareDialog.buildFlashNewsDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            String eventTitle = "";
            // Click events are tracked only for WeChat friends and moments. Other options send no
            // click event.
            switch (shareType) {
                case WECHAT:
                    eventTitle = "Home_smyl_wxhy";
                    SensorsAnalyticsData.sensorsCommonClick(activity, eventTitle);
                    break;
                case WECHATMOMENTS:
                    eventTitle = "Home_smyl_pyq";
                    SensorsAnalyticsData.sensorsCommonClick(activity, eventTitle);
                    break;
            }
            Bitmap bitmap = ShareProxy.getBitmapFromView(cardView);
            // The listener is registered before the share is launched, so coming back to the app
            // shows the VIP notice. It removes itself through the iterator it receives, so it
            // fires only once.
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                LifecycleCallBacks.getInstance().addAppStatusListener(new LifecycleCallBacks.AppStatusListener() {
                    @Override
                    public void onBackToApp(Activity activity, Iterator<LifecycleCallBacks.AppStatusListener> iterator) {
                        VipHelper.showCallBackNotice();
                        iterator.remove();
                    }

                    @Override
                    public void onLeaveApp(Activity activity) {

                    }
                });
                ShareProxy.shareImageWithPlatform(context, bitmap, shareType.getPlatform());
            } else if (shareType == ShareType.PICTURE) {
                ShareImageUtil.saveImage(context, bitmap, "image_" + System.currentTimeMillis() / 1000);
            }
        });

        // The overlay is removed before the caller is told. onShow is never called here.
        shareDialog.setOnDismissListener((dialog) -> {
            root.removeView(view);
            if (onShareDialogCallBack != null) {
                onShareDialogCallBack.onDismiss();
            }
        });
        shareDialog.show();

    }

    /**
     * 游戏分享
     */
    public static void shareGame(final Context context) {
        if (context == null) return;
        // Builds the game share card with a QR code fetched in the background and reports share
        // completion to the JS bridge.
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) return;
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_game_share_card_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        View cardView = cardContainer.findViewById(R.id.cardView);

        // The QR URL arrives in a callback, possibly after the dialog is up or gone. Only a
        // non-empty URL replaces the layout's QR image.
        TgQrHelper.getInstance().getTgQrUrl(qrUrl -> {
            if (!TextUtils.isEmpty(qrUrl)) {
                GlideApp.with(context)
                        .load(qrUrl)
                        .into((ImageView) cardView.findViewById(R.id.iv_qrCode));
            }
        });

        float scale = DensityUtil.getScreenWidth(context.getResources()) * 0.80f / DensityUtil.convertDpToPx(activity, 375);
        cardContainer.setScaleX(scale);
        cardContainer.setScaleY(scale);

        root.addView(view);

        ShareDialog shareDialog = ShareDialog.buildFlashNewsDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            Bitmap bitmap = ShareProxy.getBitmapFromView(cardView);
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                shareImageWithPlatform(context, bitmap, shareType.getPlatform());
                // Here the listener is added after the share is launched, the reverse of
                // shareVipPrivilege. On the next return to the app it reports completion once,
                // whatever the outcome of the share.
                LifecycleCallBacks.getInstance().addAppStatusListener(new LifecycleCallBacks.AppStatusListener() {
                    @Override
                    public void onBackToApp(Activity activity, Iterator<LifecycleCallBacks.AppStatusListener> iterator) {
                        gameShareComplete();
                        iterator.remove();
                    }

                    @Override
                    public void onLeaveApp(Activity activity) {

                    }
                });
            } else if (shareType == ShareType.PICTURE) {
                ShareImageUtil.saveImage(context, bitmap, "image_" + System.currentTimeMillis() / 1000);
                // Saving the picture counts as completing the share right away, with no wait for a
                // return to the app.
                gameShareComplete();
            }
        });

        shareDialog.setOnDismissListener((dialog -> root.removeView(view)));
        shareDialog.show();

    }

    private static void gameShareComplete() {
        // Sends {"type":"share_event","action_done":"1"} as a string event on the JS bridge bus.
        JSONObject jsonObject = new JsonObjBuilder().withParam("type", "share_event").withParam("action_done", "1").build();
        String string;
        // Both branches give the JSON text. The first goes through the network-monitoring
        // instrumentation helper.
        if (jsonObject instanceof JSONObject) {
            string = NBSJSONObjectInstrumentation.toString(jsonObject);
        } else {
            string = jsonObject.toString();
        }
        BridgeEventBusHelper.getInstance().sendEvent(string);
    }

    /**
     * 分享话题 PK 卡片
     *
     * @param context
     * @param topicHeaderBean
     */
    public static void shareTopicPkLayout(Context context, TopicHeaderBean topicHeaderBean, String extraShare) {
        // topicHeaderBean is not null-checked, so it must be non-null. extraShare is passed
        // through to the helper as is.
        if (context == null) return;
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) return;
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_topicpk_share_card_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        View cardV = view.findViewById(R.id.cardView);
        // The helper wraps the inner card view and sets the PK title, participant count, status
        // and extra text on it.
        TopicPkShareHelper topicPkShareHelper = new TopicPkShareHelper(cardV);
        topicPkShareHelper.setPkTitle(topicHeaderBean.title)
                .setPraticipateNum(topicHeaderBean.totalNum)
                .setPkStatus(TopicPkUtil.getPkStatus(topicHeaderBean))
                .setExtraShare(extraShare);


        View cardView = topicPkShareHelper.getCardView();

        ImageView ivQrCode = (ImageView) cardView.findViewById(R.id.iv_qrCode);
        TopicPkProgressView topicPkProgressView = topicPkShareHelper.getTopicPkProgressView();
        Resources resources = context.getResources();
        // The left share is positiveNum / totalNum, computed as floating-point because of the
        // double cast, so 30 / 120 gives 0.25. A totalNum of 0 gives NaN or Infinity instead of
        // throwing. The bar width is the screen width minus 64dp.
        topicPkProgressView.setRightTopic(topicHeaderBean.negativeSide)
                .setLeftTopic(topicHeaderBean.positiveSide)
                .setPkStatus(TopicPkUtil.getPkStatus(topicHeaderBean))
                .setPositionType(topicHeaderBean.positionType)
                .setLeftPercentage((double) topicHeaderBean.positiveNum / topicHeaderBean.totalNum, DensityUtil.getScreenWidth(resources) - DensityUtil.dp2px(resources, 32 + 32));
        // The bundled QR image is set first and is replaced only when shareCardInfo has a
        // non-empty QR URL.
        ivQrCode.setImageResource(R.drawable.ic_qrcode_share);

        if (shareCardInfo != null) {
            if (!TextUtils.isEmpty(shareCardInfo.qrCodeImg)) {
                GlideApp.with(context).load(shareCardInfo.qrCodeImg).into(ivQrCode);
            }
        }

        float scale = DensityUtil.getScreenWidth(context.getResources()) * 0.80f / DensityUtil.convertDpToPx(activity, 375);
        cardContainer.setScaleX(scale);
        cardContainer.setScaleY(scale);

        root.addView(view);

        ShareDialog shareDialog = ShareDialog.buildFlashNewsDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            // The captured view is the helper's card view, not the whole container.
            Bitmap bitmap = ShareProxy.getBitmapFromView(cardView);
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                shareImageWithPlatform(context, bitmap, shareType.getPlatform());
            } else if (shareType == ShareType.PICTURE) {
                ShareImageUtil.saveImage(context, bitmap, "image_" + System.currentTimeMillis() / 1000);
            }
        });

        shareDialog.setOnDismissListener((dialog) -> {
            if (root != null) {
                root.removeView(view);
            }
        });
        shareDialog.show();

    }

    /**
     * 分享资讯卡片
     *
     * @param context
     * @param data    分享的数据
     */
    public static void showNewsCard(final Context context, ShareData data) {
        // Older news card: plain time and text, plus a QR code made locally from the shared link.
        if (context == null || data == null) {
            return;
        }

        if (data.card == null) {
            return;
        }

        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_news_share_card, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        View cardLayout = view.findViewById(R.id.rl_card);

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.card.time <= 0L ? System.currentTimeMillis() : data.card.time));
        // The content text prefers the title, then the description, then the fixed phrase.
        if (TextUtils.isEmpty(data.title)) {
            if (TextUtils.isEmpty(data.desc)) {
                tvContent.setText("阅读，开启智慧投资之旅");
            } else {
                tvContent.setText(data.desc);
            }
        } else {
            tvContent.setText(data.title);
        }
        // The QR encodes the link with the share parameters added. The logo is decoded from
        // resources on every call, and both size values are dp converted to pixels. If generation
        // returns null, the layout's QR image stays.
        Bitmap b = QRCodeUtil.createQRCodeWithImage(appendLinkParams(context, data.link),DensityUtil.convertDpToPx(context , 85),DensityUtil.convertDpToPx(context , 5), NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.onekeylogin_logo));
        if (b != null) {
            ivQrcode.setImageBitmap(b);
        }

        float scale = DensityUtil.getScreenWidth(context.getResources()) * 0.80f / DensityUtil.convertDpToPx(activity, 375);
        cardContainer.setScaleX(scale);
        cardContainer.setScaleY(scale);

        root.addView(view);


        // Same capture-on-select and remove-on-dismiss flow as showNewsCardNew.
        ShareDialog shareDialog = ShareDialog.buildImageDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            Bitmap bitmap = getBitmapFromView(cardLayout);
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                shareImageWithPlatform(context, bitmap, shareType.getPlatform());
            } else if (shareType == ShareType.PICTURE) {
                ShareImageUtil.saveImage(context, bitmap, "news_card_" + System.currentTimeMillis() / 1000);
            }

        });

        shareDialog.setOnDismissListener((dialog) -> {
            if (root != null) {
                root.removeView(view);
            }
        });
        shareDialog.show();
    }

    /**
     * Flash-news card: FlashNewsCard draws the title, text, time and stock list, and shareCardInfo
     * supplies the branding.
     */
    public static void shareSplashCard(final Context context, ShareData data, ArrayList<BriefStockBean> list) {
        if (context == null || data == null) {
            return;
        }

        if (data.card == null) {
            return;
        }

        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = LayoutInflater.from(activity).inflate(R.layout.view_flash_share_card, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cardContainer = view.findViewById(R.id.card_container);
        final FlashNewsCard flashNewsCard = (FlashNewsCard) view.findViewById(R.id.flash_card);
        // card.time is passed as is here, with no fallback for zero.
        flashNewsCard.feedData(data.title, data.desc, data.card.time, list);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        TextView tvArticleNumber = (TextView) view.findViewById(R.id.tv_article_number);
        TextView tvFollowerNumber = (TextView) view.findViewById(R.id.tv_follower_number);
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qrCode);

        // Without shareCardInfo, the branding texts, logo and title stay as the layout defines
        // them. The title is shown only inside this branch.
        if (shareCardInfo != null) {
            tvName.setText(shareCardInfo.name);
            tvArticleNumber.setText(shareCardInfo.articalNum + "");
            tvFollowerNumber.setText(shareCardInfo.followNum + "");
            tvIntroduce.setText(shareCardInfo.remark);
            tvRemark.setText(shareCardInfo.qrCodeRemark);
            if (!TextUtils.isEmpty(data.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(data.title);
            }
            // The error drawables stand in when the remote logo or QR image fails to load.
            GlideApp.with(context).load(shareCardInfo.logoImg).error(R.drawable.logo_sharecard_default).into(ivLogo);
            GlideApp.with(context).load(shareCardInfo.qrCodeImg).error(R.drawable.sharecard_default_qrcode).into(ivQrCode);
        }

        float scale = DensityUtil.getScreenWidth(context.getResources()) * 0.80f / DensityUtil.convertDpToPx(activity, 375);
        cardContainer.setScaleX(scale);
        cardContainer.setScaleY(scale);

        root.addView(view);

        ShareDialog shareDialog = ShareDialog.buildFlashNewsDialog(context);
        shareDialog.setSelectListener((shareType) -> {
            // Only the flash card itself is captured. The branding views found above are included
            // only if they sit inside it.
            Bitmap bitmap = getBitmapFromView(flashNewsCard);
            if (!TextUtils.isEmpty(shareType.getPlatform())) {
                //根据平台分享
                shareImageWithPlatform(context, bitmap, shareType.getPlatform());
            } else if (shareType == ShareType.PICTURE) {
                ShareImageUtil.saveImage(context, bitmap, "flash_card_" + System.currentTimeMillis() / 1000);
            }

        });

        shareDialog.setOnDismissListener((dialog) -> {
            // The card's destroy runs before the overlay is removed on every dismiss.
            flashNewsCard.destroy();

            if (root != null) {
                root.removeView(view);
            }
        });
        shareDialog.show();
    }

    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out: with a width or height of 0, Bitmap.createBitmap
        // throws IllegalArgumentException.
        int width = view.getWidth();
        Bitmap b = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        // The drawing is resampled with filtering to 1000px wide, keeping the aspect ratio. A 750
        // x 1200 view gives scale 1.333 and a 1000 x 1600 result.
        float scale = 1000f / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        b = Bitmap.createBitmap(b, 0, 0, width, view.getHeight(), matrix, true);
        return b;
    }

    private static String appendLinkParams(final Context context, String link) {
        // A null context or empty link gives "", never null, so callers can pass the result on
        // without a check.
        if (context == null || TextUtils.isEmpty(link)) {
            return "";
        }
        // Adds appId (the application id), os=android and share=true to the link through UrlUtil.
        link = UrlUtil.appendQueryParameters(link,
                new HashMap<String, String>() {{
                    put("appId", AppUtil.getAppApplicationId(context));
                    put("os", "android");
                    put("share", "true");
                }}
        );
        return link;
    }

    /**
     * Callback for shareVipPrivilege: onDismiss runs after the overlay is removed, and this class
     * never calls onShow.
     */
    public interface OnShareDialogCallBack {
        void onDismiss();

        void onShow();
    }
}
