/*
 * Receives a list of AdBanner objects through one invoke method.
 */
package com.obnoria.weex.callback;

import com.nortevio.data.banner.AdBanner;

import java.util.List;

public interface BannerCallback {
    public void invoke(List<AdBanner> banners);
}
