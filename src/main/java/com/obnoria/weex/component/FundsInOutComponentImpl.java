package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.quote.CapitalFlowData;
import com.dx168.efsmobile.stock.presenter.QuoteCapitalFlowPresenter;
import com.dx168.efsmobile.stock.widgets.TodayFundsInOutView;
import com.obnoria.weex.component.provider.FundsInOutComponentProvider;

import java.util.List;

@Route(path = "/yskj/weex/component/fundsInOut")
public class FundsInOutComponentImpl implements FundsInOutComponentProvider {
    private TodayFundsInOutView view;
    private QuoteCapitalFlowPresenter presenter;

    /**
     * init must run before setData, because the presenter is created only here. The presenter draws
     * into the view stored at that time; getView runs init again for each view it makes.
     */
    @Override
    public void init(Context context) {
        final TodayFundsInOutView target = view;
        presenter = new QuoteCapitalFlowPresenter(new IView<CapitalFlowData>() {
            @Override
            public void showLoading(MessageType type, LoadType loadType) {
            }

            @Override
            public void showError(MessageType type, LoadType loadType) {
            }

            @Override
            public void showEmpty(MessageType type, LoadType loadType) {
            }

            @Override
            public void showDatas(MessageType type, LoadType loadType, List<CapitalFlowData> datas) {
                // Only the last entry of the list is shown, and the list must be non-empty.
                CapitalFlowData data = datas.get(datas.size() - 1);
                // Extra-big plus big capital form the buy pair, and mid plus little form the sell
                // pair. For example, inflows of 30 and 20 give buyIn 50.
                float buyIn = data.FlowInExtraBigCapital + data.FlowInBigCapital;
                float buyOut = data.FlowOutExtraBigCapital + data.FlowOutBigCapital;
                float sellIn = data.FlowInMidCapital + data.FlowInLittleCapital;
                float sellOut = data.FlowOutMidCapital + data.FlowOutLittleCapital;
                // This writes to the view getView made with this presenter, so getView must have
                // run before data arrives.
                target.setData(buyIn, buyOut, sellIn, sellOut);
            }

            @Override
            public void showData(MessageType type, LoadType loadType, CapitalFlowData data) {
            }
        }, MessageType.TYPE_TODAY);
    }

    @Override
    public View getView(Context context) {
        // The routed provider is shared by every component, so each view gets its own presenter
        // and the data loaded for a component is drawn into that component's view.
        view = new TodayFundsInOutView(context);
        init(context);
        return view;
    }

    @Override
    public void setData(String market, String code) {
        // If either value is empty, nothing is loaded.
        if (TextUtils.isEmpty(market)) return;
        if (TextUtils.isEmpty(code)) return;
        presenter.setMarketAndCode(market, code);
        presenter.loadNormal();
    }
}
