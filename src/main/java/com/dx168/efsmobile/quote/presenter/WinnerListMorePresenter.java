/*
 * Loads one page of either the individual-stock or the institution winner list, chosen by the type
 * given at construction, and reports the result to the view on the Android main thread. The
 * subscription is added to the base class, so onDestroy cancels it.
 */
package com.dx168.efsmobile.quote.presenter;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.CommonResult;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.DragonTigerApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WinnerListMorePresenter extends BaseWinnerlistPresenter {

    private final IView<DragonTigerStockBean> mView;
    /**
     * The value 1 selects the individual stock list; any other value selects the institution list.
     */
    private final int mType;

    public WinnerListMorePresenter(IView<DragonTigerStockBean> view, int type) {
        this.mView = view;
        this.mType = type;
    }

    public void loadData(final LoadType loadType, int pageNo, int pageSize, int date) {
        mView.showLoading(null, loadType);
        // The API is fetched from the factory on every call rather than kept in a field.
        DragonTigerApi dragonTiggerApi = ApiFactory.getDragonTiggerApi();
        // type 1: individual stocks, otherwise institutions
        add((mType == 1 ? dragonTiggerApi.getIndividualStockList(pageNo, pageSize, date)
                : dragonTiggerApi.getInstitutionStockList(pageNo, pageSize, date))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<List<DragonTigerStockBean>>>() {
                    @Override
                    public void accept(CommonResult<List<DragonTigerStockBean>> result) throws Exception {
                        // Unsuccessful results and thrown errors both end in showError with the
                        // caller's loadType, so the view cannot tell them apart.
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
