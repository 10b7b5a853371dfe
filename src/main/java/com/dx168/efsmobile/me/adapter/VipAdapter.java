/*
 * Shows one row per VipType in a RecyclerView and sends each row's button tap to a feature page or
 * to a paid-access flow. Binding chooses the button image and click behaviour from whether the
 * user holds the type's permission. For locked types that need a pay check, a tap registers a
 * one-shot banner callback with DataCenter. The first banner delivered either goes through
 * AdProcessLogicHelper, which answers through userHasPaid, or is opened directly.
 * mCurClickBannerType, set on every locked tap, filters those answers, and removeAdEventListener
 * detaches the adapter from the helper.
 */
package com.dx168.efsmobile.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.VipActivity;
import com.dx168.efsmobile.quote.activity.BSPointActivity;
import com.dx168.efsmobile.quote.activity.FuturekActivity;
import com.dx168.efsmobile.stock.fragment.MagicSignalWarnFrag;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter implements AdProcessLogicHelper.AdProcessEventFlowListener{
    /**
     * One entry per row: its length is the item count, and its last index is the row without a
     * divider.
     */
    private VipActivity.VipType[] data;
    private Context context;

    public VipAdapter(Context context,VipActivity.VipType[] data){
        this.context = context;
        this.data = data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VipHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_vip,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        VipHolder vipHolder = (VipHolder) viewHolder;
        final VipActivity.VipType type = data[i];
        vipHolder.iconIv.setImageResource(type.resId);
        vipHolder.titleTv.setText(type.title);
        vipHolder.contentTv.setText(type.info);
        // Only the last row hides its divider; with 4 types, row 3 gets GONE and rows 0 to 2 get
        // VISIBLE.
        vipHolder.line.setVisibility(i == data.length-1? View.GONE : View.VISIBLE);
        // Permission is read at bind time, so a change in permission shows only after the row is
        // bound again.
        if (!UserPermissionHelper.hasPermission(context,type.permissionName)){
            vipHolder.btnIv.setImageResource(R.drawable.icon_vip);
            vipHolder.btnIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped type so userHasPaid ignores answers for other banners;
                    // BannerType.valueOf throws if type.name matches no constant.
                    mCurClickBannerType = BannerType.valueOf(type.name);
                    // Types outside the needPayCheck set skip the banner query and go straight to
                    // the mini-program jump.
                    if (needPayCheck(BannerType.valueOf(type.name))) {
                        queryBannerFirst(BannerType.valueOf(type.name), type.permissionName, type.sensorName);
                    } else {
                        NavigateUtil.handleMiniProgramJump(context, BannerType.valueOf(type.name));
                    }
                    // Sent on every locked tap with authtype false, whichever branch above ran.
                    SensorsAnalyticsData.track(context, type.sensorName, new JsonObjBuilder().withParam("authtype", "false").build());
                }
            });
        }else{
            vipHolder.btnIv.setImageResource(type.drawableId);
            vipHolder.btnIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsAnalyticsData.track(context, type.sensorName, new JsonObjBuilder().withParam("authtype", "true").build());
                    // The row's infoUrl matters only for types that fall to the default branch of
                    // jumpToFuncPageByBannerType.
                    jumpToFuncPageByBannerType(BannerType.valueOf(type.name), type.infoUrl);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    class VipHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView iconIv;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.iv_btn)
        ImageView btnIv;
        @BindView(R.id.line)
        View line;

        public VipHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * Returns true for exactly eight banner types, whose locked tap first waits for a configured
     * banner; every other type returns false.
     */
    public boolean needPayCheck(BannerType type) {
        switch (type) {
            case VIP_BDW:
                return true;
            case VIP_HJTD:
                return true;
            case VIP_HJBS:
                return true;
            case VIP_SQJZ:
                return true;
            case JJLD:
                return true;
            case CDXF:
                return true;
            case WLKX_PAGE:
                return true;
            case STOCK_AIZG:
                return true;
            default:
                return false;
        }
    }

    private BannerType mCurClickBannerType;//当前被点击的广告banner类型

    /**
     * 获取配置广告Banner
     */
    private void queryBannerFirst(final BannerType bannerType, final String permissionFucName, final String sensorKey) {
        // getType names the one banner type this callback asks for; call looks only at the first
        // banner of the list it receives.
        DataCenter.BannerCallBack callback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return bannerType;
            }

            @Override
            public void call(List<AdBanner> banners) {
                AdBanner adBanner = null;
                // A null or empty list leaves adBanner null, so nothing opens, yet the callback
                // below is still removed.
                if (banners != null && banners.size() != 0) {
                    adBanner = banners.get(0);
                }
                if (adBanner != null){
                    // A banner with a jump link goes through the pay-check flow; one without is
                    // handed straight to the banner jump.
                    if (adBanner != null && !TextUtils.isEmpty(adBanner.jumpUrl)) {//有配置跳转链接
                        doAdProcessLogic(adBanner, bannerType, permissionFucName, sensorKey);
                    } else {//没有配置跳转链接
                        NavigateUtil.handleBannerJump(context, adBanner, bannerType);
                    }
                }
                // Removing itself on first delivery stops later banner deliveries from opening
                // pages again for the same tap.
                DataCenter.getInstance().removeBannerCallback(this);
            }
        };
        // Nothing opens until DataCenter calls back; this method only registers and returns.
        DataCenter.getInstance().addBannerCallback(callback);
    }

    private void doAdProcessLogic(AdBanner adBanner, BannerType bannerType, String permissionFuncName, String sensorKey) {
        AdProcessLogicHelper helper = AdProcessLogicHelper.getInstance(context);
        // The helper is reconfigured in full on every call, with adType 1 and eventType 0, and
        // this adapter is set as its event listener.
        helper.setAdBanner(adBanner).
                setBannerType(bannerType).
                setAdType(1).setEventType(0).
                setSensorKey(sensorKey).
                setPermissionFuncName(permissionFuncName).
                setIsFromStartPage(false). //不是从启动页跳转过来的
                setNeedProcessAdvisorMatch(false). //不需要处理 是否匹配投顾
                setAdProcessEventFlowListener(this);
        helper.doAdProcessLogic();
    }

    /**
     * Left empty; doAdProcessLogic turns advisor matching off with
     * setNeedProcessAdvisorMatch(false).
     */
    @Override
    public void userIsMatchedAdvisor(boolean result, AdBanner adBanner, BannerType bannerType) {

    }

    /**
     * Opens the feature page when the pay check passed or the user already holds
     * permissionFuncName. Answers for a type other than the last tapped one are dropped, and with
     * a null context nothing happens. An empty infoUrl is passed, so types without a dedicated
     * page open nothing here.
     */
    @Override
    public void userHasPaid(boolean result, String sensorKey, String permissionFuncName, AdBanner adBanner, BannerType bannerType) {
        if (bannerType == mCurClickBannerType) {
            if (context == null) {
                return;
            } else {
                boolean hasPermisson = UserPermissionHelper.hasPermission(context, permissionFuncName);
                if (result || hasPermisson) {
                    jumpToFuncPageByBannerType(bannerType, "");
                }
            }
        }
    }

    /**
     * 按banner类型打开对应的功能页面，其他类型打开infoUrl
     */
    private void jumpToFuncPageByBannerType(BannerType bannerType, String infoUrl) {
        // Types with a dedicated screen open it directly. Every other type falls to default and
        // opens infoUrl in the web view with a token query string added, or does nothing when
        // infoUrl is empty.
        switch (bannerType) {
            case JJLD:
                context.startActivity(new Intent(context, BSPointActivity.class));
                break;
            case CDXF:
                NavHelper.launchFrag(context, MagicSignalWarnFrag.class.getName(), NavHelper.obtainArg(""));
                break;
            case WLKX_PAGE:
                NavigateUtil.jumpToFutureKline(context, "", "");
                break;
            case STOCK_AIZG:
                // AI search checks its own HZFW.aizg permission, apart from the row's permission,
                // and falls back to the mini-program jump without it.
                boolean hasPermission = UserPermissionHelper.hasPermission(context,"HZFW.aizg");
                if(hasPermission) {
                    context.startActivity(WebViewActivity.buildIntent(context, WebViewActivity.buildAiSearchUrl()));
                }else {
                    NavigateUtil.handleMiniProgramJump(context, BannerType.STOCK_AIZG);
                }
                break;
            case SSLJTAB:
                context.startActivity(WebViewActivity.buildIntent(context, PageDomain.get(PageDomainType.THIRTY_SIX), "三十六计战法"));
                break;
            case JHLD:
                //切换到首页第4个标签
                BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.getTypeByIndex(3), 3));
                // The tab switch to index 3 is posted first. CLEAR_TOP then removes activities
                // stacked above an existing MainActivity, bringing it forward.
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
            case MSJP:
                WxActivity.start(context,"teacher_page","https://oss-upload.cdn.example/common/weex/lzcj/jsbundle/2020/8/3/1596420364384204676.js");
                break;
            case QSQN:
                context.startActivity(new Intent(context, FuturekActivity.class));
                break;
            default:
                if (!TextUtils.isEmpty(infoUrl)) {
                    context.startActivity(WebViewActivity.buildIntent(context, UrlUtil.addTokenQueryString(context, infoUrl)));
                }
                break;
        }
    }

    /**
     * Detaches this adapter from the helper returned by getInstance, so userHasPaid is no longer
     * delivered to it.
     */
    public void removeAdEventListener() {
        AdProcessLogicHelper helper = AdProcessLogicHelper.getInstance(context);
        helper.removeAdProcessEventFlowListener(this);
    }

}
