/*
 * Shows at most five single-stock alarms pushed by AlarmDataCenter, filtered by the rule subtypes
 * in the user's abnormal-alarm setting. The setting is loaded through StockAbnormal when the view
 * is created and again at once on a login change. It is also reloaded on the next resume after an
 * AbnormalSetting bus event. The alarm callback is subscribed in onResume and removed in onPause,
 * so the list refreshes only while the fragment is resumed. Tapping a row opens the quote detail
 * screen over all shown instruments.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.StockAbnormalActivity;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.util.AlarmDataCenter;
import com.obnoria.quoteqas.util.AlarmViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@NBSInstrumented
public class AbnormalPersonFragment extends BaseFragment {


    private BaseRecyclerViewAdapter<Sysalarm.SysAlarm> viewAdapter;
    /**
     * Rule subtypes to keep. Null means the setting bean came back null, and then the first five
     * alarms are shown unfiltered. An empty list filters out every alarm.
     */
    private List<String> rubleType = new ArrayList<>();
    /**
     * Built in onViewCreated and passed to subscribe/unSubscribe, so the same instance is added
     * and removed.
     */
    private AlarmDataCenter.AlarmCallback alarmCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so bus events only arrive while a
        // view exists.
        BusProvider.getInstance().register(this);
        return inflater.inflate(R.layout.fragment_abnormal_person, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        viewAdapter = new BaseRecyclerViewAdapter<Sysalarm.SysAlarm>(R.layout.item_abnormal_person) {
            @Override
            protected void convert(BaseViewHolder holder, Sysalarm.SysAlarm item) {
                // The alarm time is in seconds and is scaled to milliseconds in long arithmetic,
                // e.g. 3600 becomes 3600000. It is shown as hours:minutes:seconds in the default
                // time zone.
                holder.setText(R.id.tv_time, new DateTime(item.getAlarmTime() * 1000L).toString("HH:mm:ss"));
                holder.setText(R.id.tv_name, item.getInstrumentName());
                AlarmViewHelper alarmViewHelper = AlarmViewHelper.with(item);
                alarmViewHelper.handleAlarmNameView(((TextView) holder.getView(R.id.tv_type)), true);
                alarmViewHelper.handleTypeValueView(((TextView) holder.getView(R.id.tv_num)), true);
            }
        };
        recyclerView.setAdapter(viewAdapter);

        // Converts every row currently shown (at most five) to a QuoteBean, so the detail screen
        // can page between them and position picks the tapped one. Two alarms for one instrument
        // yield two entries.
        viewAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SensorsAnalyticsData.sensorsCommonClick(view1.getContext(), "mket_stockmove_stock");
            List<Sysalarm.SysAlarm> datas = adapter.getDatas();
            List<QuoteBean> quoteList = new ArrayList<>(datas.size());
            for (Sysalarm.SysAlarm sysAlarm : datas) {
                quoteList.add(new QuoteBean(sysAlarm.getExchangeID(), sysAlarm.getInstrumentID()) .setName(sysAlarm.getInstrumentName()));
            }

            NavHelper.launchFrag(view1.getContext(), QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("", "CONTRACT_POSITION", position, "CONTRACT_LIST", quoteList));
        });

        View more = view.findViewById(R.id.tv_more);
        more.setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_stockmove_more");
            // Index 1 opens the full alarm screen on its single-stock tab.
            StockAbnormalActivity.startStockAbnormal(v.getContext(), 1);
        });
        loadAbnormalSettingInfo();

        alarmCallback = new AlarmDataCenter.AlarmCallback(0) {

            @Override
            public void onUpdate(List<Sysalarm.SysAlarm> sysAlarms) {
                // Reuses the adapter's own list, which is cleared and refilled, then handed back
                // through setDatas to refresh.
                List<Sysalarm.SysAlarm> datas = viewAdapter.getDatas();
                datas.clear();
                if (rubleType == null) {
                    // Unfiltered case: 8 alarms give the first 5, and 3 alarms give all 3.
                    datas.addAll(sysAlarms.subList(0, Math.min(5, sysAlarms.size())));
                } else {
                    // Walks alarms in received order and keeps those whose subtype is in the
                    // setting. It stops at the fifth match, so later matches are dropped.
                    for (Sysalarm.SysAlarm item : sysAlarms) {
                        if (rubleType.contains(item.getRuleSubType())) {
                            datas.add(item);
                            if (datas.size() == 5) {
                                break;
                            }
                        }
                    }
                }

                viewAdapter.setDatas(datas);
            }

            @Override
            public void onFailure() {
                // On failure the list is emptied rather than left showing stale alarms.
                viewAdapter.setDatas(new ArrayList<>());
            }
        };
    }

    private void loadAbnormalSettingInfo() {
        StockAbnormal.getInstance().loadAbnormalSettingInfo(bean -> {
            if (bean == null) {
                // A null bean switches filtering off, and onUpdate then shows unfiltered alarms.
                rubleType = null;
                return;
            }

            // Recreates the list if an earlier null bean cleared it.
            if (rubleType == null) {
                rubleType = new ArrayList<>();
            }
            rubleType.clear();
            rubleType.addAll(bean.pushTypes);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by handleEvent. The reload waits until the fragment resumes, and the
        // flag is reset first so one event causes one reload.
        if (needUpdate) {
            needUpdate = false;
            loadAbnormalSettingInfo();
        }
        // Subscribes on every resume. The matching unsubscribe in onPause keeps only one
        // subscription active.
        AlarmDataCenter.getInstance().subscribe(alarmCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        AlarmDataCenter.getInstance().unSubscribe(alarmCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * True between an AbnormalSetting event and the next onResume.
     */
    private boolean needUpdate = false;

    @Subscribe
    public void handleEvent(Event.AbnormalSetting event) {
        needUpdate = true;
    }

    /**
     * 切换账号时，重新加载设置信息
     */
    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // Clears StockAbnormal's sync flag before the reload below, in that order.
        StockAbnormal.getInstance().setSyncAbnormalSetting(false);
        loadAbnormalSettingInfo();
    }
}
