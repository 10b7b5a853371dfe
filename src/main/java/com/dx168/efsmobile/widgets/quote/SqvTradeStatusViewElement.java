/*
 * Shows the live trading status of one instrument as text on tv_status. feedData stores the market
 * and code, then start shows the provider's current status and subscribes a data center with this
 * element as listener. Later pushes reach processSuccessResponse, and updateStatus maps the status
 * to a label and posts it to the view. stop unsubscribes, and release also forgets the instrument,
 * so the call order is init, feedData, start, then stop or release.
 */
package com.dx168.efsmobile.widgets.quote;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.dataCenter.ExtraDataCenter;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.dx168.efsmobile.R;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;

import java.util.List;

/**
 * 交易状态：在 tv_status 上显示所订阅品种的交易状态（交易中/午间休市/已收盘/停牌）
 */
public class SqvTradeStatusViewElement extends SqvCustomizeElementImpl implements IExtraResponseListener {
    private TextView tvStatus;
    private String marketType, stockCode;
    private ExtraDataCenter dataCenter;

    @Override
    public void init(View view) {
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
    }

    @Override
    public void refreshDefaultStatus() {
        DataHelper.setText(tvStatus, SimpleQuoteView.DEFAULT_TEXT);
    }

    @Override
    public void feedData(String stockName, String marketType, String stockCode) {
        this.marketType = marketType;
        this.stockCode = stockCode;
    }

    @Override
    public void start() {
        // start runs once per subscription: a non-null dataCenter means it is already subscribed,
        // and it needs init for the view and feedData for a non-empty market and code.
        if (tvStatus == null || dataCenter != null || TextUtils.isEmpty(marketType) || TextUtils.isEmpty(stockCode)) {
            return;
        }
        InstStatusDataProvider dataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(
                marketType, stockCode, SubscribeType.INSTSTATUS);
        // The provider's current status fills the label at once, so it does not stay on the
        // default text until the first push arrives.
        Inststatus.TypeInstStatus status = dataProvider.getData();
        if (status != null) updateStatus(status);
        dataCenter = ExtraDataCenterFactory.getDataCenter(marketType, stockCode, SubscribeType.INSTSTATUS);
        // The listener is registered before subscribing, so the first response after
        // subscribeQuote already reaches this element.
        dataCenter.addExtraResponseListener(this).subscribeQuote();
    }

    @Override
    public void stop() {
        if (dataCenter != null) {
            dataCenter.removeExtraResponseListener(this).unSubscribeQuote();
            // Clearing the field lets a later start subscribe again, since start returns early
            // while it is set.
            dataCenter = null;
        }
    }

    @Override
    public void release(String stockName, String marketType, String stockCode) {
        // The arguments are not used; it unsubscribes through the stored data center and then
        // clears the stored market and code.
        stop();
        this.marketType = null;
        this.stockCode = null;
    }

    @Override
    public void onQuoteUpdate(QuoteWrap quoteWrap) {
    }

    @Override
    public void processSuccessResponse(List<QuoteTradeData> list, List<Sysalarm.SysAlarm> list1,
                                       Inststatus.TypeInstStatus status, Service.SubType subType,
                                       String market, String code) {
        // Only the instrument status is used here; trade data, alarms and subscription type are
        // ignored, and a null status changes nothing.
        if (status != null) updateStatus(status);
    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String code) {
    }

    private void updateStatus(Inststatus.TypeInstStatus status) {
        String txt = null;
        switch (status) {
            case TypeInst_Trade_Ing:
                txt = "交易中";
                break;
            case TypeInst_Trade_Close:
                txt = "已收盘";
                break;
            case TypeInst_Trade_Rest:
                txt = "午间休市";
                break;
            case TypeInst_Trade_Pause:
            case TypeInst_Trade_Halted:
            case TypeInst_Trade_Halted_OneHour:
            case TypeInst_Trade_Halted_OneDay:
            case TypeInst_Trade_Halted_Middle:
            case TypeInst_Trade_Halted_Continuity:
            case TypeInst_Trade_Halted_HalfDay:
                txt = "停牌";
                break;
            default:
                break;
        }
        // A status outside the cases above leaves txt null, so the label keeps whatever text it
        // had.
        if (txt == null || tvStatus == null) return;
        final String text = txt;
        // post runs the setText on the view's UI thread, whatever thread the status came from.
        tvStatus.post(() -> DataHelper.setText(tvStatus, text));
    }
}
