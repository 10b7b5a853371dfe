/*
 * Process-wide cache for ad banner lists keyed by BannerType and for a hot-stock list.
 * addBannerCallback answers from bannerMap and triggers GlobalRequest.queryAdBanners.
 * saveAdBanners stores a list and pushes it to every registered callback of that type. Hot stocks
 * are served from memory for 30 minutes; otherwise they are fetched through ApiFactory, normalized
 * on the io thread and delivered on the main thread.
 */
package com.dx168.efsmobile.utils;

import android.annotation.SuppressLint;

import com.nortevio.data.BriefStockBean;
import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络数据预加载处理中心
 */

public class DataCenter {
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
     */
    private final static int HOT_STOCK_TIMEOUT = 1000 * 60 * 30;
    private static DataCenter instance;

    private Map<BannerType, List<AdBanner>> bannerMap = new HashMap<>();
    /**
     * Copy-on-write iteration works on a snapshot, so a callback can remove itself inside call()
     * while saveAdBanners is looping.
     */
    private Collection<BannerCallBack> bannerCallbacks = new CopyOnWriteArrayList<>();

    private List<BriefStockBean> hotStocks;
    /**
     * Holds the time of the last successful fetch in milliseconds, and is 0 until one succeeds.
     */
    private long preHotSockDataTime;

    public static DataCenter getInstance() {
        if (instance == null) {
            synchronized (DataCenter.class) {
                if (instance == null) {
                    instance = new DataCenter();
                }
            }
        }
        return instance;
    }

    private DataCenter() {

    }

    public void addBannerCallback(BannerCallBack bannerCallBack) {
        if (bannerCallBack == null) return;
        if (!bannerCallbacks.contains(bannerCallBack)) {
            this.bannerCallbacks.add(bannerCallBack);
        }
        // A cached type answers at once and a fresh query is still sent. The callback can
        // therefore run twice: now with the cache, and again when saveAdBanners runs for its type.
        // containsKey is true even for a stored null list, which arrives as an empty list.
        if (bannerMap.containsKey(bannerCallBack.getType())) {
            responseBannerData(bannerCallBack);
        }
        GlobalRequest.queryAdBanners(bannerCallBack.getType());
    }

    public void removeBannerCallback(BannerCallBack bannerCallback) {
        this.bannerCallbacks.remove(bannerCallback);
    }

    public void saveAdBanners(BannerType bannerType, List<AdBanner> banners) {
        this.bannerMap.put(bannerType, banners);
        // Only callbacks whose type is the same constant are notified. The contains check at
        // registration keeps each callback to one call per save.
        for (BannerCallBack bannerCallBack : bannerCallbacks) {
            if (bannerCallBack != null && bannerType == bannerCallBack.getType()) {
                responseBannerData(bannerCallBack);
            }
        }
    }

    public List<AdBanner> getAdBanners(BannerType bannerType) {
        return bannerMap.get(bannerType);
    }

    /**
     * Unlike addBannerCallback, this has no null check and does not answer from the cache. Data
     * arrives only on the next saveAdBanners for this type.
     */
    public void getBannerForWeex(BannerCallBack bannerCallBack) {
        if (!bannerCallbacks.contains(bannerCallBack)) {
            this.bannerCallbacks.add(bannerCallBack);
        }
        GlobalRequest.queryAdBanners(bannerCallBack.getType());
    }

    private void responseBannerData(BannerCallBack bannerCallBack) {
        if (bannerCallBack != null) {
            // A null or missing list is replaced by a new empty ArrayList, so call() never
            // receives null.
            bannerCallBack.call(null == bannerMap.get(bannerCallBack.getType()) ? new ArrayList<AdBanner>() : bannerMap.get(bannerCallBack.getType()));
        }
    }

    /**
     * 清空banner数据
     */
    public void clearBannerData() {
        if (bannerMap != null) {
            // Registered callbacks are kept; only the cached lists are dropped.
            bannerMap.clear();
        }
    }

    public interface BannerCallBack {
        BannerType getType();

        void call(List<AdBanner> dataList);

    }

    @SuppressLint("CheckResult")
    public void fetchHotStockData(HotStockCallBack callBack) {
        // If data was fetched at minute 0, a call at minute 10 returns the cached list
        // synchronously, and a call at minute 31 refetches. A failure never sets the timestamp, so
        // each later call retries.
        if (hotStocks != null && System.currentTimeMillis() - preHotSockDataTime < HOT_STOCK_TIMEOUT) {
            if (callBack != null) {
                callBack.onSuccess(hotStocks);
            }
        } else {
            //订阅行情热门的数据
            ApiFactory.getInfoApi().getHotStock().subscribeOn(Schedulers.io())
                    .map(result -> {
                        if (result.data != null) {//处理一下stockCode
                            for (BriefStockBean hotStock : result.data) {
                                hotStock.stockCode = QuoteUtil.getStockCodeWithouPre(hotStock.stockCode);
                            }
                        }
                        return result;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only a successful result replaces the cache. A failed result or an error
                        // calls onFailure and keeps any older hotStocks.
                        if (result.isSuccess()) {
                            hotStocks = result.data;
                            preHotSockDataTime = System.currentTimeMillis();
                            if (callBack != null) {
                                callBack.onSuccess(result.data);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFailure();
                            }
                        }

                    }, throwable -> {
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    });


        }
    }

    public interface HotStockCallBack {
        void onSuccess(List<BriefStockBean> stocks);

        void onFailure();
    }
}
