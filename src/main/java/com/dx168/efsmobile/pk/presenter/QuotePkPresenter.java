/*
 * Loads the quote PK data for a view, either once or repeatedly: onCreated starts an RxJava timer
 * whose ticks call loadData. loadData picks an API call by the message type, fetches on the io
 * scheduler and hands the result to the view on the main thread through showData or showError. The
 * timer subscription in disposable is the shared state: onPause disposes it, onResume restarts
 * only a disposed one, and release disposes and clears it. formatRateDiff and formatTopPlate are
 * standalone helpers that reorder rate data into outside-then-home lists.
 */
package com.dx168.efsmobile.pk.presenter;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IPresenter;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.pk.IndexRate;
import com.nortevio.data.pk.PlateRate;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuotePkPresenter implements IPresenter {

    private MessageType type;
    /**
     * Seconds between repeated loads; with interval(0, period) the first load fires at once and
     * then one follows every 300 s, that is every five minutes.
     */
    private long period = 300L;
    /**
     * Holds only the timer subscription, not the per-request API subscriptions, so disposing it
     * stops future ticks but lets a request already in flight still deliver.
     */
    private Disposable disposable;
    private IView view;
    /**
     * Chooses interval polling over a single immediate timer in onCreated; only the three-argument
     * constructor sets it, so the two-argument one loads once.
     */
    private boolean isRepeated = false;

    public QuotePkPresenter(IView view, MessageType type) {
        this.view = view;
        this.type = type;
    }

    public QuotePkPresenter(IView view, MessageType type, boolean isRepeated) {
        this.view = view;
        this.type = type;
        this.isRepeated = isRepeated;
    }

    @Override
    public void onCreated() {
        // Disposing any earlier timer first keeps repeated onCreated calls, including the one from
        // onResume, from stacking several polling loops.
        release();
        if (isRepeated) {
            // interval emits on RxJava's computation scheduler, so loadData starts off the main
            // thread; the API chains below set their own threads.
            disposable = Observable.interval(0, period, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        loadData(LoadType.TYPE_LOAD_NORMAL);
                    });
        } else {
            disposable = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        loadData(LoadType.TYPE_LOAD_NORMAL);
                    });
        }

    }

    public void loadData(LoadType loadType) {
        if (view == null) {
            return;
        }
        // Only the two PK message types issue a request; any other type returns without calling
        // the view.
        switch (type) {
            case TYPE_QUOTE_PK_CHART:
                ApiFactory.getQuotePkApi()
                        .getQuotePkChartData(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(result -> {
                            if (!result.isSuccess()) throw new RuntimeException(result.errorMsg);
                            return result;
                        })
                        .subscribe(data -> {
                            // The view is checked again because the response arrives
                            // asynchronously.
                            if (view == null) return;
                            if (data == null) {
                                view.showError(type, loadType);
                            } else {
                                view.showData(type, loadType, data);
                            }
                        }, throwable -> {
                            if (view != null) view.showError(type, loadType);
                        });
                break;

            case TYPE_QUOTE_PK_OTHER:
                ApiFactory.getQuotePkApi()
                        .getPkInvestData(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pkInvestResult -> {
                            // Zero is the only errorCode treated as success.
                            if (pkInvestResult.errorCode != 0) {
                                view.showError(type, loadType);
                                return;
                            }
                            view.showData(type, loadType, pkInvestResult);
                        }, throwable -> {
                            if (view != null) view.showError(type, loadType);
                        });
                break;

            default:
                return;
        }
    }

    @Override
    public void loadMore(String position) {

    }

    @Override
    public void loadMore(long position) {

    }

    @NonNull
    public List<Pair<Float, Integer>> formatRateDiff(IndexRate home_rate_Index, IndexRate outside_rate_Index) {
        final Pair<Float, Integer> sevenday_home = new Pair<>(home_rate_Index.getSevenDay(), 7);
        final Pair<Float, Integer> sevenday_out = new Pair<>(outside_rate_Index.getSevenDay(), 7);
        final Pair<Float, Integer> fiveday_home = new Pair<>(home_rate_Index.getFiveDay(), 5);
        final Pair<Float, Integer> fiveday_out = new Pair<>(outside_rate_Index.getFiveDay(), 5);
        final Pair<Float, Integer> threeday_home = new Pair<>(home_rate_Index.getThreeDay(), 3);
        final Pair<Float, Integer> threeday_out = new Pair<>(outside_rate_Index.getThreeDay(), 3);
        return Arrays.asList(sevenday_out, sevenday_home, fiveday_out, fiveday_home, threeday_out, threeday_home);
    }

    @NonNull
    public List<PlateRate.Plate> formatTopPlate(PlateRate home_plate_rate, PlateRate outside_plate_rate) {
        // Order is outside top, home top, outside down, home down, the same outside-first pairing
        // as formatRateDiff.
        return Arrays.asList(
                outside_plate_rate.getTop(),
                home_plate_rate.getTop(),
                outside_plate_rate.getDown(),
                home_plate_rate.getDown()
        );
    }

    @Override
    public void loadNormal() {

    }

    @Override
    public void loadPullToRefresh() {

    }

    @Override
    public void onResume() {
        // Restarts only a subscription disposed by onPause; before onCreated has run, or after
        // release has set the field to null, onResume does nothing.
        if (disposable != null && disposable.isDisposed()) {
            onCreated();
        }

    }

    @Override
    public void onPause() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {

    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulling the field is what tells onResume that the presenter was released rather than
        // paused.
        disposable = null;
    }
}
