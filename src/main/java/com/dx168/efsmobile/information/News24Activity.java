/*
 * Shows one flash-news item as a shareable card with a row of share buttons. start checks its
 * arguments and packs title, content, time and stock list into the intent; onCreate binds the
 * views, and initView reads those extras back, fills the card, copies the static share-card
 * profile into the header views and builds one button per share type. Each button renders the card
 * to a bitmap when tapped and either passes it to a share platform or saves it as a picture.
 * onDestroy releases the card before the bound views are cleared.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.BriefStockBean;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.FlashNewsCard;
import com.dx168.efsmobile.share.ShareImageUtil;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.share.ShareType;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public class News24Activity extends BaseActivity {
    /**
     * Array order is the order the buttons are added; a type with an empty platform name does
     * anything only if it is PICTURE.
     */
    private static final ShareType[] SHARE_TYPES = {ShareType.WECHAT, ShareType.WECHATMOMENTS, ShareType.PICTURE};
    /**
     * Intent extra keys used by both start and initView, which must read with the same constants.
     */
    private static final String TAG_TITLE = "tag_title";
    private static final String TAG_CONTENT = "tag_content";
    private static final String TAG_STOCK_LIST = "tag_stock_list";
    private static final String TAG_TIME = "tag_time";
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    @BindView(R.id.flash_card)
    FlashNewsCard flashCard;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Kept so onDestroy can clear the bound fields.
     */
    private Unbinder bind;

    public static void start(Context context, String title, String content, long time, ArrayList<BriefStockBean> stockList) {
        // Either a title or a content is enough; only when both are null or empty does it show an
        // error toast and skip launching.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            ToastUtil.getInstance().showToast("参数错误");
            return;
        }
        Intent intent = new Intent(context, News24Activity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_CONTENT, content);
        intent.putExtra(TAG_TIME, time);
        intent.putParcelableArrayListExtra(TAG_STOCK_LIST, stockList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_24);
        bind = ButterKnife.bind(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("快讯");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void initView() {
        // These extras come from start; a title or content may be null when only the other was
        // given.
        String title = getIntent().getStringExtra(TAG_TITLE);
        String content = getIntent().getStringExtra(TAG_CONTENT);
        // A missing extra reads as 0, so it also falls back to the current time.
        long time = getIntent().getLongExtra(TAG_TIME, 0);
        if(time <= 0){
            time = System.currentTimeMillis();
        }
        // Null when the caller passed no list; feedData receives it as is.
        ArrayList<BriefStockBean> stockList = getIntent().getParcelableArrayListExtra(TAG_STOCK_LIST);
        flashCard.feedData(title, content, time, stockList);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvIntroduce = findViewById(R.id.tv_introduce);
        TextView tvArticleNumber = findViewById(R.id.tv_article_number);
        TextView tvFollowerNumber = findViewById(R.id.tv_follower_number);
        TextView tvRemark = findViewById(R.id.tv_remark);
        ImageView ivLogo = findViewById(R.id.iv_logo);
        ImageView ivQrCode = findViewById(R.id.iv_qrCode);
        // shareCardInfo is a static on ShareProxy; when it is null the header views keep what the
        // layout gives them.
        if (ShareProxy.shareCardInfo != null) {
            tvName.setText(ShareProxy.shareCardInfo.name);
            // Appending "" makes a String, so setText receives text; a bare int would be taken as
            // a resource id.
            tvArticleNumber.setText(ShareProxy.shareCardInfo.articalNum + "");
            tvFollowerNumber.setText(ShareProxy.shareCardInfo.followNum + "");
            tvIntroduce.setText(ShareProxy.shareCardInfo.remark);
            tvRemark.setText(ShareProxy.shareCardInfo.qrCodeRemark);
            // Failed loads show the bundled default logo and QR code instead.
            GlideApp.with(this)
                    .load(ShareProxy.shareCardInfo.logoImg)
                    .error(R.drawable.logo_sharecard_default)
                    .into(ivLogo);
            GlideApp.with(this)
                    .load(ShareProxy.shareCardInfo.qrCodeImg)
                    .error(R.drawable.sharecard_default_qrcode)
                    .into(ivQrCode);
        }
        for (final ShareType type : SHARE_TYPES) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_item, null);
            ImageView imageView;
            TextView textView;
            ImageView iv;
            // Width 0 with weight 1 gives each button an equal share of a horizontal row, for
            // example a third each for the three types.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            imageView = view.findViewById(R.id.iv_icon);
            textView = view.findViewById(R.id.tv_name);
            iv = view.findViewById(R.id.iv_highlight);
            imageView.setImageResource(type.getIconRes());
            textView.setText(type.getName());
            iv.setVisibility(View.GONE);
            view.setOnClickListener(v -> {
                // The card is drawn to a bitmap at tap time, so it matches what is currently
                // shown.
                Bitmap bitmapFromView = ShareProxy.getBitmapFromView(flashCard);
                if (!TextUtils.isEmpty(type.getPlatform())) {
                    ShareProxy.shareImageWithPlatform(News24Activity.this, bitmapFromView, type.getPlatform());
                } else {
                    if (type == ShareType.PICTURE) {
                        // The name uses whole seconds; for example 12,345,678 ms gives
                        // flash_card_12345, so two saves within one second get the same name.
                        ShareImageUtil.saveImage(News24Activity.this, bitmapFromView, "flash_card_" + System.currentTimeMillis() / 1000);
                    }
                }
            });
            llContainer.addView(view);
        }
        tvCancel.setOnClickListener(v -> finish());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The card is released first because unbind sets flashCard to null.
        flashCard.destroy();
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns( this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns( this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
