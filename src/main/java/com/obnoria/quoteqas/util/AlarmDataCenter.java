/*
 * Keeps one process-wide list of real-time market alarms for the "sh" and "sz" markets and hands
 * it out to registered callbacks. Creating the singleton subscribes at once. alarmPacketListener
 * receives alarm responses from QuoteProxy, handleAlarmDatas merges them into a set ordered newest
 * first, and doUpdateCallback gives each callback its own copy on the main thread. When the last
 * callback leaves, a timer unsubscribes after five minutes unless subscribe cancels it first, and
 * a successful auth response re-sends both subscriptions.
 */
package com.obnoria.quoteqas.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.alvelor.quote.Service.RequestSysAlarm;
import com.alvelor.quote.Service.ResponseAuth;
import com.alvelor.quote.Service.ResponseSysAlarm;
import com.alvelor.quote.Service.ServiceError;
import com.alvelor.quote.Service.SubType;
import com.alvelor.quote.Sysalarm.EnumRuleType;
import com.alvelor.quote.Sysalarm.SysAlarm;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

/**
 * 即时预警
 */

public class AlarmDataCenter {

    private final static String MARKET_SH = "sh";
    private final static String MARKET_SZ = "sz";
    /**
     * Delay before the server subscription is dropped once no callback remains: 1000 * 60 * 5 =
     * 300000 ms, five minutes.
     */
    private final static int TIME_OUT = 1000 * 60 * 5;

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static AlarmDataCenter instance;
    /**
     * 即时预警数据列表
     */
    private volatile TreeSet<AlarmWrapper> alarmDatas = new TreeSet<>();
    /**
     * Insertion-ordered, so callbacks are notified in the order they subscribed, and adding the
     * same callback twice keeps one entry.
     */
    private LinkedHashSet<AlarmCallback> alarmCallbacks = new LinkedHashSet<>();
    /**
     * Set by doSubscribe and cleared by doUnsubscribe; subscribe reads it to restart the server
     * subscription after a timed-out unsubscribe.
     */
    private boolean isSubscribe;
    /**
     * Non-null only while a delayed unsubscribe is pending.
     */
    private Timer timer;

    public static AlarmDataCenter getInstance() {
        if (instance == null) {
            synchronized (AlarmDataCenter.class) {
                if (instance == null) {
                    instance = new AlarmDataCenter();
                }
            }
        }
        return instance;
    }

    private AlarmDataCenter() {
        // Field initializers, including mainHandler and the listener, run before this body, so
        // both exist when the first requests go out.
        doSubscribe();
    }

