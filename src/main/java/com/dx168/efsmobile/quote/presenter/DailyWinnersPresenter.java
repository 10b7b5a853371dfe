/*
 * Loads one page of the daily winner list. loadData shows the loading state, builds a query map,
 * calls the dragon-tiger API and reports success or failure back to the view on the Android main
 * thread. The subscription is registered with the base class, so onDestroy cancels it.
 */
package com.dx168.efsmobile.quote.presenter;

import android.text.TextUtils;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.CommonResult;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.DragonTigerApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyWinnersPresenter extends BaseWinnerlistPresenter {

    private final IView<DragonTigerStockBean> mView;
    private final DragonTigerApi dragonTiggerApi;

    public DailyWinnersPresenter(IView<DragonTigerStockBean> view) {
        mView = view;
        // The API instance is fetched once here and reused by every loadData call.
        dragonTiggerApi = ApiFactory.getDragonTiggerApi();
    }

    public void loadData(final LoadType loadType, int pageNo, int pageSize, String date, String market) {
        mView.showLoading(null, loadType);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("date", date);
        // market is optional: a null or empty value leaves the key out, so the request then
        // carries only pageNo, pageSize and date.
        if (!TextUtils.isEmpty(market)) {
            params.put("market", market);
        }

        add(dragonTiggerApi.getDailyWinnerList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<List<DragonTigerStockBean>>>() {
                    @Override
                    public void accept(CommonResult<List<DragonTigerStockBean>> result) throws Exception {
                        // A result whose success flag is false is handled like a thrown error, so
                        // the view gets showError with the same loadType in both cases.
                        if (result.isSuccess()) {
                            mView.showDatas(null, loadType, result.data);
                        } else {
                            mView.showError(null, loadType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(null, loadType);
                    }
                }));
    }
}
