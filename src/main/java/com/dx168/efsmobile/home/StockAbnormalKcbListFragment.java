package com.dx168.efsmobile.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.MarketUtil;
import com.dx168.efsmobile.R;
import com.google.protobuf.ProtocolStringList;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.api.ApiFactory;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * KCB abnormal list. It first fetches the KCB instrument codes, then loads the list for them.
 * Load-more is supported.
 */
public class StockAbnormalKcbListFragment extends StockAbnormalListFragment {

    public static StockAbnormalKcbListFragment newInstance(int index) {
        StockAbnormalKcbListFragment fragment = new StockAbnormalKcbListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_empty_view = progressWidget.findViewById(R.id.tv_empty_view);
        tv_empty_view.setText("暂无异动个股哦~");
        // Load-more is re-enabled and the no-more flag cleared before each further page, because
        // an empty response turns both off.
        refreshLayout.setOnLoadMoreListener(layout -> {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            loadData(false, null);
        });
        getInstrumentList(true);
    }

    @SuppressLint("CheckResult")
    public void getInstrumentList(boolean showLoading) {
        YryBaseProto.BaseHead head = ProtocolBufferUtils.getBaseHead(0,
                YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList reqBody = Service.RequestInstrumentList.newBuilder()
                .setMarket("OWNSORTMARKET")
                .setIndustry("SHSZKCB")
                .setSub(Service.SubType.SubNone)
                .setLastUpdateTime(System.currentTimeMillis())
                .setStartID(0)
                .setEndID(Integer.MAX_VALUE >> 16)
                .setSortField("UPDOWN")
                .setOrderBy(0).build();
        YryBaseProto.BaseMsg msg = ProtocolBufferUtils.getBaseMsg(head,
                YryBaseProto.BaseBody.newBuilder().setMsgData(reqBody.toByteString()).build());
        ApiFactory.getQuoteAPI().getInstrumentList(msg, "SHSZKCB")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respons -> {
                    ProtocolStringList instrumentDataList = respons.getInstrumentDataList();
                    if (instrumentDataList.size() == 0) {
                        if (showLoading) {
                            progressWidget.showEmpty();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }

                    // Reset so codes from the previous response do not accumulate.
                    bean.InstMap.sh = null;
                    bean.InstMap.sz = null;
                    // Entries look like "<code>.<market>"; group codes by market
                    for (String inst : instrumentDataList) {
                        // The dot is escaped because split takes a regex. "A.B" yields ["A", "B"],
                        // while an entry with no dot yields one element and is skipped.
                        String[] split = inst.split("\\.");
                        if (split.length > 1) {
                            if (MarketUtil.isSh(split[1])) {
                                if (bean.InstMap.sh == null) {
                                    bean.InstMap.sh = new ArrayList<>();
                                }
                                bean.InstMap.sh.add(split[0]);
                            } else if (MarketUtil.isSz(split[1])) {
                                if (bean.InstMap.sz == null) {
                                    bean.InstMap.sz = new ArrayList<>();
                                }
                                bean.InstMap.sz.add(split[0]);
                            }
                        }
                    }
                    loadData(true, null);
                }, t -> {
                    if (showLoading) {
                        progressWidget.showEmpty();
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
