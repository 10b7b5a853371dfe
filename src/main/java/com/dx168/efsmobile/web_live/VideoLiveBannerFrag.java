/*
 * Shows one banner image read from the fragment arguments and opens its page when tapped.
 * parseArgument uses the image view that stepAllViews looks up, so it needs stepAllViews to have
 * run before it.
 */
package com.dx168.efsmobile.web_live;

import android.content.Intent;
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
    protected int getFragLayoutId() {
        return R.layout.frag_video_live_banner;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ivVideoLiveBanner = (ImageView) view.findViewById(R.id.iv_video_live_banner);
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // Without a banner under VC_ENTITY, the image keeps its layout size and gets no picture or
        // click handler.
        VideoLiveBannerBean videoLiveBanner = arguments.getParcelable("VC_ENTITY");
        if (videoLiveBanner == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideoLiveBanner.getLayoutParams();
        // The height is 0.48 of SysUtils.getHeight, truncated; a value of 2000 gives 960. The cast
        // requires the parent to be a RelativeLayout.
        lp.height = (int) (0.48 * SysUtils.getHeight(mContext));
        ivVideoLiveBanner.setLayoutParams(lp);

        // The Glide load runs inside the callback, so it starts once the default drawable is
        // ready. That drawable is used as both the placeholder and the error image.
        DefaultDrawableCreator.getInstance().get(ivVideoLiveBanner, (drawable)-> {
        GlideApp.with(mContext)
                .load(videoLiveBanner.img).placeholder(drawable).error(drawable)
                .into(ivVideoLiveBanner);
        });

        ViewUtils.setOnClickListener(ivVideoLiveBanner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL returned by UrlUtil.newUrlWithTokenAgentEnv is both opened and shared,
                // along with the banner's title, description and share image.
                String url = UrlUtil.newUrlWithTokenAgentEnv(mContext, videoLiveBanner.url);
                ShareData shareData = new ShareData(videoLiveBanner.title, videoLiveBanner.desc, url, videoLiveBanner.shareImg);
                Intent intent = WebViewActivity.buildIntent(mContext, url, videoLiveBanner.title, shareData);
                mContext.startActivity(intent);
            }
        });
    }
}
