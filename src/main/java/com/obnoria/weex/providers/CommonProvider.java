/*
 * Declares shared native operations for Weex pages as an ARouter provider. The boolean
 * custom-stock checks answer synchronously, while sharing, quote-code subscription and percent
 * info return their results through JSCallback or not at all.
 */
package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public interface CommonProvider extends IProvider {

    public String PATH = "/yskj/weex/common";

    void share(Context context,Map sharedInfo);

    boolean addCustomStock(Context context, Map<String,String> data);

    boolean isCustomStock(Context context, String stockCode, String assetType);

    void subscribeCode(boolean isBatchSub, String quoteCode, JSCallback callback);

    void unSubscribeCode(String quoteCode);

    void getOptionStockPercentInfo(Context context, JSCallback bannerCallback);
}
