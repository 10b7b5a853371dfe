/*
 * Lets the user choose which stock-movement alarm types to receive, shown as two toggle lists of
 * AlarmType entries, each with its own select-all switch. On creation the stored
 * AbnormalSettingBean is loaded through StockAbnormal, and both lists are built only inside that
 * callback; every item starts selected when no bean is available. Pressing Back turns the
 * selections into a list of type strings and compares it with the JSON cached under a per-phone
 * preference name. Only when they differ does it save the new JSON, post Event.AbnormalSetting on
 * the bus and send the comma-joined types to the server.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.AbnormalSettingBean;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.quoteqas.data.AlarmType;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个股异动设置
 */

@NBSInstrumented
public class AbnormalSettingActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private TextView tvPriceSelect, tvPowerSelect;
    private BaseRecyclerViewAdapter<Bean> viewAdapterPrice, viewAdapterPower;
    /**
     * Setting loaded from StockAbnormal; stays null when the loader returns nothing, which makes
     * both lists default to all selected.
     */
    private AbnormalSettingBean localBean;
    /**
     * spName is "abnormalSetting" followed by the user's phone number, so each phone has its own
     * cached setting; username gates the server upload.
     */
    private String username, serverId, spName;
    private boolean needUpdate;

    public static void jumpPage(Context context) {
        Intent intent = new Intent(context, AbnormalSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The views and user fields must be set before getPushInfo, because its callback builds the
     * lists and reads tvPriceSelect, tvPowerSelect and localBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_setting);
        setStatusBarColor(Color.WHITE,false);
        serverId = Integer.toString(Server.VARIANT.serverId);
        tvPriceSelect = (TextView) findViewById(R.id.tv_price_select);
        tvPowerSelect = (TextView) findViewById(R.id.tv_power_select);
        initUserName();
        getPushInfo(false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Assumes UserHelper returns a non-null UserInfo; an empty username later skips only the
     * server call, not the local save.
     */
    private void initUserName() {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        username = userInfo.getUsername();
        spName = "abnormalSetting" + userInfo.getPhone();
    }

    /**
     * The selections are saved on Back; both adapters must already exist, since setPushType reads
     * their data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setPushType();
    }

    /**
     * Builds the first toggle list; its select-all switch starts selected only if every item is
     * selected.
     */
    private void initPriceType() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_price);
        viewAdapterPrice = new BaseRecyclerViewAdapter<Bean>(R.layout.item_abnormal_setting) {
            @Override
            protected void convert(BaseViewHolder helper, Bean item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.type.getExplain());
                tvName.setSelected(item.select);

                // Aligns each label by its column of three: position 0 gives START, 1 gives
                // CENTER, 2 gives END, and position 4 gives 4 % 3 = 1, so CENTER.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                int itemPosition = helper.getLayoutPosition() % 3;
                params.gravity = (itemPosition == 0 ? Gravity.START : (itemPosition == 2 ? Gravity.END : Gravity.CENTER));
            }
        };
        List<Bean> types = Arrays.asList(new Bean(AlarmType.ALARM_41),
                new Bean(AlarmType.ALARM_42), new Bean(AlarmType.ALARM_44),
                new Bean(AlarmType.ALARM_43), new Bean(AlarmType.ALARM_45),
                new Bean(AlarmType.ALARM_46), new Bean(AlarmType.ALARM_9),
                new Bean(AlarmType.ALARM_10), new Bean(AlarmType.ALARM_7),
                new Bean(AlarmType.ALARM_8), new Bean(AlarmType.ALARM_50),
                new Bean(AlarmType.ALARM_51), new Bean(AlarmType.ALARM_21),
                new Bean(AlarmType.ALARM_22)
        );
        // Stays true only while every item's type appears in the stored pushTypes; a single
        // missing type clears the select-all switch.
        boolean select = true;
        if (localBean == null) {
            for (Bean type : types) {
                type.select = true;
            }
        } else {
            for (Bean type : types) {
                type.select = localBean.pushTypes.contains(type.type.getType());
                select &= type.select;
            }
        }
        tvPriceSelect.setSelected(select);
        viewAdapterPrice.setDatas(types);
        recyclerView.setAdapter(viewAdapterPrice);

        // Tapping an item flips it, redraws only that row, and then recomputes the select-all
        // state.
        viewAdapterPrice.setOnItemClickListener((adapter, view, position) -> {
            Bean bean = adapter.getItem(position);
            bean.select = !bean.select;
            adapter.notifyItemChanged(position);
            // The loop stops on the first unselected item, so selectAll ends true only if all
            // items are selected.
            boolean selectAll = true;
            for (Bean b : adapter.getDatas()) {
                if (!selectAll) break;
                selectAll = b.select;
            }
            tvPriceSelect.setSelected(selectAll);
        });

        tvPriceSelect.setOnClickListener(this);
    }

    /**
     * Builds the second toggle list, which has the same layout and select-all behaviour as the
     * first.
     */
    private void initPowerType() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_power);
        viewAdapterPower = new BaseRecyclerViewAdapter<Bean>(R.layout.item_abnormal_setting) {
            @Override
            protected void convert(BaseViewHolder helper, Bean item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.type.getExplain());
                tvName.setSelected(item.select);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                int itemPosition = helper.getLayoutPosition() % 3;
                params.gravity = (itemPosition == 0 ? Gravity.START : (itemPosition == 2 ? Gravity.END : Gravity.CENTER));
            }
        };
        List<Bean> types = Arrays.asList(
                new Bean(AlarmType.ALARM_37),
                new Bean(AlarmType.ALARM_38),
                new Bean(AlarmType.ALARM_39),
                new Bean(AlarmType.ALARM_40),
                new Bean(AlarmType.ALARM_1000)
        );
        boolean select = true;
        if (localBean == null) {
            for (Bean type : types) {
                type.select = true;
            }
        } else {
            for (Bean type : types) {
                // ALARM_1000 has no stored type of its own; it counts as selected when ALARM_47's
                // type is stored, because setPushType saves it as types 47, 48 and 49.
                type.select = localBean.pushTypes.contains(
                        type.type == AlarmType.ALARM_1000 ? AlarmType.ALARM_47.getType() : type.type.getType());
                select &= type.select;
            }
        }
        tvPowerSelect.setSelected(select);
        viewAdapterPower.setDatas(types);
        recyclerView.setAdapter(viewAdapterPower);

        viewAdapterPower.setOnItemClickListener((adapter, view, position) -> {
            Bean bean = adapter.getItem(position);
            bean.select = !bean.select;
            adapter.notifyItemChanged(position);
            boolean selectAll = true;
            for (Bean b : adapter.getDatas()) {
                if (!selectAll) break;
                selectAll = b.select;
            }
            tvPowerSelect.setSelected(selectAll);
        });

        tvPowerSelect.setOnClickListener(this);
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("个股异动设置");
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    /**
     * Only the two select-all views route here; any other id passes through the switch untouched.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        BaseRecyclerViewAdapter<Bean> adapter;
        switch (v.getId()) {
            case R.id.tv_power_select:
                adapter = viewAdapterPower;
                updateAll(v, adapter);
                break;
            case R.id.tv_price_select:
                adapter = viewAdapterPrice;
                updateAll(v, adapter);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sets every item to the opposite of the switch's current state, so a selected switch clears
     * all items and an unselected one selects all.
     */
    private void updateAll(View v, BaseRecyclerViewAdapter<Bean> adapter) {
        boolean select = !v.isSelected();
        for (Bean bean : adapter.getDatas()) {
            bean.select = select;
        }
        adapter.notifyDataSetChanged();
        v.setSelected(select);
    }

    /**
     * The lists are built in the loader callback; forceUpdate is not read.
     */
    private void getPushInfo(boolean forceUpdate) {
        StockAbnormal.getInstance().loadAbnormalSettingInfo(abnormalSettingBean -> {
            if (abnormalSettingBean != null) {
                localBean = abnormalSettingBean;
            }
            initPriceType();
            initPowerType();
        });
    }

    /**
     * Collects the selected types in list order, then saves and uploads them only when they differ
     * from the cache.
     */
    private void setPushType() {
        AbnormalSettingBean settingBean = new AbnormalSettingBean();
        List<Bean> priceSelects = viewAdapterPrice.getDatas();
        settingBean.pushTypes = new ArrayList<>();
        for (Bean bean : priceSelects) {
            if (bean.select) {
                settingBean.pushTypes.add(bean.type.getType());
            }
        }
        List<Bean> powerSelects = viewAdapterPower.getDatas();
        for (Bean bean : powerSelects) {
            if (bean.select) {
                // ALARM_1000 expands to three stored types; for example, selecting ALARM_37 and
                // ALARM_1000 adds ALARM_37, ALARM_47, ALARM_48 and ALARM_49.
                if (bean.type == AlarmType.ALARM_1000) {
                    settingBean.pushTypes.add(AlarmType.ALARM_47.getType());
                    settingBean.pushTypes.add(AlarmType.ALARM_48.getType());
                    settingBean.pushTypes.add(AlarmType.ALARM_49.getType());
                } else {
                    settingBean.pushTypes.add(bean.type.getType());
                }
            }
        }

        String json = GsonUtil.getGson().toJson(settingBean);
        String cache = SharedPreferenceUtil.getString(DxApplication.getApplication(),
                spName, "abnormal_setting", null);
        // With no cache, same stays false, so the first save always happens.
        boolean same = false;
        if (!TextUtils.isEmpty(cache)) {
            AbnormalSettingBean cacheBean = GsonUtil.getGson().fromJson(cache, AbnormalSettingBean.class);
            int size = settingBean.pushTypes.size();
            int cacheSize = cacheBean.pushTypes.size();
            // Order is ignored: the new list [a, b] matches a cache of [b, a] because the sizes
            // are equal and each new type is contained in the cache; pushFlag must also match.
            same = (size == cacheSize) && (settingBean.pushFlag == cacheBean.pushFlag);
            if (same) {
                for (String pushType : settingBean.pushTypes) {
                    same &= cacheBean.pushTypes.contains(pushType);
                }
            }
        }

        // When nothing changed, nothing is written; the bus event is posted only if needUpdate is
        // set.
        if (same) {
            Log.e("aloe", "相同不保存");
            if (needUpdate) BusProvider.getInstance().post(new Event.AbnormalSetting());
        } else {
            //新数据覆盖旧数据
            SharedPreferenceUtil.saveString(DxApplication.getApplication(),
                    spName, "abnormal_setting", json);

            // Posted after the new JSON is saved, so listeners that read the preference see the
            // new setting.
            BusProvider.getInstance().post(new Event.AbnormalSetting());

            // The server upload needs a username; without one, the change is stored only locally.
            if (!TextUtils.isEmpty(username)) {
                String pushType = TextUtils.join(",", settingBean.pushTypes);
                // The request runs on the io scheduler and its result is handled on the main
                // thread. A failed result or an error shows the "设置失败" toast, but the local cache
                // keeps the new value.
                ApiFactory.getCustomShareApi().setPushType(
                        serverId, username, pushType)
                        .retryWhen(new RetryWithDelay(3, 8000))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(result -> {
                            if (!result.isSucces()) {
                                ToastUtil.getInstance().showToast("设置失败");
                            }
                        }, throwable -> ToastUtil.getInstance().showToast("设置失败"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Pairs an alarm type with its on-screen toggle state; adapters change select in place, and
     * setPushType reads it.
     */
    private static class Bean {
        private AlarmType type;
        private boolean select;

        public Bean(AlarmType type) {
            this.type = type;
        }
    }

}
