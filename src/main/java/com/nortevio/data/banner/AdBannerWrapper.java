/*
 * Pairs a list of banners with an integer version number.
 */
package com.nortevio.data.banner;

import java.util.List;

public class AdBannerWrapper {
    public List<AdBanner> ad;
    public int version;
}
