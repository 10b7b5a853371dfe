/*
 * Supplies the fund bar component through the route it looks up. The provider makes a
 * RecentFundLayout as the host view and fills it from the main fund API. setData removes the code
 * prefix with QuoteUtil, runs the request on the IO scheduler and handles the result on the main
 * thread. A usable result is drawn into the view and then announced to the page as a global
 * "WeexEvent". A failed or incomplete result leaves the view as it was and sends no event.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.data.CustomResult;
import com.nortevio.data.FundResult;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.widgets.RecentFundLayout;
import com.obnoria.weex.component.provider.FundBarComponentProvider;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKInstance;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/yskj/weex/component/fundbar")
public class FundBarComponentProviderImp implements FundBarComponentProvider {

    @Override
    public FrameLayout getFundBarChart(Context context) {
        return new RecentFundLayout(context);
    }

    @Override
    public void setData(final View view, final WXSDKInstance wxsdkInstance,String code) {
        String stockCode = QuoteUtil.getStockCodeWithouPre(code);
        ApiFactory.getAiStockApi().getMainFund(stockCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResult<FundResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors end here, so the view keeps what it showed and the page gets no
                    // event.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CustomResult<FundResult> result) {
                        // The view is updated and the page notified only when the result is
                        // successful and both data and dateFundBeanList are non-null.
                        if (result != null && result.isSucces() && result.data != null && result.data.dateFundBeanList != null){
                            ((RecentFundLayout)view).setData(result.data);
                            // The eventType "recentFund" lets page listeners tell this event apart
                            // from other "WeexEvent" events, such as "GoldShow" from the gold
                            // chart provider. The two summary strings are forwarded exactly as the
                            // API returned them.
                            Map<String, Object> params = new HashMap<>();
                            params.put("eventType", "recentFund");
                            params.put("summaryStr5", result.data.summaryStr5);
                            params.put("summaryStr20", result.data.summaryStr20);
                            wxsdkInstance.fireGlobalEventCallback("WeexEvent", params);
                        }
                    }
                });
    }

    @Override
    public void init(Context context) {

    }
}
