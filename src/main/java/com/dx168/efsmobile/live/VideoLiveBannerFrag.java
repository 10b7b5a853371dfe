/*
 * Shows one banner image and opens its target page in a web view when tapped. The bean arrives in
 * the arguments under "VC_ENTITY". parseArgument sizes the image, loads it and wires the click, so
 * it needs the view that stepAllViews looks up to be set first.
 */
package com.dx168.efsmobile.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.live.VideoLiveBannerBean;
import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

public class VideoLiveBannerFrag extends AbsFrag {
    private ImageView ivVideoLiveBanner;

    @Override
    protected void stepAllViews(View v, Bundle savedInstanceState) {
        ivVideoLiveBanner = (ImageView) v.findViewById(R.id.iv_video_live_banner);
    }

    @Override
    protected void parseArgument(Bundle args) {
        VideoLiveBannerBean vc = args.getParcelable("VC_ENTITY");
        // With no bean the image is left unsized, empty and without a click handler.
        if (vc == null) return;

        // The cast requires the image's parent to be a RelativeLayout. The height becomes 48% of
        // the SysUtils height, e.g. 2000 gives 960.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)ivVideoLiveBanner.getLayoutParams();
        param.height = (int) ((SysUtils.getHeight(mContext) * 0.48));
        ivVideoLiveBanner.setLayoutParams(param);

        DefaultDrawableCreator.getInstance().get(ivVideoLiveBanner, drawable -> {
            GlideApp.with(mContext).load(vc.img).placeholder(drawable).error(drawable).into(ivVideoLiveBanner);
        });

        // The URL is rebuilt on each tap, and that same URL is used both to open the page and in
        // the share data.
        ViewUtils.setOnClickListener(ivVideoLiveBanner, v -> {
            String url = UrlUtil.newUrlWithTokenAgentEnv(mContext, vc.url);
            ShareData shareData = new ShareData(vc.title, vc.desc, url, vc.shareImg);
            mContext.startActivity(WebViewActivity.buildIntent(mContext, url, vc.title, shareData));
        });
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_video_live_banner;
    }
}
