/*
 * Shows a full-screen advertisement image for one AdBanner and turns taps on it into analytics
 * events and a navigation jump. The caller stores the banner with setHomeMessage and then calls
 * show, which opens the dialog only when the banner has a photo URL and loads that image through
 * Glide into a target built in onCreate. A tap on the image records events and jumps, while the
 * close view only dismisses; both arrive through onClick, whose click wiring ButterKnife sets up.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerType;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AdvertisementDialog extends Dialog {

    private AdBanner adBanner;
    /**
     * Handler for the delayed dismiss after an image tap; it is created with the constructing
     * thread's looper.
     */
    private Handler handler = new Handler();

    @BindView(R.id.iv_page) ImageView imageView;
    /**
     * The first call to super.show() in show runs onCreate, so this target exists before Glide
     * loads into it.
     */
    private DrawableImageViewTarget target;

    public AdvertisementDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    public AdBanner getHomeMessage() {
        return adBanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        ButterKnife.bind(this);

        // Makes the image view visible only once a drawable has arrived, so the picture appears
        // when it is ready.
        target = new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
            }
        };
    }

    public void setHomeMessage(AdBanner adBanner) {
        this.adBanner = adBanner;
    }

    @Override
    public void show() {
        // Needs setHomeMessage to have been called first; a null or empty photoUrl means the
        // dialog is never shown and nothing is loaded.
        String photoUrl = adBanner.photoUrl;
        if (!TextUtils.isEmpty(photoUrl)) {
            super.show();
            GlideApp.with(getContext())
                    .load(photoUrl)
                    .into(target);
        }
    }

    @OnClick({R.id.iv_page, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_page:
                // Every image tap records the generic popup event; a seat-specific event follows
                // only when a banner is set and its seat matches, compared case-insensitively.
                SensorsAnalyticsData.track(getContext(), "app_popup");
                if (null != adBanner){
                    if (BannerType.HOME_POPUP.getKey().equalsIgnoreCase(adBanner.seat)){
                        SensorsAnalyticsData.track(getContext(), "home_adalert_click");
                    } else if ("information_page_bullet".equalsIgnoreCase(adBanner.seat)){
                        SensorsAnalyticsData.track(getContext(), "zx_adalert_click");
                    }
                }
                NavigateUtil.handleBannerJump(getContext(), adBanner);
                 // Dismisses half a second after starting the jump rather than at once.
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         dismiss();
                     }
                 }, 500);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