    /**
     * Registers a callback, reopens the subscription if it was dropped, pushes any held alarms
     * right away, and cancels a pending delayed unsubscribe.
     */
    public void subscribe(AlarmCallback callback) {
        alarmCallbacks.add(callback);
        if (!isSubscribe) {
            doSubscribe();
        }
        if (!alarmDatas.isEmpty()) {
            doUpdateCallback();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * When this removes the last callback and no timer is pending, schedules doUnsubscribe after
     * TIME_OUT on the timer's own thread; a later subscribe cancels it.
     */
    public void unSubscribe(AlarmCallback callback) {
        alarmCallbacks.remove(callback);
        if (alarmCallbacks.isEmpty() && timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    doUnsubscribe();
                }
            }, TIME_OUT);
        }
    }


    private void doSubscribe() {
        // Clears held alarms so a fresh subscription starts from the server's new data rather than
        // merging with old entries.
        alarmDatas.clear();
        QuoteProxy.getInstance().addListener(alarmPacketListener);
        QuoteRequestHelper.sendSysAlarmRequest(EnumRuleType.FullMarketBlock4, MARKET_SH, SubType.SubOn);
        QuoteRequestHelper.sendSysAlarmRequest(EnumRuleType.FullMarketBlock4, MARKET_SZ, SubType.SubOn);
        isSubscribe = true;
    }

    private void doUnsubscribe() {
        // Sends the same request pair as doSubscribe but with SubOff, and removes the listener so
        // later alarm packets are ignored.
        alarmDatas.clear();
        QuoteProxy.getInstance().removeListener(alarmPacketListener);
        QuoteRequestHelper.sendSysAlarmRequest(EnumRuleType.FullMarketBlock4, MARKET_SH, SubType.SubOff);
        QuoteRequestHelper.sendSysAlarmRequest(EnumRuleType.FullMarketBlock4, MARKET_SZ, SubType.SubOff);
        isSubscribe = false;
    }

    /**
     * Synchronized on this instance, the same lock doUpdateCallback takes on the main thread, so
     * the set is not read while alarms are being added.
     */
    private synchronized void handleAlarmDatas(List<SysAlarm> alarmDatas) {
        if (alarmDatas == null || alarmDatas.isEmpty()) {
            // Callbacks hear of a failure only if no alarms are held when the posted task runs.
            handleFailure();
        }
        for (SysAlarm alarmData : alarmDatas) {
            // Each alarm gets a new wrapper; compareTo never returns 0, so alarms with equal times
            // are all kept.
            this.alarmDatas.add(new AlarmWrapper(alarmData));
        }
        doUpdateCallback();
    }

    private void doUpdateCallback() {
        // For each callback, copies from the newest-first set until dataLimit items are taken, and
        // a limit of 0 or less copies everything. Example: times 10, 30, 20 with limit 2 give [30,
        // 20], and a non-inverted callback gets them re-sorted to [20, 30].
        mainHandler.post(() -> {
            synchronized (AlarmDataCenter.this) {
                for (AlarmCallback callback : alarmCallbacks) {
                    int dataLimit = callback.getDataLimit();
                    ArrayList<SysAlarm> alarmDatas = new ArrayList<>();
                    for (AlarmWrapper alarmData : this.alarmDatas) {
                        alarmDatas.add(alarmData.getAlarmData());
                        if (dataLimit > 0 && alarmDatas.size() == dataLimit) {
                            break;
                        }
                    }
                    if (!callback.isInverted()) {
                        Collections.sort(alarmDatas, (o1, o2) -> {
                            long dis = o1.getAlarmTime() - o2.getAlarmTime();
                            return dis > 0 ? 1 : -1;
                        });
                    }
                    callback.onUpdate(alarmDatas);
                }
            }
        });
    }

    private void handleFailure() {
        mainHandler.post(() -> {
            if (alarmDatas.isEmpty()) {
                for (AlarmCallback callback : alarmCallbacks) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Handles alarm and auth responses only; shouldProcess filters out every other message ID.
     */
    QuotePacketListener alarmPacketListener = new QuotePacketListener() {

        @Override
        public boolean shouldProcess(QuotePacket quotePacket) {
            return quotePacket.getEnumMsgID() == EnumMsgID.Msg_Quotation_RspSysAlarm
                    || quotePacket.getEnumMsgID() == EnumMsgID.Msg_Quotation_RspAuth;
        }

        @Override
        public void processReceiverPacket(QuotePacket quotePacket) {
            long reqId = quotePacket.getReqId();
            switch (quotePacket.getEnumMsgID()) {
                case Msg_Quotation_RspSysAlarm:
                    try {
                        ResponseSysAlarm rsp = ResponseSysAlarm.parseFrom(quotePacket.getMsgData());
                        // The request stored under this reqId shows whether the reply answers a
                        // subscribe or an unsubscribe, and replies with no stored request are
                        // dropped.
                        RequestSysAlarm req = (RequestSysAlarm) QuotePacketManager.getInstance().getRequestInfo(reqId);
                        if (req == null) {
                            return;
                        }
                        if (req.getSub() == SubType.SubOff) {
                            // A reply to an unsubscribe carries no alarms to keep, so the stored
                            // request is discarded and this reqId is no longer tracked.
                            QuotePacketManager.getInstance().remove(reqId);
                            return;
                        }
                        handleAlarmDatas(rsp.getSysAlarmDataList());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case Msg_Quotation_RspAuth:
                    try {
                        ResponseAuth rsp = ResponseAuth.parseFrom(quotePacket.getMsgData());
                        // After a successful auth, doSubscribe clears held alarms and re-sends
                        // both subscriptions.
                        if (rsp.getResult() == ServiceError.ErrServiceOK) {
                            // 授权成功开始订阅
                            doSubscribe();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean needReConnection(QuotePacket quotePacket) {
            return false;
        }

        @Override
        public void reConnection() {
        }

        @Override
        public void processSendFailPacket(QuotePacket quotePacket, Exception e) {
            // 发送失败时通知回调
            handleFailure();
        }
    };

    /**
     * Posts callback work to the main looper, so onUpdate and onFailure run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Subclassed by consumers to receive alarm lists; dataLimit caps how many of the newest alarms
     * one update carries.
     */
    public static abstract class AlarmCallback {
        /**
         * -1为不限制
         */
        private int dataLimit = -1;

        public AlarmCallback(int limit) {
            dataLimit = limit;
        }

        public int getDataLimit() {
            return dataLimit;
        }

        public void setDataLimit(int dataLimit) {
            this.dataLimit = dataLimit;
        }

        /**
         * Returning true, the default, delivers alarms newest first; overriding it to return false
         * makes doUpdateCallback re-sort the list oldest first.
         */
        public boolean isInverted() {
            return true;
        }

        public abstract void onUpdate(List<SysAlarm> datas);

        public abstract void onFailure();
    }

    /**
     * Orders alarms in the TreeSet by alarm time, largest first.
     */
    private static class AlarmWrapper implements Comparable {

        private SysAlarm alarmData;

        public AlarmWrapper(SysAlarm alarmData) {
            this.alarmData = alarmData;
        }

        public SysAlarm getAlarmData() {
            return this.alarmData;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            // Never returns 0, because an equal time gives 1, so the TreeSet never treats two
            // wrappers as the same element.
            long dis = alarmData.getAlarmTime() - ((AlarmWrapper) o).alarmData.getAlarmTime();
            //时间大的放在小的前面
            return dis > 0 ? -1 : 1;
        }
    }
}
