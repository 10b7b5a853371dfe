/*
 * Shows a screen that lists VIP benefit entries in a vertical RecyclerView backed by VipAdapter.
 * onCreate sets the layout, registers with the event bus and binds the views, then builds the
 * adapter from the VipType order chosen by Variant. A permission change event posted on the bus
 * makes the adapter refresh its rows. onDestroy undoes the bus registration and the view binding
 * and removes the adapter's ad listener. Each VipType constant holds the texts, icons, permission
 * key, info link, banner name and tracking name for one entry, and the other lifecycle overrides
 * only wrap the base calls with NBS instrumentation.
 */
package com.dx168.efsmobile.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.chart.permission.Event;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.VipAdapter;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.Variant;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

@NBSInstrumented
public class VipActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and used once in onDestroy to clear rcList.
     */
    private Unbinder unbinder;

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    /**
     * Created in init; it stays null if onCreate never reached init, which is why onDestroy checks
     * it.
     */
    private VipAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation, layout inflation
        // included, falls inside it; activityCreateEndIns is the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        setStatusBarColor(Color.WHITE, false);
        BusProvider.getInstance().register(this);
        // Binding must come after setContentView, because it looks up rc_list in the inflated
        // layout, and before init, which uses rcList.
        unbinder = ButterKnife.bind(this);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        // LZCJ builds get the LZ order and every other variant gets the BM order; both lists hold
        // the same seven constants in the same order.
        adapter = new VipAdapter(this, Variant.get() == Variant.LZCJ ? VipType.getLZValues() :
                VipType.getBMValues());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("VIP权益");
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps bus events from reaching onPermissionChangeEvent after the activity
        // is destroyed.
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
        // adapter is null if init never ran.
        if (adapter != null) {
            adapter.removeAdEventListener();
        }
    }

    /**
     * Otto calls this for each PermissionChangeEvent posted while the activity is registered; it
     * rebinds every row instead of tracking which entries changed.
     */
    @Subscribe
    public void onPermissionChangeEvent(Event.PermissionChangeEvent permissionChangeEvent) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Each constant describes one VIP benefit entry. The display order comes from getBMValues or
     * getLZValues, not from values(), and differs from the declaration order.
     */
    public enum VipType {
        AIZG("个股在线诊断", "资金面看主力，技术面寻点位，舆情面盯情绪，三大维度全面掌握个股动向。",
                0, R.drawable.icon_vip_aizg, "HZFW.aizg", PageDomain.get(PageDomainType.AIZG_INFO),
                BannerType.STOCK_AIZG.name(), "wdqy_zg", R.drawable.icon_vip_use),
        JJLD("股票池：掘金雷达", "智能排除突发事件等干扰，第一时间找出发出黄金点位提示信号的股票池",
                0, R.drawable.icon_vip_jjld, "HZFW.jjld", null, BannerType.JJLD.name(),
                "wdqy_jjld", R.drawable.icon_vip_use),
        CDXF("股票池：抄底先锋", "连续\"9\"个下跌意味抄底信号来临，抄底先锋助力把握底部转向操作机会",
                0, R.drawable.icon_vip_cdxf, "HZFW.sqjz", null, BannerType.CDXF.name(),
                "wdqy_cdxf", R.drawable.icon_vip_use),
        HJBS("指标：黄金BS点", "B点看多，S点看空，蓝色三角区域持币观望，交易一目了然。",
                0, R.drawable.icon_vip_hjbs, "HZFW.hjbs", PageDomain.get(PageDomainType.HJBS_INFO),
                BannerType.VIP_HJBS.name(), "wdqy_bs", R.drawable.icon_vip_intr),
        SQJZ("指标：神奇九转", "大数据分析，逢9则变。神奇九转，把握短期拐点，多空转向先知。",
                0, R.drawable.icon_vip_sqjz, "HZFW.sqjz", PageDomain.get(PageDomainType.SQJZ_INFO),
                BannerType.VIP_SQJZ.name(), "wdqy_sqjz", R.drawable.icon_vip_intr),
        BDW("指标：波段王", "波段操作，趋势为王，在趋势转向的第一时间发出操作提醒",
                0, R.drawable.icon_vip_bdw, "HZFW.bdw", PageDomain.get(PageDomainType.BDW_INFO),
                BannerType.VIP_BDW.name(), "wdqy_bdw", R.drawable.icon_vip_intr),
        HJTD("指标：黄金通道", "智能检测，自动提示买卖机会，红蓝时空，智能预判黄金通道",
                0, R.drawable.icon_vip_hjtd, "HZFW.hjtd", PageDomain.get(PageDomainType.HJTD_INFO),
                BannerType.VIP_HJTD.name(), "wdqy_hjtd", R.drawable.icon_vip_use);

        /**
         * The fields are public and not final, so any code can change a constant's values, and the
         * change shows wherever that constant is used.
         */
        public String title = "";
        public String info = "";
        public String permissionName = "";
        /**
         * Null for JJLD and CDXF, so code that reads this field gets null for those two entries.
         */
        public String infoUrl = "";
        /**
         * Every constant passes 0.
         */
        public int status = 0;
        public int resId;
        /**
         * Holds the name() string of a BannerType constant, not the BannerType itself.
         */
        public String name;
        public String sensorName;
        public int drawableId;

        /**
         * Each argument maps to the field of the same name; status comes third and resId fourth in
         * the argument list.
         */
        VipType(String title, String info, int status, int resId, String permissionName,
                String infoUrl, String name, String sensorName, int drawableId) {
            this.title = title;
            this.status = status;
            this.info = info;
            this.resId = resId;
            this.permissionName = permissionName;
            this.infoUrl = infoUrl;
            this.name = name;
            this.sensorName = sensorName;
            this.drawableId = drawableId;
        }

        /**
         * Builds a new array on each call, so a caller may change it without affecting the other
         * list or the enum.
         */
        public static VipType[] getBMValues() {
            return new VipType[]{AIZG, HJBS, SQJZ, BDW, HJTD, CDXF, JJLD};
        }

        public static VipType[] getLZValues() {
            return new VipType[]{AIZG, HJBS, SQJZ, BDW, HJTD, CDXF, JJLD};
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());return super.onKeyDown(keyCode, event);}

    @Override
    protected void onRestart(){NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();NBSAppInstrumentation.activityRestartEndIns();}

    @Override
    protected void onResume(){NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();NBSAppInstrumentation.activityResumeEndIns();}

    /**
     * onStart and onStop report to NBSApplicationStateMonitor; the other overrides place
     * NBSAppInstrumentation begin and end calls around super.
     */
    @Override
    protected void onStart(){NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();NBSAppInstrumentation.activityStartEndIns();}

    @Override
    protected void onStop(){NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();}

    /**
     * Trace unit field for NBS tracing; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;}
