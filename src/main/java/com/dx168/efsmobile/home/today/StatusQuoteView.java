/*
 * Shows the live trading status of one fixed instrument (market "sh", code "000001") as a small
 * padded label inside a frame. When attached to a window, it first shows any status the
 * instrument-status provider already holds. It then registers itself with the shared data center
 * for that instrument and subscribes, and unregisters and unsubscribes when detached. Pushed
 * statuses arrive through processSuccessResponse and are mapped to short labels on the UI thread.
 */
package com.dx168.efsmobile.home.today;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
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
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;

import java.util.List;

public class StatusQuoteView extends FrameLayout implements IExtraResponseListener {

    private static final String MARKET = "sh";
    private static final String CODE = "000001";

    private TextView tvStatus;
    private ExtraDataCenter dataCenter;

    public StatusQuoteView(Context context) {
        this(context, null);
    }

    public StatusQuoteView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StatusQuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Two density-independent pixels converted to pixels; at density 3.0 this is 6, giving 6px
        // vertical and 12px horizontal padding below.
        int padding = (int) (2 * context.getResources().getDisplayMetrics().density);

        tvStatus = new TextView(context);
        addView(tvStatus);
        tvStatus.setTextColor(Color.DKGRAY);
        tvStatus.setBackgroundResource(R.drawable.ic_tag_bg4);
        // Shifting left by one doubles the value, so horizontal padding is twice the vertical
        // padding.
        tvStatus.setPaddingRelative(padding << 1, padding, padding << 1, padding);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super so the view is attached before the cached status is read and listening
        // starts.
        subscribeStatus(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Uses the dataCenter assigned during the attach-time subscribe, and stops callbacks
        // before the view leaves the window.
        subscribeStatus(true);
        super.onDetachedFromWindow();
    }

    @Override
    public void processSuccessResponse(List<QuoteTradeData> list, List<Sysalarm.SysAlarm> list1,
                                       Inststatus.TypeInstStatus status, Service.SubType subType,
                                       String market, String code) {
        // Only the status argument is used; a null status leaves the current label unchanged.
        if (null != status) updateStates(status);
    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String code) {
        throwable.printStackTrace();
    }

    private void subscribeStatus(boolean isRemove) {
        if (isRemove) {
            dataCenter.removeExtraResponseListener(this).unSubscribeQuote();
        } else {
            InstStatusDataProvider dataProvider =
                    (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(
                            MARKET, CODE, SubscribeType.INSTSTATUS);
            // May be null when nothing has been received for the instrument yet, in which case the
            // label keeps its previous text.
            Inststatus.TypeInstStatus states = dataProvider.getData();
            if (null != states) updateStates(states);

            // Keyed by the same market, code and subscribe type as the provider, so cache and
            // pushes describe the same instrument.
            dataCenter = ExtraDataCenterFactory.getDataCenter(MARKET, CODE, SubscribeType.INSTSTATUS);
            dataCenter.addExtraResponseListener(this).subscribeQuote();
        }
    }

    private void updateStates(Inststatus.TypeInstStatus states) {
        // Posting runs the text update on the view's UI thread, whatever thread delivered the
        // status.
        post(() -> {
            // Statuses not listed in the switch fall through to this "--" placeholder.
            String txt = "--";
            switch (states) {
                case TypeInst_Trade_Close: {
                    txt = "已收盘";
                    break;
                }

                // All pause and halt variants share the one suspended label.
                case TypeInst_Trade_Pause:
                case TypeInst_Trade_Halted:
                case TypeInst_Trade_Halted_OneHour:
                case TypeInst_Trade_Halted_OneDay:
                case TypeInst_Trade_Halted_Middle:
                case TypeInst_Trade_Halted_Continuity:
                case TypeInst_Trade_Halted_HalfDay: {
                    txt = "停牌";
                    break;
                }

                case TypeInst_Trade_Rest: {
                    txt = "午间休市";
                    break;
                }

                // Last case, so leaving out break only falls off the end of the switch.
                case TypeInst_Trade_Ing: {
                    txt = "交易中";
                }
            }
            if (!TextUtils.isEmpty(txt)) DataHelper.setText(tvStatus, txt);
        });
    }
}
