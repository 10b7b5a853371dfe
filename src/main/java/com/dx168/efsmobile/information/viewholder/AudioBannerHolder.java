/*
 * Holder for one voice ad card: feedData stores the ad and fills the title, description and cover,
 * while listeners set once in the constructor read the stored ad when clicked. Tapping the card
 * logs an analytics event and opens the ad URL in WebViewActivity; tapping the more link logs
 * another event and launches a mini program through WechatHelper.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.information.InfoAdCollect;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.card.CardView;

public class AudioBannerHolder extends RecyclerView.ViewHolder implements SpecialHolderImpl<InfoAdCollect.VoiceAd> {
    public static final int LAYOUT_ID = R.layout.item_interest_audio_banner;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.card_root)
    CardView cardRoot;
    /**
     * Last ad passed to feedData; the card click reads this field, so a recycled holder opens the
     * URL of the ad it currently shows.
     */
    private InfoAdCollect.VoiceAd audioData;

    public AudioBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initView();
    }

    private void initView() {
        cardRoot.setOnClickListener(v -> {
            SensorsAnalyticsData.track(itemView.getContext(), "zx_cnxh_listen");
            // Before any feedData the field is null, so an empty URL is passed instead of failing.
            String url = audioData == null ? "" : audioData.adUrl;
            itemView.getContext().startActivity(WebViewActivity.buildIntent(itemView.getContext(), url));
        });
        tvMore.setOnClickListener(v -> {
            SensorsAnalyticsData.track(itemView.getContext(), "zx_cnxh_listen_more");
            WechatHelper.getInstance().launchMiniProgram(itemView.getContext(), "MINI_PROGRAM_ORIGINAL_ID", "");
        });
    }

    @Override
    public void feedData(InfoAdCollect.VoiceAd data) {
        audioData = data;
        tvTitle.setText(data.adTitle);
        tvIntroduce.setText(data.adDesc);
        // The cover load waits for the default drawable, which serves as both placeholder and
        // error image.
        DefaultDrawableCreator.getInstance().get(ivCover, drawable -> {
            GlideApp.with(ivCover).load(data.coverPic).placeholder(drawable).error(drawable).into(ivCover);
        });
    }
}
